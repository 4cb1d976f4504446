/*
 * Backs a sectioned inventory list with string section headers and InventoryItem rows. Each header
 * shows its section name and, for the current user only, an item count text stored per section
 * index. Each row is either an item identity view bound through its holder, or a plain placeholder
 * when the item data is incomplete. setIsCurrentUser controls both whether headers are enabled and
 * whether count texts appear, and clear drops the stored counts together with the list data.
 */
package com.valdelor.bungiemobile.experiences.equipment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.HashMap;
import java.util.Map;

public class InventoryAdapter extends LoadableSectionedListViewAdapter<String, InventoryItem> {

    /**
     * Maps a section index to its count text. Entries are added only by setBucketItemCountText and
     * removed only by clear.
     */
    private final Map<Integer, String>  m_bucketItemCountTexts   = new HashMap<>();
    private boolean                     m_isCurrentUser         = false;
    private final ImageRequester        m_imageRequester;


    public InventoryAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_imageRequester = imageRequester;

        setEmptyItemLayoutId(R.layout.legend_empty_list_item);
        setSectionSpacing(SECTION_SPACING_ALL, R.dimen.default_padding, context);
    }
    
    public void setIsCurrentUser(boolean isCurrentUser) {
        m_isCurrentUser = isCurrentUser;
    }
    
    public void setBucketItemCountText(int section, String text) {
        // Negative sections and empty or null text are ignored, so passing an empty string does
        // not erase a count already stored for that section; only clear does.
        if ((section >= 0) && !TextUtils.isEmpty(text)) {
            m_bucketItemCountTexts.put(section, text);
        }
    }

    @Override
    public boolean isSectionHeaderEnabled(int section) {
        // For anyone but the current user, every section reports its header as disabled.
        return m_isCurrentUser;
    }

    @Override
    public void clear() {
        super.clear();
        // Count texts are keyed by section index, so they are dropped together with the data;
        // otherwise old counts would show on the new sections.
        m_bucketItemCountTexts.clear();
    }

    @Override
    public View getLoadableSectionView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New header views get a DefaultHeaderViewHolder tag, and recycled ones reuse it.
            convertView = getLayoutInflater().inflate(R.layout.default_list_view_header_light, parent, false);
            DefaultHeaderViewHolder headerViewHolder = new DefaultHeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        }

        final String headerName           = getSectionObject(section);
        final String bucketItemCountText  = m_bucketItemCountTexts.get(section);
        final DefaultHeaderViewHolder lvh = (DefaultHeaderViewHolder) convertView.getTag();
        lvh.m_headerTitleTextView.setText(headerName);
        // The detail text is blanked rather than left alone because convertView may be a recycled
        // header still showing another section's count. For example, section 3 with no stored text
        // shows "" even if the view last showed section 1's count.
        if (TextUtils.isEmpty(bucketItemCountText) || !m_isCurrentUser) { lvh.m_headerDetailTextView.setText(""); }
        else { lvh.m_headerDetailTextView.setText(bucketItemCountText); }

        return convertView;
    }

    @Override
    public View getLoadableChildView(int section, int position, View convertView, ViewGroup parent)
    {
        InventoryItem item = getChildObject(section, position);

        // A row counts as empty when either its definition or its item is null, and it then shows
        // the placeholder layout instead of the identity view.
        final boolean isEmpty = (item.m_definition == null) || (item.m_item == null);

        if (!isEmpty) {
            // Also re-inflates when a recycled view comes from the empty layout, whose tag is not
            // a holder, so the cast below cannot fail.
            if (convertView == null || !(convertView.getTag() instanceof InventoryItemIdentityViewHolder)) {
                convertView = getLayoutInflater().inflate(R.layout.inventory_item_identity, parent, false);
                InventoryItemIdentityViewHolder holder = new InventoryItemIdentityViewHolder(convertView);
                convertView.setTag(holder);
            }
            InventoryItemIdentityViewHolder holder = (InventoryItemIdentityViewHolder)convertView.getTag();
            holder.updateViews(item, m_imageRequester, null);

        } else {
            // Only reuse views that are not item identity views
            if (convertView == null || convertView.getTag() instanceof InventoryItemIdentityViewHolder) {
                convertView = getLayoutInflater().inflate(R.layout.inventory_item_empty, parent, false);
            }
        }

        return convertView;
    }
}
