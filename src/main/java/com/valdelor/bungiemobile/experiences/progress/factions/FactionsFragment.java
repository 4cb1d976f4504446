/*
 * Shows a character's factions as a list of cards. registerLoaders zips the profile inventory and
 * the character's progression into one ZipData stream and hands each change to the model, and
 * onUpdateProgress then rebuilds the adapter from that model. Factions are ordered by
 * sortFactionProgressions, and each becomes a two-line card with optional token and reward counts
 * and a vendor name. Tapping a card opens FactionActivity for that faction, and the key in Loader
 * ties the loader registered in registerLoaders to the one attached in onCreate.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.collection.LongSparseArray;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities;
import com.valdelor.bungiemobile.experiences.progress.viewmodel.FactionCardViewModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyFactionProgression;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FactionsFragment extends ListDBFragment<FactionsFragmentModel> {

    DestinyCharacterId m_destinyCharacterId;

    /**
     * Stores the id as a serializable under the same key the extra injector reads back.
     */
    public static FactionsFragment newInstance(DestinyMembershipId destinyCharacterId) {
        Bundle b = new Bundle();

        b.putSerializable("DESTINY_CHARACTER_ID", destinyCharacterId);
        FactionsFragment fragment = new FactionsFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key that registerLoaders passes to registerRefreshable, which links this
        // screen to that loader.
        registerLoaderToScreen(Loader.PROGRESSION);
    }

    /**
     * Nothing is set up here because onUpdateProgress adds the section and its items on each
     * update.
     */
    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context appContext) {
    }

    @Override protected void registerLoaders(Context appContext) {
        // Without a character id no loader is registered, so the list stays empty.
        if (m_destinyCharacterId != null) {

            IRefreshable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>> characterProgressionRefreshable = BnetApp.get(appContext).destinyDataManager().getCharacterProgression(m_destinyCharacterId, appContext);
            IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> profileInventory = BnetApp.get(appContext).destinyDataManager().getProfileInventory(m_destinyCharacterId, appContext);

            // Pairs the two sources into one ZipData; the lambda's arguments follow the order the
            // sources are passed, inventory then progression.
            IRefreshable<ZipData> zipRefreshable = ZipRefreshable.zip2((inventoryData, progressionData) -> new ZipData(inventoryData, progressionData), profileInventory, characterProgressionRefreshable);

            final IRxLoader.ModelUpdate<ZipData> progressionUpdate = getModel()::onProgressionUpdate;
            // Emissions pass the RxUtils.onChange filter before the model receives them through
            // onProgressionUpdate; onUpdateProgress is the callback that redraws the list.
            registerRefreshable(zipRefreshable, observable -> observable.filter(RxUtils.onChange()), progressionUpdate, this::onUpdateProgress, Loader.PROGRESSION);
        }
    }

    /**
     * Unwraps the two StatefulData values, keeping null for a missing wrapper, so later code
     * checks only the payloads.
     */
    public static class ZipData {
        final List<BnetDestinyConsolidatedItemResponseDefined> m_profileInventory;
        final BnetDestinyCharacterProgressionComponentDefined m_progression;
        private ZipData(StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> profileInventory, StatefulData<BnetDestinyCharacterProgressionComponentDefined> progression) {
            m_profileInventory = profileInventory != null ? profileInventory.data : null;
            m_progression = progression != null ? progression.data : null;
        }
        @Override
        public int hashCode() {
            // Combines the progression and then the inventory list, so the hash depends on both
            // payloads; 17 and 67 are the builder's seed and multiplier.
            return new HashCodeBuilder(17, 67).append(m_progression).append(m_profileInventory).build();
        }
    }

    /**
     * Rebuilds the whole list on every update; the adapter is cleared first, since otherwise each
     * update would append a second set of cards.
     */
    private void onUpdateProgress(FactionsFragmentModel model) {
        getM_adapter().clear();

        BnetDestinyCharacterProgressionComponentDefined progression = model.getCharacterProgression();
        LongSparseArray inventoryItemCountsByHash = model.getItemCountByHash();

        UiAdapterChildItem.UiClickListener clickListener = (dataObject, view) -> FactionsFragment.this.onFactionClick((FactionCardViewModel.Data) dataObject, view);

        // A section is added only when at least one faction exists; with no progression or an
        // empty faction map the list stays cleared.
        if ((progression != null) && (progression.m_data != null) && (progression.m_data.getFactions() != null && progression.m_data.getFactions().size() > 0)) {
            int section = getM_adapter().addSection(new EmptySectionHeaderItem());
            // Copied into a list because the factions come as map values, which
            // sortFactionProgressions then orders in place.
            ArrayList<BnetDestinyFactionProgression> progressions = new ArrayList<>(progression.m_data.getFactions().values());
            sortFactionProgressions(progressions);

            for (BnetDestinyFactionProgression factionProgression : progressions) {
                Long factionHash = factionProgression.getFactionHash();
                Integer nextLevel = factionProgression.getNextLevelAt();
                Integer progressToNext = factionProgression.getProgressToNextLevel();

                // Factions lacking a hash or progress numbers are skipped, as are those below
                // lacking a definition, name, icon or token values.
                if (factionHash == null || nextLevel == null || progressToNext == null) {
                    continue;
                }

                BnetDestinyFactionDefinition factionDefinition = progression.m_factionDefinitions.get(factionHash);
                if (factionDefinition == null || factionDefinition.getDisplayProperties() == null || factionDefinition.getDisplayProperties().getName() == null || factionDefinition.getDisplayProperties().getIcon() == null || factionDefinition.getTokenValues() == null) {
                    continue;
                }

                VendorUtilities.TokenData tokenData = VendorUtilities.Companion.calculateTokenData(factionDefinition, factionProgression, inventoryItemCountsByHash);

                Resources res = getResources();
                String tokenText = null;
                int tokenCount = tokenData.getTokenCount();
                if (tokenCount > 0) {
                    // A count of 0 leaves tokenText null, while a count of 3 picks the plural form
                    // for 3 and fills the number into it.
                    tokenText = res.getQuantityString(R.plurals.FACTIONS_tokens, tokenCount, tokenCount);
                }

                String rewardText = null;
                int rewardCount = tokenData.getRewardCount();
                if (rewardCount > 0) {
                    rewardText = res.getQuantityString(R.plurals.FACTIONS_rewards, rewardCount, rewardCount);
                }

                // The vendor index must fall inside the faction's vendor list: with 2 vendors only
                // 0 and 1 pass, while null, -1 or 2 skip the faction, so the get below cannot go
                // out of range.
                if (factionProgression.getFactionVendorIndex() == null ||
                    factionProgression.getFactionVendorIndex() <= -1 ||
                    factionDefinition.getVendors() == null ||
                    factionDefinition.getVendors().size() <= 0 ||
                    factionProgression.getFactionVendorIndex() >= factionDefinition.getVendors().size()) {
                    continue;
                }

                BnetDestinyFactionVendorDefinition vendorDefinition = factionDefinition.getVendors().get(factionProgression.getFactionVendorIndex());
                if (vendorDefinition == null || vendorDefinition.getVendorHash() == null) {
                    continue;
                }

                BnetDestinyVendorDefinition vendor = progression.m_vendorDefinitions.get(vendorDefinition.getVendorHash());

                String bkgndUrl = vendorDefinition.getBackgroundImagePath();
                // A vendor hash with no loaded definition, or a definition without a name, still
                // yields a card, with an empty vendor name.
                String vendoerName = (vendor != null && vendor.getDisplayProperties() != null && vendor.getDisplayProperties().getName() != null) ? vendor.getDisplayProperties().getName() : "";

                FactionCardViewModel cardModel = new FactionCardViewModel(factionProgression, factionDefinition, vendoerName, factionDefinition.getDisplayProperties().getName(), tokenText, rewardText, factionDefinition.getDisplayProperties().getIcon(), bkgndUrl);
                UiTwoLineCardItem item = new UiTwoLineCardItem(cardModel, imageRequester());
                // All cards share one listener, which casts the item's data to
                // FactionCardViewModel.Data for onFactionClick.
                item.setItemClickListener(clickListener);
                getM_adapter().addChild(section, item);
            }
        }
    }

    /**
     * Sorts in place: factions without a level come first, then higher levels before lower, e.g.
     * level 5 before level 3. Within one level, factions missing progress or next-level numbers
     * come first, then the larger share of progress to the next level, e.g. 30 of 40 (0.75) before
     * 50 of 100 (0.5).
     */
    private static void sortFactionProgressions(ArrayList<BnetDestinyFactionProgression> factions) {
        Collections.sort(factions, (a, b) -> {
            Integer aLvl = a.getLevel();
            Integer bLvl = b.getLevel();

            if (aLvl != null) {
                if (bLvl == null) {
                    return 1;
                }
            } else {
                if (bLvl == null) {
                    return 0;
                } else {
                    return -1;
                }
            }

            // Both levels are non-null here; comparing b to a makes the order descending.
            int result = Integer.compare(bLvl, aLvl);

            if (result == 0) {
                Integer aProg = a.getProgressToNextLevel();
                Integer bProg = b.getProgressToNextLevel();

                Integer aNext = a.getNextLevelAt();
                Integer bNext = b.getNextLevelAt();

                if (aProg != null && aNext != null) {
                    if (bProg == null || bNext == null) {
                        return 1;
                    }
                } else {
                    if (bProg != null && bNext != null) {
                        return -1;
                    }
                    return result;
                }

                // guaranteed to be non-null by here

                float aRatio = 0;
                // A next-level threshold of 0 counts as ratio 0 instead of dividing by zero.
                if (aNext == 0) {
                    aRatio = 0;
                } else {
                    aRatio = aProg / (float)aNext;
                }

                float bRatio = 0;
                if (bNext == 0) {
                    bRatio = 0;
                } else {
                    bRatio = bProg / (float)bNext;
                }

                result = Float.compare(bRatio, aRatio);
            }

            return result;
        });
    }

    /**
     * Does nothing when the fragment has no context, or when the card data, its definition hash or
     * the character id is missing.
     */
    private void onFactionClick(FactionCardViewModel.Data data, View view) {
        Context context = getContext();
        if (context == null) { return; }

        if (data != null && data.m_definition != null && data.m_definition.getHash() != null && m_destinyCharacterId != null) {
            startActivity(FactionActivity.getStartIntent(data.m_definition.getHash(), m_destinyCharacterId, context));
        }
    }

    /* package */ static class Loader {
        /**
         * Key shared by registerLoaderToScreen and registerRefreshable.
         */
        static final String PROGRESSION = "progression";
    }

    @Override
    public FactionsFragmentModel createModel() {
        // The model receives each ZipData through onProgressionUpdate and supplies the progression
        // and item counts to onUpdateProgress.
        return new FactionsFragmentModel();
    }

}
