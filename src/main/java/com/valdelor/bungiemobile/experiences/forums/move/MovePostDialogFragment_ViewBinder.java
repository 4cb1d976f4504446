/*
 * Lets ButterKnife bind a MovePostDialogFragment by returning a MovePostDialogFragment_ViewBinding
 * built over the source view.
 */
package com.valdelor.bungiemobile.experiences.forums.move;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MovePostDialogFragment_ViewBinder implements ViewBinder<MovePostDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, MovePostDialogFragment target, Object source) {
        // The source is cast to View, so passing any other object throws ClassCastException.
        return new MovePostDialogFragment_ViewBinding(target, (View) source);
    }
}
