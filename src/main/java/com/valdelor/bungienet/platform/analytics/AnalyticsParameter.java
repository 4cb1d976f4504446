/*
 * Keys for values attached to analytics events; each constant keeps the snake_case string returned
 * by getParameterName, and that string, not the constant name, is the key exposed.
 */
package com.valdelor.bungienet.platform.analytics;

public enum AnalyticsParameter {
    Tags("tags"),
    ForumCategory("forum_category"),
    ForumSubcategory("forum_subcategory"),
    ForumPostType("forum_post_type"),
    MessageType("message_type"),

    ActivityModeType("activity_mode_type"),

    FireteamPlatform("fireteam_platform"),
    FireteamActivityType("fireteam_activity_type"),

    ReportReason("report_reason"),
    ReportReasonDetail("report_reason_detail"),
    MembershipType("membership_type"),

    DestinyClassType("destiny_class_type"),

    DestinyItemHash("destiny_item_hash"),
    DestinyVendorHash("destiny_vendor_hash"),
    BucketHash("bucket_hash"),
    SocketIndex("socket_index"),
    PlugItemHash("plug_item_hash"),

    SortMode("sort_mode"),
    SearchTerm("search_term"),

    Method("method"),
    Count("count"),
    ContentId("content_id"),
    TableName("table_name"),
    Hash("hash"),
    SeasonNumber("season_number"),
    ScreenName("screen_name"),
    RecordHash("record_hash"),
    TimeMillis("time_millis"),
    DatabaseName("database_name"),

    // Standard parameter names.
    Exception("exception"),
    /**
     * Error and Exception above share their simple names with java.lang types, but as enum
     * constants they are fields, so in type positions those names still resolve to the java.lang
     * classes.
     */
    Error("error"),
    PlatformErrorCode("platform_error_code"),
    PushNotificationType("push_notification_type");

    private final String parameterName;

    /**
     * Runs once per constant at class initialization and stores the string exactly as given.
     */
    private AnalyticsParameter(String parameterName) {
        this.parameterName = parameterName;
    }

    public final String getParameterName() {
        return parameterName;
    }
}
