/*
 * Opens the fireteam recruitment browse screen from the root activity, passing the chosen forum
 * category as the "TAG" extra.
 */
package com.valdelor.bungiemobile.experiences.recruitment;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungiemobile.experiences.root.RootActionHandler;

public class RecruitmentHandler extends RootActionHandler {

    public RecruitmentHandler(AppCompatActivity activity) {
        super(activity);
    }

    public void searchForFireteams(ForumCategory category) {
        // m_activity is the activity given to the constructor and kept by RootActionHandler.
        Intent intent = new Intent(m_activity, ForumRecruitmentBrowseActivity.class);
        // putExtra accepts the ForumCategory, so the category must be Serializable or Parcelable.
        intent.putExtra("TAG", category);
        m_activity.startActivity(intent);
    }

}
