/*
 * Binds an ignore dialog form inside a LinearLayout root: a checkbox, a confirm button and two
 * spinners for punishment and reasons. inflate creates the layout, optionally adds it to a parent,
 * and calls bind. bind fetches the four controls in the order checkbox, button, punishment
 * spinner, reasons spinner. A binding is returned only with all four present, and getRoot returns
 * the stored root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class IgnoreDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox IGNOREBlast;

  @NonNull
  public final Button IGNOREConfirm;

  @NonNull
  public final Spinner IGNOREPunishment;

  @NonNull
  public final Spinner IGNOREReasonsList;

  private IgnoreDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox IGNOREBlast, @NonNull Button IGNOREConfirm,
      @NonNull Spinner IGNOREPunishment, @NonNull Spinner IGNOREReasonsList) {
    this.rootView = rootView;
    this.IGNOREBlast = IGNOREBlast;
    this.IGNOREConfirm = IGNOREConfirm;
    this.IGNOREPunishment = IGNOREPunishment;
    this.IGNOREReasonsList = IGNOREReasonsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgnoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ignore_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing control throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static IgnoreDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.IGNORE_blast;
      CheckBox IGNOREBlast = ViewBindings.findChildViewById(rootView, id);
      if (IGNOREBlast == null) {
        break missingId;
      }

      id = R.id.IGNORE_confirm;
      Button IGNOREConfirm = ViewBindings.findChildViewById(rootView, id);
      if (IGNOREConfirm == null) {
        break missingId;
      }

      id = R.id.IGNORE_punishment;
      Spinner IGNOREPunishment = ViewBindings.findChildViewById(rootView, id);
      if (IGNOREPunishment == null) {
        break missingId;
      }

      // Last check; the reasons spinner is reported only if the three earlier controls were all
      // found.
      id = R.id.IGNORE_reasons_list;
      Spinner IGNOREReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (IGNOREReasonsList == null) {
        break missingId;
      }

      return new IgnoreDialogFragmentBinding((LinearLayout) rootView, IGNOREBlast, IGNOREConfirm,
          IGNOREPunishment, IGNOREReasonsList);
    }
    // Produces a message ending in the entry name of the failed id, for example id/IGNORE_confirm
    // when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
