/*
 * Shows one image full screen with pinch zoom, or a broken-image placeholder when no URL can be
 * resolved, and offers share and set-as-wallpaper menu actions. newInstance stores the path and
 * title as arguments. onCreateView attaches the tap and load listeners and records the view's
 * default scale type. onViewCreated then calls updateUI, which resolves the final URL and either
 * loads the image or shows the placeholder. onMatrixChanged tracks when zoom crosses a scale of
 * 1.0, and a screenshot file granted read access for sharing has that access revoked in onDestroy.
 */
package com.valdelor.bungiemobile.experiences.imagefocus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.databinding.ImageFocusFragmentBinding;
import com.valdelor.bungiemobile.experiences.destinyannounce.WallpaperService;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;
import com.valdelor.bungiemobile.utilities.ShareUtilities;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.ImageViewLoadListener;
import com.valdelor.core.utilities.CacheUtilities;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFocusFragment extends RxDefaultAutoDBFragment implements View.OnClickListener, ImageViewLoadListener, PhotoViewAttacher.OnMatrixChangedListener,
        PhotoViewAttacher.OnPhotoTapListener {

    public static final String IMAGE_PATH_ID = "IMAGE_PATH_ID";
    public static final String TITLE = "TITLE";

    /**
     * Package-visible so the extra injector in this package can assign it.
     */
    String m_imagePath;
    String m_title;
    private MenuItem m_shareItem;
    /**
     * When non-null, this file is shared through a content URI under the
     * "com.valdelor.bungiemobile" authority and gets its read grant revoked on destroy.
     */
    private File m_screenshotFile;

    // The original scale type of the imageview, before maximized
    private ImageView.ScaleType m_defaultScaleType;

    ImageView m_brokenImageView;
    GalleryPhotoView m_imageView;

    /**
     * Records whether scale was above 1.0 at the last matrix change, so the zoom begin and end
     * hooks fire once per crossing.
     */
    private boolean m_zooming = false;

    public static ImageFocusFragment newInstance(String imagePath, String title) {
        final Bundle args = new Bundle();
        args.putString(IMAGE_PATH_ID, imagePath);
        // The title argument is omitted when null, and onResume then leaves the action bar title
        // unchanged.
        if (title != null) {
            args.putString(TITLE, title);
        }

        final ImageFocusFragment result = new ImageFocusFragment();
        result.setArguments(args);
        return result;
    }

    @Nullable
    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        ImageFocusFragmentBinding imageFocusFragmentBinding = ImageFocusFragmentBinding.inflate(inflater, container, false);
        // The binding is local, so these two view fields are its only lasting references and must
        // be set before onCreateView continues.
        m_brokenImageView = imageFocusFragmentBinding.FOCUSIMAGEBrokenImage;
        m_imageView = imageFocusFragmentBinding.FOCUSIMAGEView;
        return imageFocusFragmentBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override protected void registerLoaders(Context context) {

    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Undoes the read grant given in sendShareIntent. Clearing the field afterwards keeps a
        // second call from revoking again.
        if (m_screenshotFile != null) {
            Uri uri = CacheUtilities.uriForFile(getActivity(), "com.valdelor.bungiemobile", m_screenshotFile);
            CacheUtilities.deAuthorizeReadUri(getActivity(), uri);
            m_screenshotFile = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Make sure we set our action bar title if we have our title to display.
        final ActionBar supportActionBar = getActionBar();
        // The title is applied on every resume so it is restored after the screen returns to the
        // foreground.
        String title = m_title;
        if (supportActionBar != null && title != null) {
            supportActionBar.setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // m_imageView is used right after this call, so it must already have been bound by
        // getViewFromBinding.
        View result = super.onCreateView(inflater, container, savedInstanceState);

        // Set the load listener and OnPhotoTapListener on the ImageView
        m_imageView.setImageLoadListener(this);
        m_imageView.setOnPhotoTapListener(this);

        // Save off the default scale type for the imageview so we can un-maximize the picture later
        m_defaultScaleType = m_imageView.getScaleType();

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // updateUI runs only after onCreateView has saved m_defaultScaleType, because restoring a
        // good image reapplies that scale type.
        updateUI();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        m_shareItem = menu.findItem(R.id.share_menu_item);
        // The share item starts hidden whenever the menu is created.
        m_shareItem.setVisible(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem setAsWallpaperItem = menu.findItem(R.id.set_as_wallpaper_menu_item);
        if (setAsWallpaperItem != null) {
            final String imageFinalPath = m_imagePath;

            // Visibility is based only on the raw path being non-null. Selecting the item still
            // needs a resolvable final URL and an attached activity.
            if (imageFinalPath != null) {
                setAsWallpaperItem.setVisible(true);
            } else {
                setAsWallpaperItem.setVisible(false);
            }
        }
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_menu_item: {
                sendShareIntent();
                return true;
            }

            case R.id.set_as_wallpaper_menu_item:
                final FragmentActivity activity = getActivity();
                // The wallpaper service receives the resolved final URL, not the raw path.
                final String imageFinalPath = getImageFinalPath();

                if (imageFinalPath != null && activity != null) {
                    confirmWallpaper(imageFinalPath, activity);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendShareIntent() {
        final FragmentActivity activity = getActivity();

        // Sharing needs both a screenshot file and an attached activity, and does nothing
        // otherwise. Read access to the file's URI is granted before the chooser starts, so the
        // receiving app can open it.
        if (m_screenshotFile != null && activity != null) {
            Uri uri = CacheUtilities.uriForFile(activity, "com.valdelor.bungiemobile", m_screenshotFile);

            final Intent shareIntent = ShareUtilities.shareImageWithProviderIntent(activity, m_screenshotFile);
            CacheUtilities.authorizeReadUri(activity, uri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
        }
    }

    private void confirmWallpaper(final String imageUrl, final Activity activity) {
        // The service starts only from the positive button. The null negative listener just lets
        // the dialog dismiss.
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.CREATIONS_set_wallpaper_dialog_title)
                .setMessage(R.string.CREATIONS_set_wallpaper_dialog_message)
                .setPositiveButton(R.string.CREATIONS_set_wallpaper_dialog_positive, (dialog, which) ->
                        activity.startService(new Intent(WallpaperService.ACTION_SET_WALLPAPER, Uri.parse(imageUrl), activity, WallpaperService.class)))
                .setNegativeButton(R.string.CREATIONS_set_wallpaper_dialog_negative, null)
                .show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMatrixChanged(RectF rect) {
        float scale = m_imageView.getScale();

        // For example, scale moving 1.0 to 1.5 starts zooming, a later 2.0 changes nothing, and
        // returning to 1.0 or below ends it.
        if (!m_zooming && scale > 1.0f) {
            m_zooming = true;
            beganZoomingImage();
        }
        else if (m_zooming && scale <= 1.0f) {
            m_zooming = false;
            endedZoomingImage();
        }
    }
    @Override
    public void onPhotoTap(final View view, final float x, final float y) {

    }

    private void updateUI() {
        final String imageFinalPath = getImageFinalPath();
        final ImageRequester imageRequester = imageRequester();

        // An empty resolved URL counts as missing, so both null and "" show the broken
        // placeholder.
        if (imageFinalPath != null && imageFinalPath.length() > 0) {
            m_imageView.setZoomable(true);
            m_imageView.loadImage(imageRequester, imageFinalPath);

            // The matrix listener is attached only when an image is loaded, so zoom tracking never
            // runs on the placeholder.
            m_imageView.setOnMatrixChangeListener(this);

            hideBrokenImage();
        } else {
            showBrokenImage();
        }
    }

    private String getImageFinalPath() {
        // Returns null when no path was given or the fragment has no context. Otherwise it
        // resolves the path through TorrinoNetSettings.getFinalUrl with its flag set to true.
        final Context context = getContext();
        final String imagePath = m_imagePath;

        if (imagePath != null && context != null) {
            return TorrinoNetSettings.getFinalUrl(imagePath, true, context);
        } else {
            return null;
        }
    }

    private void hideBrokenImage() {
        setBrokenImageVisibility(false);
    }

    private void showBrokenImage() {
        setBrokenImageVisibility(true);
    }

    private void setBrokenImageVisibility(boolean broken) {
        m_brokenImageView.setVisibility(broken ? View.VISIBLE : View.GONE);
        m_imageView.setVisibility(broken ? View.GONE : View.VISIBLE);

        // Despite its local name, this refers to m_imageView. In the broken case the photo view is
        // hidden and not zoomable, and it is given the broken drawable.
        final GalleryPhotoView brokenImageView = m_imageView;
        brokenImageView.setZoomable(!broken);

        if (broken) {
            brokenImageView.setImageResource(R.drawable.creation_item_broken);
            brokenImageView.setScaleType(null);
        } else {
            // The original scale type applies to regular images, want to reset it in case the broken image broke it
            brokenImageView.setScaleType(m_defaultScaleType);
        }
    }

    private void beganZoomingImage() {
    }

    private void endedZoomingImage() {
    }

}
