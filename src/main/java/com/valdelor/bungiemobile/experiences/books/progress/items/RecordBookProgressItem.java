/*
 * Builds the sectioned-adapter row that shows a record book's progression bar and the time left
 * before it expires. onBindView reads the item's RecordBookModel and shows or hides each container
 * depending on whether its data exists. It then hands that data to the nested
 * RecordBookProgressViewHolder and RecordBookTimeRemainingViewHolder, which format it into their
 * own child views.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.detail.model.ProgressionModel;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.progress.viewholders.RecordBookProgressViewHolder;
import com.valdelor.bungiemobile.experiences.books.progress.viewholders.RecordBookTimeRemainingViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

import org.joda.time.DateTime;

public class RecordBookProgressItem extends AdapterChildItem<RecordBookModel, RecordBookProgressItem.BookProgressViewHolder> {

    public RecordBookProgressItem(RecordBookModel data) {
        super(data);
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_book_progress_item;
    }

    @Override
    public BookProgressViewHolder createViewHolder(View view) {
        return new BookProgressViewHolder(view);
    }

    @Override
    public void onBindView(BookProgressViewHolder viewHolder) {
        RecordBookModel recordBook = m_data;
        ProgressionModel progressionModel = recordBook.m_progressionModel;

        // Visibility is set on every bind in both cases, so a view never keeps the state left by
        // an earlier bind. A book with no progression model shows no progress container.
        int progressVisibility = (progressionModel != null) ? View.VISIBLE : View.GONE;
        viewHolder.m_progressView.setVisibility(progressVisibility);

        if (progressionModel != null) {
            viewHolder.m_progressViewHolder.populate(progressionModel);
        }

        // The countdown holder may still hide its own text when the date has already passed, so a
        // visible container can show no countdown.
        DateTime expirationDateTime = recordBook.m_recordBook.expirationDate;
        int timeRemainingVisibility = (expirationDateTime != null) ? View.VISIBLE : View.GONE;
        viewHolder.m_timeRemainingView.setVisibility(timeRemainingVisibility);
        if (expirationDateTime != null) {
            viewHolder.m_timeRemainingViewHolder.populate(expirationDateTime);
        }
    }

    public class BookProgressViewHolder extends ItemViewHolder {

        @BindView(R.id.progress_container)
        View m_progressView;

        /**
         * These helpers are created from the container fields during field initialisation, which
         * runs after super(view) returns. They receive whatever value those fields hold at that
         * point.
         */
        RecordBookProgressViewHolder m_progressViewHolder = new RecordBookProgressViewHolder(m_progressView);

        @BindView(R.id.time_remaining_container)
        View m_timeRemainingView;

        RecordBookTimeRemainingViewHolder m_timeRemainingViewHolder = new RecordBookTimeRemainingViewHolder(m_timeRemainingView);

        public BookProgressViewHolder(View view) {
            super(view);
        }
    }
}
