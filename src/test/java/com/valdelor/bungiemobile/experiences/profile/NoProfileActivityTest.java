/*
 * Builds NoProfileActivity from an intent carrying a BnetFriend under EXTRA_FRIEND, then checks
 * the name and status views the friend fills. Clicking the invite button starts a chooser, and the
 * test unwraps the send intent nested inside it to compare its text with the invite string
 * resource.
 */
package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoProfileActivityTest {
    @Test
    public void showsTheFriendAndSendsAnInvite() {
        OlderScreens.start();
        BnetFriend friend = new BnetFriend();
        friend.platformUserInfo = new BnetUserInfoCard();
        friend.platformUserInfo.displayName = "Cayde";
        // The Idle status is expected to show as the text "Idle" in the status view.
        friend.onlineStatus = BnetFriendOnlineStatus.Idle;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoProfileActivity.class).putExtra(NoProfileActivity.EXTRA_FRIEND, friend);

        NoProfileActivity activity = Robolectric.buildActivity(NoProfileActivity.class, intent).setup().get();
        // The view with id NAME may not exist yet when setup returns, so the test waits until
        // findViewById finds it before reading it.
        waitFor(() -> activity.findViewById(R.id.NAME) != null);
        assertEquals("Cayde", ((TextView) activity.findViewById(R.id.NAME)).getText().toString());
        assertEquals("Idle", ((TextView) activity.findViewById(R.id.STATUS)).getText().toString());

        activity.findViewById(R.id.INVITE_TO_DESTINY).performClick();
        // The invite starts a chooser rather than the send itself; the real send intent travels in
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.NO_PROFILE_invite_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
