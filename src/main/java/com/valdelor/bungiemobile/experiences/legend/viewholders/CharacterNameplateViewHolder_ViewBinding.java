/*
 * Binds the seven view fields of a CharacterNameplateViewHolder from a source through a
 * ButterKnife Finder, and clears them on unbind. Three views are required and four are optional,
 * matching the @Nullable marks on the holder. This lets the same holder work with layouts that
 * contain only part of the nameplate.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterLevelProgressBar;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CharacterNameplateViewHolder_ViewBinding<T extends CharacterNameplateViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CharacterNameplateViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_emblemView = finder.findRequiredViewAsType(source, R.id.general_nameplate_emblem, "field 'm_emblemView'", LoaderImageView.class);
        // Optional lookup: the emblem background can be missing from a layout, and a null field is
        // then expected.
        target.m_backgroundEmblemView = finder.findOptionalViewAsType(source, R.id.general_nameplate_emblem_background, "field 'm_backgroundEmblemView'", LoaderImageView.class);
        target.m_classNameView = finder.findRequiredViewAsType(source, R.id.general_nameplate_class_name, "field 'm_classNameView'", TextView.class);
        target.m_genderView = finder.findOptionalViewAsType(source, R.id.general_nameplate_character_gender, "field 'm_genderView'", TextView.class);
        target.m_levelView = finder.findRequiredViewAsType(source, R.id.general_nameplate_level_text, "field 'm_levelView'", TextView.class);
        target.m_powerLevelView = finder.findOptionalViewAsType(source, R.id.general_nameplate_power_level, "field 'm_powerLevelView'", TextView.class);
        target.m_characterProgressBar = finder.findOptionalViewAsType(source, R.id.general_nameplate_character_level_progress_bar, "field 'm_characterProgressBar'", CharacterLevelProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_emblemView = null;
        target.m_backgroundEmblemView = null;
        target.m_classNameView = null;
        target.m_genderView = null;
        target.m_levelView = null;
        target.m_powerLevelView = null;
        target.m_characterProgressBar = null;

        this.target = null;
    }
}
