/*
 * Lists media entries in a single section of a loadable sectioned list, with a light loading row
 * and an empty-state message. Each row shows the entry's title and thumbnail, and a type icon that
 * marks trailers or screenshots. Each row also gets a banner color cycled by position through a
 * color resource array. Section headers are blank views.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.DestinyMediaCellViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class MediaListAdapter extends LoadableSectionedListViewAdapter<Object, MediaItem> {

    private static final String TYPE_STATIC_ASSET = "StaticAsset";
    private static final String TYPE_CONTENT_SET = "ContentSet";

    private final ImageRequester      m_imageRequester;
    private final int[]               m_bannerColors;
    private final LayoutInflater      m_viewInflater;
    private final int                 m_section;

    public MediaListAdapter(final Context context, final ImageRequester imageRequester, final Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_imageRequester = imageRequester;

        // The colors are copied once into a plain int array, and the TypedArray is recycled right
        // after.
        TypedArray colors = context.getResources().obtainTypedArray(R.array.banner_colors);
        int numColors = colors.length();
        m_bannerColors = new int[numColors];
        for (int ii = 0 ; ii < numColors; ++ii) {
            m_bannerColors[ii] = colors.getColor(ii, 0);
        }
        colors.recycle();

        m_viewInflater  = LayoutInflater.from(context);

        setLoadingItemLayoutId(R.layout.common_loading_list_item_light);

        // This is the only section; its index is kept so callers can fill it through
        // getMediaSection.
        m_section = addSection(new Object());
        setSectionEmptyText(m_section, R.string.DESTINY_ANNOUNCE_media_none_error);
    }

    public int getMediaSection() { return m_section; }

    public void clear() {
        clearAllChildren();
    }

    @Override
    public View getLoadableSectionView(final int section, final View convertView, final ViewGroup parent) {
        // Empty placeholder view for the section header
        return new View(getContext());
    }

    @Override
    public View getLoadableChildView(int section, int position, final View convertView, final ViewGroup parent) {
        final View view;
        // Rows are recycled: a holder is created only when a new view is inflated, and after that
        // it is reached through the view's tag.
        if (convertView == null) {
            view = m_viewInflater.inflate(R.layout.destiny_media_cell, parent, false);
            final DestinyMediaCellViewHolder holder = new DestinyMediaCellViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        final DestinyMediaCellViewHolder holder = (DestinyMediaCellViewHolder)view.getTag();

        final MediaItem mediaItem = getChildObject(section, position);

        holder.m_textView.setText(mediaItem.m_title);

        holder.m_thumbnailImageView.loadImage(m_imageRequester, mediaItem.m_imagePath);

        // Static assets, or sets whose children include videos, get the trailer icon; every other
        // entry gets the screenshot icon.
        if (TYPE_STATIC_ASSET.equals(mediaItem.m_type) || mediaItem.childrenHaveVideos()) {
            holder.m_typeImageView.setImageResource(R.drawable.icon_playtrailer);
        } else {
            holder.m_typeImageView.setImageResource(R.drawable.icon_screenshot);
        }

        // Set background color
        int colorPos = position % m_bannerColors.length;
        holder.m_bannerView.setBackgroundColor(m_bannerColors[colorPos]);

        return view;
    }
}
