package com.valdelor.bungiemobile.experiences.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valdelor.bungiemobile.experiences.news.newslist.NewsListActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Both tests serve the same first page. The second one leaves out the description and image, since
 * it only counts titles.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListScreenTest {
    @Test
    public void listsTheSitesArticlesAndOpensOneOnTheSite() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Content/Rss/NewsArticles/0/", "{\"ResultCountThisPage\": 1, \"NewsArticles\": [{\"Title\": \"Patch notes\","
                + " \"Link\": \"/en/News/Article/patch\", \"PubDate\": \"2024-01-02T10:00:00Z\", \"UniqueIdentifier\": \"blt1\","
                + " \"Description\": \"What changed\", \"ImagePath\": \"/img/patch.jpg\"}]}");

        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        Shown.text(activity, "What changed");
        Shown.row(Shown.text(activity, "Patch notes")).performClick();

        // The article is opened by a view intent rather than inside the app, so its data URI is
        // checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Uri page = opened.getData();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The page keeps the article's relative Link as its path.
        assertEquals("/en/News/Article/patch", page.getPath());
        assertEquals("true", page.getQueryParameter("hidenav"));
    }

    @Test
    public void showsEachArticleOnceWhenTheScreenComesBack() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Content/Rss/NewsArticles/0/", "{\"ResultCountThisPage\": 1, \"NewsArticles\": [{\"Title\": \"Patch notes\","
                + " \"Link\": \"/en/News/Article/patch\", \"PubDate\": \"2024-01-02T10:00:00Z\", \"UniqueIdentifier\": \"blt1\"}]}");

        ActivityController<NewsListActivity> controller = Robolectric.buildActivity(NewsListActivity.class).setup();
        NewsListActivity activity = controller.get();
        Shown.text(activity, "Patch notes");
        // This is the lifecycle a screen goes through when the user leaves it and comes back,
        // which is when a second load can happen.
        controller.pause().stop().restart().start().resume();
        // settle lets any load started by the restart finish before the list is counted.
        CurrentApp.settle();
        // The list is the row's parent, so any duplicate row would sit among the same texts.
        View list = (View) Shown.row(Shown.text(activity, "Patch notes")).getParent();

        // Exactly one title in the list. A reload that appended instead of replacing would give
        // two.
        assertEquals(1, Collections.frequency(CurrentWorld.texts(list), "Patch notes"));
    }
}
