/*
 * Connects the clan details admin fragment to its layout: a loading view, four text fields for
 * name, callsign, motto and mission statement, and the plain View groups around name and callsign.
 * Clicks on the save button go to onSave through a debouncing listener. unbind nulls every bound
 * field and detaches that listener, and after that the object cannot be used again.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public class ClanAdminDetailsFragment_ViewBinding implements Unbinder {
  private ClanAdminDetailsFragment target;

  private View m_saveView;

  public ClanAdminDetailsFragment_ViewBinding(final ClanAdminDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.m_loadingView = Utils.findRequiredViewAsType(source, R.id.clan_admin_details_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    target.m_nameView = Utils.findRequiredViewAsType(source, R.id.clan_admin_name_edittext, "field 'm_nameView'", EditText.class);
    target.m_callsignView = Utils.findRequiredViewAsType(source, R.id.clan_admin_callsign_edittext, "field 'm_callsignView'", EditText.class);
    target.m_mottoView = Utils.findRequiredViewAsType(source, R.id.clan_admin_motto_edittext, "field 'm_mottoView'", EditText.class);
    target.m_missionStatementView = Utils.findRequiredViewAsType(source, R.id.clan_admin_mission_statement_edittext, "field 'm_missionStatementView'", EditText.class);
    // These two lookups have no type check because the assignments only need a View, so any
    // container type in the layout fits.
    target.m_nameGroupView = Utils.findRequiredView(source, R.id.clan_admin_name_group, "field 'm_nameGroupView'");
    target.m_callsignGroupView = Utils.findRequiredView(source, R.id.clan_admin_callsign_group, "field 'm_callsignGroupView'");
    // The description string names the handler, so if the save button is missing, the exception
    // message mentions onSave.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSave'");
    m_saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    ClanAdminDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_loadingView = null;
    target.m_nameView = null;
    target.m_callsignView = null;
    target.m_mottoView = null;
    target.m_missionStatementView = null;
    target.m_nameGroupView = null;
    target.m_callsignGroupView = null;

    // The listener is detached first, so the button drops its reference to the captured fragment
    // before this object drops the button.
    m_saveView.setOnClickListener(null);
    m_saveView = null;
  }
}
