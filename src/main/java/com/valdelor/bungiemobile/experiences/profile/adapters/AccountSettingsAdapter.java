/*
 * Extends the settings-pages adapter contract of the same simple name with an accessor for the
 * list's item click listener.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;

public interface AccountSettingsAdapter extends com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsAdapter {
    BaseSectionedListViewAdapter.OnItemClickListener getItemClickListener();
}
