package com.valdelor.bungiemobile.experiences.legend.listitems;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;

/**
 * The header of the stats overview's all-modes section (its chart and mode bars): the section's
 * title, shown as the sectioned adapter's default header.
 */
public class StatsAllModesHeaderListItem extends DefaultSectionHeaderItem {
    public StatsAllModesHeaderListItem(String title) {
        super(title);
    }
}
