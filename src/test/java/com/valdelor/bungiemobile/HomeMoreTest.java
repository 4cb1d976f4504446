package com.valdelor.bungiemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.fragments.AboutFragment;
import com.valdelor.bungiemobile.fragments.LoginWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More and About, reached from the sign-in screen's menu without signing in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreTest {

    @Test
    public void moreLeadsToAboutWithItsSupportAddressLinked() throws Exception {
        OldestApp.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OldestApp.idle();
        // No user is signed in, so the first screen is the sign-in web view.
        assertTrue(home.getCurrentFragment() instanceof LoginWebViewFragment);

        shadowOf(home).clickMenuItem(R.id.more_menu_item);
        OldestApp.idle();
        ListView more = home.findViewById(R.id.more_fragment_listview);
        // About is the fourth entry; the click passes that index as both position and id.
        assertEquals("About", more.getAdapter().getItem(3));
        more.performItemClick(null, 3, 3);
        OldestApp.idle();

        assertTrue(home.getCurrentFragment() instanceof AboutFragment);
        assertEquals("About", ((TextView) home.findViewById(R.id.actionbar_title_textview)).getText().toString());
        TextView support = home.findViewById(R.id.about_fragment_support_textview);
        // The address has to be a clickable span, so the test reads the URLSpans rather than the
        // plain text.
        URLSpan[] links = ((Spanned) support.getText()).getSpans(0, support.length(), URLSpan.class);
        assertEquals("mailto:support@torrino.net", links[0].getURL());
    }
}
