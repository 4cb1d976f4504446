/*
 * Translates the platform's integer error codes to and from named enum constants, and gives each
 * constant's code back. A constant can be reached three ways: fromInt matches an exact integer,
 * fromString matches an exact constant name, and the nested Deserializer reads an integer from a
 * Jackson parser and hands it to fromInt. getValue and toString return the integer, so a constant
 * found by fromInt can be turned back into the same code. The shared DESERIALIZER instance holds
 * no state. The parser must already sit on a numeric token when the Deserializer is called.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Error codes sent by the platform, each constant tied to a fixed integer. That integer is what
 * travels on the wire, not the declaration position. After the first gap, ordinal() and the code
 * differ: ObsoleteCredentialType has ordinal 53 but code 89. Never store or compare these by
 * ordinal(). When adding a constant, give it its own explicit code; where it is inserted does not
 * decide its value.
 * Each constant stands for one integer error code, and fromInt is the only lookup shown from a raw
 * integer back to a constant. The codes are grouped by hundreds according to the constant name
 * prefixes, and the ranges have holes. Any integer not listed in the switch, including negatives
 * and anything above 2102, resolves to Unknown rather than throwing.
 * Error codes reported by the platform, each carrying an int value. A name string is parsed
 * through fromString, and an integer JSON token through the nested Deserializer.
 */
