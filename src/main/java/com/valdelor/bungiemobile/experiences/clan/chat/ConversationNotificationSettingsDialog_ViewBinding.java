/*
 * Puts the dialog's notifications checkbox into m_notificationsCheckbox and clears it on unbind.
 * findRequiredViewAsType throws if the layout has no view with that id or it is not a CheckBox.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ConversationNotificationSettingsDialog_ViewBinding implements Unbinder {
  private ConversationNotificationSettingsDialog target;

  public ConversationNotificationSettingsDialog_ViewBinding(ConversationNotificationSettingsDialog target,
      View source) {
    this.target = target;

    target.m_notificationsCheckbox = Utils.findRequiredViewAsType(source, R.id.clan_settings_checkbox, "field 'm_notificationsCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConversationNotificationSettingsDialog target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_notificationsCheckbox = null;
  }
}
