package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

// class that holds the views for each list item
public class ProviderViewHolder {
    @InjectView(R.id.FRIENDS_provider_name) public TextView m_providerName;

    /**
     * Fills m_providerName from the given item view, which must contain a FRIENDS_provider_name
     * view.
     */
    public ProviderViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
