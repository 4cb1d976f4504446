/*
 * Adapter child item that shows one record book's reward image in a sectioned list. The item keeps
 * the status, definition and image requester it was built with. The adapter inflates the layout
 * from getLayoutId and wraps the view with createViewHolder. onBindView then passes the stored
 * values to the holder, which loads the definition's rewardImage into its image view.
 */
package com.valdelor.bungiemobile.experiences.books.offers.items;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;

public class BookOfferPreviewItem extends AdapterChildItem<BnetDestinyRecordBookStatus, BookOfferPreviewItem.OfferPreviewViewHolder> {

    final private BnetDestinyRecordBookStatus   m_recordBookStatus;
    final private BnetDestinyRecordBookDefinition m_recordBookDefinition;
    final private ImageRequester                m_imageRequester;

    public BookOfferPreviewItem(final @NonNull BnetDestinyRecordBookStatus recordBookStatus, final @NonNull BnetDestinyRecordBookDefinition recordBookDefinition, final @NonNull ImageRequester imageRequester) {
        // The status goes to the superclass constructor and is also kept in this class's own field
        // for onBindView.
        super(recordBookStatus);
        m_recordBookStatus = recordBookStatus;
        m_recordBookDefinition = recordBookDefinition;
        m_imageRequester = imageRequester;
    }

    @Override
    public float colSpan() {
        // Returns a span of 1.0 for every item, whatever its data.
        return 1.0f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_offer_preview_item_view;
    }

    @Override
    public OfferPreviewViewHolder createViewHolder(final @NonNull View view) {
        return new OfferPreviewViewHolder(view);
    }

    @Override
    public void onBindView(final @NonNull OfferPreviewViewHolder holder) {
        holder.bindView(m_imageRequester, m_recordBookStatus, m_recordBookDefinition);
    }

    static public class OfferPreviewViewHolder extends ItemViewHolder {

        @BindView(R.id.book_offer_preview_item_view_image_view) LoaderImageView m_offerPreviewImageView;

        public OfferPreviewViewHolder(final @NonNull View view) {
            super(view);
        }

        /**
         * Only the definition's rewardImage reaches the view, and the image requester does the
         * loading into the LoaderImageView.
         */
        @SuppressWarnings("UnusedParameters")
        public void bindView(final @NonNull ImageRequester imageRequester, final @NonNull BnetDestinyRecordBookStatus recordBookStatus, final @NonNull BnetDestinyRecordBookDefinition recordBookDefinition) {
            m_offerPreviewImageView.loadImage(imageRequester, recordBookDefinition.rewardImage);
        }
    }
}
