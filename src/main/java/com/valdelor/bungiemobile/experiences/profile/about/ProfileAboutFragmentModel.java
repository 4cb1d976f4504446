/*
 * Holds the latest results of several profile data loads so they can be read back later. Each
 * on...Update method overwrites one field, and each getter returns that field as stored; every
 * field is null until its first update arrives. Most updates keep only the data of a StatefulData
 * result and drop its state. The season data is a public field that is set and read directly, and
 * the stats history is replaced whole on each updateHistory call.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment;
import com.valdelor.bungiemobile.experiences.profile.ProfileFragmentBaseModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent;
import com.valdelor.core.data.ZipData3;
import com.valdelor.core.data.components.Records;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyHistoricalStatsPeriodGroupDefined;
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined;

import java.util.List;

public class ProfileAboutFragmentModel extends ProfileFragmentBaseModel {
    /**
     * The latest clan membership search result, stored whole rather than unwrapped from a
     * StatefulData like the profile components.
     */
    private BnetGroupMembershipSearchResponse m_groupData;
    private BnetDestinyProfileComponentDefined m_profileResponse;
    private BnetDestinyCharacterProgressionComponentDefined m_characterProgressionResponse;
    private BnetDestinySocialCommendationsComponent m_profileSocialCommendationResponse;
    private Records.RecordsData m_triumphsRecordsResponse;
    private ZipData3 recordsData;

    public D2DirectorDashboardFragment.SeasonalCompoundData seasonalCompoundData;

    private List<BnetDestinyHistoricalStatsPeriodGroupDefined> m_statsPage;

    public ProfileAboutFragmentModel() {
    }

    public void onClanUpdate(BnetGroupMembershipSearchResponse result) {
        m_groupData = result;
    }

    /**
     * Only result.data is kept, so a later update whose data is null erases the stored profile.
     */
    public void onProfileDataUpdate(StatefulData<BnetDestinyProfileComponentDefined> result) {
        m_profileResponse = result.data;
    }

    public void onCharacterProgressionDataUpdate(StatefulData<BnetDestinyCharacterProgressionComponentDefined> result) {
        m_characterProgressionResponse = result.data;
    }

    public void onProfileSocialCommendationsUpdate(StatefulData<BnetDestinySocialCommendationsComponent> result) {
        m_profileSocialCommendationResponse = result.data;
    }

    public void onRecordsDataUpdate(ZipData3 results) {
        recordsData = results;
    }

    public void onTriumphRecordsUpdate(StatefulData<Records.RecordsData> result) {
        m_triumphsRecordsResponse = result.data;
    }

    public BnetGroupMembershipSearchResponse getGroupData() {
        return m_groupData;
    }

    public BnetDestinyProfileComponentDefined getProfileResponse() {
        return m_profileResponse;
    }

    public BnetDestinyCharacterProgressionComponentDefined getCharacterProgressionResponse() {
        return m_characterProgressionResponse;
    }

    public BnetDestinySocialCommendationsComponent getProfileSocialCommendationsResponse() {
        return m_profileSocialCommendationResponse;
    }

    public Records.RecordsData getTriumphsRecordsResponse() {
        return m_triumphsRecordsResponse;
    }

    public ZipData3 getRecordsData() {
        return recordsData;
    }

    public List<BnetDestinyHistoricalStatsPeriodGroupDefined> getHistory() {
        return m_statsPage;
    }

    /**
     * The page is a raw List, stored by reference with no element type check; getHistory returns
     * it typed as a list of historical stats groups.
     */
    public void updateHistory(List page) {
        m_statsPage = page;
    }

}
