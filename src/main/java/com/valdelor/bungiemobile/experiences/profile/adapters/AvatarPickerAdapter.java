package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.viewholders.AvatarViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.Map;

/**
 * Adapter for selecting an avatar from a list of choices
 */
public class AvatarPickerAdapter extends ArrayAdapter<Map.Entry<Integer,String>> {
    private final LayoutInflater m_inflater;
    private final ImageRequester m_imageRequester;

    /**
     * Set up the adapter
     * @param context Used for creating child views and requesting Android resources
     * @param imageRequester Used for requesting the avatar images
     */
    public AvatarPickerAdapter(Context context, ImageRequester imageRequester) {
        // Resource id 0 because getView inflates its own layout, so the base adapter never creates
        // views itself.
        super(context, 0);
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        // Recycled rows keep their holder in the tag, so only new rows are inflated and given a
        // holder.
        if (convertView == null) {
            item = m_inflater.inflate(R.layout.avatar_view, parent, false);
            AvatarViewHolder holder = new AvatarViewHolder(item);
            item.setTag(holder);
        } else {
            item = convertView;
        }
        // The entry's value is the image path to load. The key is not used for display.
        Map.Entry<Integer, String> avatar = getItem(position);
        AvatarViewHolder holder = (AvatarViewHolder) item.getTag();
        holder.m_avatarView.loadImage(m_imageRequester, avatar.getValue());
        return item;
    }
}
