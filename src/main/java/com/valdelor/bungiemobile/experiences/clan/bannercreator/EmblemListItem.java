/*
 * Presents one emblem as a list row built from two stacked drawables. The adapter inflates
 * emblem_list_item, the ViewHolder binds a background and a foreground image view, and onBindView
 * hands each stored drawable to its own view. The two layers stay separate views rather than one
 * composited bitmap, so the layout decides how they overlap.
 */
package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.EmblemListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class EmblemListItem extends AdapterChildItem<EmblemListItem.Data, EmblemListItem.ViewHolder> {

    /**
     * Holds the emblem definition under the field m_bannerDecal plus its two layers; only the two
     * drawables are read when binding.
     */
    public static class Data {
        public final BnetDestinyImageDefinition m_bannerDecal;
        public final BitmapDrawable             m_backgroundDrawable;
        public final BitmapDrawable             m_foregroundDrawable;

        public Data(BnetDestinyImageDefinition emblem, BitmapDrawable background, BitmapDrawable foreground) {
            m_bannerDecal = emblem;
            m_backgroundDrawable = background;
            m_foregroundDrawable = foreground;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        ImageView m_backgroundView;
        ImageView m_foregroundView;

        public ViewHolder(View view) {
            super(view);

            // One binding object supplies both views, so the layout is bound a single time per
            // holder.
            EmblemListItemBinding binding = EmblemListItemBinding.bind(view);

            m_backgroundView = binding.EMBLEMLISTITEMBackground;
            m_foregroundView = binding.EMBLEMLISTITEMForeground;
        }
    }


    public EmblemListItem(Data data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emblem_list_item;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_backgroundView.setImageDrawable(m_data.m_backgroundDrawable);
        holder.m_foregroundView.setImageDrawable(m_data.m_foregroundDrawable);
    }
}
