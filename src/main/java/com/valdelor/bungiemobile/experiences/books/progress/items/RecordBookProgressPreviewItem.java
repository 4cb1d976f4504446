/*
 * Builds the preview row for a record book, which shows either a completed label or a progression
 * bar, plus the time left before the book expires. onBindView works out each section's visibility
 * from the RecordBookModel and passes the progression and the expiration date to two nested
 * holders, which fill their own child views. The nested holders are made once per
 * ProgressPreviewViewHolder and reused on each bind.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.detail.model.ProgressionModel;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.progress.viewholders.RecordBookProgressViewHolder;
import com.valdelor.bungiemobile.experiences.books.progress.viewholders.RecordBookTimeRemainingViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

import org.joda.time.DateTime;

public class RecordBookProgressPreviewItem extends AdapterChildItem<RecordBookModel, RecordBookProgressPreviewItem.ProgressPreviewViewHolder> {
    public RecordBookProgressPreviewItem(RecordBookModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_book_preview_item;
    }

    @Override
    public ProgressPreviewViewHolder createViewHolder(View view) {
        return new ProgressPreviewViewHolder(view);
    }

    @Override
    public void onBindView(ProgressPreviewViewHolder viewHolder) {
        RecordBookModel recordBookModel = m_data;
        // When every record is activated, the completed text is shown and the progression is
        // hidden even if a progression model exists, so the two never appear together.
        boolean allRecordsActivated = recordBookModel.m_allRecordsActivated;

        int textVisibility = (allRecordsActivated) ? View.VISIBLE : View.GONE;
        viewHolder.m_completedTextView.setVisibility(textVisibility);

        ProgressionModel progressionModel = recordBookModel.m_progressionModel;
        // For example, allRecordsActivated false with a non-null model shows the bar. True with
        // the same model gives VISIBLE text and GONE progress. False with a null model hides both.
        boolean showProgression = (progressionModel != null && !allRecordsActivated);

        int progressVisibility = (showProgression) ? View.VISIBLE : View.GONE;
        viewHolder.m_progressView.setVisibility(progressVisibility);

        if (showProgression) {
            viewHolder.m_progressViewHolder.populate(progressionModel);
        }

        // The expiration section does not depend on completion. The countdown holder hides its own
        // text if the date has passed, which can leave an empty container visible.
        DateTime expirationDateTime = recordBookModel.m_recordBook.expirationDate;
        viewHolder.m_timeRemainingView.setVisibility((expirationDateTime != null) ? View.VISIBLE : View.GONE);
        if (expirationDateTime != null) {
            viewHolder.m_timeRemainingViewHolder.populate(expirationDateTime);
        }
    }

    public class ProgressPreviewViewHolder extends ItemViewHolder {

        @BindView(R.id.item_completed)
        TextView m_completedTextView;

        @BindView(R.id.progress_container)
        View m_progressView;
        final RecordBookProgressViewHolder m_progressViewHolder;

        @BindView(R.id.time_remaining_container)
        View m_timeRemainingView;
        final RecordBookTimeRemainingViewHolder m_timeRemainingViewHolder;

        /**
         * The nested holders are built from m_progressView and m_timeRemainingView as those fields
         * stand once super(view) returns. Because they are final, they are never swapped for other
         * views later.
         */
        public ProgressPreviewViewHolder(View view) {
            super(view);
            m_progressViewHolder = new RecordBookProgressViewHolder(m_progressView);
            m_timeRemainingViewHolder = new RecordBookTimeRemainingViewHolder(m_timeRemainingView);
        }
    }
}
