/*
 * Lets a settings fragment get its adapter's click listener without knowing the adapter's concrete
 * class.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;

public interface AccountSettingsAdapter {
    public BaseSectionedListViewAdapter.OnItemClickListener getItemClickListener();
}
