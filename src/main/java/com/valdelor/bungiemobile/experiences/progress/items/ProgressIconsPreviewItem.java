/*
 * Describes one progress row: a title, an optional progress bar with its title and status text,
 * and a strip of icons loaded from image paths. The row's data is a Size, used as the width and
 * height of every icon in the strip. createViewHolder wraps the inflated layout, and onBindView
 * copies the item's fields into that holder each time the row is shown.
 */
package com.valdelor.bungiemobile.experiences.progress.items;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.layouts.SingleRowLinearLayout;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.List;

public class ProgressIconsPreviewItem extends AdapterChildItem<Size, ProgressIconsPreviewItem.ViewHolder> {
    public class ViewHolder extends ItemViewHolder
    {
        @BindView(R.id.PROGRESS_ICONS_PREVIEW_title_text_view)          TextView              m_titleTextView;
        @BindView(R.id.PROGRESS_ICONS_PREVIEW_progress_bar_layout)      ProgressBarLayout     m_progressBarLayout;
        @BindView(R.id.PROGRESS_ICONS_PREVIEW_progress_title_text_view) TextView              m_progressTitleTextView;
        @BindView(R.id.PROGRESS_ICONS_PREVIEW_progress_status_text_view)TextView              m_progressStatusTextView;
        @BindView(R.id.PROGRESS_ICONS_PREVIEW_icons_layout)             SingleRowLinearLayout m_iconsLayout;

        public ViewHolder(View view)
        {
            super(view);
        }
    }

    private String        m_title;
    private boolean       m_showProgress;
    private float         m_progressPercent;
    private String        m_progressTitle;
    private String        m_progressStatus;
    private List<String>  m_iconPaths;

    private ImageRequester m_imageRequester;

    protected ProgressIconsPreviewItem() {
        super(null);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_titleTextView.setText(m_title);
        // Only the bar's visibility depends on m_showProgress. The fraction and both progress
        // texts are set either way, so a hidden bar still holds the values from this bind.
        viewHolder.m_progressBarLayout.setVisibility(m_showProgress ? View.VISIBLE : View.GONE);
        viewHolder.m_progressBarLayout.setFraction(m_progressPercent);
        viewHolder.m_progressTitleTextView.setText(m_progressTitle);
        viewHolder.m_progressStatusTextView.setText(m_progressStatus);

        // Rows are reused, so icons from an earlier bind are removed first. Without this step, a
        // reused row would show the old icons followed by the new ones.
        viewHolder.m_iconsLayout.removeAllViews();

        // A null or empty list hides the icon row rather than leaving
        // an empty strip.
        if (m_iconPaths != null && m_iconPaths.size() > 0) {
            viewHolder.m_iconsLayout.setVisibility(View.VISIBLE);
            // All icons share one child size, taken from the item's Size data. For example, a Size
            // of 48 by 48 makes each icon 48 by 48.
            viewHolder.m_iconsLayout.setChildSize(m_data.getWidth(), m_data.getHeight());

            final Context context = viewHolder.m_iconsLayout.getContext();
            // Each bind creates one new LoaderImageView per path, and each view loads its image
            // through the item's ImageRequester. Three paths give three child views, in list
            // order.
            for (String iconPath : m_iconPaths) {
                final LoaderImageView imageView = new LoaderImageView(context);
                imageView.loadImage(m_imageRequester, iconPath);
                viewHolder.m_iconsLayout.addView(imageView);
            }
        } else {
            viewHolder.m_iconsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public float colSpan() {
        return 1.0f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.progress_icons_preview_item;
    }
}
