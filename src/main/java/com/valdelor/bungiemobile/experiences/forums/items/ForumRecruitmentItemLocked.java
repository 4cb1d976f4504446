package com.valdelor.bungiemobile.experiences.forums.items;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * For recruitment topics which are locked or approved.
 * This is similar to {@link ForumRecruitmentItem} but with a different layout.
 */
public class ForumRecruitmentItemLocked extends ForumRecruitmentItem {
    public ForumRecruitmentItemLocked(BnetPostResponse post, final ForumDataCache forumDataCache, final ImageRequester imageRequester) {
        super(post, forumDataCache, imageRequester);
    }

    /**
     * Only the layout differs and binding is inherited unchanged. The parent null-checks only the
     * group and slot views, so those are the views this layout may leave out.
     */
    @Override
    public int getLayoutId() {
        return R.layout.forum_recruitment_item_locked;
    }
}