public enum BnetPlatformErrorCodes {
    /**
     * None is both ordinal 0 and code 0, and the two numbers keep matching up to
     * AuthContextCacheAssertion at 52. A test that only uses codes 0 to 52 therefore cannot tell
     * getValue() and ordinal() apart. Code 0 still has its own constant: fromInt(0) returns None.
     * The Unknown fallback is kept for integers that have no case at all, so a zero code is never
     * confused with an unrecognized one.
     */
    None(0),
    /**
     * Success is code 1, not 0. A response whose code is 0 resolves to None. A test for a
     * successful result therefore has to compare against Success itself, or check getValue() == 1.
     * Comparing the raw code with zero, or the constant with None, picks a different constant.
     * fromString("Success") and fromInt(1) both return this constant.
     */
    Success(1),
    TransportException(2),
    UnhandledException(3),
    NotImplemented(4),
    SystemDisabled(5),
    FailedToLoadAvailableLocalesConfiguration(6),
    ParameterParseFailure(7),
    ParameterInvalidRange(8),
    BadRequest(9),
    AuthenticationInvalid(10),
    DataNotFound(11),
    InsufficientPrivileges(12),
    Duplicate(13),
    UnknownSqlResult(14),
    ValidationError(15),
    ValidationMissingFieldError(16),
    ValidationInvalidInputError(17),
    InvalidParameters(18),
    ParameterNotFound(19),
    UnhandledHttpException(20),
    /**
     * NotFound (21) and DataNotFound (11) are distinct codes. So are the many prefixed not-found
     * constants further down, such as ContentNotFound (103), GroupNotFound (622) and
     * DestinyItemNotFound (1623). fromInt returns exactly one constant per integer. A caller that
     * wants to handle every not-found case alike has to list each constant it cares about, because
     * neither the names nor the numbers group them.
     */
    NotFound(21),
    WebAuthModuleAsyncFailed(22),
    InvalidReturnValue(23),
    UserBanned(24),
    InvalidPostBody(25),
    MissingPostBody(26),
    ExternalServiceTimeout(27),
    ValidationLengthError(28),
    ValidationRangeError(29),
    /**
     * JsonDeserializationError is an error code read like any other through fromInt or fromString;
     * the nested Deserializer never produces it. When that Deserializer cannot read its token, it
     * returns null, not this constant and not Unknown. A local parse failure and a reported
     * deserialization error therefore stay distinguishable to callers.
     */
    JsonDeserializationError(30),
    /**
     * Constants whose names mention throttling are spread across several ranges. They are at 31,
     * 35, 36, 37 and 51 in this first block, at 302 among the Messaging codes, and at 2004, 2012,
     * 2034 and 2037 among the Token and RAF codes. Grouping responses by the hundreds digit will
     * not gather them. Code that has to react to all of them must name each constant explicitly.
     */
    ThrottleLimitExceeded(31),
    ValidationTagError(32),
    ValidationProfanityError(33),
    ValidationUrlFormatError(34),
    ThrottleLimitExceededMinutes(35),
    ThrottleLimitExceededMomentarily(36),
    ThrottleLimitExceededSeconds(37),
    ExternalServiceUnknown(38),
    ValidationWordLengthError(39),
    ValidationInvisibleUnicode(40),
    ValidationBadNames(41),
    ExternalServiceFailed(42),
    ServiceRetired(43),
    UnknownSqlException(44),
    UnsupportedLocale(45),
    InvalidPageNumber(46),
    MaximumPageSizeExceeded(47),
    ServiceUnsupported(48),
    ValidationMaximumUnicodeCombiningCharacters(49),
    ValidationMaximumSequentialCarriageReturns(50),
    PerEndpointRequestThrottleExceeded(51),
    /**
     * Last constant of the first unbroken run: codes 0 through 52 sit at ordinals 0 through 52.
     * The next declaration jumps to 89, so codes 53 to 88 have no constant. fromInt sends each of
     * them, for example 60 or 88, to its default branch and returns Unknown.
     */
    AuthContextCacheAssertion(52),
    /**
     * Codes 89 to 99 follow without a break, so the offset of 36 between code and ordinal holds
     * across this short run. WebAuthRequired, the last of the run, is ordinal 63 with code 99.
     * ContentUnknownSqlResult, right after it, is ordinal 64 with code 100.
     */
    ObsoleteCredentialType(89),
    UnableToUnPairMobileApp(90),
    UnableToPairMobileApp(91),
    CannotUseMobileAuthWithNonMobileProvider(92),
    MissingDeviceCookie(93),
    FacebookTokenExpired(94),
    AuthTicketRequired(95),
    CookieContextRequired(96),
    UnknownAuthenticationError(97),
    TorrinoNetAccountCreationRequired(98),
    WebAuthRequired(99),
    /**
     * The 100 range mostly uses the Content prefix, but three members inside it do not:
     * DeploymentPackageNotEditable (118), DeploymentPackageNotFound (122) and
     * DeploymentPackageFileNotFound (125). Selecting by name prefix and selecting by the range 100
     * to 199 therefore give different sets. Here the ordinal is 64, still 36 below the code.
     */
    ContentUnknownSqlResult(100),
    ContentNeedUniquePath(101),
    ContentSqlException(102),
    ContentNotFound(103),
    /**
     * ContentSuccessWithTagAddFail is code 104 and a different constant from Success. An equality
     * test against Success matches only code 1, so this code never counts as Success in such a
     * comparison, whatever its name contains.
     */
    ContentSuccessWithTagAddFail(104),
    ContentSearchMissingParameters(105),
    ContentInvalidId(106),
    ContentPhysicalFileDeletionError(107),
    ContentPhysicalFileCreationError(108),
    ContentPerforceSubmissionError(109),
    ContentPerforceInitializationError(110),
    ContentDeploymentPackageNotReadyError(111),
    ContentUploadFailed(112),
    ContentTooManyResults(113),
    /**
     * Code 114 has neither a constant nor a case in fromInt, so fromInt(114) returns Unknown. That
     * one-value hole raises the distance between code and ordinal from 36 to 37.
     * ContentTooManyResults, just above, is ordinal 77 with code 113; this constant is ordinal 78
     * with code 115.
     */
    ContentInvalidState(115),
    ContentNavigationParentNotFound(116),
    ContentNavigationParentUpdateError(117),
    DeploymentPackageNotEditable(118),
    ContentValidationError(119),
    ContentPropertiesValidationError(120),
    ContentTypeNotFound(121),
    DeploymentPackageNotFound(122),
    ContentSearchInvalidParameters(123),
    ContentItemPropertyAggregationError(124),
    DeploymentPackageFileNotFound(125),
    ContentPerforceFileHistoryNotFound(126),
    ContentAssetZipCreationFailure(127),
    ContentAssetZipCreationBusy(128),
    ContentProjectNotFound(129),
    ContentFolderNotFound(130),
    ContentPackagesInconsistent(131),
    ContentPackagesInvalidState(132),
    ContentPackagesInconsistentType(133),
    ContentCannotDeletePackage(134),
    ContentLockedForChanges(135),
    ContentFileUploadFailed(136),
    ContentNotReviewed(137),
    ContentPermissionDenied(138),
    ContentInvalidExternalUrl(139),
    ContentExternalFileCannotBeImportedLocally(140),
    ContentTagSaveFailure(141),
    ContentPerforceUnmatchedFileError(142),
    ContentPerforceChangelistResultNotFound(143),
    ContentPerforceChangelistFileItemsNotFound(144),
    ContentPerforceInvalidRevisionError(145),
    ContentUnloadedSaveResult(146),
    ContentPropertyInvalidNumber(147),
    ContentPropertyInvalidUrl(148),
    ContentPropertyInvalidDate(149),
    ContentPropertyInvalidSet(150),
    ContentPropertyCannotDeserialize(151),
    ContentRegexValidationFailOnProperty(152),
    ContentMaxLengthFailOnProperty(153),
    ContentPropertyUnexpectedDeserializationError(154),
    ContentPropertyRequired(155),
    ContentCannotCreateFile(156),
    ContentInvalidMigrationFile(157),
    ContentMigrationAlteringProcessedItem(158),
    ContentPropertyDefinitionNotFound(159),
    ContentReviewDataChanged(160),
    ContentRollbackRevisionNotInPackage(161),
    ContentItemNotBasedOnLatestRevision(162),
    ContentUnauthorized(163),
    ContentCannotCreateDeploymentPackage(164),
    ContentUserNotFound(165),
    ContentLocalePermissionDenied(166),
    ContentInvalidLinkToInternalEnvironment(167),
    ContentInvalidBlacklistedContent(168),
    ContentMacroMalformedNoContentId(169),
    ContentMacroMalformedNoTemplateType(170),
    ContentIllegalBNetMembershipId(171),
    ContentLocaleDidNotMatchExpected(172),
    /**
     * Highest code in the 100 range. Codes 174 to 199 have no constant and reach Unknown through
     * fromInt's default. This constant is ordinal 136, 37 below its code, and the next declaration
     * jumps straight to 200.
     */
    ContentBabelCallFailed(173),
    /**
     * The User block starts exactly at 200 and runs with no holes to 227. That is 28 constants at
     * ordinals 137 through 164, so inside the block the code equals the ordinal plus 63. The 200
     * range ends at 227, and any code from 228 to 299 resolves to Unknown.
     */
    UserNonUniqueName(200),
    UserManualLinkingStepRequired(201),
    UserCreateUnknownSqlResult(202),
    UserCreateUnknownSqlException(203),
    UserMalformedMembershipId(204),
    UserCannotFindRequestedUser(205),
    UserCannotLoadAccountCredentialLinkInfo(206),
    UserInvalidMobileAppType(207),
    UserMissingMobilePairingInfo(208),
    UserCannotGenerateMobileKeyWhileUsingMobileCredential(209),
    UserGenerateMobileKeyExistingSlotCollision(210),
    UserDisplayNameMissingOrInvalid(211),
    UserCannotLoadAccountProfileData(212),
    UserCannotSaveUserProfileData(213),
    UserEmailMissingOrInvalid(214),
    UserTermsOfUseRequired(215),
    UserCannotCreateNewAccountWhileLoggedIn(216),
    UserCannotResolveCentralAccount(217),
    UserInvalidAvatar(218),
    UserMissingCreatedUserResult(219),
    UserCannotChangeUniqueNameYet(220),
    UserCannotChangeDisplayNameYet(221),
    UserCannotChangeEmail(222),
    UserUniqueNameMustStartWithLetter(223),
    UserNoLinkedAccountsSupportFriendListings(224),
    UserAcknowledgmentTableFull(225),
    UserCreationDestinyMembershipRequired(226),
    UserFriendsTokenNeedsRefresh(227),
    /**
     * Messaging codes run from 300 to 311 with no gap, at ordinals 165 to 176, so the code is the
     * ordinal plus 135 throughout. After 311 the next declared code is 400, which leaves 312 to
     * 399 without a constant.
     */
    MessagingUnknownError(300),
    MessagingSelfError(301),
    MessagingSendThrottle(302),
    MessagingNoBody(303),
    MessagingTooManyUsers(304),
    MessagingCanNotLeaveConversation(305),
    MessagingUnableToSend(306),
    MessagingDeletedUserForbidden(307),
    MessagingCannotDeleteExternalConversation(308),
    MessagingGroupChatDisabled(309),
    MessagingMustIncludeSelfInPrivateMessage(310),
    MessagingSenderIsBanned(311),
    /**
     * The only constant declared in the 400 range; fromInt returns it for exactly 400, and every
     * other value from 312 to 499 falls to Unknown. Its ordinal is 177, so by this point ordinals
     * trail codes by 223 positions.
     */
    AddSurveyAnswersUnknownSqlException(400),
    /**
     * Forum codes start at 500, at ordinal 178, and continue without a break to 544, then resume
     * at 555. Every constant declared from here down to code 583 carries the Forum prefix. For
     * this block, then, the name prefix and the numeric range select the same constants, unlike
     * the 100 and 600 ranges.
     */
    ForumBodyCannotBeEmpty(500),
    ForumSubjectCannotBeEmptyOnTopicPost(501),
    ForumCannotLocateParentPost(502),
    ForumThreadLockedForReplies(503),
    ForumUnknownSqlResultDuringCreatePost(504),
    ForumUnknownTagCreationError(505),
    ForumUnknownSqlResultDuringTagItem(506),
    ForumUnknownExceptionCreatePost(507),
    ForumQuestionMustBeTopicPost(508),
    ForumExceptionDuringTagSearch(509),
    ForumExceptionDuringTopicRetrieval(510),
    ForumAliasedTagError(511),
    ForumCannotLocateThread(512),
    ForumUnknownExceptionEditPost(513),
    ForumCannotLocatePost(514),
    ForumUnknownExceptionGetOrCreateTags(515),
    ForumEditPermissionDenied(516),
    ForumUnknownSqlResultDuringTagIdRetrieval(517),
    ForumCannotGetRating(518),
    ForumUnknownExceptionGetRating(519),
    ForumRatingsAccessError(520),
    ForumRelatedPostAccessError(521),
    ForumLatestReplyAccessError(522),
    ForumUserStatusAccessError(523),
    ForumAuthorAccessError(524),
    ForumGroupAccessError(525),
    ForumUrlExpectedButMissing(526),
    ForumRepliesCannotBeEmpty(527),
    ForumRepliesCannotBeInDifferentGroups(528),
    ForumSubTopicCannotBeCreatedAtThisThreadLevel(529),
    ForumCannotCreateContentTopic(530),
    ForumTopicDoesNotExist(531),
    ForumContentCommentsNotAllowed(532),
    ForumUnknownSqlResultDuringEditPost(533),
    ForumUnknownSqlResultDuringGetPost(534),
    ForumPostValidationBadUrl(535),
    ForumBodyTooLong(536),
    ForumSubjectTooLong(537),
    ForumAnnouncementNotAllowed(538),
    ForumCannotShareOwnPost(539),
    ForumEditNoOp(540),
    ForumUnknownDatabaseErrorDuringGetPost(541),
    ForumExceeedMaximumRowLimit(542),
    ForumCannotSharePrivatePost(543),
    ForumCannotCrossPostBetweenGroups(544),
    /**
     * First code after the hole from 545 to 554. The ten skipped values move the offset between
     * code and ordinal from 322 to 332. ForumCannotCrossPostBetweenGroups is ordinal 222 with code
     * 544, and this constant is ordinal 223 with code 555. A lookup of 550 lands inside the hole
     * and returns Unknown.
     */
    ForumIncompatibleCategories(555),
    ForumCannotUseTheseCategoriesOnNonTopicPost(556),
    ForumCanOnlyDeleteTopics(557),
    ForumDeleteSqlException(558),
    ForumDeleteSqlUnknownResult(559),
    ForumTooManyTags(560),
    ForumCanOnlyRateTopics(561),
    ForumBannedPostsCannotBeEdited(562),
    ForumThreadRootIsBanned(563),
    ForumCannotUseOfficialTagCategoryAsTag(564),
    ForumAnswerCannotBeMadeOnCreatePost(565),
    ForumAnswerCannotBeMadeOnEditPost(566),
    ForumAnswerPostIdIsNotADirectReplyOfQuestion(567),
    ForumAnswerTopicIdIsNotAQuestion(568),
    ForumUnknownExceptionDuringMarkAnswer(569),
    ForumUnknownSqlResultDuringMarkAnswer(570),
    ForumCannotRateYourOwnPosts(571),
    ForumPollsMustBeTheFirstPostInTopic(572),
    ForumInvalidPollInput(573),
    ForumGroupAdminEditNonMember(574),
    ForumCannotEditModeratorEditedPost(575),
    ForumRequiresDestinyMembership(576),
    ForumUnexpectedError(577),
    ForumAgeLock(578),
    ForumMaxPages(579),
    ForumMaxPagesOldestFirst(580),
    ForumCannotApplyForumIdWithoutTags(581),
    ForumCannotApplyForumIdToNonTopics(582),
    /**
     * Highest Forum code. Values 584 through 600 have no constant, so the next block starts at 601
     * rather than 600. fromInt(600) returns Unknown even though 600 is the round start of that
     * range.
     */
    ForumCannotDownvoteCommunityCreations(583),
    /**
     * The codes from 601 to 691 mix several name prefixes. Besides Group, there are Clan,
     * Alliance, ChildGroup and OwnerGroup constants, plus unprefixed ones such as
     * NoDestinyAccountForClanPlatform (630), AlreadyClanMemberOnPlatform (632) and
     * InvalidGroupTypesForRelationshipRequest (644). A filter on the Group prefix would miss codes
     * such as 630, 648 or 653, while a numeric range of 600 to 699 includes them all. This
     * constant is ordinal 252, so the offset here is 349.
     */
    GroupMembershipApplicationAlreadyResolved(601),
    GroupMembershipAlreadyApplied(602),
    GroupMembershipInsufficientPrivileges(603),
    GroupIdNotReturnedFromCreation(604),
    GroupSearchInvalidParameters(605),
    GroupMembershipPendingApplicationNotFound(606),
    GroupInvalidId(607),
    GroupInvalidMembershipId(608),
    GroupInvalidMembershipType(609),
    GroupMissingTags(610),
    GroupMembershipNotFound(611),
    GroupInvalidRating(612),
    GroupUserFollowingAccessError(613),
    GroupUserMembershipAccessError(614),
    GroupCreatorAccessError(615),
    GroupAdminAccessError(616),
    GroupPrivatePostNotViewable(617),
    GroupMembershipNotLoggedIn(618),
    GroupNotDeleted(619),
    GroupUnknownErrorUndeletingGroup(620),
    GroupDeleted(621),
    GroupNotFound(622),
    GroupMemberBanned(623),
    GroupMembershipClosed(624),
    GroupPrivatePostOverrideError(625),
    GroupNameTaken(626),
    GroupDeletionGracePeriodExpired(627),
    GroupCannotCheckBanStatus(628),
    GroupMaximumMembershipCountReached(629),
    NoDestinyAccountForClanPlatform(630),
    AlreadyRequestingMembershipForClanPlatform(631),
    AlreadyClanMemberOnPlatform(632),
    GroupJoinedCannotSetClanName(633),
    GroupLeftCannotClearClanName(634),
    GroupRelationshipRequestPending(635),
    GroupRelationshipRequestBlocked(636),
    GroupRelationshipRequestNotFound(637),
    GroupRelationshipBlockNotFound(638),
    GroupRelationshipNotFound(639),
    /**
     * Code 640 is skipped between GroupRelationshipNotFound (639, ordinal 290) and this constant
     * (641, ordinal 291), so fromInt(640) returns Unknown. The offset between code and ordinal
     * grows from 349 to 350 here.
     */
    GroupAlreadyAllied(641),
    GroupAlreadyMember(642),
    GroupRelationshipAlreadyExists(643),
    InvalidGroupTypesForRelationshipRequest(644),
    /**
     * Another single hole: 645 has no constant between InvalidGroupTypesForRelationshipRequest
     * (644) and this one. The code-minus-ordinal offset grows from 350 to 351 here, with this
     * constant at ordinal 295 and code 646.
     */
    GroupAtMaximumAlliances(646),
    GroupCannotSetClanOnlySettings(647),
    ClanCannotSetTwoDefaultPostTypes(648),
    GroupMemberInvalidMemberType(649),
    GroupInvalidPlatformType(650),
    GroupMemberInvalidSort(651),
    GroupInvalidResolveState(652),
    ClanAlreadyEnabledForPlatform(653),
    ClanNotEnabledForPlatform(654),
    ClanEnabledButCouldNotJoinNoAccount(655),
    ClanEnabledButCouldNotJoinAlreadyMember(656),
    ClanCannotJoinNoCredential(657),
    NoClanMembershipForPlatform(658),
    GroupToGroupFollowLimitReached(659),
    ChildGroupAlreadyInAlliance(660),
    OwnerGroupAlreadyInAlliance(661),
    AllianceOwnerCannotJoinAlliance(662),
    GroupNotInAlliance(663),
    ChildGroupCannotInviteToAlliance(664),
    GroupToGroupAlreadyFollowed(665),
    GroupToGroupNotFollowing(666),
    ClanMaximumMembershipReached(667),
    /**
     * ClanNameNotValid (668) and ClanNameNotValidError (669) are separate constants with separate
     * codes. fromInt keeps them apart by number, and fromString by full name. A comparison against
     * one never matches the other, so code that treats both alike must test for both.
     */
    ClanNameNotValid(668),
    ClanNameNotValidError(669),
    AllianceOwnerNotDefined(670),
    AllianceChildNotDefined(671),
    ClanNameIllegalCharacters(672),
    ClanTagIllegalCharacters(673),
    ClanRequiresInvitation(674),
    ClanMembershipClosed(675),
    ClanInviteAlreadyMember(676),
    GroupInviteAlreadyMember(677),
    GroupJoinApprovalRequired(678),
    ClanTagRequired(679),
    GroupNameCannotStartOrEndWithWhiteSpace(680),
    ClanCallsignCannotStartOrEndWithWhiteSpace(681),
    ClanMigrationFailed(682),
    ClanNotEnabledAlreadyMemberOfAnotherClan(683),
    GroupModerationNotPermittedOnNonMembers(684),
    ClanCreationInWorldServerFailed(685),
    ClanNotFound(686),
    ClanMembershipLevelDoesNotPermitThatAction(687),
    ClanMemberNotFound(688),
    ClanMissingMembershipApprovers(689),
    ClanInWrongStateForRequestedAction(690),
    /**
     * Last code of the Group and Clan range. Values 692 to 700 have no constant; the Activity
     * block begins at 701, so fromInt(700) returns Unknown.
     */
    ClanNameAlreadyUsed(691),
    /**
     * Codes 701 to 707 form this block, at ordinals 341 to 347. ShareAlreadyShared (706) sits
     * inside it under a different prefix. The number places it here, and a name filter on Activit
     * would skip it.
     */
    ActivitiesUnknownException(701),
    ActivitiesParameterNull(702),
    ActivityCountsDiabled(703),
    ActivitySearchInvalidParameters(704),
    ActivityPermissionDenied(705),
    ShareAlreadyShared(706),
    ActivityLoggingDisabled(707),
    /**
     * Follow-related codes occupy 801 to 807, at ordinals 348 to 354. Neither 800 nor anything
     * from 708 to 799 has a constant, so a lookup of 800 gives Unknown although the block lies in
     * the 800 range. CannotFollowSelf (803) sits here without the common prefix.
     */
    ItemAlreadyFollowed(801),
    ItemNotFollowed(802),
    CannotFollowSelf(803),
    GroupFollowLimitExceeded(804),
    TagFollowLimitExceeded(805),
    UserFollowLimitExceeded(806),
    FollowUnsupportedEntityType(807),
    /**
     * Tag codes 900 to 908 start exactly at the hundred, unlike the 601, 701 and 801 blocks before
     * them. This constant is ordinal 355, so the code exceeds the ordinal by 545 for the whole
     * block.
     */
    NoValidTagsInList(900),
    BelowMinimumSuggestionLength(901),
    CannotGetSuggestionsOnMultipleTagsSimultaneously(902),
    NotAValidPartialTag(903),
    TagSuggestionsUnknownSqlResult(904),
    TagsUnableToLoadPopularTagsFromDatabase(905),
    TagInvalid(906),
    TagNotFound(907),
    SingleTagExpected(908),
    /**
     * Codes 1000 to 1009 carry the Ignore prefix. fromInt and fromString return these constants
     * like any others; nothing in this enum treats the prefix specially. This constant is ordinal
     * 364, so the offset here is 636.
     */
    IgnoreInvalidParameters(1000),
    IgnoreSqlException(1001),
    IgnoreErrorRetrievingGroupPermissions(1002),
    IgnoreErrorInsufficientPermission(1003),
    IgnoreErrorRetrievingItem(1004),
    IgnoreCannotIgnoreSelf(1005),
    IgnoreIllegalType(1006),
    IgnoreNotFound(1007),
    IgnoreUserGloballyIgnored(1008),
    IgnoreUserIgnored(1009),
    /**
     * Only constant in the 1100 range, at ordinal 374. Values 1010 to 1099 and 1101 to 1203 have
     * no constant, which makes 1100 the single code between 1009 and 1204 that fromInt recognizes.
     */
    NotificationSettingInvalid(1100),
    /**
     * The 1200 range begins at 1204, not 1200, and is sparse. The listed codes are 1204, 1205,
     * 1218, 1223 to 1227 and 1229 to 1237. Any other value from 1200 to 1299, for example 1210 or
     * 1228, resolves to Unknown. This constant is ordinal 375, so the offset here is 829.
     */
    PsnApiExpiredAccessToken(1204),
    PSNExForbidden(1205),
    PSNExSystemDisabled(1218),
    PsnApiErrorCodeUnknown(1223),
    PsnApiErrorWebException(1224),
    PsnApiBadRequest(1225),
    PsnApiAccessTokenRequired(1226),
    PsnApiInvalidAccessToken(1227),
    /**
     * 1228 is skipped between PsnApiInvalidAccessToken (1227) and this constant, so the run from
     * 1223 to 1237 is not continuous and fromInt(1228) returns Unknown.
     */
    PsnApiBannedUser(1229),
    PsnApiAccountUpgradeRequired(1230),
    PsnApiServiceTemporarilyUnavailable(1231),
    PsnApiServerBusy(1232),
    PsnApiUnderMaintenance(1233),
    PsnApiProfileUserNotFound(1234),
    PsnApiProfilePrivacyRestriction(1235),
    PsnApiProfileUnderMaintenance(1236),
    PsnApiAccountAttributeMissing(1237),
    /**
     * Codes 1300 to 1318 are unbroken, at ordinals 392 to 410, so here the code is the ordinal
     * plus 908. Values 1319 to 1399 have no constant.
     */
    XblExSystemDisabled(1300),
    /**
     * XblExUnknownError is a declared code, 1301. So are ExternalServiceUnknown (38),
     * MessagingUnknownError (300), PsnApiErrorCodeUnknown (1223), XblUnknownErrorCode (1317) and
     * LegacyGameStatsUnknownError (1501). None of them is the Unknown constant, which fromInt and
     * fromString produce locally when they find no match. A check for Unknown does not catch these
     * codes, and a check for one of these does not catch unrecognized ones.
     */
    XblExUnknownError(1301),
    XblApiErrorWebException(1302),
    XblStsTokenInvalid(1303),
    XblStsMissingToken(1304),
    XblStsExpiredToken(1305),
    XblAccessToTheSandboxDenied(1306),
    XblMsaResponseMissing(1307),
    XblMsaAccessTokenExpired(1308),
    XblMsaInvalidRequest(1309),
    XblMsaFriendsRequireSignIn(1310),
    XblUserActionRequired(1311),
    XblParentalControls(1312),
    XblDeveloperAccount(1313),
    XblUserTokenExpired(1314),
    XblUserTokenInvalid(1315),
    XblOffline(1316),
    XblUnknownErrorCode(1317),
    XblMsaInvalidGrant(1318),
    /**
     * Report codes 1400 to 1404, at ordinals 411 to 415; values 1319 to 1399 before them and 1405
     * to 1499 after them have no constant.
     */
    ReportNotYetResolved(1400),
    ReportOverturnDoesNotChangeDecision(1401),
    ReportNotFound(1402),
    ReportAlreadyReported(1403),
    ReportInvalidResolution(1404),
    /**
     * Three codes, 1500 to 1502, at ordinals 416 to 418. Values 1405 to 1499 and 1503 to 1599
     * resolve to Unknown.
     */
    LegacyGameStatsSystemDisabled(1500),
    LegacyGameStatsUnknownError(1501),
    LegacyGameStatsMalformedSneakerNetCode(1502),
    /**
     * The largest contiguous block: 1600 through 1664, 65 constants at ordinals 419 through 483,
     * with the code equal to the ordinal plus 1181. Some wording repeats from the low range:
     * DestinyServiceRetired is 1644 while ServiceRetired is 43. Equal wording does not mean equal
     * codes, and each needs its own comparison.
     */
    DestinyAccountAcquisitionFailure(1600),
    DestinyAccountNotFound(1601),
    DestinyBuildStatsDatabaseError(1602),
    DestinyCharacterStatsDatabaseError(1603),
    DestinyPvPStatsDatabaseError(1604),
    DestinyPvEStatsDatabaseError(1605),
    DestinyGrimoireStatsDatabaseError(1606),
    DestinyStatsParameterMembershipTypeParseError(1607),
    DestinyStatsParameterMembershipIdParseError(1608),
    DestinyStatsParameterRangeParseError(1609),
    DestinyStringItemHashNotFound(1610),
    DestinyStringSetNotFound(1611),
    DestinyContentLookupNotFoundForKey(1612),
    DestinyContentItemNotFound(1613),
    DestinyContentSectionNotFound(1614),
    DestinyContentPropertyNotFound(1615),
    DestinyContentConfigNotFound(1616),
    DestinyContentPropertyBucketValueNotFound(1617),
    DestinyUnexpectedError(1618),
    DestinyInvalidAction(1619),
    DestinyCharacterNotFound(1620),
    DestinyInvalidFlag(1621),
    DestinyInvalidRequest(1622),
    DestinyItemNotFound(1623),
    DestinyInvalidCustomizationChoices(1624),
    DestinyVendorItemNotFound(1625),
    DestinyInternalError(1626),
    DestinyVendorNotFound(1627),
    DestinyRecentActivitiesDatabaseError(1628),
    DestinyItemBucketNotFound(1629),
    DestinyInvalidMembershipType(1630),
    DestinyVersionIncompatibility(1631),
    DestinyItemAlreadyInInventory(1632),
    DestinyBucketNotFound(1633),
    DestinyCharacterNotInTower(1634),
    DestinyCharacterNotLoggedIn(1635),
    DestinyDefinitionsNotLoaded(1636),
    DestinyInventoryFull(1637),
    DestinyItemFailedLevelCheck(1638),
    DestinyItemFailedUnlockCheck(1639),
    DestinyItemUnequippable(1640),
    DestinyItemUniqueEquipRestricted(1641),
    DestinyNoRoomInDestination(1642),
    DestinyServiceFailure(1643),
    DestinyServiceRetired(1644),
    DestinyTransferFailed(1645),
    DestinyTransferNotFoundForSourceBucket(1646),
    DestinyUnexpectedResultInVendorTransferCheck(1647),
    DestinyUniquenessViolation(1648),
    DestinyErrorDeserializationFailure(1649),
    DestinyValidAccountTicketRequired(1650),
    DestinyShardRelayClientTimeout(1651),
    DestinyShardRelayProxyTimeout(1652),
    DestinyPGCRNotFound(1653),
    DestinyAccountMustBeOffline(1654),
    DestinyCanOnlyEquipInGame(1655),
    DestinyCannotPerformActionOnEquippedItem(1656),
    DestinyQuestAlreadyCompleted(1657),
    DestinyQuestAlreadyTracked(1658),
    DestinyTrackableQuestsFull(1659),
    DestinyItemNotTransferrable(1660),
    DestinyVendorPurchaseNotAllowed(1661),
    DestinyContentVersionMismatch(1662),
    DestinyItemActionForbidden(1663),
    DestinyRefundInvalid(1664),
    /**
     * Codes 1800 to 1806, at ordinals 484 to 490. Values 1665 to 1799 have no constant, so
     * fromInt(1700) returns Unknown.
     */
    FbInvalidRequest(1800),
    FbRedirectMismatch(1801),
    FbAccessDenied(1802),
    FbUnsupportedResponseType(1803),
    FbInvalidScope(1804),
    FbUnsupportedGrantType(1805),
    FbInvalidGrant(1806),
    /**
     * Invitation codes 1900 to 1914, at ordinals 491 to 505, form one unbroken run. Values 1807 to
     * 1899 and 1915 to 1999 resolve to Unknown.
     */
    InvitationExpired(1900),
    InvitationUnknownType(1901),
    InvitationInvalidResponseStatus(1902),
    InvitationInvalidType(1903),
    InvitationAlreadyPending(1904),
    InvitationInsufficientPermission(1905),
    InvitationInvalidCode(1906),
    InvitationInvalidTargetState(1907),
    InvitationCannotBeReactivated(1908),
    InvitationAutoApproved(1909),
    InvitationNoRecipients(1910),
    InvitationGroupCannotSendToSelf(1911),
    InvitationTooManyRecipients(1912),
    InvitationInvalid(1913),
    InvitationNotFound(1914),
    /**
     * Codes 2000 through 2037 are continuous even though the prefix changes from Token to RAF at
     * 2022, so the range 2000 to 2099 covers both prefixes. This constant is ordinal 506, and the
     * code is the ordinal plus 1494 across the whole run.
     */
    TokenInvalid(2000),
    TokenBadFormat(2001),
    TokenAlreadyClaimed(2002),
    TokenAlreadyClaimedSelf(2003),
    TokenThrottling(2004),
    TokenUnknownRedemptionFailure(2005),
    TokenPurchaseClaimFailedAfterTokenClaimed(2006),
    TokenUserAlreadyOwnsOffer(2007),
    TokenInvalidOfferKey(2008),
    TokenEmailNotValidated(2009),
    TokenProvisioningBadVendorOrOffer(2010),
    TokenPurchaseHistoryUnknownError(2011),
    TokenThrottleStateUnknownError(2012),
    TokenUserAgeNotVerified(2013),
    TokenExceededOfferMaximum(2014),
    TokenNoAvailableUnlocks(2015),
    TokenMarketplaceInvalidPlatform(2016),
    TokenNoMarketplaceCodesFound(2017),
    TokenOfferNotAvailableForRedemption(2018),
    TokenUnlockPartialFailure(2019),
    TokenMarketplaceInvalidRegion(2020),
    TokenOfferExpired(2021),
    /**
     * The RAF names start here without a numeric break: TokenOfferExpired is 2021 at ordinal 527,
     * and this constant is 2022 at ordinal 528.
     */
    RAFExceededMaximumReferrals(2022),
    RAFDuplicateBond(2023),
    RAFNoValidVeteranDestinyMembershipsFound(2024),
    RAFNotAValidVeteranUser(2025),
    RAFCodeAlreadyClaimedOrNotFound(2026),
    RAFMismatchedDestinyMembershipType(2027),
    RAFUnableToAccessPurchaseHistory(2028),
    RAFUnableToCreateBond(2029),
    RAFUnableToFindBond(2030),
    RAFUnableToRemoveBond(2031),
    RAFCannotBondToSelf(2032),
    RAFInvalidPlatform(2033),
    RAFGenerateThrottled(2034),
    RAFUnableToCreateBondVersionMismatch(2035),
    RAFUnableToRemoveBondVersionMismatch(2036),
    RAFRedeemThrottled(2037),
    /**
     * Codes 2100 to 2102 are the highest declared codes below Unknown. Values 2038 to 2099 have no
     * constant. ApiKeyMissingFromRequest, at 2102 and ordinal 546, is the last code with its own
     * case in fromInt.
     */
    ApiExceededMaxKeys(2100),
    ApiInvalidOrExpiredKey(2101),
    ApiKeyMissingFromRequest(2102),
    /**
     * The fallback constant, ordinal 547, returned by the default branch of both fromInt and
     * fromString. It has no case of its own in either switch, yet fromInt(2103) and
     * fromString("Unknown") still return it through those defaults, so it round-trips through
     * getValue. A new constant given 2103 would share the value with this one. Nothing in the
     * constructor rejects duplicate values, and a switch can hold only one label per value.
     */
    Unknown(2103);

