/*
 * Keeps a frame at a fixed width-to-height ratio, fills it with a center-cropped loading image and
 * places content along its bottom edge. Every constructor funnels into the three-argument one,
 * which sets the ratio and adds the image and an empty bottom container. When the view is inflated
 * from XML, onFinishInflate then adds the snippet layout on top and wraps it in a view holder.
 */
package com.valdelor.bungiemobile.experiences.stats.views;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.experiences.common.views.layouts.RatioFrameLayout;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistorySnippetViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * A ratio view that displays an activity snippet over an image
 */
public class StatsActivityHistoryView extends RatioFrameLayout {

    private LoaderImageView m_imageView;
    /**
     * Stays null until onFinishInflate runs, so only views inflated from XML get a snippet.
     */
    private StatsActivityHistorySnippetViewHolder m_snippetViewHolder;

    /**
     * Passed to the parent's setWidthHeightRatio on every constructor path.
     */
    private static final float WIDTH_HEIGHT_RATIO = 2f;

    //==============================================================
    // Ctor
    //==============================================================

    public StatsActivityHistoryView(Context context) {
        // Passes null attributes, and the next constructor passes defStyle 0, so all setup happens
        // in one place.
        this(context, null);
    }

    public StatsActivityHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsActivityHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWidthHeightRatio(WIDTH_HEIGHT_RATIO);

        Resources resources = getResources();

        // One small margin in pixels, used on all four sides of the text container.
        int margin = resources.getDimensionPixelSize(R.dimen.default_margin_small);

        // Add the image view
        {
            m_imageView = new LoaderImageView(context, attrs, defStyle);
            // CENTER_CROP scales the image to cover the whole frame and trims the overflow, so no
            // empty bands appear whatever the image's shape.
            m_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Added first, so every later child draws above the image.
            addView(m_imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // Add the text view holder
        {
            LinearLayout textHolder = new LinearLayout(context, attrs, defStyle);
            textHolder.setOrientation(LinearLayout.VERTICAL);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Bottom gravity plus the margin keeps the container just inside the lower edge.
            lp.gravity = Gravity.BOTTOM;
            lp.setMargins(margin, margin, margin, margin);

            addView(textHolder, lp);
        }

        // Set up the edit mode adjustments
        if (isInEditMode()) {
            // isInEditMode is true only in layout preview tools, where no image loads, so a solid
            // color marks the image area.
            int color = resources.getColor(R.color.STATS_activity_history_edit_mode);
            m_imageView.setBackgroundColor(color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Context context = getContext();
        if (context != null) {
            int layoutResId = StatsActivityHistorySnippetViewHolder.getDefaultLayoutResId();

            // Inflated with a null root, which drops the layout's own root params; that is why
            // params are set below.
            View snippet = inflate(context, layoutResId, null);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            snippet.setLayoutParams(lp);

            // Added last, so it draws over the image and the container.
            addView(snippet);

            m_snippetViewHolder = new StatsActivityHistorySnippetViewHolder(snippet);
        }
    }
}
