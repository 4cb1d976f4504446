/*
 * Writes a small PNG into the StandIn data folder under the path the media set's screenshot names.
 * It builds a MediaItem from a content-set JSON holding one screenshot and starts
 * ImageGalleryActivity with it under EXTRA_MEDIA_SET. The test passes once the screenshot's title
 * appears anywhere in the window and the media image view holds a drawable, both polled with
 * waitFor.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.testing.StandIn;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The announcements' image gallery, started with a media set as their action handler starts it. */
@RunWith(RobolectricTestRunner.class)
public class DestinyAnnounceGalleryTest {
    @Test
    public void showsTheSetsImageFromTheStandIn() throws Exception {
        StandIn standIn = OlderScreens.start();
        // img/pier.png under dataFolder matches the item's Path "/img/pier.png". The image view
        // can only get a drawable if the request for that path is answered with these bytes.
        Path image = standIn.dataFolder().resolve("img/pier.png");
        // The img folder has to exist first; Files.write does not create missing parent
        // directories and would throw.
        Files.createDirectories(image.getParent());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 ARGB bitmap compressed as PNG at quality 100 gives real decodable bytes. The
        // drawable check therefore covers decoding, not just the request.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(image, png.toByteArray());
        // The set wraps a single Screenshot item; its Title "Pier at dawn" is the text the test
        // waits for.
        MediaItem set = new MediaItem(BnetContentItemPublicContract.parseFromJson("{\"cType\": \"ContentSet\", \"properties\": {\"Title\": \"Pier\","
                + " \"ContentItems\": [{\"cType\": \"Screenshot\", \"properties\": {\"Title\": \"Pier at dawn\", \"Path\": \"/img/pier.png\", \"Summary\": \"\"}}]}}"),
                Utilities.getDeviceType());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class).putExtra(ImageGalleryActivity.EXTRA_MEDIA_SET, set);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        // texts collects the strings under the whole decor view, so the title is found wherever
        // the gallery places it.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Pier at dawn"));
        waitFor(() -> ((ImageView) activity.findViewById(R.id.media_item_imageview)).getDrawable() != null);
    }
}
