/*
 * Drives the Register form against the local hospital server: a valid sign-up adds a user on the
 * server, stores that user's profile and key, sends the device token and opens AskExperts. The
 * submit helper fills the five fields in form order and idles once, which is enough for local
 * check toasts; server replies are awaited with idleUntil. Failures come from a mail the server
 * already holds and from the server's failing map. They are judged by the toast, the hidden
 * progress frame and the absence of a new screen.
 */
package calrilor.mmstanley.stanleyapp.account;

import android.app.Application;
import android.content.Intent;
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

import calrilor.mmstanley.stanleyapp.HospitalServerRule;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.register.Register;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;
import server.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Fills the form's fields in order (name, mobile, mail, password, address) and clicks Register. */
    private static void submit(Register register, String... fields) {
        // The ids follow the argument order, and only the first five values are read, so a row of
        // cases can carry its expected toast as a sixth value.
        int[] ids = {R.id.et_reg_name, R.id.et_reg_mob, R.id.et_reg_mail, R.id.et_reg_pwd, R.id.et_reg_addr};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(fields[i]);
        }
        register.findViewById(R.id.bt_reg_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerStoresTheNewUserSendsTheDeviceTokenAndOpensAskExperts() throws Exception {
        // The device token is stored before sign-up so the test can see it reach the new user.
        app.getSharedPreferences("stanley_firebase", 0).edit().putString("regId", "device-register").apply();
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // An address with a colon and a space checks that free text reaches the server unchanged.
        submit(register, "Kumar", "9123456780", "kumar@mail.example", "secret1", "Address: part 2");

        HospitalServerRule.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(AskExperts.class.getName(), next.getComponent().getClassName());
        assertEquals("Register Successfully", ShadowToast.getTextOfLatestToast());
        // Index 1 is the new user, added after the one seeded patient.
        HospitalServer.User added = rule.server.data.users.get(1);
        assertEquals("kumar@mail.example", added.email);
        assertEquals("secret1", added.password);
        assertEquals("Address: part 2", added.address);
        // The user id is whatever the server assigned, so it is read from the record rather than
        // written out.
        assertEquals(added.userid, SharedPreference.getDefaults(app, "userid"));
        assertEquals("Kumar", SharedPreference.getDefaults(app, "name"));
        assertEquals("kumar@mail.example", SharedPreference.getDefaults(app, "email"));
        assertEquals("9123456780", SharedPreference.getDefaults(app, "mobile"));
        assertEquals("K", SharedPreference.getDefaults(app, "first_letter"));
        // The device token reaches the server apart from the screen change, so it is awaited on
        // its own.
        HospitalServerRule.idleUntil(() -> "device-register".equals(added.devicetoken));

        // The new user is logged in with the stored key: AskExperts finds no question yet.
        AskExperts askExperts = Robolectric.buildActivity(AskExperts.class, next).setup().get();
        // tv_tryagain becomes visible once the list call returns no question for the new user.
        HospitalServerRule.idleUntil(() -> askExperts.findViewById(R.id.tv_tryagain).getVisibility() == View.VISIBLE);
    }

    @Test
    public void formChecksStopAtTheFirstFaultAndAskNoKey() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // Each row breaks one field and keeps the earlier ones valid; a mobile with a plus and a
        // country code is refused, and a four-letter password fails the five-character rule.
        String[][] cases = {
                {"", "9123456780", "kumar@mail.example", "secret1", "Address", "Please Enter User Name"},
                {"Kumar", "", "kumar@mail.example", "secret1", "Address", "Please Enter Mobile Number"},
                {"Kumar", "+919123456780", "kumar@mail.example", "secret1", "Address", "Please Enter Valid Mobile Number"},
                {"Kumar", "9123456780", "", "secret1", "Address", "Please Enter E-Mail Id"},
                {"Kumar", "9123456780", "kumar@mail", "secret1", "Address", "Please Enter Valid E-Mail Id"},
                {"Kumar", "9123456780", "kumar@mail.example", "", "Address", "Please Enter Password"},
                {"Kumar", "9123456780", "kumar@mail.example", "abcd", "Address", "Please Enter 5 Character Password"},
                {"Kumar", "9123456780", "kumar@mail.example", "secret1", "", "Please Enter Address"},
        };
        for (String[] c : cases) {
            submit(register, c);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // No form case got as far as asking for a key.
        assertTrue(rule.server.keys.isEmpty());
    }

    @Test
    public void aKnownMailIsRefusedWithTheServersAnswer() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // The mail differs from the seeded patient's only in the case of its first letter, and the
        // test expects the server to refuse it anyway.
        submit(register, "Other", "9123456780", "Patient@hospital.example", "secret1", "Address");

        HospitalServerRule.idleUntil(() -> "E-mail already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rule.server.data.users.size());
        // An unset preference reads back as an empty string.
        assertEquals("", SharedPreference.getDefaults(app, "userid"));
        assertEquals(View.GONE, register.findViewById(R.id.framelayout).getVisibility());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aKeyWithNoBodyOrAFailedRegistrationFreesTheForm() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        View progress = register.findViewById(R.id.framelayout);
        // With 200 on the key endpoint, the request succeeds but, as the test name says, brings no
        // body, and the form must free itself.
        rule.server.failing.put("token", 200);
        submit(register, "Kumar", "9123456780", "kumar@mail.example", "secret1", "Address");
        HospitalServerRule.idleUntil(() -> progress.getVisibility() == View.GONE);
        // Clearing lets the next submit get a key, so the register call itself meets the 500.
        rule.server.failing.clear();
        rule.server.failing.put("register", 500);
        submit(register, "Kumar", "9123456780", "kumar@mail.example", "secret1", "Address");
        // This error text differs in case from the forgot-password screen's, so each screen's own
        // string is matched.
        HospitalServerRule.idleUntil(() -> "Server or network Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progress.getVisibility());
    }
}
