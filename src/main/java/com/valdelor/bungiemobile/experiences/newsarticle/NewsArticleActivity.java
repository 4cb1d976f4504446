/*
 * Shows one news article in a web view by building a NewsArticleFragment from the launching
 * intent. A VIEW intent supplies the article id as a URI query parameter, and any other intent
 * supplies a serialized content item or an id as extras. parseExtras also injects the same extras
 * into fields through Dart. Comment clicks reported by the fragment are passed to the default
 * comments screen. Up navigation is marked as going to the News item.
 */
package com.valdelor.bungiemobile.experiences.newsarticle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;

import org.apache.commons.lang3.StringUtils;

public class NewsArticleActivity extends WebviewActivity implements NewsArticleFragment.CommentsClickListener
{
    @Override
    protected void parseExtras(Bundle extras) {
        super.parseExtras(extras);

        // Fills m_articleId and m_article from the extras, while createWebViewFragment reads the
        // intent itself rather than these fields.
        Dart.inject(this, extras);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.app_view_root;
    }

    @Override
    protected Fragment createWebViewFragment(String sourceUrl, boolean isTransparent) {

        String articleId = null;
        BnetContentItemPublicContract contentItem = null;

        Intent currentIntent = this.getIntent();
        if (currentIntent != null) {
            if (Intent.ACTION_VIEW.equals(currentIntent.getAction())) {
                Uri data = currentIntent.getData();
                if (data != null) {
                    // "aid" is tried first, and "id" is used only when "aid" is absent or empty;
                    // for example, a URI carrying only id=123 yields "123".
                    articleId = Utilities.getQueryParameterIgnoreCase(data, PARAM_ARTICLE_ID);
                    if (StringUtils.isEmpty(articleId)) {
                        articleId = Utilities.getQueryParameterIgnoreCase(data, PARAM_ID);
                    }
                }
            }
            else {
                Bundle args = currentIntent.getExtras();
                if (args != null) {
                    contentItem = (BnetContentItemPublicContract) args.getSerializable(EXTRA_CONTENT_ITEM);
                    articleId = args.getString(EXTRA_CONTENT_ID);
                }
            }
        }

        NewsArticleFragment newsArticleFragment = null;
        // A content item wins when both are present. Any non-null id, even an empty one, takes the
        // id path. With neither, this returns null.
        if (contentItem != null) {
            newsArticleFragment = NewsArticleFragment.newInstance(this, contentItem);
        }
        else if (articleId != null) {
            newsArticleFragment = NewsArticleFragment.newInstance(this, articleId);
        }

        return newsArticleFragment;
    }

    @Override
    public void onCommentsClick(BnetContentItemPublicContract contentItem) {
        NewsUtilities.launchDefaultComments(contentItem, this);
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // Tags the parent intent so the root screen opens on NavigationItem.News.
        parentIntent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.News);
    }

    private static final String PARAM_ID = "id"; // id
    private static final String PARAM_ARTICLE_ID = "aid"; // Article Id
    /**
     * These keys match the literal keys used by the generated extra injector and by startActivity,
     * so they must stay in step.
     */
    public static final String EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID";
    public static final String EXTRA_CONTENT_ITEM = "EXTRA_CONTENT_ITEM";

    @InjectExtra @Nullable String m_articleId;
    @InjectExtra @Nullable BnetContentItemPublicContract m_article;

    /**
     * Puts in only the content-item extra, so createWebViewFragment takes the content-item path
     * for activities started this way.
     */
    public static void startActivity(Context context, BnetContentItemPublicContract article) {
        Intent i = new Intent(context, NewsArticleActivity.class);
        i.putExtra(EXTRA_CONTENT_ITEM, article);
        context.startActivity(i);
    }
}
