/*
 * Binds one inventory item to a row showing tier colours, name, type, icon, primary stat with a
 * comparison mark, an optional progress bar and an optional actions button. The InventoryItem
 * overload unpacks the item and delegates to the full updateViews, which reads the definition, the
 * item instance and the objectives and writes only into the bound views. Icon rendering is handed
 * to a nested InventoryItemIconViewHolder built once in the constructor. Tier colours are applied
 * only if shouldSetBackground(true) was called before updateViews.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatCompareResult;

import java.util.List;

/**
 * Sets up the default UI for a view to represent an item:<br/>
 * background color, icon, title, description, and primary stat
 */
public class InventoryItemIdentityViewHolder extends ItemViewHolder {
    /**
     * The first seven views are required by the binding; m_actionsButton,
     * m_textContainerMarginView and m_progressBar are looked up as optional and stay null in
     * layouts that lack them, which is why updateViews null-checks those three.
     */
    @BindView(R.id.ITEM_container) public ViewGroup m_container;
    @BindView(R.id.inventoryItemPreviewView) public View m_iconView;
    @BindView(R.id.ITEM_titleTextView) public TextView m_titleTextView;
    @BindView(R.id.ITEM_descriptionTextView) public TextView m_descriptionTextView;
    @BindView(R.id.ITEM_primaryStatContainerView) public View m_primaryStatContainerView;
    @BindView(R.id.ITEM_primaryStatValueTextView) public TextView m_primaryStatValueTextView;
    @BindView(R.id.ITEM_primaryStatTitleTextView) public TextView m_primaryStatTitleTextView;
    @BindView(R.id.ITEM_actionsButton) public ImageButton m_actionsButton;
    @BindView(R.id.ITEM_textContainerMargin) public View m_textContainerMarginView;
    @BindView(R.id.ITEM_progressBar) public ProgressBarLayout m_progressBar;

    private InventoryItemIconViewHolder m_iconViewHolder;

    /**
     * False by default, so the background and text colours are left as the layout defines them
     * unless a caller opts in.
     */
    private boolean m_setBackground = false;

    public InventoryItemIdentityViewHolder(View view) {
        super(view);

        // m_iconView must already be bound when super(view) returns, since nothing else in this
        // class assigns it before this line.
        m_iconViewHolder = new InventoryItemIconViewHolder(m_iconView);
    }

    public void updateViews(InventoryItem item, ImageRequester imageRequester, OptionClickListener optionsClick) {
        BnetDestinyStatDefinition primaryStatDefinition = item.m_primaryStatDefinition;
        DestinyStatCompareResult primaryStatCompareResult = item.getPrimaryStatCompareResult();
        // Unpacks the item into definition, instance, stat definition, comparison result and
        // objectives; the full overload does all the view work.
        updateViews(item.m_definition, item.m_item, imageRequester, primaryStatDefinition, primaryStatCompareResult, optionsClick, item.m_objectives);
    }

    /**
     * representedItem may be null, which hides the primary stat and shows no progress bar;
     * definition is read unconditionally for name and type, so it must not be null.
     */
    public void updateViews(BnetDestinyInventoryItemDefinition definition, BnetDestinyInventoryItem representedItem, ImageRequester imageRequester, BnetDestinyStatDefinition primaryStatDefinition, DestinyStatCompareResult primaryStatCompareResult, OptionClickListener optionsClick, List<DataObjective> objectives) {
        Context context = m_container.getContext();

        // Set background color:
        if(m_setBackground) {
            // The tier picks one background and two text colours: the primary colour for the title
            // and stat value, the secondary one for the type line and stat title.
            BnetTierType tierType = definition.tierType;
            m_container.setBackgroundResource(BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(tierType));

            int primaryTextResource = BnetDestinyInventoryItemUtilities.getTierPrimaryTextColorResource(tierType);
            int primaryTextColor = ContextCompat.getColor(context, primaryTextResource);
            m_titleTextView.setTextColor(primaryTextColor);
            m_primaryStatValueTextView.setTextColor(primaryTextColor);

            int secondaryTextResource = BnetDestinyInventoryItemUtilities.getTierSecondaryTextColorResource(tierType);
            int secondaryTextColor = ContextCompat.getColor(context, secondaryTextResource);
            m_descriptionTextView.setTextColor(secondaryTextColor);
            m_primaryStatTitleTextView.setTextColor(secondaryTextColor);
        }

        // Set name:
        m_titleTextView.setText(definition.itemName);

        // Set item type:
        m_descriptionTextView.setText(definition.itemTypeName);

        m_iconViewHolder.populate(representedItem, definition, imageRequester);

        if (representedItem != null && representedItem.primaryStat != null && representedItem.primaryStat.value != null) {
            m_primaryStatContainerView.setVisibility(View.VISIBLE);

            String primaryStatDisplayValue = representedItem.primaryStat.value.toString();
            m_primaryStatValueTextView.setText(primaryStatDisplayValue);

            // TODO: this could be a little bit cleaner
            int compareResId = 0;
            if (primaryStatCompareResult != null) {
                if (primaryStatCompareResult == DestinyStatCompareResult.Unknown || primaryStatCompareResult == DestinyStatCompareResult.Equal) {
                    compareResId = 0;
                } else if ( primaryStatCompareResult == DestinyStatCompareResult.Better) {
                    compareResId = R.drawable.ic_check_black_24dp;
                } else {
                    compareResId = R.drawable.ic_close_black_24dp;
                }
            }

            // Called even with 0, so an icon from an earlier update of this holder does not
            // linger.
            m_primaryStatValueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, compareResId, 0);
        }
        else {
            // INVISIBLE rather than GONE keeps the stat container's space, and the text is cleared
            // so an old value is not left behind.
            m_primaryStatContainerView.setVisibility(View.INVISIBLE);
            m_primaryStatValueTextView.setText("");
        }

