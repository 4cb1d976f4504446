package com.valdelor.bungiemobile.experiences.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.media.fragments.ImageGalleryFragment;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;

public class ImageGalleryActivity extends TorrinoActivity {
    @SuppressWarnings("unused")
    private static final String TAG = ImageGalleryActivity.class.getSimpleName();

    /**
     * Key to set a serializable {@link MediaItem} content set that the ImageGalleryActivity
     * should display.
     */
    public static final String EXTRA_MEDIA_SET = ImageGalleryActivity.class.getName() + ".EXTRA_MEDIA_SET";

    // Network stuff
    @Override
    protected void onNetworkDisconnected() {
        // ImageGallery doesn't do anything with network changes
    }

    @Override
    protected void onNetworkConnected() {
        // ImageGallery doesn't do anything with network changes
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // Stays null when the extras are missing or lack EXTRA_MEDIA_SET; the fragment then
        // receives null.
        MediaItem contentSet = null;
        if(extras != null && extras.containsKey(EXTRA_MEDIA_SET)) {
            // Throws ClassCastException if the extra holds a Serializable that is not a MediaItem.
            contentSet = (MediaItem) extras.getSerializable(EXTRA_MEDIA_SET);
        }

        return ImageGalleryFragment.newInstance(contentSet);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // This page doesn't take extras
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // Tags the parent intent with the Media navigation item under RootNavigation.EXTRA_CONTENT.
        parentIntent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Media);
    }

    /*-----------------------
    |     Refresh Stuff
    >----------------------*/
    @Override
    public boolean refreshAvailable() {
        // Refresh is never offered, so onRefresh has nothing to do.
        return false;
    }

    @Override
    public void onRefresh() {
        // not needed
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }
}
