/*
 * Binds the loading view, button, text input and clan member view of a
 * ClanSetAsFounderDialogFragment from its source view, and clears all four on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;
import com.google.android.material.textfield.TextInputEditText;

public class ClanSetAsFounderDialogFragment_ViewBinding implements Unbinder {
  private ClanSetAsFounderDialogFragment target;

  public ClanSetAsFounderDialogFragment_ViewBinding(ClanSetAsFounderDialogFragment target, View source) {
    this.target = target;

    target.m_loadingView = Utils.findRequiredViewAsType(source, 2131296554, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    target.m_button = Utils.findRequiredViewAsType(source, 2131296551, "field 'm_button'", Button.class);
    target.m_inputField = Utils.findRequiredViewAsType(source, 2131296553, "field 'm_inputField'", TextInputEditText.class);
    // This is the untyped lookup, so m_clanMemberView receives a plain View with no type check.
    // Only its presence is required.
    target.m_clanMemberView = Utils.findRequiredView(source, 2131296552, "field 'm_clanMemberView'");
  }

  @Override
  public void unbind() {
    ClanSetAsFounderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.m_loadingView = null;
    target.m_button = null;
    target.m_inputField = null;
    target.m_clanMemberView = null;
  }
}
