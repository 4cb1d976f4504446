/*
 * Resolves the item definition of the plug in a socket by looking up its plug hash in the app's
 * world database. It returns null when the socket state or the plug hash is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;

public abstract class BnetDestinyItemSocketStateUtilities {

    public static BnetDestinyInventoryItemDefinition getPlugDefinition(BnetDestinyItemSocketState socketState, Context context) {
        if (socketState != null && socketState.getPlugHash() != null) {
            // The context is used only to reach the app instance that holds the database.
            return BnetApp.get(context).assetManager().worldDatabase().getDestinyInventoryItemDefinition(socketState.getPlugHash());
        }
        return null;
    }
}
