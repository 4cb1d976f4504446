package com.valdelor.bungiemobile.experiences.group;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.utilities.observable.ITorrinoObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the options menu of the group details screen (join, leave, set as clan).
 */
public class GroupDetailsMenuHandler implements ITorrinoObserver<BnetTorrinoAccount> {

    /**
     * The set-as-clan callback gets the platform that the tapped item was created for.
     */
    public interface Listener {
        void menuRequestJoin(String groupId);
        void menuRequestLeave(String groupId);
        void menuRequestSetAsClan(String groupId, BnetTorrinoMembershipType membership);
    }

    // PRIVATE VARIABLES
    private static final String TAG = GroupDetailsMenuHandler.class.getSimpleName();

    // The menu items we need to make changes to
    private MenuItem m_leaveMenuItem;
    private MenuItem m_joinMenuItem;
    /**
     * Keyed by platform and filled only in setupMenuOptions. The items are created hidden;
     * updateMenuOptions decides which ones to show.
     */
    private final Map<BnetTorrinoMembershipType, MenuItem> m_setAsClanMenuItem = new HashMap<>(3);
    private final Map<BnetTorrinoMembershipType, MenuItem> m_leaveClanMenuItem = new HashMap<>(3);

    // The group response we use for determining menu options
    private BnetGroupResponse m_groupResponse;
    private BnetCurrentGroupMemberDetail m_groupMemberDetail;
    private BnetTorrinoAccount m_torrinoAccount;

    private final Context m_context;

    // Listener who we need to notify of what the user wants to do
    private Listener m_listener;

    // PUBLIC METHODS
    public GroupDetailsMenuHandler(Context context) {
        m_context = context;
        // The account arrives through notify. Until it does, hasDestinyAccountForPlatform returns
        // false, so every set-as-clan item stays hidden.
        BnetApp.loginSession().destinyComponent.torrinoAccountObservable.addObserver(this);
    }

    // PRIVATE STATIC METHODS
    private static BnetCurrentGroupMemberDetail getGroupMemberDetail(BnetGroupResponse groupResponse) {
        // Any missing link in the chain gives null. That hides join, leave and set-as-clan.
        boolean valid = groupResponse != null && groupResponse.currentUserStatus != null && groupResponse.currentUserStatus.membershipStatus != null;
        return (valid) ? groupResponse.currentUserStatus.membershipStatus.Response : null;
    }

    // PUBLIC VIRTUAL METHODS
    public void setListener(Listener listener) {
        m_listener = listener;
    }
    /**
     * The response and its member detail are replaced together, so a non-null detail always comes
     * with a non-null response. A null menu stores the data but leaves visibility unchanged.
     */
    public void update(BnetGroupResponse groupResponse, Menu menu) {
        m_groupResponse = groupResponse;
        m_groupMemberDetail = getGroupMemberDetail(m_groupResponse);
        updateMenuOptions(menu);
    }

    public int getMenuResource() {
        return R.menu.group_details;
    }

    /**
     * Creates our custom options (such as Set as Clan for each platform)
     * @param menu The menu we can alter and will be shown
     */
    public void setupMenuOptions(Menu menu) {
        if (menu == null) return;

        // If we have a bnet group response, we can make some decisions
        if (m_groupResponse != null && m_groupResponse.clanMembershipTypes != null) {

            // Add a hidden "set as clan" item for every platform
            for (BnetTorrinoMembershipType membershipType : BnetTorrinoMembershipType.values()) {
                // Ranks by enum value. None, TorrinoNext and anything above it get no item of their
                // own.
                int id = membershipType.getValue();

                // Valid menu items
                if (id > BnetTorrinoMembershipType.None.getValue() && id < BnetTorrinoMembershipType.TorrinoNext.getValue()) {
                    String platformText = getClanPlatformDisplayName(membershipType);
                    String title = m_context.getString(R.string.menu_item_set_as_clan, platformText);
                    // Added without an id, so the item's id is Menu.NONE. That is why
                    // onOptionsItemSelected matches these items by reference.
                    MenuItem item = menu.add(title);
                    item.setVisible(false);
                    m_setAsClanMenuItem.put(membershipType, item);
                }
                // "All" adds items for both PSN and Xbox
                else if (id == BnetTorrinoMembershipType.All.getValue()) {
                    // PSN
                    String platformText = getClanPlatformDisplayName(BnetTorrinoMembershipType.TigerPsn);
                    String title = m_context.getString(R.string.menu_item_set_as_clan, platformText);
                    MenuItem item = menu.add(title);
                    item.setVisible(false);
                    m_setAsClanMenuItem.put(BnetTorrinoMembershipType.TigerPsn, item);

                    // XBox
                    platformText = getClanPlatformDisplayName(BnetTorrinoMembershipType.TigerXbox);
                    title = m_context.getString(R.string.menu_item_set_as_clan, platformText);
                    item = menu.add(title);
                    item.setVisible(false);
                    m_setAsClanMenuItem.put(BnetTorrinoMembershipType.TigerXbox, item);
                }
            }
        }

        // These may be null if the inflated menu resource lacks them, so safeSetVisible guards
        // every use.
        m_leaveMenuItem = menu.findItem(R.id.menu_leave);
        m_joinMenuItem = menu.findItem(R.id.menu_join);

        // Update all options when we're created
        updateMenuOptions(menu);
    }

