/*
 * Binds the clan invite dialog's layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds the five required child views by id and
 * gives them, with the root, to the private constructor. bind can also be called on its own for a
 * tree that is already inflated. Every field is final and set once, so the binding holds the views
 * found at bind time and nothing else.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class ClanInviteDialogFragmentBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose root is any other class fails there with
   * a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner CLANINVITEClanSelector;

  @NonNull
  public final TextView CLANINVITEInfoTextView;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANINVITELoadingView;

  @NonNull
  public final Spinner CLANINVITEPlatformSelector;

  @NonNull
  public final Button CLANINVITESendInvite;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ClanInviteDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner CLANINVITEClanSelector, @NonNull TextView CLANINVITEInfoTextView,
      @NonNull AutoHideProgressBarLoadingView CLANINVITELoadingView,
      @NonNull Spinner CLANINVITEPlatformSelector, @NonNull Button CLANINVITESendInvite) {
    this.rootView = rootView;
    this.CLANINVITEClanSelector = CLANINVITEClanSelector;
    this.CLANINVITEInfoTextView = CLANINVITEInfoTextView;
    this.CLANINVITELoadingView = CLANINVITELoadingView;
    this.CLANINVITEPlatformSelector = CLANINVITEPlatformSelector;
    this.CLANINVITESendInvite = CLANINVITESendInvite;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanInviteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without attaching it. Attaching happens on the next lines instead. When
    // attachToParent is true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.clan_invite_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanInviteDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first gap, which leaves id holding the
    // missing view's id. For example, if both the info text view and the send button are absent,
    // only the info text view's id is reported.
    missingId: {
      id = R.id.CLAN_INVITE_clan_selector;
      Spinner CLANINVITEClanSelector = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEClanSelector == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_info_text_view;
      TextView CLANINVITEInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEInfoTextView == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_loading_view;
      AutoHideProgressBarLoadingView CLANINVITELoadingView = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITELoadingView == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_platform_selector;
      Spinner CLANINVITEPlatformSelector = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPlatformSelector == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_send_invite;
      Button CLANINVITESendInvite = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITESendInvite == null) {
        break missingId;
      }

      return new ClanInviteDialogFragmentBinding((FrameLayout) rootView, CLANINVITEClanSelector,
          CLANINVITEInfoTextView, CLANINVITELoadingView, CLANINVITEPlatformSelector,
          CLANINVITESendInvite);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
