/*
 * Fills each view field of a TopicRowViewHolder with the child view found under its layout id, and
 * clears the fields again; the holder's constructor reaches inject through ButterKnife.inject.
 */
package com.valdelor.bungiemobile.experiences.forums.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class TopicRowViewHolder$$ViewInjector
{
    /**
     * Each findRequiredView call throws if the source has no view with that id, and the quoted
     * field name goes into that error; a view of another widget type under the id fails at the
     * cast instead.
     */
    public static void inject(ButterKnife.Finder finder, TopicRowViewHolder target, Object source)
    {
        target.m_avatar = ((LoaderImageView)finder.findRequiredView(source, R.id.avatar_remoteimageview, "field 'm_avatar'"));
        target.m_avatarType = ((ImageView)finder.findRequiredView(source, R.id.avatar_type_imageview, "field 'm_avatarType'"));
        target.m_title = ((TextView)finder.findRequiredView(source, R.id.title_textview, "field 'm_title'"));
        target.m_date = ((TextView)finder.findRequiredView(source, R.id.date_textview, "field 'm_date'"));
        target.m_postCount = ((TextView)finder.findRequiredView(source, R.id.post_count_textview, "field 'm_postCount'"));
        target.m_username = ((TextView)finder.findRequiredView(source, R.id.username_textview, "field 'm_username'"));
        target.m_postType = ((ImageView)finder.findRequiredView(source, R.id.post_type_imageview, "field 'm_postType'"));
    }

    /**
     * Drops all seven references so the holder no longer points at the row's views.
     */
    public static void reset(TopicRowViewHolder target)
    {
        target.m_avatar = null;
        target.m_avatarType = null;
        target.m_title = null;
        target.m_date = null;
        target.m_postCount = null;
        target.m_username = null;
        target.m_postType = null;
    }
}
