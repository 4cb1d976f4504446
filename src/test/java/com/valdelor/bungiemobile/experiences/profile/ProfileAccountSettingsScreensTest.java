package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile's older account settings screens against the stand-in: the avatar picker. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountSettingsScreensTest {
    private static final String USER = "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ikora\","
            + " \"profilePicture\": 7, \"profilePicturePath\": \"/img/avatar7.png\", \"profileTheme\": 2, \"profileThemeName\": \"dusk\"}}";

    @Test
    public void avatarPickerShowsTheAvatarsAndReturnsThePickedOne() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoNetUser/", USER);
        standIn.put("/platform/User/GetAvailableAvatars/", "{\"7\": \"/img/avatar7.png\", \"8\": \"/img/avatar8.png\"}");

        AvatarPickerActivity activity = Robolectric.buildActivity(AvatarPickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.AVATARPICKER_avatar_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_ID, -1));
        assertEquals("/img/avatar8.png", shadowOf(activity).getResultIntent().getStringExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_PATH));
    }
}
