/*
 * Binds a LinearLayout root that serves as the container, plus an icon and a name text found
 * beneath it by id. Only bind is offered, so the caller passes an already inflated root, and it
 * throws for the first of the two children it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class UserInfoCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout USERINFOContainer;

  @NonNull
  public final LoaderImageView USERINFOIcon;

  @NonNull
  public final TextView USERINFOName;

  private UserInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout USERINFOContainer, @NonNull LoaderImageView USERINFOIcon,
      @NonNull TextView USERINFOName) {
    this.rootView = rootView;
    this.USERINFOContainer = USERINFOContainer;
    this.USERINFOIcon = USERINFOIcon;
    this.USERINFOName = USERINFOName;
  }

  @NonNull
  public static UserInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than looked up, and no id
      // is set before this step.
      LinearLayout USERINFOContainer = (LinearLayout) rootView;

      id = R.id.USER_INFO_icon;
      LoaderImageView USERINFOIcon = ViewBindings.findChildViewById(rootView, id);
      if (USERINFOIcon == null) {
        break missingId;
      }

      id = R.id.USER_INFO_name;
      TextView USERINFOName = ViewBindings.findChildViewById(rootView, id);
      if (USERINFOName == null) {
        break missingId;
      }

      return new UserInfoCardBinding((LinearLayout) rootView, USERINFOContainer, USERINFOIcon,
          USERINFOName);
    }
    // id here is either USER_INFO_icon or USER_INFO_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
