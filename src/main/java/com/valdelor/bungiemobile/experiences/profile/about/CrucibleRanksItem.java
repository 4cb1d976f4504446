/*
 * Renders a crucible ranks cell in a sectioned adapter, holding one rank view for valor and one
 * for glory. The item keeps a pair of per-rank view models, an image requester and an optional
 * click listener, and binding hands all three to CrucibleRanksViewHolder. That holder splits its
 * layout into two included rank views and delegates each to a CrucibleRankViewHolder. Each rank
 * holder picks a tint by comparing the progression hash against the two constants, takes the rank
 * step from the progression's step index, and sizes the ring from progress toward the next level.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ProfileCrucibleRankItemBinding;
import com.valdelor.bungiemobile.databinding.ProfileCrucibleRanksItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionStepDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.CircleProgressBar;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.List;

public class CrucibleRanksItem extends AdapterChildItem<CrucibleRanksItem.CrucibleRanksViewModel, CrucibleRanksItem.CrucibleRanksViewHolder> {
    /**
     * Stores the requester and listener so that every bind passes the same pair to the holder; the
     * listener may be null, and then the rank views get no click handling.
     */
    public CrucibleRanksItem(@NonNull CrucibleRanksViewModel data,
                             @NonNull ImageRequester imageRequester,
                             @Nullable CrucibleRanksItem.CrucibleRankClickListener clickListener) {
        super(data);
        m_imageRequester = imageRequester;
        m_clickListener = clickListener;
    }

    @Override
    public CrucibleRanksViewHolder createViewHolder(View view) {
        return new CrucibleRanksViewHolder(view);
    }

    @Override
    public float colSpan() { return 1.0f; }

    @Override
    public void onBindView(CrucibleRanksViewHolder holder) {
        holder.populate(m_data, m_imageRequester, m_clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_crucible_ranks_item;
    }

    /**
     * rankColor compares a rank's progression hash against these to choose its tint; any other
     * hash, or a null hash, leaves the ring and icon transparent.
     */
    static public long CRUCIBLE_GLORY_PROGRESSION_HASH  = 1647151960L;
    static public long CRUCIBLE_VALOR_PROGRESSION_HASH  = 2083746873L;

    /**
     * Pairs the two rank view models; the holder reads these fields directly, and the constructor
     * requires both to be non-null.
     */
    public static class CrucibleRanksViewModel {
        private CrucibleRankViewModel m_valorViewModel;
        private CrucibleRankViewModel m_gloryViewModel;

        public CrucibleRanksViewModel(
                @NonNull CrucibleRankViewModel valorViewModel,
                @NonNull CrucibleRankViewModel gloryViewModel) {
            this.m_valorViewModel = valorViewModel;
            this.m_gloryViewModel = gloryViewModel;
        }
    }

    public interface CrucibleRankClickListener {
        void onClickProgressionDefinition(
                                @NonNull View v,
                                @NonNull BnetDestinyProgressionDefinition progressionDefinition);
    }


    /**
     * Keeps both root views of the included rank layouts, which receive the click listeners, and a
     * rank holder for each root, which fills its contents.
     */
    public class CrucibleRanksViewHolder extends ItemViewHolder {
        View m_valorLayout;
        View m_gloryLayout;
        CrucibleRankViewHolder m_valorLayoutViewHolder;
        CrucibleRankViewHolder m_gloryLayoutViewHolder;

        CrucibleRanksViewHolder(@NonNull View view) {
            super(view);

            ProfileCrucibleRanksItemBinding crucibleRanksItemBinding = ProfileCrucibleRanksItemBinding.bind(view);

            m_valorLayout = crucibleRanksItemBinding.PROFILECRUCIBLERANKValor.getRoot();
            m_gloryLayout = crucibleRanksItemBinding.PROFILECRUCIBLERANKGlory.getRoot();

            m_valorLayoutViewHolder = new CrucibleRankViewHolder(m_valorLayout);
            m_gloryLayoutViewHolder = new CrucibleRankViewHolder(m_gloryLayout);
        }

        /**
         * Fills both ranks, then rewires clicks so that each click passes that rank's progression
         * definition to the listener. When the listener is null, both click listeners are cleared,
         * so a holder that is bound again does not keep a listener from an earlier binding.
         */
        public void populate(@NonNull CrucibleRanksItem.CrucibleRanksViewModel viewModel,
                             @NonNull ImageRequester imageRequester,
                             @Nullable CrucibleRanksItem.CrucibleRankClickListener clickListener) {
            m_valorLayoutViewHolder.populate(viewModel.m_valorViewModel, imageRequester);
            m_gloryLayoutViewHolder.populate(viewModel.m_gloryViewModel, imageRequester);

            if (clickListener != null) {
                m_valorLayout.setOnClickListener(v -> {
                    if (v != null) {
                        clickListener.onClickProgressionDefinition(v, viewModel.m_valorViewModel.m_progressionDefinition);
                    }
                });

                m_gloryLayout.setOnClickListener(v -> {
                    if (v != null) {
                        clickListener.onClickProgressionDefinition(v, viewModel.m_gloryViewModel.m_progressionDefinition);
                    }
                });
            }
            else {
                m_valorLayout.setOnClickListener(null);
                m_gloryLayout.setOnClickListener(null);
            }
        }
    }

    private ImageRequester m_imageRequester;
    private CrucibleRanksItem.CrucibleRankClickListener m_clickListener;


    /**
     * Every field is nullable, and populate handles each missing piece on its own: a rank with
     * only a hash still gets its colour, while its title, rank name and icon stay empty.
     */
    public static class CrucibleRankViewModel {
            @Nullable final Long m_progressionHash;
            @Nullable final BnetDestinyProgression m_progression;
            @Nullable final BnetDestinyProgressionDefinition m_progressionDefinition;

            public CrucibleRankViewModel(@Nullable final Long progressionHash,
                                         @Nullable final BnetDestinyProgression progression,
                                         @Nullable final BnetDestinyProgressionDefinition progressionDefinition) {
                this.m_progressionHash = progressionHash;
                this.m_progression = progression;
                this.m_progressionDefinition = progressionDefinition;
            }
    }

    /**
     * Fills one rank cell: the title, rank name, step icon, progress ring, and current-progress
     * value with a tinted rank icon beside it.
     */
    public class CrucibleRankViewHolder extends ItemViewHolder {
        TextView m_titleTextView;
        TextView m_rankNameTextView;
        CircleProgressBar m_circleProgressBar;
        LoaderImageView m_iconImageView;
        TextView m_rankValueTextView;

        CrucibleRankViewHolder(@NonNull View view) {
            super(view);
            ProfileCrucibleRankItemBinding crucibleRankItemBinding = ProfileCrucibleRankItemBinding.bind(view);
            m_titleTextView = crucibleRankItemBinding.CRUCIBLERANKTitleTextView;
            m_rankNameTextView = crucibleRankItemBinding.CRUCIBLERANKRankNameTextView;
            m_circleProgressBar = crucibleRankItemBinding.CRUCIBLERANKCircleProgressBar;
            m_iconImageView = crucibleRankItemBinding.CRUCIBLERANKIconImageView;
            m_rankValueTextView = crucibleRankItemBinding.CRUCIBLERANKValueTextView;
        }

        /**
         * Maps the two known progression hashes to their colour resources; for example, the valor
         * hash yields crucible_valor_color, and any other hash yields Color.TRANSPARENT.
         */
        private int rankColor(@NonNull Context context, long progressionHash) {
            if (progressionHash == CrucibleRanksItem.CRUCIBLE_VALOR_PROGRESSION_HASH) {
                return ContextCompat.getColor(context, R.color.crucible_valor_color);
            }
            else if (progressionHash == CrucibleRanksItem.CRUCIBLE_GLORY_PROGRESSION_HASH) {
                return ContextCompat.getColor(context, R.color.crucible_glory_color);
            }
            return Color.TRANSPARENT;
        }

        public void populate(@NonNull CrucibleRanksItem.CrucibleRankViewModel viewModel,
                             @NonNull ImageRequester imageRequester) {
            String rankName = null;
            String rankIcon = null;
            int rankColor = Color.TRANSPARENT;
            Integer progressToNextLevel = null;
            Integer levelProgress = null;
            Integer stepIndex = null;
            List<BnetDestinyProgressionStepDefinition> steps = null;

            // The colour work needs a Context; without one, the ring stroke and the value icon
            // keep whatever they had before, and only the texts, image and ring percent are
            // updated.
            Context context = m_rootView.getContext();
            if (context != null) {
                rankColor = viewModel.m_progressionHash != null ? rankColor(context, viewModel.m_progressionHash) : Color.TRANSPARENT;

                m_circleProgressBar.setStrokeColor(rankColor);

                Drawable drawable = context.getDrawable(R.drawable.ic_crucible_rank_16dp);

                if (drawable != null) {
                    // Mutate so only this instance is affected, not all usage of this drawable
                    drawable = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(drawable, rankColor);
                    m_rankValueTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }

            String title = null;
            if (viewModel.m_progressionDefinition != null && viewModel.m_progressionDefinition.getDisplayProperties() != null) {
                title = viewModel.m_progressionDefinition.getDisplayProperties().getName();
            }
            m_titleTextView.setText(title);

            // The rank name and icon come from the step at the progression's step index, clamped
            // to the last step: with 5 steps and stepIndex 7, the step at index 4 is used. A
            // missing definition, missing or empty steps, or a missing or negative step index
            // leaves both null, so the name is cleared and the image is loaded with a null icon.
            if (viewModel.m_progressionDefinition != null && (steps = viewModel.m_progressionDefinition.getSteps()) != null) {
                int stepsCount = steps.size();
                if (viewModel.m_progression != null && (stepIndex = viewModel.m_progression.getStepIndex()) != null
                    && stepIndex >= 0
                    && stepsCount > 0) {

                    BnetDestinyProgressionStepDefinition step = steps.get(Math.min(stepIndex, stepsCount - 1));
                    rankName = step.getStepName();
                    rankIcon = step.getIcon();
                }
            }
            m_rankNameTextView.setText(rankName);

            m_iconImageView.loadImage(imageRequester, rankIcon);

            // The ring shows progressToNextLevel divided by nextLevelAt; for example, 250 / 1000
            // gives 0.25. Because levelProgress is only assigned once progressToNextLevel is
            // non-null, the full-ring branch below runs only when both were read. A negative
            // progress with a positive threshold, or any missing value, leaves the ring at 0.
            float percent = 0;
            if (viewModel.m_progression != null &&
                ((progressToNextLevel = viewModel.m_progression.getProgressToNextLevel()) != null) &&
                ((levelProgress = viewModel.m_progression.getNextLevelAt()) != null) &&
                progressToNextLevel >= 0 && levelProgress > 0) {
                percent = progressToNextLevel / (float)levelProgress;
            }
            else if (levelProgress != null && levelProgress == 0) {
                // A next-level threshold of zero shows a full ring
                percent = 1;
            }
            m_circleProgressBar.setPercent(percent);

            // A missing progression yields the text "null", since string concatenation renders a
            // null operand that way.
            String rankValue = "" + (viewModel.m_progression != null ? viewModel.m_progression.getCurrentProgress() : null);
            m_rankValueTextView.setText(rankValue);
        }
    }
}
