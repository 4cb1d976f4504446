/*
 * Shows or hides an inline media preview each time the bound view is clicked. The open state is
 * written back onto the post model, so a listener built later for the same post starts the same
 * way. The constructor finds the preview image, media-type icon and error views inside the given
 * layout, then applies the post's stored state at once.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.model.ForumPost;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ToggleInlineMediaClickListener implements View.OnClickListener {
    public ToggleInlineMediaClickListener(View view, ForumPost post, String url, int mediaTypeResId, ImageRequester imageRequester) {
        m_post = post;
        m_url = url;
        m_mediaTypeResId = mediaTypeResId;
        m_previewLayout = view;
        m_imageRequester = imageRequester;

        m_previewImageView = view.findViewById(R.id.preview_imageview);
        m_mediaTypeImageView = view.findViewById(R.id.media_type_imageview);
        m_errorTV = view.findViewById(R.id.error_textview);

        setExpanded(post.m_inlineMediaExpanded);
    }

    @Override
    public void onClick(View v) {
        setExpanded(!m_expanded);
    }

    private void setExpanded(boolean expanded) {
        m_expanded = expanded;
        if (!m_expanded) {
            m_previewLayout.setVisibility(View.GONE);
        } else {
            m_errorTV.setVisibility(View.GONE);
            // Each expand hides the error text and requests the image again, passing a 2000 by
            // 2000 size to the loader.
            m_previewImageView.loadImage(m_url, new Size(2000, 2000));
            // A resource id of zero or below means no icon, so the drawable is cleared instead of
            // set.
            if (m_mediaTypeResId > 0) {
                m_mediaTypeImageView.setImageResource(m_mediaTypeResId);
            } else {
                m_mediaTypeImageView.setImageDrawable(null);
            }
            m_previewLayout.setVisibility(View.VISIBLE);
        }

        // The state is stored on the post after the views change, on both open and close.
        m_post.m_inlineMediaExpanded = m_expanded;
    }


    private ImageRequester                 m_imageRequester;
    private final ForumPost                m_post;
    private final String                   m_url;
    private final int                      m_mediaTypeResId;
    private final View                     m_previewLayout;
    private final LoaderImageView          m_previewImageView;
    private final ImageView                m_mediaTypeImageView;
    private final View                     m_errorTV;
    private boolean                        m_expanded;
}
