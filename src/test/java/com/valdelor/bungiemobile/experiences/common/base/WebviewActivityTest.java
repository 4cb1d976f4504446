package com.valdelor.bungiemobile.experiences.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment;
import com.valdelor.bungiemobile.experiences.notifications.NotificationsActivity;
import com.valdelor.bungiemobile.experiences.notifications.reportcontext.ReportContextActivity;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

/**
 * The older screens' base activity (a support-library AppCompatActivity) started as Android starts
 * an older screen: WebviewActivity, with its launch extras. The current app's web view
 * (common.base.fragments.webview.WebviewActivity) as a ban notification's report opens it.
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

    /**
     * A device's web view given no saved state to restore returns null and restores nothing (the current app's web
     * view fragment hands it its null state on a first start); Robolectric 4.18's shadow throws.
     */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        @Implementation
        @Override
        protected WebBackForwardList restoreState(Bundle inState) {
            return inState == null ? null : super.restoreState(inState);
        }
    }

    @Test
    @Config(shadows = DeviceWebView.class)
    public void theCurrentAppsWebViewLoadsTheCodeOfConductFromABanReport() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Notification/GetRecent/", "{\"notifications\": [{\"notificationType\": 12, \"relatedEntityType\": 5,"
                + " \"relatedItemId\": \"900\", \"relatedItemDetail\": \"You were banned\", \"createdDate\": \"2026-12-14T10:00:00Z\"}]}");
        standIn.put("/platform/Ignore/ReportContext/900/", "{\"subject\": \"Rude post\"}");
        Activity list = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        View row = Shown.text(list, "You were banned");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity report = Robolectric.buildActivity(ReportContextActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Shown.text(report, "Rude post");

        report.findViewById(R.id.REPORT_CONTEXT_code_button).performClick();
        Intent opened = shadowOf(report).getNextStartedActivity();
        com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity web = Robolectric.buildActivity(
                com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity.class, opened).setup().get();

        // the site's page of the user's locale, at the stand-in
        WebView page = ((DeprecatedWebViewFragment) web.getContentFragment()).getWebView();
        assertEquals(TorrinoNetSettings.getBaseURLString(web) + "/en/View/conduct", shadowOf(page).getLastLoadedUrl());
    }
}
