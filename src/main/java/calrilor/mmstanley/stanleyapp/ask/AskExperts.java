/*
 * Lets a signed-in user read their question threads and post new questions through Retrofit calls
 * that carry a stored token, and also serves as a navigation drawer hub and language switcher.
 * onCreate binds views into static fields, applies the stored language code ("e" or "t") to the
 * drawer titles and screen labels, then loads the list. A successful post reloads the list through
 * the same static loader, which can also be reached from outside through onQuestion on the UI
 * thread. Each load rebuilds one shared question list in reverse server order and installs a fresh
 * adapter. The screen writes "noti_identify" as "11" when resumed or refreshed and as "00" on back
 * and destroy, and writes "noti_click_pos" as "00" each time.
 */
package calrilor.mmstanley.stanleyapp.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.About_app;
import calrilor.mmstanley.stanleyapp.ChooseOption;
import calrilor.mmstanley.stanleyapp.CommonSurgeries;
import calrilor.mmstanley.stanleyapp.Contactus_Content;
import calrilor.mmstanley.stanleyapp.Faq_Content;
import calrilor.mmstanley.stanleyapp.Feedback;
import calrilor.mmstanley.stanleyapp.Home;
import calrilor.mmstanley.stanleyapp.HospitalNavigator;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.Services;
import calrilor.mmstanley.stanleyapp.SplashScreen;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.response.Conversationlist;
import calrilor.mmstanley.stanleyapp.response.PostQuestion;
import calrilor.mmstanley.stanleyapp.response.Question;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.CallIntent;

/**
 * Screen that lists the user's questions to the experts, posts new ones, and hosts the navigation
 * drawer and the language dialog. Most views are held in static fields so that the static
 * doLoginConverstaion and onQuestion can reach them. They point at the views of the instance
 * resumed most recently.
 */
