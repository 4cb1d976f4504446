/*
 * Renders a sectioned list whose section objects are header strings and whose children are tag
 * strings. The base class supplies the section and child objects by position. getSectionView and
 * getChildView each inflate or recycle a row, cache its holder in the view tag and set its text,
 * with tags passed through ForumUtils.tagWithHash before display.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;

public class TagListAdapter extends BaseSectionedListViewAdapter<String, String> {

    private final LayoutInflater m_inflater;

    public TagListAdapter(Context context) {
        m_inflater = LayoutInflater.from(context);
    }

    @Override
    public int getSectionViewTypeCount() {
        // One layout kind for headers and one for tags; getSectionViewType and getChildViewType
        // report which kind a given row uses.
        return 1;
    }

    @Override
    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionViewType(int sectionPosition) {
        return 0;
    }

    @Override
    public int getChildViewType(int sectionPosition, int childPosition) {
        return 1;
    }

    /***
     * Tags
     */
    @Override
    public View getChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        View v = convertView;
        // The holder is created only on first inflation. A recycled convertView is expected to
        // carry a TagViewHolder in its tag, otherwise the cast below fails.
        if (v == null) {
            v = m_inflater.inflate(R.layout.forum_tag_item, parent, false);
            TagViewHolder tagViewHolder = new TagViewHolder(v);
            v.setTag(tagViewHolder);
        }

        String tag = getChildObject(sectionPosition, childPosition);
        TagViewHolder tagViewHolder = (TagViewHolder) v.getTag();
        tagViewHolder.m_tagTextView.setText(ForumUtils.tagWithHash(tag));

        return v;
    }

    /***
     * Headers
     */
    @Override
    public View getSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = m_inflater.inflate(R.layout.forum_tag_header_item, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(v);
            v.setTag(headerViewHolder);
        }

        // The section object itself is the header text, shown unchanged.
        String header = getSectionObject(sectionPosition);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) v.getTag();
        headerViewHolder.m_headerTextView.setText(header);
        return v;
    }

    /***
     * ViewHolders
     */
    static class TagViewHolder {
        @InjectView(R.id.tag_textview)         TextView    m_tagTextView;

        public TagViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class HeaderViewHolder {
        @InjectView(R.id.header_textview)         TextView    m_headerTextView;

        public HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
