/*
 * Wraps a character nameplate as an item in the sectioned adapter. Data holds the character
 * together with its nameplate Model. The adapter inflates character_nameplate_list_item, wraps it
 * in a ViewHolder that locates the nameplate view, and binding populates that view from the Model.
 * colSpan picks a width fraction from the available width, so wider screens fit two or three
 * nameplates side by side.
 */
package com.valdelor.bungiemobile.common.views.character;

import android.content.res.Resources;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

public class CharacterNameplateViewListItem extends AdapterChildItem {
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);

            // The layout root may itself be the nameplate, or contain one under
            // CHARACTER_NAMEPLATE_view. If neither holds, the field can end up null, which
            // onBindView checks.
            if (view instanceof CharacterNameplateView) {
                m_characterNameplateView = (CharacterNameplateView) view;
            } else {
                m_characterNameplateView = view.findViewById(R.id.CHARACTER_NAMEPLATE_view);
            }
        }

        CharacterNameplateView m_characterNameplateView;
    }

    public static class Data {
        public Data(final BnetDestinyCharacterComponentDefined character, final D2Metric snowflakeMetric, String backgroundPath ) {
            m_character = character;
            m_viewModel = new CharacterNameplateView.Model(character, snowflakeMetric, backgroundPath);
        }
        /**
         * Reuses an existing Model and takes the character from it, so Data and Model always refer
         * to the same character.
         */
        public Data(final CharacterNameplateView.Model vm) {
            m_character = vm.m_character;
            m_viewModel = vm;
        }

        public final BnetDestinyCharacterComponentDefined m_character;
        private final CharacterNameplateView.Model                        m_viewModel;
    }

    public CharacterNameplateViewListItem(final CharacterNameplateView.Model vm) {
        super(new Data(vm));
    }
    public CharacterNameplateViewListItem(final BnetDestinyCharacterComponentDefined character, final D2Metric snowflakeMetric, String backgroundPath) {
        super(new Data(character, snowflakeMetric, backgroundPath));
    }

    @Override
    public int getLayoutId() { return R.layout.character_nameplate_list_item; }
    @Override
    public ViewHolder createViewHolder(View v) { return new ViewHolder(v); }
    @Override
    public void onBindView(ItemViewHolder holder) { this.onBindView((ViewHolder) holder); }

    public void onBindView(ViewHolder holder) {
        if (holder.m_characterNameplateView != null) {
            holder.m_characterNameplateView.populate(((Data) m_data).m_viewModel);
        }
    }

    @Override
    public float colSpan(Resources res, int lastAvailableWidth, int lastSpannedCol, int totalNumColumns, float defaultSpan) {
        // Example: if the single-column width were 400 px, then 900 px available gives 0.33 (three
        // across), 600 px gives 0.5, and 400 px or less gives full width. The comparisons are
        // strict, so exactly 800 px gives 0.5.
        if (lastAvailableWidth > 2 * res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column)) {
            return 0.33f;
        } else if (lastAvailableWidth > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column)) {
            return 1.0f / 2;
        } else {
            return 1.0f;
        }
    }
}
