/*
 * Turns a raw clan group into the data for a medium two-line list item. The title is the clan
 * name, the subtitle the callsign, the icon the banner and the flair the member count. newInstance
 * builds a Data snapshot from the group and passes it to the private constructor. The getters and
 * slot factories cast the stored data back to Data.
 */
package com.valdelor.bungiemobile.experiences.clans.viewmodel;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanViewModel extends UiTwoLineItem.ViewModel {

    public static class Data{
        public final String title;
        public final String subtitle;

        final BnetClanBanner clanBannerData;
        final int memberCount;

        public String groupId;

        /**
         * rawGroup must not be null, because getName is called on it straight away.
         */
        public Data(BnetGroupV2 rawGroup){
            title = rawGroup.getName();

            String clanCallsign = null;
            BnetClanBanner clanBannerData = null;

            // Without clan info, both the subtitle and the banner stay null.
            if (rawGroup.getClanInfo() != null){
                clanCallsign = rawGroup.getClanInfo().getClanCallsign();
                clanBannerData = rawGroup.getClanInfo().getClanBannerData();
            }

            subtitle = clanCallsign;

            this.clanBannerData = clanBannerData;
            // A missing count becomes 0, so the flair always has a number to show.
            this.memberCount = rawGroup.getMemberCount() == null ? 0 : rawGroup.getMemberCount().intValue();
            this.groupId = rawGroup.getGroupId();
        }
    }

    private final ImageRequester m_imageRequester;

    public static ClanViewModel newInstance(BnetGroupV2 rawGroup, ImageRequester imageRequester){
        Data data = new Data(rawGroup);

        return new ClanViewModel(data, imageRequester);
    }

    // GETTERS

    @Override
    public String getTitle() {
        return ((Data)m_data).title;
    }

    @Override
    public String getSubtitle() {
        return ((Data)m_data).subtitle;
    }

    @Override
    public IconCoin createIconSlot() {
        BnetClanBanner clanBannerData = ((Data)m_data).clanBannerData;
        return new ClanBannerCoin(clanBannerData, m_imageRequester);
    }

    @Override
    public FlairCoin createFlairSlot() {
        // The count is shown as plain text; 42 members, for example, gives "42".
        return new FlairTextCoin(String.valueOf(((Data)m_data).memberCount));
    }

    @Override
    public ItemSize getSize() {
        return ItemSize.Medium;
    }

    // LIFECYCLE

    private ClanViewModel(Data data, ImageRequester imageRequester){
        // The slot classes named here are the types that createIconSlot and createFlairSlot
        // return.
        super(data,
                ClanBannerCoin.class,
                FlairTextCoin.class
        );

        m_imageRequester = imageRequester;
    }
}
