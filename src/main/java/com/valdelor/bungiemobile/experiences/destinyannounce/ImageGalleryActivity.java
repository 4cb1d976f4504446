/*
 * Hosts an image gallery fragment built from a MediaItem passed as an intent extra, and handles
 * the gallery's taps and long presses. A tap on a YouTube item opens its path with an ACTION_VIEW
 * intent. A long press vibrates, resolves the item's path to a full URL and shows a dialog. One
 * button of that dialog starts WallpaperService with the URL, and the other opens the URL in a
 * browser. The refresh and network callbacks do nothing, and no sign-in is required.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.destinyannounce.fragments.ImageGalleryFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.ImageGalleryItemClickListener;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

public class ImageGalleryActivity extends TorrinoSocialBarActivity implements ImageGalleryItemClickListener {

    private static final String TAG = ImageGalleryActivity.class.getSimpleName();
    private static final long VIBRATE_DURATION = 100L; // Screen vibration duration in milliseconds
    /**
     * The key is prefixed with the class name; its value is a Serializable MediaItem that
     * createContentFragment reads back.
     */
    public static final String EXTRA_MEDIA_SET = ImageGalleryActivity.class.getName() + ".EXTRA_MEDIA_SET";

    @Override
    protected void parseExtras(Bundle extras) {
        // Extras are handled in createContentFragment.
    }

    @Override
    protected Fragment createContentFragment(Bundle extras){
        // If the extras are missing or lack the key, the fragment is created with a null content
        // set.
        MediaItem contentSet = null;

        if (extras != null && extras.containsKey(EXTRA_MEDIA_SET)){
            contentSet = (MediaItem)extras.getSerializable(EXTRA_MEDIA_SET);
        }

        return ImageGalleryFragment.newInstance(contentSet);
    }

    // Manage the long press activity
    //

    @Override
    public void onImageGalleryItemLongPressed(MediaItem mediaItem) {
        // Vibrate the mobile device
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A missing vibrator service only skips the haptic feedback; the dialog still follows.
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }

        // Get the String URI
        String imagePath = TorrinoNetSettings.getFinalUrl(mediaItem.m_path, this);
        // When no final URL can be built, the dialog is skipped and the long press only vibrates.
        if (imagePath != null) {
            // Now parse it into an easy to use object
            Uri imageUri = Uri.parse(imagePath);
            // Now manage the dialog
            MediaDialogListener listener = new MediaDialogListener(imageUri, this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.DESTINY_ANNOUNCE_media_image_dialog_title);
            builder.setMessage(R.string.DESTINY_ANNOUNCE_media_image_dialog_message);
            // Both buttons share one listener, which tells them apart by the button id passed to
            // onClick: negative sets the wallpaper, positive opens the browser.
            builder.setNegativeButton(R.string.DESTINY_ANNOUNCE_media_image_dialog_set_wallpaper, listener);
            builder.setPositiveButton(R.string.DESTINY_ANNOUNCE_media_image_dialog_open_in_browser, listener);
            builder.create().show();
        }
    }

    @Override
    public void onImageGalleryClicked(MediaItem mediaItem) {
        // If the user clicks on a YouTube video, launch an Intent to view it
        if (mediaItem.isYouTube()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItem.m_path));
            startActivity(intent);
        }
    }

    /**
     * A new listener is made for each long press and bound to that press's image URI. The
     * wallpaper intent is built once in the constructor with the service action, the URI as data
     * and WallpaperService as its explicit target.
     */
    private class MediaDialogListener implements DialogInterface.OnClickListener {
        private final Uri m_imageUri;
        private final Intent m_intent;

        public MediaDialogListener(Uri imageUri, Context context) {
            m_imageUri = imageUri;
            m_intent = new Intent(WallpaperService.ACTION_SET_WALLPAPER, m_imageUri, context, WallpaperService.class);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    setWallpaper();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    openInBrowser();
                    break;

                // Any other button id is ignored; this dialog only sets a negative and a positive
                // button.
                default:
                    break;
            }
        }

        private void setWallpaper() {
            // The call is qualified with the outer activity because this is an inner class; the
            // service then downloads the URI and applies it.
            ImageGalleryActivity.this.startService(m_intent);
        }

        private void openInBrowser() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(m_imageUri);
            startActivity(intent);
        }
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // On navigating up, the parent is told to show the Destiny navigation item.
        intent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Destiny);
    }

    @Override
    public boolean refreshAvailable() { return false; }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected() {

    }
}
