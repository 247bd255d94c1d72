/*
 * Lets a logged-in user change the password and switch the screen between English and Tamil
 * labels. The submit click checks the three fields in order; if all pass, doChangePwd sends the
 * stored token with the old and new passwords and opens Login on success. The chosen language is
 * stored under "Name" in the "Language" preferences. onCreate and onResume both read it to set the
 * labels and flag icon, and the icon's click listener rewrites it.
 */
package calrilor.mmstanley.stanleyapp.forgotpwd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

public class Change_Password extends AppCompatActivity {
    public static final String TAG = Change_Password.class.getSimpleName();
    APIInterface apiInterface;

    EditText et_ch_old_pwd, et_ch_new_pwd, et_ch_c_pwd;
    Button submit;
    TextView welcome;
    FrameLayout frameLayout;
    ProgressBar progressBar;
    TextView progresstext;
    ImageView language_select;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    String language;
    /**
     * These are the stored language codes: "e" for English and "t" for Tamil.
     */
    String english = "e";
    String Tamil = "t";
    /**
     * Counts flag taps; the value is only printed.
     */
    int clickCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_change__password);

        // One Retrofit service per activity instance, used by doChangePwd.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        et_ch_old_pwd = (EditText) findViewById(R.id.et_ch_old_pwd);
        et_ch_new_pwd = (EditText) findViewById(R.id.et_ch_new_pwd);
        et_ch_c_pwd = (EditText) findViewById(R.id.et_ch_c_pwd);

        welcome = (TextView) findViewById(R.id.welcome);
        submit = (Button) findViewById(R.id.bt_ch_submit);
        language_select = (ImageView) findViewById(R.id.languge_select);


        frameLayout = findViewById(R.id.framelayout);
        progressBar = findViewById(R.id.progressBar);
        progresstext = findViewById(R.id.progresstext);


        findViewById(R.id.bt_ch_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, each with its own toast.
                // Each field must be non-empty and at least 5 characters long, and then new and
                // confirm must match. For example, old "abcdef", new "12345" and confirm "12346"
                // pass the length checks but fail with "Password Mismatch".
                if (et_ch_old_pwd.getText().toString().equals("")) {
                    Toast.makeText(Change_Password.this, "Please Enter Old Password", Toast.LENGTH_SHORT).show();
                } else if (et_ch_old_pwd.getText().toString().length() < 5) {
                    Toast.makeText(Change_Password.this, "Please Enter Valid Old Password", Toast.LENGTH_SHORT).show();
                } else if (et_ch_new_pwd.getText().toString().equals("")) {
                    Toast.makeText(Change_Password.this, "Please Enter New Password", Toast.LENGTH_SHORT).show();
                } else if (et_ch_new_pwd.getText().toString().length() < 5) {
                    Toast.makeText(Change_Password.this, "Please Enter Valid New Password", Toast.LENGTH_SHORT).show();
                } else if (et_ch_c_pwd.getText().toString().equals("")) {
                    Toast.makeText(Change_Password.this, "Please Enter Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (et_ch_c_pwd.getText().toString().length() < 5) {
                    Toast.makeText(Change_Password.this, "Please Enter Valid Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (!et_ch_new_pwd.getText().toString().equals(et_ch_c_pwd.getText().toString())) {
                    Toast.makeText(Change_Password.this, "Password Mismatch", Toast.LENGTH_SHORT).show();
                } else {
                    // The bar is hidden first; doChangePwd shows it again only when a network is
                    // available.
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    doChangePwd();

                }
            }
        });

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // This opens the same "Language" file as sharedpreferences, so
        // the editor's writes are visible here.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // With the default "", an unset preference does not reach the null branch below. It
        // matches neither "e" nor "t", so the labels keep the layout's own text.
        language = languagePreferences.getString("Name", "");

        // A null stored value gets the same English labels as "e".
        if (language == null) {
            welcome.setText(R.string.cp1E);
            et_ch_old_pwd.setHint(R.string.cp2E);
            et_ch_new_pwd.setHint(R.string.cp3E);
            et_ch_c_pwd.setHint(R.string.cp4E);
            submit.setText(R.string.cp5E);
            // English labels are paired with the languageta icon and Tamil labels with the
            // language icon, here and in every other branch.
            Picasso.with(this).load(R.drawable.languageta).into(language_select);

        } else if (language.equals("e")) {
            welcome.setText(R.string.cp1E);
            et_ch_old_pwd.setHint(R.string.cp2E);
            et_ch_new_pwd.setHint(R.string.cp3E);
            et_ch_c_pwd.setHint(R.string.cp4E);
            submit.setText(R.string.cp5E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);

        } else if (language.equals("t")) {
            welcome.setText(R.string.cp1T);
            et_ch_old_pwd.setHint(R.string.cp2T);
            et_ch_new_pwd.setHint(R.string.cp3T);
            et_ch_c_pwd.setHint(R.string.cp4T);
            submit.setText(R.string.cp5T);
            Picasso.with(this).load(R.drawable.language).into(language_select);
        }

        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap switches away from the stored language: a stored "e" selects Tamil, and
                // anything else English.
                clickCount++;
                System.out.println("count" + clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // A missing "Name" reads as "", so the first tap on a fresh install stores "e".
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    welcome.setText(R.string.cp1E);
                    et_ch_old_pwd.setHint(R.string.cp2E);
                    et_ch_new_pwd.setHint(R.string.cp3E);
                    et_ch_c_pwd.setHint(R.string.cp4E);
                    submit.setText(R.string.cp5E);
                    Picasso.with(Change_Password.this).load(R.drawable.languageta).into(language_select);
                } else {

                    editor.putString("Name", Tamil);
                    editor.apply();
                    welcome.setText(R.string.cp1T);
                    et_ch_old_pwd.setHint(R.string.cp2T);
                    et_ch_new_pwd.setHint(R.string.cp3T);
                    et_ch_c_pwd.setHint(R.string.cp4T);
                    submit.setText(R.string.cp5T);
                    Picasso.with(Change_Password.this).load(R.drawable.language).into(language_select);


                }

            }

        });


    }


    private void doChangePwd() {
        // With no network the request is never sent; the bar is hidden and a toast is shown.
        if (InternetConnection.isNetworkAvailable(this)) {
            ProgressBarAlert.ProgressBarView(getApplicationContext(), frameLayout, progressBar, progresstext);
            progresstext.setText("Change Password Credits");
            // Sends the saved "token" from SharedPreference with the old and new passwords.
            // Retrofit on Android runs the callback on the main thread, so it can update views and
            // show toasts directly.
            apiInterface.doChangePwd(SharedPreference.getDefaults(getApplicationContext(), "token"), et_ch_old_pwd.getText().toString(), et_ch_new_pwd.getText().toString()).enqueue(new Callback<ChPwdResponse>() {
                @Override
                public void onResponse(Call<ChPwdResponse> call, Response<ChPwdResponse> response) {
                    // Only HTTP 200 is examined further; any other code shows "Server Error".
                    if (response.code() == 200) {
                        // The server reports success with the string "true" in status; any other
                        // value is shown as a wrong old password.
                        if (response.body().getStatus().equals("true")) {
                            Toast.makeText(Change_Password.this, "Password Change Successfully", Toast.LENGTH_SHORT).show();
                            // On success the progress bar stays visible, because the activity
                            // opens Login and finishes.
                            startActivity(new Intent(getApplicationContext(), Login.class));
                            finish();
                        } else {
                            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);

                            Toast.makeText(Change_Password.this, "Wrong Old Password", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);

                        Toast.makeText(Change_Password.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ChPwdResponse> call, Throwable t) {
                    // onFailure covers transport errors and failures to convert the response body.
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);

                    Toast.makeText(Change_Password.this, "Server or Network Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);

            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the language on each resume, so a change made on another screen appears here;
        // on first launch, onCreate and onResume both apply the labels.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");

        if (language == null) {
            welcome.setText(R.string.cp1E);
            et_ch_old_pwd.setHint(R.string.cp2E);
            et_ch_new_pwd.setHint(R.string.cp3E);
            et_ch_c_pwd.setHint(R.string.cp4E);
            submit.setText(R.string.cp5E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);

        } else if (language.equals("e")) {
            welcome.setText(R.string.cp1E);
            et_ch_old_pwd.setHint(R.string.cp2E);
            et_ch_new_pwd.setHint(R.string.cp3E);
            et_ch_c_pwd.setHint(R.string.cp4E);
            submit.setText(R.string.cp5E);
            Picasso.with(this).load(R.drawable.languageta).into(language_select);

        } else if (language.equals("t")) {
            welcome.setText(R.string.cp1T);
            et_ch_old_pwd.setHint(R.string.cp2T);
            et_ch_new_pwd.setHint(R.string.cp3T);
            et_ch_c_pwd.setHint(R.string.cp4T);
            submit.setText(R.string.cp5T);

            Picasso.with(this).load(R.drawable.language).into(language_select);
        }
    }
}
