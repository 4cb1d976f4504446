/*
 * Renders tags as a two-level list in which section objects are header strings and children are
 * tag strings. Each row is inflated only when no view is passed in for reuse. A new row gets a
 * ButterKnife-injected holder stored as the view's tag, and every later bind reads that holder
 * back to set the text. Callers fill the adapter through the base class's section and child
 * methods, as ForumTagsFragment does.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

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

public class TagListAdapter extends BaseSectionedListViewAdapter<String, String>
{
    private final LayoutInflater m_inflater;

    public TagListAdapter(Context context) {
        m_inflater = LayoutInflater.from(context);
    }

    /**
     * Bound by the generated TagListAdapter$HeaderViewHolder$$ViewInjector.
     */
    static class HeaderViewHolder {
        @InjectView(R.id.header_textview) TextView m_headerTextView;

        public HeaderViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }

    /**
     * Bound by the generated TagListAdapter$TagViewHolder$$ViewInjector.
     */
    static class TagViewHolder {
        @InjectView(R.id.tag_textview) TextView m_tagTextView;

        public TagViewHolder(View root){
            ButterKnife.inject(this, root);
        }
    }

    @Override
    public int getSectionViewTypeCount() {
        return 1;
    }

    @Override
    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionViewType(int sectionPosition) {
        // Headers report view type 0 and tag rows view type 1, so the two kinds of row have
        // different type values.
        return 0;
    }

    @Override
    public int getChildViewType(int sectionPosition, int childPosition) {
        return 1;
    }

    @Override
    public View getChildView(int sectionPosition, int childPosition, View view, ViewGroup parent) {
        if (view == null) {
            // attachToRoot is false because the ListView adds the row itself; the parent is passed
            // only for layout parameters.
            view = m_inflater.inflate(R.layout.forum_tag_item, parent, false);
            TagViewHolder holder = new TagViewHolder(view);
            view.setTag(holder);
        }

        String tag = getChildObject(sectionPosition, childPosition);
        // Whether the view is new or reused, it carries the TagViewHolder set above.
        TagViewHolder holder = (TagViewHolder)view.getTag();
        // tagWithHash runs again at display time. Tags from ForumTagsFragmentModel already had it
        // applied when they were stored.
        holder.m_tagTextView.setText(ForumUtils.tagWithHash(tag));

        return view;
    }

    @Override
    public View getSectionView(int sectionPosition, View view, ViewGroup parent) {
        if (view == null) {
            view = m_inflater.inflate(R.layout.forum_tag_header_item, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            view.setTag(holder);
        }

        String text = getSectionObject(sectionPosition);
        HeaderViewHolder holder = (HeaderViewHolder)view.getTag();
        // The section object is shown as-is as the header text.
        holder.m_headerTextView.setText(text);

        return view;
    }
}
