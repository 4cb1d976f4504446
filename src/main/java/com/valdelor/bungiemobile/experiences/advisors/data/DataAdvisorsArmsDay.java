/*
 * Holds the data for an Arms Day advisor: the contract, its vendor and faction definitions, the
 * order and redemption item lists and the reputation progression. All fields are public final and
 * are set once by the constructor. The static checks report whether a contract has any purchased
 * orders or redemptions, and a null contract or null list counts as none. The instance method
 * hasRedeemableItems delegates to the static check using the stored contract.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArmsDay;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

import java.util.List;

/**
 * This is the data class for the Arms Day specific info, like rewards, purchasable items and so on
 */
public class DataAdvisorsArmsDay {
    /**
     * The raw contract; the redemption check on an instance reads it.
     */
    public final BnetDestinyAdvisorArmsDay m_armsDay;

    public final BnetDestinyVendorDefinition m_armsDayVendorDef;
    public final BnetDestinyFactionDefinition m_armsDayFactionDef;

    public final List<DataArmsDayOrderItem> m_orderItems;
    public final List<DataArmsDayOrderItem> m_redemptionsItems;
    public final BnetDestinyProgression m_reputation;

    public DataAdvisorsArmsDay(final BnetDestinyAdvisorArmsDay armsDay, final BnetDestinyVendorDefinition armsDayVendorDef,
            final BnetDestinyFactionDefinition armsDayFactionDef, final List<DataArmsDayOrderItem> orderItems,
            final List<DataArmsDayOrderItem> redemptionsItems, final BnetDestinyProgression reputation) {
        m_armsDay = armsDay;
        m_armsDayVendorDef = armsDayVendorDef;
        m_armsDayFactionDef = armsDayFactionDef;
        m_orderItems = orderItems;
        m_redemptionsItems = redemptionsItems;
        m_reputation = reputation;
    }

    /**
     * True only when purchasedOrders is non-null and non-empty. Because it takes the raw contract,
     * it works without an instance.
     */
    public static boolean hasPurchasedItems(final BnetDestinyAdvisorArmsDay armsDay) {
        boolean hasPurchasedItems = false;
        if (armsDay != null) {
            if (armsDay.purchasedOrders != null && armsDay.purchasedOrders.size() > 0) {
                hasPurchasedItems = true;
            }
        }
        return hasPurchasedItems;
    }

    /**
     * Delegates to the static check, so a null m_armsDay gives false.
     */
    public boolean hasRedeemableItems() {
        return hasRedeemableItems(m_armsDay);
    }

    /**
     * True only when redemptions is non-null and non-empty.
     */
    public static boolean hasRedeemableItems(final BnetDestinyAdvisorArmsDay armsDay) {
        boolean hasRedeemableItems = false;
        if (armsDay != null) {
            if (armsDay.redemptions != null && armsDay.redemptions.size() > 0) {
                hasRedeemableItems = true;
            }
        }
        return hasRedeemableItems;
    }
}
