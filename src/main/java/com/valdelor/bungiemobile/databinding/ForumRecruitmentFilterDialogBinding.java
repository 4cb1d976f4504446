/*
 * Wraps the filter dialog's root LinearLayout, the only view this binding exposes, since bind
 * performs no child ID lookups.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;

public final class ForumRecruitmentFilterDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  private ForumRecruitmentFilterDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumRecruitmentFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_recruitment_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumRecruitmentFilterDialogBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a binding from being built around a
    // null root. It throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ForumRecruitmentFilterDialogBinding((LinearLayout) rootView);
  }
}
