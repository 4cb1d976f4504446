/*
 * Shows two weekly progressions side by side in a disabled row, PvE on the left and PvP on the
 * right. Model scans a list of progressions once at construction, resolving each hash through the
 * world database. It keeps the first entry whose definition identifier matches each weekly name.
 * The holder's populate then renders each side on its own: a side with no progression has its
 * graph and image hidden, and a side whose definition has steps shows level over step count as
 * text and as a graph fraction.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsVendorCircleGraphView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

public class LegendAdvisorsCurrenciesListItem extends AdapterChildItem<LegendAdvisorsCurrenciesListItem.Model, LegendAdvisorsCurrenciesListItem.ViewHolder> {
    /**
     * Matched case-insensitively against the identifier of each resolved progression definition.
     */
    private static final String WEEKLY_PVE_IDENTIFIER = "WEEKLY_PVE";
    private static final String WEEKLY_PVP_IDENTIFIER = "WEEKLY_PVP";

    public LegendAdvisorsCurrenciesListItem(Model data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        Model model = getData();

        viewHolder.populate(model);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() { return R.layout.legend_advisors_currencies_item; }

        public void populate(Model model) {
            BnetDestinyProgression pveProgression = model.getPveProgression();
            // INVISIBLE keeps the hidden graph and image in the layout's space. The text view is
            // never hidden; its text is set to null instead.
            final int leftViewVisibility = (pveProgression != null ? View.VISIBLE : View.INVISIBLE);
            m_leftGraphView.setVisibility(leftViewVisibility);
            m_leftImageView.setVisibility(leftViewVisibility);

            String pveProgressionText = null;

            if (pveProgression != null) {
                // Model stores a definition only alongside its progression, and the scan
                // dereferences every definition it finds, so this definition is non-null here.
                final BnetDestinyProgressionDefinition destinyPveProgressionContent = model.getPveProgressionDefinition();
                // With null or empty steps the text stays null and the graph's populate is not
                // called.
                if ((destinyPveProgressionContent.steps != null) && (destinyPveProgressionContent.steps.size() > 0)) {

                    final int maxSteps = destinyPveProgressionContent.steps.size();

                    // A null level counts as 0. Level 3 of 5 steps gives the text 3/5 and progress
                    // 0.6. No clamping happens here, so level 7 of 5 would give 1.4.
                    final int step = (pveProgression.level != null ? pveProgression.level : 0);
                    pveProgressionText = String.format("%d/%d", step, maxSteps);

                    final float progress = (float) step / (float) maxSteps;
                    m_leftGraphView.populate(progress);
                }
            }
            m_leftTextView.setText(pveProgressionText);

            BnetDestinyProgression pvpProgression = model.getPvpProgression();
            final int rightViewVisibility = (pvpProgression != null ? View.VISIBLE : View.INVISIBLE);
            m_rightGraphView.setVisibility(rightViewVisibility);
            m_rightImageView.setVisibility(rightViewVisibility);

            String pvpProgressionText = null;

            // Same rules as the PvE side, applied to the right-hand views.
            if (pvpProgression != null) {
                final BnetDestinyProgressionDefinition destinyPvpProgressionContent = model.getPvpProgressionDefinition();
                if ((destinyPvpProgressionContent.steps != null) && (destinyPvpProgressionContent.steps.size() > 0)) {

                    final int maxSteps = destinyPvpProgressionContent.steps.size();

                    final int step = (pvpProgression.level != null ? pvpProgression.level : 0);
                    pvpProgressionText = String.format("%d/%d", step, maxSteps);

                    final float progress = (float) step / (float) maxSteps;
                    m_rightGraphView.populate(progress);
                }
            }
            m_rightTextView.setText(pvpProgressionText);

        }

        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_circle_graph) LegendAdvisorsVendorCircleGraphView m_leftGraphView;
        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_text_view) TextView m_leftTextView;
        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_image_view) ImageView m_leftImageView;

        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_circle_graph) LegendAdvisorsVendorCircleGraphView m_rightGraphView;
        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_text_view) TextView m_rightTextView;
        @InjectView(R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_image_view) ImageView m_rightImageView;
    }

    /**
     * All four fields stay null when the list is null or the world database is not ready; populate
     * then hides both sides.
     */
    public static class Model {
        private BnetDestinyProgression m_pveProgression;
        private BnetDestinyProgression m_pvpProgression;

        private BnetDestinyProgressionDefinition m_pveProgressionDefinition;
        private BnetDestinyProgressionDefinition m_pvpProgressionDefinition;

        public Model(List<BnetDestinyProgression> currencies) {
            if (currencies != null) {
                if (BnetApp.assetManager().isWorldDatabaseReady()) {
                    BnetDestinyProgression                  foundPveProgression = null;
                    BnetDestinyProgression                  foundPvpProgression = null;

                    BnetDestinyProgressionDefinition foundPveProgressionDefinition = null;
                    BnetDestinyProgressionDefinition foundPvpProgressionDefinition = null;

                    final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

                    // Only the first match for each side is kept, and the scan stops once both are
                    // found. For example, with entries PvP a, PvE b, PvE c, it keeps a and b and
                    // breaks before reaching c.
                    for (BnetDestinyProgression karmaCurrency : currencies) {
                        if ((foundPveProgression != null) && (foundPvpProgression != null)) {
                            // Found both, we're done!
                            break;
                        }

                        // Entries without a hash cannot be resolved and are skipped.
                        if (karmaCurrency.progressionHash != null) {
                            final long progressionHash = karmaCurrency.progressionHash;

                            final BnetDestinyProgressionDefinition progressionDefinition = worldDatabase.getBnetDestinyProgressionDefinition(progressionHash);

                            final String identifier = progressionDefinition.identifier;

                            // The else-if gives each entry at most one side, and the null checks
                            // stop a later duplicate from replacing the first match.
                            if ((foundPveProgression == null) && WEEKLY_PVE_IDENTIFIER.equalsIgnoreCase(identifier)) {
                                foundPveProgression            = karmaCurrency;
                                foundPveProgressionDefinition  = progressionDefinition;
                            } else if ((foundPvpProgression == null) && WEEKLY_PVP_IDENTIFIER.equalsIgnoreCase(identifier)) {
                                foundPvpProgression            = karmaCurrency;
                                foundPvpProgressionDefinition  = progressionDefinition;
                            }
                        }
                    }

                    // Fields are assigned only after the scan, so each progression is stored
                    // together with its own definition.
                    m_pveProgression           = foundPveProgression;
                    m_pvpProgression           = foundPvpProgression;

                    m_pveProgressionDefinition = foundPveProgressionDefinition;
                    m_pvpProgressionDefinition = foundPvpProgressionDefinition;
                }
            }
        }

        public BnetDestinyProgression getPveProgression() { return m_pveProgression; }
        public BnetDestinyProgression getPvpProgression() { return m_pvpProgression; }

        public BnetDestinyProgressionDefinition getPveProgressionDefinition() { return m_pveProgressionDefinition; }
        public BnetDestinyProgressionDefinition getPvpProgressionDefinition() { return m_pvpProgressionDefinition; }
    }
}
