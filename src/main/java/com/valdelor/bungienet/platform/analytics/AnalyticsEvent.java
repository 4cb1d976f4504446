/*
 * Ties each event constant to the snake_case string that getEventName returns; that string, not
 * the constant name, is the value this enum exposes. The constants are grouped by app area.
 */
package com.valdelor.bungienet.platform.analytics;

/** Names of analytics events logged by the app. */
public enum AnalyticsEvent {
    /**
     * Each constant passes its string to the private constructor, which stores it in eventName;
     * renaming a constant leaves that string unchanged, while editing the string changes what
     * getEventName returns.
     */
    Login("login"),
    Search("search"),
    /**
     * The string drops the constant's second word: ShareContent yields share, so searching for
     * share_content finds nothing.
     */
    ShareContent("share"),
    JoinGroup("join_group"),

    // Authentication
    SignInSuccess("sign_in_success"),
    SignInAttempt("sign_in_attempt"),
    /**
     * Spelled cancelled with two l's here, while VendorItemPurchaseCanceled below uses one; each
     * string copies its own constant's spelling, so new events have to match the existing strings
     * exactly.
     */
    SignInCancelled("sign_in_cancelled"),
    SignInError("sign_in_error"),
    SignOut("sign_out"),

    // Profile
    EditUserProfile("edit_user_profile"),
    MuteUser("mute_user"),
    UnmuteUser("unmute_user"),

    // User Triggered Outbound Navigation
    OpenTorrinoRewards("open_torrino_rewards"),
    /**
     * These strings keep the constant's Open prefix word for word, for example OpenCrossSave
     * yields open_cross_save.
     */
    OpenTorrinoStore("open_torrino_store"),
    OpenReferAFriend("open_refer_a_friend"),
    OpenCodeRedemption("open_code_redemption"),
    OpenEververseHistory("open_eververse_history"),
    OpenCrossSave("open_cross_save"),

    // Content
    ViewNewsContent("view_news_content"),
    ViewHelpContent("view_help_content"),

    // Forum
    ViewCommunityCreation("view_community_creation"),
    ViewForumTopics("view_forum_topics"),
    ViewForumTopic("view_forum_topic"),
    CreateForumTopic("create_forum_topic"),
    CreateForumPost("create_forum_post"),
    EditForumPost("edit_forum_post"),
    UpvoteForumPost("upvote_forum_post"),
    DownvoteForumPost("downvote_forum_post"),

    // Reports
    ReportForumPost("report_forum_post"),
    ReportUserProfile("report_user_profile"),
    /**
     * PGCR is lowercased to pgcr as a single token instead of being split letter by letter.
     */
    ReportPGCRPlayer("report_pgcr_player"),

    // Block List
    BlockUser("block_user"),
    UnblockUser("unblock_user"),
    BlockListView("block_list_view"),

    // Fireteams
    CreateFireteam("create_fireteam"),
    JoinFireteam("join_fireteam"),
    LeaveFireteam("leave_fireteam"),
    CloseFireteam("close_fireteam"),
    SendFireteamInvites("send_fireteam_invites"),
    ReportFireteam("report_fireteam"),
    ShareFireteam("share_fireteam"),
    ViewFireteams("view_fireteams"),

    // Guardian Gamerwall
    ViewDirector("view_director"),
    ViewGuardian("view_guardian"),

    // Private Messages
    SendMessage("send_message"),
    StartNewConversation("start_new_conversation"),
    ViewConversation("view_conversation"),
    /**
     * Each of these report strings is report_ followed by the target in snake_case, as
     * ReportGroupWallPost gives report_group_wall_post.
     */
    ReportMessage("report_message"),
    ReportAll("report_all"),
    ReportGroup("report_group"),
    ReportUser("report_user"),
    ReportTag("report_tag"),
    ReportGroupProfile("report_group_profile"),
    ReportUserPrivateMessage("report_user_private_message"),
    ReportGroupWallPost("report_group_wall_post"),

    ReportUnknown("report_unknown"),

    // Stats
    SelectDestinyAccount("select_destiny_account"),
    SelectDestinyCharacter("select_destiny_character"),

    // Clans
    SendClanInvite("send_clan_invite"),
    EditClan("edit_clan"),
    EditClanBanner("edit_clan_banner"),

    PromoteClanMember("promote_clan_member"),
    DemoteClanMember("demote_clan_member"),
    KickClanMember("kick_clan_member"),
    BanClanMember("ban_clan_member"),
    UnbanClanMember("unban_clan_member"),

    AcceptClanMember("accept_clan_member"),
    RejectClanMember("reject_clan_member"),

    ViewClan("view_clan"),

    // Game History
    SelectGameHistoryMode("select_game_history_mode"),

    // Misc
    SetFriendStatus("set_friend_status"),

    /**
     * Each of these three copies its constant name word for word into snake_case.
     */
    DeleteAppCache("delete_app_cache"),
    ResetAppSettings("reset_app_settings"),
    DeleteContentDatabase("delete_content_database"),

