/*
 * Adapter for the avatar grid, where each item is an entry mapping an integer avatar id to an
 * image path. The fragment fills it with items, and getView loads each entry's path through the
 * shared ImageRequester into a recycled avatar view.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.viewholders.AvatarViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.Map;

public class AvatarPickerAdapter extends ArrayAdapter<Map.Entry<Integer, String>> {

    private final LayoutInflater m_inflater;
    private final ImageRequester m_imageRequester;

    public AvatarPickerAdapter(Context context, ImageRequester imageRequester) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view creation.
        super(context, 0);
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View      v;
        AvatarViewHolder holder;

        // A new row inflates avatar_view and keeps its holder in the view tag. A recycled row gets
        // the same holder back from the tag.
        if (convertView == null) {
            convertView  = v  = m_inflater.inflate(R.layout.avatar_view, parent, false);
            holder       = new AvatarViewHolder(v);
            v.setTag(holder);
        } else {
            v            = convertView;
            holder       = (AvatarViewHolder)v.getTag();
        }

        Map.Entry<Integer, String> p = getItem(position);

        // Only the path is shown. The avatar id key plays no part in display.
        holder.m_avatarView.loadImage(m_imageRequester, p.getValue());

        return v;
    }

}