    private String getClanPlatformDisplayName(BnetTorrinoMembershipType membershipType)
    {
        switch(membershipType)
        {
            case TigerPsn:
                return m_context.getString(R.string.group_platform_psn);
            case TigerXbox:
                return m_context.getString(R.string.group_platform_xbox);
            case TigerDemon:
                return m_context.getString(R.string.group_platform_demon);
        }
        // Platforms without a display string get an empty platform name in the title.
        return "";
    }

    /**
     * The menu item that was selected
     * @param item The menu item the user selected
     * @return True if we handled it, otherwise false
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // Join or leave the group if we can
        switch (item.getItemId()) {
            // The click is consumed even when nothing is sent. canJoinGroup guarantees a non-null
            // member detail for the groupId read.
            case R.id.menu_join: {
                if (m_listener != null && canJoinGroup()) {
                    m_listener.menuRequestJoin(m_groupMemberDetail.groupId);
                }
                return true;
            }
            case R.id.menu_leave: {
                // canLeaveGroup also requires a non-null member detail before groupId is read.
                if (m_listener != null && canLeaveGroup()) {
                    m_listener.menuRequestLeave(m_groupMemberDetail.groupId);
                }
                return true;
            }
        }

        // See if it's one of the setAsClan menu items they've clicked
        for (Map.Entry<BnetTorrinoMembershipType, MenuItem> entry : m_setAsClanMenuItem.entrySet()) {
            // Identity comparison, since these items share the default id.
            if (entry.getValue() == item) {
                // These items are only shown while canSetAsClan holds, which needs a non-null
                // member detail.
                m_listener.menuRequestSetAsClan(m_groupMemberDetail.groupId, entry.getKey());
                return true;
            }
        }

        // Not one of our menu items
        return false;
    }

    /**
     * Updates the visibility of the join, leave and set as clan menu items
     * @param menu The menu to take action on
     */
    private void updateMenuOptions(Menu menu) {
        if(menu != null)
        {
            // Join and leave never both show. Leave needs membership or a pending application;
            // join needs neither.
            safeSetVisible(m_leaveMenuItem, canLeaveGroup());
            safeSetVisible(m_joinMenuItem, canJoinGroup());

            for (Map.Entry<BnetTorrinoMembershipType, MenuItem> entry : m_setAsClanMenuItem.entrySet()) {
                if (canSetAsClan(entry.getKey())) {
                    entry.getValue().setVisible(true);
                } else {
                    entry.getValue().setVisible(false);
                }
            }
        }
    }

