/*
 * Enumerates named external dependencies, each with a string key that can differ from the constant
 * name. A static block, which runs after every constant exists, gives DestinyEquipItem and
 * DestinyTransferItem a set of parent dependencies. Every other constant keeps a null parent set.
 */
package com.valdelor.bungiemobile.dependency;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * This enum represents the fine-grained external dependencies on BNet Mobile. Add an enum here for fine-grained
 * control of our dependencies on external events, like data load.
 */
public enum ExternalDependency {
    GlobalMasterControl("GlobalMasterControl"),
    DestinyVendors("DestinyVendors"),
    DestinyAdvisors("DestinyAdvisors"),
    DestinyTalentNodes("DestinyTalentNodes"),
    DestinyWriteActions("DestinyWriteActions"),
    DestinyCharacters("DestinyCharacters"),
    DestinyHistoricalStats("DestinyHistoricalStats"),
    Destiny("Destiny"),
    DestinyClans("DestinyClans"),
    DestinyTriumphs("DestinyTriumphs"),
    DestinyAccounts("DestinyAccounts"),
    DestinyReadActions("DestinyReadActions"),
    DestinyItems("DestinyItems"),
    DestinyEquipItem("DestinyEquipItem"),
    DestinyTransferItem("DestinyTransferItem"),
    FriendsFacebook("FriendsFacebook"),
    FriendsPSN("FriendsPSN"),
    FriendsXboxLive("FriendsXboxLive"),
    /**
     * Here the key starts with a lowercase letter, unlike the constant, so lookups by key must use
     * the exact string.
     */
    IosVersion("iosVersion"),
    AndroidVersion("androidVersion"),
    ForumsWrite("ForumsWrite"),
    Profiles("Profiles"),
    Grimoire("Grimoire"),
    Activities("Activities"),
    Clans("Clans"),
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
    /**
     * This key contains a space, so it is not the same as the constant name.
     */
    SignedIn("Signed In"),
    DatabasesReady("DatabasesReady");

    static {
        // Parents are registered here rather than in the constructor because a constructor cannot
        // refer to constants declared after the one being built.
        DestinyEquipItem.registerParentDependencies(new ExternalDependency[] {
                GlobalMasterControl,
                Authentication,
                DestinyWriteActions
        });
        DestinyTransferItem.registerParentDependencies(new ExternalDependency[] {
                GlobalMasterControl,
                Authentication,
                DestinyWriteActions
        });
    }

    private String m_key;
    /**
     * Stays null unless registerParentDependencies is called.
     */
    private EnumSet<ExternalDependency> m_parentDependencies;

    ExternalDependency(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }


    /**
     * EnumSet.copyOf throws on an empty array, drops duplicates, and replaces any set registered
     * before.
     */
    public void registerParentDependencies(ExternalDependency[] parentDependencies) {
        List<ExternalDependency> requiredDependenciesList = Arrays.asList(parentDependencies);
        m_parentDependencies = EnumSet.copyOf(requiredDependenciesList);
    }

    /**
     * Returns the stored set itself, so changes made by a caller alter the enum's state; it
     * returns null for constants with no parents.
     */
    public EnumSet<ExternalDependency> getParentDependencies() {
        return m_parentDependencies;
    }
}
