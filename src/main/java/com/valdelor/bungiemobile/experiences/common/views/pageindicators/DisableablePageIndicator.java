/*
 * Lets a page indicator have its paging interaction switched on or off.
 */
package com.valdelor.bungiemobile.experiences.common.views.pageindicators;

public interface DisableablePageIndicator {

    void setPagingEnabled(boolean enabled);

}
