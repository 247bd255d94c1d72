/*
 * Shows one expert-question thread: on each resume it reads the question id from the launching
 * intent, picks English ("e") or Tamil ("t") labels from the "Language" preference, and fetches
 * the conversation through APIInterface, putting the question text in a header and its replies in
 * a RecyclerView. Sending a non-empty answer posts it and, on success, reloads the thread;
 * pull-to-refresh and the static onQuestion hook reload it too. The API client and views live in
 * static fields, so the static loader and onQuestion work only after onCreate and onResume have
 * filled them. Lifecycle callbacks and back press each write their own "noti_identify" value
 * through SharedPreference.
 */
package calrilor.mmstanley.stanleyapp.ask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.response.PostQuestion;
import calrilor.mmstanley.stanleyapp.response.question_details.QuestionId;
import calrilor.mmstanley.stanleyapp.response.question_details.QuestionRep;
import calrilor.mmstanley.stanleyapp.response.question_details.QuestionReply;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

public class AskExpertsQuestion extends AppCompatActivity {

    public static final String TAG = AskExpertsQuestion.class.getSimpleName();
    /**
     * Held static so the static loader and onQuestion can reach the API client and views without
     * an instance; they are reassigned in every onCreate and onResume, so the most recently
     * created or resumed instance's objects are the ones used.
     */
    static APIInterface apiInterface;
    static RecyclerViewAdapterDetails recyclerViewAdapterDetails;
    static RecyclerView recycler_view;
    static SwipeRefreshLayout swipeRefreshLayout;
    static TextView tv_question, progresstext, tv_nodata;
    static ProgressBar progressBar;
    static FrameLayout frameLayout;
    /**
     * Context for the static loader's network check, Toasts and adapter, and the activity whose UI
     * thread onQuestion posts to; it is set in onCreate.
     */
    static Activity mActivity;
    static LinearLayout ll_header;
    static CardView norecordfound;
    int backOption = 1;

