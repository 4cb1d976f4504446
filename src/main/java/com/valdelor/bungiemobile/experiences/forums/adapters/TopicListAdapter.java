/*
 * Shows forum posts in a loadable sectioned list, optionally with an announcements section above
 * the regular topics. Callers fill it through addTopic and addAnnoucement, which drop ignored
 * posts and post ids already seen; clear empties both sections and the seen-id sets so the list
 * can be reloaded. getLoadableChildView renders each post with author and group names looked up in
 * the shared ForumDataCache, a relative date, a reply count and an icon chosen from the post
 * categories. Section headers show text only when announcements are separated; otherwise a bare
 * View takes their place.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumDataCache;
import com.valdelor.bungiemobile.experiences.forums.viewholders.TopicRowViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.utilities.DateUtilities;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

public class TopicListAdapter extends LoadableSectionedListViewAdapter<Object, BnetPostResponse> {
    private static final String TAG = TopicListAdapter.class.getSimpleName();

    private final ImageRequester    m_imageRequester;

    private final ForumDataCache    m_forumDataCache;

    private final boolean           m_separateAnnouncements; // If this is true then we have 2 different types of items and therefore should have a separate section header for the first item

    /**
     * Post ids already placed in the topics and announcements sections; they keep a post out when
     * the same id is passed in more than once.
     */
    private final Set<String>       m_topicsSeen;
    private final Set<String>       m_announcementsSeen;

    /**
     * -1 marks that no announcements section exists; addAnnoucement returns before using it in
     * that case.
     */
    private final int m_announcementsSection;
    private final int m_topicsSection;

    public TopicListAdapter(Context context, ForumDataCache forumCache, boolean separateAnnouncements, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_imageRequester = imageRequester;
        m_forumDataCache = forumCache;
        m_separateAnnouncements = separateAnnouncements;

        m_topicsSeen = new HashSet<>();
        m_announcementsSeen = new HashSet<>();

        // The announcements section is added first so that it sits above the topics section.
        if (separateAnnouncements) {
            m_announcementsSection = addSection(new Object());
            setSectionEmptyText(m_announcementsSection, R.string.FORUMS_no_topics);
        }
        else {
            m_announcementsSection = -1;
        }

        // If m_separateAnnouncements, topics section is section index 1, otherwise it's section index 0
        m_topicsSection = addSection(new Object());
        setSectionEmptyText(m_topicsSection, R.string.FORUMS_no_topics);

        setEmptyItemLayoutId(R.layout.common_empty_list_item_dark);
    }

    /***
     * Getters/Setters
     */
    public int getTopicsSectionIndex() {
        return m_topicsSection;
    }

    public ForumDataCache getForumCache() {
        return m_forumDataCache;
    }

    @Override
    public void clear() {
        // Removes the children but leaves the sections in place, and forgets topic and announcement
        // ids so the same posts can be added again after a reload.
        clearAllChildren();
        m_topicsSeen.clear();
        m_announcementsSeen.clear();
    }

    /**
     * Returns true only when the post was appended. A post is skipped if its postId is already in
     * the topics set or if its ignoreStatus marks it ignored; the announcements set is not checked
     * here. A null ignoreStatus throws NullPointerException.
     */
    public boolean addTopic(BnetPostResponse topic) {
        boolean added = false;
        if (!m_topicsSeen.contains(topic.postId) && !topic.ignoreStatus.isIgnored) {
            addChild(m_topicsSection, topic);
            m_topicsSeen.add(topic.postId);
            added = true;
        }
        return added;
    }

    public boolean addAnnoucement(BnetPostResponse announcement) {
        // Without a separate section there is nowhere to put announcements, so they are refused
        // and the -1 index is never used.
        if (!m_separateAnnouncements) {
            return false;
        }

        boolean added = false;
        // An id already shown as a topic or as an announcement is skipped; for example, adding the
        // same postId twice returns true and then false.
        if (!m_topicsSeen.contains(announcement.postId) && !m_announcementsSeen.contains(announcement.postId) && !announcement.ignoreStatus.isIgnored) {
            addChild(m_announcementsSection, announcement);
            m_announcementsSeen.add(announcement.postId);
            added = true;
        }
        return added;
    }

    @Override
    public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        View view;
        if (m_separateAnnouncements) {
            // Reuse the view if the type is correct, otherwise inflate the correct layout
            view = convertView;
            if (view == null || !(view instanceof TextView)) {
                view = m_inflater.inflate(R.layout.forum_topics_announcement_header_item, parent, false);
            }

            // The inflated layout's root is expected to be a TextView; if it is not, the header is
            // left without text.
            if (view instanceof TextView) {
                int textId;
                if (sectionPosition == m_announcementsSection) {
                    textId = R.string.FORUMS_announcements_header;
                }
                else {
                    // sectionPosition == m_topicsSection
                    textId = R.string.FORUMS_posts_header;
                }

                ((TextView) view).setText(textId);
            }
        }
        else {
            // If we don't have to separate announcements then we need to return a stubbed out view
            view = new View(getContext());
        }

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        View v = convertView;
        // The holder is built once per inflated row and read back from the tag whenever the row is
        // reused.
        if (v == null) {
            // Inflate a new view if we weren't recycled
            v = m_inflater.inflate(R.layout.forum_topic_item, parent, false);

            TopicRowViewHolder topicViewHolder = new TopicRowViewHolder(v);
            v.setTag(topicViewHolder);
        }

        final BnetPostResponse item = getChildObject(sectionPosition, childPosition);
        TopicRowViewHolder topicViewHolder = (TopicRowViewHolder)v.getTag();

        // A missing child or a missing cache is treated as a broken adapter state; the exception
        // message carries the section and child positions and counts, to show where the position
        // and the data disagreed.
        if (item == null) {
            int sectionCount = getSectionCount();
            int childCount = getCount(sectionPosition);
            throw new IllegalStateException("Bug#46897 - section" + sectionPosition + " sectionCount: " + sectionCount + " child:" + childPosition + " childCount: " + childCount);
        }

        final String userId = item.authorMembershipId;

        if (m_forumDataCache == null) {
            int sectionCount = getSectionCount();
            int childCount = getCount(sectionPosition);
            throw new IllegalStateException("Bug#46897 - section" + sectionPosition + " sectionCount: " + sectionCount + " child:" + childPosition + " childCount: " + childCount + " authorMembership:" + userId);
        }

        final BnetGeneralUser user = m_forumDataCache.getUser(userId);

        if (user != null) {
            ForumUtils.setAvatar(item, user, topicViewHolder.m_avatar, topicViewHolder.m_avatarType, m_imageRequester);

            // Show the group name alongside the user's name if the group is known
            BnetGroupResponse group = m_forumDataCache.getGroup(item.groupOwnerId);

            if (group != null) {
                // The string resource takes two arguments: the user's display name, then the group
                // name.
                topicViewHolder.m_username.setText(getContext().getResources().getString(R.string.FORUMS_topic_posted_in_group, user.displayName, group.detail.name));
            }
            // Otherwise just display the user
            else {
                topicViewHolder.m_username.setText(user.displayName);
            }
        }
        else {
            // Authors missing from the cache get a cleared avatar and a blank name, so a recycled
            // row never keeps the previous post's author.
            topicViewHolder.m_avatar.setImageDrawable(null);
            topicViewHolder.m_username.setText("");
        }

        topicViewHolder.m_title.setText(item.subject);

        // Use last reply date or last modified date if available, otherwise creation date
        DateTime displayDate;
        // For example, a post with no replies that has been edited shows its lastModified time.
        if (item.lastReplyDate != null) {
            displayDate = item.lastReplyDate;
        }
        else if (item.lastModified != null) {
            displayDate = item.lastModified;
        }
        else {
            displayDate = item.creationDate;
        }

        topicViewHolder.m_date.setText(DateUtilities.getTimeSinceDate(displayDate, m_inflater.getContext()));
        // topicReplyCount is unboxed, so a null count throws NullPointerException.
        topicViewHolder.m_postCount.setText(Integer.toString(item.topicReplyCount.intValue()));

        // We have a poll
        if (item.category.contains(BnetForumPostCategoryEnums.Poll)) {
            topicViewHolder.m_postType.setImageResource(R.drawable.icon_post_poll);
        }

        // We have a question
        else if (item.category.contains(BnetForumPostCategoryEnums.Question)) {
            // Answered question
            if (item.category.contains(BnetForumPostCategoryEnums.Answered)) {
                topicViewHolder.m_postType.setImageResource(R.drawable.icon_post_answered_question);
            }
            // Unanswered question
            else {
                topicViewHolder.m_postType.setImageResource(R.drawable.icon_post_question);
            }
        }

        // Post has media
        else if (item.category.contains(BnetForumPostCategoryEnums.Media)) {
            topicViewHolder.m_postType.setImageResource(R.drawable.icon_post_media);
        }

        // No icon
        else {
            // Cleared explicitly so that a recycled row does not keep the icon of the post it
            // showed before.
            topicViewHolder.m_postType.setImageDrawable(null);
        }

        return v;
    }
}
