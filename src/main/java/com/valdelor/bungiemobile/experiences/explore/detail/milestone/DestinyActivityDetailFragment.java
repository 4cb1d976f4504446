/*
 * Shows one activity's detail as a header card, its modifiers, an about text and its rewards, each
 * in its own list section. newInstance stores an activity hash and a milestone activity in the
 * arguments, and the injector puts them into fields. registerLoaders copies them into the model
 * and starts one loader. That loader runs loadDefinitions, which reads the model and resolves the
 * activity, its reward items and the milestone's modifiers from the world database into a
 * Definitions object. updateEntry then builds rows from that object alone, with no further
 * database access.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.milestone;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.LongSparseArray;

import com.valdelor.app.rx.ListFragment;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.armory.ViewItemFragment;
import com.valdelor.bungiemobile.experiences.explore.detail.ui.BasicTextItem;
import com.valdelor.bungienet.platform.codegen.contracts.activitymodifiers.BnetDestinyActivityModifierDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneActivity;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.FakeDestinySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.items.twolinecarditem.defaultviewmodels.CardTitleSubtitleViewModel;

import com.valdelor.core.assetmanager.AssetManager;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

public class DestinyActivityDetailFragment extends ListFragment<DestinyActivityDetailModel> {
    private static final String TAG = ViewItemFragment.class.getSimpleName();

    /**
     * Section indices returned by addSection in initializeAdapter; each is 0 until that call.
     */
    private int m_section_header;
    private int m_section_modifiers;
    private int m_section_about;
    private int m_section_rewards;

    /**
     * Assigned by the injector from the arguments written in newInstance, then copied into the
     * model in registerLoaders.
     */
    Long m_activityHash;
    BnetDestinyPublicMilestoneActivity m_milestoneActivity;

    /**
     * putLong takes a primitive, so a null activityHash throws NullPointerException here.
     */
    public static DestinyActivityDetailFragment newInstance(final Long activityHash, final BnetDestinyPublicMilestoneActivity milestoneActivity) {
        final DestinyActivityDetailFragment fragment = new DestinyActivityDetailFragment();
        final Bundle args = new Bundle();
        args.putLong("ARG_ACTIVITY_HASH", activityHash);
        args.putSerializable("ARG_MILESTONE_ACTIVITY", milestoneActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerLoaders(final Context context) {
        // loadDefinitions and updateEntry read these values from the model rather than from the
        // fields, so they must be set before the loader starts.
        getModel().setActivityHash(m_activityHash);
        getModel().setMilestoneActivity(m_milestoneActivity);

        // fromCallable defers loadDefinitions until subscription, so no lookup happens on this
        // line; the result goes to updateEntry under the "load_definitions" key.
        startLoaderAuto(() -> Observable.fromCallable(this::loadDefinitions),
                null,
                this::updateEntry,
                "load_definitions");
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // The four sections are added in this order, and each index is saved for updateEntry and
        // its helpers.
        m_section_header = adapter.addSection(new EmptySectionHeaderItem());
        m_section_modifiers = adapter.addSection(new DefaultSectionHeaderItem(getContext(), R.string.EXPLORE_ACTIVITY_DETAIL_modifiers));
        m_section_about = adapter.addSection(new DefaultSectionHeaderItem(getContext(), R.string.EXPLORE_ACTIVITY_DETAIL_about));
        m_section_rewards = adapter.addSection(new DefaultSectionHeaderItem(getContext(), R.string.EXPLORE_ACTIVITY_DETAIL_rewards));

        // Gives modifiers, about and rewards a message to show when nothing is added to them, for
        // example an activity with no modifier hashes; the header section gets none.
        adapter.setSectionEmptyText(m_section_modifiers, R.string.EXPLORE_ACTIVITY_DETAIL_empty);
        adapter.setSectionEmptyText(m_section_about, R.string.EXPLORE_ACTIVITY_DETAIL_empty);
        adapter.setSectionEmptyText(m_section_rewards, R.string.EXPLORE_ACTIVITY_DETAIL_empty);
    }

    protected Definitions loadDefinitions() {
        // Only logs which thread runs this method; nothing else depends on the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger.d(TAG, "on main thread");
        } else {
            Logger.d(TAG, "on BG thread");
        }
        final DestinyActivityDetailModel model = getModel();

        final DestinyActivityDetailFragment.Definitions definitions = new Definitions();
        final BnetDatabaseWorld worldDatabase = BnetApp.get(getContext()).assetManager().worldDatabase();

        // Without an activity hash, neither the activity nor its reward items are looked up, and
        // updateEntry later shows no header, about or rewards.
        if (model.getActivityHash() != null) {
            definitions.m_activityDefinition = worldDatabase.getDestinyActivityDefinition(model.getActivityHash());

            // If the lookup yields null or no rewards, the item map stays empty.
            if (definitions.m_activityDefinition != null && definitions.m_activityDefinition.getRewards() != null) {
                for (final BnetDestinyActivityRewardDefinition reward : definitions.m_activityDefinition.getRewards()) {
                    if (reward.getRewardItems() != null) {
                        for (final BnetDestinyItemQuantity itemQuantity : reward.getRewardItems()) {
                            // Null item hashes are skipped; a hash that appears in several rewards
                            // is stored once under its key.
                            if (itemQuantity.getItemHash() != null) {
                                final BnetDestinyInventoryItemDefinition itemDefintion = worldDatabase.getDestinyInventoryItemDefinition(itemQuantity.getItemHash());
                                definitions.m_itemDefinitions.put(itemQuantity.getItemHash(), itemDefintion);
                            }
                        }
                    }
                }
            }
        }

        // The modifier lookup does not depend on the activity hash; each modifier hash is mapped
        // to whatever the world database returns for it.
        if (model.getMilestoneActivity() != null) {
            final BnetDestinyPublicMilestoneActivity activity = getModel().getMilestoneActivity();
            if (activity.getModifierHashes() != null) {
                for (final Long hash : activity.getModifierHashes()) {
                    final BnetDestinyActivityModifierDefinition def = worldDatabase.getDestinyActivityModifierDefinition(hash);
                    definitions.m_modifierDefinitions.put(hash, def);
                }
            }
        }

        return definitions;
    }

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }

    @Override
    public DestinyActivityDetailModel createModel() {
        return new DestinyActivityDetailModel();
    }


    /**
     * Rendering follows the same nulls that loadDefinitions checked. The header card needs display
     * properties and a pgcr image, rewards and about need only the activity definition, and
     * modifiers need the model's milestone activity. For example, a definition with display
     * properties but no pgcr image gets no header card but still shows its description under
     * about.
     */
    protected void updateEntry(final DestinyActivityDetailFragment.Definitions definitions) {
        if (definitions.m_activityDefinition != null) {
            if (definitions.m_activityDefinition.getDisplayProperties() != null && definitions.m_activityDefinition.getPgcrImage() != null) {
                // A missing name or description becomes an empty string so the card can still be
                // built.
                final String activityName = definitions.m_activityDefinition.getDisplayProperties().getName() != null ? definitions.m_activityDefinition.getDisplayProperties().getName() : "";
                final String activityDesc = definitions.m_activityDefinition.getDisplayProperties().getDescription() != null? definitions.m_activityDefinition.getDisplayProperties().getDescription() : "";
                final CardTitleSubtitleViewModel<BnetDestinyActivityDefinition> m_viewModelTitleSubtitleImage = new CardTitleSubtitleViewModel<>(definitions.m_activityDefinition, activityName, activityDesc, definitions.m_activityDefinition.getPgcrImage());
                final UiTwoLineCardItem item = new UiTwoLineCardItem(m_viewModelTitleSubtitleImage, imageRequester());
                getM_adapter().addChild(m_section_header, item);
            }
            setRewards(definitions);
            setAbout(definitions);
        }
        if (getModel().getMilestoneActivity() != null) {
            setModifiers(getModel().getMilestoneActivity(), definitions);
        }
    }

    /**
     * Called only after updateEntry has checked that m_activityDefinition is non-null, which this
     * method relies on.
     */
    private void setAbout(final Definitions definitions) {
        if (definitions.m_activityDefinition.getDisplayProperties() != null && definitions.m_activityDefinition.getDisplayProperties().getDescription() != null) {
            getM_adapter().addChild(m_section_about, new BasicTextItem(definitions.m_activityDefinition.getDisplayProperties().getDescription()));
        }
    }

    /**
     * For each reward, an optional text row comes before its item rows. For example, a reward with
     * non-empty text and two item hashes whose definitions both have a name and an icon adds three
     * rows: the text row, then the two items. Items without a definition, name or icon are left
     * out, and only the map filled by loadDefinitions is read.
     */
    private void setRewards(final Definitions definitions) {
        if (definitions.m_activityDefinition.getRewards() != null) {
            for (final BnetDestinyActivityRewardDefinition reward : definitions.m_activityDefinition.getRewards()) {
                if (!StringUtils.isEmpty(reward.getRewardText())) {
                    getM_adapter().addChild(m_section_rewards, new FakeDestinySectionHeaderItem(reward.getRewardText()));
                }

                if (reward.getRewardItems() != null) {
                    for (final BnetDestinyItemQuantity itemQuantity : reward.getRewardItems()) {
                        if (itemQuantity.getItemHash() != null) {
                            // LongSparseArray.get returns null for a hash that loadDefinitions did
                            // not store, and the next check skips it.
                            final BnetDestinyInventoryItemDefinition itemDefinition = definitions.m_itemDefinitions.get(itemQuantity.getItemHash());
                            if (itemDefinition != null && itemDefinition.getDisplayProperties() != null && itemDefinition.getDisplayProperties().getName() != null && itemDefinition.getDisplayProperties().getIcon() != null) {
                                final ImageTitleViewModel viewModel = new ImageTitleViewModel(itemDefinition, itemDefinition.getDisplayProperties().getName(), itemDefinition.getDisplayProperties().getIcon(), ItemSize.Small);
                                final UiOneLineItem item = new UiOneLineItem(viewModel);
                                getM_adapter().addChild(m_section_rewards, item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows follow the order of the milestone's modifier hashes; a modifier whose definition lacks
     * a name or an icon adds no row.
     */
    private void setModifiers(final BnetDestinyPublicMilestoneActivity activity, final Definitions definitions) {
        if (activity.getModifierHashes() != null) {
            for (final Long hash : activity.getModifierHashes()) {
                final BnetDestinyActivityModifierDefinition modifierDefinition = definitions.m_modifierDefinitions.get(hash);
                if (modifierDefinition != null && modifierDefinition.getDisplayProperties() != null && modifierDefinition.getDisplayProperties().getName() != null && modifierDefinition.getDisplayProperties().getIcon() != null) {
                    final ImageTitleViewModel viewModel = new ImageTitleViewModel(modifierDefinition, modifierDefinition.getDisplayProperties().getName(), modifierDefinition.getDisplayProperties().getIcon(), ItemSize.Small);
                    final UiOneLineItem item = new UiOneLineItem(viewModel);
                    getM_adapter().addChild(m_section_modifiers, item);
                }
            }
        }
    }

    /**
     * Non-static inner class holding one load's results; loadDefinitions creates a new one on each
     * run, and updateEntry reads it.
     */
    private class Definitions {
        BnetDestinyActivityDefinition m_activityDefinition;
        LongSparseArray<BnetDestinyActivityModifierDefinition> m_modifierDefinitions = new LongSparseArray<>();
        LongSparseArray<BnetDestinyInventoryItemDefinition> m_itemDefinitions = new LongSparseArray<>();
    }
}
