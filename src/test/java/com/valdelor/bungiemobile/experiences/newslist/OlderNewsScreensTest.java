package com.valdelor.bungiemobile.experiences.newslist;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.home.fragments.HomeModel;
import com.valdelor.bungiemobile.experiences.home.loaders.NewsLoader;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The older news list and news article, started as their callers start them, and the older home's top news
 * loader, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsScreensTest {
    @Test
    public void listShowsTheFiltersNewsAndOpensAnArticle() {
        StandIn standIn = OlderScreens.start();
        // The list opened on the updates filter reads the updates path, so that is the one path
        // served.
        standIn.put("/platform/Content/Site/News/updates/en/", "{\"results\": [{\"contentId\": \"501\", \"cType\": \"News\","
                + " \"creationDate\": \"2026-12-01T10:00:00Z\", \"properties\": {\"Title\": \"Patch notes 1.2\", \"Subtitle\": \"Fixes\"}}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra(NewsListActivity.EXTRA_INITIAL_FILTER, NewsFilter.UPDATES);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Patch notes 1.2"));

        RecyclerView list = activity.findViewById(R.id.listview);
        View row = list.getChildAt(0);
        while (!texts(row).contains("Patch notes 1.2")) row = list.getChildAt(list.indexOfChild(row) + 1);
        row.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsArticleActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the whole content item, and its contentId must be the one
        // shown in the list.
        assertEquals("501", ((BnetContentItemPublicContract) article.getSerializableExtra(NewsArticleActivity.EXTRA_CONTENT_ITEM)).contentId);
    }

    @Test
    public void articleShowsItsPageAndCommentCountAndOpensTheComments() {
        StandIn standIn = OlderScreens.start();
        // The item allows comments and has a summary with topic 900 and three comments.
        standIn.put("/platform/Content/GetContentById/501/en/", "{\"contentId\": \"501\", \"cType\": \"News\", \"allowComments\": true,"
                + " \"commentSummary\": {\"topicId\": \"900\", \"commentCount\": 3}, \"properties\": {\"Title\": \"Patch notes 1.2\"}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsArticleActivity.class)
                .putExtra(NewsArticleActivity.EXTRA_CONTENT_ID, "501");
        NewsArticleActivity activity = Robolectric.buildActivity(NewsArticleActivity.class, intent).setup().get();
        Button comments = activity.findViewById(R.id.newsarticles_fragment_btnViewComments);
        // The button's text appears only once the item has loaded, so the test waits for the count
        // from commentSummary.
        waitFor(() -> comments.getText().toString().equals("3 comments"));
        WebView page = activity.findViewById(R.id.webfragment_webview);
        // The web view loads the article's site page by content id. The URL is used as the
        // assertion message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/en/News/Article/501"));

        // the article's own comment thread
        comments.performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumTopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic opened is the commentSummary's topicId, passed under the "topicId" extra.
        assertEquals("900", topic.getStringExtra("topicId"));
    }

    @Test
    public void homeTopNewsLeaveOutTheUpdatesAndKeepTheGivenCount() {
        StandIn standIn = OlderScreens.start();
        // Four items in served order: 601 news, 602 updates, 603 news, 604 news.
        standIn.put("/platform/Content/Site/News/all/en/", "{\"results\": [" + news("601", "news") + ", " + news("602", "updates")
                + ", " + news("603", "news") + ", " + news("604", "news") + "]}");

        // as the older home asks for its top news
        HomeModel model = new HomeModel();
        // The loader asks for "all" news and is given "updates" as the tag to leave out.
        NewsLoader loader = new NewsLoader(RuntimeEnvironment.getApplication(), "all", "en", 4, 1, "updates", 2);
        loader.setModel(model);
        loader.startLoading();
        // The loader works in the background, so the test waits for the model's list to fill.
        waitFor(() -> !model.m_recentNews.isEmpty());
        // Dropping 602, which is tagged updates, leaves 601, 603 and 604. Only the first two are
        // kept, in served order.
        assertEquals(List.of("601", "603"), model.m_recentNews.stream().map((NewsData news) -> news.m_contentId).collect(Collectors.toList()));
    }

    private static String news(String id, String tag) {
        // Builds a news item with one tag and the title "News " followed by its id.
        return "{\"contentId\": \"" + id + "\", \"cType\": \"News\", \"tags\": [\"" + tag + "\"], \"properties\": {\"Title\": \"News " + id + "\"}}";
    }
}
