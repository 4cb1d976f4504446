/*
 * Lets a caller turn page swiping and tab-strip switching on or off separately.
 */
package com.valdelor.bungiemobile.experiences.legend.misc;

public interface UiControlProvider {
    void setViewPagerEnabled(boolean allowPagerChange, boolean allowTabStripChange);
}
