/*
 * Enumerates named features and services the app can depend on. Each carries the string key used
 * to identify it, an optional explanation string resource and an optional set of parent
 * dependencies. The static block runs after every constant exists, so it can refer to any of them
 * when linking parents. Only D2EquipItem and D2TransferItem get parents here; every other constant
 * returns null from getParentDependencies().
 */
package com.valdelor.core.dependency;

import com.valdelor.core.R;

import java.util.Arrays;
import java.util.EnumSet;

public enum ExternalDependency {
    GlobalMasterControl("GlobalMasterControl"),
    Trending("Trending"),

    Destiny2("Destiny2"),
    D2Profiles("D2Profiles"),
    D2ReferAFriend("D2ReferAFriend"),
    D2Milestones("D2Milestones"),
    D2Characters("D2Characters"),
    D2Items("D2Items"),
    D2ReadActions("D2ReadActions"),
    D2EquipItem("D2EquipItem"),
    D2TransferItem("D2TransferItem"),
    D2SetItemLockState("D2SetItemLockState"),
    D2WriteActions("D2WriteActions"),
    D2DrivenLiveTiles("D2DrivenLiveTiles"),
    D2InsertPlugs("D2InsertPlugs"),
    D2Vendors("D2Vendors"),
    D2BuyItem("D2BuyItem"),
    D2Refund("D2Refund"),
    D2SetQuestTrackedState("D2SetQuestTrackedState"),
    D2EntitySearch("D2EntitySearch"),

    FriendsFacebook("FriendsFacebook"),
    FriendsPSN("FriendsPSN"),
    FriendsXboxLive("FriendsXboxLive"),
    IosVersion("iosVersion"),
    AndroidVersion("androidVersion", R.string.DISABLED_android_version_explanation),

    ForumsWrite("ForumsWrite"),
    Profiles("Profiles"),
    Grimoire("Grimoire"),
    Activities("Activities"),
    Clans("Clans"),
    DestinyClan("DestinyClans"),
    DestinyClanWrite("DestinyClanWrite"),
    WorldClanProgression("WorldClanProgressions"),
    DestinyClanSearch("DestinyClanSearch"),
    DestinyClanFireteams("ClanFireteams"),
    FireteamFinder("FireteamFinder"),
    ExactMatchClanSearchOnly("ExactMatchClanSearchOnly"),
    RecommendedClanSearch("RecommendedClanSearch"),
    MobileGearAndroid("MobileGearAndroid"),
    MobileVersionControl("MobileVersionControl"),
    StaticHostEnabled("StaticHostEnabled"),
    ForceHTTPS("ForceHttps"),
    Groups("Groups"),
    Messages("Messages"),
    Authentication("Authentication"),
    Pagination("Pagination"),
    TorrinoTokens("TorrinoTokens"),
    Forums("Forums"),
    CommunityHub("CommunityHub"),
    CommunityContentSubmissions("CommunityContentSubmissions"),
    Content("Content"),
    RecruitmentThreads("RecruitmentThreads"),
    AccountCreation("AccountCreation"),
    Ignores("Ignores"),
    Notifications("Notifications"),
    PSNLiveTile("PSNLiveTile"),
    Twitch("Twitch"),
    CommunityStreaming("CommunityStreaming"),
    D2Year1Triumphs("D2Year1Triumphs"),
    // Generic behaviors and traits
    SignedIn("Signed In"),
    ProfileRecentGames("ProfileRecentGames"),
    DatabasesReady("DatabasesReady");

    /**
     * The lookup string for this dependency. It mostly repeats the constant name, but not always:
     * DestinyClan has "DestinyClans", ForceHTTPS has "ForceHttps" and SignedIn has "Signed In".
     * Compare against getKey() rather than name().
     */
    private final String m_key;

    /**
     * A string resource id, where 0 means no explanation; the one-argument constructor passes 0.
     * Only AndroidVersion sets one.
     */
    private int m_explanation = 0;

    ExternalDependency(String key) {
        this(key, 0);
    }

    /**
     * Stays null until registerParentDependencies runs for this constant.
     */
    private EnumSet m_parentDependencies;

    ExternalDependency( String key, int explanation )
    {
        m_key = key;
        m_explanation = explanation;
    }

    public String getKey() {
        return m_key;
    }

    public int getExplanation() {
        return m_explanation;
    }

    public void registerParentDependencies(ExternalDependency[] parents) {
        // Copies the array into a new set, so duplicates collapse and later changes to the array
        // do not affect it. EnumSet.copyOf throws IllegalArgumentException on an empty collection,
        // so at least one parent is required.
        m_parentDependencies = EnumSet.copyOf(Arrays.asList(parents));
    }

    public EnumSet getParentDependencies() { return m_parentDependencies; }

    static {
        D2EquipItem.registerParentDependencies(new ExternalDependency[] {
                GlobalMasterControl,
                Authentication,
                D2WriteActions
        });

        D2TransferItem.registerParentDependencies(new ExternalDependency[] {
                GlobalMasterControl,
                Authentication,
                D2WriteActions
        });
     }
}
