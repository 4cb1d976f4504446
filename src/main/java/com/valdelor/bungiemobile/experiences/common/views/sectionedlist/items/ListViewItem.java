/*
 * The contract that section headers and child rows share: build a view, make a holder for it, bind
 * data through that holder, and report enabled state, data and clicks.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public interface ListViewItem<D, H extends ListViewItem.ViewHolder> {
    View getView(LayoutInflater inflater, ViewGroup parent);
    H createViewHolder(View view);
    void populateView(View view, H viewHolder);
    boolean isEnabled();
    D getData();
    void onClick();

    abstract class ViewHolder {
        /**
         * ButterKnife fills the holder's injected fields from the given view when the holder is
         * built.
         */
        public ViewHolder(View view) { ButterKnife.inject(this, view); }
    }

}
