/*
 * Holds the mutable state of a perform-action dialog: three flags that start false and three
 * nullable strings that start null.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction

import com.valdelor.app.rx.components.base.RxFragmentAutoModel

class AwaPerformActionDialogFragmentModel : RxFragmentAutoModel() {

    var m_requestSent           = false
    var m_requestFailed         = false
    var m_actionComplete        = false
    var m_correlationId: String ?= null

    var m_actionToken   :String ?= null
    var m_responseMessage   :String?= null
}
