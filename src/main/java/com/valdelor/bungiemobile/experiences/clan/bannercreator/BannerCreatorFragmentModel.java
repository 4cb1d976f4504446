package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import com.valdelor.bungiemobile.experiences.clan.BaseClanModel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

/**
 * State of the banner creator: the banner being edited (taken from the loaded clan, then changed by
 * the pickers and lists) and whether the last save went through.
 */
public class BannerCreatorFragmentModel extends BaseClanModel {

    private BnetClanBanner m_bannerData = new BnetClanBanner(null, null, null, null, null, null, null);

    /**
     * Null until a save answers; true once the server took the banner.
     */
    public Boolean m_saveSuccessfull;

    public BnetClanBanner getBannerData() {
        return m_bannerData;
    }

    public void setBannerData(BnetClanBanner bannerData) {
        m_bannerData = bannerData;
    }

    @Override
    public void setGroupResponse(BnetGroupResponse groupResponse) {
        super.setGroupResponse(groupResponse);
        // The clan's own banner is the one edited.
        if (groupResponse != null && groupResponse.getDetail() != null && groupResponse.getDetail().getClanInfo() != null
                && groupResponse.getDetail().getClanInfo().getClanBannerData() != null) {
            m_bannerData = groupResponse.getDetail().getClanInfo().getClanBannerData();
        }
    }

    public void updateEditClanBanner(Integer result) {
        m_saveSuccessfull = Boolean.TRUE;
    }
}
