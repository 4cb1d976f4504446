/*
 * Holds the four views of a small character nameplate item, namely the emblem image, class text,
 * level text and level progress bar, for a sectioned-adapter list.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CharacterIdentityNamePlateSmallViewHolder extends ItemViewHolder {

    /**
     * The fields are package-private so that the generated binding in this package can assign them
     * and later clear them directly.
     */
    @BindView(R.id.CHARACTER_EMBLEM) LoaderImageView m_loaderImageView;
    @BindView(R.id.CHARACTER_CLASS) TextView m_classTextView;
    @BindView(R.id.CHARACTER_LEVEL) TextView m_levelTextView;
    @BindView(R.id.CHARACTER_LEVEL_PROGRESS) CharacterLevelProgressBar m_progressBar;

    protected CharacterIdentityNamePlateSmallViewHolder() {
        super(null);
    }

}
