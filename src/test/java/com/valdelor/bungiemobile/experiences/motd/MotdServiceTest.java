package com.valdelor.bungiemobile.experiences.motd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.testing.StandIn;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotdServiceTest {
    @Test
    public void newMessageIsFetchedAndShown() throws Exception {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Content/SearchEx/en/", "{\"results\": [{\"contentId\": \"77\", \"properties\": {\"Title\": \"Maintenance\","
                + " \"Message\": \"Back soon\", \"Image\": \"/img/motd.png\", \"Hyperlink\": \"http://standin.torrino.bng.local/help\", \"LinkName\": \"Read more\"}}]}");
        Path image = standIn.dataFolder().resolve("img/motd.png");
        Files.createDirectories(image.getParent());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is encoded, so the image the service fetches decodes as a bitmap.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(image, png.toByteArray());

        MotdService service = Robolectric.setupService(MotdService.class);
        service.checkForNewMessage();
        // Polls for up to 100 × 50 ms, which is five seconds, because the check runs off the test
        // thread.
        for (int i = 0; i < 100 && !service.dialogReady(); i++) Thread.sleep(50);
        assertTrue(service.dialogReady());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageOfTheDay.display(activity, activity.getSupportFragmentManager());
        // Idling the main looper runs the fragment transaction that display queued, so the
        // dialog's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is looked up by the tag it is added under.
        MessageOfTheDayDialog dialog = (MessageOfTheDayDialog) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_MOTD");
        assertEquals("Maintenance", ((TextView) dialog.getView().findViewById(R.id.motd_title_text)).getText().toString());
        assertEquals("Back soon", ((TextView) dialog.getView().findViewById(R.id.motd_body_text)).getText().toString());
        // The button shows the item's LinkName, not its Hyperlink.
        assertEquals("Read more", ((TextView) dialog.getView().findViewById(R.id.motd_button)).getText().toString());
    }

    @Test
    public void aNewMessageWithoutPropertiesEndsTheCheckWithoutAnError() throws Exception {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Content/SearchEx/en/", "{\"results\": [{\"contentId\": \"78\"}]}");
        MessageOfTheDay.MotdData data = MessageOfTheDay.getData();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on the service's background threads would not fail the test on their
        // own, so the default handler collects them into a thread-safe list.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // Both fields are cleared first. If m_contentItem were left set by an earlier test,
            // the wait loop below would end at once.
            data.m_lastChecked = null;
            data.m_contentItem = null;
            MotdService service = Robolectric.setupService(MotdService.class);
            service.checkForNewMessage();
            // Waits up to five seconds for the item to be stored, then half a second more, so an
            // exception thrown after that point still reaches the handler.
            for (int i = 0; i < 100 && data.m_contentItem == null; i++) Thread.sleep(50);
            Thread.sleep(500);
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            // The previous handler and cleared fields are restored even on failure, so later tests
            // start from the same state.
            Thread.setDefaultUncaughtExceptionHandler(previous);
            data.m_lastChecked = null;
            data.m_contentItem = null;
        }
    }
}
