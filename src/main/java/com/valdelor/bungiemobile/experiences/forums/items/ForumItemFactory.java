package com.valdelor.bungiemobile.experiences.forums.items;

import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * Chooses which list item class represents a forum post: recruitment posts get one of two
 * recruitment rows depending on lock and approval state, and every other post gets a plain topic
 * row.
 */
public abstract class ForumItemFactory {
    
    public static AdapterChildItem createForumItem(final BnetPostResponse post, final ForumDataCache forumDataCache, final ImageRequester imageRequester) {
        // A null category list counts as not recruitment. Null Booleans count as false: a
        // recruitment post with lockedForReplies null and no cached detail becomes a
        // ForumRecruitmentItem, while one that is locked, or whose cached detail is approved,
        // becomes ForumRecruitmentItemLocked.
        if (post.getCategory() != null && post.getCategory().contains(BnetForumPostCategoryEnums.Recruitment)) {
            BnetForumRecruitmentDetail recruitmentDetail = forumDataCache.getRecruitment(post.getPostId());
            if (Boolean.TRUE.equals(post.getLockedForReplies())
                    || (recruitmentDetail != null && Boolean.TRUE.equals(recruitmentDetail.getApproved()))) {
                return new ForumRecruitmentItemLocked(post, forumDataCache, imageRequester);
            } else {
                return new ForumRecruitmentItem(post, forumDataCache, imageRequester);
            }
        }
        return new ForumTopicItem(post, forumDataCache, imageRequester);
    }
}
