/*
 * Holds the move dialog's loader results. m_post receives the thread search response that lets
 * confirming proceed, and m_success becomes true once an edit call succeeds, which lets the
 * fragment dismiss itself.
 */
package com.valdelor.bungiemobile.experiences.forums.move;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;

public class MovePostDialogFragmentModel extends RxFragmentAutoModel {
    public BnetPostSearchResponse m_post;
    public boolean m_success;

    public void handleGetPostsThreadedPagedSuccess(BnetPostSearchResponse p) {
        m_post = p;
    }

    public void handleEditPostSuccess(BnetPostResponse p) {
        m_success = true;
    }
}
