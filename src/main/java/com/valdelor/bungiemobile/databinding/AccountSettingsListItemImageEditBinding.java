/*
 * Binds an account settings row that shows an editable image through LoaderImageView plus a title,
 * resolving both from an already inflated FrameLayout root and throwing if either is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class AccountSettingsListItemImageEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderImageView ACCOUNTSETTINGSEditimageImage;

  @NonNull
  public final TextView ACCOUNTSETTINGSEditimageTitle;

  private AccountSettingsListItemImageEditBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView ACCOUNTSETTINGSEditimageImage,
      @NonNull TextView ACCOUNTSETTINGSEditimageTitle) {
    this.rootView = rootView;
    this.ACCOUNTSETTINGSEditimageImage = ACCOUNTSETTINGSEditimageImage;
    this.ACCOUNTSETTINGSEditimageTitle = ACCOUNTSETTINGSEditimageTitle;
  }

  @NonNull
  public static AccountSettingsListItemImageEditBinding bind(@NonNull View rootView) {
    // The image is looked up before the title; if the image is missing the title is never
    // searched, and the message names the image id.
    int id;
    missingId: {
      id = R.id.ACCOUNTSETTINGS_editimage_image;
      LoaderImageView ACCOUNTSETTINGSEditimageImage = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSEditimageImage == null) {
        break missingId;
      }

      id = R.id.ACCOUNTSETTINGS_editimage_title;
      TextView ACCOUNTSETTINGSEditimageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSEditimageTitle == null) {
        break missingId;
      }

      // The cast holds only when the row's root is a FrameLayout.
      return new AccountSettingsListItemImageEditBinding((FrameLayout) rootView,
          ACCOUNTSETTINGSEditimageImage, ACCOUNTSETTINGSEditimageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