    /**
     * Stateless adapter from a Jackson parser position to a constant: it reads the current token
     * as an int and resolves it with fromInt. It gives Unknown for an integer with no case and
     * null when the read throws, so callers see two different outcomes, one for unrecognized and
     * one for unreadable. It is declared after the constant list, where Java requires an enum's
     * other members to go.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetPlatformErrorCodes> {
        @Override
        public BnetPlatformErrorCodes deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            // Starts as null so that, if the read throws, control falls through the catch and the
            // method returns null instead of a constant. fromInt itself never returns null, so a
            // null result here always means the read failed.
            BnetPlatformErrorCodes e = null;
            // getIntValue declares IOException, so the call has to sit in a try or the method has
            // to declare it. This method declares nothing and catches the exception instead;
            // fromInt throws no checked exception.
            try {
                // getIntValue reads the token the parser is already on and does not advance it, so
                // the caller must move the parser onto the numeric value beforehand. A string
                // token such as "Success", or a number too large for an int, makes Jackson throw
                // an IOException subclass, which ends in the catch below. Example: token 1205
                // gives PSNExForbidden, and token 1206 gives Unknown.
                e = fromInt(jp.getIntValue());
            } catch (java.io.IOException e1) {
                // The failure is printed to standard error and swallowed. Nothing is rethrown, and
                // e keeps its initial null, which the return below passes on to the caller.
                e1.printStackTrace();
            }

            // Either the resolved constant, with Unknown for integers that have no case, or null
            // after a read failure; callers have to handle both.
            return e;
        }
    }
    /**
     * Single shared instance for callers that need a ClassDeserializer for this type. Deserializer
     * has no fields and fromInt uses only locals, so no state carries from one call to the next.
     * Each call depends only on the parser it receives, and a new instance would behave the same.
     */
    public static final Deserializer DESERIALIZER   = new Deserializer();

    /**
     * The code passed in each constant's declaration. Nothing here assigns it outside the
     * constructor, so it stays at the declared number for the life of the constant. getValue and
     * toString both read it, and it is what fromInt's labels are matched against.
     */
    private int value;

    /**
     * Enum constructors are implicitly private. Only the declarations above call this one, each
     * passing its explicit code. Nothing checks that the code is unique, non-negative or matched
     * by a label in fromInt.
     */
    BnetPlatformErrorCodes(int valueInt) {
        value = valueInt;
    }

    /**
     * Overrides Enum.toString to give the code instead of the name, so
     * ObsoleteCredentialType.toString() is "89". String concatenation and logging therefore show
     * numbers. name() and Enum.valueOf still use the constant name. fromString also expects the
     * name, so fromString(x.toString()) returns Unknown: "89" is not a label there.
     */
    @Override
    public String toString() {
        // String.valueOf on the int gives plain decimal digits with no padding or sign for these
        // codes. None gives "0", AuthContextCacheAssertion gives "52" and ApiKeyMissingFromRequest
        // gives "2102".
        return String.valueOf(value);
    }

