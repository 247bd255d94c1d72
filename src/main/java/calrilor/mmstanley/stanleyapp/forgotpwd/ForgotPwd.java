/*
 * Screen where the user enters an email address to request a password reset. The submit listener
 * checks the text locally, then doForgotPwd checks connectivity, shows the progress views and
 * sends the address with a stored token through Retrofit. On a "true" status it opens Login and
 * closes itself; every other outcome hides the progress views and shows a toast. Labels switch
 * between English and Tamil from the "Name" entry of the "Language" preferences file, which a tap
 * on the language image toggles and onResume applies again.
 */
package calrilor.mmstanley.stanleyapp.forgotpwd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.progressBar.ProgressBarAlert;
import calrilor.mmstanley.stanleyapp.response.ChPwdResponse;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.font.ImageIcon;

public class ForgotPwd extends AppCompatActivity {

    public static final String TAG = "ForgotPwd";
    APIInterface apiInterface;
    EditText mail;
    ImageView back;
    Button submit;
    FrameLayout frameLayout;
    ProgressBar progressBar;
    TextView progresstext,welcome,tv_login_icon;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    /**
     * Codes saved under "Name" by the toggle; the startup and resume checks compare against the
     * literals "e" and "t" rather than these fields.
     */
    String english="e";
    String Tamil="t";
    ImageView language_select;
    String language;
    String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Only incremented and printed by the language toggle; nothing else reads it.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgot_pwd);

        // Service proxy used by doForgotPwd to build the reset call.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        welcome = findViewById(R.id.welcome);
        mail = findViewById(R.id.et_fg_mail);
        submit = findViewById(R.id.bt_fg_submit);
        back = findViewById(R.id.backarrow);
        frameLayout = findViewById(R.id.framelayout);
        progressBar = findViewById(R.id.progressBar);
        progresstext = findViewById(R.id.progresstext);
        tv_login_icon = findViewById(R.id.tv_login_icon);
        language_select = findViewById(R.id.languge_select);

        findViewById(R.id.bt_fg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The empty check runs first so it gets its own message. The text is not trimmed,
                // so input of only spaces reaches the pattern check and gets the "Valid" message.
                if (mail.getText().toString().equals(""))
                    Toast.makeText(ForgotPwd.this, "Please Enter " +
                            "Registered EmailId", Toast.LENGTH_SHORT).show();
                else if (!mail.getText().toString().matches(emailPattern))
                    Toast.makeText(ForgotPwd.this, "Please Enter " +
                            "Valid EmailId", Toast.LENGTH_SHORT).show();
                else {
                    // Progress views start hidden; doForgotPwd shows them again only when a
                    // network is available.
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    doForgotPwd();
                }
            }
        });
        ImageIcon.imageLogo.apply(this, tv_login_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both this and languagePreferences open the same "Language" file. The toggle below writes
        // through this handle.
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // With "" as the default, a missing key yields "", which matches neither "e" nor "t", so
        // the layout's own texts and icon stay in place.
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            welcome.setText(R.string.fp1E);
            mail.setHint(R.string.fp2E);
            submit.setText(R.string.fp3E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("e")) {
            welcome.setText(R.string.fp1E);
            mail.setHint(R.string.fp2E);
            submit.setText(R.string.fp3E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("t")) {
            welcome.setText(R.string.fp1T);
            mail.setHint(R.string.fp2T);
            submit.setText(R.string.fp3T);
            Picasso.with(this).load(R.drawable.language).into(language_select);
        }

        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap switches away from the stored language: a stored "e" selects Tamil ("t")
                // and anything else English ("e").
                clickCount = clickCount + 1;
                System.out.println("count" + clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // The in-memory value changes as soon as apply() returns, so the next tap reads
                // the new value. Stored "" becomes "e" (English), a second tap writes "t" (Tamil),
                // and a third writes "e" again.
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    welcome.setText(R.string.fp1E);
                    mail.setHint(R.string.fp2E);
                    submit.setText(R.string.fp3E);
                    Picasso.with(ForgotPwd.this).load(R.drawable.languageta).into(language_select);
                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    welcome.setText(R.string.fp1T);
                    mail.setHint(R.string.fp2T);
                    submit.setText(R.string.fp3T);
                    Picasso.with(ForgotPwd.this).load(R.drawable.language).into(language_select);
                }
            }
        });
    }

    /**
     * Sends the "token" value from SharedPreference and the raw email text. Retrofit runs the call
     * off the main thread and delivers the callbacks on the Android main thread, so the views and
     * toasts can be touched there.
     */
    private void doForgotPwd() {
        if (InternetConnection.isNetworkAvailable(ForgotPwd.this)) {
            // Shown before the request is queued so the user sees progress while waiting; each
            // path below except success hides it again.
            ProgressBarAlert.ProgressBarView(getApplicationContext(), frameLayout, progressBar, progresstext);
            Call<ChPwdResponse> call = apiInterface.doForgotPwd(SharedPreference.
                    getDefaults(getApplicationContext(), "token"), mail.getText().toString());
            call.enqueue(new Callback<ChPwdResponse>() {
                @Override
                public void onResponse(Call<ChPwdResponse> call, Response<ChPwdResponse> response) {
                    int statusCode = response.code();
                    // Only HTTP 200 is acted on. Any other status code hides the progress views and
                    // shows the error toast.
                    if (statusCode == 200) {
                        ChPwdResponse chPwdResponse = response.body();
                        // The server's status is a string compared against "true"; any other value
                        // shows the server's own message and leaves the user on this screen to
                        // retry.
                        if (chPwdResponse.getStatus().equals("true")) {
                            Toast.makeText(ForgotPwd.this,
                                    "Please Check Register Mail Id", Toast.LENGTH_SHORT).show();
                            // Login is started and this activity finished, so Back does not return
                            // here; the progress views are not hidden because the screen is
                            // closing.
                            startActivity(new Intent(getApplicationContext(), Login.class));
                            finish();
                        } else {
                            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                            Toast.makeText(ForgotPwd.this, chPwdResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                        Toast.makeText(ForgotPwd.this, "Server or Network Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ChPwdResponse> call, Throwable t) {
                    // Reached when no HTTP response arrives at all, such as a connection error or
                    // a body that cannot be converted.
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    Toast.makeText(ForgotPwd.this, "Server or Network Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is sent while offline; the user stays on the form with the email still
            // entered.
            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
            Toast.makeText(ForgotPwd.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the preference again so a language chosen on another screen while this one was
        // paused shows on return. On first launch it repeats what onCreate already applied.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            welcome.setText(R.string.fp1E);
            mail.setHint(R.string.fp2E);
            submit.setText(R.string.fp3E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("e")) {
            welcome.setText(R.string.fp1E);
            mail.setHint(R.string.fp2E);
            submit.setText(R.string.fp3E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);
        } else if (language.equals("t")) {
            welcome.setText(R.string.fp1T);
            mail.setHint(R.string.fp2T);
            submit.setText(R.string.fp3T);
            Picasso.with(this).load(R.drawable.language).into(language_select);
        }

    }
}
