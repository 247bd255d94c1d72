/*
 * Turns Firebase Cloud Messaging pushes into system notifications and keeps the device token.
 * onNewToken stores each new token and broadcasts locally. onMessageReceived shows notification
 * payloads at once and passes data payloads to handleDataMessage, which may refresh the open
 * question screens instead. Both paths use the saved login "token" to choose between the question
 * screen and Login as the tap target, and both end in showNotificationMessage, which builds the
 * notification for the running Android version. The notification manager and channel are cached in
 * fields, so each is fetched or created once per service instance.
 */
package calrilor.mmstanley.stanleyapp.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.ask.AskExpertsQuestion;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private NotificationManager notificationManager;
    /**
     * Below API 24 notifications post under this id, while API 24 and up use 0; a new notification
     * replaces any earlier one posted under the same id.
     */
    private int NOTIFICATION_ID = 100;
    private Notification notification;
    /**
     * Channel "0" is built on the first call at API 26 or higher and reused afterwards, so its
     * name stays the title of the first notification this instance shows.
     */
    private NotificationChannel mChannel;
    private NotificationCompat.Builder notificationCompat;

    @Override
    public void onNewToken(String token) {
        // Login and Register read the device token from here when told "registrationComplete".
        getSharedPreferences("stanley_firebase", Context.MODE_PRIVATE).edit().putString("regId", token).apply();
        // Receivers of "registrationComplete" can read the new token from "regId". apply() writes
        // to disk in the background, but the in-memory value is already updated when this
        // broadcast goes out.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Notification payloads are shown directly; data payloads are handled separately.

        if (remoteMessage.getNotification() != null) {

            // With no saved token at all, nothing is shown for this payload.
            if(SharedPreference.getDefaults(getApplicationContext(),"token")!=null){

                // A non-empty token counts as logged in, and the tap opens the question screen; an
                // empty token sends the tap to Login.
                if(!SharedPreference.getDefaults(getApplicationContext(),"token").isEmpty()&&
                        !(SharedPreference.getDefaults(getApplicationContext(),"token").equals(""))){
                    Intent resultIntent = new Intent(this, AskExpertsQuestion.class);
                    // On this path the notification title also serves as the question id, so a
                    // push titled "57" opens question "57".
                    resultIntent.putExtra("questionId", remoteMessage.getNotification().getTitle());
                    resultIntent.putExtra("backOption", 2);
                    // showNotificationMessage later calls setFlags, which replaces these flags and
                    // leaves FLAG_ACTIVITY_CLEAR_TOP as the only one.
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    showNotificationMessage(remoteMessage.getNotification().getTitle(),
                            remoteMessage.getNotification().getBody(),
                            "",resultIntent,false);
                }else {
                    Intent resultIntent = new Intent(this, Login.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    showNotificationMessage(remoteMessage.getNotification().getTitle(),
                            remoteMessage.getNotification().getBody(),
                            "",resultIntent,false);
                }
            }

        } else if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The data map becomes a JSONObject so that handleDataMessage can read fields with
                // getString; any exception from building or handling it is only logged.
                JSONObject json = new JSONObject(remoteMessage.getData());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * With a non-empty token, "noti_identify" picks the case. "11" only calls
     * AskExperts.onQuestion(). "22" with "noti_click_pos" equal to the id (ignoring case) only
     * calls AskExpertsQuestion.onQuestion(). "22" with a different id calls
     * AskExperts.onQuestion() and also posts a notification unless type is "P". Every other case,
     * including missing keys, posts a notification. For example, noti_identify "22",
     * noti_click_pos "57" and id "57" refresh the question screen without notifying.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        try {
            // Each getString throws JSONException when its key is absent, so a payload lacking any
            // of title, id, body or type shows nothing.
            String title = json.getString("title");
            String idValue = json.getString("id");
            String message = json.getString("body");
            String type = json.getString("type");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "idValue " + idValue);
            Log.e(TAG, "type " + type);

            // As in onMessageReceived, no saved token means no notification and no screen refresh.
            if(SharedPreference.getDefaults(getApplicationContext(),"token")!=null) {
                if (!SharedPreference.getDefaults(getApplicationContext(), "token").isEmpty() &&
                        !(SharedPreference.getDefaults(getApplicationContext(), "token").equals(""))) {
                    Intent intent = new Intent(this, AskExpertsQuestion.class);
                    // Here the question id comes from the "id" field, not from the title.
                    intent.putExtra("questionId", idValue);
                    intent.putExtra("backOption", 2);
                    if (SharedPreference.getDefaults(this,"noti_identify")!=null){
                        if (SharedPreference.getDefaults(this,"noti_identify").equals("11")) {
                            AskExperts.onQuestion();
                        } else if (SharedPreference.getDefaults(this, "noti_identify").equals("22")) {
                            if (SharedPreference.getDefaults(this, "noti_click_pos") != null) {

                                if (SharedPreference.getDefaults(this, "noti_click_pos").equalsIgnoreCase(idValue)) {
                                     AskExpertsQuestion.onQuestion();
                                } else {
                                    if (type.equals("P")) {
                                        AskExperts.onQuestion();
                                    } else {
                                        AskExperts.onQuestion();
                                        showNotificationMessage(title, message, "", intent, false);
                                    }
                                }
                            } else {
                                showNotificationMessage(title, message, "", intent, false);

                            }
                        } else {
                            showNotificationMessage(title, message, "", intent, false);
                        }
                    }
                    else
                    {

                        showNotificationMessage(title, message, "", intent, false);

                    }
                } else {
                    // No flag is added here; showNotificationMessage sets FLAG_ACTIVITY_CLEAR_TOP
                    // on this intent.
                    Intent resultIntent = new Intent(this, Login.class);
                    showNotificationMessage(title, message, "", resultIntent, false);
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Showing notification with text only
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, boolean isBroadcast) {
        // Posts one notification whose tap fires the given intent; isBroadcast is not read.
        // Separate builders cover API 26 and up, API 24–25, API 21–23 and older versions.
        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A null or empty body becomes "", so the builders never receive null text.
        if (TextUtils.isEmpty(message))
            message = "";
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification's extras replace those
        // of any matching pending intent still outstanding. FLAG_ONE_SHOT lets the intent fire
        // only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The manager is looked up lazily and kept in the field for later calls.
        if(notificationManager==null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(notificationManager == null)
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mChannel == null) {
                    // Channel id "0" must match the id given to the builder and to setChannelId
                    // below, or the notification is not shown on API 26 and up.
                    mChannel = new NotificationChannel("0", title, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Standley Ortho");
                    mChannel.enableVibration(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    // Configure the notification channel.
                    mChannel.setDescription("Channel description");
                    mChannel.enableLights(true);
                    // Sets the notification light color for notifications posted to this
                    // channel, if the device supports this feature.
                    mChannel.setLightColor(Color.RED);
                    // The pattern is a 0 ms delay, 1000 ms of vibration, a 500 ms pause, then 1000
                    // ms of vibration.
                    mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    mChannel.enableVibration(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    // From API 26, the channel's importance, sound and vibration settings govern
                    // the notification, not the builder's setPriority, setDefaults or setVibrate.
                    notificationManager.createNotificationChannel(mChannel);
                }
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"0");
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            bigText.setBigContentTitle(title);
            notificationBuilder
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSound(notificationSoundURI)
                    .setAutoCancel(true)
                    .setWhen(getTimeMilliSec(timeStamp))
                    .setStyle(bigText)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo_plain))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setVibrate(new long[0])
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.mipmap.app_logo_plain)
                    .setChannelId("0");
            // This notification posts under id 0, so it replaces any earlier one from this branch.
            notificationManager.notify(0, notificationBuilder.build());
            // The same notification is also handed to startForeground under id 0.
            startForeground(0, notificationBuilder.build());
        }
        else {

             if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An empty channel id is passed because channels do not apply below API 26. The
                // later setCategory(CATEGORY_PROMO) sets the same "promo" value as the first call.
                notification = new NotificationCompat.Builder(this,"")
                        .setSmallIcon(R.mipmap.app_logo_plain)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setCategory("promo")
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setSound(notificationSoundURI)
                        .setAutoCancel(true)
                        .setWhen(getTimeMilliSec(timeStamp))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo_plain))
                        .setContentIntent(resultPendingIntent)
                        .setTicker(message)
                        .setVibrate(new long[0])
                        .setCategory(Notification.CATEGORY_PROMO)
                        .build();
                notificationManager.notify(0, notification);
            } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The framework Notification.Builder is used here; it offers setVisibility and
                // setCategory from API 21.
                notification = new Notification.Builder(this)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.app_logo_plain)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setSound(notificationSoundURI)
                        .setAutoCancel( true )
                        .setStyle( new  Notification.BigTextStyle().bigText(message))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setVibrate( new long[0])
                        .setWhen(getTimeMilliSec(timeStamp))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo_plain))
                        .setContentIntent(resultPendingIntent)
                        .setCategory(Notification.CATEGORY_SOCIAL)
                        .build();
                // This branch posts under NOTIFICATION_ID (100), not 0.
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                 Log.e(TAG, "other ");
                 // Below API 21 the support builder is used without a channel id, and no big-text
                 // style is set, so only the single collapsed line of text appears.
                 notificationCompat = new NotificationCompat.Builder(this)
                         .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.app_logo_plain)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel( true )
                         .setDefaults(Notification.DEFAULT_SOUND)
                         .setWhen(getTimeMilliSec(timeStamp))
                         .setSound(notificationSoundURI)
                         .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                         .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo_plain))
                         .setContentIntent(resultPendingIntent)
                         .setCategory("social");
                 notificationManager.notify(NOTIFICATION_ID, notificationCompat.build());
            }
        }
    }

    /**
     * Parses "HH:mm" as a time on 1 Jan 1970 in the default time zone. Under UTC, "09:30" gives
     * 9*3600000 + 30*60000 = 34,200,000. An empty or unparsable string returns the current time,
     * which is what every caller here gets, since they all pass "".
     */
    public static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date date = format.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only after a ParseException, whose stack trace is printed first.
        return System.currentTimeMillis();
    }

}
