package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * A view binding class for the layout file {@code clan_set_dialog_fragment.xml}. */
public final class ClanSetDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CLANSETAccept;

  @NonNull
  public final TextView CLANSETMessage;

  @NonNull
  public final TextView CLANSETTitle;

  private ClanSetDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button CLANSETAccept,
      @NonNull TextView CLANSETMessage, @NonNull TextView CLANSETTitle) {
    this.rootView = rootView;
    this.CLANSETAccept = CLANSETAccept;
    this.CLANSETMessage = CLANSETMessage;
    this.CLANSETTitle = CLANSETTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link ClanSetDialogFragmentBinding} with optional
   * {@link ViewGroup} parent.
   *
   * @param inflater The LayoutInflater instance to use to inflate the layout.
   * @param parent Optional ViewGroup parent used when attachToParent is set to true.
   * @param attachToParent If set to {@code true}, the returned view will be automatically attached
   *   to {@code parent}; if {@code false} the caller should manually attach it to the
   *   {@code parent}.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ClanSetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it gives layout params only. Attaching is
    // done below, following attachToParent.
    View root = inflater.inflate(R.layout.clan_set_dialog_fragment, parent, false);
    // With attachToParent true, parent must be non-null. The view is attached before bind, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link ClanSetDialogFragmentBinding} instance from an existing view hierarchy.
   *
   * @param rootView The root view for which an instance of the binding class should be obtained.
   * @return A new instance of the binding class for {@code rootView}.
   *
   * @throws NullPointerException if one or more views in the layout required to create the binding
   *   class instance were unable to be found. The exception message will include the qualified name
   *   of the missing view's resource ID.
   */
  @NonNull
  public static ClanSetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order accept, message, title. Each sets id first, so a break leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.CLAN_SET_accept;
      // Only views below rootView are searched, so a root carrying this ID would not match.
      Button CLANSETAccept = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETAccept == null) {
        break missingId;
      }

      id = R.id.CLAN_SET_message;
      TextView CLANSETMessage = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETMessage == null) {
        break missingId;
      }

      id = R.id.CLAN_SET_title;
      TextView CLANSETTitle = ViewBindings.findChildViewById(rootView, id);
      if (CLANSETTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last. A root of another type throws ClassCastException, not
      // the NullPointerException described above.
      return new ClanSetDialogFragmentBinding((LinearLayout) rootView, CLANSETAccept, CLANSETMessage,
          CLANSETTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
