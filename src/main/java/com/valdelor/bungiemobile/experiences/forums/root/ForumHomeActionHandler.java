/*
 * Routes taps on the forum home screen to the right screen and logs an analytics event for most of
 * them. Category and tag taps go through getActivityClass. It picks the recruitment browser only
 * for a recruitment category that is not a clans subcategory and whose dependencies are met;
 * otherwise it picks the forum index. The chosen ForumCategory travels to the new screen as the
 * "TAG" extra. Topic taps open either a creation view or the topic screen, decided by
 * ForumUtils.isCreationPost. Every screen is started from m_activity, inherited from
 * RootActionHandler and supplied through the constructor.
 */
package com.valdelor.bungiemobile.experiences.forums.root;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.TagUtilities;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.root.RootActionHandler;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

/**
 * Contains all the actions that must be handled by the torrino forum root.
 */
public class ForumHomeActionHandler extends RootActionHandler implements TagClickListener, TopicClickListener {

    public ForumHomeActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns the recruitment browser only when all three conditions hold. For example, category
     * "recruitment" with subcategory "clans" gives ForumIndexActivity. The dependency check comes
     * last in the && chain, so it is skipped whenever the flags already rule recruitment out.
     */
    private static Class getActivityClass(boolean isRecruitment, boolean isClanApplication, Context context) {
        if (isRecruitment && !isClanApplication
                && BnetApp.get(context).dependencies().areDependenciesMet(ForumRecruitmentBrowseActivity.class)) {
            return ForumRecruitmentBrowseActivity.class;
        }
        return ForumIndexActivity.class;
    }

    public void onFavoritesClick() {
        Intent intent = new Intent(m_activity, ForumIndexActivity.class);
        // CLEAR_TOP reuses an existing ForumIndexActivity in the back stack and drops the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FAVORITES", true);
        m_activity.startActivity(intent);

        BnetApp.get(m_activity).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
    }

    public void onCodeOfConductClick() {
        // Launch the URL of the code of conduct in a browser
        String uriStr = m_activity.getString(R.string.ConductUrl, TorrinoNetSettings.getLocaleString());
        uriStr = TorrinoNetSettings.getFinalUrl(uriStr, m_activity);
        ExternalWebUtil.showExternalWebPage(m_activity, uriStr);
    }

    /**
     * Both identifiers go through TagUtilities.cleanTag before an exact comparison. onTagClick
     * differs: it compares the raw category identifier case-insensitively. A null category skips
     * classification, opens the index and logs the event with no parameter.
     */
    public void onCategoryClick(ForumCategory forumCategory, Context context) {
        Class destinationClass;
        if (forumCategory.m_category != null) {
            boolean isRecruitment = false;
            boolean isClanApplication = false;
            // The subcategory is only inspected when the category identifier is non-null. A null
            // identifier leaves both flags false, so getActivityClass returns the index.
            if (forumCategory.m_category.getIdentifier() != null) {
                if (forumCategory.m_subCategory != null) {
                    isClanApplication = "clans".equals(TagUtilities.cleanTag(forumCategory.m_subCategory.getIdentifier()));
                }
                isRecruitment = "recruitment".equals(TagUtilities.cleanTag(forumCategory.m_category.getIdentifier()));
            }
            destinationClass = getActivityClass(isRecruitment, isClanApplication, context);
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics,
                    new Pair<AnalyticsParameter, String>(AnalyticsParameter.ForumCategory, forumCategory.m_category.getIdentifier()));
        } else {
            BnetApp.get(m_activity).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
            destinationClass = ForumIndexActivity.class;
        }

        Intent intent = new Intent(m_activity, destinationClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The category is attached as "TAG" in both branches, including the null-category case.
        intent.putExtra("TAG", forumCategory);
        m_activity.startActivity(intent);
    }

    /**
     * Unlike onCategoryClick, no CLEAR_TOP flag is added, so the destination is stacked on top.
     * The analytics event is logged after the screen is started and carries the category only when
     * its identifier is non-null.
     */
    @Override
    public void onTagClick(ForumCategory forumCategory, Context context) {
        boolean isRecruitment = false;
        boolean isClanApplication = false;
        if (forumCategory.m_category != null
                && "recruitment".equalsIgnoreCase(forumCategory.m_category.getIdentifier())) {
            isRecruitment = true;
        }
        if (forumCategory.m_subCategory != null) {
            isClanApplication = "clans".equals(TagUtilities.cleanTag(forumCategory.m_subCategory.getIdentifier()));
        }

        Class destinationClass = getActivityClass(isRecruitment, isClanApplication, context);
        Intent intent = new Intent(m_activity, destinationClass);
        intent.putExtra("TAG", forumCategory);
        m_activity.startActivity(intent);

        if (forumCategory.m_category != null && forumCategory.m_category.getIdentifier() != null) {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics,
                    new Pair<AnalyticsParameter, String>(AnalyticsParameter.ForumCategory, forumCategory.m_category.getIdentifier()));
        } else {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
        }
    }

    @Override
    public void onTopicClick(BnetPostResponse post, Context context) {
        // Creation posts open CreationItemActivity, log ViewCommunityCreation and return early.
        // All other posts open the topic screen with a "topicId" extra and log nothing.
        if (ForumUtils.isCreationPost(post)) {
            Intent intent = new Intent(m_activity, CreationItemActivity.class);
            intent.putExtra(CreationItemActivity.EXTRA_POST_ID, post.getPostId());
            m_activity.startActivity(intent);

            BnetApp.get(m_activity).analytics().logEvent(AnalyticsEvent.ViewCommunityCreation);
            return;
        }

        Intent intent = new Intent(m_activity, ForumTopicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("topicId", post.getPostId());
        m_activity.startActivity(intent);
    }

    /**
     * Returns false unconditionally for this handler.
     */
    @Override
    public boolean loadDetailPost(BnetPostResponse post) {
        return false;
    }
}
