/*
 * Fragment model that stores one boolean approve flag, written only through its setter.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public final class AdvancedWriteActionsFragmentModel extends RxFragmentAutoModel {
    private boolean approve;

    public final void setApprove(boolean approve) {
        this.approve = approve;
    }
}
