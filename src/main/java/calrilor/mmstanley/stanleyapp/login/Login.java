/*
 * Sign-in screen that checks an email and password on the device, then runs a two-step request
 * chain: it fetches a key, logs in with that key, saves the returned user details and opens a
 * screen picked by the launching intent's redirect value. Labels switch between English and Tamil
 * from the "Name" entry of the "Language" preferences; the icon tap toggles that entry, and
 * onCreate and onResume apply it. A local broadcast receiver follows Firebase registration and
 * keeps the registration id in token. After a login response with code 200, LongOperation sends
 * that id, together with the key saved under "token", to the server.
 */
package calrilor.mmstanley.stanleyapp.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.ChooseOption;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.forgotpwd.ForgotPwd;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.progressBar.ProgressBarAlert;
import calrilor.mmstanley.stanleyapp.register.Register;
import calrilor.mmstanley.stanleyapp.response.Gcmresponse;
import calrilor.mmstanley.stanleyapp.response.KeyResponse;
import calrilor.mmstanley.stanleyapp.response.LoginResponse;
import calrilor.mmstanley.stanleyapp.response.LoginUser;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.font.ImageIcon;

public class Login extends AppCompatActivity {

    public static final String TAG = "Login";
    Button login;
    ImageView language_select;
    TextView welcome, forgot, dont;
    EditText user, password;
    TextView signup;
    String language;
    /**
     * The codes stored under "Name" in the "Language" preferences; onCreate and onResume compare
     * against the same literals "e" and "t".
     */
    String english = "e";
    String Tamil = "t";
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    APIInterface apiInterface;
    /**
     * Counts taps on the language icon; its only use is the console print in that listener.
     */
    int clickCount = 0;
    ImageView iv_back;
    FrameLayout frameLayout;
    ProgressBar progressBar;
    TextView progresstext;
    TextView tv_login_icon;
    /**
     * Firebase registration id read by displayFirebaseRegId; LongOperation sends it. It stays null
     * when no id has been saved.
     */
    String token;
    Intent intent;
    /**
     * Chooses where a successful login goes: 1 opens AskExperts, 3 opens Discharge, and any other
     * value opens ChooseOption.
     */
    int pageRedirectValue = 1;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * First character of the logged-in user's name, saved as "first_letter".
     */
    char firstLetter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Hide Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Crashlytics Start
        Fabric.with(this, new Crashlytics());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // One client interface serves the key, login and registration requests, including the one
        // made from LongOperation.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        intent = getIntent();
        if (intent != null)

            try {
                // getIntExtra returns the default 1 when the launching intent carries no
                // "LoginPageRedirect" extra.
                pageRedirectValue = intent.getIntExtra("LoginPageRedirect", 1);

            } catch (NullPointerException nullException) {
                pageRedirectValue = 1;
            } catch (NumberFormatException numberFormatException) {
                pageRedirectValue = 1;
            } catch (Exception e) {
                pageRedirectValue = 1;
            }
        else pageRedirectValue = 1;

        //Initialize All Views
        login = (Button) findViewById(R.id.login_btn);
        language_select = (ImageView) findViewById(R.id.languge_select);
        welcome = (TextView) findViewById(R.id.welcome);
        user = (EditText) findViewById(R.id.user);
        password = (EditText) findViewById(R.id.password);
        forgot = (TextView) findViewById(R.id.forgot);
        dont = (TextView) findViewById(R.id.dont);
        signup = (TextView) findViewById(R.id.signup);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        tv_login_icon = (TextView) findViewById(R.id.tv_login_icon);
        ImageIcon.imageLogo.apply(Login.this, tv_login_icon);

        //Click Back Arrow
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //SharedPreferences For Saving Language[Tamil/English]
        sharedpreferences = getSharedPreferences("Language",
                Context.MODE_PRIVATE);
        // Opens the same "Language" file as sharedpreferences, through the application context
        // instead of the activity.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");


