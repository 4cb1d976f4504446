/*
 * Adapts one reward source definition to a row in the sectioned adapter. getLayoutId names the
 * viewitem_armory_source layout, and createViewHolder wraps the inflated view in the ViewHolder
 * whose fields Butter Knife binds. onBindView then copies the definition's icon, name and
 * description into it, loading the icon through the stored image requester.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;

/**
 * One row per reward source, showing its icon, name and description.
 */
public class SourceListItem extends AdapterChildItem<BnetDestinyRewardSourceDefinition, SourceListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.sourceIcon) LoaderImageView m_sourceIconView;
        @BindView(R.id.sourceTitle) TextView m_sourceTitleView;
        @BindView(R.id.sourceDescription) TextView m_sourceDescriptionView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Used on every bind to load the source's icon into the row's icon view.
     */
    private final ImageRequester m_requester;

    /**
     * The definition becomes m_data, which onBindView reads. It must be non-null, since binding
     * dereferences it.
     */
    public SourceListItem(BnetDestinyRewardSourceDefinition definition, ImageRequester requester) {
        super(definition);

        m_requester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.viewitem_armory_source;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // All three views are set on every bind. A source without a description clears the view,
        // so a recycled row shows no older text.
        holder.m_sourceIconView.loadImage(m_requester, m_data.icon);
        holder.m_sourceTitleView.setText(m_data.sourceName);
        holder.m_sourceDescriptionView.setText(m_data.description);
    }
}
