/*
 * Binds an account settings list row made of a check box image, a title and a summary: bind() is
 * the only way to build it, taking an already inflated view, finding the three children by id and
 * failing fast if one is missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;

public final class AccountSettingsListItemCheckBoxBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final ImageView ACCOUNTSETTINGSCheckboxImage;

  @NonNull
  public final TextView ACCOUNTSETTINGSCheckboxSummary;

  @NonNull
  public final TextView ACCOUNTSETTINGSCheckboxTitle;

  private AccountSettingsListItemCheckBoxBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull ImageView ACCOUNTSETTINGSCheckboxImage,
      @NonNull TextView ACCOUNTSETTINGSCheckboxSummary,
      @NonNull TextView ACCOUNTSETTINGSCheckboxTitle) {
    this.rootView = rootView;
    this.ACCOUNTSETTINGSCheckboxImage = ACCOUNTSETTINGSCheckboxImage;
    this.ACCOUNTSETTINGSCheckboxSummary = ACCOUNTSETTINGSCheckboxSummary;
    this.ACCOUNTSETTINGSCheckboxTitle = ACCOUNTSETTINGSCheckboxTitle;
  }

  @NonNull
  public static AccountSettingsListItemCheckBoxBinding bind(@NonNull View rootView) {
    // Lookups run image, summary, title; the first missing one stops the search, and id keeps its
    // value for the error message.
    int id;
    missingId: {
      id = R.id.ACCOUNTSETTINGS_checkbox_image;
      ImageView ACCOUNTSETTINGSCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSCheckboxImage == null) {
        break missingId;
      }

      id = R.id.ACCOUNTSETTINGS_checkbox_summary;
      TextView ACCOUNTSETTINGSCheckboxSummary = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSCheckboxSummary == null) {
        break missingId;
      }

      id = R.id.ACCOUNTSETTINGS_checkbox_title;
      TextView ACCOUNTSETTINGSCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSCheckboxTitle == null) {
        break missingId;
      }

      // Requires the root to be a ForegroundRelativeLayout, else the cast throws
      // ClassCastException.
      return new AccountSettingsListItemCheckBoxBinding((ForegroundRelativeLayout) rootView,
          ACCOUNTSETTINGSCheckboxImage, ACCOUNTSETTINGSCheckboxSummary,
          ACCOUNTSETTINGSCheckboxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking only the title ends here with id equal to
    // R.id.ACCOUNTSETTINGS_checkbox_title, and the exception carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
