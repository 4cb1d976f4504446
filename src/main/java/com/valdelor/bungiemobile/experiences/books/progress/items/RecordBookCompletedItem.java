/*
 * Supplies a sectioned-adapter child row for a completed record book. It names the
 * record_book_completed_item layout, creates a CompletedViewHolder around the inflated view, and
 * spans one column. The RecordBookModel is handed to the parent class, and what the row shows
 * comes from the layout alone.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class RecordBookCompletedItem extends AdapterChildItem<RecordBookModel, RecordBookCompletedItem.CompletedViewHolder> {

    public RecordBookCompletedItem(RecordBookModel recordBookModel) {
        super(recordBookModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_book_completed_item;
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public CompletedViewHolder createViewHolder(View view) {
        return new CompletedViewHolder(view);
    }

    @Override
    public void onBindView(CompletedViewHolder viewHolder) {
    }

    /**
     * Wraps the inflated view and declares no bound fields of its own.
     */
    public class CompletedViewHolder extends ItemViewHolder {

        public CompletedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
