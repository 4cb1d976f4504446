/*
 * Builds a vertical list with one reward row per sale item. populate first removes every existing
 * child, so each call replaces the rows instead of appending. It then inflates a row view holder
 * for each item, adds the row's view with margins, and fills it with that item's data. The margin
 * size is read once, at construction, from the default margin dimension.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.viewholders.AdvisorsTrialsRewardViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

/**
 * A simple vertical container that represents a collection of rewards.
 */
public class AdvisorsTrialsRewardsContainer extends LinearLayout {
    private final int m_margin;

    public AdvisorsTrialsRewardsContainer(final Context context) {
        this(context, null);
    }

    public AdvisorsTrialsRewardsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsTrialsRewardsContainer(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        m_margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
    }

    public void populate(final List<DataVendorSaleItem> vendorSaleItems, final ImageRequester imageRequester) {
        removeAllViews();
        final Context context = getContext();
        // removeAllViews has already run, so a null list or a null context leaves the container
        // empty.
        if (vendorSaleItems == null || context == null) {
            return;
        }

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        AdvisorsTrialsRewardViewHolder viewHolder;
        View view;
        for (final DataVendorSaleItem vendorSaleItem: vendorSaleItems) {
            viewHolder = AdvisorsTrialsRewardViewHolder.newInstance(layoutInflater);
            view = viewHolder.getView();
            addViewWithMargin(view);
            viewHolder.populate(vendorSaleItem, imageRequester);
        }
    }

    private void addViewWithMargin(final View view) {
        final LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is zero, so each row is set one margin below the previous row, and the
        // last row has no space beneath it.
        layoutParams.setMargins(m_margin, m_margin, m_margin, 0);
        addView(view, layoutParams);
    }
}
