package com.valdelor.bungieui.layouts.sectionedadapter.items;

import android.content.res.Resources;
import android.view.View;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Base for every row in the sectioned adapter. Each item supplies its layout, creates and binds
 * its own ItemViewHolder, and handles its own clicks.
 */
public abstract class AdapterItem<D, H extends ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * A column span of 0 indicates that views of this type will adapt to the column count that
     * they're being displayed within. If views extend this class and then choose to always function
     * in a fixed number of columns, then they should override this method to return that value.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public abstract float colSpan();

    @SuppressWarnings({"WeakerAccess", "unused"})
    public float colSpan(Resources resources, int sizeClass, int widthPx, int heightPx, float dpi) {
        return colSpan();
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public int minWidth(Resources resources) {
        // An unset (null) bound reads as 0.
        return minWidth != null ? minWidth : 0;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public int maxWidth(Resources resources) {
        return maxWidth != null ? maxWidth : 0;
    }

    public Float colSpanOverride;
    public Integer minWidth;
    public Integer maxWidth;

    public abstract int getLayoutId();

    public abstract H createViewHolder(View view);

    public abstract void onBindView(H holder);

    @Override
    public void onClick(View view) {
        // Default implementation does nothing
    }

    @Override
    public boolean onLongClick(View view) {
        // Default implementation does nothing
        return false;
    }
}