    PromptAppRating("prompt_app_rating"),

    // Gear
    OpenGearCharacter("open_gear_character"),
    OpenGearPostmaster("open_gear_postmaster"),
    OpenGearVault("open_gear_vault"),
    SortGearItems("sort_gear_items"),

    // Triumphs
    SortTriumphs("sort_triumphs"),

    SortForumTopics("sort_forum_topics"),

    // Push Notifications
    BroadcastNotificationRequestSuccess("broadcast_notification_request_success"),
    /**
     * Success and failure are two separate events rather than one event with an outcome parameter;
     * the same split is used for socket plugs, OAuth refreshes, season rewards and vendor
     * purchases.
     */
    BroadcastNotificationRequestFailure("broadcast_notification_request_failure"),
    BroadcastNotificationScheduled("broadcast_notification_scheduled"),
    BroadcastNotificationOpened("broadcast_notification_opened"),

    // Item Actions
    EquipDestinyItem("equip_destiny_item"),
    TransferDestinyItem("transfer_destiny_item"),
    PullDestinyItem("pull_destiny_item"),
    LockDestinyItem("lock_destiny_item"),
    UnlockDestinyItem("unlock_destiny_item"),
    /**
     * The string uses a different verb than the constant: RetrieveFromPostmaster yields
     * pull_postmaster_item, in line with PullDestinyItem above.
     */
    RetrieveFromPostmaster("pull_postmaster_item"),
    ApplySocketPlugSuccess("apply_socket_plug_success"),
    ApplySocketPlugFailure("apply_socket_plug_failure"),

    // OAuth Record Keeping
    OAuthAccessTokenRefreshSuccess("oauth_access_token_refresh_success"),
    OAuthAccessTokenRefreshFailure("oauth_access_token_refresh_failure"),
    OAuthAccessTokenRefreshInvalid("oauth_access_token_refresh_invalid"),

    // Database Issues
    DatabaseQueryResultMissing("database_query_result_missing"),

    // Season Rewards
    ClaimSeasonRewardAttempt("claim_season_reward_attempt"),
    ClaimSeasonRewardSuccess("claim_season_reward_success"),
    ClaimSeasonRewardFailure("claim_season_reward_failure"),
    /**
     * The Seasonal constants log season_upsell_ strings, so Seasonal in the name becomes season in
     * the logged value.
     */
    SeasonalUpsellImpression("season_upsell_impression"),
    SeasonalUpsellDismiss("season_upsell_dismiss"),
    SeasonalUpsellOpen("season_upsell_open"),

    // Event Cards Dashboard Tile
    EventCardImpression("event_card_impression"),
    EventCardOpen("event_card_open"),
    EventCardSealOpen("event_card_seal_open"),
    EventCardHelpOpen("event_card_help_open"),
    EventCardLinkOpen("event_card_link_open"),
    EventCardOpenRewardShop("event_card_open_reward_shop"),
    EventCardOpenEventSeal("event_card_open_event_seal"),
    EventCardOpenRankRewards("event_card_open_rank_rewards"),
    EventCardOpenChallenges("event_card_open_challenges"),

    // Lore Book
    LoreListViewed("lore_list_viewed"),
    LoreBookEntered("lore_book_entered"),
    LoreBookExited("lore_book_exited"),

    // Craftables
    CraftablesMenuSelected("craftables_menu_selected"),
    CraftablesCategorySelected("craftables_category_selected"),
    CraftableItemSelected("craftable_item_selected"),
    CraftableItemSocketSelected("craftable_item_socket_selected"),

    // Content Comparison
    DatabaseDownloadFailed("database_download_failed"),

    // Update Prompt
    AppUpdatePromptImpression("app_update_prompt_impression"),
    AppUpdatePromptIgnored("app_update_prompt_ignored"),
    AppUpdatePromptAccepted("app_update_prompt_accepted"),
    AppUpdateDownloadComplete("app_update_download_complete"),

    // Friends
    FriendsSendRequest("friends_send_request"),
    /**
     * Accept, decline and rescind drop the word request from their strings, as
     * FriendsAcceptRequest yields friends_accept, while FriendsSendRequest keeps it.
     */
    FriendsAcceptRequest("friends_accept"),
    FriendsDeclineRequest("friends_decline"),
    FriendsRescindRequest("friends_rescind"),
    FriendsRemove("friends_remove"),
    FriendsSearch("friends_search"),
    FriendsViewRoster("friends_view_roster"),
    FriendsViewProfile("friends_view_profile"),
    FriendsImport("friends_import"),
    FriendsGameInvite("friends_game_invite"),

    // Change name
    TorrinoNameChangeNotAvailable("torrino_name_change_not_available"),
    TorrinoNameChangeSuccess("torrino_name_change_success"),
    TorrinoNameChangeFailure("torrino_name_change_failure"),
    TorrinoNameValidationSuccess("torrino_name_validation_success"),
    TorrinoNameValidationFailure("torrino_name_validation_failure"),

