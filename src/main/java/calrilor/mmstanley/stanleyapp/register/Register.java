/*
 * Runs the sign-up screen: it checks the form fields in a fixed order, then makes a chain of
 * asynchronous calls. A key request goes first, and its key is sent with the form values to the
 * register call. A 200 reply there sends the stored Firebase device id to the server under that
 * key, and a "true" status saves the returned user fields and opens AskExperts. The screen text
 * switches between English and Tamil from a "Name" value in the "Language" preferences. A local
 * broadcast receiver refreshes the device id when Firebase registration completes.
 */
package calrilor.mmstanley.stanleyapp.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.progressBar.ProgressBarAlert;
import calrilor.mmstanley.stanleyapp.response.Gcmresponse;
import calrilor.mmstanley.stanleyapp.response.KeyResponse;
import calrilor.mmstanley.stanleyapp.response.RegResponse;
import calrilor.mmstanley.stanleyapp.response.RegUser;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.font.ImageIcon;

/**
 * Fields hold the views and values that the asynchronous callbacks below reuse; those callbacks
 * touch the views directly, and Retrofit delivers them on the Android main thread.
 */
public class Register extends AppCompatActivity {
    /**
     * Built from APIClient.getClient(); the key, register and device-token calls all go through
     * it.
     */
    APIInterface apiInterface;
    EditText  et_reg_name, et_reg_mob, et_reg_mail, et_reg_pwd,
            et_reg_addr;
    TextView register,progresstext,tv_login_icon;
    FrameLayout framelayout ;
    ProgressBar progressBar ;
    Button bt_reg;
    /**
     * Set from the first character of the returned user name and saved as "first_letter".
     */
    char firstLetter;
    /**
     * Firebase registration id read from the "stanley_firebase" preferences; it stays null if no
     * id is stored there, and sendDeviceToken sends it after a 200 register reply.
     */
    String token;
/**
 * Codes written under "Name" in the "Language" preferences: "e" selects the Rp*E strings, "t" the
 * Rp*T ones.
 */
String english = "e";
    String Tamil = "t";
    SharedPreferences sharedpreferences;

    SharedPreferences languagePreferences;
    String language;
    ImageView iv_languge_select, iv_back;

    /**
     * Used with String.matches, so the whole text must fit: a local part, '@', a domain, and a
     * last dot-separated label of two or more letters.
     */
    String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * matches() needs the entire string, so only exactly ten digits pass: a nine-digit string, or
     * one with a leading '+', fails.
     */
    String MobilePattern = "[0-9]{10}";

