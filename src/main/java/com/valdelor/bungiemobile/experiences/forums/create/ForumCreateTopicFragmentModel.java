/*
 * Keeps the latest post response for each of three outcomes (create, reply and edit) in its own
 * public field. Each handler only overwrites its field, so a later success replaces an earlier one
 * and leaves the other two fields as they were.
 */
package com.valdelor.bungiemobile.experiences.forums.create;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public class ForumCreateTopicFragmentModel extends RxFragmentAutoModel {

    public BnetPostResponse replyPostResponse;
    public BnetPostResponse editPostResponse;
    public BnetPostResponse createPostResponse;

    void handleCreateSuccess(BnetPostResponse placeholderResponse) {
        createPostResponse = placeholderResponse;
    }

    void handleReplySuccess(BnetPostResponse placeholderResponse) {
        replyPostResponse = placeholderResponse;
    }

    public void handleEditPostSuccess(BnetPostResponse placeholderResponse) {
        editPostResponse = placeholderResponse;
    }
}
