package com.valdelor.bungiemobile.experiences.media.root;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.media.ImageGalleryActivity;
import com.valdelor.bungiemobile.experiences.media.fragments.ImageGalleryFragment;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;

/**
 * Routes a media item click to an external link, the gallery activity, or the detail pane.
 */
public class MediaActionHandler extends RootActionHandler {

    private int m_targetViewId = -1;
    private FragmentManager m_fragmentManager;

    public MediaActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    public void onDestinyMediaItemClicked(MediaItem mediaItem) {
        // Order matters here. A path wins over any detail target, and with no target (-1) the
        // gallery opens as its own activity. With a target set but no fragment manager, nothing
        // happens.
        if (mediaItem.m_path != null) {
            // The item has a path, so we are supposed to launch an intent
            m_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItem.m_path)));
        } else if (m_targetViewId == -1) {
            // No detail target has been set, so launch the gallery activity
            Intent intent = new Intent(m_activity, ImageGalleryActivity.class);
            intent.putExtra(ImageGalleryActivity.EXTRA_MEDIA_SET, mediaItem);
            m_activity.startActivity(intent);
        } else if (m_fragmentManager != null) {
            // Show the gallery in the detail target view
            Fragment fragment = ImageGalleryFragment.newInstance(mediaItem);
            m_fragmentManager.beginTransaction().replace(m_targetViewId, fragment).commit();
        }
    }

    /**
     * Acts only when the dual-pane view exists, and expects setDetailTarget to have been called
     * first. The replacement is posted to the UI thread, so the transaction runs there wherever
     * this is called from.
     */
    public void onSetFirstItem(final MediaItem mediaItem) {
        // If we are in dual pane mode then update the image gallery fragment
        if (m_activity.findViewById(R.id.DestinyMediaDetails) != null) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = ImageGalleryFragment.newInstance(mediaItem);
                    m_fragmentManager.beginTransaction().replace(m_targetViewId, fragment).commit();
                }
            });
        }
    }
    /**
     * Set both values together. A targetViewId of -1 sends clicks to the gallery activity instead.
     */
    public void setDetailTarget(int targetViewId, FragmentManager fragmentManager) {
        m_targetViewId = targetViewId;
        m_fragmentManager = fragmentManager;
    }
}