    /**
     * Id of the shown thread, read from the intent in onResume and reused by refresh, answer
     * posting and onQuestion.
     */
    static String questionId;
    static TextView title;
    EditText et_new_answer;
    ImageView iv_back;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    String language;
    /**
     * Set to true only in onBackPressed; onDestroy reads it to choose which noti_identify value to
     * store.
     */
    boolean checkPage=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_askexpertquestion);

        mActivity = AskExpertsQuestion.this;
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        title = (TextView) findViewById(R.id.askexpertback);
        et_new_answer = (EditText) findViewById(R.id.et_new_answer);
        tv_nodata = (TextView) findViewById(R.id.nodata);
        norecordfound = (CardView) findViewById(R.id.norecordfound);
        tv_question = (TextView) findViewById(R.id.tv_question);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        checkPage=false;

    }
    @Override
    public void onResume() {
        super.onResume();

        // The client, refresh colours, intent extras and labels are set here rather than in
        // onCreate, so each return to the screen rebuilds the API interface and re-reads the
        // question id before the reload below.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                android.R.color.holo_red_dark,
                android.R.color.holo_green_light);
        Bundle b = getIntent().getExtras();
        questionId = b.getString("questionId");
        backOption = b.getInt("backOption");

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = this.getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // getString falls back to an empty string, which matches neither "e" nor "t", so the
        // English title and hint set on the next two lines stay and the no-data text keeps its
        // layout value.
        language = languagePreferences.getString("Name", "");
        title.setText(R.string.askexpert2E);
        et_new_answer.setHint(R.string.askexpert4E);

        if (language == null) {
            tv_nodata.setText(R.string.nodataE);
            title.setText(R.string.askexpert2E);
            et_new_answer.setHint(R.string.askexpert4E);
        } else if (language.equals("e")) {
            tv_nodata.setText(R.string.nodataE);
            title.setText(R.string.askexpert2E);
            et_new_answer.setHint(R.string.askexpert4E);
        } else if (language.equals("t")) {
            tv_nodata.setText(R.string.nodataT);
            title.setText(R.string.askexpert2T);
            et_new_answer.setHint(R.string.askexpert4T);

        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AskExpertsQuestion.this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // Loads the thread on every resume, so coming back to the screen shows replies that
        // arrived meanwhile.
        doLoginConverstaionDetails(questionId);

        findViewById(R.id.iv_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        onBackPressed();
                    }
                });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doLoginConverstaionDetails(questionId);
            }
        });


        findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first test already covers empty text, so whitespace-only input passes and is
                // posted. If the language name is neither null, "e" nor "t", no Toast appears at
                // all.
                if (et_new_answer.getText().toString().equals("") || et_new_answer.getText().toString().isEmpty()) {
                    if(language==null){
                        Toast.makeText(AskExpertsQuestion.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();

                    } else if (language.equals("e")) {
                        Toast.makeText(AskExpertsQuestion.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();

                    } else if (language.equals("t")) {
                        Toast.makeText(AskExpertsQuestion.this, "தயவுசெய்து உங்கள் பதிலைச் சேர்க்கவும்.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    doPostQuestion(et_new_answer.getText().toString());
                }
            }
        });
        // Labels are applied a second time with the same three-way choice, so the result matches
        // the first pass unless the preference changed in between; the call that closes this block
        // stores "22" under noti_identify, the same value onPause and onStop write.
        languagePreferences = this.getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            tv_nodata.setText(R.string.nodataE);
            title.setText(R.string.askexpert2E);
            et_new_answer.setHint(R.string.askexpert4E);
        } else if (language.equals("e")) {
            tv_nodata.setText(R.string.nodataE);
            title.setText(R.string.askexpert2E);
            et_new_answer.setHint(R.string.askexpert4E);
        } else if (language.equals("t")) {
            tv_nodata.setText(R.string.nodataT);
            title.setText(R.string.askexpert2T);
            et_new_answer.setHint(R.string.askexpert4T);
        } SharedPreference.setDefaults(this, "noti_identify", "22");
    }

    /**
     * Sends the typed text with the stored token and the current questionId. Every callback branch
     * stops the spinner, and a successful post clears the field before reloading. A non-200 code
     * shows "Server Error", a 200 whose status is not "true" shows "Error Found", and no network
     * shows a Toast without any request.
     */
    private void doPostQuestion(String question) {
        if (InternetConnection.isNetworkAvailable(AskExpertsQuestion.this)) {
            swipeRefreshLayout.setRefreshing(true);
            apiInterface.doPostFirstQues(SharedPreference.getDefaults(getApplicationContext(), "token"), question, questionId).enqueue(new Callback<PostQuestion>() {
                @Override
                public void onResponse(Call<PostQuestion> call, Response<PostQuestion> response) {
                    Log.e(TAG, "" + response.code());
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {

                            et_new_answer.setText("");
                            // The reload runs the refresh spinner again until the thread is in.
                            doLoginConverstaionDetails(questionId);

                        } else {
                            Toast.makeText(AskExpertsQuestion.this, "Error Found", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(AskExpertsQuestion.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PostQuestion> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mActivity, "Server or Network Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(AskExpertsQuestion.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the conversation for the given id and rebuilds the list from the response. Because
     * it is static it uses only the static views and client, so onCreate and onResume must have
     * run. An empty question list or a non-200 code hides the list and shows the no-record card; a
     * failure only hides the header and stops the spinner; no network shows a Toast and the "No
     * Internet Connection" text.
     */
    private static void doLoginConverstaionDetails(String questionId) {

        if (InternetConnection.isNetworkAvailable(mActivity)) {
            swipeRefreshLayout.setRefreshing(true);
            apiInterface.doConversationDetails(SharedPreference.getDefaults(mActivity, "token"), questionId).enqueue(new Callback<QuestionRep>() {
                @Override
                public void onResponse(Call<QuestionRep> call, Response<QuestionRep> response) {
                    if (response.code() == 200) {
                        if (response.body().getQuestions() != null) {
                            List<QuestionId> questionItemList = response.body().getQuestions();
                            if (questionItemList.size() == 0) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    swipeRefreshLayout.destroyDrawingCache();
                                    swipeRefreshLayout.clearAnimation();
                                }
                                ll_header.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                                norecordfound.setVisibility(View.VISIBLE);
                            } else {
                                // Each pass overwrites the header text and replaces the adapter,
                                // so with several questions only the last one stays on screen; two
                                // entries, for example, leave the second question's text and
                                // replies visible.
                                for (int i = 0; i < questionItemList.size(); i++) {

                                    // An exception while setting the header text hides the header,
                                    // but the replies below are still shown.
                                    try {
                                        tv_question.setText("" + questionItemList.get(i).getQuestion());
                                        ll_header.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        tv_question.setText("");
                                        ll_header.setVisibility(View.GONE);
                                    }
                                    List<QuestionReply> replyItemList = questionItemList.get(i).getReplies();
                                    recycler_view.setVisibility(View.VISIBLE);
                                    tv_nodata.setVisibility(View.GONE);
                                    recyclerViewAdapterDetails = new RecyclerViewAdapterDetails(mActivity, replyItemList);
                                    recycler_view.setAdapter(recyclerViewAdapterDetails);
                                    // Scrolls to the newest reply: 5 replies scroll to position 4,
                                    // and an empty list clamps to 0 instead of -1.
                                    recycler_view.smoothScrollToPosition(Math.max(replyItemList.size() - 1, 0));
                                    norecordfound.setVisibility(View.GONE);
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        swipeRefreshLayout.destroyDrawingCache();
                                        swipeRefreshLayout.clearAnimation();
                                    }
                                }
                            }


                        }
                    } else {
                        ll_header.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        norecordfound.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(Call<QuestionRep> call, Throwable t) {
                    ll_header.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    Log.e(TAG, t.toString());
                }
            });
        } else {
            Toast.makeText(mActivity, "Internet Connection Error", Toast.LENGTH_SHORT).show();
            recycler_view.setVisibility(View.GONE);
            norecordfound.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setText("No Internet Connection");

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed starts finishing, and "00" is stored at once; onPause and onStop
        // then store "22", and onDestroy, seeing the flag, ends with "11".
        checkPage=true;
        SharedPreference.setDefaults(this, "noti_identify", "00");

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is captured before dispatch, so the check runs only when a text field was focused
        // as the touch began; focus is read again afterwards because dispatch may move it.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the field's parent coordinates so it can be
            // compared with getLeft and getRight: with the field drawn at screen x 100 and left
            // 20, a raw x of 90 gives 10, left of 20, so the touch counts as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when a touch ends outside the focused text field
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);

            }
        }
        return ret;
    }

    /**
     * Lets other code reload the shown thread; the reload is posted to the UI thread of the last
     * created instance and uses the questionId that instance read in onResume.
     */
    public static void onQuestion() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doLoginConverstaionDetails(questionId);

                Log.e(TAG, "questionId " + questionId);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same "22" as onResume and onStop, so the value stays "22" while the screen moves between
        // resumed, paused and stopped.
        SharedPreference.setDefaults(this, "noti_identify", "22");


    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreference.setDefaults(this, "noti_identify", "22");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A destroy after back press stores "11"; any other destroy, with checkPage still false
        // from onCreate, stores "00".
        if(checkPage){
            SharedPreference.setDefaults(this, "noti_identify", "11");

        }else{
            SharedPreference.setDefaults(this, "noti_identify", "00");

        }

    }
}
