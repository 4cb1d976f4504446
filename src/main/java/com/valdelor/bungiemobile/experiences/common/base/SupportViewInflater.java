package com.valdelor.bungiemobile.experiences.common.base;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * The view inflater of the older screens' support-library AppCompatActivity (named by the
 * viewInflaterClass theme attribute). The app's one resource table holds AndroidX's abc_* layouts,
 * whose tags name AndroidX widgets where the support library's AppCompat code expects its own; this
 * inflates the support library's widget of the same name in their place.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[][] PACKAGES = {
        { "androidx.appcompat.widget.", "android.support.v7.widget." },
        { "androidx.appcompat.view.menu.", "android.support.v7.view.menu." },
        { "androidx.core.widget.", "android.support.v4.widget." },
    };

    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = { Context.class, AttributeSet.class };

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        for (String[] mapping : PACKAGES) {
            if (name.startsWith(mapping[0])) {
                String supportName = mapping[1] + name.substring(mapping[0].length());
                try {
                    Constructor<? extends View> constructor =
                        Class.forName(supportName, false, context.getClassLoader()).asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                    return constructor.newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    InflateException inflateException = new InflateException("Could not inflate " + supportName + " for " + name);
                    inflateException.initCause(e);
                    throw inflateException;
                }
            }
        }
        return null;
    }
}
