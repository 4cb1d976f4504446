package com.valdelor.bungiemobile.experiences.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.GCMReceiver;
import com.valdelor.bungiemobile.GcmIntentService;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesDetailFragmentState;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestMessage;
import com.valdelor.bungiemobile.pushmessaging.PushMessageListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.RealTimeEvents;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Messages as the More tab's drawer reaches them: the conversations list (ConversationsActivity), a conversation
 * (MessagesActivity, as a tapped row opens it) and a reply sent from it, against the stand-in's message files; a push of
 * a new message in the shown conversation posts no notification (MessagesActivity's NewMessageReceiver), one in another
 * conversation does. The older conversation screen (MessagesDetailActivity), as a forum post's "message the author"
 * opens it: the conversation with that user and its messages, reloaded on a new-message broadcast for it, and a reply
 * sent from it; a page of it that its state got with no activity attached is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    /**
     * The users map, keyed by membership id. Both Bo and the current user are in it, so every
     * memberFromId or participant can be resolved to a display name.
     */
    private static final String USERS = "{\"81\": {\"membershipId\": \"81\", \"displayName\": \"Bo\"},"
            + " \"" + CurrentApp.MEMBERSHIP_ID + "\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}";
    /**
     * Both members take part in the conversation. Bo (81) is the one who isn't the current user,
     * so his name is the one the list shows.
     */
    private static final String PARTICIPANTS = "[{\"membershipId\": \"81\"}, {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\"}]";
    /**
     * The conversation summary for conversation 500. Its last message came from Bo and is unread,
     * and its body is the text the list row repeats.
     */
    private static final String DETAIL = "{\"conversationId\": \"500\", \"memberFromId\": \"81\", \"body\": \"See you at the tower\","
            + " \"isRead\": false, \"lastMessageSent\": \"2024-01-01T00:00:00Z\"}";

    /**
     * The conversations list loads page 1 of direct conversations and page 1 of group
     * conversations. Group conversations come back empty, so the only row is the one for
     * conversation 500.
     */
    @Test
    public void listsTheConversations() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Message/GetConversationsV5/1/", "{\"results\": [{\"detail\": " + DETAIL + ", \"participants\": "
                + PARTICIPANTS + "}], \"users\": " + USERS + ", \"invitationDetails\": {}, \"groups\": {}, \"hasMore\": false}");
        standIn.put("/platform/Message/GetGroupConversations/1/", "{\"results\": [], \"users\": {}, \"hasMore\": false}");

        // As in openConversation, the real-time event service is made bindable before the screen
        // is built.
        RealTimeEvents.bindable();
        Activity activity = Robolectric.buildActivity(ConversationsActivity.class).setup().get();

        // The row is titled with Bo's name rather than the current user's, since he is the other
        // participant.
        Shown.text(activity, "Bo");
        // The row's second line is the format string filled with the sender's name and the last
        // message body.
        Shown.text(activity, activity.getString(R.string.MESSAGES_last_message_format, "Bo", "See you at the tower"));
    }

    /**
     * Typing a reply and tapping send must produce exactly one SaveMessageV3 request carrying the
     * text and the conversation id, and the reply must appear in the thread.
     */
    @Test
    public void readsAConversationAndSendsAReply() {
        StandIn standIn = CurrentApp.startSignedIn();
        Activity activity = openConversation(standIn);

        EditText reply = activity.findViewById(R.id.message_reply_edittext);
        reply.setText("On my way");
        activity.findViewById(R.id.message_send_button).performClick();

        // Sending is asynchronous, so the test first waits for a save request to arrive. Only then
        // does it collect every save request, so a second save from the same tap would be counted.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Message/SaveMessageV3/")));
        List<StandIn.Request> saves = standIn.requests().stream()
                .filter(r -> r.path.endsWith("/Message/SaveMessageV3/")).collect(Collectors.toList());
        assertEquals(1, saves.size());
        // The body is passed as the assertion message, so a failure shows what was actually sent.
        // The quotes around "On my way" and "500" match them as JSON string values.
        assertTrue(saves.get(0).body, saves.get(0).body.contains("\"On my way\"") && saves.get(0).body.contains("\"500\""));
        // the conversation shows the reply
        Shown.text(activity, "On my way");
    }

    /**
     * Conversation 500 stays open from openConversation, and then two pushes arrive. The
     * notification count is cumulative: 0 after the first push and 1 after the second shows that
     * only the push for conversation 501 posted anything.
     */
    @Test
    public void aPushForTheShownConversationPostsNoNotificationButOneForAnotherDoes() {
        StandIn standIn = CurrentApp.startSignedIn();
        openConversation(standIn);
        Application app = RuntimeEnvironment.getApplication();
        // With push notifications turned on, the two pushes differ only in their conversation id.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShouldReceivePushNotifications", true).commit();
        PushMessageListenerService push = Robolectric.buildService(PushMessageListenerService.class).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // CurrentApp.idle lets any work the push queued run before the count is read.
        push.onMessageReceived(privateMessage("500"));
        CurrentApp.idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        push.onMessageReceived(privateMessage("501"));
        CurrentApp.idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Starts MessagesDetailActivity as a forum post's author link would, with only the author user
     * in the intent. The screen finds conversation 500 by asking for the conversation with member
     * 81, then loads its first thread page.
     */
    @Test
    public void olderScreenShowsTheAuthorsConversationReloadsItAndSendsAReply() {
        StandIn standIn = OlderScreens.start();
        // Signs in as member 42, who is the second participant in the conversation below.
        SignedIn.as(standIn, "42", "Ana");
        String users = "{\"81\": {\"membershipId\": \"81\", \"displayName\": \"Bo\"}, \"42\": {\"membershipId\": \"42\", \"displayName\": \"Ana\"}}";
        String conversation = "{\"detail\": {\"conversationId\": \"500\"},"
                + " \"participants\": [{\"membershipId\": \"81\"}, {\"membershipId\": \"42\"}], \"users\": " + users + "}";
        // The same conversation JSON serves both the lookup by member here and the lookup by id
        // later.
        standIn.put("/platform/Message/GetConversationWithMemberV2/81/", conversation);
        standIn.put("/platform/Message/GetConversationThreadV3/500/1/", "{\"results\": [{\"messageId\": \"900\", \"conversationId\": \"500\","
                + " \"memberFromId\": \"81\", \"body\": \"See you at the tower\", \"dateSent\": \"2024-01-01T00:00:00Z\"}],"
                + " \"users\": " + users + ", \"query\": {\"currentPage\": 1}, \"hasMore\": false}");
        BnetGeneralUser author = new BnetGeneralUser();
        author.membershipId = "81";
        author.displayName = "Bo";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesDetailActivity.class).putExtra(MessagesDetailActivity.EXTRA_USER, author);
        Activity activity = Robolectric.buildActivity(MessagesDetailActivity.class, intent).setup().get();
        // The thread message appearing shows that both requests, the member lookup and thread page
        // 1, were made and rendered.
        OlderScreens.waitFor(() -> OlderWorld.texts(activity.getWindow().getDecorView()).contains("See you at the tower"));

        // a new message in this conversation, as the push service broadcasts it, reloads the conversation
        standIn.put("/platform/Message/GetConversationByIdV2/500/", conversation);
        // The broadcast carries the same extras the push service puts on a new-message
        // notification. Its affected id, 500, matches the shown conversation, which is what makes
        // the screen reload it. It is ordered with a null permission.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(NotificationReceiver.ACTION_TORRINO_MESSAGE_NOTIFICATION)
                .putExtra(GCMReceiver.EXTRA_NOTIFICATION_TYPE, BnetPushEventMessageType.PrivateBnetMessage.ordinal())
                .putExtra(GcmIntentService.EXTRA_NOTIFICATION_DETAIL, "Bo: are you there?").putExtra(GCMReceiver.EXTRA_NOTIFICATION_AFFECTED_ID, "500"), null);
        // The test waits both for the reload request and for the thread to still show its message
        // afterwards.
        OlderScreens.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/Message/GetConversationByIdV2/500/"))
                && OlderWorld.texts(activity.getWindow().getDecorView()).contains("See you at the tower"));

        ((EditText) activity.findViewById(R.id.messages_detail_reply_edittext)).setText("On my way");
        activity.findViewById(R.id.messages_detail_reply_send_button).performClick();
        OlderScreens.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Message/SaveMessageV3/")));
        // findFirst is enough here because the waitFor above already proved that at least one save
        // request exists.
        StandIn.Request save = standIn.requests().stream().filter(r -> r.path.endsWith("/Message/SaveMessageV3/")).findFirst().get();
        assertTrue(save.body, save.body.contains("\"On my way\"") && save.body.contains("\"500\""));
    }

    /**
     * A thread page delivered to a MessagesDetailFragmentState that has no activity must not count
     * as loaded. The next page request must ask for page 1 again, not page 2.
     */
    @Test
    public void olderConversationAsksAgainForAPageThatCameWhileNoActivityWasAttached() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "42", "Ana");
        BnetMessage message = new BnetMessage();
        message.messageId = "900";
        message.conversationId = "500";
        message.body = "See you at the tower";
        BnetMessageSearchResult page = new BnetMessageSearchResult();
        // The results are wrapped in a mutable ArrayList rather than the unmodifiable List.of, so
        // any change the state makes to the list does not throw.
        page.results = new ArrayList<>(List.of(message));
        page.query = new BnetPagedQuery();
        page.query.currentPage = 1;

        // the conversation's state gets its first page while it has no activity, which drops the messages
        MessagesDetailFragmentState state = new MessagesDetailFragmentState();
        // Calls the success callback directly with a request for conversation 500, page 1, as if
        // the network had answered while no activity was attached.
        state.onGetConversationThreadV3Success(new BnetServiceRequestMessage.GetConversationThreadV3("500", "1", "10"), page);

        // The application context is passed here only so the request can be sent; no activity is
        // attached.
        state.requestNextThreadPage(RuntimeEnvironment.getApplication(), "500");
        OlderScreens.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/Message/GetConversationThreadV3/")));
        // Exactly one thread request is allowed, for page 1. A request for page 2 would mean the
        // dropped page had been treated as shown.
        assertEquals(List.of("/platform/Message/GetConversationThreadV3/500/1/"), standIn.requests().stream()
                .map(r -> r.path).filter(path -> path.startsWith("/platform/Message/GetConversationThreadV3/")).collect(Collectors.toList()));
    }

    /** A push of a new private message (type 1) in a conversation, as the messaging service receives it. */
    private static RemoteMessage privateMessage(String conversationId) {
        // The conversation id goes in as affected_id. That is the value the test changes to tell
        // the open conversation (500) from another one (501).
        return new RemoteMessage.Builder("stand-in@push").addData("message", "1").addData("type", "1")
                .addData("detail", "Bo: are you there?").addData("affected_id", conversationId).build();
    }

    /** The conversation 500 (with Bo) open, as a tapped conversation row opens it. */
    private static Activity openConversation(StandIn standIn) {
        // Conversation 500 is served both by id and as its first thread page, since opening the
        // conversation asks for both.
        standIn.put("/platform/Message/GetConversationByIdV2/500/", "{\"detail\": " + DETAIL + ", \"participants\": "
                + PARTICIPANTS + ", \"users\": " + USERS + "}");
        standIn.put("/platform/Message/GetConversationThreadV3/500/1/", "{\"results\": [{\"messageId\": \"900\","
                + " \"conversationId\": \"500\", \"memberFromId\": \"81\", \"body\": \"See you at the tower\","
                + " \"dateSent\": \"2024-01-01T00:00:00Z\"}], \"users\": " + USERS + ", \"invitationDetails\": {}, \"hasMore\": false}");
        // the conversation screen binds the real-time event service
        RealTimeEvents.bindable();
        Application app = RuntimeEnvironment.getApplication();

        // the signed-in session has loaded its user, as it has by the time the drawer opens messages
        CurrentApp.waitFor(() -> BnetApp.get(app).loginSession().getUserComponent().getUserDetail() != null);
        // Opens the screen with the intent MessagesActivity builds for a conversation id, the same
        // one a tapped row uses.
        Activity activity = Robolectric.buildActivity(MessagesActivity.class,
                MessagesActivity.getIntentForConversation(RuntimeEnvironment.getApplication(), "500")).setup().get();
        // Returns only once the first message is on screen, so callers start from a loaded
        // conversation.
        Shown.text(activity, "See you at the tower");
        return activity;
    }
}
