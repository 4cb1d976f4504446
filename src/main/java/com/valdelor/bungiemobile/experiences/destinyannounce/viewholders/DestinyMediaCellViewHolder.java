/*
 * Holds the thumbnail, banner, type-icon and text views of one media cell. They are looked up once
 * in the constructor, so callers can reach them through fields without searching the view tree
 * again.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class DestinyMediaCellViewHolder {

    @InjectView(R.id.media_cell_thumbnail_imageview)
    public LoaderImageView    m_thumbnailImageView;
    @InjectView(R.id.media_cell_banner)
    public View               m_bannerView;
    @InjectView(R.id.media_cell_type_imageview)
    public ImageView          m_typeImageView;
    @InjectView(R.id.media_cell_textview)
    public TextView           m_textView;

    /**
     * view must contain all four ids, because ButterKnife.inject throws if any is missing. A
     * constructor that returns has all four fields set.
     */
    public DestinyMediaCellViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
