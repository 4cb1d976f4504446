/*
 * Turns local push-message broadcasts into system notifications. onReceive reads the message type,
 * detail text, affected id, group fields and advanced-write-action payload from the intent extras.
 * It sends advanced write requests to createAdvancedWriteActionNotification, and every other type
 * above Unknown that has non-empty text to createNotification. Both builders register their
 * channel on Android 8.0 and later, attach the same sound, wrap a target Activity intent in an
 * immutable PendingIntent and pass the result to displayNotification. Notification ids come from
 * hash codes, so a repeat of the same payload, or of the same type and id, replaces the earlier
 * notification instead of stacking.
 */
package com.valdelor.bungiemobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesActivity;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.AdvancedWriteActionsActivity;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification;
import com.valdelor.bungiemobile.experiences.clan.ClanHomeActivity;
import com.valdelor.bungiemobile.experiences.clan.MyClanActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminPageItem;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPageActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungiemobile.utilities.TorrinoDataUri;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.broadcastmanager.LocalBroadcastReceiver;
import com.valdelor.core.utilities.OsUtils;

/**
 * Registered for local broadcasts; it keeps no state between calls, so each broadcast is handled
 * on its own.
 */
public class NotificationReceiver extends LocalBroadcastReceiver {
    private static final String TAG = NotificationReceiver.class.getSimpleName();

    /**
     * The action of the push-message broadcasts this receiver handles.
     */
    public static final String ACTION_TORRINO_MESSAGE_NOTIFICATION = "com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification";

    /**
     * Keys carry the package prefix, for example "com.valdelor.bungiemobile.payload".
     */
    public static final String EXTRA_NOTIFICATION_PAYLOAD = NotificationReceiver.class.getPackage().getName() + ".payload";
    /**
     * Holds the human-readable text; it is trimmed, and when it is empty after trimming, a
     * non-advanced message is dropped.
     */
    public static final String EXTRA_NOTIFICATION_DETAIL = NotificationReceiver.class.getPackage().getName() + ".detail";
    public static final String EXTRA_NOTIFICATION_TYPE = NotificationReceiver.class.getPackage().getName() + ".type";
    /**
     * Identifies the object the message is about, such as a conversation, post or member;
     * createNotificationIntent uses it to pick the screen to open.
     */
    public static final String EXTRA_NOTIFICATION_AFFECTED_ID = NotificationReceiver.class.getPackage().getName() + ".affected_id";

    /**
     * These are only meaningful for group related message types
     */
    public static final String EXTRA_NOTIFICATION_GROUP_ID = NotificationReceiver.class.getPackage().getName() + ".group_id";
    public static final String EXTRA_NOTIFICATION_GROUP_TYPE = NotificationReceiver.class.getPackage().getName() + ".group_type";

    /**
     * Holds the encoded payload that AwaNotification.newInstance parses; only AdvancedWriteRequest
     * messages read it.
     */
    public static final String EXTRA_NOTIFICATION_ADVANCED_WRITE_ACTIONS = NotificationReceiver.class.getPackage().getName() + ".advanced_write_actions";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification")) {

            final Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // The older version's GcmIntentService sends the type as its number.
                final Object typeExtra = bundle.get(EXTRA_NOTIFICATION_TYPE);
                // A null extra stays null through the cast and is then rejected by the type check
                // further down.
                final BnetPushEventMessageType type = (typeExtra instanceof Integer) ? BnetPushEventMessageType.fromInt((Integer) typeExtra) : (BnetPushEventMessageType) typeExtra;
                final String details = bundle.getString(EXTRA_NOTIFICATION_DETAIL).trim();
                final String affectedId = bundle.getString(EXTRA_NOTIFICATION_AFFECTED_ID, "");

                final String groupId = bundle.getString(EXTRA_NOTIFICATION_GROUP_ID);
                final String groupTypeStr = bundle.getString(EXTRA_NOTIFICATION_GROUP_TYPE);
                BnetGroupType groupType = null;

                if (groupTypeStr != null) {
                    try {
                        // The group type arrives as a decimal string, for example "1" passed to
                        // fromInt(1); a non-numeric string leaves groupType null, which keeps
                        // createNotificationIntent out of its clan branch.
                        groupType = BnetGroupType.fromInt(Integer.parseInt(groupTypeStr));
                    } catch (Exception e) {
                        // nop for now
                    }
                }

                // advanced write action payload
                final String advancedWriteActions = bundle.getString(EXTRA_NOTIFICATION_ADVANCED_WRITE_ACTIONS);

