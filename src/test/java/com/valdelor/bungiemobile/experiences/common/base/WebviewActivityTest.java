package com.valdelor.bungiemobile.experiences.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The older screens' base activity (a support-library AppCompatActivity) started as Android starts
 * an older screen: WebviewActivity, with its launch extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private static final String URL = "http://127.0.0.1:8/About/Privacy";

    @Test
    public void showsTheExtrasPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra(WebviewActivity.EXTRA_TITLE, "Privacy")
                .putExtra(WebviewActivity.EXTRA_INITIAL_URL, URL);
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        WebviewActivity activity = controller.get();

        // The support library's action bar, in a decor made of support widgets.
        Toolbar actionBar = activity.findViewById(R.id.action_bar);
        assertEquals("Privacy", actionBar.getTitle().toString());
        assertTrue(activity.getActionbarHandler() != null);

        Fragment content = activity.getContentFragment();
        assertTrue(content instanceof WebViewFragment);
        assertEquals(URL, shadowOf(content.getView().<android.webkit.WebView>findViewById(R.id.webfragment_webview)).getLastLoadedUrl());

        // Up, with no parent activity in the manifest, closes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
