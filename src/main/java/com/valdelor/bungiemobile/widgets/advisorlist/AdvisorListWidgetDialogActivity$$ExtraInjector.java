/*
 * Copies the four required extras that describe an advisor activity into
 * AdvisorListWidgetDialogActivity's fields, failing fast when any is absent. Each key is looked up
 * through the Dart finder, and a null value throws IllegalStateException naming the key and field,
 * so the activity never runs with default values. The values are cast to Long, Long, String and
 * Boolean before assignment, so an extra stored with another type raises ClassCastException.
 */
package com.valdelor.bungiemobile.widgets.advisorlist;

import com.f2prateek.dart.Dart;

public class AdvisorListWidgetDialogActivity$$ExtraInjector {

    public static void inject(Dart.Finder finder, AdvisorListWidgetDialogActivity target, Object source) {
        Object object;
        // The keys equal the activity's EXTRA_ constants built from its MASK prefix, which the
        // widget card's fill-in bundle sets.
        object = finder.getExtra(source, "com_valdelor_bungiemobile_widgets_advisorlist_ACTIVITY_HASH");
        if (null == object) {
            throw new java.lang.IllegalStateException("Required extra with key 'com_valdelor_bungiemobile_widgets_advisorlist_ACTIVITY_HASH' for field 'm_activityHash' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_activityHash = (java.lang.Long) object;
        object = finder.getExtra(source, "com_valdelor_bungiemobile_widgets_advisorlist_EXPIRATION_DATE");
        if (null == object) {
            throw new java.lang.IllegalStateException("Required extra with key 'com_valdelor_bungiemobile_widgets_advisorlist_EXPIRATION_DATE' for field 'm_expirationMs' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_expirationMs = (java.lang.Long) object;
        object = finder.getExtra(source, "com_valdelor_bungiemobile_widgets_advisorlist_ICON_PATH");
        if (null == object) {
            throw new java.lang.IllegalStateException("Required extra with key 'com_valdelor_bungiemobile_widgets_advisorlist_ICON_PATH' for field 'm_iconPath' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_iconPath = (java.lang.String) object;
        object = finder.getExtra(source, "com_valdelor_bungiemobile_widgets_advisorlist_IS_COMPLETED");
        if (null == object) {
            throw new java.lang.IllegalStateException("Required extra with key 'com_valdelor_bungiemobile_widgets_advisorlist_IS_COMPLETED' for field 'm_isCompleted' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_isCompleted = (java.lang.Boolean) object;
    }
}
