/*
 * Pages through the child MediaItems of one content set, inflating one gallery item view per
 * position. Each page loads the item's thumbnail if it is a YouTube item, or its path otherwise,
 * and shows a spinner until the load ends. After a successful load, a video icon appears for
 * YouTube items. Clicks and long presses are sent to an ImageGalleryItemClickListener. The page
 * view's tag holds its view holder, and the image view's tag holds the MediaItem; both handlers
 * use these tags to find the item.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.ImageGalleryItemClickListener;
import com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.ImageGalleryItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ImagePagerAdapter extends PagerAdapter
        implements View.OnLongClickListener, View.OnClickListener {
    private static final String TAG = ImagePagerAdapter.class.getSimpleName();

    private final LayoutInflater m_inflater;
    private final MediaItem m_contentSet;
    private final ImageGalleryItemClickListener m_listener;
    private final ImageRequester m_imageRequester;

    public ImagePagerAdapter(Context context, ImageRequester imageRequester, MediaItem contentSet, ImageGalleryItemClickListener listener) {
        m_inflater = LayoutInflater.from(context);
        m_contentSet = contentSet;
        m_listener = listener;
        m_imageRequester = imageRequester;
    }

    @Override
    public int getCount() {
        // The page count is the size of the content set's child list, so the content set and its
        // children must be present before the pager asks.
        return m_contentSet.m_children.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        final MediaItem mediaItem = m_contentSet.m_children.get(position);

        // The view is inflated without attaching to the container, because it is added explicitly
        // just before returning.
        final View view = m_inflater.inflate(R.layout.media_gallery_item, container, false);
        final ImageGalleryItemViewHolder holder = new ImageGalleryItemViewHolder(view);
        view.setTag(holder);

        // The load listener is set before loadImage is called, so callbacks from that load update
        // this page's spinner and video icon.
        holder.imageView.setImageLoadListener(new ImageLoadFinisher(mediaItem, holder.videoIconView, holder.progressSpinner));

        // YouTube items show a thumbnail and are not zoomable; still images can be zoomed.
        if (mediaItem.isYouTube()) {
            holder.imageView.setZoomable(false);
        } else {
            holder.imageView.setZoomable(true);
        }

        view.setOnClickListener(this);

        // Display a progress spinner until the ImageLoader completes
        holder.progressSpinner.setVisibility(View.VISIBLE);

        // Hide the video icon view
        holder.videoIconView.setVisibility(View.INVISIBLE);

        if (mediaItem.isYouTube()) {
            holder.imageView.loadImage(m_imageRequester, mediaItem.m_thumbnail);
        } else {
            holder.imageView.loadImage(m_imageRequester, mediaItem.m_path);
        }

        // The image view's tag carries the MediaItem that onLongClick and onClick read back later.
        holder.imageView.setTag(mediaItem);
        holder.imageView.setOnLongClickListener(this);

        if (mediaItem.m_title != null) {
            holder.titleView.setText(mediaItem.m_title);
        } else {
            // Untitled items get empty text rather than keeping any earlier text.
            holder.titleView.setText("");
        }

        container.addView(view);
        // The returned view is the page key: isViewFromObject compares by identity, and
        // destroyItem removes this same view.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj){
        return view == obj;
    }

    @Override
    public boolean onLongClick(View view) {
        final Object imageTagObj = view.getTag();

        boolean handled = false;

        if (imageTagObj instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem)imageTagObj;

            // Long presses on YouTube items are consumed (they return true) but not forwarded, so
            // only still images reach the listener's long-press handling.
            if (!mediaItem.isYouTube()) {
                m_listener.onImageGalleryItemLongPressed(mediaItem);
            }

            handled = true;
        }

        return handled;
    }

    @Override
    public void onClick(View view) {
        final Object tagObj = view.getTag();

        // The click listener sits on the page view, whose tag is the holder; the MediaItem is
        // reached through the holder's image view tag.
        if (tagObj instanceof ImageGalleryItemViewHolder) {
            final ImageGalleryItemViewHolder holder = (ImageGalleryItemViewHolder)tagObj;
            final Object imageTagObj = holder.imageView.getTag();

            if (imageTagObj instanceof MediaItem) {
                final MediaItem mediaItem = (MediaItem)imageTagObj;
                m_listener.onImageGalleryClicked(mediaItem);
            }
        }
    }

    private static class ImageLoadFinisher implements ImageViewLoadListener {
        private final MediaItem m_mediaItem;
        private final View      m_videoIconView;
        private final View      m_progressSpinner;
        /**
         * Whether the item is a video is computed once at construction and then reused by the
         * success callback.
         */
        private final boolean   m_itemIsVideo;

        public ImageLoadFinisher(MediaItem mediaItem, View videoIconView, View progressSpinner) {
            m_mediaItem = mediaItem;
            m_videoIconView = videoIconView;
            m_progressSpinner = progressSpinner;
            m_itemIsVideo = m_mediaItem.isYouTube();
        }
        @Override
        public void imageLoadBegan(final LoaderImageView view) {}

        @Override
        public void imageLoadSuccessful(final LoaderImageView view) {
            // ImageLoader has finished the job, hide the spinner
            m_progressSpinner.setVisibility(View.INVISIBLE);
            // On success the spinner is hidden, and the video icon is shown only for YouTube
            // items.
            if (m_itemIsVideo) {
                m_videoIconView.setVisibility(View.VISIBLE);
            } else {
                // Explicitly hide the video icon for non-video items
                m_videoIconView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void imageLoadFailed(final LoaderImageView view) {
            // ImageLoader has failed to complete, hide the spinner
            m_progressSpinner.setVisibility(View.INVISIBLE);
            // On failure the video icon stays hidden as set in instantiateItem, and the item's
            // path is logged for diagnosis.
            Log.w(TAG, "Gallery item image failed to load: " + m_mediaItem.m_path);
        }
    }
}
