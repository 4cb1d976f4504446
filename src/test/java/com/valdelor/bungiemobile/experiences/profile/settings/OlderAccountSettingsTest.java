/*
 * Drives the account settings categories list, the About Me page and the avatar picker under
 * Robolectric, each after OlderScreens.start and SignedIn.as for member 4611 named Ikora. Each
 * test uses waitFor until text or adapter content has arrived, then acts as a user would: it hands
 * an avatar to the categories screen, edits the name field and picks the save menu item, or taps a
 * grid cell. Saves are checked by finding the UpdateUser request the StandIn recorded and matching
 * fragments of its JSON body. The picker is checked through its result code and the extras its
 * static getters read back.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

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

import org.robolectric.RuntimeEnvironment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.testing.StandIn;

import java.util.AbstractMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older account settings screens, started as their callers start them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountSettingsTest {
    /** The list shows the user's settings categories; an avatar picked in the picker is saved to the server. */
    @Test
    public void categoriesListTheSettingsAndSaveAPickedAvatar() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");

        // setup() runs the activity through create, start and resume, so its content frame exists
        // when it is looked up next.
        AccountSettingsCategoriesActivity activity = Robolectric.buildActivity(AccountSettingsCategoriesActivity.class).setup().get();
        View content = activity.findViewById(R.id.content_frame);
        // The email category's label is read from resources rather than written out, and waiting
        // for it means the categories have loaded before an avatar is picked.
        waitFor(() -> texts(content).contains(activity.getString(R.string.ACCOUNTSETTINGS_category_email)));

        // Calls the categories screen's callback directly with the pair (7, its image path),
        // skipping the picker screen itself.
        activity.onAvatarPicked(new AbstractMap.SimpleEntry<>(7, "/img/avatars/7.jpg"));
        // The save can arrive after the call returns, so the test waits until the StandIn has
        // recorded an UpdateUser request before reading it.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/User/UpdateUser/")));
        StandIn.Request save = standIn.requests().stream().filter(r -> r.path.equals("/platform/User/UpdateUser/")).findFirst().get();
        // The body is also the assertion message, so a failure prints what was sent; the fragment
        // requires profilePicture to be the bare number 7.
        assertTrue(save.body, save.body.contains("\"profilePicture\":7"));
    }

    /** The About Me page shows the user's name; an edit saved from the menu reaches the server. */
    @Test
    public void aboutMePageShowsTheUserAndSavesAnEdit() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");

        // createIntent picks which settings page opens through the AccountSettingsPage value.
        Intent intent = AccountSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), AccountSettingsPage.AboutMe);
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.content_frame);
        waitFor(() -> texts(content).contains("Ikora"));

        EditText name = null;
        // Keeps the EditText whose current text is exactly Ikora; if several match, the last one
        // in tree order wins.
        for (EditText field : editTexts(content)) if (field.getText().toString().equals("Ikora")) name = field;
        name.setText("Ikora Rey");
        // The save action is an options menu item, so the shadow clicks it by id rather than by
        // view.
        shadowOf(activity).clickMenuItem(R.id.STEAM_save);
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/User/UpdateUser/")));
        StandIn.Request save = standIn.requests().stream().filter(r -> r.path.equals("/platform/User/UpdateUser/")).findFirst().get();
        assertTrue(save.body, save.body.contains("\"displayName\":\"Ikora Rey\""));
    }

    /** The picker shows the server's avatars and hands the tapped one back. */
    @Test
    public void avatarPickerShowsTheAvatarsAndReturnsThePickedOne() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        // Sets the current profilePicture to 3, one of the two avatars offered below, which leaves
        // 7 as the other choice.
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ikora\", \"profilePicture\": 3}}");
        standIn.put("/platform/User/GetAvailableAvatars/", "{\"3\": \"/img/avatars/3.jpg\", \"7\": \"/img/avatars/7.jpg\"}");

        AvatarPickerActivity activity = Robolectric.buildActivity(AvatarPickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.avatar_grid);
        // The adapter may be absent or partly filled at first, so the wait checks both that it
        // exists and that it holds both avatars.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Grid order is not assumed: if item 0's string form starts with 7 it is tapped, otherwise
        // item 1; a grid listing 3 first gives position 1.
        int position = grid.getAdapter().getItem(0).toString().startsWith("7") ? 0 : 1;
        grid.performItemClick(null, position, position);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, AvatarPickerActivity.getAvatarId(shadowOf(activity).getResultIntent()));
        assertEquals("/img/avatars/7.jpg", AvatarPickerActivity.getAvatarPath(shadowOf(activity).getResultIntent()));
    }

    /**
     * Walks the view tree depth-first and collects every EditText in pre-order; returns an empty
     * list when there is none.
     */
    private static java.util.List<EditText> editTexts(View view) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(editTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
