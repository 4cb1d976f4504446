/*
 * Binds the no_destiny_account layout, whose LinearLayout root must contain two TextViews with the
 * NO_DESTINY_CHARACTERS_subtitle and textView IDs. inflate builds the tree and hands it to bind.
 * PURCHASEContainer is not looked up but set to the root itself, so it and getRoot give the same
 * LinearLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class NoDestinyAccountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView NODESTINYCHARACTERSSubtitle;

  @NonNull
  public final LinearLayout PURCHASEContainer;

  @NonNull
  public final TextView textView;

  private NoDestinyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView NODESTINYCHARACTERSSubtitle, @NonNull LinearLayout PURCHASEContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.NODESTINYCHARACTERSSubtitle = NODESTINYCHARACTERSSubtitle;
    this.PURCHASEContainer = PURCHASEContainer;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDestinyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root, then adds it to parent only
    // on request; a true flag with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.no_destiny_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDestinyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.NO_DESTINY_CHARACTERS_subtitle;
      TextView NODESTINYCHARACTERSSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (NODESTINYCHARACTERSSubtitle == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so id keeps the subtitle's ID until the next
      // lookup, and this step can fail only with ClassCastException.
      LinearLayout PURCHASEContainer = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NoDestinyAccountBinding((LinearLayout) rootView, NODESTINYCHARACTERSSubtitle,
          PURCHASEContainer, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
