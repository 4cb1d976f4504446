/*
 * Binds the five views that a LegendAdvisorsBonusListItemViewHolder uses in populate (title,
 * subtitle, icon, progress bar and completion text) from a source through a ButterKnife Finder,
 * and nulls them on unbind.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class LegendAdvisorsBonusListItemViewHolder_ViewBinding<T extends LegendAdvisorsBonusListItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LegendAdvisorsBonusListItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.legend_advisors_bonus_list_item_view_holder_title, "field 'm_titleTextView'", TextView.class);
        target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.legend_advisors_bonus_list_item_view_holder_subtitle, "field 'm_subtitleTextView'", TextView.class);
        target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.legend_advisors_bonus_list_item_view_holder_icon, "field 'm_loaderImageView'", LoaderImageView.class);
        target.m_progressBarLayout = finder.findRequiredViewAsType(source, R.id.legend_advisors_bonus_list_item_view_holder_progress_bar, "field 'm_progressBarLayout'", ProgressBarLayout.class);
        target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.legend_advisors_bonus_list_item_view_holder_completion_text, "field 'm_progressTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_titleTextView = null;
        target.m_subtitleTextView = null;
        target.m_loaderImageView = null;
        target.m_progressBarLayout = null;
        target.m_progressTextView = null;

        this.target = null;
    }
}
