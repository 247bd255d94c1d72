/*
 * Drives the Login screen against the local hospital server and checks what a login leaves behind:
 * the stored profile and key, the device token sent, and the screen that the LoginPageRedirect
 * extra picks. Server replies arrive on the main looper, so tests wait with idleUntil rather than
 * asserting at once. Local form checks show their toast without a request, so those cases are
 * asserted right after submit. The failure cases use the server's failing map to make one endpoint
 * answer with a chosen status.
 */
package calrilor.mmstanley.stanleyapp.account;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import calrilor.mmstanley.stanleyapp.ChooseOption;
import calrilor.mmstanley.stanleyapp.HospitalServerRule;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;
import server.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds Login with the intent, fills the form and clicks Login. */
    static Login submit(Intent intent, String mail, String password) {
        // setup() runs create, start and resume, so the form's views exist and its click listener
        // is bound before the fields are filled.
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(mail);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // One idle pass runs what the click posted at once, such as a validation toast; a server
        // reply may still be pending afterwards.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** Waits until the screen opens another one and hands back the Intent it started. */
    static Intent opened(Login login) throws Exception {
        // Peeking leaves the Intent in place; getNextStartedActivity then takes it off, so a
        // second call on the same screen would give null.
        HospitalServerRule.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginStoresTheUserSendsTheDeviceTokenAndOpensAskExperts() throws Exception {
        // The device token is stored in the stanley_firebase preferences before the form is sent,
        // so the test can later see it reach the patient's record.
        app.getSharedPreferences("stanley_firebase", 0).edit().putString("regId", "device-login").apply();
        HospitalServer.User patient = rule.server.data.users.get(0);
        Login login = submit(new Intent(app, Login.class).putExtra("LoginPageRedirect", 1),
                "patient@hospital.example", "patient123");

        Intent next = opened(login);
        assertEquals(AskExperts.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The profile fields come from the server's user record; first_letter is the name's first
        // character, so "Patient" gives "P".
        assertEquals("1", SharedPreference.getDefaults(app, "userid"));
        assertEquals("Patient", SharedPreference.getDefaults(app, "name"));
        assertEquals("patient@hospital.example", SharedPreference.getDefaults(app, "email"));
        assertEquals("9876543210", SharedPreference.getDefaults(app, "mobile"));
        assertEquals("P", SharedPreference.getDefaults(app, "first_letter"));
        // The server's keys map binds each issued key to a user, so the stored token must lead
        // back to the patient who logged in.
        assertEquals(patient, rule.server.keys.get(SharedPreference.getDefaults(app, "token")));
        // The token goes out from Login's AsyncTask.
        HospitalServerRule.idleUntil(() -> "device-login".equals(patient.devicetoken));

        // The stored key lets AskExperts load the patient's questions.
        AskExperts askExperts = Robolectric.buildActivity(AskExperts.class, next).setup().get();
        RecyclerView list = askExperts.findViewById(R.id.recycler_view);
        // The list must fill with the patient's two questions, which only happens if the server
        // accepts the stored key.
        HospitalServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void formChecksStopAtTheFirstFaultAndAskNoKey() {
        // Each row breaks one field and leaves the earlier ones valid, so its toast names the
        // first failing check; the texts are compared exactly, spacing included.
        String[][] cases = {
                {"", "patient123", "Please Enter Mail Id"},
                {"patient@hospital", "patient123", "Please Enter Valid  Mail Id"},
                {"patient@hospital.example", "", "Please Enter Password"},
                {"patient@hospital.example", "abcd", "Please Enter Valid Password"},
        };
        for (String[] c : cases) {
            submit(new Intent(app, Login.class), c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(rule.server.keys.isEmpty());
    }

    @Test
    public void redirectTwoOpensChooseOptionAndThreeDischarge() throws Exception {
        Login dashboard = submit(new Intent(app, Login.class).putExtra("LoginPageRedirect", 2),
                "patient@hospital.example", "patient123");
        // Each Login instance has its own shadow, and opened takes the Intent off it, so the two
        // logins in this test do not see each other's screens.
        assertEquals(ChooseOption.class.getName(), opened(dashboard).getComponent().getClassName());
        Login discharge = submit(new Intent(app, Login.class).putExtra("LoginPageRedirect", 3),
                "patient@hospital.example", "patient123");
        assertEquals(Discharge.class.getName(), opened(discharge).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndStoresNoUser() throws Exception {
        Login login = submit(new Intent(app, Login.class), "patient@hospital.example", "wrong-one");
        // This toast text is the server's own reply, so the wait ends only after that reply has
        // been handled.
        HospitalServerRule.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.framelayout).getVisibility());
        // An unset preference reads back as an empty string, which shows that no profile was
        // stored.
        assertEquals("", SharedPreference.getDefaults(app, "userid"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aKeyWithNoBodyOrAFailedLoginFreesTheScreen() throws Exception {
        // The failing map makes the named endpoint answer with the given status; with 200 the key
        // request succeeds but, as the test name says, brings no body.
        rule.server.failing.put("token", 200);
        Login login = submit(new Intent(app, Login.class), "patient@hospital.example", "patient123");
        View progress = login.findViewById(R.id.framelayout);
        HospitalServerRule.idleUntil(() -> progress.getVisibility() == View.GONE);
        // Clearing the key failure lets the second click get past the key step, so the login call
        // itself meets the 500.
        rule.server.failing.clear();
        rule.server.failing.put("login", 500);
        // The same screen is clicked again with its text still in the fields, which shows the form
        // can be used after the first failure.
        login.findViewById(R.id.login_btn).performClick();
        HospitalServerRule.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("", SharedPreference.getDefaults(app, "userid"));
    }
}
