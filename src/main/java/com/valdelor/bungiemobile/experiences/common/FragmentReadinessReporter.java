/*
 * Lets a fragment report whether it is ready through one query.
 */
package com.valdelor.bungiemobile.experiences.common;

public interface FragmentReadinessReporter {
    boolean isReady();
}
