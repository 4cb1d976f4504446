/*
 * Binds a list header laid out under an InteractiveLinearLayout root, holding its detail and title
 * text views. bind looks up the detail view first and the title second, and either returns the
 * holder or throws a NullPointerException naming the first id that was not found.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.interactive.InteractiveLinearLayout;

public final class DefaultListViewHeaderBinding {
  @NonNull private final InteractiveLinearLayout rootView;

  @NonNull
  public final TextView DEFAULTLISTHeaderDetail;

  @NonNull
  public final TextView DEFAULTLISTHeaderTitle;

  private DefaultListViewHeaderBinding(@NonNull InteractiveLinearLayout rootView,
      @NonNull TextView DEFAULTLISTHeaderDetail, @NonNull TextView DEFAULTLISTHeaderTitle) {
    this.rootView = rootView;
    this.DEFAULTLISTHeaderDetail = DEFAULTLISTHeaderDetail;
    this.DEFAULTLISTHeaderTitle = DEFAULTLISTHeaderTitle;
  }

  /**
   * Bind default list view header.
   *
   * @param rootView the root view of the layout
   *
   * @return the default list view header binding
   */
  @NonNull
  public static DefaultListViewHeaderBinding bind(@NonNull View rootView) {

    int id;
    // Each null lookup breaks out of this block, skipping the return. The id variable keeps the id
    // that failed.
    missingId: {
      id = R.id.DEFAULTLIST_header_detail;
      TextView DEFAULTLISTHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (DEFAULTLISTHeaderDetail == null) {
        break missingId;
      }

      id = R.id.DEFAULTLIST_header_title;
      TextView DEFAULTLISTHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (DEFAULTLISTHeaderTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so missing children are reported
      // before a wrong root type would be.
      return new DefaultListViewHeaderBinding((InteractiveLinearLayout) rootView,
          DEFAULTLISTHeaderDetail, DEFAULTLISTHeaderTitle);
    }
    // If both children are absent, id still holds DEFAULTLIST_header_detail, because the first
    // break stops the title lookup. Only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
