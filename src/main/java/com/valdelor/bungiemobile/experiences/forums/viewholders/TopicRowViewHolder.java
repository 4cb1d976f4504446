/*
 * Holds the seven views of one forum topic row so a list can reuse them without searching the row
 * each time; the annotations give the layout id for each field.
 */
package com.valdelor.bungiemobile.experiences.forums.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class TopicRowViewHolder {

    /**
     * The ids here must match those used by the injector, since that class, not these annotations,
     * does the lookup.
     */
    @InjectView(R.id.avatar_remoteimageview     ) public  LoaderImageView   m_avatar;
    @InjectView(R.id.avatar_type_imageview      ) public  ImageView         m_avatarType;
    @InjectView(R.id.title_textview             ) public  TextView          m_title;
    @InjectView(R.id.date_textview              ) public  TextView          m_date;
    @InjectView(R.id.post_count_textview        ) public  TextView          m_postCount;
    @InjectView(R.id.username_textview          ) public  TextView          m_username;
    @InjectView(R.id.post_type_imageview        ) public  ImageView         m_postType;

    /**
     * v must contain every id above, or injection throws and no holder is built.
     */
    public TopicRowViewHolder(View v) {
        ButterKnife.inject(this, v);
    }
}
