/*
 * Reads the world database to give the tower map model its vendor list and map image in one
 * populateVendorsAndMap call. A vendor is kept only when its summary is visible and has both
 * positionX and positionY set. The map image is the mapImage of the first transition node whose
 * identifier matches TOWER_NODE_IDENTIFIER, searched only within director books whose isOverview
 * is true. If the databases are not ready, the model gets null for both values and the method
 * returns false.
 */
package com.valdelor.bungiemobile.experiences.towermap.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorTransitionNodeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TowerMapLoaderVendorListAndMap extends TorrinoLoader<TowerMapModel> {

    /**
     * Compared with equals against transition node identifiers; nodes with a null identifier are
     * skipped before the comparison.
     */
    private static final String TOWER_NODE_IDENTIFIER = "TOWER_NODE";

    //
    // Constructor
    //

    public TowerMapLoaderVendorListAndMap(Context context) {
        super(context);
    }

    @Override
    protected boolean onLoadInBackground(@NotNull Context context, @NotNull TowerMapModel towerMapModel) {
        if(!BnetApp.assetManager().areDatabasesReady()) {
            // The model is populated with nulls even on this path before false is returned.
            towerMapModel.populateVendorsAndMap(null, null);
            return false;
        }

        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Filter Vendors
        List<BnetDestinyVendorDefinition> vendors = worldDatabase.getAllBnetDestinyVendorDefinition();
        List<BnetDestinyVendorDefinition> filteredVendors = new ArrayList<>();
        for(BnetDestinyVendorDefinition vendor : vendors) {
            boolean keepVendor = true;
            // Each && short-circuits, so once visibility fails the position fields are not
            // checked.
            keepVendor = keepVendor && vendor.summary.visible;
            keepVendor = keepVendor && vendor.summary.positionX != null;
            keepVendor = keepVendor && vendor.summary.positionY != null;
            if(keepVendor) {
                filteredVendors.add(vendor);
            }
        }

        // Looking for the Tower Map Image
        String mapImageUrl = null;
        List<BnetDestinyDirectorBookDefinition> directorBooks = worldDatabase.getAllBnetDestinyDirectorBookDefinition();
        for(BnetDestinyDirectorBookDefinition directorBook : directorBooks) {
            boolean keepDirector = true;
            // isOverview is a boxed Boolean. The null check must come first, because unboxing null
            // on the next line would throw.
            keepDirector = keepDirector && directorBook.isOverview != null;
            keepDirector = keepDirector && directorBook.isOverview;
            keepDirector = keepDirector && directorBook.transitionNodes != null;
            if(keepDirector) {
                List<BnetDestinyDirectorTransitionNodeDefinition> transitionNodes = directorBook.transitionNodes;
                for(BnetDestinyDirectorTransitionNodeDefinition transitionNode : transitionNodes) {
                    if(transitionNode.identifier != null && transitionNode.identifier.equals(TOWER_NODE_IDENTIFIER)) {
                        mapImageUrl = transitionNode.mapImage;
                        // Leaves the node loop at the first match, and the check below then leaves
                        // the book loop, so the earliest matching book and node win. With no match
                        // anywhere, mapImageUrl stays null and is passed to the model as null.
                        break;
                    }
                }
                if(mapImageUrl != null) {
                    break;
                }
            }
        }

        towerMapModel.populateVendorsAndMap(filteredVendors, mapImageUrl);
        return true;
    }
}
