/*
 * Binds the forum_index_fragment layout, rooted in a RelativeLayout, to typed references: a
 * spinner picker, a header container, a header image view and a title text view. inflate builds
 * the layout detached, attaches it to parent only on request, and then calls bind. bind looks up
 * the four children in order and throws a NullPointerException naming the first missing id.
 * Otherwise it builds the instance through the private constructor, so every field is non-null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ForumIndexFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdapterSpinnerFragmentPicker FORUMINDEXSpinnerPicker;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LoaderImageView headerImageview;

  @NonNull
  public final AppCompatTextView titleTextview;

  private ForumIndexFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdapterSpinnerFragmentPicker FORUMINDEXSpinnerPicker,
      @NonNull LinearLayout headerContainer, @NonNull LoaderImageView headerImageview,
      @NonNull AppCompatTextView titleTextview) {
    this.rootView = rootView;
    this.FORUMINDEXSpinnerPicker = FORUMINDEXSpinnerPicker;
    this.headerContainer = headerContainer;
    this.headerImageview = headerImageview;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind needs; parent is still
    // used for layout params when it is non-null.
    View root = inflater.inflate(R.layout.forum_index_fragment, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIndexFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and only the first missing view is reported. For example, a
      // layout lacking both header_imageview and title_textview fails with header_imageview.
      id = R.id.FORUM_INDEX_spinner_picker;
      AdapterSpinnerFragmentPicker FORUMINDEXSpinnerPicker = ViewBindings.findChildViewById(rootView, id);
      if (FORUMINDEXSpinnerPicker == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_imageview;
      LoaderImageView headerImageview = ViewBindings.findChildViewById(rootView, id);
      if (headerImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      AppCompatTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new ForumIndexFragmentBinding((RelativeLayout) rootView, FORUMINDEXSpinnerPicker,
          headerContainer, headerImageview, titleTextview);
    }
    // Converts the id left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
