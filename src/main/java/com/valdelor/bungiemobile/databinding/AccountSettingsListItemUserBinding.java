/*
 * Binds an account settings user row, an avatar loaded through LoaderImageView and a name text,
 * whose root is an InteractiveLinearLayout; bind() resolves the two children and throws if either
 * id has no view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.interactive.InteractiveLinearLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class AccountSettingsListItemUserBinding {
  @NonNull
  private final InteractiveLinearLayout rootView;

  @NonNull
  public final LoaderImageView ACCOUNTSETTINGSSettingUserAvatar;

  @NonNull
  public final TextView ACCOUNTSETTINGSSettingUserName;

  private AccountSettingsListItemUserBinding(@NonNull InteractiveLinearLayout rootView,
      @NonNull LoaderImageView ACCOUNTSETTINGSSettingUserAvatar,
      @NonNull TextView ACCOUNTSETTINGSSettingUserName) {
    this.rootView = rootView;
    this.ACCOUNTSETTINGSSettingUserAvatar = ACCOUNTSETTINGSSettingUserAvatar;
    this.ACCOUNTSETTINGSSettingUserName = ACCOUNTSETTINGSSettingUserName;
  }

  @NonNull
  public static AccountSettingsListItemUserBinding bind(@NonNull View rootView) {
    // The avatar is resolved first, then the name; any null result jumps straight to the error
    // path below with id still set to the failing lookup.
    int id;
    missingId: {
      id = R.id.ACCOUNTSETTINGS_setting_user_avatar;
      LoaderImageView ACCOUNTSETTINGSSettingUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSSettingUserAvatar == null) {
        break missingId;
      }

      id = R.id.ACCOUNTSETTINGS_setting_user_name;
      TextView ACCOUNTSETTINGSSettingUserName = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSSettingUserName == null) {
        break missingId;
      }

      // The passed view itself becomes the root, so it must be an InteractiveLinearLayout or the
      // cast throws.
      return new AccountSettingsListItemUserBinding((InteractiveLinearLayout) rootView,
          ACCOUNTSETTINGSSettingUserAvatar, ACCOUNTSETTINGSSettingUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: either a full binding comes back or this exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
