/*
 * Checks the forgot-password and change-password screens against the local hospital server. The
 * forgot and change helpers fill a form, click submit and run one idle pass, which is enough for
 * local check toasts; server replies are awaited with idleUntil. Changing a password needs a
 * logged-in user, so those tests first go through Login using LoginTest's helpers. Success is
 * judged by the next screen, the toast and the password the server holds; failure by the server's
 * reply, the hidden progress frame and no new screen.
 */
package calrilor.mmstanley.stanleyapp.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import calrilor.mmstanley.stanleyapp.forgotpwd.Change_Password;
import calrilor.mmstanley.stanleyapp.forgotpwd.ForgotPwd;
import calrilor.mmstanley.stanleyapp.login.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One idle pass shows a local check's toast at once; the reply to a request still has to be
     * awaited with idleUntil.
     */
    private static void forgot(ForgotPwd screen, String mail) {
        ((EditText) screen.findViewById(R.id.et_fg_mail)).setText(mail);
        screen.findViewById(R.id.bt_fg_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills old, new and confirm password and clicks the submit button. */
    private static void change(Change_Password screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.et_ch_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_ch_new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_ch_c_pwd)).setText(confirm);
        screen.findViewById(R.id.bt_ch_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs the seeded patient in through the Login screen, which stores the key that the server bound. */
    private void logIn() throws Exception {
        // Waiting for the next screen means the login reply has been handled and the key and
        // profile are stored before the password screen is built; the returned Intent is not
        // needed.
        LoginTest.opened(LoginTest.submit(new Intent(app, Login.class), "patient@hospital.example", "patient123"));
    }

    @Test
    public void forgotPasswordForAKnownMailOpensLogin() throws Exception {
        ForgotPwd screen = Robolectric.buildActivity(ForgotPwd.class).setup().get();
        forgot(screen, "patient@hospital.example");

        // The reply arrives on the main looper, so the test polls until some screen has been
        // started.
        HospitalServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please Check Register Mail Id", ShadowToast.getTextOfLatestToast());
        // isFinishing shows that the screen closed itself after starting Login.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheFieldAndShowsTheServersAnswerForAnUnknownMail() throws Exception {
        ForgotPwd screen = Robolectric.buildActivity(ForgotPwd.class).setup().get();
        forgot(screen, "");
        assertEquals("Please Enter Registered EmailId", ShadowToast.getTextOfLatestToast());
        forgot(screen, "nobody@mail");
        assertEquals("Please Enter Valid EmailId", ShadowToast.getTextOfLatestToast());

        forgot(screen, "nobody@mail.example");
        // This text is the server's answer for a mail that no user has.
        HospitalServerRule.idleUntil(() -> "E-mail not registered".equals(ShadowToast.getTextOfLatestToast()));
        // The progress frame is hidden again, so the form can be used after the refusal.
        assertEquals(View.GONE, screen.findViewById(R.id.framelayout).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordTellsOfAFailingServer() throws Exception {
        // With the forgotpwd endpoint answering 500, the screen shows its own network error text
        // instead of a server message.
        rule.server.failing.put("forgotpwd", 500);
        ForgotPwd screen = Robolectric.buildActivity(ForgotPwd.class).setup().get();
        forgot(screen, "patient@hospital.example");
        HospitalServerRule.idleUntil(() -> "Server or Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void changePasswordChangesTheServersPasswordAndOpensLogin() throws Exception {
        logIn();
        Change_Password screen = Robolectric.buildActivity(Change_Password.class).setup().get();
        // Opened before any language is stored, it shows the layout's English texts.
        assertEquals(app.getString(R.string.cp1E), ((TextView) screen.findViewById(R.id.welcome)).getText().toString());
        // The hint is read through TextView, which EditText extends.
        assertEquals(app.getString(R.string.cp4E), ((TextView) screen.findViewById(R.id.et_ch_c_pwd)).getHint().toString());
        assertEquals(app.getString(R.string.cp5E), ((TextView) screen.findViewById(R.id.bt_ch_submit)).getText().toString());
        change(screen, "patient123", "fresh55", "fresh55");

        HospitalServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Password Change Successfully", ShadowToast.getTextOfLatestToast());
        // Index 0 is the seeded patient who logged in; the server now holds the new password.
        assertEquals("fresh55", rule.server.data.users.get(0).password);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsAndRefusesAWrongOldPassword() throws Exception {
        logIn();
        Change_Password screen = Robolectric.buildActivity(Change_Password.class).setup().get();
        // Rows check the old, new and confirm fields in that order and then whether they match; a
        // four-letter value fails each length check while "fresh55" passes, and each row breaks
        // only one rule.
        String[][] cases = {
                {"", "fresh55", "fresh55", "Please Enter Old Password"},
                {"abcd", "fresh55", "fresh55", "Please Enter Valid Old Password"},
                {"patient123", "", "fresh55", "Please Enter New Password"},
                {"patient123", "abcd", "fresh55", "Please Enter Valid New Password"},
                {"patient123", "fresh55", "", "Please Enter Confirm Password"},
                {"patient123", "fresh55", "abcd", "Please Enter Valid Confirm Password"},
                {"patient123", "fresh55", "fresh66", "Password Mismatch"},
        };
        // The same screen is reused, so each row overwrites all three fields before its click.
        for (String[] c : cases) {
            change(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // "not-the-one" passes every local check, so only the server can refuse it.
        change(screen, "not-the-one", "fresh55", "fresh55");
        HospitalServerRule.idleUntil(() -> "Wrong Old Password".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the seeded password in place.
        assertEquals("patient123", rule.server.data.users.get(0).password);
        assertEquals(View.GONE, screen.findViewById(R.id.framelayout).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
