/*
 * Abstract filter type that adds nothing to FilterGroup.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

public abstract class Filter extends FilterGroup {

    public Filter(int title, FilterGroup[] filters) {
        super(title, filters);
    }
}