        // Only "e" and "t" change the labels. When no language has been saved, no branch matches
        // and the layout's own texts stay. English labels go with the languageta drawable and
        // Tamil labels with the language drawable.
        if (language == null) {
            welcome.setText(R.string.lp1E);
            user.setHint(R.string.lp2E);
            password.setHint(R.string.lp3E);
            forgot.setText(R.string.lp4E);
            login.setText(R.string.lp5E);
            dont.setText(R.string.lp6E);
            signup.setText(R.string.lp7E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("e")) {
            welcome.setText(R.string.lp1E);
            user.setHint(R.string.lp2E);
            password.setHint(R.string.lp3E);
            forgot.setText(R.string.lp4E);
            login.setText(R.string.lp5E);
            dont.setText(R.string.lp6E);
            signup.setText(R.string.lp7E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("t")) {
            welcome.setText(R.string.lp1T);
            user.setHint(R.string.lp2T);
            password.setHint(R.string.lp3T);
            forgot.setText(R.string.lp4T);
            login.setText(R.string.lp5T);
            dont.setText(R.string.lp6T);
            signup.setText(R.string.lp7T);
            Picasso.with(this).load(R.drawable.language).into(language_select);
        }

        //Click Login
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and the first failure shows its toast and stops. For
                // example, an email that passes the pattern with the password "1234" stops at the
                // length check, while "12345" reaches doGetToken.
                if (user.getText().toString().equals("")) {
                    Toast.makeText(Login.this, "Please Enter Mail Id", Toast.LENGTH_SHORT).show();
                } else if (!user.getText().toString().matches(emailPattern)) {
                    Toast.makeText(Login.this, "Please Enter Valid  Mail Id", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().equals("")) {
                    Toast.makeText(Login.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().length() < 5) {
                    Toast.makeText(Login.this, "Please Enter Valid Password", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress overlay is hidden here, and doGetToken shows it again as its
                    // first step.
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    doGetToken();
                }
            }
        });

        //Forgot Password
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ForgotPwd.class));
            }
        });

        //Select Language[Tamil/English]
        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap switches away from the stored language: a stored "e" writes Tamil, and
                // anything else writes English.
                clickCount = clickCount + 1;

                System.out.println("count" + clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();

                // Reads the stored value rather than the language field, so the choice alternates
                // on every tap. A stored "e" writes "t", and the next tap reads "t" and writes
                // "e".
                if (!english.equals(sharedpreferences.getString("Name", ""))) {

                    editor.putString("Name", english);
                    // apply updates the in-memory preferences at once, so the next tap and
                    // onResume read the new code even before the disk write finishes.
                    editor.apply();
                    welcome.setText(R.string.lp1E);
                    user.setHint(R.string.lp2E);
                    password.setHint(R.string.lp3E);
                    forgot.setText(R.string.lp4E);
                    login.setText(R.string.lp5E);
                    dont.setText(R.string.lp6E);
                    signup.setText(R.string.lp7E);
                    Picasso.with(Login.this).load(R.drawable.languageta).into(language_select);

                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();

                    welcome.setText(R.string.lp1T);
                    user.setHint(R.string.lp2T);
                    password.setHint(R.string.lp3T);
                    forgot.setText(R.string.lp4T);
                    login.setText(R.string.lp5T);
                    dont.setText(R.string.lp6T);
                    signup.setText(R.string.lp7T);
                    Picasso.with(Login.this).load(R.drawable.language).into(language_select);
                }
            }
        });

        //Click Signup Button
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Register.class));
            }
        });

        //Broad Cast For Firebase
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent != null) {
                    // The receiver is registered for exactly these two actions, so each broadcast
                    // it receives goes to one of the two branches.
                    if (intent.getAction().equals("registrationComplete")) {
                        // gcm successfully registered
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        // Reads the id again so token holds the one saved after registration
                        // completed.
                        displayFirebaseRegId();

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received
                        String message = intent.getStringExtra("message");
                        Log.e(TAG, "message " + message);
                    }
                } else {
                    Log.e(TAG, "message else");
                }

            }
        };

        // One receiver is registered twice, once for each action filter. onPause removes both
        // registrations with a single unregister call.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Picks up an id that was saved before this screen opened. Otherwise token waits for the
        // registrationComplete broadcast.
        displayFirebaseRegId();


    }

    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("stanley_firebase",
                Context.MODE_PRIVATE);
        // Returns null when no id has been saved, and that null becomes token.
        String regId = pref.getString("regId", null);
        try {
            token = regId;
        } catch (Exception e) {
            token = "1234567890";
        }
        Log.e(TAG, "Firebase reg id: " + regId);

    }

    /*Login Api Methods*/

    //Get Token
    private void doGetToken() {

        // Shows the progress overlay. The failure branches of this chain hide it, and a successful
        // login finishes the activity instead.
        ProgressBarAlert.ProgressBarView(getApplicationContext(), frameLayout, progressBar, progresstext);
        Call<KeyResponse> keyResponseCall = apiInterface.doTokenGet();
        keyResponseCall.enqueue(new Callback<KeyResponse>() {
            @Override
            public void onResponse(Call<KeyResponse> call, Response<KeyResponse> response) {
                // Only HTTP 200 continues to the login step. Any other code hides the progress
                // overlay and logs the error.
                if (response.code() == 200) {
                    KeyResponse keyResponse = response.body();
                    try {
                        // A null body makes getKey throw. The catch then hides the progress
                        // overlay and returns before the key is saved.
                        String key = keyResponse.getKey();
                        // getLogin only queues the login request, so the key is saved on the next
                        // line before any login callback runs.
                        getLogin(key);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception " + e.getMessage());
                        ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                        return;
                    }

                    // Saved under "token", where LongOperation reads it when it sends the
                    // registration id. Retrofit on Android runs callbacks on the main thread, so
                    // this write happens before the login callback that starts LongOperation.
                    SharedPreference.setDefaults(getApplicationContext(), "token", keyResponse.getKey());
                }
                else {
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    Log.e(TAG, "Server Error");
                }

            }

            @Override
            public void onFailure(Call<KeyResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                // A transport failure such as no connection or a timeout offers the settings
                // dialog and hides the progress overlay.
                nointernetalertdialog();
                ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
            }
        });
    }


    //Login
    private void getLogin(final String key) {

        // No network means no request: the user sees a toast and the progress overlay is hidden.
        if (InternetConnection.isNetworkAvailable(Login.this)) {

            // Sends the key from doGetToken together with the email and password exactly as typed.
            apiInterface.doLoginResponse(key, user.getText().toString(), password.getText().toString()).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.e(TAG, "" + response.code());
                    if (response.code() == 200) {
                        // Starts the registration upload on every 200 response, before the status
                        // is checked, so it also runs when the login is refused.
                        new LongOperation().execute();
                        LoginResponse loginResponse = response.body();
                        Log.e(TAG, loginResponse.getStatus());
                        // The server reports success with the string "true". Any other status
                        // shows the server message instead.
                        if (loginResponse.getStatus().equals("true")) {
                            LoginUser loginUser = loginResponse.getUser();
                            SharedPreference.setDefaults(Login.this, "userid", loginUser.getUserid());
                            SharedPreference.setDefaults(Login.this, "name", loginUser.getName());
                            SharedPreference.setDefaults(Login.this, "email", loginUser.getEmail());
                            SharedPreference.setDefaults(Login.this, "mobile", loginUser.getMobile());
                                // A name such as "abc" saves "a". A null or empty name saves "D".
                                if(loginUser.getName()!=null&&!loginUser.getName().isEmpty()&&!loginUser.getName().equals("")){
                                   if(loginUser.getName().length()>0){
                                       firstLetter = loginUser.getName().charAt(0);
                                       SharedPreference.setDefaults(Login.this,"first_letter",""+firstLetter);
                                   }else {
                                      SharedPreference.setDefaults(Login.this,"first_letter",
                                              "D")
                                       ;
                                   }
                                }else{
                                    SharedPreference.setDefaults(Login.this,"first_letter",
                                            "D");
                                }

                            // With a value of 2, for example, the user goes to ChooseOption.
                            // finish() removes this screen from the back stack in every branch.
                            try {
                                if (pageRedirectValue==1) {
                                    Intent intent = new Intent(Login.this, AskExperts.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else if (pageRedirectValue==3){
                                    Intent intent = new Intent(Login.this, Discharge.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else {
                                    Intent intent = new Intent(Login.this, ChooseOption.class);
                                    startActivity(intent);
                                    finish();
                                }


                            } catch (NumberFormatException e1) {
                                Intent intent = new Intent(Login.this, AskExperts.class);
                                startActivity(intent);
                                finish();
                            } catch (NullPointerException e) {
                                Intent intent = new Intent(Login.this, AskExperts.class);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                Intent intent = new Intent(Login.this, AskExperts.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Refused login: the server message is shown as a toast. The + ""
                            // turns a null message into the text "null".
                            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                            Toast.makeText(Login.this, loginResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Other HTTP codes only hide the progress overlay, and the user sees no
                        // message.
                        ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    Log.e(TAG, t.toString());
                }
            });


        } else {
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
        }
    }

    //No Internet Alert Dialog
    public void nointernetalertdialog() {
        // Built on the activity context because a dialog needs a window. Called from doGetToken's
        // onFailure.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet connection.");
        builder.setMessage("Do You Want To Turn On Internet Connection ");
        // The dialog can't be closed with back or an outside tap, so the user has to pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system settings screen with request code 0.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
        // The empty listener still lets the button close the dialog, because AlertDialog buttons
        // dismiss the dialog on their own.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    //Resume
    @Override
    public void onResume() {
        super.onResume();
        // Drops onCreate's registration first, so each broadcast arrives once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Reads the language again, so a choice changed on another screen takes effect when the
        // user returns. The mapping is the same as in onCreate.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);

        language = languagePreferences.getString("Name", "");

        if (language == null) {
            welcome.setText(R.string.lp1E);
            user.setHint(R.string.lp2E);
            password.setHint(R.string.lp3E);
            forgot.setText(R.string.lp4E);
            login.setText(R.string.lp5E);
            dont.setText(R.string.lp6E);
            signup.setText(R.string.lp7E);
            Picasso.with(Login.this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("e")) {
            welcome.setText(R.string.lp1E);
            user.setHint(R.string.lp2E);
            password.setHint(R.string.lp3E);
            forgot.setText(R.string.lp4E);
            login.setText(R.string.lp5E);
            dont.setText(R.string.lp6E);
            signup.setText(R.string.lp7E);
            Picasso.with(Login.this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("t")) {
            welcome.setText(R.string.lp1T);
            user.setHint(R.string.lp2T);
            password.setHint(R.string.lp3T);
            forgot.setText(R.string.lp4T);
            login.setText(R.string.lp5T);
            dont.setText(R.string.lp6T);
            signup.setText(R.string.lp7T);
            Picasso.with(Login.this).load(R.drawable.language).into(language_select);
        }
    }

    //Pause
    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registrations made in onResume, so broadcasts are handled only while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    //Private Asyntask Class
    @SuppressLint("StaticFieldLeak")
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // The arguments are the key saved by doGetToken and the registration id in token,
            // which may be null.
            Call<Gcmresponse> gcmresponseCall = apiInterface.doGcmResponse(SharedPreference.getDefaults(Login.this, "token"),
                    token);
            // enqueue hands the call to Retrofit and returns at once, so doInBackground finishes
            // before any response arrives.
            gcmresponseCall.enqueue(new Callback<Gcmresponse>() {
                @Override
                public void onResponse(Call<Gcmresponse> call, Response<Gcmresponse> response) {
                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {
                        Gcmresponse gcmresponse = response.body();
                        Log.e(TAG, gcmresponse.getStatus());
                        if (gcmresponse.getStatus().equals("true")) {
                            Log.e(TAG, "Gcm Register response " + gcmresponse.getMessage());
                        } else {
                            Log.e(TAG, "Gcm sent " + gcmresponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Gcmresponse> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
            // The result is ignored, because onPostExecute is empty.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}
