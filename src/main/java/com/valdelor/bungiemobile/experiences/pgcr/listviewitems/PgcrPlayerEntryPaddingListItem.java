/*
 * Supplies a blank row for a sectioned list. It inflates a padding layout, carries no data, and
 * its holder has nothing to fill. isEnabled returns false, so the list does not treat the row as
 * selectable.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;

public class PgcrPlayerEntryPaddingListItem extends ListViewChildItem<Void, PgcrPlayerEntryPaddingListItem.NullViewHolder> {
    /**
     * The type argument is Void, so null is the only value a caller can pass here.
     */
    public PgcrPlayerEntryPaddingListItem(Void data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        return NullViewHolder.inflateDefaultLayout(inflater, container);
    }

    @Override
    public void populateView(View view, NullViewHolder viewHolder) {
        // nothing to do
    }

    @Override
    public NullViewHolder createViewHolder(View inflatedView) {
        return new NullViewHolder(inflatedView);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class NullViewHolder extends ListViewItem.ViewHolder {

        public NullViewHolder(View inflatedView) {
            super(inflatedView);
        }

        /**
         * Passing container with attachToRoot set to false returns the inflated row itself,
         * unattached, and sized by the container's layout params.
         */
        public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.pgcr_fragment_player_entry_padding, container, false);
        }
    }
}