    /**
     * Maps an integer error code to its matching constant, or Unknown when no code matches.
     */
    public static BnetPlatformErrorCodes fromInt(int enumInt) {
        // Preset to Unknown, and the default branch assigns Unknown again. Each case assigns a
        // constant too, so every path leaves result non-null and the method never returns null,
        // unlike the Deserializer's failure path.
        BnetPlatformErrorCodes result = BnetPlatformErrorCodes.Unknown;
        // Matching is by exact value with no ranges: each label is one code. The labels follow
        // declaration order, so the k-th label, counting from 0, belongs to the constant with
        // ordinal k; the label at position 53 is 89, for ObsoleteCredentialType. There are 547
        // labels for 548 constants, with Unknown having none. A constant added without a matching
        // label here is never returned by fromInt; its code resolves to Unknown.
        switch (enumInt) {
        // The first label, 0, is also the lowest value listed. fromInt(0) yields None, not the
        // Unknown preset, because this label overwrites result before its break.
        case 0:
            result = None;
            break;
        case 1:
            result = Success;
            break;
        case 2:
            result = TransportException;
            break;
        case 3:
            result = UnhandledException;
            break;
        case 4:
            result = NotImplemented;
            break;
        case 5:
            result = SystemDisabled;
            break;
        case 6:
            result = FailedToLoadAvailableLocalesConfiguration;
            break;
        case 7:
            result = ParameterParseFailure;
            break;
        case 8:
            result = ParameterInvalidRange;
            break;
        case 9:
            result = BadRequest;
            break;
        case 10:
            result = AuthenticationInvalid;
            break;
        case 11:
            result = DataNotFound;
            break;
        case 12:
            result = InsufficientPrivileges;
            break;
        case 13:
            result = Duplicate;
            break;
        case 14:
            result = UnknownSqlResult;
            break;
        case 15:
            result = ValidationError;
            break;
        case 16:
            result = ValidationMissingFieldError;
            break;
        case 17:
            result = ValidationInvalidInputError;
            break;
        case 18:
            result = InvalidParameters;
            break;
        case 19:
            result = ParameterNotFound;
            break;
        case 20:
            result = UnhandledHttpException;
            break;
        case 21:
            result = NotFound;
            break;
        case 22:
            result = WebAuthModuleAsyncFailed;
            break;
        case 23:
            result = InvalidReturnValue;
            break;
        case 24:
            result = UserBanned;
            break;
        case 25:
            result = InvalidPostBody;
            break;
        case 26:
            result = MissingPostBody;
            break;
        case 27:
            result = ExternalServiceTimeout;
            break;
        case 28:
            result = ValidationLengthError;
            break;
        case 29:
            result = ValidationRangeError;
            break;
        case 30:
            result = JsonDeserializationError;
            break;
        case 31:
            result = ThrottleLimitExceeded;
            break;
        case 32:
            result = ValidationTagError;
            break;
        case 33:
            result = ValidationProfanityError;
            break;
        case 34:
            result = ValidationUrlFormatError;
            break;
        case 35:
            result = ThrottleLimitExceededMinutes;
            break;
        case 36:
            result = ThrottleLimitExceededMomentarily;
            break;
        case 37:
            result = ThrottleLimitExceededSeconds;
            break;
        case 38:
            result = ExternalServiceUnknown;
            break;
        case 39:
            result = ValidationWordLengthError;
            break;
        case 40:
            result = ValidationInvisibleUnicode;
            break;
        case 41:
            result = ValidationBadNames;
            break;
        case 42:
            result = ExternalServiceFailed;
            break;
        case 43:
            result = ServiceRetired;
            break;
        case 44:
            result = UnknownSqlException;
            break;
        case 45:
            result = UnsupportedLocale;
            break;
        case 46:
            result = InvalidPageNumber;
            break;
        case 47:
            result = MaximumPageSizeExceeded;
            break;
        case 48:
            result = ServiceUnsupported;
            break;
        case 49:
            result = ValidationMaximumUnicodeCombiningCharacters;
            break;
        case 50:
            result = ValidationMaximumSequentialCarriageReturns;
            break;
        case 51:
            result = PerEndpointRequestThrottleExceeded;
            break;
        case 52:
            result = AuthContextCacheAssertion;
            break;
        // First label after the jump from 52: nothing from 53 to 88 is listed, so fromInt(70) goes
        // straight to default. From here each label's value is 36 above its position in the
        // switch.
        case 89:
            result = ObsoleteCredentialType;
            break;
        case 90:
            result = UnableToUnPairMobileApp;
            break;
        case 91:
            result = UnableToPairMobileApp;
            break;
        case 92:
            result = CannotUseMobileAuthWithNonMobileProvider;
            break;
        case 93:
            result = MissingDeviceCookie;
            break;
        case 94:
            result = FacebookTokenExpired;
            break;
        case 95:
            result = AuthTicketRequired;
            break;
        case 96:
            result = CookieContextRequired;
            break;
        case 97:
            result = UnknownAuthenticationError;
            break;
        case 98:
            result = TorrinoNetAccountCreationRequired;
            break;
        case 99:
            result = WebAuthRequired;
            break;
        // The labels cross from 99 to 100 without a hole, and the Content labels continue unbroken
        // to 113 before the next gap.
        case 100:
            result = ContentUnknownSqlResult;
            break;
        case 101:
            result = ContentNeedUniquePath;
            break;
        case 102:
            result = ContentSqlException;
            break;
        case 103:
            result = ContentNotFound;
            break;
        case 104:
            result = ContentSuccessWithTagAddFail;
            break;
        case 105:
            result = ContentSearchMissingParameters;
            break;
        case 106:
            result = ContentInvalidId;
            break;
        case 107:
            result = ContentPhysicalFileDeletionError;
            break;
        case 108:
            result = ContentPhysicalFileCreationError;
            break;
        case 109:
            result = ContentPerforceSubmissionError;
            break;
        case 110:
            result = ContentPerforceInitializationError;
            break;
        case 111:
            result = ContentDeploymentPackageNotReadyError;
            break;
        case 112:
            result = ContentUploadFailed;
            break;
        case 113:
            result = ContentTooManyResults;
            break;
        // There is no label for 114, so fromInt(114) goes to default and returns Unknown, while
        // 113 above and 115 here each return their own constant.
        case 115:
            result = ContentInvalidState;
            break;
        case 116:
            result = ContentNavigationParentNotFound;
            break;
        case 117:
            result = ContentNavigationParentUpdateError;
            break;
        case 118:
            result = DeploymentPackageNotEditable;
            break;
        case 119:
            result = ContentValidationError;
            break;
        case 120:
            result = ContentPropertiesValidationError;
            break;
        case 121:
            result = ContentTypeNotFound;
            break;
        case 122:
            result = DeploymentPackageNotFound;
            break;
        case 123:
            result = ContentSearchInvalidParameters;
            break;
        case 124:
            result = ContentItemPropertyAggregationError;
            break;
        case 125:
            result = DeploymentPackageFileNotFound;
            break;
        case 126:
            result = ContentPerforceFileHistoryNotFound;
            break;
        case 127:
            result = ContentAssetZipCreationFailure;
            break;
        case 128:
            result = ContentAssetZipCreationBusy;
            break;
        case 129:
            result = ContentProjectNotFound;
            break;
        case 130:
            result = ContentFolderNotFound;
            break;
        case 131:
            result = ContentPackagesInconsistent;
            break;
        case 132:
            result = ContentPackagesInvalidState;
            break;
        case 133:
            result = ContentPackagesInconsistentType;
            break;
        case 134:
            result = ContentCannotDeletePackage;
            break;
        case 135:
            result = ContentLockedForChanges;
            break;
        case 136:
            result = ContentFileUploadFailed;
            break;
        case 137:
            result = ContentNotReviewed;
            break;
        case 138:
            result = ContentPermissionDenied;
            break;
        case 139:
            result = ContentInvalidExternalUrl;
            break;
        case 140:
            result = ContentExternalFileCannotBeImportedLocally;
            break;
        case 141:
            result = ContentTagSaveFailure;
            break;
        case 142:
            result = ContentPerforceUnmatchedFileError;
            break;
        case 143:
            result = ContentPerforceChangelistResultNotFound;
            break;
        case 144:
            result = ContentPerforceChangelistFileItemsNotFound;
            break;
        case 145:
            result = ContentPerforceInvalidRevisionError;
            break;
        case 146:
            result = ContentUnloadedSaveResult;
            break;
        case 147:
            result = ContentPropertyInvalidNumber;
            break;
        case 148:
            result = ContentPropertyInvalidUrl;
            break;
        case 149:
            result = ContentPropertyInvalidDate;
            break;
        case 150:
            result = ContentPropertyInvalidSet;
            break;
        case 151:
            result = ContentPropertyCannotDeserialize;
            break;
        case 152:
            result = ContentRegexValidationFailOnProperty;
            break;
        case 153:
            result = ContentMaxLengthFailOnProperty;
            break;
        case 154:
            result = ContentPropertyUnexpectedDeserializationError;
            break;
        case 155:
            result = ContentPropertyRequired;
            break;
        case 156:
            result = ContentCannotCreateFile;
            break;
        case 157:
            result = ContentInvalidMigrationFile;
            break;
        case 158:
            result = ContentMigrationAlteringProcessedItem;
            break;
        case 159:
            result = ContentPropertyDefinitionNotFound;
            break;
        case 160:
            result = ContentReviewDataChanged;
            break;
        case 161:
            result = ContentRollbackRevisionNotInPackage;
            break;
        case 162:
            result = ContentItemNotBasedOnLatestRevision;
            break;
        case 163:
            result = ContentUnauthorized;
            break;
        case 164:
            result = ContentCannotCreateDeploymentPackage;
            break;
        case 165:
            result = ContentUserNotFound;
            break;
        case 166:
            result = ContentLocalePermissionDenied;
            break;
        case 167:
            result = ContentInvalidLinkToInternalEnvironment;
            break;
        case 168:
            result = ContentInvalidBlacklistedContent;
            break;
        case 169:
            result = ContentMacroMalformedNoContentId;
            break;
        case 170:
            result = ContentMacroMalformedNoTemplateType;
            break;
        case 171:
            result = ContentIllegalBNetMembershipId;
            break;
        case 172:
            result = ContentLocaleDidNotMatchExpected;
            break;
        case 173:
            result = ContentBabelCallFailed;
            break;
        // The labels jump from 173 to 200, so every value from 174 to 199 reaches default, for
        // example fromInt(180) returns Unknown.
        case 200:
            result = UserNonUniqueName;
            break;
        case 201:
            result = UserManualLinkingStepRequired;
            break;
        case 202:
            result = UserCreateUnknownSqlResult;
            break;
        case 203:
            result = UserCreateUnknownSqlException;
            break;
        case 204:
            result = UserMalformedMembershipId;
            break;
        case 205:
            result = UserCannotFindRequestedUser;
            break;
        case 206:
            result = UserCannotLoadAccountCredentialLinkInfo;
            break;
        case 207:
            result = UserInvalidMobileAppType;
            break;
        case 208:
            result = UserMissingMobilePairingInfo;
            break;
        case 209:
            result = UserCannotGenerateMobileKeyWhileUsingMobileCredential;
            break;
        case 210:
            result = UserGenerateMobileKeyExistingSlotCollision;
            break;
        case 211:
            result = UserDisplayNameMissingOrInvalid;
            break;
        case 212:
            result = UserCannotLoadAccountProfileData;
            break;
        case 213:
            result = UserCannotSaveUserProfileData;
            break;
        case 214:
            result = UserEmailMissingOrInvalid;
            break;
        case 215:
            result = UserTermsOfUseRequired;
            break;
        case 216:
            result = UserCannotCreateNewAccountWhileLoggedIn;
            break;
        case 217:
            result = UserCannotResolveCentralAccount;
            break;
        case 218:
            result = UserInvalidAvatar;
            break;
        case 219:
            result = UserMissingCreatedUserResult;
            break;
        case 220:
            result = UserCannotChangeUniqueNameYet;
            break;
        case 221:
            result = UserCannotChangeDisplayNameYet;
            break;
        case 222:
            result = UserCannotChangeEmail;
            break;
        case 223:
            result = UserUniqueNameMustStartWithLetter;
            break;
        case 224:
            result = UserNoLinkedAccountsSupportFriendListings;
            break;
        case 225:
            result = UserAcknowledgmentTableFull;
            break;
        case 226:
            result = UserCreationDestinyMembershipRequired;
            break;
        case 227:
            result = UserFriendsTokenNeedsRefresh;
            break;
        // The labels jump from 227 to 300, so fromInt(250) returns Unknown.
        case 300:
            result = MessagingUnknownError;
            break;
        case 301:
            result = MessagingSelfError;
            break;
        case 302:
            result = MessagingSendThrottle;
            break;
        case 303:
            result = MessagingNoBody;
            break;
        case 304:
            result = MessagingTooManyUsers;
            break;
        case 305:
            result = MessagingCanNotLeaveConversation;
            break;
        case 306:
            result = MessagingUnableToSend;
            break;
        case 307:
            result = MessagingDeletedUserForbidden;
            break;
        case 308:
            result = MessagingCannotDeleteExternalConversation;
            break;
        case 309:
            result = MessagingGroupChatDisabled;
            break;
        case 310:
            result = MessagingMustIncludeSelfInPrivateMessage;
            break;
        case 311:
            result = MessagingSenderIsBanned;
            break;
        // The single label in the 400s; values 312 to 399 and 401 to 499 have none and reach
        // default.
        case 400:
            result = AddSurveyAnswersUnknownSqlException;
            break;
        // Forum labels begin at 500 and run to 544 without a hole.
        case 500:
            result = ForumBodyCannotBeEmpty;
            break;
        case 501:
            result = ForumSubjectCannotBeEmptyOnTopicPost;
            break;
        case 502:
            result = ForumCannotLocateParentPost;
            break;
        case 503:
            result = ForumThreadLockedForReplies;
            break;
        case 504:
            result = ForumUnknownSqlResultDuringCreatePost;
            break;
        case 505:
            result = ForumUnknownTagCreationError;
            break;
        case 506:
            result = ForumUnknownSqlResultDuringTagItem;
            break;
        case 507:
            result = ForumUnknownExceptionCreatePost;
            break;
        case 508:
            result = ForumQuestionMustBeTopicPost;
            break;
        case 509:
            result = ForumExceptionDuringTagSearch;
            break;
        case 510:
            result = ForumExceptionDuringTopicRetrieval;
            break;
        case 511:
            result = ForumAliasedTagError;
            break;
        case 512:
            result = ForumCannotLocateThread;
            break;
        case 513:
            result = ForumUnknownExceptionEditPost;
            break;
        case 514:
            result = ForumCannotLocatePost;
            break;
        case 515:
            result = ForumUnknownExceptionGetOrCreateTags;
            break;
        case 516:
            result = ForumEditPermissionDenied;
            break;
        case 517:
            result = ForumUnknownSqlResultDuringTagIdRetrieval;
            break;
        case 518:
            result = ForumCannotGetRating;
            break;
        case 519:
            result = ForumUnknownExceptionGetRating;
            break;
        case 520:
            result = ForumRatingsAccessError;
            break;
        case 521:
            result = ForumRelatedPostAccessError;
            break;
        case 522:
            result = ForumLatestReplyAccessError;
            break;
        case 523:
            result = ForumUserStatusAccessError;
            break;
        case 524:
            result = ForumAuthorAccessError;
            break;
        case 525:
            result = ForumGroupAccessError;
            break;
        case 526:
            result = ForumUrlExpectedButMissing;
            break;
        case 527:
            result = ForumRepliesCannotBeEmpty;
            break;
        case 528:
            result = ForumRepliesCannotBeInDifferentGroups;
            break;
        case 529:
            result = ForumSubTopicCannotBeCreatedAtThisThreadLevel;
            break;
        case 530:
            result = ForumCannotCreateContentTopic;
            break;
        case 531:
            result = ForumTopicDoesNotExist;
            break;
        case 532:
            result = ForumContentCommentsNotAllowed;
            break;
        case 533:
            result = ForumUnknownSqlResultDuringEditPost;
            break;
        case 534:
            result = ForumUnknownSqlResultDuringGetPost;
            break;
        case 535:
            result = ForumPostValidationBadUrl;
            break;
        case 536:
            result = ForumBodyTooLong;
            break;
        case 537:
            result = ForumSubjectTooLong;
            break;
        case 538:
            result = ForumAnnouncementNotAllowed;
            break;
        case 539:
            result = ForumCannotShareOwnPost;
            break;
        case 540:
            result = ForumEditNoOp;
            break;
        case 541:
            result = ForumUnknownDatabaseErrorDuringGetPost;
            break;
        case 542:
            result = ForumExceeedMaximumRowLimit;
            break;
        case 543:
            result = ForumCannotSharePrivatePost;
            break;
        case 544:
            result = ForumCannotCrossPostBetweenGroups;
            break;
        // The labels jump from 544 to 555, so fromInt(550) returns Unknown. This label sits at
        // position 223, one after the label for 544, so the label value rises by 11 while the
        // position rises by 1.
        case 555:
            result = ForumIncompatibleCategories;
            break;
        case 556:
            result = ForumCannotUseTheseCategoriesOnNonTopicPost;
            break;
        case 557:
            result = ForumCanOnlyDeleteTopics;
            break;
        case 558:
            result = ForumDeleteSqlException;
            break;
        case 559:
            result = ForumDeleteSqlUnknownResult;
            break;
        case 560:
            result = ForumTooManyTags;
            break;
        case 561:
            result = ForumCanOnlyRateTopics;
            break;
        case 562:
            result = ForumBannedPostsCannotBeEdited;
            break;
        case 563:
            result = ForumThreadRootIsBanned;
            break;
        case 564:
            result = ForumCannotUseOfficialTagCategoryAsTag;
            break;
        case 565:
            result = ForumAnswerCannotBeMadeOnCreatePost;
            break;
        case 566:
            result = ForumAnswerCannotBeMadeOnEditPost;
            break;
        case 567:
            result = ForumAnswerPostIdIsNotADirectReplyOfQuestion;
            break;
        case 568:
            result = ForumAnswerTopicIdIsNotAQuestion;
            break;
        case 569:
            result = ForumUnknownExceptionDuringMarkAnswer;
            break;
        case 570:
            result = ForumUnknownSqlResultDuringMarkAnswer;
            break;
        case 571:
            result = ForumCannotRateYourOwnPosts;
            break;
        case 572:
            result = ForumPollsMustBeTheFirstPostInTopic;
            break;
        case 573:
            result = ForumInvalidPollInput;
            break;
        case 574:
            result = ForumGroupAdminEditNonMember;
            break;
        case 575:
            result = ForumCannotEditModeratorEditedPost;
            break;
        case 576:
            result = ForumRequiresDestinyMembership;
            break;
        case 577:
            result = ForumUnexpectedError;
            break;
        case 578:
            result = ForumAgeLock;
            break;
        case 579:
            result = ForumMaxPages;
            break;
        case 580:
            result = ForumMaxPagesOldestFirst;
            break;
        case 581:
            result = ForumCannotApplyForumIdWithoutTags;
            break;
        case 582:
            result = ForumCannotApplyForumIdToNonTopics;
            break;
        case 583:
            result = ForumCannotDownvoteCommunityCreations;
            break;
        // No labels for 584 through 600: fromInt(600) returns Unknown, while fromInt(601) returns
        // the first constant of the next block.
        case 601:
            result = GroupMembershipApplicationAlreadyResolved;
            break;
        case 602:
            result = GroupMembershipAlreadyApplied;
            break;
        case 603:
            result = GroupMembershipInsufficientPrivileges;
            break;
        case 604:
            result = GroupIdNotReturnedFromCreation;
            break;
        case 605:
            result = GroupSearchInvalidParameters;
            break;
        case 606:
            result = GroupMembershipPendingApplicationNotFound;
            break;
        case 607:
            result = GroupInvalidId;
            break;
        case 608:
            result = GroupInvalidMembershipId;
            break;
        case 609:
            result = GroupInvalidMembershipType;
            break;
        case 610:
            result = GroupMissingTags;
            break;
        case 611:
            result = GroupMembershipNotFound;
            break;
        case 612:
            result = GroupInvalidRating;
            break;
        case 613:
            result = GroupUserFollowingAccessError;
            break;
        case 614:
            result = GroupUserMembershipAccessError;
            break;
        case 615:
            result = GroupCreatorAccessError;
            break;
        case 616:
            result = GroupAdminAccessError;
            break;
        case 617:
            result = GroupPrivatePostNotViewable;
            break;
        case 618:
            result = GroupMembershipNotLoggedIn;
            break;
        case 619:
            result = GroupNotDeleted;
            break;
        case 620:
            result = GroupUnknownErrorUndeletingGroup;
            break;
        case 621:
            result = GroupDeleted;
            break;
        case 622:
            result = GroupNotFound;
            break;
        case 623:
            result = GroupMemberBanned;
            break;
        case 624:
            result = GroupMembershipClosed;
            break;
        case 625:
            result = GroupPrivatePostOverrideError;
            break;
        case 626:
            result = GroupNameTaken;
            break;
        case 627:
            result = GroupDeletionGracePeriodExpired;
            break;
        case 628:
            result = GroupCannotCheckBanStatus;
            break;
        case 629:
            result = GroupMaximumMembershipCountReached;
            break;
        case 630:
            result = NoDestinyAccountForClanPlatform;
            break;
        case 631:
            result = AlreadyRequestingMembershipForClanPlatform;
            break;
        case 632:
            result = AlreadyClanMemberOnPlatform;
            break;
        case 633:
            result = GroupJoinedCannotSetClanName;
            break;
        case 634:
            result = GroupLeftCannotClearClanName;
            break;
        case 635:
            result = GroupRelationshipRequestPending;
            break;
        case 636:
            result = GroupRelationshipRequestBlocked;
            break;
        case 637:
            result = GroupRelationshipRequestNotFound;
            break;
        case 638:
            result = GroupRelationshipBlockNotFound;
            break;
        case 639:
            result = GroupRelationshipNotFound;
            break;
        // No label for 640 between 639 and 641.
        case 641:
            result = GroupAlreadyAllied;
            break;
        case 642:
            result = GroupAlreadyMember;
            break;
        case 643:
            result = GroupRelationshipAlreadyExists;
            break;
        case 644:
            result = InvalidGroupTypesForRelationshipRequest;
            break;
        // No label for 645 between 644 and 646.
        case 646:
            result = GroupAtMaximumAlliances;
            break;
        case 647:
            result = GroupCannotSetClanOnlySettings;
            break;
        case 648:
            result = ClanCannotSetTwoDefaultPostTypes;
            break;
        case 649:
            result = GroupMemberInvalidMemberType;
            break;
        case 650:
            result = GroupInvalidPlatformType;
            break;
        case 651:
            result = GroupMemberInvalidSort;
            break;
        case 652:
            result = GroupInvalidResolveState;
            break;
        case 653:
            result = ClanAlreadyEnabledForPlatform;
            break;
        case 654:
            result = ClanNotEnabledForPlatform;
            break;
        case 655:
            result = ClanEnabledButCouldNotJoinNoAccount;
            break;
        case 656:
            result = ClanEnabledButCouldNotJoinAlreadyMember;
            break;
        case 657:
            result = ClanCannotJoinNoCredential;
            break;
        case 658:
            result = NoClanMembershipForPlatform;
            break;
        case 659:
            result = GroupToGroupFollowLimitReached;
            break;
        case 660:
            result = ChildGroupAlreadyInAlliance;
            break;
        case 661:
            result = OwnerGroupAlreadyInAlliance;
            break;
        case 662:
            result = AllianceOwnerCannotJoinAlliance;
            break;
        case 663:
            result = GroupNotInAlliance;
            break;
        case 664:
            result = ChildGroupCannotInviteToAlliance;
            break;
        case 665:
            result = GroupToGroupAlreadyFollowed;
            break;
        case 666:
            result = GroupToGroupNotFollowing;
            break;
        case 667:
            result = ClanMaximumMembershipReached;
            break;
        case 668:
            result = ClanNameNotValid;
            break;
        case 669:
            result = ClanNameNotValidError;
            break;
        case 670:
            result = AllianceOwnerNotDefined;
            break;
        case 671:
            result = AllianceChildNotDefined;
            break;
        case 672:
            result = ClanNameIllegalCharacters;
            break;
        case 673:
            result = ClanTagIllegalCharacters;
            break;
        case 674:
            result = ClanRequiresInvitation;
            break;
        case 675:
            result = ClanMembershipClosed;
            break;
        case 676:
            result = ClanInviteAlreadyMember;
            break;
        case 677:
            result = GroupInviteAlreadyMember;
            break;
        case 678:
            result = GroupJoinApprovalRequired;
            break;
        case 679:
            result = ClanTagRequired;
            break;
        case 680:
            result = GroupNameCannotStartOrEndWithWhiteSpace;
            break;
        case 681:
            result = ClanCallsignCannotStartOrEndWithWhiteSpace;
            break;
        case 682:
            result = ClanMigrationFailed;
            break;
        case 683:
            result = ClanNotEnabledAlreadyMemberOfAnotherClan;
            break;
        case 684:
            result = GroupModerationNotPermittedOnNonMembers;
            break;
        case 685:
            result = ClanCreationInWorldServerFailed;
            break;
        case 686:
            result = ClanNotFound;
            break;
        case 687:
            result = ClanMembershipLevelDoesNotPermitThatAction;
            break;
        case 688:
            result = ClanMemberNotFound;
            break;
        case 689:
            result = ClanMissingMembershipApprovers;
            break;
        case 690:
            result = ClanInWrongStateForRequestedAction;
            break;
        case 691:
            result = ClanNameAlreadyUsed;
            break;
        // The labels jump from 691 to 701; values 692 to 700 reach default.
        case 701:
            result = ActivitiesUnknownException;
            break;
        case 702:
            result = ActivitiesParameterNull;
            break;
        case 703:
            result = ActivityCountsDiabled;
            break;
        case 704:
            result = ActivitySearchInvalidParameters;
            break;
        case 705:
            result = ActivityPermissionDenied;
            break;
        case 706:
            result = ShareAlreadyShared;
            break;
        case 707:
            result = ActivityLoggingDisabled;
            break;
        // The labels jump from 707 to 801, so fromInt(800) returns Unknown.
        case 801:
            result = ItemAlreadyFollowed;
            break;
        case 802:
            result = ItemNotFollowed;
            break;
        case 803:
            result = CannotFollowSelf;
            break;
        case 804:
            result = GroupFollowLimitExceeded;
            break;
        case 805:
            result = TagFollowLimitExceeded;
            break;
        case 806:
            result = UserFollowLimitExceeded;
            break;
        case 807:
            result = FollowUnsupportedEntityType;
            break;
        // The labels jump from 807 to 900, then run unbroken to 908.
        case 900:
            result = NoValidTagsInList;
            break;
        case 901:
            result = BelowMinimumSuggestionLength;
            break;
        case 902:
            result = CannotGetSuggestionsOnMultipleTagsSimultaneously;
            break;
        case 903:
            result = NotAValidPartialTag;
            break;
        case 904:
            result = TagSuggestionsUnknownSqlResult;
            break;
        case 905:
            result = TagsUnableToLoadPopularTagsFromDatabase;
            break;
        case 906:
            result = TagInvalid;
            break;
        case 907:
            result = TagNotFound;
            break;
        case 908:
            result = SingleTagExpected;
            break;
        // The labels jump from 908 to 1000, then run unbroken to 1009.
        case 1000:
            result = IgnoreInvalidParameters;
            break;
        case 1001:
            result = IgnoreSqlException;
            break;
        case 1002:
            result = IgnoreErrorRetrievingGroupPermissions;
            break;
        case 1003:
            result = IgnoreErrorInsufficientPermission;
            break;
        case 1004:
            result = IgnoreErrorRetrievingItem;
            break;
        case 1005:
            result = IgnoreCannotIgnoreSelf;
            break;
        case 1006:
            result = IgnoreIllegalType;
            break;
        case 1007:
            result = IgnoreNotFound;
            break;
        case 1008:
            result = IgnoreUserGloballyIgnored;
            break;
        case 1009:
            result = IgnoreUserIgnored;
            break;
        // The lone label between 1009 and 1204. fromInt(1101) and fromInt(1200) both return
        // Unknown.
        case 1100:
            result = NotificationSettingInvalid;
            break;
        // The labels resume at 1204. Within 1200 to 1299, only 1204, 1205, 1218, 1223 to 1227 and
        // 1229 to 1237 are listed.
        case 1204:
            result = PsnApiExpiredAccessToken;
            break;
        case 1205:
            result = PSNExForbidden;
            break;
        // No labels for 1206 to 1217.
        case 1218:
            result = PSNExSystemDisabled;
            break;
        // No labels for 1219 to 1222.
        case 1223:
            result = PsnApiErrorCodeUnknown;
            break;
        case 1224:
            result = PsnApiErrorWebException;
            break;
        case 1225:
            result = PsnApiBadRequest;
            break;
        case 1226:
            result = PsnApiAccessTokenRequired;
            break;
        case 1227:
            result = PsnApiInvalidAccessToken;
            break;
        // No label for 1228.
        case 1229:
            result = PsnApiBannedUser;
            break;
        case 1230:
            result = PsnApiAccountUpgradeRequired;
            break;
        case 1231:
            result = PsnApiServiceTemporarilyUnavailable;
            break;
        case 1232:
            result = PsnApiServerBusy;
            break;
        case 1233:
            result = PsnApiUnderMaintenance;
            break;
        case 1234:
            result = PsnApiProfileUserNotFound;
            break;
        case 1235:
            result = PsnApiProfilePrivacyRestriction;
            break;
        case 1236:
            result = PsnApiProfileUnderMaintenance;
            break;
        case 1237:
            result = PsnApiAccountAttributeMissing;
            break;
        // The labels jump from 1237 to 1300, then run unbroken to 1318.
        case 1300:
            result = XblExSystemDisabled;
            break;
        case 1301:
            result = XblExUnknownError;
            break;
        case 1302:
            result = XblApiErrorWebException;
            break;
        case 1303:
            result = XblStsTokenInvalid;
            break;
        case 1304:
            result = XblStsMissingToken;
            break;
        case 1305:
            result = XblStsExpiredToken;
            break;
        case 1306:
            result = XblAccessToTheSandboxDenied;
            break;
        case 1307:
            result = XblMsaResponseMissing;
            break;
        case 1308:
            result = XblMsaAccessTokenExpired;
            break;
        case 1309:
            result = XblMsaInvalidRequest;
            break;
        case 1310:
            result = XblMsaFriendsRequireSignIn;
            break;
        case 1311:
            result = XblUserActionRequired;
            break;
        case 1312:
            result = XblParentalControls;
            break;
        case 1313:
            result = XblDeveloperAccount;
            break;
        case 1314:
            result = XblUserTokenExpired;
            break;
        case 1315:
            result = XblUserTokenInvalid;
            break;
        case 1316:
            result = XblOffline;
            break;
        case 1317:
            result = XblUnknownErrorCode;
            break;
        case 1318:
            result = XblMsaInvalidGrant;
            break;
        // The labels jump from 1318 to 1400, then run to 1404.
        case 1400:
            result = ReportNotYetResolved;
            break;
        case 1401:
            result = ReportOverturnDoesNotChangeDecision;
            break;
        case 1402:
            result = ReportNotFound;
            break;
        case 1403:
            result = ReportAlreadyReported;
            break;
        case 1404:
            result = ReportInvalidResolution;
            break;
        // The labels jump from 1404 to 1500, then run to 1502.
        case 1500:
            result = LegacyGameStatsSystemDisabled;
            break;
        case 1501:
            result = LegacyGameStatsUnknownError;
            break;
        case 1502:
            result = LegacyGameStatsMalformedSneakerNetCode;
            break;
        // Start of the longest unbroken stretch of labels, 1600 through 1664. Any value inside it,
        // such as 1637, has its own label.
        case 1600:
            result = DestinyAccountAcquisitionFailure;
            break;
        case 1601:
            result = DestinyAccountNotFound;
            break;
        case 1602:
            result = DestinyBuildStatsDatabaseError;
            break;
        case 1603:
            result = DestinyCharacterStatsDatabaseError;
            break;
        case 1604:
            result = DestinyPvPStatsDatabaseError;
            break;
        case 1605:
            result = DestinyPvEStatsDatabaseError;
            break;
        case 1606:
            result = DestinyGrimoireStatsDatabaseError;
            break;
        case 1607:
            result = DestinyStatsParameterMembershipTypeParseError;
            break;
        case 1608:
            result = DestinyStatsParameterMembershipIdParseError;
            break;
        case 1609:
            result = DestinyStatsParameterRangeParseError;
            break;
        case 1610:
            result = DestinyStringItemHashNotFound;
            break;
        case 1611:
            result = DestinyStringSetNotFound;
            break;
        case 1612:
            result = DestinyContentLookupNotFoundForKey;
            break;
        case 1613:
            result = DestinyContentItemNotFound;
            break;
        case 1614:
            result = DestinyContentSectionNotFound;
            break;
        case 1615:
            result = DestinyContentPropertyNotFound;
            break;
        case 1616:
            result = DestinyContentConfigNotFound;
            break;
        case 1617:
            result = DestinyContentPropertyBucketValueNotFound;
            break;
        case 1618:
            result = DestinyUnexpectedError;
            break;
        case 1619:
            result = DestinyInvalidAction;
            break;
        case 1620:
            result = DestinyCharacterNotFound;
            break;
        case 1621:
            result = DestinyInvalidFlag;
            break;
        case 1622:
            result = DestinyInvalidRequest;
            break;
        case 1623:
            result = DestinyItemNotFound;
            break;
        case 1624:
            result = DestinyInvalidCustomizationChoices;
            break;
        case 1625:
            result = DestinyVendorItemNotFound;
            break;
        case 1626:
            result = DestinyInternalError;
            break;
        case 1627:
            result = DestinyVendorNotFound;
            break;
        case 1628:
            result = DestinyRecentActivitiesDatabaseError;
            break;
        case 1629:
            result = DestinyItemBucketNotFound;
            break;
        case 1630:
            result = DestinyInvalidMembershipType;
            break;
        case 1631:
            result = DestinyVersionIncompatibility;
            break;
        case 1632:
            result = DestinyItemAlreadyInInventory;
            break;
        case 1633:
            result = DestinyBucketNotFound;
            break;
        case 1634:
            result = DestinyCharacterNotInTower;
            break;
        case 1635:
            result = DestinyCharacterNotLoggedIn;
            break;
        case 1636:
            result = DestinyDefinitionsNotLoaded;
            break;
        case 1637:
            result = DestinyInventoryFull;
            break;
        case 1638:
            result = DestinyItemFailedLevelCheck;
            break;
        case 1639:
            result = DestinyItemFailedUnlockCheck;
            break;
        case 1640:
            result = DestinyItemUnequippable;
            break;
        case 1641:
            result = DestinyItemUniqueEquipRestricted;
            break;
        case 1642:
            result = DestinyNoRoomInDestination;
            break;
        case 1643:
            result = DestinyServiceFailure;
            break;
        case 1644:
            result = DestinyServiceRetired;
            break;
        case 1645:
            result = DestinyTransferFailed;
            break;
        case 1646:
            result = DestinyTransferNotFoundForSourceBucket;
            break;
        case 1647:
            result = DestinyUnexpectedResultInVendorTransferCheck;
            break;
        case 1648:
            result = DestinyUniquenessViolation;
            break;
        case 1649:
            result = DestinyErrorDeserializationFailure;
            break;
        case 1650:
            result = DestinyValidAccountTicketRequired;
            break;
        case 1651:
            result = DestinyShardRelayClientTimeout;
            break;
        case 1652:
            result = DestinyShardRelayProxyTimeout;
            break;
        case 1653:
            result = DestinyPGCRNotFound;
            break;
        case 1654:
            result = DestinyAccountMustBeOffline;
            break;
        case 1655:
            result = DestinyCanOnlyEquipInGame;
            break;
        case 1656:
            result = DestinyCannotPerformActionOnEquippedItem;
            break;
        case 1657:
            result = DestinyQuestAlreadyCompleted;
            break;
        case 1658:
            result = DestinyQuestAlreadyTracked;
            break;
        case 1659:
            result = DestinyTrackableQuestsFull;
            break;
        case 1660:
            result = DestinyItemNotTransferrable;
            break;
        case 1661:
            result = DestinyVendorPurchaseNotAllowed;
            break;
        case 1662:
            result = DestinyContentVersionMismatch;
            break;
        case 1663:
            result = DestinyItemActionForbidden;
            break;
        case 1664:
            result = DestinyRefundInvalid;
            break;
        // The labels jump from 1664 to 1800; values 1665 to 1799 reach default.
        case 1800:
            result = FbInvalidRequest;
            break;
        case 1801:
            result = FbRedirectMismatch;
            break;
        case 1802:
            result = FbAccessDenied;
            break;
        case 1803:
            result = FbUnsupportedResponseType;
            break;
        case 1804:
            result = FbInvalidScope;
            break;
        case 1805:
            result = FbUnsupportedGrantType;
            break;
        case 1806:
            result = FbInvalidGrant;
            break;
        // The labels jump from 1806 to 1900, then run unbroken to 1914.
        case 1900:
            result = InvitationExpired;
            break;
        case 1901:
            result = InvitationUnknownType;
            break;
        case 1902:
            result = InvitationInvalidResponseStatus;
            break;
        case 1903:
            result = InvitationInvalidType;
            break;
        case 1904:
            result = InvitationAlreadyPending;
            break;
        case 1905:
            result = InvitationInsufficientPermission;
            break;
        case 1906:
            result = InvitationInvalidCode;
            break;
        case 1907:
            result = InvitationInvalidTargetState;
            break;
        case 1908:
            result = InvitationCannotBeReactivated;
            break;
        case 1909:
            result = InvitationAutoApproved;
            break;
        case 1910:
            result = InvitationNoRecipients;
            break;
        case 1911:
            result = InvitationGroupCannotSendToSelf;
            break;
        case 1912:
            result = InvitationTooManyRecipients;
            break;
        case 1913:
            result = InvitationInvalid;
            break;
        case 1914:
            result = InvitationNotFound;
            break;
        // The labels jump from 1914 to 2000, then run without a break to 2037.
        case 2000:
            result = TokenInvalid;
            break;
        case 2001:
            result = TokenBadFormat;
            break;
        case 2002:
            result = TokenAlreadyClaimed;
            break;
        case 2003:
            result = TokenAlreadyClaimedSelf;
            break;
        case 2004:
            result = TokenThrottling;
            break;
        case 2005:
            result = TokenUnknownRedemptionFailure;
            break;
        case 2006:
            result = TokenPurchaseClaimFailedAfterTokenClaimed;
            break;
        case 2007:
            result = TokenUserAlreadyOwnsOffer;
            break;
        case 2008:
            result = TokenInvalidOfferKey;
            break;
        case 2009:
            result = TokenEmailNotValidated;
            break;
        case 2010:
            result = TokenProvisioningBadVendorOrOffer;
            break;
        case 2011:
            result = TokenPurchaseHistoryUnknownError;
            break;
        case 2012:
            result = TokenThrottleStateUnknownError;
            break;
        case 2013:
            result = TokenUserAgeNotVerified;
            break;
        case 2014:
            result = TokenExceededOfferMaximum;
            break;
        case 2015:
            result = TokenNoAvailableUnlocks;
            break;
        case 2016:
            result = TokenMarketplaceInvalidPlatform;
            break;
        case 2017:
            result = TokenNoMarketplaceCodesFound;
            break;
        case 2018:
            result = TokenOfferNotAvailableForRedemption;
            break;
        case 2019:
            result = TokenUnlockPartialFailure;
            break;
        case 2020:
            result = TokenMarketplaceInvalidRegion;
            break;
        case 2021:
            result = TokenOfferExpired;
            break;
        // No hole between the Token and RAF labels: 2021 is followed directly by 2022.
        case 2022:
            result = RAFExceededMaximumReferrals;
            break;
        case 2023:
            result = RAFDuplicateBond;
            break;
        case 2024:
            result = RAFNoValidVeteranDestinyMembershipsFound;
            break;
        case 2025:
            result = RAFNotAValidVeteranUser;
            break;
        case 2026:
            result = RAFCodeAlreadyClaimedOrNotFound;
            break;
        case 2027:
            result = RAFMismatchedDestinyMembershipType;
            break;
        case 2028:
            result = RAFUnableToAccessPurchaseHistory;
            break;
        case 2029:
            result = RAFUnableToCreateBond;
            break;
        case 2030:
            result = RAFUnableToFindBond;
            break;
        case 2031:
            result = RAFUnableToRemoveBond;
            break;
        case 2032:
            result = RAFCannotBondToSelf;
            break;
        case 2033:
            result = RAFInvalidPlatform;
            break;
        case 2034:
            result = RAFGenerateThrottled;
            break;
        case 2035:
            result = RAFUnableToCreateBondVersionMismatch;
            break;
        case 2036:
            result = RAFUnableToRemoveBondVersionMismatch;
            break;
        case 2037:
            result = RAFRedeemThrottled;
            break;
        // The labels jump from 2037 to 2100.
        case 2100:
            result = ApiExceededMaxKeys;
            break;
        case 2101:
            result = ApiInvalidOrExpiredKey;
            break;
        // Highest label. Unknown's own code, 2103, has no label, so that value is handled by the
        // default below.
        case 2102:
            result = ApiKeyMissingFromRequest;
            break;
        // Reached by every value without a label, including Unknown's own 2103, so
        // fromInt(Unknown.getValue()) returns Unknown and that constant still round-trips. The
        // preset already holds Unknown, so removing either the preset's value or this branch alone
        // would not change any result.
        default:
            result = Unknown;
            break;
        }
        // Never null: each label and the default assign a constant before their break.
        return result;
    }

