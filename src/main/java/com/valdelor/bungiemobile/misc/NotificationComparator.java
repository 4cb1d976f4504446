/*
 * Sorts notifications newest first by comparing the second argument's createdDate with the
 * first's.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;

import java.util.Comparator;

public class NotificationComparator implements Comparator<BnetNotification> {

    @Override
    public int compare(BnetNotification o1, BnetNotification o2) {
        // Same-reference check returns 0 before any field is read; a null argument that is not
        // identical to the other throws.
        if (o1 == o2) {
            return 0;
        }

        return o2.createdDate.compareTo(o1.createdDate);
    }

}
