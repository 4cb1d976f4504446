/*
 * Binds a RecordModel to a record icon row. The record's completion status picks the colours of a
 * CircleView ring and whether a notice badge shows. The record definition's icon is loaded through
 * the given ImageRequester. The three view fields are filled by RecordIconViewHolder_ViewBinding
 * before populate can be used.
 */
package com.valdelor.bungiemobile.experiences.books.records.viewholders;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.valdelor.bungiemobile.experiences.books.records.views.CircleView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;

public class RecordIconViewHolder extends ItemViewHolder {

    /**
     * Assigned by RecordIconViewHolder_ViewBinding from the id in the annotation; null until bound
     * and again after unbind.
     */
    @BindView(R.id.MISSION_ICON_CIRCLE_VIEW)
    public CircleView m_iconCircleView;

    @BindView(R.id.MISSION_ICON_IMAGEVIEW)
    public LoaderImageView m_iconImageView;

    @BindView(R.id.MISSION_ICON_NOTICE_IMAGEVIEW)
    public View m_noticeIconImageView;

    public RecordIconViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Can be called again for each recycled row, because every branch sets both colours and the
     * badge visibility explicitly. recordModel and its m_recordStatus must be non-null.
     */
    public void populate(RecordModel recordModel, ImageRequester imageRequester) {

        final LoaderImageView iconImageView = m_iconImageView;
        final CircleView iconCircleView = m_iconCircleView;

        final BnetDestinyRecordStatus recordStatus = recordModel.m_recordStatus;
        final BnetDestinyRecordDefinition recordDefinition = recordModel.m_recordDefinition;

        final boolean isComplete = recordStatus.status == BnetDestinyRecordCompletionStatus.Complete;
        final boolean isRedeemed = recordStatus.status == BnetDestinyRecordCompletionStatus.Redeemed;
        // Complete and Redeemed both count as done for the ring; any other status, or a null
        // status, counts as not done.
        final boolean completable = isComplete || isRedeemed;

        // Set icon colours
        final Context context = iconImageView.getContext();

        @ColorInt int fillColour;
        // The three outcomes: Redeemed gives a green fill and green stroke; Complete gives a
        // silver fill and green stroke; any other status gives silver for both. CircleView
        // replaces the fill's alpha, so the fill is always drawn translucent.
        if (isRedeemed) {
            fillColour = ContextCompat.getColor(context, R.color.Bnet_Green);
        } else {
            fillColour = ContextCompat.getColor(context, R.color.Bnet_Silver);
        }

        @ColorInt int strokeColour;
        if (completable) {
            strokeColour = ContextCompat.getColor(context, R.color.Bnet_Green);
        } else {
            strokeColour = ContextCompat.getColor(context, R.color.Bnet_Silver);
        }

        iconCircleView.setStrokeColor(strokeColour);
        iconCircleView.setFillColor(fillColour);

        // The badge shows only for Complete, not for Redeemed, so it marks a finished record that
        // has not yet been redeemed.
        if (isComplete) {
            m_noticeIconImageView.setVisibility(View.VISIBLE);
        } else {
            m_noticeIconImageView.setVisibility(View.GONE);
        }

        iconImageView.loadImage(imageRequester, recordDefinition.icon);
    }

}
