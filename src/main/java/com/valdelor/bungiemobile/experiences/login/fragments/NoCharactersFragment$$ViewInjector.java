/*
 * Connects the two image buttons of a NoCharactersFragment view to its click handlers. It looks up
 * each button through the given finder and source, then sets a listener on it that forwards the
 * clicked view to the fragment.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NoCharactersFragment$$ViewInjector
{

    public NoCharactersFragment$$ViewInjector()
    {
    }

    /**
     * Binds the about button before looking up the get button. If the second lookup throws, the
     * first listener stays attached.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final NoCharactersFragment target, Object source)
    {
        View view = finder.findById(source, R.id.NO_CHARACTERS_about_destiny_imagebutton);
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131362288' for method 'onClickAboutDestiny' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            // The listener captures the final target and passes the clicked view through
            // unchanged.
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClickAboutDestiny(p0);
                }
            });
            view = finder.findById(source, R.id.NO_CHARACTERS_get_destiny_imagebutton);
            if(view == null)
            {
                throw new IllegalStateException("Required view with id '2131362289' for method 'onClickGetDestiny' was not found. If this view is optional add '@Optional' annotation.");
            } else
            {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View p0)
                    {
                        target.onClickGetDestiny(p0);
                    }
                });
                return;
            }
        }
    }

    /**
     * Does nothing, so listeners set by inject stay on the views.
     */
    public static void reset(NoCharactersFragment target)
    {
    }
}
