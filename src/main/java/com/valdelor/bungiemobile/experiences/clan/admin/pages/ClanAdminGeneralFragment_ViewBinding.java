/*
 * Fills the general clan settings fragment's view fields from its layout: spinners for locale,
 * membership, guided games and join level, three admin permission checkboxes, the founder section,
 * a loading view and the save button. Each lookup is required, so a layout missing any of these
 * ids makes construction throw before the later fields are set. No click handler is attached here,
 * and the save button is only stored as a field.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;

public class ClanAdminGeneralFragment_ViewBinding implements Unbinder {
  private ClanAdminGeneralFragment target;

  public ClanAdminGeneralFragment_ViewBinding(ClanAdminGeneralFragment target, View source) {
    this.target = target;

    target.m_localeSpinner = Utils.findRequiredViewAsType(source, R.id.clan_admin_locale_spinner, "field 'm_localeSpinner'", Spinner.class);
    target.m_membershipOptionSpinner = Utils.findRequiredViewAsType(source, R.id.clan_admin_membership_option_spinner, "field 'm_membershipOptionSpinner'", Spinner.class);
    target.m_adminInviteCheckbox = Utils.findRequiredViewAsType(source, R.id.clan_admin_invite_checkbox, "field 'm_adminInviteCheckbox'", CheckBox.class);
    target.m_adminEditCultureCheckbox = Utils.findRequiredViewAsType(source, R.id.clan_admin_edit_culture_checkbox, "field 'm_adminEditCultureCheckbox'", CheckBox.class);
    target.m_adminEditBannerCheckbox = Utils.findRequiredViewAsType(source, R.id.clan_admin_edit_banner_checkbox, "field 'm_adminEditBannerCheckbox'", CheckBox.class);
    target.m_guidedGamesPermissionSpinner = Utils.findRequiredViewAsType(source, R.id.clan_admin_guided_games_permission_spinner, "field 'm_guidedGamesPermissionSpinner'", Spinner.class);
    target.m_joinLevelSpinner = Utils.findRequiredViewAsType(source, R.id.clan_admin_join_level_spinner, "field 'm_joinLevelSpinner'", Spinner.class);
    // The founder section is kept as a bare View, so any layout container works there.
    target.m_founderSection = Utils.findRequiredView(source, R.id.clan_admin_founder_section, "field 'm_founderSection'");
    target.m_loadingView = Utils.findRequiredViewAsType(source, R.id.clan_admin_general_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    target.m_saveButton = Utils.findRequiredViewAsType(source, R.id.clan_admin_general_save_button, "field 'm_saveButton'", Button.class);
  }

  @Override
  public void unbind() {
    ClanAdminGeneralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call throws instead of nulling the
    // fields a second time.
    this.target = null;

    // Each field set in the constructor is nulled here, so any new binding line needs a matching
    // null line.
    target.m_localeSpinner = null;
    target.m_membershipOptionSpinner = null;
    target.m_adminInviteCheckbox = null;
    target.m_adminEditCultureCheckbox = null;
    target.m_adminEditBannerCheckbox = null;
    target.m_guidedGamesPermissionSpinner = null;
    target.m_joinLevelSpinner = null;
    target.m_founderSection = null;
    target.m_loadingView = null;
    target.m_saveButton = null;
  }
}
