/*
 * Callback contract: an implementer receives an AwaActivityAction each time one is requested.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions;

public interface AwaActivityActionHandler {
    void requestAction(AwaActivityAction activityAction);
}
