/*
 * Pages through the images of one media item and reacts to taps and long presses on them.
 * newInstance stores the item as a serializable argument, onCreate reads it back into
 * m_contentSet, and onViewCreated passes it, with this fragment as listener, to an
 * ImagePagerAdapter. A tap on a YouTube item opens its path through a view intent. A long press
 * vibrates, resolves the full URL and shows a dialog whose single listener either starts
 * WallpaperService with that URI or opens it in a browser.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.WallpaperService;
import com.valdelor.bungiemobile.experiences.media.adapters.ImagePagerAdapter;
import com.valdelor.bungiemobile.experiences.media.listeners.ImageGalleryItemClickListener;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

public class ImageGalleryFragment extends TorrinoInjectedFragment implements ImageGalleryItemClickListener {

    /**
     * Filled from the "ContentSet" argument. It stays null when the arguments lack that key.
     */
    MediaItem m_contentSet;
    @Bind(R.id.GalleryPager)                  ViewPager m_galleryPager;

    private static final String TAG = ImageGalleryFragment.class.getSimpleName();

    /**
     * Same literal key that ImageGalleryFragment$$ExtraInjector reads.
     */
    private static final String ARG_CONTENT_SET = "ContentSet";
    /**
     * Vibration length in milliseconds, as Vibrator.vibrate(long) expects.
     */
    private static final long VIBRATE_DURATION = 100;


    public static ImageGalleryFragment newInstance( MediaItem mediaItem ) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT_SET, mediaItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_CONTENT_SET)) {
            m_contentSet = (MediaItem) args.getSerializable(ARG_CONTENT_SET);
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);

        // Gap between adjacent pages in pixels, the unit setPageMargin takes.
        final int pageMargin = 100;
        m_galleryPager.setPageMargin(pageMargin);
        // The adapter gets m_contentSet, which onCreate set before the view existed.
        m_galleryPager.setAdapter(new ImagePagerAdapter(getActivity(), m_imageRequester, m_contentSet, this));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_image_gallery;
    }

    @Override
    public void onRefresh() {
        // onReload is empty, so a refresh has no effect.
        onReload();
    }

    @Override
    protected void onReload() {
        // nothing here
    }

    @Override
    public void onImageGalleryClicked(MediaItem mediaItem) {
        // Taps on items that are not YouTube are ignored.
        if (mediaItem.isYouTube()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItem.m_path));
            startActivity(intent);
        }
    }

    @Override
    public void onImageGalleryItemLongPressed(MediaItem mediaItem) {
        Activity activity = getActivity();

        Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is skipped when no vibrator service is returned.
        if (vb != null) {
            vb.vibrate(VIBRATE_DURATION);
        }

        // get the url...
        String finalUrl = TorrinoNetSettings.getFinalUrl(mediaItem.m_path, activity);
        // When getFinalUrl returns null, no dialog is shown.
        if (finalUrl != null) {
            Uri fileUri = Uri.parse(finalUrl);

            // show the alert...
            DialogInterface.OnClickListener onClick = new MediaDialogListener(fileUri, activity);
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(R.string.media_option_title);
            dialog.setMessage(R.string.media_option_message);
            // Negative means set wallpaper and positive means open in browser. These roles must
            // stay in step with the switch in MediaDialogListener.onClick.
            dialog.setNegativeButton(R.string.media_option_set_wallpaper, onClick);
            dialog.setPositiveButton(R.string.media_option_open_in_browser, onClick);
            AlertDialog mDialog = dialog.create();
            mDialog.show();
        }
    }

    private class MediaDialogListener implements DialogInterface.OnClickListener {
        private final Uri   m_imageUri;
        private final Intent m_intent;

        public MediaDialogListener(Uri imageUri, Context context) {
            m_imageUri = imageUri;
            // Built once per dialog as an explicit intent to WallpaperService, carrying
            // ACTION_SET_WALLPAPER with the image URI as its data.
            m_intent = new Intent(WallpaperService.ACTION_SET_WALLPAPER, m_imageUri, context, WallpaperService.class);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    setWallpaper();
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    openInBrowser();
                    break;
                // Any other button value, such as neutral, which is never set here, does nothing.
                default:
                    break;
            }
        }

        private void setWallpaper() {
            getActivity().startService(m_intent);
        }

        private void openInBrowser() {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(m_imageUri);
            startActivity(browserIntent);
        }
    }
}
