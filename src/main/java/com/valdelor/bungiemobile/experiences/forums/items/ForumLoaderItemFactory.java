package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumDataCache;
import com.valdelor.bungiemobile.experiences.forums.viewholders.TopicRowViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.DateUtilities;

/**
 * The older form of {@link ForumItemFactory}: a post row for the older sectioned adapter (HeterogeneousAdapter),
 * from the older platform client's post, its search response's authors (the older ForumDataCache) and the older
 * image requester. The group home page's announcement and top-post sections hold these rows. Its name is held by
 * the current app's factory (bungieui rows); written from its caller.
 */
public abstract class ForumLoaderItemFactory {

    public static AdapterChildItem<BnetPostResponse, ?> createForumItem(final BnetPostResponse post, final ForumDataCache forumDataCache, final ImageRequester imageRequester) {
        return new TopicItem(post, forumDataCache, imageRequester);
    }

    /** One topic: its title, author, last activity and reply count, as the topic list shows them. */
    private static class TopicItem extends AdapterChildItem<BnetPostResponse, TopicItem.ViewHolder> {
        private final ForumDataCache m_forumDataCache;
        private final ImageRequester m_imageRequester;

        TopicItem(BnetPostResponse post, ForumDataCache forumDataCache, ImageRequester imageRequester) {
            super(post);
            m_forumDataCache = forumDataCache;
            m_imageRequester = imageRequester;
        }

        @Override
        public int getLayoutId() {
            return R.layout.forum_topic_item;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindView(ViewHolder holder) {
            final TopicRowViewHolder row = holder.m_row;
            final BnetGeneralUser author = m_forumDataCache.getUser(m_data.authorMembershipId);
            if (author != null) {
                ForumUtils.setAvatar(m_data, author, row.m_avatar, row.m_avatarType, m_imageRequester);
                row.m_username.setText(author.displayName);
            } else {
                row.m_avatar.setImageDrawable(null);
                row.m_username.setText("");
            }
            row.m_title.setText(m_data.subject);
            row.m_date.setText(DateUtilities.getTimeSinceDate(m_data.lastReplyDate != null ? m_data.lastReplyDate : m_data.creationDate, row.m_date.getContext()));
            row.m_postCount.setText(m_data.topicReplyCount != null ? m_data.topicReplyCount.toString() : "");
        }

        static class ViewHolder extends ItemViewHolder {
            final TopicRowViewHolder m_row;

            ViewHolder(View view) {
                super(view);
                m_row = new TopicRowViewHolder(view);
            }
        }
    }
}
