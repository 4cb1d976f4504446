/*
 * Inflates the fireteam creation screen and binds its submit button and an embedded form. inflate
 * always inflates detached and then attaches the root itself if asked. bind finds the button and
 * the form's root view, then passes that view to ClanFireteamFormViewBinding.bind, so the form's
 * fields are reached through the nested binding rather than through this class.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanCreateFireteamFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CLANCREATEFIRETEAMButton;

  @NonNull
  public final ClanFireteamFormViewBinding CLANCREATEFIRETEAMFormView;

  private ClanCreateFireteamFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ClanFireteamFormViewBinding formView) {
    this.rootView = rootView;
    this.CLANCREATEFIRETEAMButton = button;
    this.CLANCREATEFIRETEAMFormView = formView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanCreateFireteamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, so
    // the root's layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanCreateFireteamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. The addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.clan_create_fireteam_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanCreateFireteamFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_CREATE_FIRETEAM_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_FIRETEAM_form_view;
      // Looked up as a plain View because only its children matter here; the nested bind below
      // checks and casts its own root.
      View formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }
      // The nested bind can throw on its own. Its message then names one of the form's inner IDs,
      // not CLAN_CREATE_FIRETEAM_form_view.
      ClanFireteamFormViewBinding binding_formView = ClanFireteamFormViewBinding.bind(formView);

      return new ClanCreateFireteamFragmentBinding((LinearLayout) rootView, button,
          binding_formView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
