/*
 * Section header row whose data is a string resource id. getView inflates the header layout,
 * createViewHolder wraps that root so the header TextView is looked up once, and populateView
 * writes the id's text into it each time the row is bound.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewSectionItem;

/**
 * The list view section item that displays a section header title.
 */
public class GrimoireCardStatsSectionListItem extends ListViewSectionItem<Integer, GrimoireCardStatsSectionListItem.ViewHolder> {

    public GrimoireCardStatsSectionListItem(Integer data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(inflater, parent);
    }

    @Override
    public void populateView(View root, ViewHolder viewHolder) {
        // The data holds a resource id, such as the card bonus header string. It is set on every
        // bind, so a reused view shows this item's title and not a stale one.
        final int titleResId = getData();
        viewHolder.setTitleResId(titleResId);
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }


    // Wrap the view to avoid the unnecessary call to findViewById() on each row.
    static public class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.GRIMOIRE_STATS_HEADER_text_view) TextView m_headerTextView;

        public ViewHolder(View root) {
            super(root);
        }

        public void setTitleResId(int resId) {
            m_headerTextView.setText(resId);
        }

        public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, so parent supplies only layout params and the list attaches
            // the returned view itself.
            return inflater.inflate(R.layout.grimoire_stats_card_header_item, parent, false);
        }
    }

}
