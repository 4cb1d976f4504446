package com.valdelor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/**
 * What a current-app screen shows, waited for while its loaders ask the stand-in on background threads: the main
 * looper runs with its clock moving on a frame at a time, so lists lay out the rows their adapters were given.
 */
public final class Shown {
    private Shown() {
    }

    /** The shown text view of the activity with this text, once there is one (at most a minute). */
    public static TextView text(Activity activity, String text) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            TextView found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            if (System.currentTimeMillis() > end) throw new AssertionError("not shown: " + text);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the root screen's bottom bar button of this label, as a user does. */
    public static void tab(Activity activity, String label) {
        ViewGroup bar = activity.findViewById(com.valdelor.bungiemobile.R.id.root_menu_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (CurrentWorld.texts(bar.getChildAt(i)).contains(label)) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /** Whether a shown text view of the activity has this text now. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The list row that holds the view: its ancestor that is a RecyclerView's child. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
