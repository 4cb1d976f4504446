/*
 * Holds typed references to the ten views inside the clan admin general layout, whose root is a
 * FrameLayout, so a screen can reach the checkboxes, spinners, founder section, loading view and
 * save button without searching for them each time. Callers either call inflate, which builds the
 * tree and hands it to bind, or pass an existing tree straight to bind. bind resolves every view
 * once, in a fixed order, and either returns an instance with all fields set or throws, so no
 * field is ever null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;

public final class ClanAdminGeneralFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox CLANADMINGENERALAdminEditBannerCheckbox;

  @NonNull
  public final AppCompatCheckBox CLANADMINGENERALAdminEditCultureCheckbox;

  @NonNull
  public final AppCompatCheckBox CLANADMINGENERALAdminInviteCheckbox;

  @NonNull
  public final LinearLayout CLANADMINGENERALFounderSection;

  @NonNull
  public final Spinner CLANADMINGENERALGuidedGamesPermissionSpinner;

  @NonNull
  public final Spinner CLANADMINGENERALJoinLevelSpinner;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANADMINGENERALLoading;

  @NonNull
  public final Spinner CLANADMINGENERALLocaleSpinner;

  @NonNull
  public final Spinner CLANADMINGENERALMembershipOptionSpinner;

  @NonNull
  public final Button CLANADMINGENERALSaveButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ClanAdminGeneralFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox CLANADMINGENERALAdminEditBannerCheckbox,
      @NonNull AppCompatCheckBox CLANADMINGENERALAdminEditCultureCheckbox,
      @NonNull AppCompatCheckBox CLANADMINGENERALAdminInviteCheckbox,
      @NonNull LinearLayout CLANADMINGENERALFounderSection,
      @NonNull Spinner CLANADMINGENERALGuidedGamesPermissionSpinner,
      @NonNull Spinner CLANADMINGENERALJoinLevelSpinner,
      @NonNull AutoHideProgressBarLoadingView CLANADMINGENERALLoading,
      @NonNull Spinner CLANADMINGENERALLocaleSpinner,
      @NonNull Spinner CLANADMINGENERALMembershipOptionSpinner,
      @NonNull Button CLANADMINGENERALSaveButton) {
    this.rootView = rootView;
    this.CLANADMINGENERALAdminEditBannerCheckbox = CLANADMINGENERALAdminEditBannerCheckbox;
    this.CLANADMINGENERALAdminEditCultureCheckbox = CLANADMINGENERALAdminEditCultureCheckbox;
    this.CLANADMINGENERALAdminInviteCheckbox = CLANADMINGENERALAdminInviteCheckbox;
    this.CLANADMINGENERALFounderSection = CLANADMINGENERALFounderSection;
    this.CLANADMINGENERALGuidedGamesPermissionSpinner = CLANADMINGENERALGuidedGamesPermissionSpinner;
    this.CLANADMINGENERALJoinLevelSpinner = CLANADMINGENERALJoinLevelSpinner;
    this.CLANADMINGENERALLoading = CLANADMINGENERALLoading;
    this.CLANADMINGENERALLocaleSpinner = CLANADMINGENERALLocaleSpinner;
    this.CLANADMINGENERALMembershipOptionSpinner = CLANADMINGENERALMembershipOptionSpinner;
    this.CLANADMINGENERALSaveButton = CLANADMINGENERALSaveButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanAdminGeneralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters for the new root and
    // nothing is added yet, so bind always receives the detached root itself.
    View root = inflater.inflate(R.layout.clan_admin_general_fragment, parent, false);
    // When attachToParent is true the root is added here instead, which requires a non-null parent
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanAdminGeneralFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id still names the view
    // that was not found; reaching the return below means all ten were present.
    missingId: {
      id = R.id.CLAN_ADMIN_GENERAL_admin_edit_banner_checkbox;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type at this assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view message.
      AppCompatCheckBox CLANADMINGENERALAdminEditBannerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALAdminEditBannerCheckbox == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_admin_edit_culture_checkbox;
      AppCompatCheckBox CLANADMINGENERALAdminEditCultureCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALAdminEditCultureCheckbox == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_admin_invite_checkbox;
      AppCompatCheckBox CLANADMINGENERALAdminInviteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALAdminInviteCheckbox == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_founder_section;
      LinearLayout CLANADMINGENERALFounderSection = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALFounderSection == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_guided_games_permission_spinner;
      Spinner CLANADMINGENERALGuidedGamesPermissionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALGuidedGamesPermissionSpinner == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if the layout lacked the join level spinner, the six views
      // above are found, id is left as the join level spinner id, and control jumps to the
      // exception below without searching for the last four.
      id = R.id.CLAN_ADMIN_GENERAL_join_level_spinner;
      Spinner CLANADMINGENERALJoinLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALJoinLevelSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_loading;
      AutoHideProgressBarLoadingView CLANADMINGENERALLoading = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALLoading == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_locale_spinner;
      Spinner CLANADMINGENERALLocaleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALLocaleSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_membership_option_spinner;
      Spinner CLANADMINGENERALMembershipOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALMembershipOptionSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_GENERAL_save_button;
      Button CLANADMINGENERALSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINGENERALSaveButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded, so a root of
      // another type fails with ClassCastException.
      return new ClanAdminGeneralFragmentBinding((FrameLayout) rootView,
          CLANADMINGENERALAdminEditBannerCheckbox, CLANADMINGENERALAdminEditCultureCheckbox,
          CLANADMINGENERALAdminInviteCheckbox, CLANADMINGENERALFounderSection,
          CLANADMINGENERALGuidedGamesPermissionSpinner, CLANADMINGENERALJoinLevelSpinner,
          CLANADMINGENERALLoading, CLANADMINGENERALLocaleSpinner,
          CLANADMINGENERALMembershipOptionSpinner, CLANADMINGENERALSaveButton);
    }
    // Turns the numeric id of the missing view into its full resource name, in the
    // package:id/entry form, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning an object with a null field, keeps the rule that every
    // public field of a returned binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
