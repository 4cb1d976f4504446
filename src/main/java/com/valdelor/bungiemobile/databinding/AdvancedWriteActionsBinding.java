/*
 * Binds the advanced write actions screen under a ScrollView root: approve and deny buttons, a
 * message text, a progress bar, a permission limits view and two included sub-layouts. bind()
 * resolves the seven ids in declaration order; the two included views are wrapped in their own
 * bindings, so those fields hold nested bindings rather than raw views. Any absent id ends in one
 * NullPointerException naming it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.view.AwaAuthPermissionLimitsView;

public final class AdvancedWriteActionsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button AWAApproveButton;

  /**
   * Nested binding of the included action type layout, not the View; its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final AwaAuthActionTypeViewBinding AWAAuthActionTypeView;

  @NonNull
  public final Button AWADenyButton;

  @NonNull
  public final AwaAuthHeaderViewBinding AWAHeaderView;

  @NonNull
  public final TextView AWAMessageTextView;

  @NonNull
  public final AwaAuthPermissionLimitsView AWAPermissionLimitsView;

  @NonNull
  public final ProgressBar AWAProgress;

  private AdvancedWriteActionsBinding(@NonNull ScrollView rootView, @NonNull Button AWAApproveButton,
      @NonNull AwaAuthActionTypeViewBinding AWAAuthActionTypeView,
      @NonNull Button AWADenyButton, @NonNull AwaAuthHeaderViewBinding AWAHeaderView,
      @NonNull TextView AWAMessageTextView,
      @NonNull AwaAuthPermissionLimitsView AWAPermissionLimitsView,
      @NonNull ProgressBar AWAProgress) {
    this.rootView = rootView;
    this.AWAApproveButton = AWAApproveButton;
    this.AWAAuthActionTypeView = AWAAuthActionTypeView;
    this.AWADenyButton = AWADenyButton;
    this.AWAHeaderView = AWAHeaderView;
    this.AWAMessageTextView = AWAMessageTextView;
    this.AWAPermissionLimitsView = AWAPermissionLimitsView;
    this.AWAProgress = AWAProgress;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates advanced_write_actions, optionally adds it to parent, then binds; attachToParent=true
   * needs a non-null parent for addView.
   */
  @NonNull
  public static AdvancedWriteActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advanced_write_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedWriteActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_approve_button;
      Button AWAApproveButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAApproveButton == null) {
        break missingId;
      }

      id = R.id.AWA_auth_action_type_view;
      // Found as a plain View because it is handed to the nested binding's bind, which checks its
      // own children.
      View AWAAuthActionTypeView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAuthActionTypeView == null) {
        break missingId;
      }
      // The nested bind runs before the deny button is looked up; if the included layout lacks one
      // of its own children, that bind throws and the lookups below never run.
      AwaAuthActionTypeViewBinding binding_AWAAuthActionTypeView = AwaAuthActionTypeViewBinding.bind(AWAAuthActionTypeView);

      id = R.id.AWA_deny_button;
      Button AWADenyButton = ViewBindings.findChildViewById(rootView, id);
      if (AWADenyButton == null) {
        break missingId;
      }

      id = R.id.AWA_header_view;
      View AWAHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (AWAHeaderView == null) {
        break missingId;
      }
      // Same nesting for the header: a failure inside its layout surfaces from the header
      // binding's bind, not from this method's error path.
      AwaAuthHeaderViewBinding binding_AWAHeaderView = AwaAuthHeaderViewBinding.bind(AWAHeaderView);

      id = R.id.AWA_message_text_view;
      TextView AWAMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAMessageTextView == null) {
        break missingId;
      }

      id = R.id.AWA_permission_limits_view;
      // Custom view type; a view with this id of another type fails at this assignment with
      // ClassCastException.
      AwaAuthPermissionLimitsView AWAPermissionLimitsView = ViewBindings.findChildViewById(rootView, id);
      if (AWAPermissionLimitsView == null) {
        break missingId;
      }

      id = R.id.AWA_progress;
      ProgressBar AWAProgress = ViewBindings.findChildViewById(rootView, id);
      if (AWAProgress == null) {
        break missingId;
      }

      // The nested bindings, not the found views, go into the constructor, and the root must be a
      // ScrollView for the cast.
      return new AdvancedWriteActionsBinding((ScrollView) rootView, AWAApproveButton,
          binding_AWAAuthActionTypeView, AWADenyButton, binding_AWAHeaderView, AWAMessageTextView,
          AWAPermissionLimitsView, AWAProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
