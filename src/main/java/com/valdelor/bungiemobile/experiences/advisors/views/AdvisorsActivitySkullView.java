/*
 * Lays out one skull as a horizontal row: a fixed-size icon on the left, and a column with the
 * title over the description that takes the remaining width. The constructor builds the child
 * views in code, and populate fills them, loading the icon through the given ImageRequester.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

public class AdvisorsActivitySkullView extends LinearLayout {
    final private LoaderImageView m_loaderImageView;
    final private TextView m_titleTextView;
    final private TextView m_descriptionTextView;


    /**
     * The only constructor takes all three arguments because the list classes create rows with
     * their own attributes and style, and these are also handed to each inner view.
     */
    @SuppressLint("SetTextI18n")
    public AdvisorsActivitySkullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        Resources resources = context.getResources();
        int iconDimension = resources.getDimensionPixelSize(R.dimen.list_item_icon_size);
        int defaultMargin = resources.getDimensionPixelSize(R.dimen.default_margin);
        int defaultDivider = resources.getDimensionPixelSize(R.dimen.default_divider);

        // Horizontal padding uses the margin size, and vertical padding uses the thinner divider
        // size.
        setPadding(defaultMargin, defaultDivider, defaultMargin, defaultDivider);

        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(iconDimension, iconDimension);
        // The icon is a square of list_item_icon_size, with a margin-sized gap above and below it.
        imageViewLayoutParams.setMargins(0, defaultMargin, 0, defaultMargin);
        m_loaderImageView = new LoaderImageView(context, attrs, defStyleAttr);
        m_loaderImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(m_loaderImageView, imageViewLayoutParams);

        // Width 0 with weight 1 makes the text column take all the width left after the icon and
        // its left margin.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.weight = 1.0f;
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textLayoutParams.setMargins(defaultMargin, 0, 0, 0);
        LinearLayout textLayout = new LinearLayout(context, attrs, defStyleAttr);
        textLayout.setOrientation(VERTICAL);
        addView(textLayout, textLayoutParams);

        m_titleTextView = new TextView(context, attrs, defStyleAttr);
        m_titleTextView.setTextAppearance(context, R.style.ADVISORS_skull_title);
        textLayout.addView(m_titleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        m_descriptionTextView = new TextView(context, attrs, defStyleAttr);
        m_descriptionTextView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Small);
        textLayout.addView(m_descriptionTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // In the layout editor, coloured backgrounds and sample text show where each child sits.
        if (isInEditMode()) {
            m_loaderImageView.setBackgroundColor(Color.RED);
            m_titleTextView.setBackgroundColor(Color.GREEN);
            m_titleTextView.setText("Skull Name");
            m_descriptionTextView.setBackgroundColor(Color.YELLOW);
            m_descriptionTextView.setText("Skull Description");
        }
    }

    /**
     * A null skullDef passes a null path and null text, which clears the row rather than failing.
     */
    public void populate(BnetDestinySkullDefinition skullDef, ImageRequester imageRequester) {
        String iconPath = null;
        String title = null;
        String description = null;
        if (skullDef != null) {
            iconPath = skullDef.icon;
            title = skullDef.displayName;
            description = skullDef.description;
        }
        m_loaderImageView.loadImage(imageRequester, iconPath);
        m_titleTextView.setText(title);
        m_descriptionTextView.setText(description);
    }
}
