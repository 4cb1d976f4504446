/*
 * Display data for one activity reward: the item definition's icon path, plus a title that
 * includes the quantity when more than one item is given. With no definition, the icon, title and
 * quantity fall back to null, null and 0.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;

public class AdvisorActivityRewardData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityRewardData(Context context, BnetDestinyItemQuantity itemQuantity, BnetDestinyInventoryItemDefinition itemDefinition) {
        m_itemQuantity = itemQuantity;
        m_itemDefinition = itemDefinition;

        if (itemDefinition != null) {
            m_iconPath = itemDefinition.icon;

            String title = itemDefinition.itemName;
            // A null value counts as 0. itemQuantity itself must be non-null whenever a definition
            // is given, since its value is read here.
            m_quantity = (itemQuantity.value != null) ? itemQuantity.value.intValue() : 0;
            // For example, a value of 3 formats the name and 3 through the reward string resource,
            // while a value of 1 or 0 keeps the bare name; a null name is never formatted.
            if ((title != null) && (m_quantity > 1)) {
                title = context.getString(R.string.activity_detail_reward_text, title, m_quantity);
            }
            m_title = title;
        }
        else {
            m_iconPath = null;
            m_title = null;
            m_quantity = 0;
        }
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyItemQuantity m_itemQuantity;
    public final BnetDestinyInventoryItemDefinition m_itemDefinition;

    public final String m_iconPath;
    public final String m_title;
    public final int m_quantity;
}
