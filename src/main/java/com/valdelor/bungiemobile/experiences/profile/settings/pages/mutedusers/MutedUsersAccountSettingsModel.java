package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the merged list of muted users plus the paging state for the next request.
 */
public class MutedUsersAccountSettingsModel extends TorrinoLoaderModel {
    /**
     * Pages start at 1 and advance once per stored page; after two pages the next request asks for
     * page 3.
     */
    private int                                             m_pageIndex     = 1;
    private boolean                                         m_hasMore;
    private List<BnetIgnoreDetailResponseUser> m_ignoredUsers  = new ArrayList<>();

    /**
     * @return The index that the next ignore list page request should use.
     */
    public int getPageIndex() {
        return m_pageIndex;
    }

    /**
     * Prepare the model for the next page request.
     */
    public void prepareNextPage() {
        ++m_pageIndex;
    }

    /**
     * @return true if there's more users to load, false otherwise.
     */
    public boolean hasMore() {
        return m_hasMore;
    }

    /**
     * Populate the ignored users list.
     * @param ignoredUsers {@link List} of {@link BnetIgnoreDetailResponseUser}s to add to the list.
     * @param hasMore true if we still have more users to load, false otherwise.
     */
    public void populateIgnoredUsers(List<BnetIgnoreDetailResponseUser> ignoredUsers, boolean hasMore) {
        // Replaced rather than merged: the latest page decides whether more can be loaded.
        m_hasMore = hasMore;
        addUnique(ignoredUsers);

        // Advances even if every user on the page was a duplicate, so the same page is not
        // requested again.
        prepareNextPage();
    }

    /**
     * Add new users to the list of ignored users that we got back.
     * @param ignoredUsers {@link List} of {@link BnetIgnoreDetailResponseUser}s to add to the list.
     */
    private void addUnique(List<BnetIgnoreDetailResponseUser> ignoredUsers) {
        // A null list adds nothing.
        if (ignoredUsers != null) {
            // Loop over the newly acquired ignored users.
            for (BnetIgnoreDetailResponseUser newIgnoredUser : ignoredUsers) {
                // See if this user already exists in the list.
                boolean exists = false;
                for (BnetIgnoreDetailResponseUser existing : m_ignoredUsers) {
                    // Matched by membershipId, not object identity. Users added earlier in this
                    // loop are checked too, so repeats within one page are dropped.
                    if (existing.user.membershipId.equals(newIgnoredUser.user.membershipId)) {
                        exists = true;
                        break;
                    }
                }

                // This user doesn't exist, add it to the list.
                if (!exists) {
                    m_ignoredUsers.add(newIgnoredUser);
                }
            }
        }
    }

    /**
     * @return Get the list of ignored {@link BnetIgnoreDetailResponseUser}s.
     */
    public List<BnetIgnoreDetailResponseUser> getIgnoredUsers() {
        // Returns the live list, so a caller's removals change the model.
        return m_ignoredUsers == null
            ?  new ArrayList<>()
            :  m_ignoredUsers;
    }

}
