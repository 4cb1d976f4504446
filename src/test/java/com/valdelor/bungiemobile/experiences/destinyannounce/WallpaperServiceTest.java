/*
 * Checks two routes to WallpaperService. Started directly with the set-wallpaper action and an
 * image URI, it must queue exactly one DownloadManager request for that URI. From the image
 * gallery, a long press on the zoomable image shows a dialog, and its negative button must start
 * the service with the image's URI on StandIn's host. The empty Wallpapers shadow is installed for
 * every test here through the class-level Config, in place of Robolectric's built-in
 * WallpaperManager shadow.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.support.v7.app.AlertDialog;

import com.valdelor.bungiemobile.R;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungiemobile.experiences.media.ImageGalleryActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceTest.Wallpapers.class)
public class WallpaperServiceTest {
    /** Robolectric 4.18's own WallpaperManager shadow names a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
    }

    @Test
    public void setWallpaperDownloadsTheImage() {
        Context context = RuntimeEnvironment.getApplication();
        Uri image = Uri.parse("http://standin.torrino.bng.local/img/wall.jpg");
        // The intent carries the action, the image URI as its data and the explicit service class,
        // so startCommand delivers what an outside caller would send.
        Intent intent = new Intent(WallpaperService.ACTION_SET_WALLPAPER, image, context, WallpaperService.class);
        // create and then startCommand, with flags 0 and start id 1, call the service's lifecycle
        // directly. The download check runs right after, with no looper idling, so the enqueue
        // happens within the command call.
        Robolectric.buildService(WallpaperService.class, intent).create().startCommand(0, 1);

        // ShadowDownloadManager keeps the requests it was given. A count of 1 shows one download
        // for one command, and getRequest(0) is that download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(image, shadowOf(downloads.getRequest(0)).getUri());
    }

    /** The media gallery's long press on an image offers to set it as wallpaper; the pick starts this service for the image at the stand-in. */
    @Test
    public void galleryImageIsSetAsWallpaper() throws Exception {
        StandIn standIn = OlderScreens.start();
        // harbor.png under dataFolder matches the item's Path "/img/harbor.png". The gallery shows
        // the image from the bytes written here.
        Path image = standIn.dataFolder().resolve("img/harbor.png");
        Files.createDirectories(image.getParent());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 4 PNG, so the image view gets a decoded drawable before the long press is
        // tried.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(image, png.toByteArray());
        MediaItem set = new MediaItem(BnetContentItemPublicContract.parseFromJson("{\"cType\": \"ContentSet\", \"properties\": {\"Title\": \"Harbor\","
                + " \"ContentItems\": [{\"cType\": \"Screenshot\", \"properties\": {\"Title\": \"Harbor at dusk\", \"Path\": \"/img/harbor.png\", \"Summary\": \"\"}}]}}"),
                Utilities.getDeviceType());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ImageGalleryActivity.class).putExtra(ImageGalleryActivity.EXTRA_MEDIA_SET, set);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        OlderScreens.waitFor(() -> OlderWorld.texts(activity.getWindow().getDecorView()).contains("Harbor at dusk"));
        // The long press is sent only after the drawable is set, so the touch reaches an image
        // that is already showing.
        OlderScreens.waitFor(() -> ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null);

        // a long press: the zoomable image's attacher takes its touches
        long now = SystemClock.uptimeMillis();
        // This is a single ACTION_DOWN at (10,10) with no following UP. Idling the main looper for
        // two seconds then lets the long-press timeout fire.
        activity.findViewById(R.id.image).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The dialog appears asynchronously after the long press, so it is polled for before being
        // read.
        OlderScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The cast expects the support-library AlertDialog; a dialog of another AlertDialog class
        // would make this line throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // BUTTON_NEGATIVE is the choice that leads to the service start checked below. The idle
        // that follows runs anything the click posted to the main looper.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService reads the service intent Robolectric recorded. Its data must be a
        // URL whose path is the item's Path and whose host is StandIn.HOST, not the local file
        // written above.
        Intent wallpaper = shadowOf(activity).getNextStartedService();
        assertEquals(WallpaperService.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals("/img/harbor.png", wallpaper.getData().getPath());
        assertEquals(StandIn.HOST, wallpaper.getData().getHost());
    }
}
