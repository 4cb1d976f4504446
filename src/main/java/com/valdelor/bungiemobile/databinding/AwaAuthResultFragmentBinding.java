/*
 * Binds the auth result screen, a ScrollView whose eight named children are two nested layouts, a
 * custom AwaAuthPermissionLimitsView, a LinearLayout permissions group, two buttons and two text
 * views. inflate forwards the inflated root to bind, which resolves each child by id in the order
 * the fields are declared. The action type and header children are wrapped by their own bind
 * methods, so a failure inside them reports their inner id instead. The first missing view ends
 * the walk, and the exception message names it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.view.AwaAuthPermissionLimitsView;

public final class AwaAuthResultFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AwaAuthActionTypeViewBinding AWAAUTHRESULTAuthActionTypeView;

  @NonNull
  public final Button AWAAUTHRESULTCloseButton;

  @NonNull
  public final AwaAuthHeaderViewBinding AWAAUTHRESULTHeaderView;

  @NonNull
  public final TextView AWAAUTHRESULTMessageTextView;

  @NonNull
  public final AwaAuthPermissionLimitsView AWAAUTHRESULTPermissionLimitsView;

  /**
   * Only the container is bound; views later added to it get no fields here.
   */
  @NonNull
  public final LinearLayout AWAAUTHRESULTPermissionsGroup;

  @NonNull
  public final Button AWAAUTHRESULTSecondaryActionButton;

  @NonNull
  public final TextView AWAAUTHRESULTTextView;

  private AwaAuthResultFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AwaAuthActionTypeViewBinding AWAAUTHRESULTAuthActionTypeView,
      @NonNull Button AWAAUTHRESULTCloseButton,
      @NonNull AwaAuthHeaderViewBinding AWAAUTHRESULTHeaderView,
      @NonNull TextView AWAAUTHRESULTMessageTextView,
      @NonNull AwaAuthPermissionLimitsView AWAAUTHRESULTPermissionLimitsView,
      @NonNull LinearLayout AWAAUTHRESULTPermissionsGroup,
      @NonNull Button AWAAUTHRESULTSecondaryActionButton, @NonNull TextView AWAAUTHRESULTTextView) {
    this.rootView = rootView;
    this.AWAAUTHRESULTAuthActionTypeView = AWAAUTHRESULTAuthActionTypeView;
    this.AWAAUTHRESULTCloseButton = AWAAUTHRESULTCloseButton;
    this.AWAAUTHRESULTHeaderView = AWAAUTHRESULTHeaderView;
    this.AWAAUTHRESULTMessageTextView = AWAAUTHRESULTMessageTextView;
    this.AWAAUTHRESULTPermissionLimitsView = AWAAUTHRESULTPermissionLimitsView;
    this.AWAAUTHRESULTPermissionsGroup = AWAAUTHRESULTPermissionsGroup;
    this.AWAAUTHRESULTSecondaryActionButton = AWAAUTHRESULTSecondaryActionButton;
    this.AWAAUTHRESULTTextView = AWAAUTHRESULTTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater itself never attaches the root; the explicit addView
    // below does that when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.awa_auth_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaAuthResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_AUTH_RESULT_auth_action_type_view;
      // Looked up as a plain View because typed access comes from
      // AwaAuthActionTypeViewBinding.bind, which requires this view to be a ConstraintLayout
      // holding the image, subtitle and title ids.
      View AWAAUTHRESULTAuthActionTypeView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTAuthActionTypeView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault in this nested layout surfaces first even if
      // later children are also absent; its exception names the inner id, for example
      // AWA_AUTH_ACTION_TYPE_title_view, not this one.
      AwaAuthActionTypeViewBinding binding_AWAAUTHRESULTAuthActionTypeView = AwaAuthActionTypeViewBinding.bind(AWAAUTHRESULTAuthActionTypeView);

      id = R.id.AWA_AUTH_RESULT_close_button;
      Button AWAAUTHRESULTCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTCloseButton == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_RESULT_header_view;
      View AWAAUTHRESULTHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTHeaderView == null) {
        break missingId;
      }
      // Same nesting as above, here with the header layout, which must be a LinearLayout holding
      // its three inner views.
      AwaAuthHeaderViewBinding binding_AWAAUTHRESULTHeaderView = AwaAuthHeaderViewBinding.bind(AWAAUTHRESULTHeaderView);

      id = R.id.AWA_AUTH_RESULT_message_text_view;
      TextView AWAAUTHRESULTMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTMessageTextView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_RESULT_permission_limits_view;
      // findChildViewById returns the match under the requested type, so a child with this id that
      // is not an AwaAuthPermissionLimitsView fails with ClassCastException at this assignment.
      AwaAuthPermissionLimitsView AWAAUTHRESULTPermissionLimitsView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTPermissionLimitsView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_RESULT_permissions_group;
      LinearLayout AWAAUTHRESULTPermissionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTPermissionsGroup == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_RESULT_secondary_action_button;
      Button AWAAUTHRESULTSecondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTSecondaryActionButton == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_RESULT_text_view;
      TextView AWAAUTHRESULTTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHRESULTTextView == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not their root views, so callers
      // reach inner views through fields such as AWAAUTHRESULTHeaderView.
      return new AwaAuthResultFragmentBinding((ScrollView) rootView,
          binding_AWAAUTHRESULTAuthActionTypeView, AWAAUTHRESULTCloseButton,
          binding_AWAAUTHRESULTHeaderView, AWAAUTHRESULTMessageTextView,
          AWAAUTHRESULTPermissionLimitsView, AWAAUTHRESULTPermissionsGroup,
          AWAAUTHRESULTSecondaryActionButton, AWAAUTHRESULTTextView);
    }
    // Reached only through a break; id then holds the first absent view's id, and getResourceName
    // turns it into the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
