package com.valdelor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a current-app screen shows, waited for while its loaders ask the stand-in on background threads: the main
 * looper runs with its clock moving on a frame at a time, so lists lay out the rows their adapters were given.
 */
public final class Shown {
    private Shown() {
    }

    /**
     * The shown text view of the activity with this text, once there is one that no opaque view drawn after it covers
     * (at most a minute).
     */
    public static TextView text(Activity activity, String text) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View decor = activity.getWindow().getDecorView();
            TextView found = find(decor, text);
            View cover = found == null ? null : cover(decor, found);
            if (cover != null) found = null;
            if (found != null) return found;
            if (System.currentTimeMillis() > end) throw new AssertionError((cover == null ? "not shown: " : "hidden under " + cover + ": ") + text);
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

    /** The first shown view with an opaque background drawn after the text view (not its ancestor) over its centre, or null. */
    private static View cover(View decor, View text) {
        List<View> order = new ArrayList<>();
        drawn(decor, order);
        Rect r = rect(text);
        for (int i = order.indexOf(text) + 1; i < order.size(); i++) {
            View o = order.get(i);
            Drawable background = o.getBackground();
            boolean opaque = background != null && background.getOpacity() == PixelFormat.OPAQUE && o.getAlpha() == 1f;
            if (opaque && o.isShown() && !isAncestor(o, text) && rect(o).contains(r.centerX(), r.centerY())) return o;
        }
        return null;
    }

    /** The views under a view in the order they are drawn. */
    private static void drawn(View view, List<View> order) {
        order.add(view);
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (View child : children) drawn(child, order);
        }
    }

    private static boolean isAncestor(View maybe, View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) if (p == maybe) return true;
        return false;
    }

    private static Rect rect(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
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