        if (m_progressBar != null) {
            int progressBarVisibility = View.GONE;


            // Progression takes priority over objectives: it needs a non-zero nextLevelAt and a
            // grid not marked complete, a null isGridComplete counting as incomplete. For example
            // progressToNextLevel 250 with nextLevelAt 1000 draws 250 of 1000.
            if (representedItem != null && representedItem.progression != null && representedItem.progression.nextLevelAt != null && representedItem.progression.nextLevelAt != 0 && (representedItem.isGridComplete == null || !representedItem.isGridComplete)) {
                BnetDestinyProgression progression = representedItem.progression;
                int nextLevelAt = (progression.nextLevelAt != null) ? progression.nextLevelAt : 0;
                int currentProgress = (progression.progressToNextLevel != null) ? progression.progressToNextLevel : 0;

                m_progressBar.setProgress(currentProgress, nextLevelAt);
                progressBarVisibility = View.VISIBLE;
            }
            else if (representedItem != null && objectives != null && objectives.size() > 0) {
                if (objectives.size() > 1) {
                    // With several objectives the bar counts completed ones instead of summing
                    // progress: three objectives with two complete gives 2 of 3, and a null
                    // isComplete counts as not complete.
                    int totalActive = 0;
                    for (DataObjective dataObjective : objectives) {
                        if (Boolean.TRUE.equals(dataObjective.m_progress.isComplete)) {
                            totalActive++;
                        }
                    }

                    m_progressBar.setProgress(totalActive, objectives.size());
                }
                else {
                    DataObjective objectiveItem = objectives.get(0);
                    // setProgress is skipped when either value is null, while the bar is still
                    // made visible below.
                    if (objectiveItem.m_progress.progress != null && objectiveItem.m_definition.completionValue != null) {
                        m_progressBar.setProgress(objectiveItem.m_progress.progress, objectiveItem.m_definition.completionValue);
                    }
                }
                progressBarVisibility = View.VISIBLE;
            }


            // Stays GONE unless a branch above chose VISIBLE, so items with neither progression
            // nor objectives collapse the bar.
            m_progressBar.setVisibility(progressBarVisibility);
        }

        // Set primary stat title:
        String primaryStatName = "";
        // Falls back to an empty title when there is no stat definition or its name is empty,
        // replacing any title from a previous update.
        if (primaryStatDefinition != null && !TextUtils.isEmpty(primaryStatDefinition.statName)) {
            primaryStatName = primaryStatDefinition.statName;
        }
        m_primaryStatTitleTextView.setText(primaryStatName);

        // Hook up the actions button if the consumer is requesting it:
        if (m_actionsButton != null) {
            // The button shows only when a listener is supplied, and the listener is assigned even
            // when null so an earlier one is replaced.
            m_actionsButton.setVisibility((optionsClick != null) ? View.VISIBLE : View.GONE);
            m_actionsButton.setOnClickListener(optionsClick);

            // The margin view is optional and not present in every layout
            if (m_textContainerMarginView != null) {
                // The margin view takes the place of the hidden button: visible exactly when the
                // button is gone.
                m_textContainerMarginView.setVisibility((optionsClick != null) ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void shouldSetBackground(boolean setBackground) {
        m_setBackground = setBackground;
    }

    public void setVisibility(int visibility) {
        m_container.setVisibility(visibility);
    }

    public static int getDefaultLayoutResId() {
        return R.layout.inventory_item_identity;
    }

    /**
     * Marks a listener as meant for the actions button; it adds nothing to View.OnClickListener.
     */
    public interface OptionClickListener extends View.OnClickListener {

    }
}
