package com.valdelor.bungiemobile.experiences.accountsettings;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.detail.AwaHistoryRecordActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker.ThemePickerActivity;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The account settings categories (AccountSettingsCategoriesActivity, as the More tab starts it): with the signed-in
 * user's membership data from the stand-in, the appearance and settings groups with their pages; signing out there; the about-me page's edit saved;
 * an avatar and a theme picked (AvatarPickerActivity, ThemePickerActivity) and saved to the user; the app action
 * history (AWA) of the first account, a record's details (AwaHistoryRecordActivity); an age-restricted account's email
 * page (RestrictedFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreenTest {
    /** The test's requests end while its app is up (the class's tests share a process). */
    @After
    public void settle() {
        CurrentApp.settle();
    }

    @Test
    public void listsTheSettingsPagesOfTheSignedInUser() {
        startWithMemberships();
        Activity activity = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class,
                AccountSettingsCategoriesActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        String aboutMe = activity.getString(R.string.ACCOUNTSETTINGS_category_about_me);
        // Polls until the About me row is shown; only then is the appearance group title checked,
        // so a slow load does not fail the assertion.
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

        // find gives the view showing the text; the loop climbs its parents to the first view with
        // a click listener, the row that reacts to a tap.
        View row = find(activity.getWindow().getDecorView(), signOut);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The row opens a confirmation dialog; its positive button confirms, and idle lets the
        // sign-out finish before the session is checked.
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
        // The field is built after a load, so the test waits until statusField finds it.
        CurrentApp.waitFor(() -> statusField(activity.getWindow().getDecorView()) != null);

        statusField(activity.getWindow().getDecorView()).setText("Back soon");
        // clickMenuItem calls the activity's menu handler with the save item's id.
        shadowOf(activity).clickMenuItem(R.id.menu_account_settings_save);

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/User/UpdateUser")));
        // The first UpdateUser request must carry the typed text in its body.
        assertTrue(standIn.requests().stream().filter(r -> r.path.startsWith("/platform/User/UpdateUser")).findFirst().get().body.contains("Back soon"));
    }

    @Test
    public void savesThePushSettingOfANotificationWithoutAMethod() {
        StandIn standIn = CurrentApp.startSignedIn();
        // One notification setting with possibleMethods 2 and no chosen method.
        standIn.put("/platform/User/GetNotificationSettings/", "[{\"notificationType\": \"1\", \"displayName\": \"Messages\", \"possibleMethods\": 2}]");
        Activity activity = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), AccountSettingsPage.Notifications)).setup().get();
        Shown.text(activity, "Messages");

        shadowOf(activity).clickMenuItem(R.id.menu_account_settings_save);

        // The test passes once saving sends a Notification/Update request; its body is not
        // checked.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/User/Notification/Update")));
    }

    @Test
    public void picksAnAvatarAndSavesItAsTheProfilePicture() {
        StandIn standIn = startWithMemberships();
        // A single avatar with id 7, which the save must send as "profilePicture":7.
        standIn.put("/platform/User/GetAvailableAvatars/", "{\"7\": \"/img/avatar7.png\"}");
        Activity settings = openSettings();

        Activity picker = openPicker(settings, R.string.ACCOUNTSETTINGS_category_avatar, AvatarPickerActivity.class);
        RecyclerView avatars = picker.findViewById(R.id.COMMON_LIST_FRAGMENT_list_view);
        // the row after the avatars' header, once the section has loaded the avatar and the list has laid it out
        BaseLoadableSectionedAdapter adapter = (BaseLoadableSectionedAdapter) avatars.getAdapter();
        // Each pass advances the main looper by 16 ms so pending frames lay out the list; it stops
        // when section 0 has finished loading with exactly one item, no adapter updates are
        // pending and position 1 has a view holder.
        CurrentApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return !adapter.isSectionLoading(0) && adapter.getCount(0) == 1 && !avatars.hasPendingAdapterUpdates()
                    && avatars.findViewHolderForAdapterPosition(1) != null;
        });
        // Position 0 is the section's header, so position 1 is the one avatar.
        avatars.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertSaved(standIn, settings, picker, "\"profilePicture\":7");
    }

    @Test
    public void picksAThemeAndSavesIt() {
        StandIn standIn = startWithMemberships();
        // Replaces the user answer written by startWithMemberships with one whose profileTheme is
        // 1, so picking theme 4 differs from the stored theme.
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\","
                + " \"displayName\": \"Ana\", \"profileTheme\": 1}}");
        standIn.put("/platform/User/GetAvailableThemes/", "[{\"userThemeId\": 4, \"userThemeName\": \"Dusk\"}]");
        Activity settings = openSettings();
        // its answer reached the sign-in's user data
        CurrentApp.waitFor(() -> BnetApp.get(settings).loginSession().getUserComponent().getUserDetail() != null);

        Activity picker = openPicker(settings, R.string.ACCOUNTSETTINGS_category_theme, ThemePickerActivity.class);
        ListView themes = picker.findViewById(R.id.THEMEPICKER_theme_list);
        CurrentApp.waitFor(() -> themes.getCount() == 1);
        // performItemClick with the adapter's view for position 0 stands in for a tap on the only
        // theme row.
        themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 0);

        assertSaved(standIn, settings, picker, "\"profileTheme\":4");
    }

    @Test
    public void listsTheAppActionHistoryOfTheFirstAccountAndOpensARecord() {
        StandIn standIn = startWithMemberships();
        // One linked account, type 3 and id 9; the history below is answered only at /User/3/9/,
        // so it loads only if that first account's type and id are used.
        standIn.put("/platform/Destiny2/254/Profile/" + CurrentApp.MEMBERSHIP_ID + "/LinkedProfiles/", "{\"profiles\": [{\"membershipType\": 3,"
                + " \"membershipId\": \"9\", \"displayName\": \"Ana\", \"dateLastPlayed\": \"2026-12-01T00:00:00Z\"}]}");
        // A single record with hasMore false, so the list has no further page to ask for.
        standIn.put("/platform/Activity/User/3/9/Activities/DestinyItem/", "{\"results\": [{\"activityId\": \"1\", \"details\":"
                + " {\"activityDescription\": \"Moved to the vault\", \"itemSummary\": {\"name\": \"Ace\"},"
                + " \"creationDate\": \"2026-12-14T10:00:00Z\"}, \"application\": {\"name\": \"Companion\"}}], \"hasMore\": false}");

        Activity activity = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), AccountSettingsPage.AppActionHistory)).setup().get();

        Shown.text(activity, "Ace");
        // a record opens its details
        Shown.row(Shown.text(activity, "Moved to the vault")).performClick();
        // The intent the record's row started is given to a new AwaHistoryRecordActivity, whose
        // details must show the record's application name.
        Activity record = Robolectric.buildActivity(AwaHistoryRecordActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Shown.text(record, "Companion");
    }

    @Test
    public void anAgeRestrictedAccountsEmailPageShowsTheRestrictedScreen() {
        // the server answers that the account may not act as an adult's (its permission NotAChild is false)
        StandIn standIn = StandIn.start();
        // Written before startWithMemberships restarts the app, so its first permission check
        // already gets false.
        standIn.put("/platform/CompanionPermission/22/", "false");
        startWithMemberships(standIn);
        // The email page is opened only after the user component reports the restriction, so the
        // page sees it at creation.
        CurrentApp.waitFor(() -> BnetApp.get(RuntimeEnvironment.getApplication()).loginSession().getUserComponent().shouldAgeRestrict());

        Activity activity = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), AccountSettingsPage.Email)).setup().get();

        Shown.text(activity, activity.getString(R.string.DISABLED_restricted_explanation));
    }

    /**
     * The signed-in user's memberships written before the app's start, as a server holds them: signing in asks for
     * them at once, and an answer without them (written too late) would stand until a refresh.
     */
    private static StandIn startWithMemberships() {
        return startWithMemberships(StandIn.start());
    }

    /**
     * Writes the user, the current memberships and the memberships by id, each with the same
     * membership id and name, then stores the sign-in and restarts so the app's first requests
     * meet these answers.
     */
    private static StandIn startWithMemberships(StandIn standIn) {
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        standIn.put("/platform/User/GetMembershipsForCurrentUser/", "{\"destinyMemberships\": [], \"torrinoNetUser\": "
                + "{\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        standIn.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [],"
                + " \"torrinoNetUser\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        CurrentApp.storeSignIn();
        CurrentApp.restart();
        return standIn;
    }

    private static Activity openSettings() {
        Activity settings = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class,
                AccountSettingsCategoriesActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        String aboutMe = settings.getString(R.string.ACCOUNTSETTINGS_category_about_me);
        CurrentApp.waitFor(() -> texts(settings.getWindow().getDecorView()).contains(aboutMe));
        return settings;
    }

    /** Taps the settings row of this name and starts the picker it asks for, as Android would. */
    private static Activity openPicker(Activity settings, int category, Class<? extends Activity> pickerClass) {
        String name = settings.getString(category);
        // Rows can appear after setup, so this polls until the named row exists.
        CurrentApp.waitFor(() -> find(settings.getWindow().getDecorView(), name) != null);
        View row = find(settings.getWindow().getDecorView(), name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The picker is built from the intent the settings started for a result, not started by
        // Android.
        Intent forResult = shadowOf(settings).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(pickerClass, forResult).setup().get();
    }

    /** The picker's result goes back to the settings, which save it to the user. */
    private static void assertSaved(StandIn standIn, Activity settings, Activity picker, String field) {
        // A pick must finish the picker.
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result intent to the settings with RESULT_OK, matched
        // by the intent it was started with.
        shadowOf(settings).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/User/UpdateUser")));
        // The first UpdateUser body must contain the field, e.g. "\"profileTheme\":4".
        assertTrue(standIn.requests().stream().filter(r -> r.path.startsWith("/platform/User/UpdateUser")).findFirst().get().body.contains(field));
    }

    /** The status field: the first edit field of a plain settings row (the name row has another layout). */
    private static EditText statusField(View view) {
        // An EditText counts only if it is shown and some ancestor has the name group's id.
        if (view instanceof EditText && view.isShown()) {
            for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
                if (up.getId() == R.id.ACCOUNTSETTINGS_details_name_group) return (EditText) view;
            }
        }
        // Depth-first in child order, so the first matching field in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = statusField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // null when nothing matches yet; callers poll until a field is found.
        return null;
    }
}
