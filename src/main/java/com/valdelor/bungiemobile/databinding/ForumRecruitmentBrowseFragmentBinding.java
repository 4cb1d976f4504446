/*
 * Binds the recruitment browse screen: a root LinearLayout holding a ConfigRecyclerView list, an
 * activity-name label and a SwipeRefreshLayout. inflate builds
 * R.layout.forum_recruitment_browse_fragment and hands its root to bind. bind resolves the three
 * IDs in order and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ForumRecruitmentBrowseFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final TextView RECRUITMENTBROWSEActivityName;

  /**
   * Each of the three views is looked up by its own ID under the root, so the list is reachable
   * directly and does not have to be reached through this refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ForumRecruitmentBrowseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull TextView RECRUITMENTBROWSEActivityName, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.RECRUITMENTBROWSEActivityName = RECRUITMENTBROWSEActivityName;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for layout params but adds the root only when attachToParent is true.
   * That case requires a non-null parent.
   */
  @NonNull
  public static ForumRecruitmentBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_recruitment_browse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumRecruitmentBrowseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id holding that lookup's ID. For example, if only
    // ptr_layout is missing, the list and label are found first and the error names ptr_layout.
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.RECRUITMENT_BROWSE_activity_name;
      TextView RECRUITMENTBROWSEActivityName = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTBROWSEActivityName == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ForumRecruitmentBrowseFragmentBinding((LinearLayout) rootView,
          COMMONLISTFRAGMENTListView, RECRUITMENTBROWSEActivityName, ptrLayout);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
