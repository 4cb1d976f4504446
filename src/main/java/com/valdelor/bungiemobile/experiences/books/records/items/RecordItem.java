/*
 * Shows one record as a child row of a sectioned adapter, with its icon, title, description and a
 * completion label. getLayoutId names the row layout and createViewHolder wraps an inflated row in
 * a RecordViewHolder. onBindView then fills that holder from the record given to the constructor,
 * passing the shared image requester to the icon holder. The completion label is hidden for
 * incomplete or unknown records; otherwise it is styled as collected or as ready to collect.
 */
package com.valdelor.bungiemobile.experiences.books.records.items;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.valdelor.bungiemobile.experiences.books.records.viewholders.RecordIconViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;

public class RecordItem extends AdapterChildItem<RecordModel, RecordItem.RecordViewHolder> {
    private static final String TAG = RecordItem.class.getSimpleName();

    /**
     * This requester is handed to the icon holder on every bind to load the record icon.
     */
    private final ImageRequester m_imageRequester;

    /**
     * Nested view holder class for an item
     */
    public class RecordViewHolder extends ItemViewHolder {
        @BindView(R.id.ACROSS_ITEMS_RECORD_icon_container)             View      m_iconContainerView;
        @BindView(R.id.ACROSS_ITEMS_RECORD_title)                      TextView  m_titleTextView;
        @BindView(R.id.ACROSS_ITEMS_RECORD_description)                TextView  m_descriptionTextView;
        @BindView(R.id.ACROSS_ITEMS_RECORD_completion_state)           TextView  m_completionStateTextView;

        RecordIconViewHolder m_iconViewHolder;

        public RecordViewHolder(final View view) {
            super(view);

            // This reads m_iconContainerView, so the annotated views must already be bound by the
            // time the super constructor returns.
            m_iconViewHolder = new RecordIconViewHolder(m_iconContainerView);
        }
    }

    public RecordItem(final RecordModel recordModel, final ImageRequester imageRequester) {
        super(recordModel);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_records_item;
    }

    @Override
    public RecordViewHolder createViewHolder(final View view) {
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindView(final RecordViewHolder viewHolder) {
        // m_data is the record given to the constructor. Its definition and status are read
        // without null checks, so both must be set.
        final BnetDestinyRecordDefinition recordDefinition = m_data.m_recordDefinition;

        viewHolder.m_iconViewHolder.populate(m_data, m_imageRequester);
        viewHolder.m_titleTextView.setText(recordDefinition.displayName);
        viewHolder.m_descriptionTextView.setText(recordDefinition.description);

        setCompletionTextViewState(viewHolder.m_completionStateTextView, m_data.m_recordStatus.status);
    }

    /**
     * Any status other than Incomplete, Unknown or Redeemed gets the ready-to-collect style. For
     * example, Redeemed shows the collected string in ui_selector at normal weight, while any
     * other completed status shows ready to collect in orange italics.
     */
    private void setCompletionTextViewState(final TextView completionTextview, final BnetDestinyRecordCompletionStatus status) {
        if (status == BnetDestinyRecordCompletionStatus.Incomplete || status == BnetDestinyRecordCompletionStatus.Unknown) {
            // If the record has not been completed, hide the completion state
            completionTextview.setVisibility(View.GONE);
            return;
        }
        // Visibility is set again here because a reused holder may have been hidden by an earlier
        // bind.
        completionTextview.setVisibility(View.VISIBLE);

        int completionStringResId;
        int completionColorId;
        int typefaceStyle;
        if (status == BnetDestinyRecordCompletionStatus.Redeemed) {
            completionStringResId = R.string.ACROSS_ALL_GENERIC_collected;
            completionColorId = R.color.ui_selector;
            typefaceStyle = Typeface.NORMAL;
        } else {
            completionStringResId = R.string.ACROSS_ALL_GENERIC_ready_to_collect;
            completionColorId = R.color.ui_orange;
            typefaceStyle = Typeface.ITALIC;
        }

        completionTextview.setText(completionStringResId);
        completionTextview.setTextColor(completionTextview.getResources().getColor(completionColorId));
        // Passing null picks the default typeface in the given style, so the italic from a ready
        // row is undone when the same holder later shows a collected record.
        completionTextview.setTypeface(null, typefaceStyle);
    }
}
