package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The minor header layout is a single TextView, so the root and the title field are the same view.
 */
public final class DefaultListViewMinorHeaderBinding {
  @NonNull private final TextView rootView;

  @NonNull
  public final TextView DEFAULTLISTMinorHeaderTitle;

  private DefaultListViewMinorHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView DEFAULTLISTMinorHeaderTitle) {
    this.rootView = rootView;
    this.DEFAULTLISTMinorHeaderTitle = DEFAULTLISTMinorHeaderTitle;
  }

  /**
   * Bind default list view minor header.
   *
   * @param rootView the root view of the layout
   *
   * @return the default list view minor header binding
   */
  @NonNull
  public static DefaultListViewMinorHeaderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and give a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView DEFAULTLISTMinorHeaderTitle = (TextView) rootView;

    // There is no child lookup; the root is the title.
    return new DefaultListViewMinorHeaderBinding(DEFAULTLISTMinorHeaderTitle, DEFAULTLISTMinorHeaderTitle);
  }
}
