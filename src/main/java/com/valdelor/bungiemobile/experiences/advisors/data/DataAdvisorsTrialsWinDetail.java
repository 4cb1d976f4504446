/*
 * Represents one Trials win milestone: its win count, whether it carries a normal or a secret
 * reward, whether it has been redeemed, and the rewards still unredeemed. newInstances maps a list
 * of contract win details through newInstance. newInstance defaults null flags to false and a null
 * count to 0, and builds the unredeemed rewards through DataVendorSaleItem using the item and stat
 * caches passed down by its caller.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialWinDetail;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataAdvisorsTrialsWinDetail {
    public DataAdvisorsTrialsWinDetail(final int winCount, final boolean hasReward, final boolean hasSecretReward, final boolean isRedeemed, final List<DataVendorSaleItem> unredeemedRewards) {
        m_winCount = winCount;
        m_hasReward = hasReward;
        m_hasSecretReward = hasSecretReward;
        m_isRedeemed = isRedeemed;
        m_unredeemedRewards = unredeemedRewards;
    }

    private final int m_winCount;
    private final boolean m_hasReward;
    private final boolean m_hasSecretReward;
    private final boolean m_isRedeemed;
    /**
     * Stored as given by the constructor; newInstance fills it from
     * DataVendorSaleItem.newInstances.
     */
    private final List<DataVendorSaleItem> m_unredeemedRewards;

    public boolean hasReward() {
        return m_hasReward;
    }

    public boolean hasSecretReward() {
        return m_hasSecretReward;
    }

    public boolean isRedeemed() {
        return m_isRedeemed;
    }

    public List<DataVendorSaleItem> getUnredeemedRewards() {
        return m_unredeemedRewards;
    }

    /**
     * A null input list gives an empty list. Null entries are skipped, so the output keeps the
     * input order but may be shorter; for example, [a, null, b] yields two details.
     */
    public static List<DataAdvisorsTrialsWinDetail> newInstances(List<BnetDestinyAdvisorTrialWinDetail> winDetails, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        List<DataAdvisorsTrialsWinDetail> dataWinDetails = new ArrayList<>();

        if (winDetails != null) {
            for (BnetDestinyAdvisorTrialWinDetail winDetail : winDetails) {
                DataAdvisorsTrialsWinDetail dataWinDetail = newInstance(winDetail, itemDefinitionCache, statDefinitionCache);
                if (dataWinDetail != null) {
                    dataWinDetails.add(dataWinDetail);
                }
            }
        }

        return dataWinDetails;
    }

    /**
     * Returns null only when the contract win detail itself is null.
     */
    public static DataAdvisorsTrialsWinDetail newInstance(BnetDestinyAdvisorTrialWinDetail winDetail, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        DataAdvisorsTrialsWinDetail detail = null;

        if (winDetail != null) {
            final boolean hasReward = Boolean.TRUE.equals(winDetail.hasReward);
            final boolean isRedeemed = Boolean.TRUE.equals(winDetail.redeemed);
            final boolean hasSecretReward = Boolean.TRUE.equals(winDetail.hasSecretReward);
            // A null win count becomes 0 rather than failing on unboxing.
            final int winCount = winDetail.winCount == null ? 0 : winDetail.winCount;

            // The same caches are passed to every win detail, so definitions looked up for one
            // reward list are available to the next.
            final List<DataVendorSaleItem> unredeemedRewards = DataVendorSaleItem.newInstances(winDetail.unredeemedRewards, null, itemDefinitionCache, statDefinitionCache);

            detail = new DataAdvisorsTrialsWinDetail(winCount, hasReward, hasSecretReward, isRedeemed, unredeemedRewards);
        }

        return detail;
    }
}
