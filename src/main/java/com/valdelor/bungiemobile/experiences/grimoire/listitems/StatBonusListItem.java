package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;

/**
 * A grimoire card's bonus, under the stat that earns it.
 */
public class StatBonusListItem extends CommonTextListItem {
    public StatBonusListItem(String text) {
        super(text);
    }
}
