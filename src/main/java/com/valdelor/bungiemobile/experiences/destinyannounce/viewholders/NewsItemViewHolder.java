/*
 * Holds the text views of one news row plus an optional feed-type icon. They are filled once
 * through ButterKnife when the holder is created.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.valdelor.bungiemobile.R;

public class NewsItemViewHolder {

    @InjectView(R.id.news_item_title_textview)
    public TextView titleView;
    @InjectView(R.id.news_item_subtitle_textview)
    public TextView subtitleView;
    @InjectView(R.id.news_item_date_textview)
    public TextView dateView;
    @InjectView(R.id.news_item_icon_imageview)
    @Optional
    public ImageView feedTypeImageView;

    /**
     * rootView must contain the title, subtitle and date views, or ButterKnife.inject throws. The
     * icon may be absent.
     */
    public NewsItemViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
