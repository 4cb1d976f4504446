/*
 * Builds a vertical list of reward rows from a list of currencies. populate first removes every
 * child, then for each currency inflates a RewardViewHolder, adds its view at full width and fills
 * it. Each row except the first gets a top margin; the margin size is read once in the constructor
 * and reused on every add. A null or empty list, or a missing context, leaves the container with
 * no children.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.viewholders.RewardViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

/**
 * View container for arena rewards
 */
public class AdvisorsArenaRewardsContainer extends LinearLayout {

    /**
     * Pixel size of R.dimen.margin_large, read once at construction and used only as the gap above
     * each reward after the first.
     */
    private final int m_margin;

    public AdvisorsArenaRewardsContainer(Context context) {
        // All three constructors funnel into the three-argument one, so orientation and margin are
        // set the same way whether the view is inflated from XML or built in code.
        this(context, null, 0);
    }

    public AdvisorsArenaRewardsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsArenaRewardsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        // Get stuff out of resources
        Resources resources = getResources();
        m_margin = resources.getDimensionPixelSize(R.dimen.margin_large);
    }

    public void populate(List<Currency> currencies, ImageRequester imageRequester) {
        // Clearing first makes populate replace the old rows, so calling it twice with the same
        // list shows each reward once rather than twice.
        removeAllViews();

        Context context = getContext();

        // Any of these failing skips the loop, so after the removeAllViews above the container is
        // simply empty.
        if (currencies != null && currencies.size() != 0 && context != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // Create a view for each reward
            for (int i = 0; i < currencies.size(); i++) {
                Currency currency = currencies.get(i);

                RewardViewHolder viewHolder = RewardViewHolder.newInstance(layoutInflater);
                View view = viewHolder.getView();

                // Example: three currencies give top margins of 0, m_margin and m_margin, so gaps
                // appear only between rows and none above the first.
                addViewWithMargin(view, i != 0); // Top margin on all but first reward

                // Populate the reward
                viewHolder.populate(currency, imageRequester);
            }
        }
    }

    /**
     * The row spans the container's width and wraps its own height; the side and bottom margins
     * are always zero, and only the top margin varies.
     */
    private void addViewWithMargin(View view, boolean topMargin) {
        final int actualTopMargin = topMargin ? m_margin : 0;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, actualTopMargin, 0, 0);

        addView(view, layoutParams);
    }
}
