/*
 * Gives Butter Knife the binder for NotificationsFragment. Its bind call returns a
 * NotificationsFragment_ViewBinding built from the target, finder and source, which later serves
 * as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** <p>NotificationsFragment_ViewBinder - binds the views for the notifications fragment </p> */

public final class NotificationsFragment_ViewBinder implements ViewBinder<NotificationsFragment> {

    @Override
    public Unbinder bind(Finder finder, NotificationsFragment target, Object source) {
        return new NotificationsFragment_ViewBinding<>(target, finder, source);
    }

}
