/*
 * Builds a collections screen for one character. registerLoaders zips the profile kiosks,
 * character kiosks and character component into a ZipData. loadDefinitions then attaches a
 * KioskDefined built from the cached vendor definition under COLLECTIONS_VENDOR_HASH, and
 * updateCollections rebuilds the adapter from it. Items are grouped into one section per vendor
 * display category, and items that are not acquired are flagged through CollectionListItem's
 * fadeOut. m_loaderTag, set in onCreate, picks the loader that drives the progress bar, and
 * tapping an item opens ViewItemActivity for its item hash.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ItemCollectionFragmentBinding;
import com.valdelor.bungiemobile.experiences.armory.ViewItemActivity;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorItemDefinitionUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDisplayCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKioskItem;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.NotInsetDestinySectionHeaderItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CollectionsFragment extends TorrinoMobileFragment<RxDefaultAutoModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same tag is given to registerAutoRefreshable and to registerLoaderToScreen, which lets
     * the loading callbacks recognise this loader.
     */
    private static final String KIOSKS_LOADER_TAG = "kiosks";

    ConfigRecyclerView m_recyclerView;
    AutoHideProgressBarLoadingView m_loadingView;

    /**
     * Filled by CollectionsFragment$$ExtraInjector, which throws if the extra is missing;
     * registerLoaders keys all three data sources by it.
     */
    @InjectExtra
    DestinyCharacterId m_destinyCharacterId;

    protected UiHeterogeneousAdapter m_adapter;
    /**
     * Key for the vendor definition lookup and for the per-vendor lists in both kiosk maps.
     */
    private static final Long COLLECTIONS_VENDOR_HASH = 622587395L;
    /**
     * Set by registerLoaderToScreen and compared with loader tags in onLoaderStarted and
     * onLoaderFinished.
     */
    private String m_loaderTag;

    public CollectionsFragment() { }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ItemCollectionFragmentBinding binding = ItemCollectionFragmentBinding.inflate(inflater, container, false);
        m_recyclerView = binding.COMMONLISTFRAGMENTListView;
        m_loadingView = binding.COMMONLISTFRAGMENTLoadingView;
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // Created here rather than with the view, so onCreateView can attach the adapter and each
        // data update can fill it.
        m_adapter = new UiHeterogeneousAdapter(context);
        // This fragment is the refresh listener, and onRefresh only defers to the base class.
        addComponent(new PullToRefreshComponent(R.id.ptr_layout,this));
        registerLoaderToScreen(KIOSKS_LOADER_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Comes after super.onCreateView because m_recyclerView is assigned only in
        // getViewFromBinding.
        m_recyclerView.setAdapter(m_adapter);
        return v;
    }

    public void registerLoaderToScreen(String loaderTag) {
        m_loaderTag = loaderTag;
    }

    @Override
    protected void registerLoaders(Context context) {
        IRefreshable kiosksD            = BnetApp.get(context).destinyDataManager().getProfileKiosks(m_destinyCharacterId, context);
        IRefreshable charKiosksD        = BnetApp.get(context).destinyDataManager().getCharacterKiosks(m_destinyCharacterId, context);
        IRefreshable characterD         = BnetApp.get(context).destinyDataManager().getCharacter(m_destinyCharacterId, context);

        // The order of the arguments sets the ZipData constructor order: profile kiosks first,
        // then character kiosks, then the character.
        IRefreshable<ZipData> all = ZipRefreshable.zip3(ZipData::new, kiosksD, charKiosksD, characterD);

        // Each emission passes the RxUtils.onChange() filter and then loadDefinitions, so
        // updateCollections receives a ZipData whose KioskDefined is already attached when both
        // kiosk maps are present.
        registerAutoRefreshable(
                all,
                rx -> rx.filter(RxUtils.onChange())
                        .compose(RxUtils.applyTransform(this::loadDefinitions)),
                this::updateCollections,
                KIOSKS_LOADER_TAG);
    }

    /**
     * The combined result of the three sources, plus the derived KioskDefined that loadDefinitions
     * fills in later.
     */
    static class ZipData {
        /**
         * The first argument is the profile kiosk data and the second is the character kiosk data,
         * following the zip3 order in registerLoaders.
         */
        private ZipData(StatefulData<Map<Long, List<BnetDestinyKioskItem>>> kiosks, StatefulData<Map<Long, List<BnetDestinyKioskItem>>> profileKiosks, StatefulData<BnetDestinyCharacterComponentDefined> character) {
            this.m_profileKiosks = kiosks;
            this.m_characterKiosks = profileKiosks;
            // Only the character's payload is kept, so a null wrapper or a null data field both
            // leave m_character null.
            if (character != null) {
                m_character = character.data;
            } else {
                m_character = null;
            }
        }

        final StatefulData<Map<Long, List<BnetDestinyKioskItem>>> m_profileKiosks;
        final StatefulData<Map<Long, List<BnetDestinyKioskItem>>> m_characterKiosks;
        final BnetDestinyCharacterComponentDefined m_character;
        /**
         * The only mutable field; it stays null unless loadDefinitions had both kiosk maps, and in
         * that case updateCollections shows nothing.
         */
        KioskDefined m_collectionsKiosksDefined = null;

        /**
         * Hashes only the three source values; the derived KioskDefined plays no part.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder(31, 59)
                    .append(m_profileKiosks)
                    .append(m_characterKiosks)
                    .append(m_character)
                    .build();
        }
    }

    /**
     * Both kiosk maps must be present, otherwise data passes through unchanged with no
     * KioskDefined attached.
     */
    private ZipData loadDefinitions(ZipData data) {
        if (data != null && data.m_characterKiosks != null && data.m_characterKiosks.data != null) {
            if (data.m_profileKiosks != null && data.m_profileKiosks.data != null) {
                loadKioskDefinitions(data.m_characterKiosks.data, data.m_profileKiosks.data, data);
            }
        }
        return data;
    }

    /**
     * A map with no list under COLLECTIONS_VENDOR_HASH contributes no items. Character items go
     * first, then profile items.
     */
    private void loadKioskDefinitions(Map<Long, List<BnetDestinyKioskItem>> mapCharacterKioskItems, Map<Long, List<BnetDestinyKioskItem>> mapProfileKioskItems, ZipData zipData) {
        // Definitions come from the in-memory caches, so this runs synchronously inside the Rx
        // transform.
        DefinitionCaches caches = BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches();
        BnetDestinyVendorDefinition vendorDefinition = caches.getDestinyVendorDefinition(COLLECTIONS_VENDOR_HASH);
        List<BnetDestinyKioskItem> allKioskItems = new ArrayList<>();
        final List<BnetDestinyKioskItem> characterKioskItems = mapCharacterKioskItems.get(COLLECTIONS_VENDOR_HASH);
        if (characterKioskItems != null) {
            allKioskItems.addAll(characterKioskItems);
        }
        final List<BnetDestinyKioskItem> profileKioskItems = mapProfileKioskItems.get(COLLECTIONS_VENDOR_HASH);
        if (profileKioskItems != null) {
            allKioskItems.addAll(profileKioskItems);
        }

        final List<BnetDestinyVendorItemDefinition> vendorItemList = vendorDefinition.getItemList();
        // Each distinct item hash is fetched once: with vendor items whose hashes are A, B and A,
        // only A and B are looked up. A hash whose cache lookup returns null is looked up again
        // the next time it appears.
        final LongSparseArray<BnetDestinyInventoryItemDefinition> itemDefinitions = new LongSparseArray<>();
        if (vendorItemList != null) {
            for (BnetDestinyVendorItemDefinition vendorItemDefinition : vendorItemList) {
                final Long itemHash = vendorItemDefinition.getItemHash();
                if (itemHash != null) {
                    if (itemDefinitions.get(itemHash) == null) {
                        BnetDestinyInventoryItemDefinition inventoryItemDefinition = caches.getItemDefinition(itemHash);
                        itemDefinitions.put(itemHash, inventoryItemDefinition);
                    }
                }
            }
        }

        // Attaching the result to zipData is what lets updateCollections see it later in the same
        // pipeline.
        zipData.m_collectionsKiosksDefined = new KioskDefined(COLLECTIONS_VENDOR_HASH, vendorDefinition, allKioskItems, itemDefinitions);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void onLoaderStarted(IRxLoader loader, RxDefaultAutoModel model) {
        super.onLoaderStarted(loader, model);

        // Other loaders on this screen start without toggling the progress bar.
        if (loader.getTag().equals(m_loaderTag)) {
            m_loadingView.onLoadingViewLoadingUpdate(true);
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, RxDefaultAutoModel model) {
        super.onLoaderFinished(loader, model);

        // Guarded because m_loadingView exists only once the view has been built.
        if (m_loadingView != null) {
            if (loader.getTag().equals(m_loaderTag)) {
                m_loadingView.onLoadingViewLoadingUpdate(false);
            }
        }
    }

    private void updateCollections(ZipData data) {
        // Clearing first makes every emission a full rebuild, and null or incomplete data leaves
        // the list empty.
        m_adapter.clear();

        final BnetDestinyCharacterComponentDefined characterComponent = (data == null) ? null : data.m_character;
        final KioskDefined kioskDefined = (data == null) ? null : data.m_collectionsKiosksDefined;
        if (characterComponent != null && kioskDefined != null) {
            updateCollectionsForComponent(kioskDefined, characterComponent);
        }
    }

    private void updateCollectionsForComponent(KioskDefined defs, BnetDestinyCharacterComponentDefined component) {
        // The cast holds because every child added below is a CollectionListItem.
        final AdapterChildItem.OnClickListener listener = (data, view) -> onItemClick((CollectionListItem.Data)data, view);

        final BnetDestinyVendorDefinition vendorDefinition = defs.m_vendorDefinition;

        final List<BnetDestinyDisplayCategoryDefinition> displayCategories = vendorDefinition.getDisplayCategories();
        final List<BnetDestinyVendorItemDefinition> itemList = vendorDefinition.getItemList();

        // If the vendor lacks either list, the adapter stays empty.
        if (itemList != null && displayCategories != null) {
            // one bucket per display category
            final int numCategories = displayCategories.size();
            final int numItems = itemList.size();
            final List<List<CollectionListItem>> bucketedItems = new ArrayList<>();
            for (int i = 0; i < numCategories; i++) {
                bucketedItems.add(new ArrayList<>());
            }

            // figure out which items are acquired/unacquired
            final Set<Integer> kioskIndexes = new HashSet<>();
            final Set<Long> kioskItemHashes = new HashSet<>();

            // Kiosk entries whose index falls outside the vendor item list, or that point at an
            // item with no hash, are ignored.
            for (BnetDestinyKioskItem ki : defs.m_kioskItems) {

                final Integer index = ki.getIndex();
                if (index != null && index >= 0 && index < numItems) {
                    final Long itemHash = itemList.get(index).getItemHash();
                    if (itemHash != null) {
                        // item at this index is a valid vendor item
                        kioskIndexes.add(index);
                        kioskItemHashes.add(itemHash);
                    }
                }
            }

            // go through the items and add them to the available items
            final Set<Long> addedOverrides = new HashSet<>();
            final List<Integer> sortedItemIndexes = new ArrayList<>();
            // Every kiosk index is kept, and any other index is kept once per hash that no kiosk
            // entry covers. Example: hashes A, B, A, C at indexes 0 to 3 with a kiosk entry at
            // index 1 give [0, 1, 3]. Index 2 is dropped as a repeat of A.
            for (int i = 0; i < numItems; i++) {
                if (kioskIndexes.contains(i)) {
                    sortedItemIndexes.add(i);
                } else {
                    // unacquired items are added once per item hash
                    final Long itemHash = itemList.get(i).getItemHash();
                    if (itemHash != null) {
                        if (!kioskItemHashes.contains(itemHash) && !addedOverrides.contains(itemHash)) {
                            sortedItemIndexes.add(i);
                            addedOverrides.add(itemHash);
                        }
                    }
                }
            }

            // sort the vendor items into the correct buckets
            for (Integer itemIndex : sortedItemIndexes) {
                final BnetDestinyVendorItemDefinition vendorItem = itemList.get(itemIndex);
                final Long itemHash = vendorItem.getItemHash();
                final Integer vendorCategoryIndex = vendorItem.getDisplayCategoryIndex();
                // Items with no hash, or with a category index outside displayCategories, never
                // reach a bucket.
                if (itemHash != null && vendorCategoryIndex!= null && (vendorCategoryIndex >= 0 && vendorCategoryIndex < numCategories)) {
                    // This may be null when the cache had no definition for the hash.
                    final BnetDestinyInventoryItemDefinition itemDefinition = defs.m_itemDefinitions.get(itemHash);
                    // Acquisition goes by hash, so every kiosk-indexed row counts as acquired and
                    // every other kept row does not.
                    final boolean isAcquired = kioskItemHashes.contains(itemHash);
                    if (BnetDestinyVendorItemDefinitionUtilities.shouldShowCollectionItem(vendorItem, itemDefinition, component, isAcquired)) {
                        // fadeOut is the inverse of acquired, which turns on the not-acquired
                        // overlay in CollectionListItem.
                        final CollectionListItem listItem = new CollectionListItem(!isAcquired, itemDefinition, vendorItem, imageRequester());
                        listItem.setOnClickListener(listener);

                        bucketedItems.get(vendorCategoryIndex).add(listItem);
                    }
                }
            }

            // now loop through the buckets and put them into the adapter
            for (int i = 0; i < numCategories; i++) {
                final List<CollectionListItem> bucket = bucketedItems.get(i);
                // Empty categories get no header. Sections follow category order, and items within
                // a section follow vendor list order.
                if (bucket.size() > 0) {
                    final BnetDestinyDisplayCategoryDefinition somethingCategory = displayCategories.get(i);
                    // A category without display properties gives the header a null name.
                    String name = somethingCategory.getDisplayProperties() != null
                            ? somethingCategory.getDisplayProperties().getName() : null;
                    final int sectionId = m_adapter.addSection(new NotInsetDestinySectionHeaderItem(name));

                    for (CollectionListItem item : bucket) {
                        m_adapter.addChild(sectionId, item);
                    }
                }
            }
        }
    }

    private void onItemClick(CollectionListItem.Data data, View view) {
        final Context context = getContext();
        // The click uses the vendor item's hash; nothing opens when the fragment is detached or
        // the hash is missing.
        final Long itemHash = data.m_vendorItemDefinition.getItemHash();
        if (context != null && itemHash != null) {
            ViewItemActivity.startActivity(itemHash, context);
        }
    }

    @Override
    public RxDefaultAutoModel createModel() { return new RxDefaultAutoModel(); }
}
