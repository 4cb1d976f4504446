/*
 * Decides whether a vendor item should be listed for a character by comparing the item's platform
 * exclusivity and class restriction with the character's membership type and class.
 * shouldShowCollectionItem applies the same test and also hides items flagged as CRM or as offers,
 * unless the caller says that collections include created collectibles.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

public abstract class BnetDestinyVendorItemDefinitionUtilities {

    public static boolean shouldShowVendorItem(BnetDestinyVendorItemDefinition vendorItem, BnetDestinyInventoryItemDefinition inventoryItem, BnetDestinyCharacterComponentDefined characterComponent) {
        // None of the three arguments, nor characterClass or m_characterId, is null-checked.
        BnetTorrinoMembershipType itemMembershipType = vendorItem.getExclusivity();
        BnetDestinyClass itemClassType = inventoryItem.getClassType();
        BnetDestinyClass characterClassType = characterComponent.characterClass.getClassType();
        BnetTorrinoMembershipType characterMembershipType = characterComponent.m_characterId.m_membershipType;

        // Passes when the item has no exclusivity, or it is None, All or Unknown, or it equals the
        // character's membership type; any other platform hides the item.
        boolean exclusivityOk = (itemMembershipType == null || itemMembershipType == BnetTorrinoMembershipType.None || itemMembershipType == BnetTorrinoMembershipType.All || itemMembershipType == BnetTorrinoMembershipType.Unknown || itemMembershipType == characterMembershipType);
        // Passes when the class is unset or Unknown, or equals the character's class; an item
        // restricted to one class is hidden from a character of another.
        boolean classRestrictionOk = (itemClassType == null || itemClassType == BnetDestinyClass.Unknown || itemClassType == characterClassType);

        return exclusivityOk && classRestrictionOk;
    }

    public static boolean shouldShowCollectionItem(BnetDestinyVendorItemDefinition vendorItem, BnetDestinyInventoryItemDefinition inventoryItem, BnetDestinyCharacterComponentDefined characterComponent, boolean collectionIncludesCreatedCollectibles) {
        boolean show = shouldShowVendorItem(vendorItem, inventoryItem, characterComponent);

        boolean isCrm = Boolean.TRUE.equals(vendorItem.isCrm());
        boolean isOffer = Boolean.TRUE.equals(vendorItem.isOffer());
        // If either flag is set, the item shows only when collectionIncludesCreatedCollectibles is
        // true; null flags count as false.
        show = show && ((!isCrm && !isOffer) || collectionIncludesCreatedCollectibles);
        return show;
    }
}
