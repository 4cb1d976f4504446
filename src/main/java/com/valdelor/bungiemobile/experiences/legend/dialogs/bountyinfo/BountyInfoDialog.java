/*
 * Shows a bounty's details in a dialog and lets the player track or untrack it. newInstance stores
 * the character id, item, definition and trackable flag as arguments. After injection,
 * onViewCreated fills the header and text straight from the definition. The automatic loader at
 * index 0 reads reward definitions and objectives into BountyInfoDialogModel, which updateViews
 * turns into the rewards list and progress bar. The track button starts a second loader asking for
 * the opposite state, and the model's m_tracked then decides the icon and whether the calling
 * fragment is notified on dismiss.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.bounties.TrackBountiesLoader;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems.BountyInfoDialogRewardListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.util.List;

public class BountyInfoDialog extends ComponentFragment<BountyInfoDialogModel> implements View.OnClickListener {

    /**
     * LOADER_INDEX and LOAD_BOUNTY_DEFS are both 0, so the loading view and the ackLoader check in
     * updateViews refer to the loader that getLocalLoader builds as BountyInfoDialogLoader.
     */
    private static final int LOADER_INDEX = 0;

    private final static int LOAD_BOUNTY_DEFS = 0;
    /**
     * Index 1 lies past the one loader getNumAutomaticLoaders declares; in this class it is
     * started only from onTrackButtonClick.
     */
    private final static int LOAD_TRACK_QUEST = 1;

    /**
     * These keys must match the strings in BountyInfoDialog$$ExtraInjector, which throws if any of
     * them is missing.
     */
    private final static String ARG_CHARACTER_ID = "BountyInfoDialog_ARG_CHARACTER_ID";
    private final static String ARG_INVENTORY_ITEM = "BountyInfoDialog_ARG_INVENTORY_ITEM";
    private final static String ARG_INVENTORY_ITEM_DEF = "BountyInfoDialog_ARG_INVENTORY_ITEM_DEF";
    private final static String ARG_TRACKABLE = "BountyInfoDialog_ARG_TRACKABLE";

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_dialog_bounty_info; }

    @BindView(R.id.fragment_dialog_bounty_info_header_view)
    View m_headerView;

    @BindView(R.id.fragment_dialog_bounty_info_header_image)
    InventoryIconView m_iconView;

    @BindView(R.id.fragment_dialog_bounty_info_header_title)
    TextView m_titleTextView;

    @BindView(R.id.fragment_dialog_bounty_info_header_subtitle)
    TextView m_subtitleTextView;

    @BindView(R.id.fragment_dialog_bounty_info_display_source)
    TextView m_displaySourceTextView;

    @BindView(R.id.fragment_dialog_bounty_info_description)
    TextView m_descriptionTextView;

    @BindView(R.id.fragment_dialog_bounty_info_progress_bar)
    ProgressBarLayout m_progressBar;

    @BindView(R.id.fragment_dialog_bounty_info_progress)
    TextView m_progressTextView;

    @BindView(R.id.fragment_dialog_bounty_info_rewards_list)
    LinearAdapterLayout m_rewardsListView;

    @BindView(R.id.fragment_dialog_bounty_info_rewards_label)
    TextView m_rewardsTextView;

    @BindView(R.id.auto_hide_progress_bar_loading_view)
    AutoHideProgressBarLoadingView m_loadingView;

    @BindView(R.id.fragment_dialog_track_button)
    ImageView m_trackButton;

    // Filled from the fragment arguments by the extra injector
    DestinyCharacterId m_characterId;
    BnetDestinyInventoryItem m_inventoryItem;
    BnetDestinyInventoryItemDefinition m_itemDefinition;
    boolean m_trackable;

    /**
     * @return a new instance of this dialog based on the InventoryItem provided
     */
    public static BountyInfoDialog newInstance(InventoryItem item, DestinyCharacterId characterId, boolean isTrackable) {
        // The character id goes in as Parcelable and the item and definition as Serializable. All
        // four keys are required by the injector, so a null item or definition here makes
        // injection throw.
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putSerializable(ARG_INVENTORY_ITEM, item.m_item);
        args.putSerializable(ARG_INVENTORY_ITEM_DEF, item.m_definition);
        args.putBoolean(ARG_TRACKABLE, isTrackable);

        BountyInfoDialog fragment = new BountyInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * m_section is the id of the single adapter section that rewards are added to. Both fields are
     * set in onCreate, before any view or model update uses them.
     */
    private HeterogeneousAdapter m_adapter;
    private int m_section;
    private LoadingViewComponent<BountyInfoDialogModel> m_loadingComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());

        // The loading component is added here but only receives its loading view later, in
        // onViewCreated.
        m_loadingComponent = new LoadingViewComponent<>();
        addComponent(m_loadingComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set our colors
        final Context context = getActivity();
        // setTopColor and the lines below read m_itemDefinition without null checks; they rely on
        // the injector, which throws when the definition argument is missing.
        setTopColor(context);

        // Set our name and item type
        m_titleTextView.setText(m_itemDefinition.itemName);
        final String subtitleString = m_itemDefinition.itemTypeName;
        m_subtitleTextView.setText(subtitleString);

        m_displaySourceTextView.setText(m_itemDefinition.displaySource);
        m_descriptionTextView.setText(m_itemDefinition.itemDescription);

        // Set icon
        m_iconView.populate(m_inventoryItem, m_itemDefinition, m_imageRequester);

        // Load the view stuff
        m_rewardsListView.setAdapter(m_adapter);

        // Registers the loading view under the same index that updateViews acknowledges.
        m_loadingComponent.registerLoadingView(LOADER_INDEX, m_loadingView);

        // A tap on the dialog's root view dismisses it through onClick.
        view.setOnClickListener(this);
    }

    /**
     * Set the header colors from the item's tier.
     * @param context
     */
    private void setTopColor(Context context) {
        final Resources resources = context.getResources();

        // Items without a tier fall back to Basic, so the colour lookups below always get a tier.
        BnetTierType tier = (m_itemDefinition.tierType == null) ? BnetTierType.Basic : m_itemDefinition.tierType;

        final int bgTierColor = resources.getColor(BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(tier));
        m_headerView.setBackgroundColor(bgTierColor);

        final int tierColor = context.getResources().getColor(BnetDestinyInventoryItemUtilities.getTierPrimaryTextColorResource(tier));
        m_titleTextView.setTextColor(tierColor);
        m_subtitleTextView.setTextColor(tierColor);
    }

    @Override
    protected void updateViews (Context context, BountyInfoDialogModel model, int numNonFirstTimeLoadersProcessed) {
        super.updateViews(context, model, numNonFirstTimeLoadersProcessed);

        // The rewards list and progress bar are rebuilt only when ackLoader accepts loader 0 for
        // this update. The track icon below is refreshed on every call.
        if (ackLoader(LOADER_INDEX, numNonFirstTimeLoadersProcessed)) {
            // Clearing first keeps repeated updates from adding the same rewards twice.
            m_adapter.clearAllChildren();

            List<BountyInfoDialogRewardListItem.Model> listItems = model.getRewardModels();

            // fill the rewards adapter
            if (listItems != null) {
                // Reached only with a non-null list; when the list is null nothing is added and
                // the list's visibility is left as it was.
                m_rewardsListView.setVisibility(View.VISIBLE);
                for (BountyInfoDialogRewardListItem.Model data : listItems) {
                    BountyInfoDialogRewardListItem item = new BountyInfoDialogRewardListItem(data, m_imageRequester);
                    m_adapter.addChild(m_section, item);
                }
            }

            // Determine if we are complete
            final boolean isComplete = BnetDestinyInventoryItemUtilities.isBountyComplete(model.m_item);

            // Hide the progress bar by default
            String progressText = null;
            int progressBarVisibility = View.GONE;

            // Progress comes from one of two sources, checked in order. First is the inventory
            // item's progression, shown as progressToNextLevel of nextLevelAt when both are set
            // and nextLevelAt is nonzero; for example, 3 and 10 give 3/10. Otherwise the loaded
            // objectives are used. With neither, the bar stays GONE and the text is cleared to
            // null.
            if (model.m_item != null) {
                // This reads the dialog's own m_inventoryItem, not model.m_item. A progression
                // with missing or zero values hides the bar without falling back to the
                // objectives.
                if (m_inventoryItem.progression != null) {
                    final BnetDestinyProgression progression = m_inventoryItem.progression;
                    if (progression.progressToNextLevel != null && progression.nextLevelAt != null && progression.nextLevelAt != 0) {
                        final int progressToNextLevel = progression.progressToNextLevel;
                        final int nextLevelAt = progression.nextLevelAt;
                        m_progressBar.setProgress(progressToNextLevel, nextLevelAt);
                        progressBarVisibility = View.VISIBLE;
                        progressText = String.format("%d/%d", progressToNextLevel, nextLevelAt);
                    }

                } else if (model.m_item.m_objectives.size() > 0) {
                    DataObjective objectiveInfo;
                    progressBarVisibility = View.VISIBLE;
                    // With several objectives, the bar counts completed ones and the text is
                    // empty; for example, 2 of 3 complete sets the bar to 2 of 3. A single
                    // objective shows its own progress against completionValue, such as 4/5.
                    if (model.m_item.m_objectives.size() > 1) {
                        int numObjectivesComplete = 0;
                        for (DataObjective objective : model.m_item.m_objectives) {
                            // Boolean.TRUE.equals counts a null isComplete as not complete.
                            if (Boolean.TRUE.equals(objective.m_progress.isComplete)) {
                                numObjectivesComplete++;
                            }
                        }
                        progressText = "";
                        m_progressBar.setProgress(numObjectivesComplete, model.m_item.m_objectives.size());
                    } else {
                        objectiveInfo = model.m_item.m_objectives.get(0);
                        progressText = objectiveInfo.m_progress.progress + "/" + objectiveInfo.m_definition.completionValue;
                        m_progressBar.setProgress(objectiveInfo.m_progress.progress, objectiveInfo.m_definition.completionValue);
                    }
                }
            }

            // Update the fill color of the progress bar if we're complete
            m_progressBar.setFillColorResId((isComplete) ? R.color.destiny_green : R.color.bnet_base_normal);
            m_progressBar.setVisibility(progressBarVisibility);

            // progressText is null when no source applied and empty in the multi-objective case,
            // so the text view is cleared in both.
            m_progressTextView.setText(progressText);
        }

        // update the tracking button
        if (m_trackable) {
            // The icon shows the status from getTrackStatus, so it follows the model once the
            // model holds an m_tracked value.
            m_trackButton.setImageResource(getTrackStatus() ? R.drawable.si_destiny_tracked_dark : R.drawable.si_destiny_untracked_dark);
            m_trackButton.setVisibility(View.VISIBLE);
        } else m_trackButton.setVisibility(View.GONE);
    }

    @Override
    protected TorrinoLoader<BountyInfoDialogModel> getLocalLoader(Context context, int loaderIndex, boolean hasRequestedRefresh) {
        // Index 0 loads reward definitions and objectives, and index 1 sends the track flag
        // change; any other index throws below.
        switch (loaderIndex) {
        case LOAD_BOUNTY_DEFS:
            return new BountyInfoDialogLoader(context, m_inventoryItem, m_itemDefinition);
        case LOAD_TRACK_QUEST:
            final BnetDestinyItemFlagRequest flagRequest = new BnetDestinyItemFlagRequest();
            // The request targets this item instance on the injected character and membership
            // type.
            flagRequest.itemId = m_inventoryItem.itemInstanceId;
            flagRequest.state = !getTrackStatus();    // The request contains our new status, not our current status
            flagRequest.membershipType = m_characterId.m_membershipType;
            flagRequest.characterId = m_characterId.m_characterId;
            return new TrackBountiesLoader(context, flagRequest);
        }
        throw new IllegalArgumentException("Unhandled loader index: " + loaderIndex);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public BountyInfoDialogModel createModel() {
        return new BountyInfoDialogModel();
    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    private boolean getTrackStatus () {
        BountyInfoDialogModel model = getModel();
        // A non-null m_tracked in the model takes precedence. Until it is set, the Tracked flag in
        // the state of the item passed in the arguments decides.
        return (model.m_tracked != null) ? (model.m_tracked) : m_inventoryItem.state.contains(BnetItemState.Tracked);
    }

    @Override
    public void onClick(View v) { dismiss(); }

    @OnClick (R.id.fragment_dialog_track_button)
    public void onTrackButtonClick() {
        // The icon is set to the inverse of getTrackStatus, which is the same state the request
        // built in getLocalLoader asks for.
        startLoader(LOAD_TRACK_QUEST, true);
        m_trackButton.setImageResource(!getTrackStatus() ? R.drawable.si_destiny_tracked_dark : R.drawable.si_destiny_untracked_dark);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // If our track status changed we want to notify the Fragment that called us
        Fragment callingFragment = getTargetFragment();
        // The target fragment is called back only when the model holds a track value. The result
        // code is always RESULT_CANCELED with no data, so only the request code distinguishes the
        // call.
        if (null != callingFragment && null != getModel().m_tracked) {
            callingFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
