/*
 * Binds the search_all_fragment layout. inflate builds the view tree and passes its root to bind,
 * which requires an EditText and a ConfigRecyclerView to be present. bind returns them as public
 * fields alongside the LinearLayout root from getRoot. If either child is absent, bind throws a
 * NullPointerException naming the first id it failed to find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class SearchAllFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText SEARCHAllEditText;

  @NonNull
  public final ConfigRecyclerView SEARCHAllListView;

  private SearchAllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText SEARCHAllEditText, @NonNull ConfigRecyclerView SEARCHAllListView) {
    this.rootView = rootView;
    this.SEARCHAllEditText = SEARCHAllEditText;
    this.SEARCHAllListView = SEARCHAllListView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says. Here parent only lends layout
    // params, and attachment happens in the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAllFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is looked up first and the list view second, so when both are absent only the
    // edit text's id is reported.
    missingId: {
      id = R.id.SEARCH_all_edit_text;
      EditText SEARCHAllEditText = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHAllEditText == null) {
        break missingId;
      }

      id = R.id.SEARCH_all_list_view;
      ConfigRecyclerView SEARCHAllListView = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHAllListView == null) {
        break missingId;
      }

      return new SearchAllFragmentBinding((LinearLayout) rootView, SEARCHAllEditText,
          SEARCHAllListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
