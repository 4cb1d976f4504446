/*
 * Binds the simplest account settings row, an icon and a title under a FrameLayout root, by
 * looking both children up in a view that was inflated elsewhere.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AccountSettingsListItemSimpleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ACCOUNTSETTINGSSettingSimpleIcon;

  @NonNull
  public final TextView ACCOUNTSETTINGSSettingSimpleTitle;

  private AccountSettingsListItemSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ACCOUNTSETTINGSSettingSimpleIcon,
      @NonNull TextView ACCOUNTSETTINGSSettingSimpleTitle) {
    this.rootView = rootView;
    this.ACCOUNTSETTINGSSettingSimpleIcon = ACCOUNTSETTINGSSettingSimpleIcon;
    this.ACCOUNTSETTINGSSettingSimpleTitle = ACCOUNTSETTINGSSettingSimpleTitle;
  }

  @NonNull
  public static AccountSettingsListItemSimpleBinding bind(@NonNull View rootView) {
    // The order of lookups decides which id is reported: a row missing both icon and title reports
    // the icon id, since the icon is checked first.
    int id;
    missingId: {
      id = R.id.ACCOUNTSETTINGS_setting_simple_icon;
      ImageView ACCOUNTSETTINGSSettingSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSSettingSimpleIcon == null) {
        break missingId;
      }

      id = R.id.ACCOUNTSETTINGS_setting_simple_title;
      TextView ACCOUNTSETTINGSSettingSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ACCOUNTSETTINGSSettingSimpleTitle == null) {
        break missingId;
      }

      // Both children were found, so the binding is built; a root that is not a FrameLayout fails
      // here instead.
      return new AccountSettingsListItemSimpleBinding((FrameLayout) rootView,
          ACCOUNTSETTINGSSettingSimpleIcon, ACCOUNTSETTINGSSettingSimpleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException rather than a resources exception,
    // carrying the child's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
