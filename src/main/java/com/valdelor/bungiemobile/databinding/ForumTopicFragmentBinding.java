/*
 * Binds R.layout.forum_topic_fragment, whose SwipeRefreshLayout root holds a ListView with id
 * topic_listview. inflate builds the view tree and hands its root to bind, which wraps the root
 * and the list; getRoot returns that root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumTopicFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final ListView topicListview;

  private ForumTopicFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout ptrLayout, @NonNull ListView topicListview) {
    this.rootView = rootView;
    this.ptrLayout = ptrLayout;
    this.topicListview = topicListview;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies layout params. When attachToParent is true,
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.forum_topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumTopicFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // ptrLayout is the root itself, so ptrLayout and getRoot() return the same object. This cast
      // runs before the list lookup, so a wrong root type throws ClassCastException ahead of any
      // missing-id error.
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;

      id = R.id.topic_listview;
      ListView topicListview = ViewBindings.findChildViewById(rootView, id);
      if (topicListview == null) {
        break missingId;
      }

      return new ForumTopicFragmentBinding((SwipeRefreshLayout) rootView, ptrLayout, topicListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
