/*
 * A list row for one community creation post. It shows the post's image, or the thumbnail of a
 * YouTube link with a play icon over it, and marks the liked border when the user has rated the
 * post. Data wraps the post, and ViewHolder looks up the three views through view binding.
 * onBindView casts the generic holder and data to these types and fills the views from the wrapped
 * post.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.CreationListItemBinding;
import com.valdelor.bungiemobile.misc.MediaUtils;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.views.ImageViewLoadListener;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CreationListItem extends AdapterChildItem {

    /* package */ CreationListItem(@NonNull Data data) {
        super(data);
    }

    @Override
    public @NonNull ViewHolder createViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ItemViewHolder vh) {
        onBindView((ViewHolder)vh);
    }

    public void onBindView(@NonNull ViewHolder viewHolder) {
        // The post's link serves both as the image source and as the way to detect a video. Both
        // branches set the play icon's visibility, so the icon never depends on what the holder
        // showed before.
        String postLink;
        if (MediaUtils.isYouTube(((Data) m_data).m_post.getUrlLinkOrImage())) {
            postLink = MediaUtils.getYouTubeThumbnail(((Data) m_data).m_post.getUrlLinkOrImage());
            viewHolder.m_videoIconImageView.setVisibility(View.VISIBLE);
        } else {
            postLink = ((Data) m_data).m_post.getUrlLinkOrImage();
            viewHolder.m_videoIconImageView.setVisibility(View.GONE);
        }

        // A null rating flag counts as not rated, because Boolean.TRUE.equals returns false for
        // null.
        viewHolder.m_likedView.setSelected(Boolean.TRUE.equals(((Data) m_data).m_post.getUserHasRated()));

        // A new listener is attached on every bind, so it always carries the data of the row now
        // shown.
        viewHolder.m_imageView.setImageLoadListener(new ImageLoadListener((Data) m_data));

        // Every image is requested with the same 1024 by 1024 size, whichever source was chosen
        // above.
        final Size inSize = new Size(1024, 1024);
        viewHolder.m_imageView.loadImage(postLink, inSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.creation_list_item;
    }

    /**
     * Keeps a reference to the row data and overrides none of the interface's methods.
     */
    private static class ImageLoadListener implements ImageViewLoadListener {
        private final Data m_data;

        private ImageLoadListener(Data data) {
            m_data = data;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        public LoaderImageView m_imageView;
        public ImageView m_videoIconImageView;
        public View m_likedView;
        public ViewHolder(View view) {
            super(view);
            CreationListItemBinding b = CreationListItemBinding.bind(view);
            this.m_likedView = b.CREATIONITEMLikedBorder;
            this.m_imageView = b.CREATIONITEMImage;
            this.m_videoIconImageView = b.CREATIONITEMPlayIcon;
        }
    }

    /**
     * Holds the post for one row. hashCode delegates to the post's own hash.
     */
    public static class Data {
        final BnetPostResponse m_post;
        public Data(BnetPostResponse post) {
            m_post = post;
        }

        public int hashCode() {
            return m_post.hashCode();
        }
    }
}
