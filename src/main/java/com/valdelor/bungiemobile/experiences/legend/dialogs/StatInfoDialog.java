/*
 * Shows a dialog describing one Destiny stat. showDialog packs the stat and its definition into
 * fragment arguments, the injector copies them into the fields, and onViewCreated fills the
 * header, description and progress bar from them. Both values may be null, so each part of the
 * view has a fallback. Without a definition the header gets a placeholder image and the loading
 * title and description strings. Without a usable value and maximum the progress bar is hidden.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyStatUtilities;

public class StatInfoDialog extends TorrinoInjectedDialogFragment {
    /**
     * These keys must match the strings StatInfoDialog$$ExtraInjector reads, or the fields stay
     * null.
     */
    private final static String ARG_STAT = "StatInfoDialog_STAT";
    private final static String ARG_STAT_DEFINITION = "StatInfoDialog_STAT_DEFINITION";
    private static final String TAG_FRAGMENT = StatInfoDialog.class.getSimpleName() + ".FRAMENT";

    // Filled from the fragment arguments by the extra injector
    BnetDestinyStat m_stat;
    BnetDestinyStatDefinition m_statDefinition;

    public static void showDialog (BnetDestinyStat stat, BnetDestinyStatDefinition statsDefinition, FragmentManager fragmentManager) {
        StatInfoDialog statInfoDialog = newInstance(stat, statsDefinition);
        statInfoDialog.show(fragmentManager, TAG_FRAGMENT);
    }

    /**
     * Create a new instance of the dialog for the given stat.
     */
    private static StatInfoDialog newInstance (BnetDestinyStat stat, BnetDestinyStatDefinition statsDefinition) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_STAT, stat);
        args.putSerializable(ARG_STAT_DEFINITION, statsDefinition);

        StatInfoDialog fragment = new StatInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_dialog_stat_info;
    }

    @BindView (R.id.fragment_dialog_stat_header_image) LoaderImageView m_imageView;
    @BindView (R.id.fragment_dialog_stat_header_title) TextView m_titleTextView;
    @BindView (R.id.fragment_dialog_stat_description) TextView m_descriptionTextView;

    @BindView (R.id.fragment_dialog_stat_progress_bar) ProgressBarLayout m_progressBar;
    @BindView (R.id.fragment_dialog_stat_progress) TextView m_progressTextView;

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (m_statDefinition != null) {
            m_titleTextView.setText(m_statDefinition.statName);
            m_descriptionTextView.setText(m_statDefinition.statDescription);
            // The defense stat is matched by identifier, ignoring case, and gets a bundled
            // drawable. Every other stat loads its icon from the definition through
            // m_imageRequester.
            final boolean isDefense = BnetDestinyStatUtilities.Stat.Defense.getStatId().equalsIgnoreCase(m_statDefinition.statIdentifier);
            if (isDefense) {
                m_imageView.setImageResource(R.drawable.ic_power_defense);
            } else {
                m_imageView.loadImage(m_imageRequester, m_statDefinition.icon);
            }
        } else {
            m_imageView.setImageResource(R.drawable.ic_placeholder);
            m_titleTextView.setText(R.string.fragment_dialog_stat_no_description_notice_loading_title_dialog);
            m_descriptionTextView.setText(R.string.fragment_dialog_stat_no_description_notice_loading_description_dialog);
        }

        // Set our progress bar view
        int progressBarVisibility = View.GONE;
        // The bar needs both a value and a nonzero maximum; otherwise it stays GONE and the
        // progress text keeps whatever the layout set. For value 45 and maximum 100, the bar is
        // set to 45 of 100 and the text reads 45/100.
        if (m_stat != null && m_stat.value != null && m_stat.maximumValue != null && m_stat.maximumValue != 0) {
            final int statValue = m_stat.value;
            final int statMaxValue = m_stat.maximumValue;
            m_progressBar.setProgress(statValue, statMaxValue);
            progressBarVisibility = View.VISIBLE;

            final String progressText = String.format("%d/%d", statValue, statMaxValue);
            m_progressTextView.setText(progressText);
        }

        m_progressBar.setVisibility(progressBarVisibility);
    }
}
