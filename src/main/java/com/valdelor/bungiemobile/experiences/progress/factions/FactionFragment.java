/*
 * Shows one faction for one character as a sectioned list: a top section with a header,
 * description and progress, token and reward counts, and the reward item, then one section per
 * vendor display category holding that vendor's items. Two loaders feed a FactionFragmentModel:
 * one reads faction, vendor and item definitions from the world database, the other zips
 * character, progression and profile inventory into a ZipData. Each loader stores its result in
 * the model and then calls onFactionUpdate, which clears and rebuilds every row from whatever the
 * model holds, so either source may arrive first.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.listitems.HeaderInfoBackgroundListItem;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.CollectionListItem;
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorItemDefinitionUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDisplayCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyFactionProgression;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.items.detaileditem.defaultviewmodels.TitleSubtitleProgressModel;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.TitleSubtitleViewModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import rx.Observable;

/**
 * Displays a faction and its items.
 */
public class FactionFragment extends ListDBFragment<FactionFragmentModel> {

    /**
     * Set of world-database definitions resolved by loadFaction: the faction, its reward vendor,
     * the reward item, and one definition for each vendor item, keyed by item hash.
     */
    public static class Data {
        @NonNull
        final BnetDestinyFactionDefinition m_factionDefinition;
        @NonNull
        final BnetDestinyVendorDefinition m_vendorDefinition;
        @NonNull
        final BnetDestinyInventoryItemDefinition m_rewardItemDefinition;
        @NonNull
        final LongSparseArray<BnetDestinyInventoryItemDefinition> m_itemDefinitions;

        private Data(
            @NonNull BnetDestinyFactionDefinition factionDefinition,
            @NonNull BnetDestinyVendorDefinition vendorDefinition,
            @NonNull BnetDestinyInventoryItemDefinition rewardItemDefinition,
            @NonNull LongSparseArray<BnetDestinyInventoryItemDefinition> itemDefinitions
        ) {
            m_factionDefinition = factionDefinition;
            m_vendorDefinition = vendorDefinition;
            m_rewardItemDefinition = rewardItemDefinition;
            m_itemDefinitions = itemDefinitions;
        }

        /**
         * Combines all four definitions; HashCodeBuilder requires both seed arguments to be odd
         * and nonzero.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder(59, 11)
                                      .append(m_factionDefinition)
                                      .append(m_vendorDefinition)
                                      .append(m_rewardItemDefinition)
                                      .append(m_itemDefinitions)
                                      .build();
        }
    }

    /**
     * Snapshot of the three character-service values combined by the zip in registerLoaders.
     */
    static class ZipData {
        final BnetDestinyCharacterComponentDefined m_character;
        final BnetDestinyCharacterProgressionComponentDefined m_progression;
        final List<BnetDestinyConsolidatedItemResponseDefined> m_profileInventory;

        private ZipData(
            @Nullable StatefulData characterStatefulData,
            @Nullable StatefulData progressionStatefulData,
            @Nullable StatefulData inventoryStatefulData
        ) {
            // A null StatefulData leaves its field null. The casts assume each StatefulData
            // carries its refreshable's payload type: a mismatch in the first two fails here with
            // ClassCastException, while the List cast is unchecked and fails only when its
            // elements are read.
            m_character = characterStatefulData != null ? (BnetDestinyCharacterComponentDefined) characterStatefulData.data : null;
            m_progression = progressionStatefulData != null ? (BnetDestinyCharacterProgressionComponentDefined) progressionStatefulData.data : null;
            m_profileInventory = inventoryStatefulData != null ? (List<BnetDestinyConsolidatedItemResponseDefined>) inventoryStatefulData.data : null;
        }

        @Override
        public int hashCode() {
            // Seeds differ from those in Data; both must be odd for HashCodeBuilder.
            return new HashCodeBuilder(89, 41)
                                      .append(m_character)
                                      .append(m_progression)
                                      .append(m_profileInventory)
                                      .build();
        }
    }

    /**
     * Package-visible so FactionFragment$$ExtraInjector can assign them from the arguments written
     * by newInstance.
     */
    long m_factionHash;
    DestinyCharacterId m_characterId;

    /**
     * Adapter index of the top section created in initializeAdapter; it holds the header,
     * description, token and reward rows.
     */
    private int m_vendorSection;
    /**
     * Maps a vendor display category index to the adapter section made for it; a missing key reads
     * as -1 and means no section yet. Entries are never removed, so each category section is added
     * only once across all updates.
     */
    private SparseIntArray m_categoryToSection = new SparseIntArray();

