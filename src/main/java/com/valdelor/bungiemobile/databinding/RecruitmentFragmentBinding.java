/*
 * Binds recruitment_fragment, a LinearLayout root containing an activities list and a platform
 * filter Spinner. inflate creates the view tree detached, adds it to parent only when asked, and
 * passes its root to bind. bind checks for both children in turn and either throws with the name
 * of the first absent id or returns a binding holding both.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class RecruitmentFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigRecyclerView RECRUITMENTActivitiesList;

  @NonNull
  public final Spinner recruitmentFilterPlatform;

  private RecruitmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigRecyclerView RECRUITMENTActivitiesList,
      @NonNull Spinner recruitmentFilterPlatform) {
    this.rootView = rootView;
    this.RECRUITMENTActivitiesList = RECRUITMENTActivitiesList;
    this.recruitmentFilterPlatform = recruitmentFilterPlatform;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind, while a non-null parent still
    // supplies LayoutParams; addView below then attaches it only if requested.
    View root = inflater.inflate(R.layout.recruitment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitmentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the spinner, so if both are missing only
    // RECRUITMENT_activities_list appears in the exception.
    missingId: {
      id = R.id.RECRUITMENT_activities_list;
      ConfigRecyclerView RECRUITMENTActivitiesList = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTActivitiesList == null) {
        break missingId;
      }

      id = R.id.recruitment_filter_platform;
      Spinner recruitmentFilterPlatform = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterPlatform == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new RecruitmentFragmentBinding((LinearLayout) rootView, RECRUITMENTActivitiesList,
          recruitmentFilterPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
