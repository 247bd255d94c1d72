/*
 * Drives MyFirebaseMessagingService directly. Robolectric builds the service, and the tests call
 * onNewToken and onMessageReceived themselves. Results are read back from shared preferences,
 * local broadcasts and the notifications posted to the shadow NotificationManager. Whether the
 * "token" default is present decides whether a notification opens the question thread or Login.
 * With the Ask the experts list showing, a message reloads the list and posts nothing.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calrilor.mmstanley.stanleyapp.ask.AskExpertsQuestion;
import calrilor.mmstanley.stanleyapp.firebase.MyFirebaseMessagingService;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import static calrilor.mmstanley.stanleyapp.AskExpertsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push service is the host: it creates the service and hands it tokens and messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /**
     * This is the application whose preferences and notification manager the service itself uses,
     * so the assertions read the same state it writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static MyFirebaseMessagingService service() {
        // create() runs only onCreate, and each call returns a new service. The tests then call
        // its callbacks by hand.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A data message as the hospital's server sends it when a doctor answers a question. */
    private static RemoteMessage answered(String questionId) {
        // This is a data-only message, since the second constructor argument is null. "id" carries
        // the question and "type" is "Q".
        Map<String, String> data = new HashMap<>();
        data.put("title", "Ask the experts: new answer");
        data.put("id", questionId);
        data.put("body", "Ask the experts: doctor's answer");
        data.put("type", "Q");
        return new RemoteMessage(data, null);
    }

    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The Intent that the newest posted notification opens. */
    private Intent opened() {
        // contentIntent is a PendingIntent, and its shadow keeps the Intent it would start, so the
        // component and extras can be checked without firing it.
        return shadowOf(posted().get(posted().size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void newTokenIsStoredAndAnnounced() {
        List<Intent> received = new ArrayList<>();
        // The receiver is registered before the token arrives. LocalBroadcastManager delivers on
        // the main looper, so idleMainLooper below hands it over.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("registrationComplete"));
        service().onNewToken("device-token-1");
        ShadowLooper.idleMainLooper();
        assertEquals("device-token-1", context.getSharedPreferences("stanley_firebase", 0).getString("regId", null));
        // Exactly one broadcast must come from one new token.
        assertEquals(1, received.size());
    }

    @Test
    public void notificationOpensThreadWhenLoggedInElseLogin() {
        // A stored "token" default makes the service treat the user as logged in. Removing it
        // below makes the notification open Login instead.
        SharedPreference.setDefaults(context, "token", "key-1");
        MyFirebaseMessagingService service = service();
        service.onMessageReceived(answered("1"));
        assertEquals("Ask the experts: new answer", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AskExpertsQuestion.class.getName(), opened().getComponent().getClassName());
        assertEquals("1", opened().getStringExtra("questionId"));
        // A notification message carries the question id in its title.
        service.onMessageReceived(new RemoteMessage(new HashMap<String, String>(), new RemoteMessage.Notification("2", "Ask the experts: doctor's answer")));
        assertEquals("2", opened().getStringExtra("questionId"));

        SharedPreference.removeDefaults("token", context);
        service.onMessageReceived(answered("1"));
        assertEquals(Login.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void notificationIsStampedWithItsArrival() {
        SharedPreference.setDefaults(context, "token", "key-1");
        // The stamp must fall between the times taken just before and just after the message is
        // handled.
        long before = System.currentTimeMillis();
        service().onMessageReceived(answered("1"));
        long when = posted().get(0).when;
        assertTrue(when >= before && when <= System.currentTimeMillis());
    }

    @Test
    public void messageReloadsAskExpertsListWhenShowing() throws Exception {
        AskExpertsTest.logIn(rule.server);
        RecyclerView list = AskExpertsTest.showList().findViewById(R.id.recycler_view);
        // Showing the list sets noti_identify to "11", and the checks below depend on that value
        // being present.
        assertEquals("11", SharedPreference.getDefaults(context, "noti_identify"));
        // The server first records a new answer to question 1, so the reloaded list has something
        // new to show.
        AskExpertsTest.doctorAnswers(rule.server, 1, "Ask the experts: doctor's answer 3");
        service().onMessageReceived(answered("2"));
        // This waits until the list is reloaded and row 0 shows an unread count of "1".
        HospitalServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && text(list, 0, R.id.tv_unread_msg_count).equals("1"));
        // While the list is showing, the message only reloads it and posts no notification.
        assertTrue(posted().isEmpty());
    }
}
