/*
 * Binds a dialog layout rooted in a FrameLayout to its Button, a nested ClanMemberIdentityBinding,
 * a TextInputEditText and an AutoHideProgressBarLoadingView. inflate creates the tree from
 * clan_set_as_founder_dialog and passes it to bind. bind looks up the four children in a fixed
 * order, binding the member view through its own binding class as soon as it is found, and
 * constructs the object only when every lookup succeeds.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;
import com.google.android.material.textfield.TextInputEditText;

public final class ClanSetAsFounderDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button CLANSETASFOUNDERDIALOGButton;

  @NonNull
  public final ClanMemberIdentityBinding CLANSETASFOUNDERDIALOGClanMemberView;

  @NonNull
  public final TextInputEditText CLANSETASFOUNDERDIALOGInputField;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANSETASFOUNDERDIALOGLoadingView;

  private ClanSetAsFounderDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button CLANSETASFOUNDERDIALOGButton,
      @NonNull ClanMemberIdentityBinding CLANSETASFOUNDERDIALOGClanMemberView,
      @NonNull TextInputEditText CLANSETASFOUNDERDIALOGInputField,
      @NonNull AutoHideProgressBarLoadingView CLANSETASFOUNDERDIALOGLoadingView) {
    this.rootView = rootView;
    this.CLANSETASFOUNDERDIALOGButton = CLANSETASFOUNDERDIALOGButton;
    this.CLANSETASFOUNDERDIALOGClanMemberView = CLANSETASFOUNDERDIALOGClanMemberView;
    this.CLANSETASFOUNDERDIALOGInputField = CLANSETASFOUNDERDIALOGInputField;
    this.CLANSETASFOUNDERDIALOGLoadingView = CLANSETASFOUNDERDIALOGLoadingView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSetAsFounderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only shapes the root's layout params, and addView
    // attaches when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.clan_set_as_founder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanSetAsFounderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_SET_AS_FOUNDER_DIALOG_button;
      Button CLANSETASFOUNDERDIALOGButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETASFOUNDERDIALOGButton == null) {
        break missingId;
      }

      // The member view is looked up as a plain View and then bound, so this step can fail two
      // ways: the view missing here, or a view missing inside it, reported by
      // ClanMemberIdentityBinding before the input field is searched.
      id = R.id.CLAN_SET_AS_FOUNDER_DIALOG_clan_member_view;
      View CLANSETASFOUNDERDIALOGClanMemberView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETASFOUNDERDIALOGClanMemberView == null) {
        break missingId;
      }
      ClanMemberIdentityBinding binding_CLANSETASFOUNDERDIALOGClanMemberView = ClanMemberIdentityBinding.bind(CLANSETASFOUNDERDIALOGClanMemberView);

      id = R.id.CLAN_SET_AS_FOUNDER_DIALOG_input_field;
      TextInputEditText CLANSETASFOUNDERDIALOGInputField = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETASFOUNDERDIALOGInputField == null) {
        break missingId;
      }

      id = R.id.CLAN_SET_AS_FOUNDER_DIALOG_loading_view;
      AutoHideProgressBarLoadingView CLANSETASFOUNDERDIALOGLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETASFOUNDERDIALOGLoadingView == null) {
        break missingId;
      }

      // All four children are found before this cast; a root that is not a FrameLayout fails here
      // with ClassCastException rather than the missing-view message.
      return new ClanSetAsFounderDialogBinding((FrameLayout) rootView, CLANSETASFOUNDERDIALOGButton,
          binding_CLANSETASFOUNDERDIALOGClanMemberView, CLANSETASFOUNDERDIALOGInputField,
          CLANSETASFOUNDERDIALOGLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
