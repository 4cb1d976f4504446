/*
 * Robolectric test that the full-screen image activity asks for the image path its intent names
 * and shows the title beside it. The image bytes are written under the StandIn's data folder at
 * the same relative path the intent carries, so the request for "/img/shot.png" has a file behind
 * it.
 */
package com.valdelor.bungiemobile.experiences.imagefocus;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/** A full-screen image, as an item's screenshot opens it: the image fetched from the server under its title. */
@RunWith(RobolectricTestRunner.class)
public class ImageFocusActivityTest {
    /**
     * Base64 text of the image file; it is decoded to bytes before being written.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @Test
    public void showsTheImageUnderItsTitle() throws Exception {
        StandIn standIn = CurrentApp.startSignedIn();
        Path image = standIn.dataFolder().resolve("img/shot.png");
        // Files.write does not create folders, so the img folder has to exist first.
        Files.createDirectories(image.getParent());
        Files.write(image, Base64.getDecoder().decode(PNG));

        Activity focus = Robolectric.buildActivity(ImageFocusActivity.class,
                ImageFocusActivity.intent("/img/shot.png", "Plain Sidearm", RuntimeEnvironment.getApplication())).setup().get();

        // The title is checked only once the StandIn has recorded a request for exactly the path
        // the intent carried.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/img/shot.png")));
        assertTrue(texts(focus.getWindow().getDecorView()).contains("Plain Sidearm"));
    }
}
