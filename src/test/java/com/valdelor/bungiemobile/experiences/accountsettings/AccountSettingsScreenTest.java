package com.valdelor.bungiemobile.experiences.accountsettings;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account settings categories (AccountSettingsCategoriesActivity, as the More tab starts it): with the signed-in
 * user's membership data from the stand-in, the appearance and settings groups with their pages; signing out there; the about-me page's edit saved.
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

    @Test
    public void signsOutAfterTheConfirmation() {
        CurrentApp.startSignedIn();
        Activity activity = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class,
                AccountSettingsCategoriesActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        String signOut = activity.getString(R.string.ACCOUNTSETTINGS_category_sign_out);
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(signOut));

        View row = find(activity.getWindow().getDecorView(), signOut);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CurrentApp.idle();

        assertFalse(BnetApp.get(activity).loginSession().isSignedIn());
    }

    @Test
    public void savesTheEditedStatus() {
        StandIn standIn = CurrentApp.startSignedIn();
        Activity activity = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), AccountSettingsPage.AboutMe)).setup().get();
        CurrentApp.waitFor(() -> statusField(activity.getWindow().getDecorView()) != null);

        statusField(activity.getWindow().getDecorView()).setText("Back soon");
        shadowOf(activity).clickMenuItem(R.id.menu_account_settings_save);

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/User/UpdateUser")));
        assertTrue(standIn.requests().stream().filter(r -> r.path.startsWith("/platform/User/UpdateUser")).findFirst().get().body.contains("Back soon"));
    }

    /** The status field: the first edit field of a plain settings row (the name row has another layout). */
    private static EditText statusField(View view) {
        if (view instanceof EditText && view.isShown()) {
            for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
                if (up.getId() == R.id.ACCOUNTSETTINGS_details_name_group) return (EditText) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = statusField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
