/*
 * Runs in the background to turn Destiny inventory data into a TGX scene object request for the
 * gear viewer, then passes that request to a handler. doInBackground takes one of two paths. One
 * builds a Player-type object from the equipped body-part items, with the previewed item swapped
 * into its own slot. The other builds a Default-type object for the previewed item alone. Both
 * paths look up item and gear-asset definitions in the asset manager databases, pick the mobile
 * platform content, and turn index sets into geometry and texture file names with no duplicates.
 * The handler gets assetCollationStarted before the work and assetCollationFinished after it.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.torrino.tgx.data.TGXAssetRequest;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.torrino.tgx.data.TGXSceneObjectType;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGearAssetsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGearAssetsIndexSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGearPlatformContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssetCollationTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = AssetCollationTask.class.getSimpleName();
    private AssetCollationTaskHandler m_handler;

    private String m_sceneObjectName;

    private GearViewFragment.Type m_type;
    private BnetDestinyInventoryItem m_item;
    private BnetDestinyGender m_gender;
    private BnetDestinyInventory m_inventory;
    private ItemType m_itemType;

    /**
     * Built in doInBackground and passed to the handler in onPostExecute; it stays null when the
     * item path finds no definition with geometry, or when the gear path gets no asset request.
     */
    private TGXSceneObjectRequest m_sceneObjectRequest;


    public AssetCollationTask(AssetCollationTaskHandler handler, String sceneObjectName, GearViewFragment.Type type, ItemType itemType, BnetDestinyInventoryItem item, BnetDestinyGender gender, BnetDestinyInventory inventory) {
        this.m_handler = handler;

        this.m_sceneObjectName = sceneObjectName;

        this.m_type = type;
        this.m_itemType = itemType;
        this.m_item = item;
        this.m_gender = gender;
        this.m_inventory = inventory;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the handler hears that work started
        // before any database lookup.
        m_handler.assetCollationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean success;
        try {
            // Takes the character path when showing anything other than a single item, or when the
            // item is worn on the body. Weapons and other non-body items shown alone take the item
            // path. m_itemType is read only when m_type is Item.
            if (m_type != GearViewFragment.Type.Item || m_itemType.isBodyPart()) {
                collatingCharacterAssets(m_inventory);
            } else {
                downloadItemAssets();
            }
            success = true;
        } catch (IllegalStateException e) {
            Log.d(TAG, "Detached from fragment while collating");
            success = false;
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the UI thread; success can be true with a null request when the item path found
        // nothing to show.
        m_handler.assetCollationFinished(success, m_sceneObjectRequest);
    }


    /**
     * Handles a body-part item shown alone. Its ItemType comes from the definition's bucket hash,
     * and the gender picks the model set. The scene object is created only when a request was
     * built, so a missing gear definition or missing mobile content leaves m_sceneObjectRequest
     * null.
     */
    private void downloadItemForGearItemDefinition( BnetDestinyInventoryItemDefinition itemDefinition) {
        boolean isFemale = isFemale();

        AssetManager assetManager = BnetApp.assetManager();
        BnetDestinyGearAssetsDefinition gearAssetDef = assetManager.assetDatabase.getBnetDestinyGearAssetsDefinition(itemDefinition.itemHash);

        BnetDatabaseWorld worldDatabase = assetManager.worldDatabase;
        ItemType curBucket = ItemType.fromBucket(itemDefinition.bucketTypeHash.longValue(), worldDatabase);

        TGXAssetRequest request = assetRequestForCharacter(gearAssetDef, itemDefinition.itemHash, curBucket, isFemale);
        if (request != null) {
            m_sceneObjectRequest = new TGXSceneObjectRequest();
            m_sceneObjectRequest.set_name(m_sceneObjectName);
            m_sceneObjectRequest.set_type(TGXSceneObjectType.TGXSceneObjectTypeDefault);
            m_sceneObjectRequest.set_female_override(isFemale);
            m_sceneObjectRequest.items().add(request);
        }
    }

    /**
     * A null gender counts as not female.
     */
    private boolean isFemale() {
        boolean isFemale = false;
        if (m_gender != null && m_gender == BnetDestinyGender.Female) {
            isFemale = true;
        }
        return isFemale;
    }

    /**
     * Does nothing when the item has no definition or no geometry. Items outside body-part buckets
     * are treated as weapons and keep their art regions; the rest go through the gendered
     * character request.
     */
    private void downloadItemAssets() {
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_item.itemHash);
        if (itemDefinition != null && itemDefinition.hasGeometry) {
            final boolean isWeapon = !ItemType.isBodyPartBucket(itemDefinition.bucketTypeHash, worldDatabase);
            if (isWeapon) {
                collateItemAssets(itemDefinition, m_item.artRegions);
            } else {
                downloadItemForGearItemDefinition(itemDefinition);
            }
        }
    }
    
    /**
     * Unlike the gear path, this creates the Default scene object even when no asset request could
     * be built, so the handler then gets an object with no items.
     */
    private void collateItemAssets(BnetDestinyInventoryItemDefinition itemDefinition, Map<Integer, Integer> artRegions) {
        if (itemDefinition != null && itemDefinition.hasGeometry) {
            AssetManager assetManager = BnetApp.assetManager();
            BnetDestinyGearAssetsDefinition gearAssetDef = assetManager.assetDatabase.getBnetDestinyGearAssetsDefinition(itemDefinition.itemHash);
            
            TGXAssetRequest request = assetRequestForItem(gearAssetDef, itemDefinition.itemHash, artRegions);
            m_sceneObjectRequest = new TGXSceneObjectRequest();
            m_sceneObjectRequest.set_name(m_sceneObjectName);
            m_sceneObjectRequest.set_type(TGXSceneObjectType.TGXSceneObjectTypeDefault);

            if (request != null) {
                m_sceneObjectRequest.items().add(request);
            }
        }
    }

    /**
     * Only body-part buckets among the Equippable ones are used. For each one, the first equipped
     * item that has geometry is added, and the break stops the search after that item. In the
     * Shader bucket, any equipped item qualifies. The bucket whose type matches m_itemType gets
     * m_item instead, so previewing a helmet shows it on the character next to the gear currently
     * worn.
     */
    private void collatingCharacterAssets(BnetDestinyInventory inventory) {
        Log.d(TAG, "Collating character assets");

        boolean isFemale = isFemale();
        m_sceneObjectRequest = new TGXSceneObjectRequest();
        m_sceneObjectRequest.set_name(m_sceneObjectName);
        m_sceneObjectRequest.set_type(TGXSceneObjectType.TGXSceneObjectTypePlayer);
        m_sceneObjectRequest.set_female_override(isFemale);

        AssetManager assetManager = BnetApp.assetManager();
        BnetDatabaseWorld worldDatabase = assetManager.worldDatabase;
        final List<BnetDestinyInventoryBucket> itemsBucket = inventory.buckets.get(BnetBucketCategory.Equippable);

        for (final BnetDestinyInventoryBucket bucket : itemsBucket) {
            final ItemType curBucket = ItemType.fromBucket(bucket, worldDatabase);
            if (!curBucket.isBodyPart()) {
                continue;
            }
            if (!this.shouldSubstitute(curBucket)) {
                for (final BnetDestinyInventoryItem item : bucket.items) {
                    if (item.isEquipped) {
                        BnetDestinyInventoryItemDefinition itemDefinition =BnetApp.assetManager().worldDatabase.getBnetDestinyInventoryItemDefinition(item.itemHash);

                        // Shaders pass even with no definition or geometry. Other equipped items
                        // that fail this test are skipped, and the search moves on to the next
                        // item.
                        if ((itemDefinition != null && itemDefinition.hasGeometry) || curBucket == ItemType.Shader) {   // handle hidden shaders
                            BnetDestinyGearAssetsDefinition gearAssetDef = assetManager.assetDatabase.getBnetDestinyGearAssetsDefinition(item.itemHash);

                            TGXAssetRequest request = assetRequestForCharacter(gearAssetDef, item.itemHash, curBucket, isFemale);
                            if (request != null) {
                                m_sceneObjectRequest.items().add(request);
                            }
                            break;
                        }
                    }
                }
            } else {
                // The previewed item is added whether or not it is equipped; with no definition or
                // no geometry, the slot stays empty.
                BnetDestinyInventoryItemDefinition itemDefinition = BnetApp.assetManager().worldDatabase.getBnetDestinyInventoryItemDefinition(m_item.itemHash);

                if (itemDefinition != null && itemDefinition.hasGeometry) {
                    BnetDestinyGearAssetsDefinition gearAssetDef = assetManager.assetDatabase.getBnetDestinyGearAssetsDefinition(m_item.itemHash);

                    TGXAssetRequest request = assetRequestForCharacter(gearAssetDef, m_item.itemHash, curBucket, isFemale);
                        if (request != null) {
                        m_sceneObjectRequest.items().add(request);
                    }
                }
            }
        }
    }

    /**
     * False when m_itemType is null, so no slot is swapped and only equipped items are shown.
     */
    private boolean shouldSubstitute(final ItemType curBucketType) {
        return m_itemType != null && m_itemType == curBucketType;
    }
    
    /**
     * Index sets hold positions in the content's geometry and texture lists, and each index is
     * replaced by the file name at that position. For example, geometry indexes [0, 2] over files
     * [a, b, c] give a and c. A null content or set gives an empty list.
     */
    private AssetList assetListFromGearDefinitionUsingIndexSet(BnetDestinyGearPlatformContent content, BnetDestinyGearAssetsIndexSet model_set) {
        AssetList output = new AssetList();

        if (content != null && model_set != null) {
            if (model_set.geometry != null) {
                for(Integer index : model_set.geometry) {
                    String geometryAsset = content.geometry.get(index);
                    output.add_geometry(geometryAsset);
                }
            }
            
            if (model_set.textures != null) {
                for(Integer index : model_set.textures) {
                    String textureAsset = content.textures.get(index);
                    output.add_texture(textureAsset);
                }
            }
        }
        return output;
    }

    /**
     * Builds the request for a weapon-style item: the default dye set plus one pattern per art
     * region. These are merged into sets, so a file shared by several lists is requested once.
     * Returns null when there is no gear definition or no mobile content.
     */
    private TGXAssetRequest assetRequestForItem(BnetDestinyGearAssetsDefinition gearAssetDefinition, long itemHash, Map<Integer, Integer> regionMap_or_Null) {

        TGXAssetRequest assetRequest = null;
        if (gearAssetDefinition != null) {
            BnetDestinyGearPlatformContent content = getMobilePlatformContent(gearAssetDefinition);
            if (content != null) {
                assetRequest = new TGXAssetRequest();
                assetRequest.set_item_uuid(itemHash + "");
                
                Set<String> requiredTextures = new HashSet<String>();
                Set<String> requiredGeometry = new HashSet<String>();
                
                List<AssetList> assets = new ArrayList<AssetList>();

                // always load the default dye set
                assets.add(assetListFromGearDefinitionUsingIndexSet(content, content.dye_index_set));

                // handle the region_index_sets
                for(Map.Entry<Integer, List<BnetDestinyGearAssetsIndexSet>> entry : content.region_index_sets.entrySet()) {
                    Integer pattern_index = 0;
                    Integer key = entry.getKey();
                    List<BnetDestinyGearAssetsIndexSet> pattern_list = entry.getValue();
                    
                    // The art-region map picks the pattern for each region key and falls back to 0
                    // when the key is missing or out of range. For example, region 3 with two
                    // patterns and a map value of 5 gives 5 >= 2, so pattern 0 is used.
                    if (regionMap_or_Null != null && regionMap_or_Null.containsKey(key)) {
                        pattern_index = regionMap_or_Null.get(key);
                        if(pattern_index >= pattern_list.size()) {
                            pattern_index = 0;   
                        }
                    }

                    // Covers regions with an empty pattern list, where even index 0 is out of
                    // range; such regions add nothing.
                    if(pattern_index < pattern_list.size()) {
                        BnetDestinyGearAssetsIndexSet set = pattern_list.get(pattern_index);
                        assets.add(assetListFromGearDefinitionUsingIndexSet(content, set));
                    }
                }
                
                // get the unique file names
                for(AssetList asset_list : assets) {
                    requiredGeometry.addAll(asset_list.geometry());
                    requiredTextures.addAll(asset_list.textures());
                }

                // The region map is passed on as given, null included.
                assetRequest.set_art_regions(regionMap_or_Null);
                assetRequest.set_gear(gearAssetDefinition.gear);
                assetRequest.add_geometry_items(requiredGeometry);
                assetRequest.add_texture_items(requiredTextures);
            }
        }
        return assetRequest;
    }

    /**
     * Builds the request for a worn item from the gender's model set plus the dye set, merged into
     * unique file names. Returns null when there is no gear definition or no mobile content.
     */
    private TGXAssetRequest assetRequestForCharacter(BnetDestinyGearAssetsDefinition gearAssetDefinition, long itemHash, ItemType itemType, boolean isFemale) {

        TGXAssetRequest assetRequest = null;
        if (gearAssetDefinition != null) {
            BnetDestinyGearPlatformContent content = getMobilePlatformContent(gearAssetDefinition);
            if (content != null) {
                assetRequest = new TGXAssetRequest();
                assetRequest.set_item_uuid(itemHash + "");
                // The gear type sent is the ItemType ordinal, so it changes if the enum's
                // declaration order changes.
                assetRequest.set_gear_type(itemType.ordinal());
                Set<String> requiredTextures = new HashSet<String>();
                Set<String> requiredGeometry = new HashSet<String>();

                BnetDestinyGearAssetsIndexSet model_set;
                BnetDestinyGearAssetsIndexSet dye_index_set = content.dye_index_set;

                if(!isFemale) {
                    model_set = content.male_index_set;
                } else {
                    model_set = content.female_index_set;
                }

                List<AssetList> assets = new ArrayList<AssetList>();
                assets.add(assetListFromGearDefinitionUsingIndexSet(content, model_set));
                assets.add(assetListFromGearDefinitionUsingIndexSet(content, dye_index_set));
                
                // get the unique file names
                for(AssetList asset_list : assets) {
                    requiredGeometry.addAll(asset_list.geometry());
                    requiredTextures.addAll(asset_list.textures());
                }
                assetRequest.set_gear(gearAssetDefinition.gear);
                assetRequest.add_geometry_items(requiredGeometry);
                assetRequest.add_texture_items(requiredTextures);
            }
        }
        return assetRequest;
    }

    /**
     * Returns the first content entry whose platform is mobile, ignoring case. If there is none it
     * returns null, and both request builders then return null.
     */
    private BnetDestinyGearPlatformContent getMobilePlatformContent(BnetDestinyGearAssetsDefinition gearAssetDef) {
        BnetDestinyGearPlatformContent mobileContent = null;
        for (final BnetDestinyGearPlatformContent content : gearAssetDef.content) {
            if (content.platform.equalsIgnoreCase("mobile")) {
                mobileContent = content;
                break;
            }
        }
        return mobileContent;
    }
    
    /**
     * Both callbacks come from the UI-thread hooks: started before the background work, and
     * finished with the result and a request that may be null.
     */
    public interface AssetCollationTaskHandler {
        void assetCollationStarted();
        void assetCollationFinished(boolean wasSuccessful, TGXSceneObjectRequest objectRequest);
    }
}
