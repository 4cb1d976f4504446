/*
 * Binds three filter spinners (activity, open slots, platform) and the frame around the open-slots
 * spinner, all found under a view the caller already has. bind is the sole entry point: it
 * resolves the four IDs in order and throws a NullPointerException with the first missing ID's
 * resource name. The root is kept as a plain View, so no cast is made and a root of any type is
 * accepted.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumRecruitmentFiltersBinding {
  /**
   * Stored as a plain View because bind passes the root through without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner recruitmentFilterActivity;

  @NonNull
  public final Spinner recruitmentFilterOpenSlots;

  /**
   * Frame around the open-slots spinner. Both this frame and the spinner are looked up from the
   * root, so either can be reached without the other.
   */
  @NonNull
  public final FrameLayout recruitmentFilterOpenSlotsContainer;

  @NonNull
  public final Spinner recruitmentFilterPlatform;

  private ForumRecruitmentFiltersBinding(@NonNull View rootView,
      @NonNull Spinner recruitmentFilterActivity, @NonNull Spinner recruitmentFilterOpenSlots,
      @NonNull FrameLayout recruitmentFilterOpenSlotsContainer,
      @NonNull Spinner recruitmentFilterPlatform) {
    this.rootView = rootView;
    this.recruitmentFilterActivity = recruitmentFilterActivity;
    this.recruitmentFilterOpenSlots = recruitmentFilterOpenSlots;
    this.recruitmentFilterOpenSlotsContainer = recruitmentFilterOpenSlotsContainer;
    this.recruitmentFilterPlatform = recruitmentFilterPlatform;
  }

  @NonNull
  public static ForumRecruitmentFiltersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to that view's ID. For example, if only
    // recruitment_filter_platform is absent, the first three lookups succeed and the error names
    // recruitment_filter_platform.
    missingId: {
      id = R.id.recruitment_filter_activity;
      Spinner recruitmentFilterActivity = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterActivity == null) {
        break missingId;
      }

      id = R.id.recruitment_filter_open_slots;
      Spinner recruitmentFilterOpenSlots = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterOpenSlots == null) {
        break missingId;
      }

      id = R.id.recruitment_filter_open_slots_container;
      FrameLayout recruitmentFilterOpenSlotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterOpenSlotsContainer == null) {
        break missingId;
      }

      id = R.id.recruitment_filter_platform;
      Spinner recruitmentFilterPlatform = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterPlatform == null) {
        break missingId;
      }

      // The root is passed through uncast, unlike the other bindings here, which require a
      // LinearLayout.
      return new ForumRecruitmentFiltersBinding(rootView, recruitmentFilterActivity,
          recruitmentFilterOpenSlots, recruitmentFilterOpenSlotsContainer, recruitmentFilterPlatform);
    }
    // getResourceName turns the failing ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
