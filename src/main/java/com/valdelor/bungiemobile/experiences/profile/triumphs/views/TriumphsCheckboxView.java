/*
 * Builds in code a horizontal row with a box image and a status label, and switches both between a
 * complete look and an incomplete look. The constructor adds the two children and keeps them in
 * fields. setIsComplete picks the drawable and the string from its flag. Until setIsComplete runs,
 * the image and the text stay empty, except in the layout editor, which shows the complete look.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

public class TriumphsCheckboxView extends LinearLayout {
    public TriumphsCheckboxView(Context context) {
        this(context, null);
    }

    public TriumphsCheckboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriumphsCheckboxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);

        // Do some initial setup of the views
        final Resources res = getResources();
        // One gap_sm dimension serves as the padding on all four sides and also as the gap between
        // the image and the label.
        final int padding = res.getDimensionPixelSize(R.dimen.gap_sm);

        setPadding(padding, padding, padding, padding);

        // Add view: Progress icon
        final int size = res.getDimensionPixelSize(R.dimen.triumphs_checked_image_size);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Each child is created with the same attribute set and default style as this view.
        final ImageView imageView = new ImageView(context, attrs, defStyle);
        addView(imageView, layoutParams);

        m_boxImageView = imageView;

        // Add subview: Title
        final LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // A left margin only, so the label sits one gap to the right of the box.
        titleTextViewLayoutParams.setMargins(padding, 0, 0, 0);
        final TextView titleTextView = new TextView(context, attrs, defStyle);
        titleTextView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Medium);
        m_textView = titleTextView;
        addView(titleTextView, titleTextViewLayoutParams);

        if (isInEditMode()) {
            m_textView.setText(R.string.triumphs_status_complete);
            m_boxImageView.setImageResource(R.drawable.torrino_box_check);
        }
    }

    public void setIsComplete(final boolean isComplete) {
        // true gives the checked box and the complete string. false gives the thick empty box and
        // the incomplete string.
        final int checkBoxResId = (isComplete ? R.drawable.torrino_box_check : R.drawable.torrino_box_empty_thick);
        m_boxImageView.setImageResource(checkBoxResId);

        final int completeStringResId = (isComplete ? R.string.triumphs_status_complete : R.string.triumphs_status_incomplete);
        m_textView.setText(completeStringResId);
    }

    private TextView m_textView;
    private ImageView m_boxImageView;
}
