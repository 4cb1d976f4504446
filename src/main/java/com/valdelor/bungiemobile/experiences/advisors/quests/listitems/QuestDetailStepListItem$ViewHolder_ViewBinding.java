/*
 * Binds the step row's number and title views by id into the holder's package-private fields and
 * nulls them on unbind. A repeated unbind throws, because the target is cleared after the first
 * call.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class QuestDetailStepListItem$ViewHolder_ViewBinding<T extends QuestDetailStepListItem.ViewHolder> implements Unbinder {
  protected T target;

  public QuestDetailStepListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required and type-checked, so the layout must contain these ids as
    // TextViews.
    target.m_numberView = finder.findRequiredViewAsType(source, R.id.quest_step_number, "field 'm_numberView'", TextView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_numberView = null;
    target.m_titleView = null;

    this.target = null;
  }
}
