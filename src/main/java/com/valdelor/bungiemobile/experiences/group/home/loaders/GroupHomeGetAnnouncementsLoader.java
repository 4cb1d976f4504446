/*
 * Requests one page of a group's forum topics, filtered to the Announcement category, in default
 * sort over all dates, and stores the response in the GroupHomeModel once the superclass reports
 * success.
 */
package com.valdelor.bungiemobile.experiences.group.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.home.GroupHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class GroupHomeGetAnnouncementsLoader extends BnetServiceLoaderForum.GetTopicsPaged<GroupHomeModel> {
    private static final int PAGE_SIZE = 10;
    /**
     * Index 0 with size 10 asks for at most 10 topics from the first page.
     */
    private static final int PAGE_INDEX = 0;

    public GroupHomeGetAnnouncementsLoader(Context context, String groupId) {
        super(context, PAGE_INDEX, PAGE_SIZE, groupId, BnetForumTopicsSortEnum.Default, BnetForumTopicsQuickDateEnum.All, BnetForumTopicsCategoryFiltersEnum.Announcement, null);
    }

    @Override
    protected void onLoadWithDataSuccess(Context serviceContext, GroupHomeModel data, BnetPostSearchResponse announcements) {
        // A null response or result list skips the update, so the model keeps whatever
        // announcements it held; otherwise the whole response, not just its results, is passed on.
        if (announcements != null && announcements.results != null) {
            data.populateAnnouncements(announcements);
        }
    }
}
