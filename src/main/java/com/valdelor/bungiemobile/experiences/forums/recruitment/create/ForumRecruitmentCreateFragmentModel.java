/*
 * Holds the post returned by a successful create call; the fragment's completion step reads it and
 * treats null as no post created yet.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public class ForumRecruitmentCreateFragmentModel extends RxFragmentAutoModel {

    private BnetPostResponse m_newPost = null;

    public BnetPostResponse getNewPost() { return m_newPost; }

    public void handleCreatePostSuccess(BnetPostResponse newPost) {
        m_newPost = newPost;
    }
}
