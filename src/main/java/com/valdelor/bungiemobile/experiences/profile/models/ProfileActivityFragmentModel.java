/*
 * Collects two sorted lists of activity messages, likes-and-shares and forum posts, from search
 * responses, plus a map of the users those messages refer to. Each populate call replaces only its
 * own list. Both calls add to the one shared user map, so users from either response can be looked
 * up by membership id.
 */
package com.valdelor.bungiemobile.experiences.profile.models;

import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileActivityComparator;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileActivityFragmentModel extends TorrinoLoaderModel {

    // -----------------------------------------------------------------------------------------
    // Callback handlers
    // -----------------------------------------------------------------------------------------

    public void populateLikeAndShareActivities(BnetActivityMessageSearchResponse forumActivityData) {
        // Cleared first, so a null or result-less response leaves the list empty instead of
        // keeping the previous entries.
        likeAndShareActivities.clear();

        if (forumActivityData != null && forumActivityData.results != null) {
            List<BnetActivityMessage> forumActivityMessages = forumActivityData.results;
            // Sorts the response's own results list in place with ProfileActivityComparator, then
            // stores it.
            Collections.sort(forumActivityMessages, new ProfileActivityComparator());
            likeAndShareActivities.set(forumActivityMessages);

            if (forumActivityData.users != null) {
                for (BnetGeneralUser user : forumActivityData.users) {
                    // The map is never cleared, so users accumulate across calls of both populate
                    // methods. A repeated membershipId keeps the user from the latest response.
                    m_relatedUsers.put(user.membershipId, user);
                }
            }
        }
    }

    /**
     * Same steps as populateLikeAndShareActivities, but fills the forum list; it writes into the
     * same shared user map.
     */
    public void populateForumActivities(BnetActivityMessageSearchResponse forumActivityData) {
        forumActivities.clear();

        if (forumActivityData != null && forumActivityData.results != null) {
            List<BnetActivityMessage> forumActivityMessages = forumActivityData.results;
            Collections.sort(forumActivityMessages, new ProfileActivityComparator());
            forumActivities.set(forumActivityMessages);

            if (forumActivityData.users != null) {
                for (BnetGeneralUser user : forumActivityData.users) {
                        m_relatedUsers.put(user.membershipId, user);
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy, so later populate calls change what a caller already
     * holds.
     */
    public Map<String, BnetGeneralUser> getRelatedUsers() {
        return m_relatedUsers;
    }
    public List<BnetActivityMessage> getLikeAndShareActivities() {
        return likeAndShareActivities.get();
    }
    public List<BnetActivityMessage> getForumActivities() {
        return forumActivities.get();
    }

    private final Map<String, BnetGeneralUser> m_relatedUsers = new HashMap<>(10);
    private final NonNullList<BnetActivityMessage> likeAndShareActivities = new NonNullList<>();
    private final NonNullList<BnetActivityMessage> forumActivities = new NonNullList<>();
}
