/*
 * Copies the required NOTIFICATION_TYPE extra from the source into the dialog's m_notificationType
 * with Dart, throwing IllegalStateException when it is absent, so the dialog never proceeds
 * without a type.
 */
package com.valdelor.bungiemobile.experiences.notifications.dialogs;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationType;
import com.f2prateek.dart.Dart;

public class NotificationNotImplementedDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, NotificationNotImplementedDialog target, Object source) {
    Object value = finder.getExtra(source, "NOTIFICATION_TYPE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'NOTIFICATION_TYPE' for field 'm_notificationType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_notificationType = (BnetNotificationType) value;
  }
}
