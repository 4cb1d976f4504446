/*
 * Holds the membership data and emblem path for the categories fragment, which reads and updates
 * them.
 */
package com.valdelor.bungiemobile.experiences.accountsettings;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;

public class AccountSettingsCategoriesFragmentModel extends RxFragmentAutoModel {
  public void updateUser(StatefulData<BnetUserMembershipData> membershipData) {
    BnetUserMembershipData data = membershipData.data;
    if (data != null) {
      // A StatefulData with no payload sets m_membershipData to null, so updateViews then shows
      // only sign out.
      m_membershipData = data;
    } else {
      m_membershipData = null;
    }
  }

  public String destinyEmblemAvatarPath;

  public BnetUserMembershipData m_membershipData;
}
