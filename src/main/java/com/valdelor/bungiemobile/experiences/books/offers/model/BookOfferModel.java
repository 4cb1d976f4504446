/*
 * Holds what the offer screen shows for one record book: the display strings, the discount code,
 * its used flag and store link, plus the raw status and definition. setDefaults fills the text
 * strings from string resources. setRecordBookStatus derives the code, flag and link from the
 * status's discountReward. Until the matching setter has run, the getters for these values return
 * null or false.
 */
package com.valdelor.bungiemobile.experiences.books.offers.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;

public class BookOfferModel extends TorrinoLoaderModel {

    @SuppressWarnings("unused")
    private static final String TAG = BookOfferModel.class.getSimpleName();

    private String m_offerType;
    private String m_offerName;
    private String m_offerDescription;
    private String m_statusMessage;
    private String m_redemptionCode;
    private boolean m_isUsed;
    private BnetDestinyRecordBookStatus m_recordBookStatus;
    private BnetDestinyRecordBookDefinition m_recordBookDefinition;
    private String m_storeUrl;

    /**
     * Until this runs, the offer type, name and description getters return null.
     */
    public void setDefaults(final @NonNull Context context) {
        m_offerType = context.getString(R.string.book_offer_fragment_type_label);
        m_offerName = context.getString(R.string.book_offer_fragment_name_label);
        m_offerDescription = context.getString(R.string.book_offer_fragment_description_label);
        m_statusMessage = context.getString(R.string.book_offer_fragment_status_label);
    }

    public String getOfferType() {
        return m_offerType;
    }

    public String getOfferName() {
        return m_offerName;
    }

    public String getOfferDescription() {
        return m_offerDescription;
    }

    public String getRedemptionCode() {
        return m_redemptionCode;
    }

    public BnetDestinyRecordBookStatus getRecordBookStatus() {
        return m_recordBookStatus;
    }

    public boolean getIsUsed() {
        return m_isUsed;
    }

    public String getStoreUrl() {
        return m_storeUrl;
    }

    public void setRecordBookStatus(BnetDestinyRecordBookStatus status) {
        m_recordBookStatus = status;

        // With no status or no discountReward, the code, used flag and URL keep their earlier
        // values rather than being cleared. For example, a second call with a null status leaves
        // the first call's discount code in place.
        if (m_recordBookStatus != null && m_recordBookStatus.discountReward != null) {
            m_isUsed = m_recordBookStatus.discountReward.isUsed;
            m_storeUrl = m_recordBookStatus.discountReward.url;
            m_redemptionCode = m_recordBookStatus.discountReward.discountCode;
        }
    }

    public BnetDestinyRecordBookDefinition getRecordBookDefinition() {
        return m_recordBookDefinition;
    }

    public void setRecordBookDefinition(BnetDestinyRecordBookDefinition definition) {
        m_recordBookDefinition = definition;
    }
}
