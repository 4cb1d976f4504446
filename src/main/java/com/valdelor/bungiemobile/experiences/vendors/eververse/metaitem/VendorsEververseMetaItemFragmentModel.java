/*
 * Holds what the meta-item loader produces for the fragment: the item's definition, an optional
 * source item definition and the identity row model. A null itemDefinition makes the fragment skip
 * its update.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem.VendorsEververseMetaItemIdentityListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

/* package */ class VendorsEververseMetaItemFragmentModel extends TorrinoLoaderModel {
    public BnetDestinyInventoryItemDefinition itemDefinition;
    public BnetDestinyInventoryItemDefinition sourceItemDefinition;
    public VendorsEververseMetaItemIdentityListItem.Model identityModel;
}
