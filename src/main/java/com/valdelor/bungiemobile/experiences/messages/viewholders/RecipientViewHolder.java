/*
 * Holds the gamer picture, gamertag and remove control of one recipient entry. The constructor
 * fills all three through ButterKnife and RecipientViewHolder$$ViewInjector, and construction
 * throws if any of them is absent from the given view.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class RecipientViewHolder {
    @InjectView(R.id.gamerpic_imageview)                public LoaderImageView m_gamerpic;
    @InjectView(R.id.gamertag_textview)                 public TextView m_gamertag;
    @InjectView(R.id.remove_recipient_imageview)        public View m_removeRecipient;

    public RecipientViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
