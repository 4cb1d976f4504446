package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Both views use raw numeric ids, which must match the layout's ids by hand.
 */
public class ImageEditViewHolder {
    @BindView(2131689615) public LoaderImageView m_imageView;
    @BindView(2131689616) public TextView m_titleView;
}