    // Vendor purchase Events
    VendorItemPurchaseView("vendor_item_purchase_view"),
    VendorItemPurchaseAttempt("vendor_item_purchase_attempt"),
    VendorItemPurchaseSuccess("vendor_item_purchase_success"),
    VendorItemPurchaseFailure("vendor_item_purchase_failure"),
    VendorItemPurchaseCanceled("vendor_item_purchase_canceled"),

    // FCM Push Notifications
    PushNotificationReceived("push_notification_received"),

    // Loadouts
    LoadoutsOpen("loadouts_open"),
    LoadoutDetailsView("loadout_details_view"),
    LoadoutSaveNew("loadout_save_new"),
    LoadoutEquip("loadout_equip"),
    LoadoutOverwrite("loadout_overwrite"),
    LoadoutClear("loadout_clear"),
    LoadoutIdentifiersView("loadout_identifiers_view"),
    LoadoutIdentifiersUpdate("loadout_identifiers_update"),

    // Fireteam finder
    FTFImpression("ftf_impression"),
    /**
     * Every fireteam finder string starts with ftf_, the constant's FTF prefix lowercased, with
     * the rest of the name in snake_case, as FTFBrowseFilterSelect gives ftf_browse_filter_select.
     */
    FTFBrowseOpen("ftf_browse_open"),
    FTFBrowseActivitySelect("ftf_browse_activity_select"),
    FTFBrowseFiltersOpen("ftf_browse_filters_open"),
    FTFBrowseFilterSelect("ftf_browse_filter_select"),
    FTFListingOpen("ftf_listing_open"),
    FTFListingApply("ftf_listing_apply"),
    FTFCancelApplication("ftf_cancel_application"),
    FTFViewMemberProfile("ftf_view_member_profile"),
    FTFViewApplicantProfile("ftf_view_applicant_profile"),
    FTFLeaveLobby("ftf_leave_lobby"),
    FTFCreateOpen("ftf_create_open"),
    FTFCreateOpenFromBrowse("ftf_create_open_from_browse"),
    FTFCreateActivitySelect("ftf_create_activity_select"),
    FTFCreateLabelSelect("ftf_create_label_select"),
    FTFCreateTagSelect("ftf_create_tag_select"),
    FTFCreateOptionSelect("ftf_create_option_select"),
    FTFHostLobbyActive("ftf_host_lobby_active"),
    FTFHostLobbyScheduled("ftf_host_lobby_scheduled"),
    FTFListingApplicationAccept("ftf_listing_application_accept"),
    FTFListingApplicationReject("ftf_listing_application_reject"),
    FTFLobbyMemberKick("ftf_lobby_member_kick"),
    FTFLobbyMemberSessionInvite("ftf_lobby_member_session_invite"),
    FTFLobbyActivate("ftf_lobby_activate"),
    FTFOldExperienceOpen("ftf_old_experience_open"),
    FTFNoAccessHelp("ftf_no_access_help"),
    FTFRelist("ftf_relist"),

    // Database downloads
    DBDownloadFailedWorld("db_download_failed_world"),
    DBDownloadFailedAsset("db_download_failed_asset"),
    /**
     * ClanBanner becomes clanbanner with no underscore, unlike the other camel-case words, which
     * are split.
     */
    DBDownloadFailedClanBanner("db_download_failed_clanbanner"),
    DBDownloadProcessing("db_download_processing"),
    DBDownloadProcessingDelay("db_download_processing_delay"),
    /**
     * GEAR is lowercased to gear and the word Change is dropped: GEARPullChangeWeaponFilter yields
     * gear_pull_weapon_filter.
     */
    GEARPullChangeWeaponFilter("gear_pull_weapon_filter"),
    GEARPullChangeArmorSort("gear_pull_armor_sort"),

    EmailVerificationRequested("email_verification_requested"),
    /**
     * The word order differs from the constant: ClanFireteamKickMember yields
     * kick_fireteam_member, with no clan in the string.
     */
    ClanFireteamKickMember("kick_fireteam_member"),
    OpenSilverBalanceHistory("open_silver_balance_history"),
    UpdateUserSetting("update_user_setting"),

    // Shortcuts
    ShortcutFireteam("fireteam_shortcut"),
    /**
     * Shortcut strings put the target first, so ShortcutFriends yields friends_shortcut.
     */
    ShortcutFriends("friends_shortcut"),
    ShortcutBounties("bounties_shortcut"),
    /**
     * The semicolon ends the constant list; a constant added after this one needs a comma here and
     * the semicolon moved to it. ordinal() follows declaration order, so inserting a constant
     * earlier in the list shifts the ordinals of every constant after it.
     */
    ShortcutGuardian("guardian_shortcut");

    private final String eventName;

    /**
     * Called once per constant when the enum class initializes; the string is stored exactly as
     * given.
     */
    private AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the stored string unchanged; the value is fixed per constant for the life of the
     * program.
     */
    public final String getEventName() {
        return eventName;
    }
}
