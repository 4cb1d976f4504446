package com.valdelor.bungiemobile.experiences.accountsettings;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.bungiemobile.R;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account settings categories (AccountSettingsCategoriesActivity, as the More tab starts it): with the signed-in
 * user's membership data from the stand-in, the appearance and settings groups with their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreenTest {
    @Test
    public void listsTheSettingsPagesOfTheSignedInUser() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [],"
                + " \"torrinoNetUser\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");

        Activity activity = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class,
                AccountSettingsCategoriesActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        String aboutMe = activity.getString(R.string.ACCOUNTSETTINGS_category_about_me);
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(aboutMe));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.ACCOUNTSETTINGS_group_title_appearance)));
    }
}
