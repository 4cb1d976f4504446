/*
 * Holds the thumbnail, caption text, banner and type icon views of one media cell. They are looked
 * up once from the cell view when the holder is built.
 */
package com.valdelor.bungiemobile.experiences.media.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class DestinyMediaCellViewHolder {
    /**
     * The fields are public because the injector assigns them directly.
     */
    @InjectView(R.id.media_cell_thumbnail_imageview)
    public LoaderImageView m_thumbnailImageView;
    @InjectView(R.id.media_cell_textview)
    public TextView m_textView;
    @InjectView(R.id.media_cell_banner)
    public View m_bannerView;
    @InjectView(R.id.media_cell_type_imageview)
    public ImageView m_typeImageView;

    /**
     * The view passed in must contain all four ids, since each one is looked up as a required
     * view.
     */
    public DestinyMediaCellViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