    /**
     * These argument keys must match the ones FactionFragment$$ExtraInjector reads, or injection
     * throws IllegalStateException.
     */
    public static FactionFragment newInstance(long factionHash, DestinyCharacterId characterId) {
        FactionFragment fragment = new FactionFragment();
        Bundle args = new Bundle();
        args.putLong("FACTION_HASH", factionHash);
        args.putSerializable("CHARACTER_ID", characterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerLoaders(Context context) {
        // character service data
        IRefreshable characterRefreshable = BnetApp.get(context).destinyDataManager().getCharacter(m_characterId, context);
        // All three refreshables are requested for the same character, so the zipped result always
        // describes one character.
        IRefreshable characterProgressionRefreshable = BnetApp.get(context).destinyDataManager().getCharacterProgression(m_characterId, context);
        IRefreshable profileInventoryRefreshable = BnetApp.get(context).destinyDataManager().getProfileInventory(m_characterId, context);
        // zip3 merges the three refreshables into one, building a ZipData from their latest
        // values; each value is cast to StatefulData, and a null value gives a null ZipData field.
        ZipRefreshable<ZipData> zipRefreshable = ZipRefreshable.zip3(
            (characterData, progressionData, inventoryData) -> new ZipData((StatefulData) characterData, (StatefulData) progressionData, (StatefulData) inventoryData),
            characterRefreshable,
            characterProgressionRefreshable,
            profileInventoryRefreshable
        );


        // Definitions come from the local world database, so the loader wraps loadFaction in
        // fromCallable and moves it onto RxUtils' default schedulers; the model and seq arguments
        // go unused.
        StartRxLoader<FactionFragmentModel, Data> factionLoader = (model, seq) -> Observable.fromCallable(this::loadFaction).compose(RxUtils.applyDefaultSchedulers());
        final IRxLoader.ModelUpdate<Data> factionUpdate = getModel()::onFactionUpdate;
        // Each registration first stores its new value in the model through its ModelUpdate and
        // then calls onFactionUpdate to redraw. Because both registrations share that render
        // method, it must cope with either half of the data being absent.
        register(factionLoader, o -> o.filter(RxUtils.onChange()), factionUpdate, this::onFactionUpdate, "faction_data");
        final IRxLoader.ModelUpdate<ZipData> zipUpdate = getModel()::setZipData;
        registerRefreshable(zipRefreshable, o -> o.filter(RxUtils.onChange()), zipUpdate, this::onFactionUpdate, "character");
    }

    @Nullable
    private Data loadFaction() {
        // The faction definition is dereferenced at once, so m_factionHash must resolve in the
        // world database before the vendor and reward item can be found.
        BnetDatabaseWorld database = BnetApp.get(getContext()).assetManager().worldDatabase();

        BnetDestinyFactionDefinition factionDefinition = database.getDestinyFactionDefinition(m_factionHash);
        // This is the reward vendor; its item list and display categories drive the category
        // sections and the item rows.
        BnetDestinyVendorDefinition vendorDefinition = database.getDestinyVendorDefinition(factionDefinition.getRewardVendorHash());
        BnetDestinyInventoryItemDefinition rewardItemDefinition = database.getDestinyInventoryItemDefinition(factionDefinition.getRewardItemHash());

        // Sized to the vendor's item count. If two vendor entries share an item hash, the later
        // put replaces the earlier one with the same definition.
        LongSparseArray<BnetDestinyInventoryItemDefinition> itemDefinitions = new LongSparseArray<>(vendorDefinition.getItemList().size());
        for (BnetDestinyVendorItemDefinition item : vendorDefinition.getItemList()) {
            itemDefinitions.put(item.getItemHash(), database.getDestinyInventoryItemDefinition(item.getItemHash()));
        }

        return new Data(factionDefinition, vendorDefinition, rewardItemDefinition, itemDefinitions);
    }

    /**
     * Creates section headers for the vendor.
     */
    private void addSectionsForVendor(@Nullable Data data) {
        // Called on every update, including before definitions have loaded, so a null Data leaves
        // the sections as they are.
        if (data == null) {
            return;
        }

        BnetDestinyVendorDefinition definition = data.m_vendorDefinition;
        if (definition == null || definition.getDisplayCategories() == null) {
            return;
        }

        int categoryIndex = 0;
        for (BnetDestinyDisplayCategoryDefinition category : definition.getDisplayCategories()) {
            // Only categories with no recorded section get a new header, so repeated updates add
            // no duplicates. The key is the category's position in getDisplayCategories, which
            // vendor items name through getDisplayCategoryIndex. For example, with categories A
            // and B, the first call maps 0 and 1 to new sections and later calls add nothing.
            if (m_categoryToSection.get(categoryIndex, -1) < 0) {
                int section = getM_adapter().addSection(new DefaultSectionHeaderItem(category.getDisplayProperties().getName()));

                m_categoryToSection.put(categoryIndex, section);
            }
            categoryIndex++;
        }
    }

    private void onFactionUpdate(@NonNull FactionFragmentModel model) {

        // Children are cleared but sections are kept, so each update replaces the previous rows
        // instead of appending to them.
        getM_adapter().clearChildren(m_vendorSection);
        for (int i = 0; i < m_categoryToSection.size(); i++) {
            int key = m_categoryToSection.keyAt(i);
            getM_adapter().clearChildren(m_categoryToSection.get(key));
        }

        Data definitionData = model.getDefinitionData();
        BnetDestinyCharacterComponentDefined character = model.getCharacter();
        BnetDestinyCharacterProgressionComponentDefined progression = model.getProgression();
        LongSparseArray<BnetDestinyConsolidatedItemResponseDefined> inventory = model.getProfileInventory();
        LongSparseArray<Integer> itemCount = model.getItemCounts();

        // Category headers are added before the completeness check, so they appear once
        // definitions load, even if character data hasn't arrived.
        addSectionsForVendor(definitionData);

        // Only headers are drawn until definitions, character, progression with its data, and
        // inventory are all present; the next update from either loader tries again.
        if (definitionData == null || character == null || progression == null || progression.m_data == null || inventory == null) {
            return;
        }

        BnetDestinyDisplayPropertiesDefinition displayProperties = definitionData.m_rewardItemDefinition.getDisplayProperties();

        // The character's progression for this faction picks which of the faction's vendors to
        // show. Its factionVendorIndex indexes the faction definition's vendor list, and that
        // entry's vendor hash is looked up in the progression's vendor definitions. That vendor
        // supplies only the header title and background image; the item rows come from the reward
        // vendor in Data.
        BnetDestinyFactionProgression factionProgression = progression.m_data.getFactions().get(m_factionHash);
        Integer factionVendorIndex = factionProgression.getFactionVendorIndex();
        BnetDestinyFactionVendorDefinition factionVendorDefinition = definitionData.m_factionDefinition.getVendors().get(factionVendorIndex);
        BnetDestinyVendorDefinition vendorDefinition = progression.m_vendorDefinitions.get(factionVendorDefinition.getVendorHash());

        String headerImage = factionVendorDefinition.getBackgroundImagePath();
        String title = vendorDefinition.getDisplayProperties().getName();
        String subtitle = definitionData.m_factionDefinition.getDisplayProperties().getName();
        String factionIcon = definitionData.m_factionDefinition.getDisplayProperties().getIcon();
        // The header row combines the chosen vendor's name as title, the faction's name as
        // subtitle, the faction vendor's background image and the faction icon.
        HeaderInfoBackgroundListItem.Data headerData = new HeaderInfoBackgroundListItem.Data(title, subtitle, headerImage, factionIcon);
        HeaderInfoBackgroundListItem headerInfo = new HeaderInfoBackgroundListItem(headerData);
        getM_adapter().addChild(m_vendorSection, headerInfo);

        // Fraction of the current level already earned. For example, 250 of 1000 gives 0.25, which
        // becomes the integer 25 in progressValue after multiplying by 100 and truncating.
        float progressPercentage = (float) factionProgression.getProgressToNextLevel() / (float) factionProgression.getNextLevelAt();

        // faction description
        String title2 = getString(R.string.FACTION_description_title);
        String subtitle2 = definitionData.m_factionDefinition.getDisplayProperties().getDescription();
        String progressString = getString(R.string.FACTION_progress_title);
        String progressValue = getString(R.string.FACTION_progress_percent, (int)(progressPercentage * 100));
        TitleSubtitleProgressModel titleSubtitleProgressModel = new TitleSubtitleProgressModel(
            0f,
            title2,
            subtitle2,
            progressPercentage,
            progressString,
            progressValue,
            ItemSize.Medium,
            1f
        );
        UiDetailedItem dataItem = new UiDetailedItem(titleSubtitleProgressModel);
        getM_adapter().addChild(m_vendorSection, dataItem);

        // faction token data
        VendorUtilities.TokenData tokenData = VendorUtilities.Companion.calculateTokenData(definitionData.m_factionDefinition, factionProgression, itemCount);
        Resources resources = getResources();

        int tokenCount = tokenData.getTokenCount();
        int rewardCount = tokenData.getRewardCount();

        // getQuantityString picks the plural form that matches the count and also formats the
        // count into the text.
        String tokens = resources.getQuantityString(R.plurals.FACTIONS_tokens, tokenCount, tokenCount);
        String rewards = resources.getQuantityString(R.plurals.FACTIONS_rewards, rewardCount, rewardCount);
        TitleSubtitleViewModel titleSubtitleViewModel = new TitleSubtitleViewModel(
            new Object(),
            tokens,
            rewards,
            ItemSize.Medium,
            1f
        );
        UiTwoLineItem dataItem2 = new UiTwoLineItem(titleSubtitleViewModel);
        getM_adapter().addChild(m_vendorSection, dataItem2);

        // definition data for faction reward item
        BnetDestinyInventoryItemDefinition rewardItemDefinition = definitionData.m_rewardItemDefinition;
        String name = displayProperties.getName();
        String description = displayProperties.getDescription();
        String icon = displayProperties.getIcon();
        ImageTitleSubtitleViewModel imageTitleSubtitleViewModel = new ImageTitleSubtitleViewModel(
            rewardItemDefinition,
            name,
            description,
            icon,
            ItemSize.Medium,
            1f
        );
        UiTwoLineItem dataItem3 = new UiTwoLineItem(imageTitleSubtitleViewModel);
        getM_adapter().addChild(m_vendorSection, dataItem3);

        // for each vendor item.
        AdapterChildItem.OnClickListener clickListener = (childItem, view) -> onItemClick(((CollectionListItem.Data) childItem), view);
        for (BnetDestinyVendorItemDefinition item : definitionData.m_vendorDefinition.getItemList()) {
            List<BnetDestinyDisplayCategoryDefinition> displayCategories = definitionData.m_vendorDefinition.getDisplayCategories();
            // A vendor without display categories counts as zero categories, which skips every
            // item below.
            int totalCategoryCount = displayCategories != null ? displayCategories.size() : 0;
            // skip items that are invalid or whose category index is out of range.
            if (item == null
                || item.getDisplayCategoryIndex() == null
                || totalCategoryCount <= 0
                || item.getDisplayCategoryIndex() >= totalCategoryCount) {
                continue;
            }

            // skip items whose category has no section or that have no item hash.
            int sectionIndex = m_categoryToSection.get(item.getDisplayCategoryIndex(), -1);
            // -1 means the category never got a section in addSectionsForVendor.
            if (sectionIndex <= -1 || item.getItemHash() == null) {
                continue;
            }

            // also skip items that shouldn't be shown.
            BnetDestinyInventoryItemDefinition itemDefinition = definitionData.m_itemDefinitions.get(item.getItemHash());
            // The check also receives the character, so which items are shown can depend on the
            // character being viewed.
            if (!BnetDestinyVendorItemDefinitionUtilities.shouldShowVendorItem(item, itemDefinition, character)) {
                continue;
            }

            CollectionListItem child = new CollectionListItem(false, itemDefinition, item, imageRequester());
            child.setOnClickListener(clickListener);

            // Items are added in vendor list order within each category section.
            getM_adapter().addChild(sectionIndex, child);
        }
    }

    /**
     * getContext returns null once the fragment is detached, and an item without a hash cannot be
     * opened, so both cases do nothing. Otherwise the gear detail screen opens from the item
     * definition alone for this character.
     */
    private void onItemClick(@NonNull CollectionListItem.Data item, @NonNull View activator) {
        Context context = getContext();
        Long itemHash = item.m_vendorItemDefinition.getItemHash();

        if (context != null && itemHash != null) {
            context.startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, m_characterId, context, null));
        }
    }

    @Override
    public FactionFragmentModel createModel() {
        return new FactionFragmentModel();
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        adapter.setIsParallax(true);
        // The top section is added here, ahead of every category section, so it stays first in the
        // list; onFactionUpdate reads its index from m_vendorSection.
        m_vendorSection = adapter.addSection(new EmptySectionHeaderItem());
    }
}
