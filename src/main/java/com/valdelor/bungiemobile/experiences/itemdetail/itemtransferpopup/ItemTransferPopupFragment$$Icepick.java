/*
 * Saves and restores the fragment's chosen transfer target across state loss. It stores the target
 * as a Parcelable under a key prefixed with this class's name, which keeps it apart from other
 * saved entries.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.os.Bundle;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;

import icepick.Injector;

public class ItemTransferPopupFragment$$Icepick<T extends com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup.ItemTransferPopupFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup.ItemTransferPopupFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A fresh start has no saved state, so the target stays null and the fragment shows the
    // character selector.
    if (state == null) {
      return;
    }
    target.m_targetCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) H.getParcelable(state, "m_targetCharacterId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "m_targetCharacterId", target.m_targetCharacterId);
  }
}