    /**
     * Handles the "registrationComplete" and "pushNotification" local broadcasts; it is registered
     * in onCreate and onResume and dropped in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    public static final String TAG = "Register";
    /**
     * Counts taps on the language icon. Each tap switches away from the stored language.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Crashlytics crash reporting through Fabric before the rest of the screen is set
        // up.
        Fabric.with(this, new Crashlytics());
        // The fullscreen flag is set before setContentView, so this screen is shown without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        iv_languge_select = (ImageView) findViewById(R.id.iv_languge_select);
        et_reg_name = (EditText) findViewById(R.id.et_reg_name);
        et_reg_mob = (EditText) findViewById(R.id.et_reg_mob);
        et_reg_mail = (EditText) findViewById(R.id.et_reg_mail);

        et_reg_pwd = (EditText) findViewById(R.id.et_reg_pwd);

        et_reg_addr = (EditText) findViewById(R.id.et_reg_addr);
        bt_reg = (Button) findViewById(R.id.bt_reg_submit);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        progressBar =(ProgressBar)findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        register = (TextView) findViewById(R.id.welcome);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_login_icon = (TextView) findViewById(R.id.tv_login_icon);
        //UI-Helpher
        ImageIcon.imageLogo.apply(this, tv_login_icon);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        findViewById(R.id.bt_reg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failing field and show one toast, in this order: name,
                // mobile, mobile format, then email, email format, password, password length and
                // address.
                if (et_reg_name.getText().toString().equals("")) {
                    Toast.makeText(Register.this, "Please Enter User Name", Toast.LENGTH_SHORT).show();
                }
                else if (et_reg_mob.getText().toString().equals("")) {
                    Toast.makeText(Register.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                }
                else if (!et_reg_mob.getText().toString().matches(MobilePattern)) {
                    Toast.makeText(Register.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();

                }
                else if (et_reg_mob.getText().toString().length() >= 10 && et_reg_mob.getText().toString().length() <= 10) {
                    if (et_reg_mail.getText().toString().equals("")) {
                        Toast.makeText(Register.this, "Please Enter E-Mail Id", Toast.LENGTH_SHORT).show();
                    } else if (!et_reg_mail.getText().toString().matches(emailPattern)) {
                        Toast.makeText(Register.this, "Please Enter Valid E-Mail Id", Toast.LENGTH_SHORT).show();
                    } else if (et_reg_pwd.getText().toString().equals("")) {
                        Toast.makeText(Register.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                    }
                    else if (et_reg_pwd.getText().toString().length() <5) {
                        Toast.makeText(Register.this, "Please Enter 5 Character Password", Toast.LENGTH_SHORT).show();
                    }
                    else if (et_reg_addr.getText().toString().equals("")) {
                        Toast.makeText(Register.this, "Please Enter Address", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // doGetToken shows the overlay again straight away, so the spinner stays
                        // up from here until a reply or an error hides it.
                        ProgressBarAlert.ProgressBarHide(framelayout,progressBar,progresstext);
                        doGetToken();
                    }

                }

                else {
                    Toast.makeText(Register.this, "Please Enter 10 Digit Mobile Number", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Same "Language" file that languagePreferences reads below. Writes go through this handle and
        // reads through the other.
        sharedpreferences = getSharedPreferences("Language",
                Context.MODE_PRIVATE);


        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // getString falls back to "" when nothing is stored; a value other than "e" or "t" runs
        // none of the branches below, leaving the layout's own text and icon.
        language = languagePreferences.getString("Name", "");
        if(language == null)
        {

            register.setText(R.string.Rp1E);
            et_reg_name.setHint(R.string.Rp2E);
            et_reg_mob.setHint(R.string.Rp3E);
            et_reg_mail.setHint(R.string.Rp4E);
            et_reg_pwd.setHint(R.string.Rp5E);
            et_reg_addr.setHint(R.string.Rp6E);
            bt_reg.setText(R.string.Rp7E);


            // The icon shows the languageta image while English is active and the language image
            // while Tamil is, here, in the tap handler and in onResume.
            Picasso.with(Register.this).load(R.drawable.languageta).into(iv_languge_select);
        }
        else if(language.equals(english))
        {


            register.setText(R.string.Rp1E);
            et_reg_name.setHint(R.string.Rp2E);
            et_reg_mob.setHint(R.string.Rp3E);
            et_reg_mail.setHint(R.string.Rp4E);
            et_reg_pwd.setHint(R.string.Rp5E);
            et_reg_addr.setHint(R.string.Rp6E);
            bt_reg.setText(R.string.Rp7E);


            Picasso.with(Register.this).load(R.drawable.languageta).into(iv_languge_select);
        }
        else if(language.equals(Tamil))
        {


            register.setText(R.string.Rp1T);
            et_reg_name.setHint(R.string.Rp2T);
            et_reg_mob.setHint(R.string.Rp3T);
            et_reg_mail.setHint(R.string.Rp4T);
            et_reg_pwd.setHint(R.string.Rp5T);
            et_reg_addr.setHint(R.string.Rp6T);
            bt_reg.setText(R.string.Rp7T);


            Picasso.with(Register.this).load(R.drawable.language).into(iv_languge_select);
        }
        iv_languge_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // clickCount is only incremented and printed; the branch chosen depends on the
                // stored value alone.
                clickCount = clickCount + 1;

                System.out.println("count" + clickCount);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                // Reads the stored value on every tap: anything other than "e", including nothing
                // stored, becomes "e", and "e" becomes "t", so taps alternate e, t, e and so on.
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    // apply() writes to disk asynchronously, but the in-memory value changes at
                    // once, so the next tap and onResume see it.
                    editor.apply();


                    register.setText(R.string.Rp1E);
                    et_reg_name.setHint(R.string.Rp2E);
                    et_reg_mob.setHint(R.string.Rp3E);
                    et_reg_mail.setHint(R.string.Rp4E);
                    et_reg_pwd.setHint(R.string.Rp5E);
                    et_reg_addr.setHint(R.string.Rp6E);
                    bt_reg.setText(R.string.Rp7E);



                    Picasso.with(Register.this).load(R.drawable.languageta).into(iv_languge_select);


                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();


                    register.setText(R.string.Rp1T);
                    et_reg_name.setHint(R.string.Rp2T);
                    et_reg_mob.setHint(R.string.Rp3T);
                    et_reg_mail.setHint(R.string.Rp4T);
                    et_reg_pwd.setHint(R.string.Rp5T);
                    et_reg_addr.setHint(R.string.Rp6T);
                    bt_reg.setText(R.string.Rp7T);


                    Picasso.with(Register.this).load(R.drawable.language).into(iv_languge_select);

                }


            }
        });


        apiInterface = APIClient.getClient().create(APIInterface.class);

        // One instance serves both filters, and onCreate and onResume register this same object.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent != null) {
                    // The receiver is registered only for these two actions, so getAction() has a
                    // value here.
                    if (intent.getAction().equals("registrationComplete")) {
                        // gcm successfully registered
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                        // Re-reads "regId" from the "stanley_firebase" preferences into token once
                        // registration completes.
                        displayFirebaseRegId();

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received

                        intent.getStringExtra("message");
                    }
                }
                else
                {
                    Log.e(TAG,"message else");

                }
            }
        };

        // One receiver instance is registered under two filters; the single unregister call in
        // onPause removes it from both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Loads any id already stored, because local broadcasts are not sticky and a completion
        // sent before this screen registered would be missed.
        displayFirebaseRegId();
    }

    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("stanley_firebase", Context.MODE_PRIVATE);
        // null is the fallback when no id has been stored, and token then stays null.
        String regId = pref.getString("regId", null);

        try {

            token = regId;

        }
        catch (Exception e)
        {
            token = "1234567890";
        }


        // Logs the id itself, which prints as "null" when none is stored.
        Log.e(TAG, "Firebase reg id: " + regId);


    }




    private void doGetToken() {
        // The application context is used only to resolve the green tint color.
        ProgressBarAlert.ProgressBarView(getApplicationContext(),framelayout,progressBar, progresstext);
        // First request of the chain: fetches a key that doRegister sends with the form data and
        // that is later stored as "token".
        Call<KeyResponse> call =  apiInterface.doTokenGet();
        call.enqueue(new Callback<KeyResponse>() {
            @Override
            public void onResponse(Call<KeyResponse> call, Response<KeyResponse> response) {
                // Any code other than 200 ends the chain here and hides the overlay.
                if (response.code() == 200){
                    KeyResponse keyResponse = response.body();
                    try {
                        // An empty body leaves keyResponse null, so getKey() throws; the catch
                        // hides the overlay and returns before the key is stored.
                        doRegister(keyResponse.getKey());
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG,"Exception "+e.getMessage());
                        ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
                        return;
                    }

                    // Runs after doRegister has only queued its request; sendDeviceToken reads
                    // this "token" value when the register reply comes back.
                    SharedPreference.setDefaults(getApplicationContext(), "token", keyResponse.getKey());


                }
                else{
                    ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
                    Log.e(TAG,"Server Error");
                }
            }
            @Override
            public void onFailure(Call<KeyResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                // A failure with no reply opens the settings dialog as well as hiding the overlay.
                nointernetalertdialog();
                ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);

            }
        });

    }


    private void doRegister(String key) {
        // When the network check fails, nothing is sent and a toast asks the user to check the
        // connection.
        if (InternetConnection.isNetworkAvailable(this)) {
            ProgressBarAlert.ProgressBarView(getApplicationContext(),framelayout,progressBar, progresstext);

            // Arguments go in the order key, name, email, mobile, password, address, not the
            // form's order of mobile before email; they must follow the parameter order of
            // APIInterface.doRegister.
            Call<RegResponse> call = apiInterface.doRegister(
                    key,et_reg_name.getText().toString(), et_reg_mail.getText().toString(),
                     et_reg_mob.getText().toString(), et_reg_pwd.getText().toString(),

                     et_reg_addr.getText().toString());
            call.enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    Log.e(TAG, "" + response.code());
                    if (response.code() == 200) {

                        // Sent on every 200 reply, before the body's status is checked, using the
                        // token field filled by displayFirebaseRegId.
                        sendDeviceToken(token);
                        RegResponse regResponse = response.body();


                        Log.e(TAG, regResponse.getStatus());
                        // Status is the string "true", not a boolean; any other value shows the
                        // server's message and keeps the user on this screen.
                        if (regResponse.getStatus().equals("true")) {
                            RegUser regUser = regResponse.getUser();
                            SharedPreference.setDefaults(getApplicationContext(), "userid", regUser.getUserid());
                            SharedPreference.setDefaults(getApplicationContext(), "name", regUser.getName());
                            SharedPreference.setDefaults(getApplicationContext(), "email", regUser.getEmail());
                            SharedPreference.setDefaults(getApplicationContext(), "mobile", regUser.getMobile());


                            // A name such as "Ravi" stores "R" as "first_letter"; a null or empty
                            // name stores no first letter.
                            if ((regUser.getName() != null && !regUser.getName().isEmpty()) && (!regUser.getName().equals("")) ) {

                                if (regUser.getName().length() > 0) {
                                    firstLetter = regUser.getName().charAt(0);
                                    SharedPreference.setDefaults(Register.this, "first_letter", "" + firstLetter);

                                } else {
                                    SharedPreference.setDefaults(Register.this, "first_letter", "D");
                                }

                            }
                            // The overlay is not hidden here because finish() closes this screen
                            // after AskExperts starts.
                            Toast.makeText(Register.this, "Register Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Register.this, AskExperts.class));
                            finish();

                        } else {
                            ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of throwing.
                            Toast.makeText(Register.this, "" + regResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Log.e(TAG, "Database error ");
                        // Non-200 replies show the same generic toast as transport failures.
                        ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
                        Toast.makeText(Register.this, "Server or network Connection Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
                    Toast.makeText(Register.this, "Server or network Connection Error", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            ProgressBarAlert.ProgressBarHide(framelayout,progressBar, progresstext);
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    public void nointernetalertdialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Register.this);

        // Setting Dialog Title
        alertDialog.setTitle("No Internet connection.");

        // Setting Dialog Message
        alertDialog.setMessage("Do You Want To Turn On Internet Connection ");


        // Not cancelable, so back presses and outside taps leave it open; the user has to press
        // one of the two buttons.
        alertDialog.setCancelable(false);


        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                // Opens the system Settings screen with request code 0.
                startActivityForResult(intent, 0);

            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Empty handler: pressing the button closes the dialog with no other action.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();


    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause drops the receiver from both filters, so both are added back here, after
        // onCreate's registration is dropped, so each broadcast arrives once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Re-applies the language each time the screen resumes, so a value stored while it was in
        // the background shows here; at startup this repeats the setup done in onCreate.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        if(language == null)
        {


            register.setText(R.string.Rp1E);
            et_reg_name.setHint(R.string.Rp2E);
            et_reg_mob.setHint(R.string.Rp3E);
            et_reg_mail.setHint(R.string.Rp4E);
            et_reg_pwd.setHint(R.string.Rp5E);
            et_reg_addr.setHint(R.string.Rp6E);
            bt_reg.setText(R.string.Rp7E);


            Picasso.with(Register.this).load(R.drawable.languageta).into(iv_languge_select);
        }
        else if(language.equals(english))
        {

            register.setText(R.string.Rp1E);
            et_reg_name.setHint(R.string.Rp2E);
            et_reg_mob.setHint(R.string.Rp3E);
            et_reg_mail.setHint(R.string.Rp4E);
            et_reg_pwd.setHint(R.string.Rp5E);
            et_reg_addr.setHint(R.string.Rp6E);
            bt_reg.setText(R.string.Rp7E);


            Picasso.with(Register.this).load(R.drawable.languageta).into(iv_languge_select);
        }
        else if(language.equals(Tamil))
        {


            register.setText(R.string.Rp1T);
            et_reg_name.setHint(R.string.Rp2T);
            et_reg_mob.setHint(R.string.Rp3T);
            et_reg_mail.setHint(R.string.Rp4T);
            et_reg_pwd.setHint(R.string.Rp5T);
            et_reg_addr.setHint(R.string.Rp6T);
            bt_reg.setText(R.string.Rp7T);



            Picasso.with(Register.this).load(R.drawable.language).into(iv_languge_select);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the receiver unregistered while paused; onResume adds it back.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
    private void sendDeviceToken(String deviceToken) {
        // This local token is the server key saved by doGetToken, and it hides the token field,
        // whose Firebase id arrives here as deviceToken.
        String token = SharedPreference.getDefaults(this, "token");
        Call<Gcmresponse> call = apiInterface.doGcmResponse(token, deviceToken);
        call.enqueue(new Callback<Gcmresponse>() {
            @Override
            public void onResponse(Call<Gcmresponse> call, Response<Gcmresponse> response) {
                Log.e(TAG, "response code " + response.code());
                // The result is only logged; a failure here does not change the registration flow.
                if (response.code() == 200) {
                    Gcmresponse gcmresponse = response.body();
                    Log.e(TAG, gcmresponse.getStatus());
                    if (gcmresponse.getStatus().equals("true")) {
                        Log.e(TAG, "Gcm sent Successfully");
                    }

                }
            }

            @Override
            public void onFailure(Call<Gcmresponse> call, Throwable t) {
                Log.e(TAG, "tttttttttttttt " + t.getMessage());

            }
        });

    }
}
