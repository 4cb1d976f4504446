/*
 * Records the outcome of the last ignore or flag request as a three-state Boolean: null before any
 * result, true after a success and false after a failure. The fragment's loaders call these
 * handlers, and loaderComplete reads getSuccess, treating null the same as failure. The response
 * and failure details are not kept.
 */
package com.valdelor.bungiemobile.common.dialogs.ignore;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

public class IgnoreDialogFragmentModel extends RxFragmentAutoModel {
    //--------------------------------
    // Fields

    private Boolean m_success = null;

    //--------------------------------

    public Boolean getSuccess() {
        return m_success;
    }

    public void handleIgnoreItemSuccess(BnetIgnoreDetailResponse ignoreDetailResponse) {
        m_success = true;
    }
    public void handleIgnoreItemFailure(RxConnectionDataListener.ConnectionFailure failure) {
        m_success = false;
    }

    public void handleFlagItemSuccess(BnetIgnoreDetailResponse ignoreDetailResponse) {
        m_success = true;
    }
    public void handleFlagItemFailure(RxConnectionDataListener.ConnectionFailure failure) {
        m_success = false;
    }
}
