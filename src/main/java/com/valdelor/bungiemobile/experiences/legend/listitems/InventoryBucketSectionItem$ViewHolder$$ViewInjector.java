/*
 * Binds the title and count TextView fields of an InventoryBucketSectionItem.ViewHolder to views
 * found under a source by resource id, and clears both fields again in reset.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class InventoryBucketSectionItem$ViewHolder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final InventoryBucketSectionItem.ViewHolder target, Object source) {
        View view;
        // The quoted string names the target field so ButterKnife can report which required view
        // was missing.
        view = finder.findRequiredView(source, R.id.INVENTORY_BUCKET_ITEM_title_text_view, "field 'm_titleTextView'");
        target.m_titleTextView = (TextView)view;
        view = finder.findRequiredView(source, R.id.INVENTORY_BUCKET_ITEM_count_text_view, "field 'm_countTextView'");
        target.m_countTextView = (TextView)view;
    }

    /**
     * After reset, calling populate on the holder would fail on the null fields until inject runs
     * again.
     */
    public static void reset(final InventoryBucketSectionItem.ViewHolder target) {
        target.m_titleTextView = null;
        target.m_countTextView = null;
    }
}
