/*
 * Lists media items in a single section of a loadable sectioned list. The constructor loads the
 * banner palette, sets the loading row layout and creates the one section with its empty-state
 * text. getLoadableChildView fills a recycled cell with the title, thumbnail, a play or screenshot
 * icon and a banner color chosen by row position.
 */
package com.valdelor.bungiemobile.experiences.media.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.media.viewholders.DestinyMediaCellViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class MediaListAdapter extends LoadableSectionedListViewAdapter<Object, MediaItem> {

    private static final String TYPE_CONTENT_SET = "ContentSet";
    private static final String TYPE_STATIC_ASSET = "StaticAsset";

    private final ImageRequester m_imageRequester;
    private final int[] m_bannerColors;

    private final LayoutInflater m_viewInflater;

    private final int m_section;

    public MediaListAdapter(Context context, ImageRequester imageRequester, Bundle currentState) {
        super(context, currentState);
        m_imageRequester = imageRequester;

        // The palette is copied into an int array so the TypedArray can be recycled right away; an
        // entry that cannot be read as a color becomes 0.
        final TypedArray colors = context.getResources().obtainTypedArray(R.array.banner_colors);
        final int        numColors = colors.length();
        m_bannerColors = new int[numColors];
        for (int i = 0; i < numColors; ++i) {
            m_bannerColors[i] = colors.getColor(i, 0);
        }
        colors.recycle();

        m_viewInflater = LayoutInflater.from(context);

        setLoadingItemLayoutId(R.layout.common_loading_list_item_light);

        // The index of the only section; callers get it through getMediaSection.
        m_section = addSection(new Object());
        setSectionEmptyText(m_section, R.string.DESTINY_ANNOUNCE_media_none_error);
    }

    public int  getMediaSection()   { return m_section; }

    public void clear() {
        clearAllChildren();
    }

    @Override
    public View getLoadableSectionView(int section, View convertView, ViewGroup parent) {
        // Section headers are blank Views, so nothing shows above the list.
        return new View(getContext());
    }

    @Override
    public View getLoadableChildView(int section, int position, View view, ViewGroup parent) {
        // A holder is made only when a cell is inflated; recycled cells reuse the one kept in
        // their tag.
        if (view == null) {
            view = m_viewInflater.inflate(R.layout.destiny_media_cell, parent, false);

            // Create view holder
            final DestinyMediaCellViewHolder viewHolder = new DestinyMediaCellViewHolder(view);
            view.setTag(viewHolder);
        }

        final DestinyMediaCellViewHolder viewHolder = (DestinyMediaCellViewHolder)view.getTag();

        // Set title
        final MediaItem item = getChildObject(section, position);
        viewHolder.m_textView.setText(item.m_title);

        // Set thumbnail
        viewHolder.m_thumbnailImageView.loadImage(m_imageRequester, item.m_imagePath);

        // Set video or screenshot image
        if (TYPE_STATIC_ASSET.equals(item.m_type) || item.childrenHaveVideos()) {
            viewHolder.m_typeImageView.setImageResource(R.drawable.icon_playtrailer);
        }
        else {
            viewHolder.m_typeImageView.setImageResource(R.drawable.icon_screenshot);
        }

        // Set colored banner
        final int color = position % m_bannerColors.length;
        viewHolder.m_bannerView.setBackgroundColor(m_bannerColors[color]);

        return view;
    }
}
