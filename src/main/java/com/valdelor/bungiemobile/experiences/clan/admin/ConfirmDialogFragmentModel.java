/*
 * Keeps a three-state result: null until a loader reports, then true or false, so actionPerformed
 * and wasSuccess differ.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class ConfirmDialogFragmentModel extends RxFragmentAutoModel {
    private Boolean m_success;

    public void setSuccess(boolean success) { m_success = success; }
    public boolean wasSuccess() { return m_success != null && m_success; }
    public boolean actionPerformed() { return m_success != null; }
}
