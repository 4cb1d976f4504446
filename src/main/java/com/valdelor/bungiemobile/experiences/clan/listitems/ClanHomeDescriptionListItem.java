/*
 * Builds the clan home row that shows a group's motto and about text. The item's data is the group
 * object itself. Binding hands the group to the ViewHolder, which copies the two strings into
 * their text views.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanHomeDescriptionListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanHomeDescriptionListItem extends AdapterChildItem<BnetGroupV2, ClanHomeDescriptionListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
            ClanHomeDescriptionListItemBinding binding = ClanHomeDescriptionListItemBinding.bind(rootView);
            m_mottoTextView = binding.CLANHOMEDESCRIPTIONMotto;
            m_aboutTextView = binding.CLANHOMEDESCRIPTIONAbout;
        }

        TextView m_mottoTextView;
        TextView m_aboutTextView;

        /**
         * A null group, or a null motto or about, sets that view's text to null. This clears any
         * text left from a recycled row.
         */
        public void populate(BnetGroupV2 data) {
            final @Nullable String motto = data == null ? null : data.getMotto();
            final @Nullable String about = data == null ? null : data.getAbout();
            m_mottoTextView.setText(motto);
            m_aboutTextView.setText(about);
        }

        /**
         * Static so the item can return the holder's layout without creating a holder first.
         */
        public static int getDefaultLayoutResId() { return R.layout.clan_home_description_list_item; }
    }

    public ClanHomeDescriptionListItem(BnetGroupV2 data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.populate(getData());
    }
}
