/*
 * Shows a tap-to-dismiss card with one historical stat's name, description and optional icon. The
 * factory methods put only non-null values into the argument bundle. The extra injector copies
 * them into the three string fields. onViewCreated then writes them into the views bound from
 * historical_stat_dialog_fragment. A click on the root view calls dismiss.
 */
package com.valdelor.bungiemobile.experiences.stats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

public class HistoricalStatDialogFragment extends InjectedFragment implements View.OnClickListener {

    private static final String ARG_STAT_NAME = "STAT_NAME";
    private static final String ARG_STAT_ICON = "STAT_ICON";
    private static final String ARG_STAT_DESCRIPTION = "STAT_DESCRIPTION";

    public static HistoricalStatDialogFragment newInstance(BnetDestinyHistoricalStatsDefinition def) {
        // The definition's fields go in as name, description, then icon, which matches the
        // parameter order of the overload below.
        return newInstance(def.statName, def.statDescription, def.iconImage);
    }

    public static HistoricalStatDialogFragment newInstance(String statName, String description, String statIcon) {
        final Bundle bundle = new Bundle();

        // Null values are left out of the bundle, so the injector finds no key and the matching
        // field stays null.
        if (statName != null) {
            bundle.putString(ARG_STAT_NAME, statName);
        }
        if (description != null) {
            bundle.putString(ARG_STAT_DESCRIPTION, description);
        }
        if (statIcon != null) {
            bundle.putString(ARG_STAT_ICON, statIcon);
        }

        final HistoricalStatDialogFragment fragment = new HistoricalStatDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.root_image_view)
    LoaderImageView m_imageView;

    @BindView(R.id.root_title_text_view)
    TextView m_titleTextView;
    @BindView(R.id.root_subtitle_text_view)
    TextView m_subtitleTextView;
    @BindView(R.id.root_description_text_view)
    TextView m_descriptionTextView;

    String m_statName;
    String m_statIcon;
    String m_statDescription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's subtitle view is hidden because this card only fills a title and a
        // description.
        m_subtitleTextView.setVisibility(View.GONE);

        m_titleTextView.setText(m_statName);
        m_descriptionTextView.setText(m_statDescription);

        // The load is requested even when m_statIcon is null; whether the image shows is decided
        // after the click listener is set.
        m_imageView.loadImage(m_imageRequester, m_statIcon);

        // The listener is on the root view, so a tap anywhere on the card that no child consumes
        // dismisses it.
        view.setOnClickListener(this);

        // With no icon the image view is removed from layout. For example, a definition with a
        // null iconImage shows only its title and description.
        m_imageView.setVisibility(m_statIcon == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.historical_stat_dialog_fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }
}
