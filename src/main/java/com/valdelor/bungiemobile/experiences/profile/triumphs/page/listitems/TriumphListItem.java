/*
 * Represents one triumph as a child row in the sectioned adapter, using the list_item_triumph_info
 * layout. getLayoutId names the layout and createViewHolder wraps an inflated row view. onBindView
 * reads the stored DataTriumph and hands it, with the image requester, to ViewHolder.populate. The
 * row shows the title and subtitle of the triumph definition as text. TriumphsProgressCircle draws
 * the icon and the progress.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsProgressCircle;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphDefinition;

public class TriumphListItem extends AdapterChildItem<DataTriumph, TriumphListItem.ViewHolder> {
    /**
     * The same requester serves every bind of this item and goes on to the progress circle, which
     * loads the icon.
     */
    private ImageRequester m_imageRequester;

    /**
     * The triumph and the image requester are kept for the item's lifetime and handed to the row on
     * every bind.
     */
    protected TriumphListItem(final DataTriumph data, final ImageRequester imageRequester) {

            super(data);
            m_imageRequester = imageRequester;
    }

    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    public ViewHolder createViewHolder(final View c) {
        return new ViewHolder(c);
    }

    public void onBindView(final ViewHolder vh) {
        DataTriumph data = getData();
        vh.populate(data, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
        /**
         * Requires non-null data and a non-null triumph definition, because both are dereferenced
         * without checks. The view fields must already be set by
         * TriumphListItem$ViewHolder_ViewBinding.
         */
        public void populate(final DataTriumph data, final ImageRequester imageRequester)
        {
            final BnetDestinyTriumphDefinition triumphDefinition = data.getTriumphDefinition();

            // Set the text
            String title = triumphDefinition.title;
            String subtitle = triumphDefinition.subtitle;

            m_titleTextView.setText(title);
            m_subtitleTextView.setText(subtitle);

            // The circle sets both the icon image and the progress arc, so this row has no
            // separate icon view.
            m_progressCircle.populate(data, imageRequester);
        }

        /**
         * Static, so getLayoutId can read the layout id without a holder instance.
         */
        public static int getDefaultLayoutResId() { return R.layout.list_item_triumph_info; }

        @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_progressCircle)
        TriumphsProgressCircle m_progressCircle;
        @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_titleTextView)
        TextView m_titleTextView;
        @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_subtitleTextView)
        TextView m_subtitleTextView;
    }
    // ViewHolder
}
