/*
 * Builds a renderer scene request that lists the geometry, textures and shaders to load for one
 * item or for a set of items. Either constructor fixes the inputs: an item definition with an
 * optional shader and ornament, or a list of item hashes with a per-item shader map. collate runs
 * the build and stores the result in the fragment model. For a single armor item the list is
 * padded with the class's default armor, and each hash then becomes an asset request assembled
 * from the asset database's mobile platform content.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.loaders;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.torrino.tgx.data.TGXAssetRequest;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.torrino.tgx.data.TGXSceneObjectType;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragmentModel;
import com.valdelor.bungiemobile.experiences.gearviewer.model.D2GearViewDefaults;
import com.valdelor.bungiemobile.experiences.gearviewer.tasks.AssetList;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGearAssetsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGearAssetsIndexSet;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGearPlatformContent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseAsset;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GearViewFragmentCollateLoader {
    private final Context m_context;

    // Dependencies for downloading/collating item assets
    private final BnetDestinyInventoryItemDefinition m_itemDefinition;
    private final boolean m_femaleOverride;
    /**
     * Shader hash per item hash; it is looked up for each hash when asset requests are built, and
     * an absent entry means no shader for that item.
     */
    private final LongSparseArray m_shaderItemHashesByItemHash = new LongSparseArray();
    private final Long m_ornamentItemHash;
    private final List m_itemHashes;

    public GearViewFragmentCollateLoader(final Context context, final BnetDestinyInventoryItemDefinition itemDefinition,
                                         final Long shaderItemHash, final Long ornamentItemHash, final boolean femaleOverride) {
        m_context = context;

        m_itemDefinition = itemDefinition;
        m_ornamentItemHash = ornamentItemHash;
        m_femaleOverride = femaleOverride;
        if (null != shaderItemHash) {
            // The shader is keyed to the ornament when there is one, because
            // collateAssetsForItemDefinition then puts the ornament hash in the item list in place
            // of the item's own hash; keyed by the item hash it would not be found.
            if(ornamentItemHash != null) {
                m_shaderItemHashesByItemHash.put(ornamentItemHash, shaderItemHash);
            } else if(itemDefinition.getHash() != null) {
                m_shaderItemHashesByItemHash.put(itemDefinition.getHash(), shaderItemHash);
            }
        }

        // A null list makes downloadItemAssets take the item definition path.
        m_itemHashes = null;
    }

    public GearViewFragmentCollateLoader(final Context context, final List itemHashes, final LongSparseArray shaderItemHashesByItemHash, final boolean femaleOverride) {
        m_context = context;
        m_itemDefinition = null;
        m_ornamentItemHash = null;
        m_femaleOverride = femaleOverride;

        // Entries are copied into this loader's own map, so later changes to the caller's map do
        // not reach it.
        if(shaderItemHashesByItemHash != null) {
            for(int i = 0; i < shaderItemHashesByItemHash.size(); i++) {
                m_shaderItemHashesByItemHash.put(shaderItemHashesByItemHash.keyAt(i), (Long)shaderItemHashesByItemHash.valueAt(i));
            }
        }
        m_itemHashes = itemHashes;
    }

    public boolean collate(final GearViewFragmentModel cachedFragment)
    {
        TGXSceneObjectRequest sceneObjectRequest = null;
        // An IllegalStateException from the build is swallowed and treated as no result.
        try {
            sceneObjectRequest = downloadItemAssets();
        } catch (IllegalStateException e) {
            // Ignored; no scene object request is produced.
        }
        // The model is updated even when the build fails, so any earlier request is replaced by
        // null.
        cachedFragment.setSceneObjectRequest(sceneObjectRequest);
        return null != sceneObjectRequest;
    }

    /**
     * Builds the scene object request for the item hashes or the item definition.
     **/
    private TGXSceneObjectRequest downloadItemAssets() {
        final BnetDestinyInventoryItemDefinition itemDefinition = m_itemDefinition;
        final boolean isFemale = isFemale();
        // A non-empty hash list wins over the item definition; the definition is only used when
        // its translation block reports geometry, and otherwise no request is built.
        if (null != m_itemHashes && m_itemHashes.size() > 0) {
            return collatingAssetsForItemHashes(m_itemHashes, isFemale);
        } else if(null != itemDefinition && null != itemDefinition.getTranslationBlock() && null != itemDefinition.getTranslationBlock().getHasGeometry() && itemDefinition.getTranslationBlock().getHasGeometry()) {
            return collateAssetsForItemDefinition(itemDefinition, null, isFemale);
        }
        return null;
    }

    private TGXSceneObjectRequest collateAssetsForItemDefinition(BnetDestinyInventoryItemDefinition itemDefinition, Map artRegionArrangement, boolean isFemale) {
        // The ornament, when given, stands in for the item itself so its look is rendered; the
        // shader map is keyed to match in the first constructor.
        List<Long> itemHashes = new ArrayList<>();
        if(null != m_ornamentItemHash) {
            itemHashes.add(m_ornamentItemHash);
        } else {
            itemHashes.add(itemDefinition.getHash());
        }

        BnetDestinyClass characterClass = itemDefinition.getClassType();
        if (null != characterClass && itemDefinition.getInventory() != null) {
            Long itemBucketTypeHash = itemDefinition.getInventory().getBucketTypeHash();
            // Padding with default armor only happens for an item with a class type whose bucket
            // is one of the armor buckets.
            if(null != itemBucketTypeHash && D2GearViewDefaults.armorBucketHashSet().contains(itemBucketTypeHash)) {
                    // Get defaults
                    List defaultItemHashes = D2GearViewDefaults.defaultArmorItemHashes(characterClass);
                    if(defaultItemHashes.size() > 0) {
                        // Get database of all world items for use in retrieving item definitions by hash
                        BnetDatabaseWorld worldDatabase = BnetApp.get(m_context).assetManager().worldDatabase();
                        Iterator<Long> iterDefaultItemHashes = defaultItemHashes.iterator();
                        while (iterDefaultItemHashes.hasNext()) {
                            Long itemHash = iterDefaultItemHashes.next();
                            // Get default item definition
                            BnetDestinyInventoryItemDefinition defaultItemDefinition = worldDatabase.getDestinyInventoryItemDefinition(itemHash);
                            // Get the default item's bucket
                            Long itemBuckerTypeHash = defaultItemDefinition.getInventory() != null && defaultItemDefinition.getInventory().getBucketTypeHash() != null ?
                                    defaultItemDefinition.getInventory().getBucketTypeHash() : 0L;
                            // Only add items that aren't in the target item's bucket.
                            if(!itemBuckerTypeHash.equals(itemBucketTypeHash)) {
                                itemHashes.add(itemHash);
                            }
                        }
                    }
                }
            }
            if(itemHashes.size() > 0) {
                return collatingAssetsForItemHashes(itemHashes, isFemale);
            }

        return null;
    }

    /**
     * Collates assets for list of item hashes
     */
    private TGXSceneObjectRequest collatingAssetsForItemHashes(List itemHashes, boolean isFemale) {
        if(null != itemHashes && itemHashes.size() > 0) {
            int itemHashesCount = itemHashes.size();
            // The scene name joins the hashes with dashes, e.g. [10, 20] becomes "10-20"; more
            // than one hash makes a player scene and a single hash a default scene. Hashes whose
            // asset request is null stay in the name but add no item.
            String sceneObjectName = TextUtils.join("-", itemHashes);
            TGXSceneObjectType tgxSceneObjectType = (itemHashesCount > 1) ? TGXSceneObjectType.TGXSceneObjectTypePlayer : TGXSceneObjectType.TGXSceneObjectTypeDefault;

            TGXSceneObjectRequest sceneObjectRequest = new TGXSceneObjectRequest();
            sceneObjectRequest.set_name(sceneObjectName);
            sceneObjectRequest.set_type(tgxSceneObjectType);
            sceneObjectRequest.set_female_override(isFemale);

            Iterator<Long> iterItemHashes = itemHashes.iterator();
            while(iterItemHashes.hasNext()) {
                Long itemHash = iterItemHashes.next();
                // Hashes with no entry in the shader map get a null shader hash.
                TGXAssetRequest assetRequest = assetRequestForItemHash(itemHash, isFemale, (Long) m_shaderItemHashesByItemHash.get(itemHash));
                if(null != assetRequest) {
                    // Add the item asset request to the scene object request
                    sceneObjectRequest.items().add(assetRequest);
                }
            }

            return sceneObjectRequest;
        }

        return null;
    }

    /**
     * Transforms gear definition using index set to asset list
     * Does include geometry and textures specific to index set
     */
    private AssetList assetListFromGearDefinitionUsingIndexSet(BnetDestinyGearPlatformContent gearContent, BnetDestinyGearAssetsIndexSet indexSet) {

        AssetList assetList = new AssetList();
        // Each index in the set picks an entry from the content's geometry or texture list; a null
        // content or index set gives an empty list.
        if(null != gearContent && null != indexSet) {
            if(null != indexSet.getGeometry()) {
                Iterator<Integer> iterGeometryIndexes = indexSet.getGeometry().iterator();
                while(iterGeometryIndexes.hasNext()) {
                    Integer geometryIndex = iterGeometryIndexes.next();
                    if(null != gearContent.getGeometry()) {
                        assetList.add_geometry(gearContent.getGeometry().get(geometryIndex));
                    }
                }
            }
            if(null != indexSet.getTextures()) {
                Iterator<Integer> iterTextureIndexes = indexSet.getTextures().iterator();
                while(iterTextureIndexes.hasNext()) {
                    Integer textureIndex = iterTextureIndexes.next();
                    if(null != gearContent.getTextures()) {
                        assetList.add_texture(gearContent.getTextures().get(textureIndex));
                    }
                }
            }
        }

        return assetList;
    }

    /**
     * A TGXAssetRequest to collate gear and shader assets for a gear item
     **/
    private TGXAssetRequest assetRequestForItemHash(Long itemHash, boolean isFemale, Long shaderItemHash) {
        if(null != itemHash) {
            BnetDatabaseAsset assetDatabase = BnetApp.get(m_context).assetManager().assetDatabase();
            BnetDestinyGearAssetsDefinition gearAssetsDefinition = assetDatabase.getDestinyGearAssetsDefinition(itemHash);
            BnetDestinyGearAssetsDefinition shaderAssetDefinition = null;
            // A null or zero shader hash means no shader, so no second database lookup is made.
            if (null != shaderItemHash && shaderItemHash != 0) {
                shaderAssetDefinition = assetDatabase.getDestinyGearAssetsDefinition(shaderItemHash);
            }
            // Art regions are passed as null here, so the region branch below keeps arrangement
            // index 0 for every region.
            return m_assetRequestForItem(gearAssetsDefinition, itemHash, isFemale, null, shaderAssetDefinition, shaderItemHash);
        }
        return null;
    }

    private TGXAssetRequest m_assetRequestForItem(BnetDestinyGearAssetsDefinition gearAssetsDefinition, long itemHash, boolean isFemale, Map artRegionArrangement, BnetDestinyGearAssetsDefinition shaderAssetDefinition, Long shaderItemHash) {
        if (gearAssetsDefinition != null) {
            BnetDestinyGearPlatformContent gearContent = getMobilePlatformContent(gearAssetsDefinition);
            if (null != gearContent) {
                TGXAssetRequest request = new TGXAssetRequest();
                request.set_female_override(isFemale);
                // The item uuid is the item hash written in decimal.
                request.set_item_uuid(itemHash + "");

                // We aggregate all the geometry and textures into these collections:
                Set<String> textures = new HashSet<>();
                Set<String> geometries = new HashSet<>();

                // The set of assets lists to union (Base Index Info + Dye)
                List<AssetList> assetLists = new ArrayList<>();

                // Handle DYE: Always process dye
                AssetList dyeAssetList = assetListFromGearDefinitionUsingIndexSet(gearContent, gearContent.getDye_index_set());
                // The dye set is added first in every case; the hash sets below drop duplicates,
                // so the no-region branch adding it again changes nothing.
                assetLists.add(dyeAssetList);

                // Handle ART ARRANGEMENTS
                if (null == gearContent.getRegion_index_sets() || gearContent.getRegion_index_sets().size() <= 0) { // No art arrangements/art regions, so process base index set.
                    // Handle BASE
                    BnetDestinyGearAssetsIndexSet indexSetDye = gearContent.getDye_index_set();
                    // Without region sets, the base set is chosen by the female override flag.
                    BnetDestinyGearAssetsIndexSet indexSetBase = isFemale ? gearContent.getFemale_index_set() : gearContent.getMale_index_set();
                    assetLists.add(assetListFromGearDefinitionUsingIndexSet(gearContent, indexSetBase));
                    assetLists.add(assetListFromGearDefinitionUsingIndexSet(gearContent, indexSetDye));
                } else { // Process art arrangements per region

                    Iterator<Map.Entry<Integer, List<BnetDestinyGearAssetsIndexSet>>> iterRegionSets = gearContent.getRegion_index_sets().entrySet().iterator();
                    while(iterRegionSets.hasNext()) {
                        Map.Entry<Integer, List<BnetDestinyGearAssetsIndexSet>> regionSet = iterRegionSets.next();

                        int regionKey = regionSet.getKey();
                        List<BnetDestinyGearAssetsIndexSet> gearAssetsIndexSets = regionSet.getValue();

                        // Get region override arrangement index
                        Integer arrangementIndex = 0;
                        if(null != artRegionArrangement && artRegionArrangement.containsKey(regionKey)) {
                            // Make certain its a valid index
                            Integer arrangementIndexOverride = (Integer)artRegionArrangement.get(regionKey);
                            if(arrangementIndexOverride < gearAssetsIndexSets.size()) {
                                arrangementIndex = arrangementIndexOverride;
                            }
                        }

                        if(arrangementIndex >= 0 && arrangementIndex < gearAssetsIndexSets.size()) {
                            BnetDestinyGearAssetsIndexSet indexSet = gearAssetsIndexSets.get(arrangementIndex);
                            assetLists.add(assetListFromGearDefinitionUsingIndexSet(gearContent, indexSet));
                        }
                    }
                }

                // Union the collections
                Iterator<AssetList> iterAssetLists = assetLists.iterator();
                // Geometry and texture paths are merged into hash sets, so duplicates collapse and
                // their order is not kept.
                while(iterAssetLists.hasNext()) {
                    AssetList assetList = iterAssetLists.next();
                    geometries.addAll(assetList.geometry());
                    textures.addAll(assetList.textures());
                }

                // Set the request's gear, geometry and textures
                if(null != gearAssetsDefinition.getGear()) {
                    request.set_gear(gearAssetsDefinition.getGear());
                }
                request.add_geometry_items(geometries);
                request.add_texture_items(textures);
                request.set_art_regions(artRegionArrangement);

                // Shader Asset stuff
                if (null != shaderAssetDefinition && null != shaderItemHash) {
                    BnetDestinyGearPlatformContent shaderPlatformContent = getMobilePlatformContent(shaderAssetDefinition);
                    if (null != shaderPlatformContent) {
                        request.set_shader_gear_id(Long.toString(shaderItemHash));
                        if (null != shaderAssetDefinition.getGear()) {
                            request.set_shader_gear(shaderAssetDefinition.getGear());
                        }

                        BnetDestinyGearAssetsIndexSet indexSetDye = shaderPlatformContent.getDye_index_set();
                        BnetDestinyGearAssetsIndexSet indexSetBase = isFemale ? shaderPlatformContent.getFemale_index_set() : shaderPlatformContent.getMale_index_set();
                        AssetList assetListDye = assetListFromGearDefinitionUsingIndexSet(shaderPlatformContent, indexSetDye);
                        AssetList assetListBase = assetListFromGearDefinitionUsingIndexSet(shaderPlatformContent, indexSetBase);
                        Set<String> shaderTextures = new HashSet<>();
                        shaderTextures.addAll(assetListDye.textures());
                        shaderTextures.addAll(assetListBase.textures());

                        // Set the shader's texture array
                        request.add_shader_texture_items(shaderTextures);
                    }
                }

                return request;
            }
        }

        return null;
    }

    /**
     * Retrieves the BnetDestinyGearPlatformContent from a BnetDestinyGearAssetsDefinition
     * @return BnetDestinyGearPlatformContent
     */
    private BnetDestinyGearPlatformContent getMobilePlatformContent(BnetDestinyGearAssetsDefinition gearAssetsDefinition) {
        // Picks the first content entry whose platform is "mobile", ignoring case; with no content
        // or no match the caller gets null and builds no request.
        if(null != gearAssetsDefinition.getContent()) {
            Iterator<BnetDestinyGearPlatformContent> iterGearPlatformContent = gearAssetsDefinition.getContent().iterator();
            while(iterGearPlatformContent.hasNext()) {
                BnetDestinyGearPlatformContent platformContent = iterGearPlatformContent.next();
                if(null != platformContent.getPlatform() && platformContent.getPlatform().equalsIgnoreCase("mobile")) {
                     return platformContent;
                }
            }
        }
        return null;
    }

    /**
     * Gender comes only from the flag given to the constructor.
     */
    private boolean isFemale() {
        return m_femaleOverride;
    }

}
