/*
 * Tests the Feedback screen against the server supplied by HospitalServerRule. submit() fills the
 * four fields in a fixed order, clicks Submit and runs the looper, and the tests then check the
 * toast, the server's recorded feedback and the activity that was started. One test makes the
 * feedback endpoint fail, and one feeds faulty forms and expects a toast for the first bad field
 * with nothing sent. The last test logs in through the LoginTest helpers and checks that the
 * drawer's logout entry clears every stored session key.
 */
package calrilor.mmstanley.stanleyapp.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import calrilor.mmstanley.stanleyapp.Feedback;
import calrilor.mmstanley.stanleyapp.HospitalServerRule;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.SplashScreen;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Each test gets its own rule and server, so feedback recorded in one test does not show up in
     * another.
     */
    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Fills name, e-mail, mobile and comment and clicks Submit. */
    private static void submit(Feedback screen, String... fields) {
        // fields must list name, e-mail, mobile and comment in this order. Any extra entries, such
        // as the expected toast in the check cases, are ignored.
        int[] ids = {R.id.name, R.id.email, R.id.mobile, R.id.comment};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        screen.findViewById(R.id.feedback_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the drawer's Login/Logout entry. */
    private static String logout(Feedback screen) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ShadowLooper.idleMainLooper();
        // Consumes the recorded start and returns the class name of the activity it targets.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        Feedback screen = Robolectric.buildActivity(Feedback.class).setup().get();
        submit(screen, "Kumar", "kumar@mail.example", "9123456780", "Feedback: part 1");

        // Sending is asynchronous, so the test waits until a start has been recorded before
        // checking the result.
        HospitalServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // A successful send restarts Feedback and finishes the current screen.
        assertEquals(Feedback.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Feedback Sent Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Exactly one submission must reach the server, with every field unchanged.
        assertEquals(1, rule.server.feedback.size());
        Map<String, String> sent = rule.server.feedback.get(0);
        assertEquals("Kumar", sent.get("name"));
        assertEquals("kumar@mail.example", sent.get("email"));
        assertEquals("9123456780", sent.get("mobile"));
        assertEquals("Feedback: part 1", sent.get("comment"));
    }

    @Test
    public void aServerErrorFreesTheFormAndSaysSo() throws Exception {
        // Makes the server answer the feedback call with status 500.
        rule.server.failing.put("feedback", 500);
        Feedback screen = Robolectric.buildActivity(Feedback.class).setup().get();
        submit(screen, "Kumar", "kumar@mail.example", "9123456780", "Feedback: part 1");

        HospitalServerRule.idleUntil(() -> "Server or network Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        // After the error, the framelayout overlay must be hidden again so the form can be used.
        assertEquals(View.GONE, screen.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void formChecksStopAtTheFirstFaultAndSendNothing() {
        Feedback screen = Robolectric.buildActivity(Feedback.class).setup().get();
        // Each row breaks exactly one field; the error toast must name that field, checked in the
        // order name, e-mail, mobile, comment. The same screen is reused, so each submit
        // overwrites all four fields.
        String[][] cases = {
                {"", "kumar@mail.example", "9123456780", "Comment", "Please Enter Name"},
                {"Kumar", "", "9123456780", "Comment", "Please Enter E-Mail Id"},
                {"Kumar", "kumar@mail", "9123456780", "Comment", "Please Enter Valid E-Mail Id"},
                {"Kumar", "kumar@mail.example", "", "Comment", "Please Enter Mobile Number"},
                {"Kumar", "kumar@mail.example", "912345678", "Comment", "Please Enter Valid Mobile Number"},
                {"Kumar", "kumar@mail.example", "9123456780", "", "Please Enter Your Comments"},
        };
        for (String[] c : cases) {
            submit(screen, c);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No faulty form may reach the server.
        assertTrue(rule.server.feedback.isEmpty());
    }

    @Test
    public void logoutFromTheDrawerForgetsTheSessionThatLoginStored() throws Exception {
        // No one logged in: the entry opens Login.
        assertEquals(Login.class.getName(), logout(Robolectric.buildActivity(Feedback.class).setup().get()));

        // A real login through the Login screen stores the session, with userid "1" for this
        // account.
        LoginTest.opened(LoginTest.submit(new Intent(app, Login.class), "patient@hospital.example", "patient123"));
        assertEquals("1", SharedPreference.getDefaults(app, "userid"));
        // With a session stored, the drawer entry logs out and opens SplashScreen rather than
        // Login.
        assertEquals(SplashScreen.class.getName(), logout(Robolectric.buildActivity(Feedback.class).setup().get()));
        // Every session key must be reset to "", not only the user id.
        for (String key : new String[]{"userid", "name", "email", "mobile", "token"}) {
            assertEquals(key, "", SharedPreference.getDefaults(app, key));
        }
    }
}
