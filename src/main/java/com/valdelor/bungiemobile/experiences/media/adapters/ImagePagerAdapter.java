/*
 * Supplies the pages of a swipeable gallery, one page per child of a MediaItem content set,
 * inflated from the media_gallery_item layout. Each page's root view carries its view holder as
 * its tag, and its image view carries the child MediaItem. The click handlers read those tags back
 * to find which item to pass to the listener. A per-page ImageLoadFinisher hides the progress
 * spinner once loading ends and shows the video icon for YouTube items.
 */
package com.valdelor.bungiemobile.experiences.media.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.media.listeners.ImageGalleryItemClickListener;
import com.valdelor.bungiemobile.experiences.media.viewholders.ImageGalleryItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Displays images from the given content set.
 */
public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = ImagePagerAdapter.class.getSimpleName();

    /** A layout inflater to inflate the image views. */
    private final LayoutInflater m_inflater;

    /** The content set to display images from. */
    private final MediaItem m_contentSet;

    /** The listener who will be notified when an item is clicked. */
    private final ImageGalleryItemClickListener m_listener;

    /**
     * Passed to every page's image view to fetch its picture.
     */
    private final ImageRequester m_imageRequester;

    /**
     * Create an instance of the ImagePagerAdapter which will display images from the given content set.
     */
    public ImagePagerAdapter(Context context, ImageRequester imageRequester, MediaItem contentSet, ImageGalleryItemClickListener listener) {
        m_inflater = LayoutInflater.from(context);
        m_contentSet = contentSet;
        m_listener = listener;
        m_imageRequester = imageRequester;
    }

    @Override
    public int getCount() {
        // The content set and its children list must be non-null; an empty list yields zero pages.
        return m_contentSet.m_children.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position indexes the children list directly, so it must be below getCount().
        final MediaItem mediaItem = m_contentSet.m_children.get(position);
        View view = m_inflater.inflate(R.layout.media_gallery_item, container, false);
        ImageGalleryItemViewHolder holder = new ImageGalleryItemViewHolder(view);
        // Stored so onClick, which receives the page root, can reach the image view and its
        // MediaItem tag.
        view.setTag(holder);

        // Set up a load listener that sets if the video play icon should display over the image.
        holder.imageView.setImageLoadListener(new ImageLoadFinisher(mediaItem, holder.videoIconView, holder.progressSpinner));

        if (mediaItem.isYouTube()) {
            // Video pages show a thumbnail that opens the video on click, so zooming is turned
            // off; only still images can be zoomed.
            holder.imageView.setZoomable(false);
        } else {
            holder.imageView.setZoomable(true);
        }
        // Taps are caught on the whole page, while long presses are caught only on the image view
        // below.
        view.setOnClickListener(this);

        // Show the progress spinner and hide the video icon by default.
        holder.progressSpinner.setVisibility(View.VISIBLE);
        holder.videoIconView.setVisibility(View.INVISIBLE);

        // Fetch the image; for videos, fetch the thumbnail image instead.
        if (mediaItem.isYouTube()) {
            holder.imageView.loadImage(m_imageRequester, mediaItem.m_thumbnail);
        } else {
            holder.imageView.loadImage(m_imageRequester, mediaItem.m_path);
        }

        // Read back by onLongClick and onClick to identify the page's item.
        holder.imageView.setTag(mediaItem);
        holder.imageView.setOnLongClickListener(this);

        // Set the title
        if (mediaItem.m_title != null) {
            holder.titleView.setText(mediaItem.m_title);
        } else {
            // An empty string is set when the item has no title.
            holder.titleView.setText("");
        }

        // The inflated view itself is the page key, which isViewFromObject matches by identity.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view that instantiateItem added and returned.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public boolean onLongClick(View view) {
        Object imageTagObj = view.getTag();

        boolean handled = false;

        // A long press on any tagged item counts as handled, including videos, which are consumed
        // without reaching the listener.
        if (imageTagObj instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) imageTagObj;
            final boolean itemIsVideo = mediaItem.isYouTube();
            if (!itemIsVideo && m_listener != null) {
                m_listener.onImageGalleryItemLongPressed(mediaItem);
            }

            handled = true;
        }

        return handled;
    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        // Only views tagged with a holder, such as the page roots set up in instantiateItem, lead
        // to a listener call.
        if (tagObj instanceof ImageGalleryItemViewHolder) {
            ImageGalleryItemViewHolder holder = (ImageGalleryItemViewHolder) tagObj;

            Object imageTagObj = holder.imageView.getTag();
            if (imageTagObj instanceof MediaItem && m_listener != null) {
                MediaItem mediaItem = (MediaItem) imageTagObj;
                m_listener.onImageGalleryClicked(mediaItem);
            }
        }
    }

    /**
     * Updates one page's spinner and video icon when its image load finishes, whether it succeeds
     * or fails.
     */
    private static class ImageLoadFinisher implements ImageViewLoadListener {

        private final MediaItem m_mediaItem;
        private final View m_videoIconView;
        private final View m_progressSpinner;
        private final boolean m_itemIsVideo;

        public ImageLoadFinisher(MediaItem mediaItem, View videoIconView, View progressSpinner) {
            m_mediaItem = mediaItem;
            m_videoIconView = videoIconView;
            m_progressSpinner = progressSpinner;

            // Computed once so the load callbacks need not query the item again.
            m_itemIsVideo = m_mediaItem.isYouTube();
        }

        @Override
        public void imageLoadBegan(LoaderImageView view) {
        }

        @Override
        public void imageLoadSuccessful(LoaderImageView view) {
            // Success and failure both hide the spinner, so it never stays visible after a load
            // ends.
            m_progressSpinner.setVisibility(View.INVISIBLE);

            // Make video icon visible only if item is a video
            if (m_itemIsVideo) {
                m_videoIconView.setVisibility(View.VISIBLE);
            } else {
                m_videoIconView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void imageLoadFailed(LoaderImageView view) {
            // The video icon stays invisible as set in instantiateItem, so a failed thumbnail
            // shows no play icon.
            m_progressSpinner.setVisibility(View.INVISIBLE);
            Log.w(TAG, "Gallery item image failed to load: " + m_mediaItem.m_path);
        }

    }
}
