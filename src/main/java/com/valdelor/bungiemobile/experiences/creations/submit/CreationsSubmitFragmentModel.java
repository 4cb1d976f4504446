/*
 * Holds the Boolean result of the last submission request, null until a result is stored.
 */
package com.valdelor.bungiemobile.experiences.creations.submit;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class CreationsSubmitFragmentModel extends RxFragmentAutoModel {
    public Boolean m_success;

    public void handleSubmitContentSuccess(Boolean success) {
        m_success = success;
    }
}
