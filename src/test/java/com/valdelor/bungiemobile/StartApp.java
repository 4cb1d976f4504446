package com.valdelor.bungiemobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.RealTimeEvents;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The README's start command (not one of the tests: surefire runs it when named, -Dtest=StartApp). It starts the app
 * in Robolectric as Android would: the manifest's application, then the launcher's LoaderActivity (or the activity
 * given), and each activity that one starts in turn, against the server stand-in with a copy of a data folder; it
 * saves a PNG of each screen shown under target/screens and prints where. System properties:
 * <ul>
 * <li>start.data: the data folder (default: the stand-in's sample data);</li>
 * <li>start.activity: the class of the activity to start in place of the launcher's;</li>
 * <li>start.extras: its extras, {@code name=value,...}; {@code name:b=true} a boolean, {@code name:i=3} an int,
 * {@code name:l=4611} a long, a plain name a string;</li>
 * <li>start.signedIn: true to start with the stored sign-in of a signed-in user (CurrentApp.MEMBERSHIP_ID);</li>
 * <li>start.wait: the seconds each screen has to load (default 3).</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn standIn = StandIn.start();
        copy(Paths.get(System.getProperty("start.data", "../stubs/server/sample-data")), standIn.dataFolder());
        if (Boolean.getBoolean("start.signedIn")) {
            CurrentApp.storeSignIn();
        }
        CurrentApp.restart();
        // Android's part: a bind reaches the app's real-time event service (signed-in screens bind it)
        RealTimeEvents.bindable();

        Intent intent;
        String activity = System.getProperty("start.activity");
        if (activity == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoaderActivity.class);
        } else {
            intent = new Intent(app, Class.forName(activity));
            putExtras(intent, System.getProperty("start.extras", ""));
        }

        File screens = new File("target/screens");
        screens.mkdirs();
        // this run's screens only
        for (File old : screens.listFiles((dir, name) -> name.endsWith(".png"))) old.delete();
        long wait = 1000L * Integer.getInteger("start.wait", 3);
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(type, intent).setup().get();
            long end = System.currentTimeMillis() + wait;
            CurrentApp.waitFor(() -> System.currentTimeMillis() > end);
            File png = new File(screens, String.format("%02d-%s.png", n, type.getSimpleName()));
            save(shown, png);
            System.out.println("screen " + n + ": " + type.getName() + " -> " + png.getAbsolutePath());
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("then starts " + intent + " (not an activity of the app)");
                intent = null;
            }
        }
        System.out.println("stand-in data and its request log (.requests): " + standIn.dataFolder());
    }

    /** Measures and lays out the window's decor view at the screen's size, draws it into a bitmap, writes a PNG. */
    private static void save(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void putExtras(Intent intent, String extras) {
        for (String extra : extras.split(",")) {
            if (extra.isBlank()) continue;
            String[] nameValue = extra.split("=", 2);
            String[] nameType = nameValue[0].trim().split(":", 2);
            String value = nameValue.length > 1 ? nameValue[1].trim() : "";
            switch (nameType.length > 1 ? nameType[1] : "s") {
                case "b": intent.putExtra(nameType[0], Boolean.parseBoolean(value)); break;
                case "i": intent.putExtra(nameType[0], Integer.parseInt(value)); break;
                case "l": intent.putExtra(nameType[0], Long.parseLong(value)); break;
                default: intent.putExtra(nameType[0], value);
            }
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
