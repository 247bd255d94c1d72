/*
 * Declares the requests the app sends to the hospital server, and APIClient.getClient() turns this
 * interface into working calls. Each method returns a Retrofit Call that does nothing until the
 * caller executes or enqueues it. Only the token and gallery requests are plain GETs without a
 * key. Every other request is a form POST whose first field is the key.
 */
package calrilor.mmstanley.stanleyapp.retroGit;

import calrilor.mmstanley.stanleyapp.response.ChPwdResponse;
import calrilor.mmstanley.stanleyapp.response.Conversationlist;
import calrilor.mmstanley.stanleyapp.response.Gcmresponse;
import calrilor.mmstanley.stanleyapp.response.KeyResponse;
import calrilor.mmstanley.stanleyapp.response.LoginResponse;
import calrilor.mmstanley.stanleyapp.response.PostQuestion;
import calrilor.mmstanley.stanleyapp.response.RegResponse;
import calrilor.mmstanley.stanleyapp.response.discharge.DischargeResponse;
import calrilor.mmstanley.stanleyapp.response.gallery_res.GalleryResponse;
import calrilor.mmstanley.stanleyapp.response.question_details.QuestionRep;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The hospital server's calls. "key" is the key handed out by doTokenGet, bound to the user who
 * logs in or registers with it. A null argument is left out of the form.
 */
public interface APIInterface {

    @GET("token")
    Call<KeyResponse> doTokenGet();

    /**
     * FormUrlEncoded is needed on each POST here, since Retrofit only accepts Field parameters on
     * a form-encoded request.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> doLoginResponse(@Field("key") String key, @Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("gcm")
    Call<Gcmresponse> doGcmResponse(@Field("key") String key, @Field("devicetoken") String deviceToken);

    @FormUrlEncoded
    @POST("register")
    Call<RegResponse> doRegister(@Field("key") String key, @Field("name") String name, @Field("email") String email,
                                 @Field("mobile") String mobile, @Field("password") String password, @Field("address") String address);

    @FormUrlEncoded
    @POST("forgotpwd")
    Call<ChPwdResponse> doForgotPwd(@Field("key") String key, @Field("email") String email);

    @FormUrlEncoded
    @POST("changepwd")
    Call<ChPwdResponse> doChangePwd(@Field("key") String key, @Field("oldpassword") String oldPassword, @Field("newpassword") String newPassword);

    /**
     * The Java parameter is named accessKey, but it is sent under the same form name, key; the
     * reply type is FeedResponse from this package.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<FeedResponse> doFeedback(@Field("key") String accessKey, @Field("name") String name, @Field("email") String email,
                                  @Field("mobile") String mobile, @Field("comment") String comment);

    @GET("gallery")
    Call<GalleryResponse> doCallGallery();

    @FormUrlEncoded
    @POST("discharge")
    Call<DischargeResponse> doDischarge(@Field("key") String key);

    /**
     * Returns the logged-in user's question list, which AskExperts loads on start and again on
     * pull to refresh.
     */
    @FormUrlEncoded
    @POST("conversation")
    Call<Conversationlist> doConversation(@Field("key") String key);

    /**
     * questionId is the question's questid sent as a String; the tests send ids such as "1" and
     * the server's own questid values.
     */
    @FormUrlEncoded
    @POST("conversationdetails")
    Call<QuestionRep> doConversationDetails(@Field("key") String key, @Field("questid") String questionId);

    /** questionId "0" asks a new question; any other id replies in that question's thread. */
    @FormUrlEncoded
    @POST("postquestion")
    Call<PostQuestion> doPostFirstQues(@Field("key") String key, @Field("text") String text, @Field("questid") String questionId);
}
