/*
 * Looks up the four objective views by id in the source and assigns them to the holder's public
 * fields. unbind nulls those fields and drops the target reference.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class ObjectiveViewHolder_ViewBinding<T extends ObjectiveViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup requires the view to exist with the given type; a missing id or a wrong class
     * makes the lookup fail, and the quoted field name is used in the error message.
     */
    public ObjectiveViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_checkedView = finder.findRequiredViewAsType(source, R.id.checked_text_checklist, "field 'm_checkedView'", CheckedTextView.class);
        target.m_progressView = finder.findRequiredViewAsType(source, R.id.progress, "field 'm_progressView'", ProgressBarLayout.class);
        target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.progress_text, "field 'm_progressTextView'", TextView.class);
        target.m_progressNumericView = finder.findRequiredViewAsType(source, R.id.progress_numeric, "field 'm_progressNumericView'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Clearing the target at the end makes a second unbind call throw here instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_checkedView = null;
        target.m_progressView = null;
        target.m_progressTextView = null;
        target.m_progressNumericView = null;

        this.target = null;
    }
}
