/*
 * Binds the help screen: a list view, a query text field and a details frame under a LinearLayout
 * root. inflate builds the layout and calls bind. bind requires the list and the query field but
 * accepts the details frame being absent. The list and query fields are therefore always set on a
 * returned binding, while HELPFRAGMENTDetailsView may be null and must be checked before use.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class HelpFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  /**
   * Nullable because bind stores whatever the lookup returns, which is null when the inflated
   * layout has no view with this id.
   */
  @Nullable
  public final FrameLayout HELPFRAGMENTDetailsView;

  @NonNull
  public final EditText HELPFRAGMENTQueryEdittext;

  private HelpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @Nullable FrameLayout HELPFRAGMENTDetailsView,
      @NonNull EditText HELPFRAGMENTQueryEdittext) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.HELPFRAGMENTDetailsView = HELPFRAGMENTDetailsView;
    this.HELPFRAGMENTQueryEdittext = HELPFRAGMENTQueryEdittext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it right after.
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // The details view is optional in this layout.
      FrameLayout HELPFRAGMENTDetailsView = ViewBindings.findChildViewById(rootView,
          R.id.HELP_FRAGMENT_details_view);

      // The optional lookup above leaves id untouched, so any failure reports a required view; for
      // example, a missing query field gives a message ending in id/HELP_FRAGMENT_query_edittext.
      id = R.id.HELP_FRAGMENT_query_edittext;
      EditText HELPFRAGMENTQueryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (HELPFRAGMENTQueryEdittext == null) {
        break missingId;
      }

      return new HelpFragmentBinding((LinearLayout) rootView, COMMONLISTFRAGMENTListView,
          HELPFRAGMENTDetailsView, HELPFRAGMENTQueryEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
