/*
 * Builds the row for an ordinary forum topic: avatar, author, optional group, subject,
 * last-activity age, reply count, net likes with the viewer's vote icon, a staff or volunteer
 * badge and a topic-type icon. The item stores only the post, the shared ForumDataCache and the
 * ImageRequester, and the holder's populate does every cache lookup at bind time. Before writing,
 * populate clears the text fields with sanitize so a recycled holder drops the previous topic's
 * text. Each optional part is hidden with GONE when its data is missing.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumTopicItemBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

import java.util.AbstractCollection;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class ForumTopicItem extends AdapterChildItem {

    /**
     * Read only at bind time, so cache entries added after the item was created appear on the next
     * bind.
     */
    private final ForumDataCache m_forumDataCache;
    private final ImageRequester m_imageRequester;

    /* package */ ForumTopicItem(BnetPostResponse forumTopic, final ForumDataCache forumDataCache, final ImageRequester imageRequester) {
        super(forumTopic);
        m_forumDataCache = forumDataCache;
        m_imageRequester = imageRequester;
    }

    public int getLayoutId() {
        return R.layout.forum_topic_item;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {

        /**
         * Kept so that populate and sanitize can reach the Context for colours and strings.
         */
        private View m_view;

        TextView m_titleTextView;
        ImageView m_topicTypeImageView;
        TextView m_authorTextView;
        TextView m_groupSpacerTextView;
        TextView m_groupTextView;
        TextView m_dateTextView;
        TextView m_replyCount;
        TextView m_likeCount;
        TextView m_badgeTextView;
        LoaderImageView m_avatar;
        ImageView m_avatarType;

        public ViewHolder(View itemView) {
            super(itemView);
            m_view = itemView;
            ForumTopicItemBinding binding = ForumTopicItemBinding.bind(itemView);

            m_avatar = binding.avatarImageview;
            m_avatarType = binding.avatarTypeImageview;
            m_titleTextView = binding.titleTextview;
            m_topicTypeImageView = binding.forumTopicTypeImageview;
            m_authorTextView = binding.usernameTextview;
            m_groupSpacerTextView = binding.groupSpacerTextview;
            m_groupTextView = binding.groupTextview;
            m_dateTextView = binding.dateTextview;
            m_replyCount = binding.postCountTextview;
            m_likeCount = binding.postLikeCountTextview;
            m_badgeTextView = binding.topicBadgeTextview;
        }

        /**
         * Clears the title, author, group, date, count and badge text and restores the default
         * author colour before each populate.
         */
        void sanitize() {
            m_titleTextView.setText("");
            m_authorTextView.setText("");
            m_groupTextView.setText("");
            m_dateTextView.setText("");
            m_replyCount.setText("");
            m_likeCount.setText("");
            m_badgeTextView.setText("");
            m_authorTextView.setTextColor(ContextCompat.getColor(m_view.getContext(), R.color.destinyText));
        }

        /**
         * Writes one topic into the holder; an author or group appears only if the cache already
         * holds it, and missing entries fall back to placeholders or hidden views.
         */
        public void populate(BnetPostResponse forumTopic, final ForumDataCache forumDataCache, final ImageRequester imageRequester)
        {
            sanitize();
            Context context = m_view.getContext();

            //Get the author.
            BnetGeneralUser author = forumDataCache.getUser(forumTopic.getAuthorMembershipId());
            // With a cached author, the avatar views go to ForumUtils.setAvatar; with none, the
            // row shows the default avatar and the deleted-profile name.
            if(author != null)
            {
                ForumUtils.setAvatar(forumTopic, author, m_avatar, m_avatarType, imageRequester);
                String authorDisplayName = author.getDisplayName();
                m_authorTextView.setText(authorDisplayName);
            }
            else
            {
                m_avatar.setImageResource(R.drawable.ic_default_avatar);

                //Author unavailable: show the deleted-profile placeholder.
                m_authorTextView.setText(R.string.PROFILE_DELETED_name);
                m_authorTextView.setTextColor(ContextCompat.getColor(m_view.getContext(), R.color.destinyText));
            }

            //Get the group
            BnetGroupResponse group = forumDataCache.getGroup(forumTopic.getGroupOwnerId());
            // The group is looked up by its owner id; a group with no detail or an empty name
            // counts as none, and the spacer is hidden with it so no stray separator shows.
            if (group != null && group.getDetail() != null && !StringUtils.isEmpty(group.getDetail().getName())) {
                m_groupTextView.setText(group.getDetail().getName());
                m_groupTextView.setVisibility(View.VISIBLE);
                m_groupSpacerTextView.setVisibility(View.VISIBLE);
            }
            else
            {
                m_groupTextView.setText(null);
                m_groupTextView.setVisibility(View.GONE);
                m_groupSpacerTextView.setVisibility(View.GONE);
            }

            String title = forumTopic.getSubject();
            m_titleTextView.setText(title);

            // The age comes from the last reply, else the last modification, else the creation
            // date. Example: a topic with no replies that was edited yesterday shows the age of
            // that edit.
            DateTime lastRepliedDate = forumTopic.getLastReplyDate() != null   ? forumTopic.getLastReplyDate() :
                                       forumTopic.getLastModified() != null   ? forumTopic.getLastModified() :
                                                forumTopic.getCreationDate();
            String lastRepliedDateText = context != null                      ? DateUtilities.getTimeSinceDate(lastRepliedDate, context) : null;
            m_dateTextView.setText(lastRepliedDateText);

            // A missing reply count shows as 0.
            int replyCount = forumTopic.getTopicReplyCount() == null ? 0 : forumTopic.getTopicReplyCount();
            m_replyCount.setText(String.valueOf(replyCount));

            int upvotes = forumTopic.getUpvotes() != null ? forumTopic.getUpvotes() : 0;
            int downvotes = forumTopic.getDownvotes() != null ? forumTopic.getDownvotes() : 0;
            // The net score is clamped at zero: 3 up and 5 down shows 0, while 7 up and 2 down
            // shows 5.
            int likes = Math.max(upvotes - downvotes, 0);
            m_likeCount.setText(String.valueOf(likes));

            int likeDrawable;
            // The vote icon reflects the viewer's own rating only when they have rated and a
            // rating value exists. A positive rating shows voted-up, zero or negative shows
            // voted-down, and any other case shows the neutral icon.
            if (Boolean.TRUE.equals(forumTopic.getUserHasRated()) && forumTopic.getUserRating() != null) {
                likeDrawable = forumTopic.getUserRating() > 0 ? R.drawable.forum_icons_upvote_votedup : R.drawable.forum_icons_downvote_voteddown;
            } else {
                likeDrawable = R.drawable.forum_icons_upvote_novote;
            }
            // The icon goes at the right end of the count text.
            m_likeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, likeDrawable, 0);

            // Set badge
            String badgeText = null;
            int badgeTextColor = 0;
            Drawable badgeBackground = null;
            AbstractCollection flags = forumTopic.getFlags();
            // The staff flag wins over the volunteer flag when both are set; with no flags, no
            // context or neither flag, the badge text stays null.
            if (flags != null && context != null) {
                if (flags.contains(BnetForumFlagsEnum.TopicTorrinoStaffPosted)) {
                    badgeText = context.getString(R.string.FORUMS_badge_torrino_replied);
                    badgeTextColor = ContextCompat.getColor(context, R.color.forum_badge_torrino_text);
                    badgeBackground = ContextCompat.getDrawable(context, R.drawable.forum_badge_background_torrino);
                } else if (flags.contains(BnetForumFlagsEnum.TopicTorrinoVolunteerPosted)) {
                    badgeText = context.getString(R.string.FORUMS_badge_moderator_replied);
                    badgeTextColor = ContextCompat.getColor(context, R.color.forum_badge_mentor_text);
                    badgeBackground = ContextCompat.getDrawable(context, R.drawable.forum_badge_background_mentor);
                }
            }
            m_badgeTextView.setText(badgeText);
            // Colour and background are applied only to a visible badge; a null or empty text
            // hides it.
            if (badgeText != null && badgeText.length() > 0) {
                m_badgeTextView.setVisibility(View.VISIBLE);
                m_badgeTextView.setTextColor(badgeTextColor);
                m_badgeTextView.setBackground(badgeBackground);
            } else {
                m_badgeTextView.setVisibility(View.GONE);
            }

            // Set topic type image
            Drawable topicTypeDrawable = null;
            // Topic type priority is Poll, then Question, then Media; a topic in none of these, or
            // with no category list, gets no icon.
            if (context != null) {
                final AbstractCollection categories = forumTopic.getCategory();
                if (categories != null) {
                    if (categories.contains(BnetForumPostCategoryEnums.Poll)) {
                        topicTypeDrawable = ContextCompat.getDrawable(context, R.drawable.forum_icons_topic_type_poll);
                    } else if (categories.contains(BnetForumPostCategoryEnums.Question)) {
                        topicTypeDrawable = ContextCompat.getDrawable(context, R.drawable.forum_icons_topic_type_question);
                    } else if (categories.contains(BnetForumPostCategoryEnums.Media)) {
                        topicTypeDrawable = ContextCompat.getDrawable(context, R.drawable.forum_icons_topic_type_media);
                    }
                }
            }
            // Clearing the drawable in the else branch stops a recycled view from showing the
            // previous topic's icon.
            if (topicTypeDrawable != null) {
                m_topicTypeImageView.setImageDrawable(topicTypeDrawable);
                m_topicTypeImageView.setVisibility(View.VISIBLE);
            } else {
                m_topicTypeImageView.setImageDrawable(null);
                m_topicTypeImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        // Delegates to the typed overload; the cast assumes createViewHolder built this class's
        // ViewHolder.
        onBindView((ViewHolder)holder);
    }

    public void onBindView(ViewHolder holder) {
        // The cast relies on the constructor having stored a BnetPostResponse as the data.
        BnetPostResponse forumTopic = (BnetPostResponse) this.getData();
        holder.populate(forumTopic, m_forumDataCache, m_imageRequester);
    }
}
