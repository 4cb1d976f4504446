/*
 * Lays out currency views in a flow layout, one per player cost, wrapping onto new lines when
 * space runs out. populate rebuilds all children on each call. addCurrencyView gives every view
 * except the last a right margin, so gaps appear only between entries.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.CurrencyView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class VendorsEververseCostsView extends FlowLayout {

    /**
     * Resolved in a field initializer, which runs after the superclass constructor, so resources
     * are available by then.
     */
    private final int m_margin = getResources().getDimensionPixelSize(R.dimen.default_space_quarter);

    public VendorsEververseCostsView(Context context) {
        this(context, null);
    }

    public VendorsEververseCostsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VendorsEververseCostsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only in the layout editor, three placeholder views are added so the preview shows the
        // spacing, with the last one unmargined.
        if (isInEditMode()) {
            addCurrencyView(context, false);
            addCurrencyView(context, false);
            addCurrencyView(context, true);
        }
    }

    public void populate(List<DataPlayerCost> data, ImageRequester imageRequester) {
        // Children are cleared first, so null or empty data leaves the view empty instead of
        // showing old costs.
        this.removeAllViews();

        Context context = getContext();
        if (context == null || data == null || data.size() == 0) {
            return;
        }
        int size = data.size();

        for (int i = 0; i < size; ++i) {
            // With three costs, indices 0 and 1 get m_margin on the right and index 2 gets none.
            boolean isLast = i == size - 1;
            DataPlayerCost cost = data.get(i);
            CurrencyView currencyView = addCurrencyView(context, isLast);

            currencyView.populateWithPlayerCost(cost, imageRequester);
        }
    }

    private CurrencyView addCurrencyView(Context context, boolean isLast) {
        int rightMargin = isLast ? 0 : m_margin;
        final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, rightMargin, 0);

        CurrencyView currencyView = new CurrencyView(context, 1);
        addView(currencyView, params);
        return currencyView;
    }
}
