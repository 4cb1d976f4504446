/*
 * Web view screen for a news article, started with a content id that the Dart library injects into
 * m_articleId when the extras are parsed. The fragment it creates loads the initial URL after
 * TorrinoNetSettings turns it into its final form. No fragment is made when there is no URL.
 */
package com.valdelor.bungiemobile.experiences.news.newsarticle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.f2prateek.dart.Dart;

public class NewsArticleActivity extends WebviewActivity {
    String m_articleId;

    /**
     * Opens the article with the given content id (the extra that parseExtras reads into m_articleId).
     */
    public static void startActivity(final String articleId, final Context context) {
        final Intent intent = new Intent(context, NewsArticleActivity.class);
        intent.putExtra("EXTRA_CONTENT_ID", articleId);
        context.startActivity(intent);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.profile_activity;
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) { /* add anything required to get back to the current activity */ }

    @Override
    protected Fragment createWebViewFragment(String initialURL, boolean keepInternal) {
        // The keepInternal argument is not passed on; true is given instead, and a null URL yields
        // a null fragment.
        return (null != initialURL) ? DeprecatedWebViewFragment.newInstance(TorrinoNetSettings.getFinalUrl(initialURL, this), true) : null;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The superclass handles the extras first, then Dart fills m_articleId from the same
        // bundle through the injector class.
        super.parseExtras(extras);
        Dart.inject(this, extras);
    }
}
