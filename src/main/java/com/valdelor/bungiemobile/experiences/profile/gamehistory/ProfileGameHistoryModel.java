/*
 * Holds an activity list for the game history screen and empties it when a refresh is prepared.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import com.valdelor.bungiemobile.experiences.profile.ProfileFragmentBaseModel;

import java.util.ArrayList;
import java.util.List;

public class ProfileGameHistoryModel extends ProfileFragmentBaseModel {
    private List m_activities = new ArrayList();

    @Override
    public void prepareForRefresh() {
        m_activities.clear();
    }
}