@SuppressWarnings("ALL")
public class AskExperts extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = "AskExperts";
    /**
     * Public and reassigned in onResume, so it always refers to the list of the instance resumed
     * most recently.
     */
    public static RecyclerView recycler_view;
    /**
     * Built in every onCreate, so the newest instance replaces the client used by the static
     * loader.
     */
    static APIInterface apiInterface;
    /**
     * Replaced by a new adapter on every load that returns at least one question.
     */
    static RecyclerViewAdapter recyclerViewAdapter;
    static ProgressBar progressBar;
    static FrameLayout frameLayout;
    static TextView progresstext;
    /**
     * Shared by every instance. It is cleared by a successful load and refilled when that returns
     * at least one question, and each new adapter is given this same list.
     */
    static List<Question> newQuestionList = new ArrayList<>();
    /**
     * tv_tryagain is shown for an empty list, a status other than "true" and a failed call, and
     * hidden when questions arrive or the device is offline.
     */
    static TextView tv_tryagain,askexpert;
    /**
     * Context for the network check, preference reads and toasts in static code. onQuestion
     * dereferences it, so an instance must have run onCreate before onQuestion is called.
     */
    public static Activity mActivity;
    static SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Instance field, so only this activity's own send button and post callback touch it; the
     * language methods rewrite its hint.
     */
    EditText et_new_question;
    ImageView iv_back;
    static TextView closenavigation;
    static TextView languagenavigation;
    /**
     * Looked up from the drawer menu in onCreate; onEnglishChoose and onTamilChoose set titles on
     * all of them, so they must be assigned before either method runs.
     */
    MenuItem nav_dashboard,nav_home,nav_service,nav_aboutus,nav_hospitalnavigator,nav_commonsurgies,nav_faq,nav_askexperts,nav_contactus
            ,nav_faculty,nav_feedback,nav_settings,nav_logout,nav_gallery,nav_video,nav_testimonial,nav_discharge;
    /**
     * Both refer to the same "Language" preference file, whose "Name" key holds the code of the
     * chosen language.
     */
    SharedPreferences sharedpreferences,languagePreferences;
    /**
     * The two codes written to "Name" by the language dialog and compared against everywhere the
     * language is applied.
     */
    String english="e";
    String Tamil="t";
    /**
     * userId is read once in onCreate; the logout branch and the login/logout menu title use this
     * copy, not a fresh read.
     */
    String language,userId;
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // The mask is the fullscreen flag itself, so the other window flags stay as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById below, or each lookup would return null.
        setContentView(R.layout.chooseoptions_experts);
        // Set before the first static load at the end of onCreate, which needs it for the network
        // check and the token.
        mActivity = AskExperts.this;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        askexpert = (TextView)findViewById(R.id.askexpertback);
        et_new_question = (EditText) findViewById(R.id.et_new_question);
        tv_tryagain = (TextView) findViewById(R.id.tv_tryagain);
        // Read before onTamilChoose and onEnglishChoose run, because both call equals on it to
        // pick the login or logout title.
        userId =  SharedPreference.getDefaults(this, "userid");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The refresh spinner cycles through these three colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        // Tamil labels are the default; the stored language below overwrites them only when it is
        // "e" or "t".
        askexpert.setText(R.string.askexpertT);
        et_new_question.setHint(R.string.newquestionT);
        // how you display the lists
        // in this case it's in the form of a vertical list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // how the items are animated when they're changed.
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        closenavigation = (TextView) findViewById(R.id.nav_left);
        languagenavigation =(TextView)findViewById(R.id.nav_right);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // getString with a default of "" returns "" when nothing has been saved, which matches
        // neither branch, so the Tamil labels set above stay.
        language = languagePreferences.getString("Name", "");
        if (language == null ){
            askexpert.setText(R.string.askexpertT);
            et_new_question.setHint(R.string.newquestionT);
        }else if(language.equals("e")){
            askexpert.setText(R.string.askexpertE);
            et_new_question.setHint(R.string.newquestionE);
        }else if(language.equals("t")){
            askexpert.setText(R.string.askexpertT);
            et_new_question.setHint(R.string.newquestionT);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh marks the same two notification keys as onResume does before
                // reloading.
                SharedPreference.setDefaults(AskExperts.this, "noti_identify","11");
                SharedPreference.setDefaults(AskExperts.this, "noti_click_pos","00");
                doLoginConverstaion();
            }
        });

        final View sendbutton = findViewById(R.id.iv_send);
        sendbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field counts as empty only when it has no characters at all, so text made
                // only of spaces is posted as a question.
                if (et_new_question.getText().toString().equals("") && et_new_question.getText().toString().isEmpty()) {
                      // With no saved language, language is "" and none of these branches matches,
                      // so an empty send shows no message.
                      if (language == null ){
                            Toast.makeText(AskExperts.this, "Please Enter Your Question", Toast.LENGTH_SHORT).show();
                        }else if(language.equals("e")){
                            Toast.makeText(AskExperts.this, "Please Enter Your Question", Toast.LENGTH_SHORT).show();
                        }else if(language.equals("t")){
                            Toast.makeText(AskExperts.this, "உங்கள் கேள்வியை உள்ளிடுக.", Toast.LENGTH_SHORT).show();
                        }
                } else {
                    doPostQuestion(et_new_question.getText().toString());
                }



            }
        });

        // Kept as a field because both the menu icon and the close label act on it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        closenavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
            }
        });

        final NavigationView navigationViews = (NavigationView) findViewById(R.id.nav_view);
        // This activity receives the drawer item clicks through onNavigationItemSelected.
        navigationViews.setNavigationItemSelectedListener(this);
        Menu menu = navigationViews.getMenu();
        nav_dashboard = menu.findItem(R.id.nav_dashboard);
        nav_home = menu.findItem(R.id.nav_home);
        nav_service = menu.findItem(R.id.nav_service);
        nav_aboutus = menu.findItem(R.id.nav_aboutus);
        nav_hospitalnavigator = menu.findItem(R.id.nav_hospitalnavigator);
        nav_commonsurgies = menu.findItem(R.id.nav_commonsurgies);
        nav_faq = menu.findItem(R.id.nav_faq);
        nav_askexperts = menu.findItem(R.id.nav_askexperts);
        nav_faculty = menu.findItem(R.id.nav_faculty);
        nav_contactus = menu.findItem(R.id.nav_contactus);
        nav_feedback = menu.findItem(R.id.nav_feedback);
        nav_settings = menu.findItem(R.id.nav_settings);
        nav_logout = menu.findItem(R.id.nav_logout);
        nav_gallery = menu.findItem(R.id.nav_gallery);
        nav_video = menu.findItem(R.id.nav_video);
        nav_testimonial = menu.findItem(R.id.nav_testimonial);
        nav_discharge = menu.findItem(R.id.nav_discharge);

        // Runs after the menu items and userId are assigned, so every setTitle call has a target;
        // moved above the lookups it would fail on a null item.
        onTamilChoose();

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // The language is read a second time and applied to the drawer; with "" saved, the Tamil
        // titles from the call above remain.
        language = languagePreferences.getString("Name", "");
        if (language == null ){
            onTamilChoose();
        }else if(language.equals("e")){
            onEnglishChoose();;
        }else if(language.equals("t")){
            onTamilChoose();
        }
        // First load of the list. The indicator it starts is stopped by every answer and by
        // onFailure.
        doLoginConverstaion();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared views follow the instance in front, so that a reload after a newer instance
        // has closed updates this screen.
        mActivity = AskExperts.this;
        // Only these views are rebound here; progressBar, frameLayout and progresstext keep the
        // references set by the latest onCreate.
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        askexpert = (TextView)findViewById(R.id.askexpertback);
        tv_tryagain = (TextView) findViewById(R.id.tv_tryagain);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Re-read on each resume, so a language chosen on another screen is applied when the user
        // returns here.
        language = languagePreferences.getString("Name", "");
        if (language == null ){
            onTamilChoose();
        }else if(language.equals("e")){
            onEnglishChoose();;
        }else if(language.equals("t")){
            onTamilChoose();
        }
        // While this screen is in front, "noti_identify" is "11"; onBackPressed and onDestroy set
        // it back to "00".
        SharedPreference.setDefaults(this, "noti_identify","11");
        SharedPreference.setDefaults(this, "noti_click_pos","00");
    }


    /**
     * Posts the text with the stored token and the fixed argument "0". Any answer or failure stops
     * the refresh indicator started below; on status "true" the field is cleared and the list is
     * reloaded, which runs the indicator again.
     */
    private void doPostQuestion(String text) {
        // When offline the spinner is never started and only a toast is shown.
        if (InternetConnection.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(true);
            apiInterface.doPostFirstQues(SharedPreference.getDefaults(this, "token"), text, "0").enqueue(new Callback<PostQuestion>() {
                @Override
                public void onResponse(Call<PostQuestion> call, Response<PostQuestion> response) {
                    Log.e(TAG, "" + response.code());
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a 200 response reads the body; any other code leaves the typed text in
                    // place and shows a toast.
                    if (response.code() == 200) {
                        PostQuestion postQuestion = response.body();
                        Log.e(TAG, "" + postQuestion.getStatus());
                        // The status arrives as a string and is compared with "true", not parsed
                        // as a boolean.
                        if (postQuestion.getStatus().equals("true")) {
                            // The field is cleared only after the server accepts the question, so
                            // rejected or failed text stays for another attempt.
                            et_new_question.setText("");
                            // The reload restarts the spinner that was just stopped and shows the
                            // new question once the list returns.
                            doLoginConverstaion();
                        } else {
                            Toast.makeText(AskExperts.this, "Error View", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AskExperts.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PostQuestion> call, Throwable t) {
                    Log.e(TAG, "new ViewHolder(view) " + t.getMessage());
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(AskExperts.this, "Internet or Server Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Static so that onQuestion can trigger it from outside the instance. It works on the static
     * views and mActivity, so it always updates the latest instance. Only a 200 response changes
     * the list views; a non-200 response leaves them untouched, stops the indicator and says so.
     */
    private static void doLoginConverstaion() {
        // Uses mActivity rather than an instance context because the method is static.
        if (InternetConnection.isNetworkAvailable(mActivity)) {
            swipeRefreshLayout.setRefreshing(true);
            // The token is read from preferences on every call, so a new login is picked up
            // without restarting the screen.
            apiInterface.doConversation(SharedPreference.getDefaults(mActivity, "token")).enqueue(new Callback<Conversationlist>() {
                @Override
                public void onResponse(Call<Conversationlist> call, Response<Conversationlist> response) {
                    if (response.code() == 200) {
                        // The spinner is stopped at the start of every 200 response, whatever the
                        // status and list size turn out to be.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false); // Disables the refresh icon
                            swipeRefreshLayout.destroyDrawingCache();
                            swipeRefreshLayout.clearAnimation();
                        }
                        Log.e(TAG, "" + response.code());
                        Conversationlist conversationlist = response.body();
                        Log.e(TAG, "" + conversationlist.getStatus());
                        if (conversationlist.getStatus().equals("true")) {
                            List<Question> questionList = conversationlist.getQuestions();
                            // A non-empty list replaces the shared list; an empty one goes to the
                            // branch below.
                            if (questionList.size() > 0) {
                                // Cleared here and for an empty list, so the loop below never
                                // appends to old entries.
                                newQuestionList.clear();
                                // The loop walks the server list from the end, so the order is
                                // reversed; for example, a server order of A, B, C is shown as C,
                                // B, A.
                                for (int i = questionList.size() - 1; i >= 0; i--) {
                                    Question question = questionList.get(i);
                                    // Each entry is rebuilt from six fields (date, id, question,
                                    // replies, unread, last message); other fields of the server
                                    // object are not carried over.
                                    Question copy = new Question();
                                    copy.setDate(question.getDate());
                                    copy.setQuestid(question.getQuestid());
                                    copy.setQuestion(question.getQuestion());
                                    copy.setReplies(question.getReplies());
                                    copy.setUnread(question.getUnread());
                                    copy.setLastmessage(question.getLastmessage());
                                    newQuestionList.add(copy);
                                }
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false); // Disables the refresh icon
                                    swipeRefreshLayout.destroyDrawingCache();
                                    swipeRefreshLayout.clearAnimation();
                                }
                                recycler_view.setVisibility(View.VISIBLE);
                                // set the adapter
                                recyclerViewAdapter = new RecyclerViewAdapter(mActivity, newQuestionList);
                                recycler_view.setAdapter(recyclerViewAdapter);
                                tv_tryagain.setVisibility(View.GONE);
                            } else {
                                // An empty list from the server shows the try-again text while the
                                // list stays visible, emptied of earlier questions.
                                newQuestionList.clear();
                                // An adapter over the now-empty list removes the rows of any
                                // earlier load from view.
                                recycler_view.setAdapter(new RecyclerViewAdapter(mActivity, newQuestionList));
                                swipeRefreshLayout.setRefreshing(false);
                                recycler_view.setVisibility(View.VISIBLE);
                                tv_tryagain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A status other than "true" leaves the shared list and current
                            // adapter unchanged, so earlier rows stay on screen next to the
                            // try-again text.
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false); // Disables the refresh icon
                                swipeRefreshLayout.destroyDrawingCache();
                                swipeRefreshLayout.clearAnimation();
                            }
                            recycler_view.setVisibility(View.VISIBLE);
                            tv_tryagain.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No null check here, unlike the 200 branches above, so swipeRefreshLayout
                        // must already be bound.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mActivity, "Server Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Conversationlist> call, Throwable t) {
                    // Shows the failure message from Retrofit as the toast text.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
                    recycler_view.setVisibility(View.VISIBLE);
                    tv_tryagain.setVisibility(View.VISIBLE);
                    // The try-again text is changed permanently here; no code in this class sets
                    // it back, so later empty results also show "Try Again Later".
                    tv_tryagain.setText("Try Again Later");
                }
            });
        }else{
            // Offline hides both the list and the try-again text, unlike the failure case, which
            // shows both.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mActivity,"Internet Connection Error",Toast.LENGTH_SHORT).show();
            recycler_view.setVisibility(View.GONE);
            tv_tryagain.setVisibility(View.GONE);
        }


    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The first back press only closes an open drawer; the activity finishes on a back press
        // with the drawer closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
        }
        // Written in both branches, so even a back press that only closes the drawer sets both
        // keys to "00".
        SharedPreference.setDefaults(this, "noti_identify","00");
        SharedPreference.setDefaults(this, "noti_click_pos","00");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each branch starts a new screen on top of this one; this activity is not finished here.
        if (id == R.id.nav_dashboard) {
            startActivity(new Intent(AskExperts.this, ChooseOption.class));
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(AskExperts.this, Home.class));
        } else if (id == R.id.nav_service) {
            startActivity(new Intent(AskExperts.this, Services.class));
        } else if (id == R.id.nav_aboutus) {
            startActivity(new Intent(AskExperts.this, About_app.class));
        } else if (id == R.id.nav_hospitalnavigator) {
            startActivity(new Intent(AskExperts.this, HospitalNavigator.class));
        } else if (id == R.id.nav_commonsurgies) {
            startActivity(new Intent(AskExperts.this, CommonSurgeries.class));
        } else if (id == R.id.nav_faq) {
            // Faq_Content, Faculty and Contactus_Content each receive the extra "value" set to
            // "one".
            Intent i = new Intent(AskExperts.this, Faq_Content.class);
            i.putExtra("value", "one");
            startActivity(i);
        } else if (id == R.id.nav_askexperts) {
             // A fresh read that hides the field userId, so a login made after onCreate is seen
             // here; a null or empty id goes to the login screen instead.
             String userId = SharedPreference.getDefaults(AskExperts.this, "userid");
            if (userId != null && !userId.equals("")) {
                // Starts another instance of this same screen, whose onCreate and onResume repoint
                // all the static views to its own layout.
                startActivity(new Intent(AskExperts.this, AskExperts.class));
            } else {
                startActivity(new Intent(AskExperts.this, Login.class));
            }

        } else if (id == R.id.nav_gallery) {
            // CallIntent is built with this activity and, for the next three items, with a tag
            // string naming the item.
            new CallIntent(AskExperts.this);
        }else if (id == R.id.nav_video) {
            new CallIntent(AskExperts.this, "video");
        } else if (id == R.id.nav_testimonial) {
            new CallIntent(AskExperts.this, "testimonial");
        } else if (id == R.id.nav_discharge) {
            new CallIntent(AskExperts.this, "discharge");
        }else if (id == R.id.nav_faculty) {
            Intent i = new Intent(AskExperts.this, Faculty.class);
            i.putExtra("value", "one");
            startActivity(i);
        } else if (id == R.id.nav_contactus) {
            startActivity(new Intent(AskExperts.this, Contactus_Content.class).putExtra("value", "one"));
        } else if (id == R.id.nav_feedback) {
            startActivity(new Intent(AskExperts.this, Feedback.class));
        } else if (id == R.id.nav_settings) {
            // The settings item builds a language dialog from dialog_language and styles it for
            // the saved language.
            final AlertDialog dialog = new AlertDialog.Builder(AskExperts.this).create();
            final LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_language, null);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            final RadioButton tamilradios=(RadioButton)view.findViewById(R.id.tamilradio);
            final RadioButton englishradios = (RadioButton)view.findViewById(R.id.englishradio);
            final TextView tv_chooselanguagetitle = (TextView)view.findViewById(R.id.data0);
            final TextView tv_preferredlanguage = (TextView)view.findViewById(R.id.tv_preferredlanguage);
            final TextView tv_ok = (TextView)view.findViewById(R.id.tv_ok);
            sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
            languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
            language = languagePreferences.getString("Name", "");
            // With "" saved, none of the three branches matches, so the dialog keeps the layout's
            // own texts and no radio button is checked.
            if (language == null ){
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }else if(language.equals("e")){
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }else if(language.equals("t")){
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                tamilradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // One editor serves both radio buttons; each click writes "Name" and applies it
            // without waiting for the write to finish.
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            tamilradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking Tamil saves "t", relabels the drawer and the screen at once, then
                    // switches the dialog's own texts to Tamil.
                    tamilradios.setChecked(true);
                    editor.putString("Name",Tamil);
                    editor.apply();
                    onTamilChoose();
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);




                }
            });
            englishradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking English saves "e" and relabels the dialog first, then the drawer and
                    // the screen.
                    englishradios.setChecked(true);
                    editor.putString("Name",english);
                    editor.apply();
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);
                    onEnglishChoose();
                }
            });
            // Background color transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The copied attributes are widened to the full display size in pixels, as read from
            // getSize below, so the dialog covers the whole screen.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full screen size
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            lp.width = size.x;
            lp.height = size.y;
            window.setAttributes(lp);
            // Not cancelable, so back presses and outside touches do nothing; only the close icon
            // and OK dismiss it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(view);
            dialog.setTitle("");
            // The slide animation is set on the live window attributes just before show.
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();

        } else if (id == R.id.nav_logout) {
            // Uses the userId read in onCreate: an empty id sends the user to Login, otherwise
            // five stored keys, including the token, are removed and the splash screen is started.
            if (userId.equals("")|userId.isEmpty()) {
                startActivity(new Intent(AskExperts.this,Login.class));
            } else {
                SharedPreference.removeDefaults("name", getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid", getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                startActivity(new Intent(AskExperts.this,SplashScreen.class));
            }
        }
        // Every item closes the drawer, and returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets every drawer title plus the screen title and input hint to their English strings;
     * onTamilChoose does the same with the Tamil strings.
     */
    private void onEnglishChoose(){
        nav_dashboard.setTitle(R.string.navdashboardenglish);
        nav_home.setTitle(R.string.navhomeenglish);
        nav_service.setTitle(R.string.navserviceenglish);
        nav_aboutus.setTitle(R.string.navaboutusenglish);
        nav_hospitalnavigator.setTitle(R.string.navhospitalenglish);
        nav_commonsurgies.setTitle(R.string.navcommonsurgeriesenglish);
        nav_faq.setTitle(R.string.navfaqenglish);
        nav_askexperts.setTitle(R.string.navaskenglish);
        nav_faculty.setTitle(R.string.navfacultyenglish);
        nav_contactus.setTitle(R.string.navcontactenglish);
        nav_feedback.setTitle(R.string.navfeedbackenglish);
        nav_settings.setTitle(R.string.navsettingenglish);
        nav_gallery.setTitle(R.string.navgalleryenglish);
        askexpert.setText(R.string.askexpertE);
        et_new_question.setHint(R.string.newquestionE);
        nav_video.setTitle(R.string.navvideoenglish);
        // The last drawer item reads "logout" when the onCreate userId is non-empty and "login"
        // when it is empty; onTamilChoose applies the same rule.
        if (!userId.equals("")&&!userId.isEmpty()){
            nav_logout.setTitle(R.string.navlogoutenglish);
        }else{
            nav_logout.setTitle(R.string.navloginenglish);
        }
        nav_testimonial.setTitle(R.string.nav_testimonial_en);
        nav_discharge.setTitle(R.string.nav_discharge_en);

    }

    private void onTamilChoose(){
        nav_dashboard.setTitle(R.string.navdashboardtamil);
        nav_home.setTitle(R.string.navhometamil);
        nav_service.setTitle(R.string.navservicetamil);
        nav_aboutus.setTitle(R.string.navaboutustamil);
        nav_hospitalnavigator.setTitle(R.string.navhospitaltamil);
        nav_commonsurgies.setTitle(R.string.navcommonsurgeriestamil);
        nav_faq.setTitle(R.string.navfaqtamil);
        nav_askexperts.setTitle(R.string.navasktamil);
        nav_contactus.setTitle(R.string.navcontacttamil);
        nav_faculty.setTitle(R.string.navfacultytamil);
        nav_feedback.setTitle(R.string.navfeedbacktamil);
        nav_settings.setTitle(R.string.navsettingtamil);
        nav_gallery.setTitle(R.string.navgallerytamil);
        nav_video.setTitle(R.string.navvideotamil);
        askexpert.setText(R.string.askexpertT);
        if (!userId.equals("")&&!userId.isEmpty()){
            nav_logout.setTitle(R.string.navlogouttamil);
        }else{
            nav_logout.setTitle(R.string.navlogintamil);
        }
        et_new_question.setHint(R.string.newquestionT);
        nav_testimonial.setTitle(R.string.nav_testimonial_ta);
        nav_discharge.setTitle(R.string.nav_discharge_ta);

    }

    /**
     * Callers may be on any thread; the reload is posted to mActivity's UI thread because it
     * touches views and the static fields of the newest instance.
     */
    public static void onQuestion() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doLoginConverstaion();
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Focus is captured before the event is dispatched, so the decision is based on the field
        // that was focused when the touch began.
        View view = this.getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = this.getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the raw screen coordinate into the parent's frame; for a field at screen x 100
            // with left 20, a raw touch at 50 gives 50 + 20 - 100 = -30, which is left of 20 and
            // so outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // hide the keyboard when a touch ends outside the focused field
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token of the view focused now is used to hide the keyboard.
                inputMethodManager.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this screen sets both notification keys to "00", matching onBackPressed.
        SharedPreference.setDefaults(this, "noti_identify","00");
        SharedPreference.setDefaults(this, "noti_click_pos","00");
    }
}
