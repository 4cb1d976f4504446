/*
 * Hosts ImageFocusFragment to show a single image. Callers build the launch intent with an image
 * path and an optional title. parseExtras reads both back into fields, and createContentFragment
 * then forwards those fields to the fragment, so it relies on parseExtras having run. The screen
 * needs no sign-in and offers neither refresh nor search.
 */
package com.valdelor.bungiemobile.experiences.imagefocus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class ImageFocusActivity extends TorrinoActivity {

    private String m_imagePath;
    private String m_title;

    public static Intent intent(final String imagePath, final String title, Context context) {
        final Intent intent = new Intent(context, ImageFocusActivity.class);
        intent.putExtra("EXTRA_IMAGE_PATH", imagePath);
        // The title extra is written only when non-null, so parseExtras reads null for it when
        // absent.
        if (title != null) {
            intent.putExtra("EXTRA_TITLE", title);
        }
        return intent;
    }

    public static void startActivity(final String imagePath, final String title, Context context) {
        context.startActivity(intent(imagePath, title, context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_focus_item, menu);
        return true;
    }
    @Override protected boolean requiresAuth() {
        return false;
    }
    @Override protected boolean refreshAvailable() {
        return false;
    }
    @Override protected boolean showSearch() {
        return false;
    }

    @Override
    protected void parseExtras(final Bundle extras) {
        m_imagePath = extras.getString("EXTRA_IMAGE_PATH");
        m_title = extras.getString("EXTRA_TITLE");
    }

    @Override
    protected Fragment createContentFragment(final Bundle savedInstanceState) {
        return ImageFocusFragment.newInstance(m_imagePath, m_title);
    }
}