    /**
     * Sets the visibility of a menu item but first checks to see if it's null, which means
     * the encompassing activity may have more or less options
     */
    private void safeSetVisible(MenuItem menuItem, boolean visible) {
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    /**
     * Determines if the user can set this group as their clan for the platform.
     * This requires being a member of the group, the group having a clan for that platform,
     * the user not already being in a clan, and the user having a Destiny account on that platform.
     * @param platform The platform we're interested in
     * @return True or false
     */
    private boolean canSetAsClan(BnetTorrinoMembershipType platform) {
        // Dereferencing m_groupResponse relies on update setting it together with the member
        // detail.
        return m_groupMemberDetail != null && Boolean.TRUE.equals(m_groupMemberDetail.isMember)
                && hasClanForPlatform(m_groupResponse.clanMembershipTypes, platform)
                && !isMemberOfClanType(m_groupMemberDetail.clanMemberTypes, platform)
                && hasDestinyAccountForPlatform(platform);
    }

    private boolean hasDestinyAccountForPlatform(BnetTorrinoMembershipType platform)
    {
        boolean youHaveAccountOnThatPlatform = false;
        if(m_torrinoAccount != null && m_torrinoAccount.destinyAccounts != null)
        {
            for (BnetDestinyAccountBrief account : m_torrinoAccount.destinyAccounts)
            {
                // Enum constants, so == is a value comparison.
                if(account != null && account.userInfo != null && account.userInfo.membershipType != null 
                        && account.userInfo.membershipType == platform)
                {
                        youHaveAccountOnThatPlatform = true;
                        break;
                }
            }
        }
        return youHaveAccountOnThatPlatform;
    }

    /**
     * Determines whether a user is a member of any clan given the clan
     * membership map they are a part of.
     * @param clanMemberTypes The clan membership types map for the user
     * @param platform The platform in question
     * @return True if they are a member of any clan, or false
     */
    private boolean isMemberOfClanType(Map<BnetTorrinoMembershipType, BnetGroupMemberType> clanMemberTypes, BnetTorrinoMembershipType platform)
    {
        // The platform argument is not consulted. Any clan type in the map counts.
        boolean isMemberOfAnyClan = false;

        if (clanMemberTypes != null) {
            for (BnetGroupMemberType memberType : clanMemberTypes.values())
            {
                // Null, None and Unknown entries do not count as membership.
                if(memberType != null && memberType != BnetGroupMemberType.None && memberType != BnetGroupMemberType.Unknown)
                {
                    isMemberOfAnyClan = true;
                }
                else
                {
                    isMemberOfAnyClan = false;
                }

                // It only takes one ...
                if(isMemberOfAnyClan)
                {
                    break;
                }
            }
        }

        return isMemberOfAnyClan;
    }

    /**
     * Determines if the clan membership types contains this specific platform type. If it contains BnetTorrinoMembershipType.All
     *  then it will apply to any membership type.
     * @param clanMembershipTypes The clan membership types
     * @param platform The platform type in question
     * @return True if it has the platform, or false
     */
    private boolean hasClanForPlatform(List<BnetGroupClanPlatform> clanMembershipTypes, BnetTorrinoMembershipType platform) {
        if (platform == null || clanMembershipTypes == null) {
            return false;
        }
        for (BnetGroupClanPlatform platformStatus : clanMembershipTypes) {
            // A clan entry of All matches every platform.
            if (platformStatus.membershipType == platform || platformStatus.membershipType == BnetTorrinoMembershipType.All) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if a user can leave a group
     * @return True if they can, otherwise false
     */
    private boolean canLeaveGroup() {
        // A null isMember means the status is unknown, so leave stays hidden.
        boolean canLeaveGroup = false;

        // Are they a member?
        if(m_groupMemberDetail != null && m_groupMemberDetail.isMember != null) {
            boolean isMember = m_groupMemberDetail.isMember;
            canLeaveGroup = isMember;

            // If they are not a member they may still have a pending application to withdraw
            if(!isMember)
            {
                // Leaving here means withdrawing the pending application.
                boolean hasPendingApplication = m_groupMemberDetail.hasPendingApplication != null && m_groupMemberDetail.hasPendingApplication;
                canLeaveGroup = hasPendingApplication;
            }
        }

        return canLeaveGroup;
    }

    /**
     * Determines if this group can be joined by the user
     * @return True if it can be, or otherwise false
     */
    private boolean canJoinGroup() {
        boolean canJoin = false;
        if (m_groupMemberDetail != null) {

            // Null flags count as false. Unlike canLeaveGroup, an unknown isMember with no pending
            // application still allows joining.
            boolean hasPending = m_groupMemberDetail.hasPendingApplication != null && m_groupMemberDetail.hasPendingApplication;
            boolean isMember = m_groupMemberDetail.isMember != null && m_groupMemberDetail.isMember;

            // If not a member and no pending application, they can join
            if (!isMember && !hasPending) {
                canJoin = true;
            }
        }
        return canJoin;
    }

    @Override
    public void notify(BnetTorrinoAccount data) {
        // Only stores the account and does not refresh the menu. Set-as-clan visibility changes on
        // the next update or setupMenuOptions.
        m_torrinoAccount = data;
    }
}