    // Maps an error code name to its constant; unrecognized names map to Unknown.
    public static BnetPlatformErrorCodes fromString(String enumStr) {
        // Declared without a value, so Java's definite-assignment rule requires every label and
        // the default to assign it before the return. A new label that forgets its assignment
        // fails to compile instead of returning a stale value.
        BnetPlatformErrorCodes enumValue;

        // A String switch compares with equals, so matching is exact and case-sensitive.
        // "success", " Success" and "89" all reach default and give Unknown. A null argument
        // throws NullPointerException at the switch, before any label is tried, so null is not a
        // valid input.
        switch (enumStr) {
            // Labels are the exact constant names in declaration order: the k-th label, counting
            // from 0, names the constant with ordinal k, so position 53 is
            // "ObsoleteCredentialType". There are 547 labels for 548 constants, with "Unknown"
            // left to the default. A constant added to the enum without a label here cannot be
            // reached by name and comes back as Unknown.
            case "None":
                enumValue = None;
                break;
            case "Success":
                enumValue = Success;
                break;
            case "TransportException":
                enumValue = TransportException;
                break;
            case "UnhandledException":
                enumValue = UnhandledException;
                break;
            case "NotImplemented":
                enumValue = NotImplemented;
                break;
            case "SystemDisabled":
                enumValue = SystemDisabled;
                break;
            case "FailedToLoadAvailableLocalesConfiguration":
                enumValue = FailedToLoadAvailableLocalesConfiguration;
                break;
            case "ParameterParseFailure":
                enumValue = ParameterParseFailure;
                break;
            case "ParameterInvalidRange":
                enumValue = ParameterInvalidRange;
                break;
            case "BadRequest":
                enumValue = BadRequest;
                break;
            case "AuthenticationInvalid":
                enumValue = AuthenticationInvalid;
                break;
            case "DataNotFound":
                enumValue = DataNotFound;
                break;
            case "InsufficientPrivileges":
                enumValue = InsufficientPrivileges;
                break;
            case "Duplicate":
                enumValue = Duplicate;
                break;
            case "UnknownSqlResult":
                enumValue = UnknownSqlResult;
                break;
            case "ValidationError":
                enumValue = ValidationError;
                break;
            case "ValidationMissingFieldError":
                enumValue = ValidationMissingFieldError;
                break;
            case "ValidationInvalidInputError":
                enumValue = ValidationInvalidInputError;
                break;
            case "InvalidParameters":
                enumValue = InvalidParameters;
                break;
            case "ParameterNotFound":
                enumValue = ParameterNotFound;
                break;
            case "UnhandledHttpException":
                enumValue = UnhandledHttpException;
                break;
            case "NotFound":
                enumValue = NotFound;
                break;
            case "WebAuthModuleAsyncFailed":
                enumValue = WebAuthModuleAsyncFailed;
                break;
            case "InvalidReturnValue":
                enumValue = InvalidReturnValue;
                break;
            case "UserBanned":
                enumValue = UserBanned;
                break;
            case "InvalidPostBody":
                enumValue = InvalidPostBody;
                break;
            case "MissingPostBody":
                enumValue = MissingPostBody;
                break;
            case "ExternalServiceTimeout":
                enumValue = ExternalServiceTimeout;
                break;
            case "ValidationLengthError":
                enumValue = ValidationLengthError;
                break;
            case "ValidationRangeError":
                enumValue = ValidationRangeError;
                break;
            case "JsonDeserializationError":
                enumValue = JsonDeserializationError;
                break;
            case "ThrottleLimitExceeded":
                enumValue = ThrottleLimitExceeded;
                break;
            case "ValidationTagError":
                enumValue = ValidationTagError;
                break;
            case "ValidationProfanityError":
                enumValue = ValidationProfanityError;
                break;
            case "ValidationUrlFormatError":
                enumValue = ValidationUrlFormatError;
                break;
            case "ThrottleLimitExceededMinutes":
                enumValue = ThrottleLimitExceededMinutes;
                break;
            case "ThrottleLimitExceededMomentarily":
                enumValue = ThrottleLimitExceededMomentarily;
                break;
            case "ThrottleLimitExceededSeconds":
                enumValue = ThrottleLimitExceededSeconds;
                break;
            case "ExternalServiceUnknown":
                enumValue = ExternalServiceUnknown;
                break;
            case "ValidationWordLengthError":
                enumValue = ValidationWordLengthError;
                break;
            case "ValidationInvisibleUnicode":
                enumValue = ValidationInvisibleUnicode;
                break;
            case "ValidationBadNames":
                enumValue = ValidationBadNames;
                break;
            case "ExternalServiceFailed":
                enumValue = ExternalServiceFailed;
                break;
            case "ServiceRetired":
                enumValue = ServiceRetired;
                break;
            case "UnknownSqlException":
                enumValue = UnknownSqlException;
                break;
            case "UnsupportedLocale":
                enumValue = UnsupportedLocale;
                break;
            case "InvalidPageNumber":
                enumValue = InvalidPageNumber;
                break;
            case "MaximumPageSizeExceeded":
                enumValue = MaximumPageSizeExceeded;
                break;
            case "ServiceUnsupported":
                enumValue = ServiceUnsupported;
                break;
            case "ValidationMaximumUnicodeCombiningCharacters":
                enumValue = ValidationMaximumUnicodeCombiningCharacters;
                break;
            case "ValidationMaximumSequentialCarriageReturns":
                enumValue = ValidationMaximumSequentialCarriageReturns;
                break;
            case "PerEndpointRequestThrottleExceeded":
                enumValue = PerEndpointRequestThrottleExceeded;
                break;
            case "AuthContextCacheAssertion":
                enumValue = AuthContextCacheAssertion;
                break;
            // Names carry no numeric information, so the code gaps that matter in fromInt play no
            // part here. This label follows "AuthContextCacheAssertion" directly although their
            // codes are 52 and 89.
            case "ObsoleteCredentialType":
                enumValue = ObsoleteCredentialType;
                break;
            case "UnableToUnPairMobileApp":
                enumValue = UnableToUnPairMobileApp;
                break;
            case "UnableToPairMobileApp":
                enumValue = UnableToPairMobileApp;
                break;
            case "CannotUseMobileAuthWithNonMobileProvider":
                enumValue = CannotUseMobileAuthWithNonMobileProvider;
                break;
            case "MissingDeviceCookie":
                enumValue = MissingDeviceCookie;
                break;
            case "FacebookTokenExpired":
                enumValue = FacebookTokenExpired;
                break;
            case "AuthTicketRequired":
                enumValue = AuthTicketRequired;
                break;
            case "CookieContextRequired":
                enumValue = CookieContextRequired;
                break;
            case "UnknownAuthenticationError":
                enumValue = UnknownAuthenticationError;
                break;
            case "TorrinoNetAccountCreationRequired":
                enumValue = TorrinoNetAccountCreationRequired;
                break;
            case "WebAuthRequired":
                enumValue = WebAuthRequired;
                break;
            case "ContentUnknownSqlResult":
                enumValue = ContentUnknownSqlResult;
                break;
            case "ContentNeedUniquePath":
                enumValue = ContentNeedUniquePath;
                break;
            case "ContentSqlException":
                enumValue = ContentSqlException;
                break;
            case "ContentNotFound":
                enumValue = ContentNotFound;
                break;
            case "ContentSuccessWithTagAddFail":
                enumValue = ContentSuccessWithTagAddFail;
                break;
            case "ContentSearchMissingParameters":
                enumValue = ContentSearchMissingParameters;
                break;
            case "ContentInvalidId":
                enumValue = ContentInvalidId;
                break;
            case "ContentPhysicalFileDeletionError":
                enumValue = ContentPhysicalFileDeletionError;
                break;
            case "ContentPhysicalFileCreationError":
                enumValue = ContentPhysicalFileCreationError;
                break;
            case "ContentPerforceSubmissionError":
                enumValue = ContentPerforceSubmissionError;
                break;
            case "ContentPerforceInitializationError":
                enumValue = ContentPerforceInitializationError;
                break;
            case "ContentDeploymentPackageNotReadyError":
                enumValue = ContentDeploymentPackageNotReadyError;
                break;
            case "ContentUploadFailed":
                enumValue = ContentUploadFailed;
                break;
            case "ContentTooManyResults":
                enumValue = ContentTooManyResults;
                break;
            case "ContentInvalidState":
                enumValue = ContentInvalidState;
                break;
            case "ContentNavigationParentNotFound":
                enumValue = ContentNavigationParentNotFound;
                break;
            case "ContentNavigationParentUpdateError":
                enumValue = ContentNavigationParentUpdateError;
                break;
            case "DeploymentPackageNotEditable":
                enumValue = DeploymentPackageNotEditable;
                break;
            case "ContentValidationError":
                enumValue = ContentValidationError;
                break;
            case "ContentPropertiesValidationError":
                enumValue = ContentPropertiesValidationError;
                break;
            case "ContentTypeNotFound":
                enumValue = ContentTypeNotFound;
                break;
            case "DeploymentPackageNotFound":
                enumValue = DeploymentPackageNotFound;
                break;
            case "ContentSearchInvalidParameters":
                enumValue = ContentSearchInvalidParameters;
                break;
            case "ContentItemPropertyAggregationError":
                enumValue = ContentItemPropertyAggregationError;
                break;
            case "DeploymentPackageFileNotFound":
                enumValue = DeploymentPackageFileNotFound;
                break;
            case "ContentPerforceFileHistoryNotFound":
                enumValue = ContentPerforceFileHistoryNotFound;
                break;
            case "ContentAssetZipCreationFailure":
                enumValue = ContentAssetZipCreationFailure;
                break;
            case "ContentAssetZipCreationBusy":
                enumValue = ContentAssetZipCreationBusy;
                break;
            case "ContentProjectNotFound":
                enumValue = ContentProjectNotFound;
                break;
            case "ContentFolderNotFound":
                enumValue = ContentFolderNotFound;
                break;
            case "ContentPackagesInconsistent":
                enumValue = ContentPackagesInconsistent;
                break;
            case "ContentPackagesInvalidState":
                enumValue = ContentPackagesInvalidState;
                break;
            case "ContentPackagesInconsistentType":
                enumValue = ContentPackagesInconsistentType;
                break;
            case "ContentCannotDeletePackage":
                enumValue = ContentCannotDeletePackage;
                break;
            case "ContentLockedForChanges":
                enumValue = ContentLockedForChanges;
                break;
            case "ContentFileUploadFailed":
                enumValue = ContentFileUploadFailed;
                break;
            case "ContentNotReviewed":
                enumValue = ContentNotReviewed;
                break;
            case "ContentPermissionDenied":
                enumValue = ContentPermissionDenied;
                break;
            case "ContentInvalidExternalUrl":
                enumValue = ContentInvalidExternalUrl;
                break;
            case "ContentExternalFileCannotBeImportedLocally":
                enumValue = ContentExternalFileCannotBeImportedLocally;
                break;
            case "ContentTagSaveFailure":
                enumValue = ContentTagSaveFailure;
                break;
            case "ContentPerforceUnmatchedFileError":
                enumValue = ContentPerforceUnmatchedFileError;
                break;
            case "ContentPerforceChangelistResultNotFound":
                enumValue = ContentPerforceChangelistResultNotFound;
                break;
            case "ContentPerforceChangelistFileItemsNotFound":
                enumValue = ContentPerforceChangelistFileItemsNotFound;
                break;
            case "ContentPerforceInvalidRevisionError":
                enumValue = ContentPerforceInvalidRevisionError;
                break;
            case "ContentUnloadedSaveResult":
                enumValue = ContentUnloadedSaveResult;
                break;
            case "ContentPropertyInvalidNumber":
                enumValue = ContentPropertyInvalidNumber;
                break;
            case "ContentPropertyInvalidUrl":
                enumValue = ContentPropertyInvalidUrl;
                break;
            case "ContentPropertyInvalidDate":
                enumValue = ContentPropertyInvalidDate;
                break;
            case "ContentPropertyInvalidSet":
                enumValue = ContentPropertyInvalidSet;
                break;
            case "ContentPropertyCannotDeserialize":
                enumValue = ContentPropertyCannotDeserialize;
                break;
            case "ContentRegexValidationFailOnProperty":
                enumValue = ContentRegexValidationFailOnProperty;
                break;
            case "ContentMaxLengthFailOnProperty":
                enumValue = ContentMaxLengthFailOnProperty;
                break;
            case "ContentPropertyUnexpectedDeserializationError":
                enumValue = ContentPropertyUnexpectedDeserializationError;
                break;
            case "ContentPropertyRequired":
                enumValue = ContentPropertyRequired;
                break;
            case "ContentCannotCreateFile":
                enumValue = ContentCannotCreateFile;
                break;
            case "ContentInvalidMigrationFile":
                enumValue = ContentInvalidMigrationFile;
                break;
            case "ContentMigrationAlteringProcessedItem":
                enumValue = ContentMigrationAlteringProcessedItem;
                break;
            case "ContentPropertyDefinitionNotFound":
                enumValue = ContentPropertyDefinitionNotFound;
                break;
            case "ContentReviewDataChanged":
                enumValue = ContentReviewDataChanged;
                break;
            case "ContentRollbackRevisionNotInPackage":
                enumValue = ContentRollbackRevisionNotInPackage;
                break;
            case "ContentItemNotBasedOnLatestRevision":
                enumValue = ContentItemNotBasedOnLatestRevision;
                break;
            case "ContentUnauthorized":
                enumValue = ContentUnauthorized;
                break;
            case "ContentCannotCreateDeploymentPackage":
                enumValue = ContentCannotCreateDeploymentPackage;
                break;
            case "ContentUserNotFound":
                enumValue = ContentUserNotFound;
                break;
            case "ContentLocalePermissionDenied":
                enumValue = ContentLocalePermissionDenied;
                break;
            case "ContentInvalidLinkToInternalEnvironment":
                enumValue = ContentInvalidLinkToInternalEnvironment;
                break;
            case "ContentInvalidBlacklistedContent":
                enumValue = ContentInvalidBlacklistedContent;
                break;
            case "ContentMacroMalformedNoContentId":
                enumValue = ContentMacroMalformedNoContentId;
                break;
            case "ContentMacroMalformedNoTemplateType":
                enumValue = ContentMacroMalformedNoTemplateType;
                break;
            case "ContentIllegalBNetMembershipId":
                enumValue = ContentIllegalBNetMembershipId;
                break;
            case "ContentLocaleDidNotMatchExpected":
                enumValue = ContentLocaleDidNotMatchExpected;
                break;
            case "ContentBabelCallFailed":
                enumValue = ContentBabelCallFailed;
                break;
            case "UserNonUniqueName":
                enumValue = UserNonUniqueName;
                break;
            case "UserManualLinkingStepRequired":
                enumValue = UserManualLinkingStepRequired;
                break;
            case "UserCreateUnknownSqlResult":
                enumValue = UserCreateUnknownSqlResult;
                break;
            case "UserCreateUnknownSqlException":
                enumValue = UserCreateUnknownSqlException;
                break;
            case "UserMalformedMembershipId":
                enumValue = UserMalformedMembershipId;
                break;
            case "UserCannotFindRequestedUser":
                enumValue = UserCannotFindRequestedUser;
                break;
            case "UserCannotLoadAccountCredentialLinkInfo":
                enumValue = UserCannotLoadAccountCredentialLinkInfo;
                break;
            case "UserInvalidMobileAppType":
                enumValue = UserInvalidMobileAppType;
                break;
            case "UserMissingMobilePairingInfo":
                enumValue = UserMissingMobilePairingInfo;
                break;
            case "UserCannotGenerateMobileKeyWhileUsingMobileCredential":
                enumValue = UserCannotGenerateMobileKeyWhileUsingMobileCredential;
                break;
            case "UserGenerateMobileKeyExistingSlotCollision":
                enumValue = UserGenerateMobileKeyExistingSlotCollision;
                break;
            case "UserDisplayNameMissingOrInvalid":
                enumValue = UserDisplayNameMissingOrInvalid;
                break;
            case "UserCannotLoadAccountProfileData":
                enumValue = UserCannotLoadAccountProfileData;
                break;
            case "UserCannotSaveUserProfileData":
                enumValue = UserCannotSaveUserProfileData;
                break;
            case "UserEmailMissingOrInvalid":
                enumValue = UserEmailMissingOrInvalid;
                break;
            case "UserTermsOfUseRequired":
                enumValue = UserTermsOfUseRequired;
                break;
            case "UserCannotCreateNewAccountWhileLoggedIn":
                enumValue = UserCannotCreateNewAccountWhileLoggedIn;
                break;
            case "UserCannotResolveCentralAccount":
                enumValue = UserCannotResolveCentralAccount;
                break;
            case "UserInvalidAvatar":
                enumValue = UserInvalidAvatar;
                break;
            case "UserMissingCreatedUserResult":
                enumValue = UserMissingCreatedUserResult;
                break;
            case "UserCannotChangeUniqueNameYet":
                enumValue = UserCannotChangeUniqueNameYet;
                break;
            case "UserCannotChangeDisplayNameYet":
                enumValue = UserCannotChangeDisplayNameYet;
                break;
            case "UserCannotChangeEmail":
                enumValue = UserCannotChangeEmail;
                break;
            case "UserUniqueNameMustStartWithLetter":
                enumValue = UserUniqueNameMustStartWithLetter;
                break;
            case "UserNoLinkedAccountsSupportFriendListings":
                enumValue = UserNoLinkedAccountsSupportFriendListings;
                break;
            case "UserAcknowledgmentTableFull":
                enumValue = UserAcknowledgmentTableFull;
                break;
            case "UserCreationDestinyMembershipRequired":
                enumValue = UserCreationDestinyMembershipRequired;
                break;
            case "UserFriendsTokenNeedsRefresh":
                enumValue = UserFriendsTokenNeedsRefresh;
                break;
            // fromString("MessagingUnknownError") returns this code-300 constant.
            // fromString("Unknown") and any unlisted name return the fallback with code 2103.
            // Since toString prints only those numbers, the two show up in output as 300 and 2103.
            case "MessagingUnknownError":
                enumValue = MessagingUnknownError;
                break;
            case "MessagingSelfError":
                enumValue = MessagingSelfError;
                break;
            case "MessagingSendThrottle":
                enumValue = MessagingSendThrottle;
                break;
            case "MessagingNoBody":
                enumValue = MessagingNoBody;
                break;
            case "MessagingTooManyUsers":
                enumValue = MessagingTooManyUsers;
                break;
            case "MessagingCanNotLeaveConversation":
                enumValue = MessagingCanNotLeaveConversation;
                break;
            case "MessagingUnableToSend":
                enumValue = MessagingUnableToSend;
                break;
            case "MessagingDeletedUserForbidden":
                enumValue = MessagingDeletedUserForbidden;
                break;
            case "MessagingCannotDeleteExternalConversation":
                enumValue = MessagingCannotDeleteExternalConversation;
                break;
            case "MessagingGroupChatDisabled":
                enumValue = MessagingGroupChatDisabled;
                break;
            case "MessagingMustIncludeSelfInPrivateMessage":
                enumValue = MessagingMustIncludeSelfInPrivateMessage;
                break;
            case "MessagingSenderIsBanned":
                enumValue = MessagingSenderIsBanned;
                break;
            case "AddSurveyAnswersUnknownSqlException":
                enumValue = AddSurveyAnswersUnknownSqlException;
                break;
            case "ForumBodyCannotBeEmpty":
                enumValue = ForumBodyCannotBeEmpty;
                break;
            case "ForumSubjectCannotBeEmptyOnTopicPost":
                enumValue = ForumSubjectCannotBeEmptyOnTopicPost;
                break;
            case "ForumCannotLocateParentPost":
                enumValue = ForumCannotLocateParentPost;
                break;
            case "ForumThreadLockedForReplies":
                enumValue = ForumThreadLockedForReplies;
                break;
            case "ForumUnknownSqlResultDuringCreatePost":
                enumValue = ForumUnknownSqlResultDuringCreatePost;
                break;
            case "ForumUnknownTagCreationError":
                enumValue = ForumUnknownTagCreationError;
                break;
            case "ForumUnknownSqlResultDuringTagItem":
                enumValue = ForumUnknownSqlResultDuringTagItem;
                break;
            case "ForumUnknownExceptionCreatePost":
                enumValue = ForumUnknownExceptionCreatePost;
                break;
            case "ForumQuestionMustBeTopicPost":
                enumValue = ForumQuestionMustBeTopicPost;
                break;
            case "ForumExceptionDuringTagSearch":
                enumValue = ForumExceptionDuringTagSearch;
                break;
            case "ForumExceptionDuringTopicRetrieval":
                enumValue = ForumExceptionDuringTopicRetrieval;
                break;
            case "ForumAliasedTagError":
                enumValue = ForumAliasedTagError;
                break;
            case "ForumCannotLocateThread":
                enumValue = ForumCannotLocateThread;
                break;
            case "ForumUnknownExceptionEditPost":
                enumValue = ForumUnknownExceptionEditPost;
                break;
            case "ForumCannotLocatePost":
                enumValue = ForumCannotLocatePost;
                break;
            case "ForumUnknownExceptionGetOrCreateTags":
                enumValue = ForumUnknownExceptionGetOrCreateTags;
                break;
            case "ForumEditPermissionDenied":
                enumValue = ForumEditPermissionDenied;
                break;
            case "ForumUnknownSqlResultDuringTagIdRetrieval":
                enumValue = ForumUnknownSqlResultDuringTagIdRetrieval;
                break;
            case "ForumCannotGetRating":
                enumValue = ForumCannotGetRating;
                break;
            case "ForumUnknownExceptionGetRating":
                enumValue = ForumUnknownExceptionGetRating;
                break;
            case "ForumRatingsAccessError":
                enumValue = ForumRatingsAccessError;
                break;
            case "ForumRelatedPostAccessError":
                enumValue = ForumRelatedPostAccessError;
                break;
            case "ForumLatestReplyAccessError":
                enumValue = ForumLatestReplyAccessError;
                break;
            case "ForumUserStatusAccessError":
                enumValue = ForumUserStatusAccessError;
                break;
            case "ForumAuthorAccessError":
                enumValue = ForumAuthorAccessError;
                break;
            case "ForumGroupAccessError":
                enumValue = ForumGroupAccessError;
                break;
            case "ForumUrlExpectedButMissing":
                enumValue = ForumUrlExpectedButMissing;
                break;
            case "ForumRepliesCannotBeEmpty":
                enumValue = ForumRepliesCannotBeEmpty;
                break;
            case "ForumRepliesCannotBeInDifferentGroups":
                enumValue = ForumRepliesCannotBeInDifferentGroups;
                break;
            case "ForumSubTopicCannotBeCreatedAtThisThreadLevel":
                enumValue = ForumSubTopicCannotBeCreatedAtThisThreadLevel;
                break;
            case "ForumCannotCreateContentTopic":
                enumValue = ForumCannotCreateContentTopic;
                break;
            case "ForumTopicDoesNotExist":
                enumValue = ForumTopicDoesNotExist;
                break;
            case "ForumContentCommentsNotAllowed":
                enumValue = ForumContentCommentsNotAllowed;
                break;
            case "ForumUnknownSqlResultDuringEditPost":
                enumValue = ForumUnknownSqlResultDuringEditPost;
                break;
            case "ForumUnknownSqlResultDuringGetPost":
                enumValue = ForumUnknownSqlResultDuringGetPost;
                break;
            case "ForumPostValidationBadUrl":
                enumValue = ForumPostValidationBadUrl;
                break;
            case "ForumBodyTooLong":
                enumValue = ForumBodyTooLong;
                break;
            case "ForumSubjectTooLong":
                enumValue = ForumSubjectTooLong;
                break;
            case "ForumAnnouncementNotAllowed":
                enumValue = ForumAnnouncementNotAllowed;
                break;
            case "ForumCannotShareOwnPost":
                enumValue = ForumCannotShareOwnPost;
                break;
            case "ForumEditNoOp":
                enumValue = ForumEditNoOp;
                break;
            case "ForumUnknownDatabaseErrorDuringGetPost":
                enumValue = ForumUnknownDatabaseErrorDuringGetPost;
                break;
            case "ForumExceeedMaximumRowLimit":
                enumValue = ForumExceeedMaximumRowLimit;
                break;
            case "ForumCannotSharePrivatePost":
                enumValue = ForumCannotSharePrivatePost;
                break;
            case "ForumCannotCrossPostBetweenGroups":
                enumValue = ForumCannotCrossPostBetweenGroups;
                break;
            case "ForumIncompatibleCategories":
                enumValue = ForumIncompatibleCategories;
                break;
            case "ForumCannotUseTheseCategoriesOnNonTopicPost":
                enumValue = ForumCannotUseTheseCategoriesOnNonTopicPost;
                break;
            case "ForumCanOnlyDeleteTopics":
                enumValue = ForumCanOnlyDeleteTopics;
                break;
            case "ForumDeleteSqlException":
                enumValue = ForumDeleteSqlException;
                break;
            case "ForumDeleteSqlUnknownResult":
                enumValue = ForumDeleteSqlUnknownResult;
                break;
            case "ForumTooManyTags":
                enumValue = ForumTooManyTags;
                break;
            case "ForumCanOnlyRateTopics":
                enumValue = ForumCanOnlyRateTopics;
                break;
            case "ForumBannedPostsCannotBeEdited":
                enumValue = ForumBannedPostsCannotBeEdited;
                break;
            case "ForumThreadRootIsBanned":
                enumValue = ForumThreadRootIsBanned;
                break;
            case "ForumCannotUseOfficialTagCategoryAsTag":
                enumValue = ForumCannotUseOfficialTagCategoryAsTag;
                break;
            case "ForumAnswerCannotBeMadeOnCreatePost":
                enumValue = ForumAnswerCannotBeMadeOnCreatePost;
                break;
            case "ForumAnswerCannotBeMadeOnEditPost":
                enumValue = ForumAnswerCannotBeMadeOnEditPost;
                break;
            case "ForumAnswerPostIdIsNotADirectReplyOfQuestion":
                enumValue = ForumAnswerPostIdIsNotADirectReplyOfQuestion;
                break;
            case "ForumAnswerTopicIdIsNotAQuestion":
                enumValue = ForumAnswerTopicIdIsNotAQuestion;
                break;
            case "ForumUnknownExceptionDuringMarkAnswer":
                enumValue = ForumUnknownExceptionDuringMarkAnswer;
                break;
            case "ForumUnknownSqlResultDuringMarkAnswer":
                enumValue = ForumUnknownSqlResultDuringMarkAnswer;
                break;
            case "ForumCannotRateYourOwnPosts":
                enumValue = ForumCannotRateYourOwnPosts;
                break;
            case "ForumPollsMustBeTheFirstPostInTopic":
                enumValue = ForumPollsMustBeTheFirstPostInTopic;
                break;
            case "ForumInvalidPollInput":
                enumValue = ForumInvalidPollInput;
                break;
            case "ForumGroupAdminEditNonMember":
                enumValue = ForumGroupAdminEditNonMember;
                break;
            case "ForumCannotEditModeratorEditedPost":
                enumValue = ForumCannotEditModeratorEditedPost;
                break;
            case "ForumRequiresDestinyMembership":
                enumValue = ForumRequiresDestinyMembership;
                break;
            case "ForumUnexpectedError":
                enumValue = ForumUnexpectedError;
                break;
            case "ForumAgeLock":
                enumValue = ForumAgeLock;
                break;
            case "ForumMaxPages":
                enumValue = ForumMaxPages;
                break;
            case "ForumMaxPagesOldestFirst":
                enumValue = ForumMaxPagesOldestFirst;
                break;
            case "ForumCannotApplyForumIdWithoutTags":
                enumValue = ForumCannotApplyForumIdWithoutTags;
                break;
            case "ForumCannotApplyForumIdToNonTopics":
                enumValue = ForumCannotApplyForumIdToNonTopics;
                break;
            case "ForumCannotDownvoteCommunityCreations":
                enumValue = ForumCannotDownvoteCommunityCreations;
                break;
            case "GroupMembershipApplicationAlreadyResolved":
                enumValue = GroupMembershipApplicationAlreadyResolved;
                break;
            case "GroupMembershipAlreadyApplied":
                enumValue = GroupMembershipAlreadyApplied;
                break;
            case "GroupMembershipInsufficientPrivileges":
                enumValue = GroupMembershipInsufficientPrivileges;
                break;
            case "GroupIdNotReturnedFromCreation":
                enumValue = GroupIdNotReturnedFromCreation;
                break;
            case "GroupSearchInvalidParameters":
                enumValue = GroupSearchInvalidParameters;
                break;
            case "GroupMembershipPendingApplicationNotFound":
                enumValue = GroupMembershipPendingApplicationNotFound;
                break;
            case "GroupInvalidId":
                enumValue = GroupInvalidId;
                break;
            case "GroupInvalidMembershipId":
                enumValue = GroupInvalidMembershipId;
                break;
            case "GroupInvalidMembershipType":
                enumValue = GroupInvalidMembershipType;
                break;
            case "GroupMissingTags":
                enumValue = GroupMissingTags;
                break;
            case "GroupMembershipNotFound":
                enumValue = GroupMembershipNotFound;
                break;
            case "GroupInvalidRating":
                enumValue = GroupInvalidRating;
                break;
            case "GroupUserFollowingAccessError":
                enumValue = GroupUserFollowingAccessError;
                break;
            case "GroupUserMembershipAccessError":
                enumValue = GroupUserMembershipAccessError;
                break;
            case "GroupCreatorAccessError":
                enumValue = GroupCreatorAccessError;
                break;
            case "GroupAdminAccessError":
                enumValue = GroupAdminAccessError;
                break;
            case "GroupPrivatePostNotViewable":
                enumValue = GroupPrivatePostNotViewable;
                break;
            case "GroupMembershipNotLoggedIn":
                enumValue = GroupMembershipNotLoggedIn;
                break;
            case "GroupNotDeleted":
                enumValue = GroupNotDeleted;
                break;
            case "GroupUnknownErrorUndeletingGroup":
                enumValue = GroupUnknownErrorUndeletingGroup;
                break;
            case "GroupDeleted":
                enumValue = GroupDeleted;
                break;
            case "GroupNotFound":
                enumValue = GroupNotFound;
                break;
            case "GroupMemberBanned":
                enumValue = GroupMemberBanned;
                break;
            case "GroupMembershipClosed":
                enumValue = GroupMembershipClosed;
                break;
            case "GroupPrivatePostOverrideError":
                enumValue = GroupPrivatePostOverrideError;
                break;
            case "GroupNameTaken":
                enumValue = GroupNameTaken;
                break;
            case "GroupDeletionGracePeriodExpired":
                enumValue = GroupDeletionGracePeriodExpired;
                break;
            case "GroupCannotCheckBanStatus":
                enumValue = GroupCannotCheckBanStatus;
                break;
            case "GroupMaximumMembershipCountReached":
                enumValue = GroupMaximumMembershipCountReached;
                break;
            case "NoDestinyAccountForClanPlatform":
                enumValue = NoDestinyAccountForClanPlatform;
                break;
            case "AlreadyRequestingMembershipForClanPlatform":
                enumValue = AlreadyRequestingMembershipForClanPlatform;
                break;
            case "AlreadyClanMemberOnPlatform":
                enumValue = AlreadyClanMemberOnPlatform;
                break;
            case "GroupJoinedCannotSetClanName":
                enumValue = GroupJoinedCannotSetClanName;
                break;
            case "GroupLeftCannotClearClanName":
                enumValue = GroupLeftCannotClearClanName;
                break;
            case "GroupRelationshipRequestPending":
                enumValue = GroupRelationshipRequestPending;
                break;
            case "GroupRelationshipRequestBlocked":
                enumValue = GroupRelationshipRequestBlocked;
                break;
            case "GroupRelationshipRequestNotFound":
                enumValue = GroupRelationshipRequestNotFound;
                break;
            case "GroupRelationshipBlockNotFound":
                enumValue = GroupRelationshipBlockNotFound;
                break;
            case "GroupRelationshipNotFound":
                enumValue = GroupRelationshipNotFound;
                break;
            case "GroupAlreadyAllied":
                enumValue = GroupAlreadyAllied;
                break;
            case "GroupAlreadyMember":
                enumValue = GroupAlreadyMember;
                break;
            case "GroupRelationshipAlreadyExists":
                enumValue = GroupRelationshipAlreadyExists;
                break;
            case "InvalidGroupTypesForRelationshipRequest":
                enumValue = InvalidGroupTypesForRelationshipRequest;
                break;
            case "GroupAtMaximumAlliances":
                enumValue = GroupAtMaximumAlliances;
                break;
            case "GroupCannotSetClanOnlySettings":
                enumValue = GroupCannotSetClanOnlySettings;
                break;
            case "ClanCannotSetTwoDefaultPostTypes":
                enumValue = ClanCannotSetTwoDefaultPostTypes;
                break;
            case "GroupMemberInvalidMemberType":
                enumValue = GroupMemberInvalidMemberType;
                break;
            case "GroupInvalidPlatformType":
                enumValue = GroupInvalidPlatformType;
                break;
            case "GroupMemberInvalidSort":
                enumValue = GroupMemberInvalidSort;
                break;
            case "GroupInvalidResolveState":
                enumValue = GroupInvalidResolveState;
                break;
            case "ClanAlreadyEnabledForPlatform":
                enumValue = ClanAlreadyEnabledForPlatform;
                break;
            case "ClanNotEnabledForPlatform":
                enumValue = ClanNotEnabledForPlatform;
                break;
            case "ClanEnabledButCouldNotJoinNoAccount":
                enumValue = ClanEnabledButCouldNotJoinNoAccount;
                break;
            case "ClanEnabledButCouldNotJoinAlreadyMember":
                enumValue = ClanEnabledButCouldNotJoinAlreadyMember;
                break;
            case "ClanCannotJoinNoCredential":
                enumValue = ClanCannotJoinNoCredential;
                break;
            case "NoClanMembershipForPlatform":
                enumValue = NoClanMembershipForPlatform;
                break;
            case "GroupToGroupFollowLimitReached":
                enumValue = GroupToGroupFollowLimitReached;
                break;
            case "ChildGroupAlreadyInAlliance":
                enumValue = ChildGroupAlreadyInAlliance;
                break;
            case "OwnerGroupAlreadyInAlliance":
                enumValue = OwnerGroupAlreadyInAlliance;
                break;
            case "AllianceOwnerCannotJoinAlliance":
                enumValue = AllianceOwnerCannotJoinAlliance;
                break;
            case "GroupNotInAlliance":
                enumValue = GroupNotInAlliance;
                break;
            case "ChildGroupCannotInviteToAlliance":
                enumValue = ChildGroupCannotInviteToAlliance;
                break;
            case "GroupToGroupAlreadyFollowed":
                enumValue = GroupToGroupAlreadyFollowed;
                break;
            case "GroupToGroupNotFollowing":
                enumValue = GroupToGroupNotFollowing;
                break;
            case "ClanMaximumMembershipReached":
                enumValue = ClanMaximumMembershipReached;
                break;
            // A String switch has no prefix matching, so "ClanNameNotValid" never matches
            // "ClanNameNotValidError" or the reverse; each constant needs its full name.
            case "ClanNameNotValid":
                enumValue = ClanNameNotValid;
                break;
            case "ClanNameNotValidError":
                enumValue = ClanNameNotValidError;
                break;
            case "AllianceOwnerNotDefined":
                enumValue = AllianceOwnerNotDefined;
                break;
            case "AllianceChildNotDefined":
                enumValue = AllianceChildNotDefined;
                break;
            case "ClanNameIllegalCharacters":
                enumValue = ClanNameIllegalCharacters;
                break;
            case "ClanTagIllegalCharacters":
                enumValue = ClanTagIllegalCharacters;
                break;
            case "ClanRequiresInvitation":
                enumValue = ClanRequiresInvitation;
                break;
            case "ClanMembershipClosed":
                enumValue = ClanMembershipClosed;
                break;
            case "ClanInviteAlreadyMember":
                enumValue = ClanInviteAlreadyMember;
                break;
            case "GroupInviteAlreadyMember":
                enumValue = GroupInviteAlreadyMember;
                break;
            case "GroupJoinApprovalRequired":
                enumValue = GroupJoinApprovalRequired;
                break;
            case "ClanTagRequired":
                enumValue = ClanTagRequired;
                break;
            case "GroupNameCannotStartOrEndWithWhiteSpace":
                enumValue = GroupNameCannotStartOrEndWithWhiteSpace;
                break;
            case "ClanCallsignCannotStartOrEndWithWhiteSpace":
                enumValue = ClanCallsignCannotStartOrEndWithWhiteSpace;
                break;
            case "ClanMigrationFailed":
                enumValue = ClanMigrationFailed;
                break;
            case "ClanNotEnabledAlreadyMemberOfAnotherClan":
                enumValue = ClanNotEnabledAlreadyMemberOfAnotherClan;
                break;
            case "GroupModerationNotPermittedOnNonMembers":
                enumValue = GroupModerationNotPermittedOnNonMembers;
                break;
            case "ClanCreationInWorldServerFailed":
                enumValue = ClanCreationInWorldServerFailed;
                break;
            case "ClanNotFound":
                enumValue = ClanNotFound;
                break;
            case "ClanMembershipLevelDoesNotPermitThatAction":
                enumValue = ClanMembershipLevelDoesNotPermitThatAction;
                break;
            case "ClanMemberNotFound":
                enumValue = ClanMemberNotFound;
                break;
            case "ClanMissingMembershipApprovers":
                enumValue = ClanMissingMembershipApprovers;
                break;
            case "ClanInWrongStateForRequestedAction":
                enumValue = ClanInWrongStateForRequestedAction;
                break;
            case "ClanNameAlreadyUsed":
                enumValue = ClanNameAlreadyUsed;
                break;
            case "ActivitiesUnknownException":
                enumValue = ActivitiesUnknownException;
                break;
            case "ActivitiesParameterNull":
                enumValue = ActivitiesParameterNull;
                break;
            case "ActivityCountsDiabled":
                enumValue = ActivityCountsDiabled;
                break;
            case "ActivitySearchInvalidParameters":
                enumValue = ActivitySearchInvalidParameters;
                break;
            case "ActivityPermissionDenied":
                enumValue = ActivityPermissionDenied;
                break;
            case "ShareAlreadyShared":
                enumValue = ShareAlreadyShared;
                break;
            case "ActivityLoggingDisabled":
                enumValue = ActivityLoggingDisabled;
                break;
            case "ItemAlreadyFollowed":
                enumValue = ItemAlreadyFollowed;
                break;
            case "ItemNotFollowed":
                enumValue = ItemNotFollowed;
                break;
            case "CannotFollowSelf":
                enumValue = CannotFollowSelf;
                break;
            case "GroupFollowLimitExceeded":
                enumValue = GroupFollowLimitExceeded;
                break;
            case "TagFollowLimitExceeded":
                enumValue = TagFollowLimitExceeded;
                break;
            case "UserFollowLimitExceeded":
                enumValue = UserFollowLimitExceeded;
                break;
            case "FollowUnsupportedEntityType":
                enumValue = FollowUnsupportedEntityType;
                break;
            case "NoValidTagsInList":
                enumValue = NoValidTagsInList;
                break;
            case "BelowMinimumSuggestionLength":
                enumValue = BelowMinimumSuggestionLength;
                break;
            case "CannotGetSuggestionsOnMultipleTagsSimultaneously":
                enumValue = CannotGetSuggestionsOnMultipleTagsSimultaneously;
                break;
            case "NotAValidPartialTag":
                enumValue = NotAValidPartialTag;
                break;
            case "TagSuggestionsUnknownSqlResult":
                enumValue = TagSuggestionsUnknownSqlResult;
                break;
            case "TagsUnableToLoadPopularTagsFromDatabase":
                enumValue = TagsUnableToLoadPopularTagsFromDatabase;
                break;
            case "TagInvalid":
                enumValue = TagInvalid;
                break;
            case "TagNotFound":
                enumValue = TagNotFound;
                break;
            case "SingleTagExpected":
                enumValue = SingleTagExpected;
                break;
            case "IgnoreInvalidParameters":
                enumValue = IgnoreInvalidParameters;
                break;
            case "IgnoreSqlException":
                enumValue = IgnoreSqlException;
                break;
            case "IgnoreErrorRetrievingGroupPermissions":
                enumValue = IgnoreErrorRetrievingGroupPermissions;
                break;
            case "IgnoreErrorInsufficientPermission":
                enumValue = IgnoreErrorInsufficientPermission;
                break;
            case "IgnoreErrorRetrievingItem":
                enumValue = IgnoreErrorRetrievingItem;
                break;
            case "IgnoreCannotIgnoreSelf":
                enumValue = IgnoreCannotIgnoreSelf;
                break;
            case "IgnoreIllegalType":
                enumValue = IgnoreIllegalType;
                break;
            case "IgnoreNotFound":
                enumValue = IgnoreNotFound;
                break;
            case "IgnoreUserGloballyIgnored":
                enumValue = IgnoreUserGloballyIgnored;
                break;
            case "IgnoreUserIgnored":
                enumValue = IgnoreUserIgnored;
                break;
            case "NotificationSettingInvalid":
                enumValue = NotificationSettingInvalid;
                break;
            case "PsnApiExpiredAccessToken":
                enumValue = PsnApiExpiredAccessToken;
                break;
            // Label capitalization follows the constant names exactly. "PSNExForbidden" and
            // "PSNExSystemDisabled" use upper-case PSN while their neighbours use "Psn".
            // "PsnExForbidden" therefore reaches default and returns Unknown.
            case "PSNExForbidden":
                enumValue = PSNExForbidden;
                break;
            case "PSNExSystemDisabled":
                enumValue = PSNExSystemDisabled;
                break;
            case "PsnApiErrorCodeUnknown":
                enumValue = PsnApiErrorCodeUnknown;
                break;
            case "PsnApiErrorWebException":
                enumValue = PsnApiErrorWebException;
                break;
            case "PsnApiBadRequest":
                enumValue = PsnApiBadRequest;
                break;
            case "PsnApiAccessTokenRequired":
                enumValue = PsnApiAccessTokenRequired;
                break;
            case "PsnApiInvalidAccessToken":
                enumValue = PsnApiInvalidAccessToken;
                break;
            case "PsnApiBannedUser":
                enumValue = PsnApiBannedUser;
                break;
            case "PsnApiAccountUpgradeRequired":
                enumValue = PsnApiAccountUpgradeRequired;
                break;
            case "PsnApiServiceTemporarilyUnavailable":
                enumValue = PsnApiServiceTemporarilyUnavailable;
                break;
            case "PsnApiServerBusy":
                enumValue = PsnApiServerBusy;
                break;
            case "PsnApiUnderMaintenance":
                enumValue = PsnApiUnderMaintenance;
                break;
            case "PsnApiProfileUserNotFound":
                enumValue = PsnApiProfileUserNotFound;
                break;
            case "PsnApiProfilePrivacyRestriction":
                enumValue = PsnApiProfilePrivacyRestriction;
                break;
            case "PsnApiProfileUnderMaintenance":
                enumValue = PsnApiProfileUnderMaintenance;
                break;
            case "PsnApiAccountAttributeMissing":
                enumValue = PsnApiAccountAttributeMissing;
                break;
            case "XblExSystemDisabled":
                enumValue = XblExSystemDisabled;
                break;
            case "XblExUnknownError":
                enumValue = XblExUnknownError;
                break;
            case "XblApiErrorWebException":
                enumValue = XblApiErrorWebException;
                break;
            case "XblStsTokenInvalid":
                enumValue = XblStsTokenInvalid;
                break;
            case "XblStsMissingToken":
                enumValue = XblStsMissingToken;
                break;
            case "XblStsExpiredToken":
                enumValue = XblStsExpiredToken;
                break;
            case "XblAccessToTheSandboxDenied":
                enumValue = XblAccessToTheSandboxDenied;
                break;
            case "XblMsaResponseMissing":
                enumValue = XblMsaResponseMissing;
                break;
            case "XblMsaAccessTokenExpired":
                enumValue = XblMsaAccessTokenExpired;
                break;
            case "XblMsaInvalidRequest":
                enumValue = XblMsaInvalidRequest;
                break;
            case "XblMsaFriendsRequireSignIn":
                enumValue = XblMsaFriendsRequireSignIn;
                break;
            case "XblUserActionRequired":
                enumValue = XblUserActionRequired;
                break;
            case "XblParentalControls":
                enumValue = XblParentalControls;
                break;
            case "XblDeveloperAccount":
                enumValue = XblDeveloperAccount;
                break;
            case "XblUserTokenExpired":
                enumValue = XblUserTokenExpired;
                break;
            case "XblUserTokenInvalid":
                enumValue = XblUserTokenInvalid;
                break;
            case "XblOffline":
                enumValue = XblOffline;
                break;
            case "XblUnknownErrorCode":
                enumValue = XblUnknownErrorCode;
                break;
            case "XblMsaInvalidGrant":
                enumValue = XblMsaInvalidGrant;
                break;
            case "ReportNotYetResolved":
                enumValue = ReportNotYetResolved;
                break;
            case "ReportOverturnDoesNotChangeDecision":
                enumValue = ReportOverturnDoesNotChangeDecision;
                break;
            case "ReportNotFound":
                enumValue = ReportNotFound;
                break;
            case "ReportAlreadyReported":
                enumValue = ReportAlreadyReported;
                break;
            case "ReportInvalidResolution":
                enumValue = ReportInvalidResolution;
                break;
            case "LegacyGameStatsSystemDisabled":
                enumValue = LegacyGameStatsSystemDisabled;
                break;
            case "LegacyGameStatsUnknownError":
                enumValue = LegacyGameStatsUnknownError;
                break;
            case "LegacyGameStatsMalformedSneakerNetCode":
                enumValue = LegacyGameStatsMalformedSneakerNetCode;
                break;
            case "DestinyAccountAcquisitionFailure":
                enumValue = DestinyAccountAcquisitionFailure;
                break;
            case "DestinyAccountNotFound":
                enumValue = DestinyAccountNotFound;
                break;
            case "DestinyBuildStatsDatabaseError":
                enumValue = DestinyBuildStatsDatabaseError;
                break;
            case "DestinyCharacterStatsDatabaseError":
                enumValue = DestinyCharacterStatsDatabaseError;
                break;
            case "DestinyPvPStatsDatabaseError":
                enumValue = DestinyPvPStatsDatabaseError;
                break;
            case "DestinyPvEStatsDatabaseError":
                enumValue = DestinyPvEStatsDatabaseError;
                break;
            case "DestinyGrimoireStatsDatabaseError":
                enumValue = DestinyGrimoireStatsDatabaseError;
                break;
            case "DestinyStatsParameterMembershipTypeParseError":
                enumValue = DestinyStatsParameterMembershipTypeParseError;
                break;
            case "DestinyStatsParameterMembershipIdParseError":
                enumValue = DestinyStatsParameterMembershipIdParseError;
                break;
            case "DestinyStatsParameterRangeParseError":
                enumValue = DestinyStatsParameterRangeParseError;
                break;
            case "DestinyStringItemHashNotFound":
                enumValue = DestinyStringItemHashNotFound;
                break;
            case "DestinyStringSetNotFound":
                enumValue = DestinyStringSetNotFound;
                break;
            case "DestinyContentLookupNotFoundForKey":
                enumValue = DestinyContentLookupNotFoundForKey;
                break;
            case "DestinyContentItemNotFound":
                enumValue = DestinyContentItemNotFound;
                break;
            case "DestinyContentSectionNotFound":
                enumValue = DestinyContentSectionNotFound;
                break;
            case "DestinyContentPropertyNotFound":
                enumValue = DestinyContentPropertyNotFound;
                break;
            case "DestinyContentConfigNotFound":
                enumValue = DestinyContentConfigNotFound;
                break;
            case "DestinyContentPropertyBucketValueNotFound":
                enumValue = DestinyContentPropertyBucketValueNotFound;
                break;
            case "DestinyUnexpectedError":
                enumValue = DestinyUnexpectedError;
                break;
            case "DestinyInvalidAction":
                enumValue = DestinyInvalidAction;
                break;
            case "DestinyCharacterNotFound":
                enumValue = DestinyCharacterNotFound;
                break;
            case "DestinyInvalidFlag":
                enumValue = DestinyInvalidFlag;
                break;
            case "DestinyInvalidRequest":
                enumValue = DestinyInvalidRequest;
                break;
            case "DestinyItemNotFound":
                enumValue = DestinyItemNotFound;
                break;
            case "DestinyInvalidCustomizationChoices":
                enumValue = DestinyInvalidCustomizationChoices;
                break;
            case "DestinyVendorItemNotFound":
                enumValue = DestinyVendorItemNotFound;
                break;
            case "DestinyInternalError":
                enumValue = DestinyInternalError;
                break;
            case "DestinyVendorNotFound":
                enumValue = DestinyVendorNotFound;
                break;
            case "DestinyRecentActivitiesDatabaseError":
                enumValue = DestinyRecentActivitiesDatabaseError;
                break;
            case "DestinyItemBucketNotFound":
                enumValue = DestinyItemBucketNotFound;
                break;
            case "DestinyInvalidMembershipType":
                enumValue = DestinyInvalidMembershipType;
                break;
            case "DestinyVersionIncompatibility":
                enumValue = DestinyVersionIncompatibility;
                break;
            case "DestinyItemAlreadyInInventory":
                enumValue = DestinyItemAlreadyInInventory;
                break;
            case "DestinyBucketNotFound":
                enumValue = DestinyBucketNotFound;
                break;
            case "DestinyCharacterNotInTower":
                enumValue = DestinyCharacterNotInTower;
                break;
            case "DestinyCharacterNotLoggedIn":
                enumValue = DestinyCharacterNotLoggedIn;
                break;
            case "DestinyDefinitionsNotLoaded":
                enumValue = DestinyDefinitionsNotLoaded;
                break;
            case "DestinyInventoryFull":
                enumValue = DestinyInventoryFull;
                break;
            case "DestinyItemFailedLevelCheck":
                enumValue = DestinyItemFailedLevelCheck;
                break;
            case "DestinyItemFailedUnlockCheck":
                enumValue = DestinyItemFailedUnlockCheck;
                break;
            case "DestinyItemUnequippable":
                enumValue = DestinyItemUnequippable;
                break;
            case "DestinyItemUniqueEquipRestricted":
                enumValue = DestinyItemUniqueEquipRestricted;
                break;
            case "DestinyNoRoomInDestination":
                enumValue = DestinyNoRoomInDestination;
                break;
            case "DestinyServiceFailure":
                enumValue = DestinyServiceFailure;
                break;
            case "DestinyServiceRetired":
                enumValue = DestinyServiceRetired;
                break;
            case "DestinyTransferFailed":
                enumValue = DestinyTransferFailed;
                break;
            case "DestinyTransferNotFoundForSourceBucket":
                enumValue = DestinyTransferNotFoundForSourceBucket;
                break;
            case "DestinyUnexpectedResultInVendorTransferCheck":
                enumValue = DestinyUnexpectedResultInVendorTransferCheck;
                break;
            case "DestinyUniquenessViolation":
                enumValue = DestinyUniquenessViolation;
                break;
            case "DestinyErrorDeserializationFailure":
                enumValue = DestinyErrorDeserializationFailure;
                break;
            case "DestinyValidAccountTicketRequired":
                enumValue = DestinyValidAccountTicketRequired;
                break;
            case "DestinyShardRelayClientTimeout":
                enumValue = DestinyShardRelayClientTimeout;
                break;
            case "DestinyShardRelayProxyTimeout":
                enumValue = DestinyShardRelayProxyTimeout;
                break;
            case "DestinyPGCRNotFound":
                enumValue = DestinyPGCRNotFound;
                break;
            case "DestinyAccountMustBeOffline":
                enumValue = DestinyAccountMustBeOffline;
                break;
            case "DestinyCanOnlyEquipInGame":
                enumValue = DestinyCanOnlyEquipInGame;
                break;
            case "DestinyCannotPerformActionOnEquippedItem":
                enumValue = DestinyCannotPerformActionOnEquippedItem;
                break;
            case "DestinyQuestAlreadyCompleted":
                enumValue = DestinyQuestAlreadyCompleted;
                break;
            case "DestinyQuestAlreadyTracked":
                enumValue = DestinyQuestAlreadyTracked;
                break;
            case "DestinyTrackableQuestsFull":
                enumValue = DestinyTrackableQuestsFull;
                break;
            case "DestinyItemNotTransferrable":
                enumValue = DestinyItemNotTransferrable;
                break;
            case "DestinyVendorPurchaseNotAllowed":
                enumValue = DestinyVendorPurchaseNotAllowed;
                break;
            case "DestinyContentVersionMismatch":
                enumValue = DestinyContentVersionMismatch;
                break;
            case "DestinyItemActionForbidden":
                enumValue = DestinyItemActionForbidden;
                break;
            case "DestinyRefundInvalid":
                enumValue = DestinyRefundInvalid;
                break;
            case "FbInvalidRequest":
                enumValue = FbInvalidRequest;
                break;
            case "FbRedirectMismatch":
                enumValue = FbRedirectMismatch;
                break;
            case "FbAccessDenied":
                enumValue = FbAccessDenied;
                break;
            case "FbUnsupportedResponseType":
                enumValue = FbUnsupportedResponseType;
                break;
            case "FbInvalidScope":
                enumValue = FbInvalidScope;
                break;
            case "FbUnsupportedGrantType":
                enumValue = FbUnsupportedGrantType;
                break;
            case "FbInvalidGrant":
                enumValue = FbInvalidGrant;
                break;
            case "InvitationExpired":
                enumValue = InvitationExpired;
                break;
            case "InvitationUnknownType":
                enumValue = InvitationUnknownType;
                break;
            case "InvitationInvalidResponseStatus":
                enumValue = InvitationInvalidResponseStatus;
                break;
            case "InvitationInvalidType":
                enumValue = InvitationInvalidType;
                break;
            case "InvitationAlreadyPending":
                enumValue = InvitationAlreadyPending;
                break;
            case "InvitationInsufficientPermission":
                enumValue = InvitationInsufficientPermission;
                break;
            case "InvitationInvalidCode":
                enumValue = InvitationInvalidCode;
                break;
            case "InvitationInvalidTargetState":
                enumValue = InvitationInvalidTargetState;
                break;
            case "InvitationCannotBeReactivated":
                enumValue = InvitationCannotBeReactivated;
                break;
            case "InvitationAutoApproved":
                enumValue = InvitationAutoApproved;
                break;
            case "InvitationNoRecipients":
                enumValue = InvitationNoRecipients;
                break;
            case "InvitationGroupCannotSendToSelf":
                enumValue = InvitationGroupCannotSendToSelf;
                break;
            case "InvitationTooManyRecipients":
                enumValue = InvitationTooManyRecipients;
                break;
            case "InvitationInvalid":
                enumValue = InvitationInvalid;
                break;
            case "InvitationNotFound":
                enumValue = InvitationNotFound;
                break;
            case "TokenInvalid":
                enumValue = TokenInvalid;
                break;
            case "TokenBadFormat":
                enumValue = TokenBadFormat;
                break;
            case "TokenAlreadyClaimed":
                enumValue = TokenAlreadyClaimed;
                break;
            case "TokenAlreadyClaimedSelf":
                enumValue = TokenAlreadyClaimedSelf;
                break;
            case "TokenThrottling":
                enumValue = TokenThrottling;
                break;
            case "TokenUnknownRedemptionFailure":
                enumValue = TokenUnknownRedemptionFailure;
                break;
            case "TokenPurchaseClaimFailedAfterTokenClaimed":
                enumValue = TokenPurchaseClaimFailedAfterTokenClaimed;
                break;
            case "TokenUserAlreadyOwnsOffer":
                enumValue = TokenUserAlreadyOwnsOffer;
                break;
            case "TokenInvalidOfferKey":
                enumValue = TokenInvalidOfferKey;
                break;
            case "TokenEmailNotValidated":
                enumValue = TokenEmailNotValidated;
                break;
            case "TokenProvisioningBadVendorOrOffer":
                enumValue = TokenProvisioningBadVendorOrOffer;
                break;
            case "TokenPurchaseHistoryUnknownError":
                enumValue = TokenPurchaseHistoryUnknownError;
                break;
            case "TokenThrottleStateUnknownError":
                enumValue = TokenThrottleStateUnknownError;
                break;
            case "TokenUserAgeNotVerified":
                enumValue = TokenUserAgeNotVerified;
                break;
            case "TokenExceededOfferMaximum":
                enumValue = TokenExceededOfferMaximum;
                break;
            case "TokenNoAvailableUnlocks":
                enumValue = TokenNoAvailableUnlocks;
                break;
            case "TokenMarketplaceInvalidPlatform":
                enumValue = TokenMarketplaceInvalidPlatform;
                break;
            case "TokenNoMarketplaceCodesFound":
                enumValue = TokenNoMarketplaceCodesFound;
                break;
            case "TokenOfferNotAvailableForRedemption":
                enumValue = TokenOfferNotAvailableForRedemption;
                break;
            case "TokenUnlockPartialFailure":
                enumValue = TokenUnlockPartialFailure;
                break;
            case "TokenMarketplaceInvalidRegion":
                enumValue = TokenMarketplaceInvalidRegion;
                break;
            case "TokenOfferExpired":
                enumValue = TokenOfferExpired;
                break;
            case "RAFExceededMaximumReferrals":
                enumValue = RAFExceededMaximumReferrals;
                break;
            case "RAFDuplicateBond":
                enumValue = RAFDuplicateBond;
                break;
            case "RAFNoValidVeteranDestinyMembershipsFound":
                enumValue = RAFNoValidVeteranDestinyMembershipsFound;
                break;
            case "RAFNotAValidVeteranUser":
                enumValue = RAFNotAValidVeteranUser;
                break;
            case "RAFCodeAlreadyClaimedOrNotFound":
                enumValue = RAFCodeAlreadyClaimedOrNotFound;
                break;
            case "RAFMismatchedDestinyMembershipType":
                enumValue = RAFMismatchedDestinyMembershipType;
                break;
            case "RAFUnableToAccessPurchaseHistory":
                enumValue = RAFUnableToAccessPurchaseHistory;
                break;
            case "RAFUnableToCreateBond":
                enumValue = RAFUnableToCreateBond;
                break;
            case "RAFUnableToFindBond":
                enumValue = RAFUnableToFindBond;
                break;
            case "RAFUnableToRemoveBond":
                enumValue = RAFUnableToRemoveBond;
                break;
            case "RAFCannotBondToSelf":
                enumValue = RAFCannotBondToSelf;
                break;
            case "RAFInvalidPlatform":
                enumValue = RAFInvalidPlatform;
                break;
            case "RAFGenerateThrottled":
                enumValue = RAFGenerateThrottled;
                break;
            case "RAFUnableToCreateBondVersionMismatch":
                enumValue = RAFUnableToCreateBondVersionMismatch;
                break;
            case "RAFUnableToRemoveBondVersionMismatch":
                enumValue = RAFUnableToRemoveBondVersionMismatch;
                break;
            case "RAFRedeemThrottled":
                enumValue = RAFRedeemThrottled;
                break;
            case "ApiExceededMaxKeys":
                enumValue = ApiExceededMaxKeys;
                break;
            case "ApiInvalidOrExpiredKey":
                enumValue = ApiInvalidOrExpiredKey;
                break;
            case "ApiKeyMissingFromRequest":
                enumValue = ApiKeyMissingFromRequest;
                break;
            // Reached for any string that is not one of the listed names, including "Unknown"
            // itself, which has no label but lands here anyway. This differs from the built-in
            // Enum.valueOf, which throws IllegalArgumentException for an unknown name.
            // fromString("NoSuchCode") returns Unknown, while valueOf("NoSuchCode") throws.
            default:
                enumValue = Unknown;
                break;
        }

        // Never null for a non-null argument, since each label and the default assign a constant.
        // The only other outcome is the NullPointerException thrown at the switch for a null
        // argument.
        return enumValue;
    }

    /**
     * Returns the declared code and undoes fromInt for constants that have a label. For example,
     * fromInt(DestinyInventoryFull.getValue()) is fromInt(1637), which returns
     * DestinyInventoryFull. That constant's ordinal is 456, so sending or storing ordinal()
     * instead of this value would give a number 1181 lower that fromInt maps to something else.
     */
    public int getValue() { return value; }
}
