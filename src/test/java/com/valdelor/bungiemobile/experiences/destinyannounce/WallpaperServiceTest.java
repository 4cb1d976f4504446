package com.valdelor.bungiemobile.experiences.destinyannounce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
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
        Intent intent = new Intent(WallpaperService.ACTION_SET_WALLPAPER, image, context, WallpaperService.class);
        Robolectric.buildService(WallpaperService.class, intent).create().startCommand(0, 1);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(image, shadowOf(downloads.getRequest(0)).getUri());
    }
}
