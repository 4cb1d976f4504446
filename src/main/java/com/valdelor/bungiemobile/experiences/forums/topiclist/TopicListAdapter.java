/*
 * Backs a topic list that can show announcements in their own section before the topics. The
 * constructor creates the sections once. clear removes only the children and the seen-id sets, so
 * section indexes stay valid across reloads. addTopic and addAnnouncement reject ignored posts and
 * repeated post ids, and return whether the post was added. Row binding reads authors and groups
 * from a ForumDataCache, which must be set with setForumDataCache before any topic row is drawn,
 * or binding throws.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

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

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class TopicListAdapter extends LoadableSectionedListViewAdapter<Object, BnetPostResponse> {

    private static final String TAG = TopicListAdapter.class.getSimpleName();

    @NotNull
    private final ImageRequester m_imageRequester;
    private ForumDataCache m_forumDataCache;

    /**
     * Index returned by addSection; it is fixed for the life of the adapter.
     */
    private final int m_topicsSection;
    /**
     * Set to -1 when announcements are not shown as a separate section.
     */
    private final int m_announcementsSection;

    /**
     * Post ids already in the announcements section; used to reject repeats.
     */
    private final Set<String> m_announcementsSeen;

    /**
     * Post ids already in the topics section. addAnnouncement checks this set as well.
     */
    private final Set<String> m_topicsSeen;

    private final boolean m_separateAnnouncements;

    public int getTopicsSectionIndex() {
        return m_topicsSection;
    }

    public void setForumDataCache(@NotNull ForumDataCache forumDataCache) {
        this.m_forumDataCache = forumDataCache;
    }

    public TopicListAdapter(Context context, boolean bAnnouncements, ImageRequester requester, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_imageRequester = requester;

        m_separateAnnouncements = bAnnouncements;

        m_topicsSeen = new HashSet<>();
        m_announcementsSeen = new HashSet<>();

        if (m_separateAnnouncements) {
            // The announcements section is created first, so it comes before the topics section.
            m_announcementsSection = addSection(new Object());
            setSectionEmptyText(m_announcementsSection, R.string.FORUMS_no_topics);
        } else {
            m_announcementsSection = -1;
        }

        m_topicsSection = addSection(new Object());
        setSectionEmptyText(m_topicsSection, R.string.FORUMS_no_topics);
        setEmptyItemLayoutId(R.layout.common_empty_list_item_dark);
    }

    @Override
    public void clear() {
        // Removes children but keeps both sections, and forgets topic and announcement ids.
        clearAllChildren();
        m_topicsSeen.clear();
        m_announcementsSeen.clear();
    }

    public boolean addTopic(BnetPostResponse topic) {
        // Rejects a post whose id is already listed as a topic, or which is marked ignored. This
        // method does not check m_announcementsSeen, so a post added first as an announcement is
        // still accepted here as a topic.
        if (!m_topicsSeen.contains(topic.postId) && !topic.ignoreStatus.isIgnored) {
            addChild(m_topicsSection, topic);
            m_topicsSeen.add(topic.postId);
            return true;
        }
        return false;
    }

    public boolean addAnnouncement(BnetPostResponse topic) {
        // Without a separate announcements section, every announcement is refused.
        if (!m_separateAnnouncements) {
            return false;
        }

        // A post already listed as a topic or as an announcement is not added again.
        if (!m_topicsSeen.contains(topic.postId) && !m_announcementsSeen.contains(topic.postId) && !topic.ignoreStatus.isIgnored) {
            addChild(m_announcementsSection, topic);
            m_announcementsSeen.add(topic.postId);
            return true;
        }

        return false;
    }

    @Override
    public View getLoadableSectionView(int section, View convertView, ViewGroup parent) {
        View ret = null;
        if (m_separateAnnouncements) {
            ret = convertView;
            // A reused view is kept only if it is a TextView. The header text is set only when the
            // view, whether reused or newly inflated, is a TextView.
            if (!(ret instanceof TextView)) {
                ret = m_inflater.inflate(R.layout.forum_topics_announcement_header_item, parent, false);
            }
            if (ret instanceof TextView) {
                // Headers default to the posts title; only the announcements section gets the
                // announcements title.
                int header = R.string.FORUMS_posts_header;
                if (section == m_announcementsSection) {
                    header = R.string.FORUMS_announcements_header;
                }
                ((TextView) ret).setText(header);
            }
        } else {
            // With no separate announcements, each section gets a new blank View, so no header
            // text is shown.
            ret = new View(getContext());
        }

        return ret;
    }

    @Override
    @SuppressLint("NewApi")
    public View getLoadableChildView(int section, int child, View convertView, ViewGroup parent) {
        
        View view = convertView;
        if (view == null) {
            view = m_inflater.inflate(R.layout.forum_topic_item, parent, false);
            TopicRowViewHolder holder = new TopicRowViewHolder(view);
            view.setTag(holder);
        }

        BnetPostResponse resp = getChildObject(section, child);
        TopicRowViewHolder holder = (TopicRowViewHolder) view.getTag();

        // A missing child or an unset cache throws IllegalStateException, with the section and
        // child positions and counts in the message.
        if (resp == null) {
            throw new IllegalStateException("Bug#46897 - section" + section + " sectionCount: " + getSectionCount() + " child:" + child + " childCount: " + getCount(section));
        }

        String authorMembership = resp.authorMembershipId;

        if (m_forumDataCache == null) {
            throw new IllegalStateException("Bug#46897 - section" + section + " sectionCount: " + getSectionCount() + " child:" + child + " childCount: " + getCount(section) + " authorMembership:" + authorMembership);
        }

        // If the author is not cached, the avatar and name are cleared so a reused row does not
        // show the previous post's author.
        BnetGeneralUser author = m_forumDataCache.getUser(authorMembership);
        if (author != null) {

            // Load the avatar image
            ForumUtils.setAvatar(resp, author, holder.m_avatar, holder.m_avatarType, m_imageRequester);

            BnetGroupResponse group;
            // With a cached owning group, the name line uses the "posted in group" string with the
            // author's display name and the group name; otherwise it shows only the display name.
            if ((group = m_forumDataCache.getGroup(resp.groupOwnerId)) != null) {
                holder.m_username.setText(getContext().getResources().getString(R.string.FORUMS_topic_posted_in_group, author.displayName, group.detail.name));
            } else {
                holder.m_username.setText(author.displayName);
            }
        } else {
            holder.m_avatar.setImageDrawable(null);
            holder.m_username.setText("");
        }

        holder.m_title.setText(resp.subject);

        DateTime date;
        // Uses the first non-null of last reply, last modified and creation date. For example, a
        // post with no replies but an edit shows the time since the edit.
        if (resp.lastReplyDate != null) {
            date = resp.lastReplyDate;
        } else if (resp.lastModified != null) {
            date = resp.lastModified;
        } else {
            date = resp.creationDate;
        }
        holder.m_date.setText(DateUtilities.getTimeSinceDate(date, m_inflater.getContext()));
        // The reply count is shown as a plain integer string.
        holder.m_postCount.setText(Integer.toString(resp.topicReplyCount.intValue()));

        // Poll is checked first, then Question, then Media. A post in both Question and Media gets
        // the question icon, and a question shows the answered icon only when it is also Answered.
        // Any other post clears the icon, so a reused row does not keep an old one.
        if (resp.category.contains(BnetForumPostCategoryEnums.Poll)) {
            holder.m_postType.setImageResource(R.drawable.icon_post_poll);
        } else if (resp.category.contains(BnetForumPostCategoryEnums.Question)) {
            if (resp.category.contains(BnetForumPostCategoryEnums.Answered)) {
                holder.m_postType.setImageResource(R.drawable.icon_post_answered_question);
            } else {
                holder.m_postType.setImageResource(R.drawable.icon_post_question);
            }
        } else if (resp.category.contains(BnetForumPostCategoryEnums.Media)) {
            holder.m_postType.setImageResource(R.drawable.icon_post_media);
        } else {
            // blank out image
            holder.m_postType.setImageDrawable(null);
        }

        return view;
    }
}
