/*
 * Orders activity messages by their activity's creation date, newest first. A null message or a
 * null activity on either side throws a NullPointerException.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.loaders;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;

import java.util.Comparator;

public class ProfileActivityComparator implements Comparator<BnetActivityMessage> {

    @Override
    public int compare(final BnetActivityMessage lhs, final BnetActivityMessage rhs) {
        // Compare backwards so most recent is first
        return rhs.activity.creationDate.compareTo(lhs.activity.creationDate);
    }
}
