/*
 * Robolectric tests of the Ask the Experts screens against the test hospital server. AskExperts
 * lists the patient's questions and posts new ones; AskExpertsQuestion shows one thread and posts
 * replies to it. Each test seeds a session with logIn, changes the server's data or failures
 * directly and drives the views. It then waits with HospitalServerRule.idleUntil for the
 * responses, which arrive on the main thread, before asserting. The seeded patient starts with two
 * questions, and the first of them has three replies.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.ask.AskExpertsQuestion;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;
import server.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskExpertsTest {

    /**
     * rule.server is the server whose data, keys and failures these tests change and read back.
     */
    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /** The session as Login leaves it: a key bound to the seeded patient, its id, English texts. */
    static void logIn(HospitalServer server) {
        Context context = RuntimeEnvironment.getApplication();
        // Binding key-1 to the first seeded user makes every request sent with that token act for
        // that patient, as after a real login.
        server.keys.put("key-1", server.data.users.get(0));
        SharedPreference.setDefaults(context, "token", "key-1");
        // A non-empty userid is what CallIntent checks to treat the user as logged in.
        SharedPreference.setDefaults(context, "userid", "1");
        // apply() updates the in-memory preferences at once, so a screen built next already reads
        // English.
        context.getSharedPreferences("Language", 0).edit().putString("Name", "e").apply();
    }

    /** A doctor's answer added on the server's side, as the hospital would. */
    static void doctorAnswers(HospitalServer server, int question, String text) {
        addReply(server, question, "doctor", text);
    }

    /** A reply of the given usertype added to the thread on the server's side. */
    private static void addReply(HospitalServer server, int question, String usertype, String text) {
        HospitalServer.Reply reply = new HospitalServer.Reply();
        reply.usertype = usertype;
        reply.reply = text;
        reply.replydate = "2026-12-13 10:00";
        // question is an index into the server's list, not a questid; the reply is appended, so it
        // becomes the last one in the thread.
        server.data.users.get(0).questions.get(question).replies.add(reply);
    }

    /** AskExperts once the server's list is laid out. */
    static AskExperts showList() throws Exception {
        AskExperts activity = Robolectric.buildActivity(AskExperts.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 1 is bound only once the response has arrived and at least two rows are laid
        // out, so waiting on it covers both.
        HospitalServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the row first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** The logged-in list screen with the drawer item chosen. */
    private AskExperts choose(int item) throws Exception {
        logIn(rule.server);
        AskExperts activity = showList();
        // performIdentifierAction runs the drawer's selection listener just as a tap on that item
        // would.
        activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
        return activity;
    }

    private List<HospitalServer.Question> questions() {
        // This is server order, oldest question first, the reverse of the order on screen.
        return rule.server.data.users.get(0).questions;
    }

    /** Pulls the list down, as the user does. */
    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener is a private field with no public getter, so it is read by reflection;
        // calling onRefresh runs the screen's refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Types the text, sends it and waits for the toast. */
    private static void send(Activity screen, int field, String text, String toast) throws Exception {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.iv_send).performClick();
        // The toast text tells success apart from each kind of failure, so the wait looks for that
        // text.
        HospitalServerRule.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsQuestionsNewestFirstWithUnreadBadge() throws Exception {
        logIn(rule.server);
        RecyclerView list = showList().findViewById(R.id.recycler_view);
        assertEquals("Ask the experts: question 2", text(list, 0, R.id.tv_question));
        // Row 0 is question 2, the newest; its badge text is empty rather than "0".
        assertEquals("", text(list, 0, R.id.tv_unread_msg_count));
        assertEquals("Ask the experts: question 1", text(list, 1, R.id.tv_question));
        // Question 1's badge reads 2, and its row shows the latest doctor's answer.
        assertEquals("2", text(list, 1, R.id.tv_unread_msg_count));
        assertEquals("Ask the experts: doctor's answer 2", text(list, 1, R.id.tv_last_answer));
    }

    @Test
    public void asksNewQuestion() throws Exception {
        logIn(rule.server);
        AskExperts activity = showList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        EditText field = activity.findViewById(R.id.et_new_question);
        activity.findViewById(R.id.iv_send).performClick();
        // An empty field only raises this toast; the later count of 3 shows that it added no
        // question.
        assertEquals("Please Enter Your Question", ShadowToast.getTextOfLatestToast());
        field.setText("Ask the experts: question 3");
        activity.findViewById(R.id.iv_send).performClick();
        // Three rows mean the new question arrived and the list was reloaded; row 0 must also be
        // bound before its text is read.
        HospitalServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ask the experts: question 3", text(list, 0, R.id.tv_question));
        assertEquals("Ask the experts: question 3", questions().get(2).question);
        // The field is emptied once the question is posted.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void opensThreadShowsDoctorSideAndReplies() throws Exception {
        logIn(rule.server);
        AskExperts activity = showList();
        // Row 1 is question 1, the server's first question, whose thread has three replies.
        row(activity.findViewById(R.id.recycler_view), 1, R.id.ln_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskExpertsQuestion.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the test builds
        // AskExpertsQuestion from that same intent.
        AskExpertsQuestion thread = Robolectric.buildActivity(AskExpertsQuestion.class, intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recycler_view);
        // Waiting for position 2 waits for all three seeded replies.
        HospitalServerRule.idleUntil(() -> replies.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Ask the experts: question 1", ((TextView) thread.findViewById(R.id.tv_question)).getText().toString());
        // The doctor's side: the left bubble, in the doctor's colour.
        assertEquals(View.VISIBLE, row(replies, 0, R.id.ln_one).getVisibility());
        assertEquals(View.GONE, row(replies, 0, R.id.ln_two).getVisibility());
        assertEquals("Ask the experts: doctor's answer 1", text(replies, 0, R.id.dct_msg));
        assertEquals(thread.getResources().getColor(R.color.linkedin), ((TextView) row(replies, 0, R.id.dct_msg)).getCurrentTextColor());
        // A patient's reply uses the other bubble, ln_two.
        assertEquals(View.VISIBLE, row(replies, 1, R.id.ln_two).getVisibility());
        assertEquals("Ask the experts: patient's reply 1", text(replies, 1, R.id.ptn_msg));

        ((EditText) thread.findViewById(R.id.et_new_answer)).setText("Ask the experts: patient's reply 2");
        thread.findViewById(R.id.iv_send).performClick();
        // A fourth item shows that the reply reached the server and the thread was reloaded.
        HospitalServerRule.idleUntil(() -> replies.getAdapter().getItemCount() == 4);
        HospitalServer.Reply sent = questions().get(0).replies.get(3);
        // The server stores the post in the same thread with usertype patient, since this thread's
        // id is not "0".
        assertEquals("patient", sent.usertype);
        assertEquals("Ask the experts: patient's reply 2", sent.reply);
    }

    @Test
    public void emptyListShowsItsText() throws Exception {
        logIn(rule.server);
        // The list is cleared before the screen starts, so its first load returns no questions;
        // showList is not used here, as it waits for a second row.
        questions().clear();
        AskExperts activity = Robolectric.buildActivity(AskExperts.class).setup().get();
        TextView empty = activity.findViewById(R.id.tv_tryagain);
        HospitalServerRule.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.ask_no_questions), empty.getText().toString());
    }

    /** The reply's bubble and icon lie side by side within the row, and the text shows every line. */
    private static void assertWhole(View row, int bubbleId, int iconId, int messageId) {
        // Positions are read in window coordinates, so the row, the bubble and the icon can be
        // compared directly.
        View bubble = row.findViewById(bubbleId), icon = row.findViewById(iconId);
        TextView message = row.findViewById(messageId);
        int[] at = new int[2], b = new int[2], i = new int[2];
        row.getLocationInWindow(at);
        bubble.getLocationInWindow(b);
        icon.getLocationInWindow(i);
        assertTrue(message.getLineCount() > 1);
        // The bubble's left and right edges lie inside the row's edges.
        assertTrue(b[0] >= at[0] && b[0] + bubble.getWidth() <= at[0] + row.getWidth());
        // The icon either ends before the bubble starts or starts after it ends, so the two do not
        // overlap, whichever side the icon is on.
        assertTrue(i[0] + icon.getWidth() <= b[0] || b[0] + bubble.getWidth() <= i[0]);
        // A view shorter than its text layout would clip the last lines.
        assertTrue(message.getHeight() >= message.getLayout().getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longRepliesWrapBesideTheirIconsOnEitherSide() throws Exception {
        logIn(rule.server);
        String text = "Ask the experts: a reply long enough to take more than one line beside its icon";
        doctorAnswers(rule.server, 1, text);
        // The same long text is added once for each side to question index 1; the test then opens
        // that thread directly by its questid.
        addReply(rule.server, 1, "patient", text);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskExpertsQuestion.class)
                .putExtra("questionId", questions().get(1).questid).putExtra("backOption", 1);
        RecyclerView replies = Robolectric.buildActivity(AskExpertsQuestion.class, intent).setup().get().findViewById(R.id.recycler_view);
        HospitalServerRule.idleUntil(() -> replies.findViewHolderForAdapterPosition(1) != null);
        assertWhole(replies.findViewHolderForAdapterPosition(0).itemView, R.id.ll_doctor, R.id.tv_doctor_icon, R.id.dct_msg);
        assertWhole(replies.findViewHolderForAdapterPosition(1).itemView, R.id.ll_patient, R.id.tv_user_icon, R.id.ptn_msg);
    }

    @Test
    public void threadScrollsToItsLastReply() throws Exception {
        logIn(rule.server);
        // 130 more answers on top of the thread's three make 133 replies, so the last one sits at
        // position 132.
        for (int i = 0; i < 130; i++) {
            doctorAnswers(rule.server, 0, "Ask the experts: answer " + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskExpertsQuestion.class)
                .putExtra("questionId", "1").putExtra("backOption", 1);
        AskExpertsQuestion thread = Robolectric.buildActivity(AskExpertsQuestion.class, intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recycler_view);
        HospitalServerRule.idleUntil(() -> replies.getAdapter() != null);
        // Runs three seconds of main-looper time, so any scroll the screen posts after loading has
        // run before the check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(132, ((LinearLayoutManager) replies.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void pullToRefreshShowsDoctorsNewAnswer() throws Exception {
        logIn(rule.server);
        AskExperts activity = showList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Question index 1 is shown in row 0, as the newest question.
        doctorAnswers(rule.server, 1, "Ask the experts: doctor's answer 3");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        refresh(swipe);
        // The reload must set the badge to 1 and show the new answer as the last one, and leave
        // the spinner stopped.
        HospitalServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && text(list, 0, R.id.tv_unread_msg_count).equals("1"));
        assertEquals("Ask the experts: doctor's answer 3", text(list, 0, R.id.tv_last_answer));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void firstListStillRefreshesAfterTheDrawersSecondOneCloses() throws Exception {
        logIn(rule.server);
        ActivityController<AskExperts> first = Robolectric.buildActivity(AskExperts.class).setup();
        RecyclerView list = first.get().findViewById(R.id.recycler_view);
        HospitalServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The drawer's Ask Experts item starts a second AskExperts over this one.
        first.get().<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_askexperts, 0);
        first.pause();
        // The second screen is built from that intent and taken through pause, stop and destroy,
        // as when the user leaves it.
        Robolectric.buildActivity(AskExperts.class, shadowOf(first.get()).getNextStartedActivity()).setup().pause().stop().destroy();
        // Back on the first screen, its pull to refresh must still reload the list and stop its
        // spinner.
        first.resume();
        doctorAnswers(rule.server, 1, "Ask the experts: doctor's answer 3");
        SwipeRefreshLayout swipe = first.get().findViewById(R.id.swipe_refresh_layout);
        refresh(swipe);
        HospitalServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && text(list, 0, R.id.tv_unread_msg_count).equals("1"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedLoadsAndPostsStopTheSpinners() throws Exception {
        logIn(rule.server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskExpertsQuestion.class)
                .putExtra("questionId", "1").putExtra("backOption", 1);
        AskExpertsQuestion thread = Robolectric.buildActivity(AskExpertsQuestion.class, intent).setup().get();
        SwipeRefreshLayout threadSwipe = thread.findViewById(R.id.swipe_refresh_layout);
        // Waits for the thread's own first load to finish, so the spinner starts out stopped.
        HospitalServerRule.idleUntil(() -> !threadSwipe.isRefreshing());
        // The key expires: the server answers posts with a false status.
        rule.server.keys.clear();
        // With no key on the server, the post fails and shows the Error Found toast; the spinner
        // must not stay on.
        send(thread, R.id.et_new_answer, "Ask the experts: patient's reply 2", "Error Found");
        assertFalse(threadSwipe.isRefreshing());

        // An HTTP 500 on the conversation request fails the list load, which shows the Server
        // Error toast.
        rule.server.failing.put("conversation", 500);
        AskExperts activity = Robolectric.buildActivity(AskExperts.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        HospitalServerRule.idleUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
        // Posting a question then ends in the Error View toast, and again the spinner stays off.
        send(activity, R.id.et_new_question, "Ask the experts: question 3", "Error View");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void languageDialogRelabelsInChosenLanguage() throws Exception {
        // choose logs in, waits for the list and then picks the settings item, which opens the
        // language dialog.
        AskExperts activity = choose(R.id.nav_settings);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = activity.findViewById(R.id.askexpertback);

        // The Tamil choice is stored and at once relabels the screen title, the drawer items and
        // the dialog's own title.
        dialog.findViewById(R.id.tamilradio).performClick();
        assertEquals("t", activity.getSharedPreferences("Language", 0).getString("Name", ""));
        assertEquals(activity.getString(R.string.askexpertT), title.getText().toString());
        assertEquals(activity.getString(R.string.navasktamil), drawer.getMenu().findItem(R.id.nav_askexperts).getTitle().toString());
        assertEquals(activity.getString(R.string.setting_titleT), ((TextView) dialog.findViewById(R.id.data0)).getText().toString());

        // Switching back to English is checked the same way, this time on the logout item.
        dialog.findViewById(R.id.englishradio).performClick();
        assertEquals("e", activity.getSharedPreferences("Language", 0).getString("Name", ""));
        assertEquals(activity.getString(R.string.askexpertE), title.getText().toString());
        assertEquals(activity.getString(R.string.navlogoutenglish), drawer.getMenu().findItem(R.id.nav_logout).getTitle().toString());
    }

    @Test
    public void drawerOpensContactInLanguageAndLogsOut() throws Exception {
        AskExperts activity = choose(R.id.nav_contactus);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Contactus_Content.class.getName(), contact.getComponent().getClassName());
        // Contactus_Content receives the extra value "one".
        assertEquals("one", contact.getStringExtra("value"));

        // Logout must return to SplashScreen and remove token and userid, which then read back
        // from getDefaults as "".
        activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreference.getDefaults(activity, "token"));
        assertEquals("", SharedPreference.getDefaults(activity, "userid"));
    }
}
