package com.valdelor.bungiemobile.experiences.accountsettings;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.bungiemobile.R;
import com.valdelor.testing.CurrentApp;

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
        CurrentApp.startSignedIn();

        Activity activity = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class,
                AccountSettingsCategoriesActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        String aboutMe = activity.getString(R.string.ACCOUNTSETTINGS_category_about_me);
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(aboutMe));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.ACCOUNTSETTINGS_group_title_appearance)));
    }
}
