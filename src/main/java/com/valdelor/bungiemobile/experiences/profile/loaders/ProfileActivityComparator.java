package com.valdelor.bungiemobile.experiences.profile.loaders;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;

import java.util.Comparator;

public class ProfileActivityComparator implements Comparator<BnetActivityMessage> {
    /**
     * The arguments are swapped to sort in descending order. Both activity and creationDate must
     * be non-null.
     */
    @Override
    public int compare(BnetActivityMessage o1, BnetActivityMessage o2) {
        // we want the most recent activity at the front of the list
        return o2.activity.creationDate.compareTo(o1.activity.creationDate);
    }
}
