/*
 * A list row for one record book that reuses the shared advisor activity row. The title, subtitle
 * and icon come from the book definition's display name, display description and icon. The icon is
 * loaded through m_imageRequester, which is handed to the parent constructor together with the
 * book.
 */
package com.valdelor.bungiemobile.experiences.books.test.items;

import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityCommonItem;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class RecordBookTestItem extends AdvisorActivityCommonItem<RecordBookModel> {

    public RecordBookTestItem(RecordBookModel data, ImageRequester imageRequester) {
        super(data, imageRequester);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        holder.m_titleTextView.setText(m_data.m_recordBookDefinition.displayName);
        holder.m_subtitleTextView.setText(m_data.m_recordBookDefinition.displayDescription);
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_recordBookDefinition.icon);
    }
}
