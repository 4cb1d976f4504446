/*
 * Wires the clan creation form of a ClanCreateFragment. The constructor looks up nine views in the
 * source view: the name, call sign, motto and about text fields, three spinners, a create button
 * and a loading view. It assigns each one to the matching fragment field. Every lookup is
 * required, so the layout must hold all nine ids with the expected types. unbind reverses this by
 * nulling the same nine fields and can run once only.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;

public class ClanCreateFragment_ViewBinding implements Unbinder {
  private ClanCreateFragment target;

  public ClanCreateFragment_ViewBinding(ClanCreateFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field text if its view is
    // absent or of the wrong type. Binding therefore stops at the first missing view.
    target.m_clanName = Utils.findRequiredViewAsType(source, 2131296441, "field 'm_clanName'", TextView.class);
    target.m_clanCallSign = Utils.findRequiredViewAsType(source, 2131296433, "field 'm_clanCallSign'", TextView.class);
    target.m_clanMotto = Utils.findRequiredViewAsType(source, 2131296440, "field 'm_clanMotto'", TextView.class);
    target.m_clanAbout = Utils.findRequiredViewAsType(source, 2131296439, "field 'm_clanAbout'", TextView.class);
    target.m_clanMembershipOptionsSpinner = Utils.findRequiredViewAsType(source, 2131296438, "field 'm_clanMembershipOptionsSpinner'", Spinner.class);
    target.m_clanLanguageSpinner = Utils.findRequiredViewAsType(source, 2131296434, "field 'm_clanLanguageSpinner'", Spinner.class);
    target.m_membershipTypeSpinner = Utils.findRequiredViewAsType(source, 2131296436, "field 'm_membershipTypeSpinner'", Spinner.class);
    target.m_createClanButton = Utils.findRequiredViewAsType(source, 2131296435, "field 'm_createClanButton'", Button.class);
    target.m_loadingView = Utils.findRequiredViewAsType(source, 2131296437, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    ClanCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_clanName = null;
    target.m_clanCallSign = null;
    target.m_clanMotto = null;
    target.m_clanAbout = null;
    target.m_clanMembershipOptionsSpinner = null;
    target.m_clanLanguageSpinner = null;
    target.m_membershipTypeSpinner = null;
    target.m_createClanButton = null;
    target.m_loadingView = null;
  }
}
