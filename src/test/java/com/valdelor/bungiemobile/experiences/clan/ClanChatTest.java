package com.valdelor.bungiemobile.experiences.clan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clan chat, which the Clan tab opens for a clan with chat: its messages, and a message sent. */
@RunWith(RobolectricTestRunner.class)
public class ClanChatTest {
    private static final String THREAD = "/platform/Message/GetConversationThreadV3/700/1/";

    @Test
    public void showsTheChatAndSendsAMessage() {
        StandIn standIn = Clans.start(s -> {
            Clans.member(s, 2, "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"allowChat\": true, \"conversationId\": \"700\"}");
            s.put(THREAD, "{\"results\": [{\"messageId\": \"1001\", \"conversationId\": \"700\", \"memberFromId\": \"44\", \"body\": \"Hello clan\","
                    + " \"dateSent\": \"2026-12-01T00:00:00Z\"}], \"users\": {\"44\": {\"membershipId\": \"44\", \"displayName\": \"Rhea\"}}, \"hasMore\": false}");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RootActivity.class);
        RootActivity.decorateIntentNavItem(intent, NavigationItem.Clans);
        Activity activity = Robolectric.buildActivity(RootActivity.class, intent).setup().get();

        Shown.text(activity, "Hello clan");
        ((TextView) activity.findViewById(R.id.CLAN_CHAT_message)).setText("Hi all");
        activity.findViewById(R.id.CLAN_CHAT_send_button).performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Message/SaveMessageV4/")
                && r.body.contains("\"Hi all\"") && r.body.contains("\"700\"")));
        Shown.text(activity, "Hi all");
        assertTrue(standIn.get(THREAD).toString().contains("Hi all"));
    }
}
