/*
 * Holds the character image and class text views of one account page, and the constructor fills
 * both public fields from the given view through ButterKnife.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

public class AccountPageViewHolder {
    @InjectView(R.id.ACCOUNTPAGE_character_image)       public ImageView m_characterImageView;
    @InjectView(R.id.ACCOUNTPAGE_class_text)            public TextView  m_classTextView;

    public AccountPageViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
