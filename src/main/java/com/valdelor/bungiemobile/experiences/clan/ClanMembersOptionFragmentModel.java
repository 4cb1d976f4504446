/*
 * Records whether a member action in the options dialog succeeded. m_success stays null until
 * setSuccess, so actionPerformed and wasSuccess are both false before that call and both true
 * after it.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

class ClanMembersOptionFragmentModel extends RxFragmentAutoModel {
    private Boolean m_success;

    void setSuccess() { m_success = true; }

    boolean wasSuccess() { return Boolean.TRUE.equals(m_success); }

    boolean actionPerformed() {
        return m_success != null;
    }
}
