/*
 * Builds a recruitment post row showing the platform icon, subject, author, age, an optional group
 * name and a colour-coded count of open player slots. The author, group and recruitment detail are
 * looked up in ForumDataCache once, in the constructor, so a row reflects the cache as it stood
 * when the item was made. Binding reads only those fields and the post itself.
 * ForumRecruitmentItemLocked reuses all of this with another layout.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentItemBinding;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungiemobile.experiences.forums.recruitment.Platform;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.utilities.DateUtilities;

public class ForumRecruitmentItem extends AdapterChildItem {

    protected final ImageRequester m_imageRequester;
    /**
     * Null when the cache holds no user for the author; binding then shows an empty name.
     */
    protected final BnetGeneralUser m_author;
    /**
     * Null when the post has no parent group id or the cache has no such group.
     */
    protected final BnetGroupResponse m_group;
    /**
     * May be null; binding then treats the open slot count as zero.
     */
    protected final BnetForumRecruitmentDetail m_recruitmentDetail;

    public ForumRecruitmentItem(BnetPostResponse post, final ForumDataCache forumDataCache, final ImageRequester imageRequester) {
        super(post);
        m_imageRequester = imageRequester;
        m_author = forumDataCache.getUser(post.getAuthorMembershipId());
        // The cache is not queried for posts that have no parent group id.
        if (post.getParentGroupId() != null) {
            m_group = forumDataCache.getGroup(post.getParentGroupId());
        } else {
            m_group = null;
        }
        m_recruitmentDetail = forumDataCache.getRecruitment(post.getPostId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.forum_recruitment_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {
        TextView m_titleView;
        TextView m_groupView;
        TextView m_spotsOpenView;
        TextView m_usernameView;
        TextView m_dateView;

        final RecruitmentPlatformViewHolder m_platformViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);

            final ForumRecruitmentItemBinding binding = ForumRecruitmentItemBinding.bind(itemView);

            m_groupView = binding.recruitmentGroup;
            m_titleView = binding.recruitmentTitle;
            m_dateView = binding.recruitmentDate;
            m_spotsOpenView = binding.recruitmentSpotsOpen;
            m_usernameView = binding.recruitmentUsername;

            // The platform icon container is a nested layout with its own binding, found by id and
            // wrapped in a separate holder.
            m_platformViewHolder = new RecruitmentPlatformViewHolder(itemView.findViewById(R.id.recruitment_platform_icon_container));
        }
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        onBindView((ViewHolder) holder);
    }

    public void onBindView(ViewHolder holder) {
        // The date view's Context is used to resolve strings, colours and the age text.
        final Context context = holder.m_dateView.getContext();

        // Platform view
        holder.m_platformViewHolder.bind(Platform.getPlatform(((BnetPostResponse) m_data).getTags()), context);

        // Title
        holder.m_titleView.setText(((BnetPostResponse) m_data).getSubject());

        // Username
        final String authorName = (m_author != null) ? m_author.getDisplayName() : "";
        holder.m_usernameView.setText(authorName);

        // Date
        final String timeAgoText = (context != null) ? DateUtilities.getTimeSinceDate(((BnetPostResponse) m_data).getCreationDate(), context) : null;
        // The age is measured from the post's creation date; with no context the text is set to
        // null.
        holder.m_dateView.setText(timeAgoText);

        // Group, if one is associated
        if (holder.m_groupView != null) {
            // The group line is shown only when the group and its detail exist; otherwise it is
            // cleared and set to GONE so it leaves no gap. The outer check skips all of this when
            // the bound layout has no group view.
            if (m_group != null && m_group.getDetail() != null) {
                holder.m_groupView.setText(m_group.getDetail().getName());
                holder.m_groupView.setVisibility(View.VISIBLE);
            } else {
                holder.m_groupView.setText("");
                holder.m_groupView.setVisibility(View.GONE);
            }
        }

        // Open slots
        final int numSlotsOpen = (m_recruitmentDetail != null && m_recruitmentDetail.getPlayerSlotsRemaining() != null) ? m_recruitmentDetail.getPlayerSlotsRemaining() : 0;
        // numSlotsOpen falls back to 0 when the detail or its count is missing; the count both
        // picks the plural form and fills the format argument.
        if (holder.m_spotsOpenView != null) {
            Resources res = context.getResources();
            holder.m_spotsOpenView.setText(res.getQuantityString(R.plurals.FORUMS_recruitment_item_slots_open, numSlotsOpen, numSlotsOpen));

            // The background colour follows the count: 1 gives oathkeeper_negative, 2 gives
            // recruitment_spots_open_few, 3 or more gives oathkeeper_positive, and 0 or below
            // gives recruitment_spots_open_none. Example: 4 remaining slots get the positive
            // colour.
            if (numSlotsOpen > 0) {
                if (numSlotsOpen == 1) {
                    holder.m_spotsOpenView.setBackgroundColor(ContextCompat.getColor(context, R.color.oathkeeper_negative));
                } else if (numSlotsOpen == 2) {
                    holder.m_spotsOpenView.setBackgroundColor(ContextCompat.getColor(context, R.color.recruitment_spots_open_few));
                } else {
                    holder.m_spotsOpenView.setBackgroundColor(ContextCompat.getColor(context, R.color.oathkeeper_positive));
                }
            } else {
                holder.m_spotsOpenView.setBackgroundColor(ContextCompat.getColor(context, R.color.recruitment_spots_open_none));
            }
        }
    }
}
