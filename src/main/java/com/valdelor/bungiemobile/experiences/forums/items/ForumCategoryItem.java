/*
 * Binds a forum category row whose data is a ForumCategory, filling a title and subtitle from
 * either its parent category or its subcategory. A flag given at construction turns the row into
 * the parent category's "all topics" entry instead.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ForumCategoryItem extends AdapterChildItem {

    /**
     * When true, the row stands for all topics of the parent category and overrides any
     * subcategory.
     */
    private final boolean m_allTopics;

    public ForumCategoryItem(ForumCategory data, boolean allTopics) {
        super(data);

        m_allTopics = allTopics;
    }

    /**
     * Same as passing false, so the row shows the subcategory if one is set, else the parent
     * category.
     */
    public ForumCategoryItem(ForumCategory category) {
        this(category, false);
    }

    public int getLayoutId() {
        return R.layout.forum_category_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {
        TextView m_title;
        TextView m_subtitle;

        public ViewHolder(View view) {
            super(view);

            m_title = (TextView) view.findViewById(R.id.title_textview);
            m_subtitle = (TextView) view.findViewById(R.id.subtitle_textview);
        }
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        // The adapter hands over the base holder type; the cast relies on createViewHolder having
        // built this class's ViewHolder.
        onBindView((ViewHolder) holder);
    }

    public void onBindView(ViewHolder holder) {
        ForumCategory forumCategory = (ForumCategory)this.m_data;
        // With no parent category nothing is written. Example: with allTopics false and a
        // subcategory set, the row gets the subcategory's name and summary; with allTopics true it
        // gets the fixed "all" title and the parent's summary.
        if (forumCategory.m_category != null) {
            if (m_allTopics) {
                holder.m_title.setText(R.string.FORUMS_category_all);
                holder.m_subtitle.setText(forumCategory.m_category.getSummary());
            } else if (forumCategory.m_subCategory != null) {
                holder.m_title.setText(forumCategory.m_subCategory.getDisplayName());
                holder.m_subtitle.setText(forumCategory.m_subCategory.getSummary());
            } else {
                holder.m_title.setText(forumCategory.m_category.getDisplayName());
                holder.m_subtitle.setText(forumCategory.m_category.getSummary());
            }
        }
    }
}
