/*
 * Outcome flags that onDismiss turns into a result code; all start false until a join or leave
 * callback sets them.
 */
package com.valdelor.bungiemobile.experiences.clans.clanset;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class ClanSetDialogFragmentModel extends RxFragmentAutoModel {
    public boolean m_actionPerformed;
    public boolean m_success;
    public boolean m_groupDeleted;
}
