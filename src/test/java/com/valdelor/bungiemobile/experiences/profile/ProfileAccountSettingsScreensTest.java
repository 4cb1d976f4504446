/*
 * Tests run the older account settings activities after OlderScreens.start, SignedIn.as and canned
 * StandIn replies for the user and the page's data. They drive each screen as a user would, by
 * clicking grid or list items, typing into EditTexts and clicking the save menu item. Every save
 * is checked by polling standIn.requests() for a request to the expected path whose body holds a
 * compact JSON fragment. The helpers tapRowAndSave and clickRowOf share the open, tap and save
 * steps of the checkbox pages. Every test after the avatar picker ends by taking its controller
 * through pause, stop and destroy.
 */
package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.profile.accountsettings.AccountSettingsPages;
import com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The profile's older account settings screens against the stand-in, started as their callers start them: the
 * categories (an avatar picked there is saved to the user), a settings page (AccountSettingsActivity with the page id
 * the categories put in), the avatar picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountSettingsScreensTest {
    /**
     * The user starts with avatar 7, so the later save carrying 8 can only come from the pick.
     */
    private static final String USER = "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ikora\","
            + " \"profilePicture\": 7, \"profilePicturePath\": \"/img/avatar7.png\", \"profileTheme\": 2, \"profileThemeName\": \"dusk\"}}";

    @Test
    public void avatarPickerShowsTheAvatarsAndReturnsThePickedOne() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoNetUser/", USER);
        // The reply maps avatar ids to paths. The test expects position 1 of the grid to be avatar
        // 8, so the picker must keep 7 before 8.
        standIn.put("/platform/User/GetAvailableAvatars/", "{\"7\": \"/img/avatar7.png\", \"8\": \"/img/avatar8.png\"}");

        AvatarPickerActivity activity = Robolectric.buildActivity(AvatarPickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.AVATARPICKER_avatar_grid);
        // The adapter is set after an asynchronous load, so the test waits for both avatars before
        // clicking.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The click passes position 1 and id 1, yet the result must carry avatar id 8, so the
        // picker cannot be returning the id argument as the avatar id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        // The default of -1 on the next line makes a missing avatar id extra fail instead of
        // passing by chance.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_ID, -1));
        assertEquals("/img/avatar8.png", shadowOf(activity).getResultIntent().getStringExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_PATH));
    }

    @Test
    public void categoriesListTheSettingsAndSaveTheAvatarPickedThere() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoNetUser/", USER);
        // the signed-in user's details loaded, as after signing in (the list shows the user's avatar and theme)
        waitFor(() -> BnetApp.userProvider().getUserDetail() != null);

        ActivityController<AccountSettingsCategoriesActivity> controller = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class).setup();
        AccountSettingsCategoriesActivity activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        // The row titles come from string resources, so the match holds in whatever locale the
        // test runs.
        String avatar = activity.getString(R.string.ACCOUNTSETTINGS_category_avatar);
        // Rows appear after the user data loads, so the test waits for both the avatar and the
        // email categories.
        waitFor(() -> texts(list).contains(avatar) && texts(list).contains(activity.getString(R.string.ACCOUNTSETTINGS_category_email)));

        // the avatar row starts the picker for its result, which comes back with the avatar picked
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by their m_title on the adapter rather than by a view. The click
            // passes a null view, and the loop keeps going, so every matching entry is clicked.
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AccountSettingsCategoriesAdapter.SettingsMenuEntry && avatar.equals(((AccountSettingsCategoriesAdapter.SettingsMenuEntry) item).m_title)) {
                list.performItemClick(null, i, i);
            }
        }
        // The avatar row must start the picker for a result; receiveResult then feeds the result
        // back to the activity for that same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AvatarPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_ID, 8).putExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_PATH, "/img/avatar8.png"));

        // The save is sent asynchronously, so the test polls the recorded requests, then takes the
        // first UpdateUser request and checks its body.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/User/UpdateUser/")));
        StandIn.Request save = standIn.requests().stream().filter(r -> r.path.equals("/platform/User/UpdateUser/")).findFirst().get();
        // The body is matched as compact JSON with no spaces, and the message prints the whole
        // body on failure.
        assertTrue(save.body, save.body.contains("\"profilePicture\":8"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aboutMePageShowsTheUserAndSavesAnEdit() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoNetUser/", USER);
        waitFor(() -> BnetApp.userProvider().getUserDetail() != null);

        // This is the page id the categories put in when they open the about me page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity.class)
                .putExtra(AccountSettingsActivity.EXTRA_SETTINGS_ID, AccountSettingsPages.SETTINGS_ABOUTME);
        ActivityController<AccountSettingsActivity> controller = Robolectric.buildActivity(AccountSettingsActivity.class, intent).setup();
        AccountSettingsActivity activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        // The display name appears in the list only once the page has loaded the user's details.
        waitFor(() -> texts(list).contains("Ikora"));

        // Only fields holding the current display name are edited, so the save must carry the
        // changed name and not another field's text.
        for (EditText field : editTexts(list)) if (field.getText().toString().equals("Ikora")) field.setText("Ikora Rey");
        // Clicking the save menu item goes through the activity's options-item handling, as a tap
        // on the action bar would.
        shadowOf(activity).clickMenuItem(R.id.menu_account_settings_save);

        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/User/UpdateUser/")));
        StandIn.Request save = standIn.requests().stream().filter(r -> r.path.equals("/platform/User/UpdateUser/")).findFirst().get();
        assertTrue(save.body, save.body.contains("\"displayName\":\"Ikora Rey\""));
        // off the event bus, which later tests share
        controller.pause().stop().destroy();
    }

    @Test
    public void codeRedemptionPageListsTheOffersOnceAfterAClaim() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoNetUser/", USER);
        // The history starts with two offers, and a claim replies with the name of the offer
        // claimed.
        standIn.put("/platform/Tokens/OfferHistory/", "[{\"OfferKey\": \"k1\", \"OfferDisplayName\": \"Ghost Shell\"}, {\"OfferKey\": \"k2\", \"OfferDisplayName\": \"Emblem\"}]");
        standIn.put("/platform/Tokens/Claim/", "{\"OfferName\": \"Sparrow\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity.class)
                .putExtra(AccountSettingsActivity.EXTRA_SETTINGS_ID, AccountSettingsPages.SETTINGS_CODE_REDEMPTION);
        ActivityController<AccountSettingsActivity> controller = Robolectric.buildActivity(AccountSettingsActivity.class, intent).setup();
        AccountSettingsActivity activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        waitFor(() -> texts(list).contains("Ghost Shell") && texts(list).contains("Emblem"));

        // a claim refetches the history, which now holds the claimed offer too
        standIn.put("/platform/Tokens/OfferHistory/", "[{\"OfferKey\": \"k1\", \"OfferDisplayName\": \"Ghost Shell\"}, {\"OfferKey\": \"k2\", \"OfferDisplayName\": \"Emblem\"}, {\"OfferKey\": \"k3\", \"OfferDisplayName\": \"Sparrow\"}]");
        // The test takes the first EditText in the list as the code field.
        editTexts(list).get(0).setText("ABC");
        shadowOf(activity).clickMenuItem(R.id.menu_account_settings_save);
        // Sparrow shows only after the claim has been sent and the history fetched again from the
        // new reply.
        waitFor(() -> texts(list).contains("Sparrow"));
        // The claim body is the code as a JSON string literal, quotes included.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/Tokens/Claim/") && r.body.equals("\"ABC\"")));
        // Each offer must show exactly once. A refetch that appended to the old rows would show
        // Ghost Shell and Emblem twice, giving a count of 2.
        for (String offer : new String[] {"Ghost Shell", "Emblem", "Sparrow"}) assertEquals(offer, 1, texts(list).stream().filter(offer::equals).count());
        controller.pause().stop().destroy();
    }

    @Test
    public void emailPageSavesTheToggledContactCheckbox() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        // The email usage starts at "31"; after the contact checkbox is tapped, the save must
        // carry "0".
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ikora\"}, \"email\": \"ikora@tower.example\", \"emailUsage\": \"31\"}");
        waitFor(() -> BnetApp.userProvider().getUserDetail() != null);

        // The title comes from a string resource, so the row is found in whatever locale the test
        // runs.
        tapRowAndSave(standIn, AccountSettingsPages.SETTINGS_EMAIL, RuntimeEnvironment.getApplication().getString(R.string.ACCOUNTSETTINGS_email_contact_title),
                "/platform/User/UpdateUser/", "\"emailUsage\":\"0\"");
    }

    @Test
    public void privacyPageSavesTheToggledActivitiesCheckbox() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        // The user starts with showActivity true, so a tap on the activities row must save false.
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ikora\", \"showActivity\": true}}");
        waitFor(() -> BnetApp.userProvider().getUserDetail() != null);

        tapRowAndSave(standIn, AccountSettingsPages.SETTINGS_PRIVACY, RuntimeEnvironment.getApplication().getString(R.string.ACCOUNTSETTINGS_privacy_activities_title),
                "/platform/User/UpdateUser/", "\"showActivity\":false");
    }

    @Test
    public void notificationsPageSavesAToggledPush() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        // Friend requests starts with method "1"; after its row is tapped, the update must carry
        // notifyEmail and notifyMobile both true for type "2".
        standIn.put("/platform/User/GetNotificationSettings/", "[{\"notificationType\": \"1\", \"displayName\": \"Messages\", \"settingDescription\": \"A new message\", \"notificationMethod\": \"3\"},"
                + " {\"notificationType\": \"2\", \"displayName\": \"Friend requests\", \"settingDescription\": \"A friend request\", \"notificationMethod\": \"1\"}]");

        tapRowAndSave(standIn, AccountSettingsPages.SETTINGS_NOTIFICATIONS, "Friend requests",
                "/platform/User/Notification/Update/", "{\"notificationType\":\"2\",\"notifyEmail\":true,\"notifyMobile\":true");
    }

    /** Opens the page as the categories open it, taps the checkbox row that shows the title and saves: the save reaches the path with the text. */
    private static void tapRowAndSave(StandIn standIn, String page, String title, String path, String saved) {
        // The page id goes in the same extra the categories use, so each page is opened as a user
        // reaches it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity.class)
                .putExtra(AccountSettingsActivity.EXTRA_SETTINGS_ID, page);
        ActivityController<AccountSettingsActivity> controller = Robolectric.buildActivity(AccountSettingsActivity.class, intent).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        // The test waits for the row's title, because the page fills its list after loading.
        waitFor(() -> texts(list).contains(title));

        clickRowOf(list, title);
        shadowOf(controller.get()).clickMenuItem(R.id.menu_account_settings_save);
        // The check passes only when a single request has both the path and the expected fragment;
        // no assertion follows, so this wait is the test's check.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals(path) && r.body.contains(saved)));
        // The page is torn down here, since the calling tests do not keep the controller.
        controller.pause().stop().destroy();
    }

    private static void clickRowOf(ListView list, String text) {
        // Only the children currently laid out are searched, so a row scrolled out of view is not
        // found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // The child index is turned into an adapter position by adding the first visible
                // position; for example, a first visible position of 3 and child 2 give position
                // 5.
                int position = list.getFirstVisiblePosition() + i;
                // The item id is taken from the list for that position, as a real tap would pass
                // it.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Walks the tree depth first and returns every EditText in child order, nested groups
     * included; an empty list means no field was found.
     */
    private static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(editTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