                // Rejects a missing type and Unknown, along with any type whose value is not above
                // Unknown's, so no notification is built for them.
                if (type != null && type.getValue() > BnetPushEventMessageType.Unknown.getValue()) {

                    // Advanced write requests take their text from the payload, so they are built
                    // even when the detail string is empty.
                    if (type == BnetPushEventMessageType.AdvancedWriteRequest) {
                        createAdvancedWriteActionNotification(context, advancedWriteActions, affectedId);

                        // all other notifications
                    } else if (details.length() > 0) {
                        createNotification(context, type.getValue(), details, affectedId, groupId, groupType);
                    }
                }
            }
        }
    }

    /**
     * Only logs the current ringer mode for diagnostics; the result does not change the
     * notification.
     */
    private void checkSystemNotificationSettings(Context context) {
        Logger.d(TAG, "checkSystemNotificationSettings");

        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        Logger.d(TAG, "shouldVibrate(Notification) = " + audio.getRingerMode());
    }

    private void createAdvancedWriteActionNotification(Context context, String encodedAwaData, String correlationId) {

        // On Android 8.0 and later a notification posted to a channel that does not exist is not
        // shown, so the channel is registered first. Registering an existing id again does not
        // reset the user's settings for it.
        if (OsUtils.has26O()) {
            NotificationChannel channel = new NotificationChannel(
                    "advanced_write_actions",
                    context.getString(R.string.NOTIFICATION_CHANNEL_advanced_write_actions),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        Logger.d(TAG, "awaData str " + encodedAwaData);
        // A null result means the payload could not be used; the else branch then only logs, and
        // no notification appears.
        AwaNotification awaData = AwaNotification.newInstance(encodedAwaData, correlationId);

        if (awaData != null) {
            Logger.d(TAG, "awaData " + awaData);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "advanced_write_actions");

            final Spanned appName = Utilities.fromHtml(awaData.getApplicationName());
            final Spanned message = Utilities.fromHtml(awaData.getDescription());

            builder.setTicker(context.getString(R.string.AWA_NOTIFICATION_title));
            builder.setContentTitle(appName);
            builder.setContentText(message);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            addNotificationSounds(context, builder);

            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setAutoCancel(true);
            builder.setUsesChronometer(true);
            // Converts seconds to milliseconds in long arithmetic, so large values do not overflow
            // int; 300 seconds gives a timeout of 300000 ms, after which the notification is
            // removed.
            builder.setTimeoutAfter(awaData.getSecondsOfPermission() * 1000L);
            builder.setSmallIcon(R.drawable.ic_notification_tricorn);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_destiny));

            // create intent
            Intent intent = AdvancedWriteActionsActivity.getIntentForAwa(context, awaData);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Android 12 and later require a mutability flag on a PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
            // this intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);

            // Equal payload strings give equal ids, so the same request arriving twice replaces
            // the earlier notification.
            displayNotification(context, builder.build(), encodedAwaData.hashCode());
        } else {
            Logger.d(TAG, "no awa data");
        }
    }

    /**
     * Builds an android.resource URI of the form scheme, this package, then the raw resource id as
     * a single path segment. On Android 8.0 and later the channel's own sound setting takes
     * precedence over this one.
     */
    private void addNotificationSounds(Context context, NotificationCompat.Builder builder) {
        Uri.Builder soundUriBuilder = new Uri.Builder();
        soundUriBuilder.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE);
        soundUriBuilder.authority(context.getPackageName());
        // resource id of the raw notification sound
        soundUriBuilder.appendPath("2131820544");
        builder.setSound(soundUriBuilder.build());
    }

    /**
     * Builds the notification for every type except advanced write requests; the tap target comes
     * from createNotificationIntent and the id from the data URI.
     */
    private void createNotification(Context context, int type, String details, String affectedId, String groupId, BnetGroupType groupType) {

        if (OsUtils.has26O()) {
            NotificationChannel channel = new NotificationChannel(
                    "notification_receiver",
                    context.getString(R.string.NOTIFICATION_CHANNEL_server_push_messages),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        //create the notification builder and set all of its fields
        final String title = context.getString(R.string.MSGDETAIL_notification_title);
        final Spanned body = Utilities.fromHtml(details);
        final Spanned ticker = Utilities.fromHtml(details);
        final long when = System.currentTimeMillis();

        // create the pending intent to launch when the notification is clicked
        Intent notificationIntent = createNotificationIntent(context, type, details, affectedId, groupId, groupType);

        // set the ID for the notification and add that as the data for the intent so that we can uniquely identify the intent and its corresponding pending intent
        Uri notificationUri = TorrinoDataUri.construct(type, affectedId);
        // PendingIntent matching ignores extras but compares data, so a URI built from type and
        // affectedId makes each message's PendingIntent distinct.
        notificationIntent.setData(notificationUri);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 for all of them, only the data URI keeps two notifications from
        // sharing one PendingIntent and overwriting each other's extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        final int smallIcon = R.drawable.ic_notification_tricorn;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_receiver");

        addNotificationSounds(context, builder);

        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setWhen(when);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setContentIntent(intent);

        builder.setAutoCancel(true);
        // When a notification with the same id is still showing, an update changes its text
        // without sounding or vibrating again.
        builder.setOnlyAlertOnce(true);

        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(details);
        builder.setStyle(style);

        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_destiny));

        //create the notification from the notification builder
        Notification notification = builder.build();

        // reporting notification
        checkSystemNotificationSettings(context);

        // vibrate
        if (AppSettings.shouldVibrateOnNotification(context)) {
            // On Android 8.0 and later, vibration and lights follow the channel, so these default
            // bits matter only on earlier versions.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        notification.defaults |= Notification.DEFAULT_LIGHTS; // LED light flash
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // and finally show the notification
        displayNotification(context, notification, notificationUri.hashCode());

    }

    private void displayNotification(Context context, Notification notification, int id) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already showing updates that notification in place.
        notificationManager.notify(id, notification);
    }

    /**
     * Returns the Activity intent to open on tap. The first branch that matches wins, and any case
     * not matched ends on the home activity.
     */
    private Intent createNotificationIntent(Context context, int type, String details, String affectedId, String groupId, BnetGroupType groupType) {

        // Only a null affectedId takes this path; onReceive defaults a missing id to an empty
        // string, which goes on to the type checks.
        if (affectedId == null) {
            return new Intent(context, HomeActivityProvider.getHomeActivity());
        }

        // private message
        if (type == BnetPushEventMessageType.PrivateBnetMessage.ordinal()) {
            return MessagesActivity.getIntentForConversation(context, affectedId);

        } else if (type == BnetPushEventMessageType.ForumLikeMessage.ordinal()) {
            Intent intent = new Intent(context, ForumTopicActivity.class);
            // Both forum message kinds open the topic screen with the affected id passed as the
            // postId extra.
            intent.putExtra("postId", affectedId);
            return intent;

        } else if (type == BnetPushEventMessageType.ForumReplyMessage.ordinal()) {
            Intent intent = new Intent(context, ForumTopicActivity.class);
            intent.putExtra("postId", affectedId);
            return intent;

            // fireteam finder message
        } else if (type == BnetPushEventMessageType.FireteamFinder.ordinal()) {
            return FireteamFinderLobbyActivity.Companion.createIntent(context, affectedId);

            // group message
        } else if (groupId != null && groupType != null && groupType == BnetGroupType.Clan) {

            // group chat / group system chat
            if (type == BnetPushEventMessageType.GroupChatMessage.ordinal() || type == BnetPushEventMessageType.GroupSystemChatMessage.ordinal()) {
                // todo maybe jump directly into chat if MyClanActivity supports it?
                return MyClanActivity.createIntent(context, groupId, affectedId);

                // group accept message
            } else if (type == BnetPushEventMessageType.GroupAcceptMessage.ordinal()) {
                return MyClanActivity.createIntent(context, groupId, null);

                // group join request message
            } else if (type == BnetPushEventMessageType.GroupJoinRequest.ordinal()) {
                // Opens the clan admin page on its Pending item, where join requests are listed.
                return ClanAdminPageActivity.getStartIntent(groupId, ClanAdminPageItem.Pending, context);

                // group invite message
            } else if (type == BnetPushEventMessageType.GroupIndividualInvite.ordinal()) {
                return ClanHomeActivity.createIntent(context, groupId);
            }
        }

        // new follower message
        if (type == BnetPushEventMessageType.NewFollower.ordinal()) {
            // The affected id is treated as a TorrinoNext membership id. A null intent falls
            // through to the remaining checks and ends on the home activity.
            Intent intent = ProfileActivity.getIntent(new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, affectedId), context);
            if (intent != null) {
                return intent;
            }
        }

        // information message (open homescreen)
        if (type == BnetPushEventMessageType.Informational.ordinal()) {
            return new Intent(context, HomeActivityProvider.getHomeActivity());

        }

        if (type ==BnetPushEventMessageType.SettingsChangeMessage.ordinal()) {
            return new Intent(context, AccountSettingsCategoriesActivity.class);
        }

        if (type == BnetPushEventMessageType.ClanFireteam.ordinal()) {
            // Without a group id, the clan id passed on is "0", so the fireteam screen always
            // receives a non-null string.
            final String clanId =  (groupId == null ? "0" : groupId);
            return ClanFireteamActivity.Companion.createIntent(context, affectedId, clanId);
        }

        // Reached by any type that matched no branch above, including clan-only types whose group
        // fields were missing.
        return new Intent(context, HomeActivityProvider.getHomeActivity());
    }

}
