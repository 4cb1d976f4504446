package com.valdelor.bungiemobile.experiences.profile.settings;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker.ThemePickerActivity;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemePickerActivityTest {
    @Test
    public void listsTheThemesAndReturnsThePickedOne() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetAvailableThemes/",
                "[{\"userThemeId\": 1, \"userThemeName\": \"dusk\"}, {\"userThemeId\": 2, \"userThemeName\": \"dawn\"}]");

        ThemePickerActivity activity = Robolectric.buildActivity(ThemePickerActivity.class).setup().get();
        waitFor(() -> {
            ListView list = activity.findViewById(R.id.theme_picker_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        ListView list = activity.findViewById(R.id.theme_picker_list);
        list.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, ThemePickerActivity.getThemeId(shadowOf(activity).getResultIntent()));
        assertEquals("/img/UserThemes/dawn/header.jpg", ThemePickerActivity.getThemePath(shadowOf(activity).getResultIntent()));
    }
}
