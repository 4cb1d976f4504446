/*
 * Maps the integer error codes found in platform responses to named constants, and maps them back
 * again. Each constant stores its code. fromInt turns a code into a constant, fromString turns a
 * constant's name into a constant, and toString and getValue both give the code back. The nested
 * Deserializer reads the current JSON token as an int through Jackson and passes it to fromInt,
 * and one shared instance of it is kept in DESERIALIZER. Both lookups are hand-written switches,
 * kept in step with the constant list only by editing all three together, and any input they do
 * not match falls through to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.exceptions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Each constant carries the numeric code the platform sends, and toString() returns that number.
 * The values rise strictly down the list, so no two constants share a code. Names that share a
 * prefix mostly sit in one block of hundreds: 300–311 are Messaging, 500–594 are Forum and
 * 1300–1318 are Xbl. The blocks have gaps. Nothing is defined for 53–88, 114, 175–199, 545–554,
 * 640, 645 or 1909.
 * Each constant is reached only through an explicit case value in fromInt, never through
 * ordinal(), so reordering or inserting constants does not change decoding. A new constant is
 * returned only once a case for its code is added to the switch.
 * Error codes returned by the Torrino.net platform.
 * Every name returned from fromString must be declared as a constant in this list, or the
 * switch below will not compile. Adding a constant here without a matching case makes its name
 * decode to Unknown.
 */
public enum BnetPlatformErrorCodes {
    /**
     * None carries code 0 and is the lowest value in the list. fromInt(0) reaches it through an
     * explicit case, not through the default. No constant has a negative code, so fromInt(-1), or
     * any other negative input, has no label to match and returns Unknown, whose own code is 2110.
     * A caller therefore cannot get None by accident from a missing or negative number; only the
     * exact value 0 produces it.
     */
    None(0),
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
    NotFound(21),
    WebAuthModuleAsyncFailed(22),
    InvalidReturnValue(23),
    UserBanned(24),
    InvalidPostBody(25),
    MissingPostBody(26),
    ExternalServiceTimeout(27),
    ValidationLengthError(28),
    ValidationRangeError(29),
    JsonDeserializationError(30),
    /**
     * Names that share a stem need not be adjacent in code. ThrottleLimitExceeded is 31, while
     * ThrottleLimitExceededMinutes, ThrottleLimitExceededMomentarily and
     * ThrottleLimitExceededSeconds are 35, 36 and 37, with three validation codes between them.
     * Code that tests for a family of errors by numeric range would miss some of them, so such a
     * test has to list the constants themselves.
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
     * In the run from None to this line, every constant's ordinal equals its code.
     * AuthContextCacheAssertion is the 53rd constant, with ordinal 52 and code 52. The match ends
     * with the very next constant, so code that relies on ordinal() would seem to work for every
     * code up to 52 and then return the wrong constant for everything after it.
     */
    AuthContextCacheAssertion(52),
    /**
     * ObsoleteCredentialType has ordinal 53 but code 89, so values()[53] returns it while
     * fromInt(53) returns Unknown. From here the eleven constants for 89 to 99 lead straight into
     * the 100 block. As a result, every code from 89 to 174 except 114 has a constant.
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
     * Codes 100 to 174 form a block of 74 constants: 14 from 100 to 113 and 60 from 115 to 174.
     * Most names in it begin with Content, but the three at 118, 122 and 125 begin with
     * DeploymentPackage. A name's prefix is therefore not a reliable guide to its range; look the
     * code up in this list instead.
     */
    ContentUnknownSqlResult(100),
    ContentNeedUniquePath(101),
    ContentSqlException(102),
    ContentNotFound(103),
    ContentSuccessWithTagAddFail(104),
    ContentSearchMissingParameters(105),
    ContentInvalidId(106),
    ContentPhysicalFileDeletionError(107),
    ContentPhysicalFileCreationError(108),
    ContentPerforceSubmissionError(109),
    ContentPerforceInitializationError(110),
    ContentDeploymentPackageNotReadyError(111),
    ContentUploadFailed(112),
    /**
     * ContentTooManyResults (113) is followed directly by ContentInvalidState (115). fromInt has
     * no case 114, so an incoming 114 decodes to Unknown. Reading getValue() from that result
     * gives 2110, not 114, so the number the platform actually sent cannot be recovered from the
     * decoded constant. A caller that needs the raw code must keep it alongside the constant.
     */
    ContentTooManyResults(113),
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
    ContentBabelCallFailed(173),
    /**
     * ContentEnglishPostLiveForbidden, at 174, closes the 100 block, and the next constant jumps
     * to 200. Because the list has gaps, its length of 581 constants says nothing about the range
     * of codes. The highest code is Unknown's 2110, far above the count.
     */
    ContentEnglishPostLiveForbidden(174),
    /**
     * The 200 block runs without a gap from 200 to 227: 28 constants whose names all begin with
     * User. Codes 228 to 299 have no constant. A trace of fromInt(250) finds no label, takes the
     * default branch and returns Unknown.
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
     * The 300 block holds twelve consecutive constants and stops at 311. Every input from 312 to
     * 399 reaches the default branch of fromInt and returns Unknown, so nothing in this hundred
     * past 311 can be told apart after decoding.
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
     * AddSurveyAnswersUnknownSqlException is the only constant in the 400s. An input of 400
     * decodes to it, while 399 and every value from 401 to 499 decode to Unknown. Its name shares
     * no prefix with its neighbours, so the pattern of one name family per hundred does not hold
     * for this code.
     */
    AddSurveyAnswersUnknownSqlException(400),
    /**
     * The Forum block starts exactly at 500 and holds 85 constants: 45 from 500 to 544 and 40 from
     * 555 to 594. Counting lines from here gives the right code only as far as 544. Counting 45
     * lines down suggests 545 for ForumIncompatibleCategories, but its code is 555, ten higher.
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
    ForumCannotDownvoteCommunityCreations(583),
    ForumTopicsMustHaveOfficialCategory(584),
    ForumRecruitmentTopicMalformed(585),
    ForumRecruitmentTopicNotFound(586),
    ForumRecruitmentTopicNoSlotsRemaining(587),
    ForumRecruitmentTopicKickBan(588),
    ForumRecruitmentTopicRequirementsNotMet(589),
    ForumRecruitmentTopicNoPlayers(590),
    ForumRecruitmentApproveFailMessageBan(591),
    ForumRecruitmentGlobalBan(592),
    ForumUserBannedFromThisTopic(593),
    /**
     * ForumRecruitmentFireteamMembersOnly, at 594, ends the Forum block. Codes 595 to 600 have no
     * constant, so fromInt(600) returns Unknown even though both 594 and 601 decode to named
     * constants.
     */
    ForumRecruitmentFireteamMembersOnly(594),
    /**
     * This block begins at 601, not 600, and runs to 692 with 90 constants in all. Group, Clan and
     * Alliance prefixes, and some names with none of these, are interleaved throughout. The prefix
     * therefore does not narrow down a code, and a new entry's code cannot be inferred from its
     * name.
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
    GroupAlreadyAllied(641),
    GroupAlreadyMember(642),
    GroupRelationshipAlreadyExists(643),
    InvalidGroupTypesForRelationshipRequest(644),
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
     * ClanNameNotValid (668) and ClanNameNotValidError (669) differ only by a suffix, yet they are
     * separate constants with separate codes. fromString matches whole strings, so neither name
     * resolves to the other. A switch elsewhere that handles one of them does not handle the
     * other.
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
    ClanNameAlreadyUsed(691),
    /**
     * ClanTooFewMembers, at 692, is the highest code below 701. Every input from 693 to 700
     * decodes to Unknown.
     */
    ClanTooFewMembers(692),
    /**
     * The 700 block is seven constants from 701 to 707. Like the 600 block it starts one above the
     * round hundred, so fromInt(700) returns Unknown. ShareAlreadyShared, at 706, sits inside it
     * even though its prefix differs from the rest.
     */
    ActivitiesUnknownException(701),
    ActivitiesParameterNull(702),
    ActivityCountsDiabled(703),
    ActivitySearchInvalidParameters(704),
    ActivityPermissionDenied(705),
    ShareAlreadyShared(706),
    ActivityLoggingDisabled(707),
    /**
     * The 800 block also starts at 801 and holds seven consecutive constants up to 807. Codes 708
     * to 800 before it and 808 to 899 after it have no constant and all decode to Unknown.
     */
    ItemAlreadyFollowed(801),
    ItemNotFollowed(802),
    CannotFollowSelf(803),
    GroupFollowLimitExceeded(804),
    TagFollowLimitExceeded(805),
    UserFollowLimitExceeded(806),
    FollowUnsupportedEntityType(807),
    /**
     * The 900 block starts at 900 itself and holds ten constants through 909, spread across
     * several name prefixes. Codes 910 to 999 are undefined, so the next named code after 909 is
     * 1000.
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
    TagsExceededMaximumPerItem(909),
    /**
     * The ten Ignore constants run from 1000 to 1009, the first four-digit codes. toString prints
     * them without padding, for example "1000", so code that sorts these numbers as text would
     * place 1000 before 200. Codes 1010 to 1099 are undefined.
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
     * NotificationSettingInvalid, at 1100, is alone in its hundred: both 1099 and 1101 decode to
     * Unknown. After it the next defined code is 1204, which leaves everything from 1101 to 1203
     * undefined.
     */
    NotificationSettingInvalid(1100),
    /**
     * The 1200 block is sparse: 17 constants at 1204, 1205, 1218, 1223 to 1227 and 1229 to 1237.
     * It starts four above its round hundred, so fromInt(1200) through fromInt(1203) all return
     * Unknown.
     */
    PsnApiExpiredAccessToken(1204),
    PSNExForbidden(1205),
    /**
     * PSNExSystemDisabled is 1218, well past PSNExForbidden at 1205. Inputs from 1206 to 1217, and
     * from 1219 to 1222, all reach the default branch of fromInt.
     */
    PSNExSystemDisabled(1218),
    PsnApiErrorCodeUnknown(1223),
    PsnApiErrorWebException(1224),
    PsnApiBadRequest(1225),
    PsnApiAccessTokenRequired(1226),
    PsnApiInvalidAccessToken(1227),
    /**
     * PsnApiBannedUser is 1229, and 1228 has no constant. The run from 1223 to 1237 is therefore
     * broken in exactly one place, and fromInt(1228) returns Unknown.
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
     * Codes 1238 to 1299 have no constant. The 1300 block has no gap, so within it a name's line
     * offset from XblExSystemDisabled gives its code. For example, XblOffline is 16 lines down and
     * has code 1316.
     */
    XblExSystemDisabled(1300),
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
     * The Report block is six consecutive codes, 1400 to 1405. Codes 1319 to 1399 before it are
     * undefined, as are 1406 to 1499 after it.
     */
    ReportNotYetResolved(1400),
    ReportOverturnDoesNotChangeDecision(1401),
    ReportNotFound(1402),
    ReportAlreadyReported(1403),
    ReportInvalidResolution(1404),
    ReportNotAssignedToYou(1405),
    /**
     * LegacyGameStats holds three codes, 1500 to 1502, the smallest block after the single-code
     * ones at 400 and 1100. Every input from 1503 to 1599 decodes to Unknown.
     */
    LegacyGameStatsSystemDisabled(1500),
    LegacyGameStatsUnknownError(1501),
    LegacyGameStatsMalformedSneakerNetCode(1502),
    /**
     * The 1600 block is the longest gapless run in the list: 71 constants from 1600 to 1670.
     * Because it has no gaps, a code's offset from 1600 equals its line offset. Code 1637, for
     * instance, is 37 lines below this one.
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
    DestinyPrivacyRestriction(1665),
    DestinyActionInsufficientPrivileges(1666),
    DestinyInvalidClaimException(1667),
    DestinyLegacyPlatformRestricted(1668),
    DestinyLegacyPlatformInUse(1669),
    /**
     * 1670 is the last code in this block. Codes 1671 to 1799 have no constant, which makes the
     * 1700s the only hundred between 0 and 2199 with nothing defined.
     */
    DestinyLegacyPlatformInaccessible(1670),
    /**
     * The 1800 block holds seven consecutive codes, 1800 to 1806. Codes 1807 to 1899 are
     * undefined.
     */
    FbInvalidRequest(1800),
    FbRedirectMismatch(1801),
    FbAccessDenied(1802),
    FbUnsupportedResponseType(1803),
    FbInvalidScope(1804),
    FbUnsupportedGrantType(1805),
    FbInvalidGrant(1806),
    /**
     * The 1900 block runs from 1900 to 1914, skipping one code, for 14 constants. The values just
     * outside it, 1899 and 1915, both decode to Unknown.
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
    InvitationNoRecipients(1910),
    InvitationGroupCannotSendToSelf(1911),
    InvitationTooManyRecipients(1912),
    InvitationInvalid(1913),
    InvitationNotFound(1914),
    /**
     * Codes 2000 to 2043 form one gapless run of 44 constants whose name prefix changes at 2022
     * and again at 2038. Here a hundred does not mark a single name family, and the boundaries
     * between families show only in the names.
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
     * RAFExceededMaximumReferrals continues directly from 2021, and nothing in the numbering
     * separates the RAF names from the Token names before them. Sixteen RAF constants follow, from
     * 2022 to 2037.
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
     * NoAvailableDiscountCode, at 2038, opens the last six codes of the run, 2038 to 2043,
     * although its name begins differently from the five Discount names after it.
     */
    NoAvailableDiscountCode(2038),
    DiscountAlreadyClaimed(2039),
    DiscountClaimFailure(2040),
    DiscountConfigurationFailure(2041),
    DiscountGenerationFailure(2042),
    DiscountAlreadyExists(2043),
    /**
     * Codes 2044 to 2099 are undefined. The ten constants from 2100 to 2109 are the highest named
     * codes, and the next value, 2110, belongs to Unknown.
     */
    ApiExceededMaxKeys(2100),
    ApiInvalidOrExpiredKey(2101),
    ApiKeyMissingFromRequest(2102),
    ApplicationDisabled(2103),
    ApplicationExceededMax(2104),
    ApplicationDisallowedByScope(2105),
    AuthorizationCodeInvalid(2106),
    OriginHeaderDoesNotMatchKey(2107),
    AccessNotPermittedByApplicationScope(2108),
    ApplicationNameIsTaken(2109),
    /**
     * Unknown is the fallback that both lookups return. No case in either switch names it, so
     * fromInt(2110) and fromString("Unknown") reach it only through their default branches. Its
     * code, 2110, means a decoded Unknown cannot be told apart by value from a genuine 2110.
     * getValue on it never reports the input that failed to match, and every code above 2110 also
     * decodes to it.
     */
    Unknown(2110);

    /** The Deserializer for BnetPlatformErrorCodes */
    public static class Deserializer implements ClassDeserializer<BnetPlatformErrorCodes> {
        @Override
        public BnetPlatformErrorCodes deserializer(JsonParser jp) {
            // Starts as null and stays null only when getIntValue throws, because fromInt returns
            // a constant for every int it is given.
            BnetPlatformErrorCodes c = null;
            try {
                // getIntValue reads the value of the current token. If that token cannot be read
                // as an int, Jackson throws an IOException subtype, and the catch below handles
                // it.
                c = BnetPlatformErrorCodes.fromInt(jp.getIntValue());
            } catch (IOException e) {
                // The exception is printed to standard error and then swallowed, with no rethrow.
                // The caller sees only the null return, so any code using this deserializer has to
                // handle null as well as Unknown.
                e.printStackTrace();
            }
            return c;
        }
    }
    /**
     * The shared instance of the deserializer. Deserializer keeps no state, so passing this one
     * object wherever the enum's ClassDeserializer is needed behaves the same as creating a new
     * one each time. As a static field it is initialised after all the constants, which exist by
     * the time it is used.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Enum constructors run once per constant during class initialisation. This one stores the
     * number written in the constant's parentheses: GroupNotFound(622), for example, sets value to
     * 622.
     */
    private BnetPlatformErrorCodes(int c) {
        value = c;
    }

    /**
     * Overrides Enum.toString to print the code rather than the identifier, so
     * String.valueOf(GroupNotFound) and string concatenation both give "622". name() still returns
     * "GroupNotFound", and fromString expects that name. Every case string in fromString is a
     * name, so fromString(x.toString()) returns Unknown for every constant.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Written only by the constructor; no method in this enum changes it afterwards, so each
     * constant's code is fixed once the class is loaded. It is private, so code outside reads it
     * through getValue or toString.
     */
    private int value;

    /** Maps a platform error code to its constant; codes without a mapping give Unknown. */
    public static BnetPlatformErrorCodes fromInt(int enumInt) {

        // Assigned in exactly one branch before the single return. The default branch ensures
        // every path sets it, which is what allows the return below to compile without an initial
        // value.
        BnetPlatformErrorCodes retVal;

        // A switch over int in which each label is one code. Java rejects duplicate labels at
        // compile time, so no code can map to two constants here. Labels need not be contiguous: a
        // value between labels simply goes to default.
        switch (enumInt) {
        // Each case assigns and then breaks. The break matters: without it, control would fall
        // through into the next case and overwrite retVal, so case 0 would end up returning
        // Success instead of None.
        case 0: retVal = None; break;
        case 1: retVal = Success; break;
        case 2: retVal = TransportException; break;
        case 3: retVal = UnhandledException; break;
        case 4: retVal = NotImplemented; break;
        case 5: retVal = SystemDisabled; break;
        case 6: retVal = FailedToLoadAvailableLocalesConfiguration; break;
        case 7: retVal = ParameterParseFailure; break;
        case 8: retVal = ParameterInvalidRange; break;
        case 9: retVal = BadRequest; break;
        case 10: retVal = AuthenticationInvalid; break;
        case 11: retVal = DataNotFound; break;
        case 12: retVal = InsufficientPrivileges; break;
        case 13: retVal = Duplicate; break;
        case 14: retVal = UnknownSqlResult; break;
        case 15: retVal = ValidationError; break;
        case 16: retVal = ValidationMissingFieldError; break;
        case 17: retVal = ValidationInvalidInputError; break;
        case 18: retVal = InvalidParameters; break;
        case 19: retVal = ParameterNotFound; break;
        case 20: retVal = UnhandledHttpException; break;
        case 21: retVal = NotFound; break;
        case 22: retVal = WebAuthModuleAsyncFailed; break;
        case 23: retVal = InvalidReturnValue; break;
        case 24: retVal = UserBanned; break;
        case 25: retVal = InvalidPostBody; break;
        case 26: retVal = MissingPostBody; break;
        case 27: retVal = ExternalServiceTimeout; break;
        case 28: retVal = ValidationLengthError; break;
        case 29: retVal = ValidationRangeError; break;
        case 30: retVal = JsonDeserializationError; break;
        case 31: retVal = ThrottleLimitExceeded; break;
        case 32: retVal = ValidationTagError; break;
        case 33: retVal = ValidationProfanityError; break;
        case 34: retVal = ValidationUrlFormatError; break;
        case 35: retVal = ThrottleLimitExceededMinutes; break;
        case 36: retVal = ThrottleLimitExceededMomentarily; break;
        case 37: retVal = ThrottleLimitExceededSeconds; break;
        case 38: retVal = ExternalServiceUnknown; break;
        case 39: retVal = ValidationWordLengthError; break;
        case 40: retVal = ValidationInvisibleUnicode; break;
        case 41: retVal = ValidationBadNames; break;
        case 42: retVal = ExternalServiceFailed; break;
        case 43: retVal = ServiceRetired; break;
        case 44: retVal = UnknownSqlException; break;
        case 45: retVal = UnsupportedLocale; break;
        case 46: retVal = InvalidPageNumber; break;
        case 47: retVal = MaximumPageSizeExceeded; break;
        case 48: retVal = ServiceUnsupported; break;
        case 49: retVal = ValidationMaximumUnicodeCombiningCharacters; break;
        case 50: retVal = ValidationMaximumSequentialCarriageReturns; break;
        case 51: retVal = PerEndpointRequestThrottleExceeded; break;
        // After case 52 the labels jump to 89. A trace of fromInt(60) finds no label 60, takes the
        // default, sets retVal to Unknown and returns it, and getValue on the result gives 2110.
        case 52: retVal = AuthContextCacheAssertion; break;
        case 89: retVal = ObsoleteCredentialType; break;
        case 90: retVal = UnableToUnPairMobileApp; break;
        case 91: retVal = UnableToPairMobileApp; break;
        case 92: retVal = CannotUseMobileAuthWithNonMobileProvider; break;
        case 93: retVal = MissingDeviceCookie; break;
        case 94: retVal = FacebookTokenExpired; break;
        case 95: retVal = AuthTicketRequired; break;
        case 96: retVal = CookieContextRequired; break;
        case 97: retVal = UnknownAuthenticationError; break;
        case 98: retVal = TorrinoNetAccountCreationRequired; break;
        case 99: retVal = WebAuthRequired; break;
        case 100: retVal = ContentUnknownSqlResult; break;
        case 101: retVal = ContentNeedUniquePath; break;
        case 102: retVal = ContentSqlException; break;
        case 103: retVal = ContentNotFound; break;
        case 104: retVal = ContentSuccessWithTagAddFail; break;
        case 105: retVal = ContentSearchMissingParameters; break;
        case 106: retVal = ContentInvalidId; break;
        case 107: retVal = ContentPhysicalFileDeletionError; break;
        case 108: retVal = ContentPhysicalFileCreationError; break;
        case 109: retVal = ContentPerforceSubmissionError; break;
        case 110: retVal = ContentPerforceInitializationError; break;
        case 111: retVal = ContentDeploymentPackageNotReadyError; break;
        case 112: retVal = ContentUploadFailed; break;
        case 113: retVal = ContentTooManyResults; break;
        // case 115 follows case 113. The switch matches by value, so the order of labels does not
        // affect results; keeping them in numeric order only makes gaps such as 114 easy to see
        // when adding one.
        case 115: retVal = ContentInvalidState; break;
        case 116: retVal = ContentNavigationParentNotFound; break;
        case 117: retVal = ContentNavigationParentUpdateError; break;
        case 118: retVal = DeploymentPackageNotEditable; break;
        case 119: retVal = ContentValidationError; break;
        case 120: retVal = ContentPropertiesValidationError; break;
        case 121: retVal = ContentTypeNotFound; break;
        case 122: retVal = DeploymentPackageNotFound; break;
        case 123: retVal = ContentSearchInvalidParameters; break;
        case 124: retVal = ContentItemPropertyAggregationError; break;
        case 125: retVal = DeploymentPackageFileNotFound; break;
        case 126: retVal = ContentPerforceFileHistoryNotFound; break;
        case 127: retVal = ContentAssetZipCreationFailure; break;
        case 128: retVal = ContentAssetZipCreationBusy; break;
        case 129: retVal = ContentProjectNotFound; break;
        case 130: retVal = ContentFolderNotFound; break;
        case 131: retVal = ContentPackagesInconsistent; break;
        case 132: retVal = ContentPackagesInvalidState; break;
        case 133: retVal = ContentPackagesInconsistentType; break;
        case 134: retVal = ContentCannotDeletePackage; break;
        case 135: retVal = ContentLockedForChanges; break;
        case 136: retVal = ContentFileUploadFailed; break;
        case 137: retVal = ContentNotReviewed; break;
        case 138: retVal = ContentPermissionDenied; break;
        case 139: retVal = ContentInvalidExternalUrl; break;
        case 140: retVal = ContentExternalFileCannotBeImportedLocally; break;
        case 141: retVal = ContentTagSaveFailure; break;
        case 142: retVal = ContentPerforceUnmatchedFileError; break;
        case 143: retVal = ContentPerforceChangelistResultNotFound; break;
        case 144: retVal = ContentPerforceChangelistFileItemsNotFound; break;
        case 145: retVal = ContentPerforceInvalidRevisionError; break;
        case 146: retVal = ContentUnloadedSaveResult; break;
        case 147: retVal = ContentPropertyInvalidNumber; break;
        case 148: retVal = ContentPropertyInvalidUrl; break;
        case 149: retVal = ContentPropertyInvalidDate; break;
        case 150: retVal = ContentPropertyInvalidSet; break;
        case 151: retVal = ContentPropertyCannotDeserialize; break;
        case 152: retVal = ContentRegexValidationFailOnProperty; break;
        case 153: retVal = ContentMaxLengthFailOnProperty; break;
        case 154: retVal = ContentPropertyUnexpectedDeserializationError; break;
        case 155: retVal = ContentPropertyRequired; break;
        case 156: retVal = ContentCannotCreateFile; break;
        case 157: retVal = ContentInvalidMigrationFile; break;
        case 158: retVal = ContentMigrationAlteringProcessedItem; break;
        case 159: retVal = ContentPropertyDefinitionNotFound; break;
        case 160: retVal = ContentReviewDataChanged; break;
        case 161: retVal = ContentRollbackRevisionNotInPackage; break;
        case 162: retVal = ContentItemNotBasedOnLatestRevision; break;
        case 163: retVal = ContentUnauthorized; break;
        case 164: retVal = ContentCannotCreateDeploymentPackage; break;
        case 165: retVal = ContentUserNotFound; break;
        case 166: retVal = ContentLocalePermissionDenied; break;
        case 167: retVal = ContentInvalidLinkToInternalEnvironment; break;
        case 168: retVal = ContentInvalidBlacklistedContent; break;
        case 169: retVal = ContentMacroMalformedNoContentId; break;
        case 170: retVal = ContentMacroMalformedNoTemplateType; break;
        case 171: retVal = ContentIllegalBNetMembershipId; break;
        case 172: retVal = ContentLocaleDidNotMatchExpected; break;
        case 173: retVal = ContentBabelCallFailed; break;
        case 174: retVal = ContentEnglishPostLiveForbidden; break;
        // A case value must equal its constant's own code for fromInt(x.getValue()) to return x;
        // here 200 and UserNonUniqueName(200) agree. Nothing checks this at compile time, so a
        // mistyped label would silently decode the wrong number to this constant.
        case 200: retVal = UserNonUniqueName; break;
        case 201: retVal = UserManualLinkingStepRequired; break;
        case 202: retVal = UserCreateUnknownSqlResult; break;
        case 203: retVal = UserCreateUnknownSqlException; break;
        case 204: retVal = UserMalformedMembershipId; break;
        case 205: retVal = UserCannotFindRequestedUser; break;
        case 206: retVal = UserCannotLoadAccountCredentialLinkInfo; break;
        case 207: retVal = UserInvalidMobileAppType; break;
        case 208: retVal = UserMissingMobilePairingInfo; break;
        case 209: retVal = UserCannotGenerateMobileKeyWhileUsingMobileCredential; break;
        case 210: retVal = UserGenerateMobileKeyExistingSlotCollision; break;
        case 211: retVal = UserDisplayNameMissingOrInvalid; break;
        case 212: retVal = UserCannotLoadAccountProfileData; break;
        case 213: retVal = UserCannotSaveUserProfileData; break;
        case 214: retVal = UserEmailMissingOrInvalid; break;
        case 215: retVal = UserTermsOfUseRequired; break;
        case 216: retVal = UserCannotCreateNewAccountWhileLoggedIn; break;
        case 217: retVal = UserCannotResolveCentralAccount; break;
        case 218: retVal = UserInvalidAvatar; break;
        case 219: retVal = UserMissingCreatedUserResult; break;
        case 220: retVal = UserCannotChangeUniqueNameYet; break;
        case 221: retVal = UserCannotChangeDisplayNameYet; break;
        case 222: retVal = UserCannotChangeEmail; break;
        case 223: retVal = UserUniqueNameMustStartWithLetter; break;
        case 224: retVal = UserNoLinkedAccountsSupportFriendListings; break;
        case 225: retVal = UserAcknowledgmentTableFull; break;
        case 226: retVal = UserCreationDestinyMembershipRequired; break;
        case 227: retVal = UserFriendsTokenNeedsRefresh; break;
        case 300: retVal = MessagingUnknownError; break;
        case 301: retVal = MessagingSelfError; break;
        case 302: retVal = MessagingSendThrottle; break;
        case 303: retVal = MessagingNoBody; break;
        case 304: retVal = MessagingTooManyUsers; break;
        case 305: retVal = MessagingCanNotLeaveConversation; break;
        case 306: retVal = MessagingUnableToSend; break;
        case 307: retVal = MessagingDeletedUserForbidden; break;
        case 308: retVal = MessagingCannotDeleteExternalConversation; break;
        case 309: retVal = MessagingGroupChatDisabled; break;
        case 310: retVal = MessagingMustIncludeSelfInPrivateMessage; break;
        case 311: retVal = MessagingSenderIsBanned; break;
        case 400: retVal = AddSurveyAnswersUnknownSqlException; break;
        case 500: retVal = ForumBodyCannotBeEmpty; break;
        case 501: retVal = ForumSubjectCannotBeEmptyOnTopicPost; break;
        case 502: retVal = ForumCannotLocateParentPost; break;
        case 503: retVal = ForumThreadLockedForReplies; break;
        case 504: retVal = ForumUnknownSqlResultDuringCreatePost; break;
        case 505: retVal = ForumUnknownTagCreationError; break;
        case 506: retVal = ForumUnknownSqlResultDuringTagItem; break;
        case 507: retVal = ForumUnknownExceptionCreatePost; break;
        case 508: retVal = ForumQuestionMustBeTopicPost; break;
        case 509: retVal = ForumExceptionDuringTagSearch; break;
        case 510: retVal = ForumExceptionDuringTopicRetrieval; break;
        case 511: retVal = ForumAliasedTagError; break;
        case 512: retVal = ForumCannotLocateThread; break;
        case 513: retVal = ForumUnknownExceptionEditPost; break;
        case 514: retVal = ForumCannotLocatePost; break;
        case 515: retVal = ForumUnknownExceptionGetOrCreateTags; break;
        case 516: retVal = ForumEditPermissionDenied; break;
        case 517: retVal = ForumUnknownSqlResultDuringTagIdRetrieval; break;
        case 518: retVal = ForumCannotGetRating; break;
        case 519: retVal = ForumUnknownExceptionGetRating; break;
        case 520: retVal = ForumRatingsAccessError; break;
        case 521: retVal = ForumRelatedPostAccessError; break;
        case 522: retVal = ForumLatestReplyAccessError; break;
        case 523: retVal = ForumUserStatusAccessError; break;
        case 524: retVal = ForumAuthorAccessError; break;
        case 525: retVal = ForumGroupAccessError; break;
        case 526: retVal = ForumUrlExpectedButMissing; break;
        case 527: retVal = ForumRepliesCannotBeEmpty; break;
        case 528: retVal = ForumRepliesCannotBeInDifferentGroups; break;
        case 529: retVal = ForumSubTopicCannotBeCreatedAtThisThreadLevel; break;
        case 530: retVal = ForumCannotCreateContentTopic; break;
        case 531: retVal = ForumTopicDoesNotExist; break;
        case 532: retVal = ForumContentCommentsNotAllowed; break;
        case 533: retVal = ForumUnknownSqlResultDuringEditPost; break;
        case 534: retVal = ForumUnknownSqlResultDuringGetPost; break;
        case 535: retVal = ForumPostValidationBadUrl; break;
        case 536: retVal = ForumBodyTooLong; break;
        case 537: retVal = ForumSubjectTooLong; break;
        case 538: retVal = ForumAnnouncementNotAllowed; break;
        case 539: retVal = ForumCannotShareOwnPost; break;
        case 540: retVal = ForumEditNoOp; break;
        case 541: retVal = ForumUnknownDatabaseErrorDuringGetPost; break;
        case 542: retVal = ForumExceeedMaximumRowLimit; break;
        case 543: retVal = ForumCannotSharePrivatePost; break;
        case 544: retVal = ForumCannotCrossPostBetweenGroups; break;
        // case 555 follows case 544, so 545 to 554 take the default. If the platform sends one of
        // those codes, callers receive Unknown and cannot learn which of the ten numbers arrived.
        case 555: retVal = ForumIncompatibleCategories; break;
        case 556: retVal = ForumCannotUseTheseCategoriesOnNonTopicPost; break;
        case 557: retVal = ForumCanOnlyDeleteTopics; break;
        case 558: retVal = ForumDeleteSqlException; break;
        case 559: retVal = ForumDeleteSqlUnknownResult; break;
        case 560: retVal = ForumTooManyTags; break;
        case 561: retVal = ForumCanOnlyRateTopics; break;
        case 562: retVal = ForumBannedPostsCannotBeEdited; break;
        case 563: retVal = ForumThreadRootIsBanned; break;
        case 564: retVal = ForumCannotUseOfficialTagCategoryAsTag; break;
        case 565: retVal = ForumAnswerCannotBeMadeOnCreatePost; break;
        case 566: retVal = ForumAnswerCannotBeMadeOnEditPost; break;
        case 567: retVal = ForumAnswerPostIdIsNotADirectReplyOfQuestion; break;
        case 568: retVal = ForumAnswerTopicIdIsNotAQuestion; break;
        case 569: retVal = ForumUnknownExceptionDuringMarkAnswer; break;
        case 570: retVal = ForumUnknownSqlResultDuringMarkAnswer; break;
        case 571: retVal = ForumCannotRateYourOwnPosts; break;
        case 572: retVal = ForumPollsMustBeTheFirstPostInTopic; break;
        case 573: retVal = ForumInvalidPollInput; break;
        case 574: retVal = ForumGroupAdminEditNonMember; break;
        case 575: retVal = ForumCannotEditModeratorEditedPost; break;
        case 576: retVal = ForumRequiresDestinyMembership; break;
        case 577: retVal = ForumUnexpectedError; break;
        case 578: retVal = ForumAgeLock; break;
        case 579: retVal = ForumMaxPages; break;
        case 580: retVal = ForumMaxPagesOldestFirst; break;
        case 581: retVal = ForumCannotApplyForumIdWithoutTags; break;
        case 582: retVal = ForumCannotApplyForumIdToNonTopics; break;
        case 583: retVal = ForumCannotDownvoteCommunityCreations; break;
        case 584: retVal = ForumTopicsMustHaveOfficialCategory; break;
        case 585: retVal = ForumRecruitmentTopicMalformed; break;
        case 586: retVal = ForumRecruitmentTopicNotFound; break;
        case 587: retVal = ForumRecruitmentTopicNoSlotsRemaining; break;
        case 588: retVal = ForumRecruitmentTopicKickBan; break;
        case 589: retVal = ForumRecruitmentTopicRequirementsNotMet; break;
        case 590: retVal = ForumRecruitmentTopicNoPlayers; break;
        case 591: retVal = ForumRecruitmentApproveFailMessageBan; break;
        case 592: retVal = ForumRecruitmentGlobalBan; break;
        case 593: retVal = ForumUserBannedFromThisTopic; break;
        case 594: retVal = ForumRecruitmentFireteamMembersOnly; break;
        // The first label in the 600s is 601. fromInt(600) therefore goes to default and returns
        // Unknown, while fromInt(601) stops here.
        case 601: retVal = GroupMembershipApplicationAlreadyResolved; break;
        case 602: retVal = GroupMembershipAlreadyApplied; break;
        case 603: retVal = GroupMembershipInsufficientPrivileges; break;
        case 604: retVal = GroupIdNotReturnedFromCreation; break;
        case 605: retVal = GroupSearchInvalidParameters; break;
        case 606: retVal = GroupMembershipPendingApplicationNotFound; break;
        case 607: retVal = GroupInvalidId; break;
        case 608: retVal = GroupInvalidMembershipId; break;
        case 609: retVal = GroupInvalidMembershipType; break;
        case 610: retVal = GroupMissingTags; break;
        case 611: retVal = GroupMembershipNotFound; break;
        case 612: retVal = GroupInvalidRating; break;
        case 613: retVal = GroupUserFollowingAccessError; break;
        case 614: retVal = GroupUserMembershipAccessError; break;
        case 615: retVal = GroupCreatorAccessError; break;
        case 616: retVal = GroupAdminAccessError; break;
        case 617: retVal = GroupPrivatePostNotViewable; break;
        case 618: retVal = GroupMembershipNotLoggedIn; break;
        case 619: retVal = GroupNotDeleted; break;
        case 620: retVal = GroupUnknownErrorUndeletingGroup; break;
        case 621: retVal = GroupDeleted; break;
        case 622: retVal = GroupNotFound; break;
        case 623: retVal = GroupMemberBanned; break;
        case 624: retVal = GroupMembershipClosed; break;
        case 625: retVal = GroupPrivatePostOverrideError; break;
        case 626: retVal = GroupNameTaken; break;
        case 627: retVal = GroupDeletionGracePeriodExpired; break;
        case 628: retVal = GroupCannotCheckBanStatus; break;
        case 629: retVal = GroupMaximumMembershipCountReached; break;
        case 630: retVal = NoDestinyAccountForClanPlatform; break;
        case 631: retVal = AlreadyRequestingMembershipForClanPlatform; break;
        case 632: retVal = AlreadyClanMemberOnPlatform; break;
        case 633: retVal = GroupJoinedCannotSetClanName; break;
        case 634: retVal = GroupLeftCannotClearClanName; break;
        case 635: retVal = GroupRelationshipRequestPending; break;
        case 636: retVal = GroupRelationshipRequestBlocked; break;
        case 637: retVal = GroupRelationshipRequestNotFound; break;
        case 638: retVal = GroupRelationshipBlockNotFound; break;
        case 639: retVal = GroupRelationshipNotFound; break;
        // case 641 follows case 639 with no label for 640; likewise case 646 below follows 644
        // with none for 645. These are the only two holes in the labels from 601 to 692.
        case 641: retVal = GroupAlreadyAllied; break;
        case 642: retVal = GroupAlreadyMember; break;
        case 643: retVal = GroupRelationshipAlreadyExists; break;
        case 644: retVal = InvalidGroupTypesForRelationshipRequest; break;
        case 646: retVal = GroupAtMaximumAlliances; break;
        case 647: retVal = GroupCannotSetClanOnlySettings; break;
        case 648: retVal = ClanCannotSetTwoDefaultPostTypes; break;
        case 649: retVal = GroupMemberInvalidMemberType; break;
        case 650: retVal = GroupInvalidPlatformType; break;
        case 651: retVal = GroupMemberInvalidSort; break;
        case 652: retVal = GroupInvalidResolveState; break;
        case 653: retVal = ClanAlreadyEnabledForPlatform; break;
        case 654: retVal = ClanNotEnabledForPlatform; break;
        case 655: retVal = ClanEnabledButCouldNotJoinNoAccount; break;
        case 656: retVal = ClanEnabledButCouldNotJoinAlreadyMember; break;
        case 657: retVal = ClanCannotJoinNoCredential; break;
        case 658: retVal = NoClanMembershipForPlatform; break;
        case 659: retVal = GroupToGroupFollowLimitReached; break;
        case 660: retVal = ChildGroupAlreadyInAlliance; break;
        case 661: retVal = OwnerGroupAlreadyInAlliance; break;
        case 662: retVal = AllianceOwnerCannotJoinAlliance; break;
        case 663: retVal = GroupNotInAlliance; break;
        case 664: retVal = ChildGroupCannotInviteToAlliance; break;
        case 665: retVal = GroupToGroupAlreadyFollowed; break;
        case 666: retVal = GroupToGroupNotFollowing; break;
        case 667: retVal = ClanMaximumMembershipReached; break;
        case 668: retVal = ClanNameNotValid; break;
        case 669: retVal = ClanNameNotValidError; break;
        case 670: retVal = AllianceOwnerNotDefined; break;
        case 671: retVal = AllianceChildNotDefined; break;
        case 672: retVal = ClanNameIllegalCharacters; break;
        case 673: retVal = ClanTagIllegalCharacters; break;
        case 674: retVal = ClanRequiresInvitation; break;
        case 675: retVal = ClanMembershipClosed; break;
        case 676: retVal = ClanInviteAlreadyMember; break;
        case 677: retVal = GroupInviteAlreadyMember; break;
        case 678: retVal = GroupJoinApprovalRequired; break;
        case 679: retVal = ClanTagRequired; break;
        case 680: retVal = GroupNameCannotStartOrEndWithWhiteSpace; break;
        case 681: retVal = ClanCallsignCannotStartOrEndWithWhiteSpace; break;
        case 682: retVal = ClanMigrationFailed; break;
        case 683: retVal = ClanNotEnabledAlreadyMemberOfAnotherClan; break;
        case 684: retVal = GroupModerationNotPermittedOnNonMembers; break;
        case 685: retVal = ClanCreationInWorldServerFailed; break;
        case 686: retVal = ClanNotFound; break;
        case 687: retVal = ClanMembershipLevelDoesNotPermitThatAction; break;
        case 688: retVal = ClanMemberNotFound; break;
        case 689: retVal = ClanMissingMembershipApprovers; break;
        case 690: retVal = ClanInWrongStateForRequestedAction; break;
        case 691: retVal = ClanNameAlreadyUsed; break;
        case 692: retVal = ClanTooFewMembers; break;
        case 701: retVal = ActivitiesUnknownException; break;
        case 702: retVal = ActivitiesParameterNull; break;
        case 703: retVal = ActivityCountsDiabled; break;
        case 704: retVal = ActivitySearchInvalidParameters; break;
        case 705: retVal = ActivityPermissionDenied; break;
        case 706: retVal = ShareAlreadyShared; break;
        case 707: retVal = ActivityLoggingDisabled; break;
        case 801: retVal = ItemAlreadyFollowed; break;
        case 802: retVal = ItemNotFollowed; break;
        case 803: retVal = CannotFollowSelf; break;
        case 804: retVal = GroupFollowLimitExceeded; break;
        case 805: retVal = TagFollowLimitExceeded; break;
        case 806: retVal = UserFollowLimitExceeded; break;
        case 807: retVal = FollowUnsupportedEntityType; break;
        case 900: retVal = NoValidTagsInList; break;
        case 901: retVal = BelowMinimumSuggestionLength; break;
        case 902: retVal = CannotGetSuggestionsOnMultipleTagsSimultaneously; break;
        case 903: retVal = NotAValidPartialTag; break;
        case 904: retVal = TagSuggestionsUnknownSqlResult; break;
        case 905: retVal = TagsUnableToLoadPopularTagsFromDatabase; break;
        case 906: retVal = TagInvalid; break;
        case 907: retVal = TagNotFound; break;
        case 908: retVal = SingleTagExpected; break;
        case 909: retVal = TagsExceededMaximumPerItem; break;
        case 1000: retVal = IgnoreInvalidParameters; break;
        case 1001: retVal = IgnoreSqlException; break;
        case 1002: retVal = IgnoreErrorRetrievingGroupPermissions; break;
        case 1003: retVal = IgnoreErrorInsufficientPermission; break;
        case 1004: retVal = IgnoreErrorRetrievingItem; break;
        case 1005: retVal = IgnoreCannotIgnoreSelf; break;
        case 1006: retVal = IgnoreIllegalType; break;
        case 1007: retVal = IgnoreNotFound; break;
        case 1008: retVal = IgnoreUserGloballyIgnored; break;
        case 1009: retVal = IgnoreUserIgnored; break;
        case 1100: retVal = NotificationSettingInvalid; break;
        // The first label in the 1200s is 1204. Inputs from 1200 to 1203, and everything from 1101
        // upward, fall to default until this case.
        case 1204: retVal = PsnApiExpiredAccessToken; break;
        case 1205: retVal = PSNExForbidden; break;
        case 1218: retVal = PSNExSystemDisabled; break;
        case 1223: retVal = PsnApiErrorCodeUnknown; break;
        case 1224: retVal = PsnApiErrorWebException; break;
        case 1225: retVal = PsnApiBadRequest; break;
        case 1226: retVal = PsnApiAccessTokenRequired; break;
        case 1227: retVal = PsnApiInvalidAccessToken; break;
        // case 1229 follows case 1227. A 1228 therefore reaches default, the single hole in the
        // run of labels from 1223 to 1237.
        case 1229: retVal = PsnApiBannedUser; break;
        case 1230: retVal = PsnApiAccountUpgradeRequired; break;
        case 1231: retVal = PsnApiServiceTemporarilyUnavailable; break;
        case 1232: retVal = PsnApiServerBusy; break;
        case 1233: retVal = PsnApiUnderMaintenance; break;
        case 1234: retVal = PsnApiProfileUserNotFound; break;
        case 1235: retVal = PsnApiProfilePrivacyRestriction; break;
        case 1236: retVal = PsnApiProfileUnderMaintenance; break;
        case 1237: retVal = PsnApiAccountAttributeMissing; break;
        case 1300: retVal = XblExSystemDisabled; break;
        case 1301: retVal = XblExUnknownError; break;
        case 1302: retVal = XblApiErrorWebException; break;
        case 1303: retVal = XblStsTokenInvalid; break;
        case 1304: retVal = XblStsMissingToken; break;
        case 1305: retVal = XblStsExpiredToken; break;
        case 1306: retVal = XblAccessToTheSandboxDenied; break;
        case 1307: retVal = XblMsaResponseMissing; break;
        case 1308: retVal = XblMsaAccessTokenExpired; break;
        case 1309: retVal = XblMsaInvalidRequest; break;
        case 1310: retVal = XblMsaFriendsRequireSignIn; break;
        case 1311: retVal = XblUserActionRequired; break;
        case 1312: retVal = XblParentalControls; break;
        case 1313: retVal = XblDeveloperAccount; break;
        case 1314: retVal = XblUserTokenExpired; break;
        case 1315: retVal = XblUserTokenInvalid; break;
        case 1316: retVal = XblOffline; break;
        case 1317: retVal = XblUnknownErrorCode; break;
        case 1318: retVal = XblMsaInvalidGrant; break;
        case 1400: retVal = ReportNotYetResolved; break;
        case 1401: retVal = ReportOverturnDoesNotChangeDecision; break;
        case 1402: retVal = ReportNotFound; break;
        case 1403: retVal = ReportAlreadyReported; break;
        case 1404: retVal = ReportInvalidResolution; break;
        case 1405: retVal = ReportNotAssignedToYou; break;
        case 1500: retVal = LegacyGameStatsSystemDisabled; break;
        case 1501: retVal = LegacyGameStatsUnknownError; break;
        case 1502: retVal = LegacyGameStatsMalformedSneakerNetCode; break;
        case 1600: retVal = DestinyAccountAcquisitionFailure; break;
        case 1601: retVal = DestinyAccountNotFound; break;
        case 1602: retVal = DestinyBuildStatsDatabaseError; break;
        case 1603: retVal = DestinyCharacterStatsDatabaseError; break;
        case 1604: retVal = DestinyPvPStatsDatabaseError; break;
        case 1605: retVal = DestinyPvEStatsDatabaseError; break;
        case 1606: retVal = DestinyGrimoireStatsDatabaseError; break;
        case 1607: retVal = DestinyStatsParameterMembershipTypeParseError; break;
        case 1608: retVal = DestinyStatsParameterMembershipIdParseError; break;
        case 1609: retVal = DestinyStatsParameterRangeParseError; break;
        case 1610: retVal = DestinyStringItemHashNotFound; break;
        case 1611: retVal = DestinyStringSetNotFound; break;
        case 1612: retVal = DestinyContentLookupNotFoundForKey; break;
        case 1613: retVal = DestinyContentItemNotFound; break;
        case 1614: retVal = DestinyContentSectionNotFound; break;
        case 1615: retVal = DestinyContentPropertyNotFound; break;
        case 1616: retVal = DestinyContentConfigNotFound; break;
        case 1617: retVal = DestinyContentPropertyBucketValueNotFound; break;
        case 1618: retVal = DestinyUnexpectedError; break;
        case 1619: retVal = DestinyInvalidAction; break;
        case 1620: retVal = DestinyCharacterNotFound; break;
        case 1621: retVal = DestinyInvalidFlag; break;
        case 1622: retVal = DestinyInvalidRequest; break;
        case 1623: retVal = DestinyItemNotFound; break;
        case 1624: retVal = DestinyInvalidCustomizationChoices; break;
        case 1625: retVal = DestinyVendorItemNotFound; break;
        case 1626: retVal = DestinyInternalError; break;
        case 1627: retVal = DestinyVendorNotFound; break;
        case 1628: retVal = DestinyRecentActivitiesDatabaseError; break;
        case 1629: retVal = DestinyItemBucketNotFound; break;
        case 1630: retVal = DestinyInvalidMembershipType; break;
        case 1631: retVal = DestinyVersionIncompatibility; break;
        case 1632: retVal = DestinyItemAlreadyInInventory; break;
        case 1633: retVal = DestinyBucketNotFound; break;
        case 1634: retVal = DestinyCharacterNotInTower; break;
        case 1635: retVal = DestinyCharacterNotLoggedIn; break;
        case 1636: retVal = DestinyDefinitionsNotLoaded; break;
        case 1637: retVal = DestinyInventoryFull; break;
        case 1638: retVal = DestinyItemFailedLevelCheck; break;
        case 1639: retVal = DestinyItemFailedUnlockCheck; break;
        case 1640: retVal = DestinyItemUnequippable; break;
        case 1641: retVal = DestinyItemUniqueEquipRestricted; break;
        case 1642: retVal = DestinyNoRoomInDestination; break;
        case 1643: retVal = DestinyServiceFailure; break;
        case 1644: retVal = DestinyServiceRetired; break;
        case 1645: retVal = DestinyTransferFailed; break;
        case 1646: retVal = DestinyTransferNotFoundForSourceBucket; break;
        case 1647: retVal = DestinyUnexpectedResultInVendorTransferCheck; break;
        case 1648: retVal = DestinyUniquenessViolation; break;
        case 1649: retVal = DestinyErrorDeserializationFailure; break;
        case 1650: retVal = DestinyValidAccountTicketRequired; break;
        case 1651: retVal = DestinyShardRelayClientTimeout; break;
        case 1652: retVal = DestinyShardRelayProxyTimeout; break;
        case 1653: retVal = DestinyPGCRNotFound; break;
        case 1654: retVal = DestinyAccountMustBeOffline; break;
        case 1655: retVal = DestinyCanOnlyEquipInGame; break;
        case 1656: retVal = DestinyCannotPerformActionOnEquippedItem; break;
        case 1657: retVal = DestinyQuestAlreadyCompleted; break;
        case 1658: retVal = DestinyQuestAlreadyTracked; break;
        case 1659: retVal = DestinyTrackableQuestsFull; break;
        case 1660: retVal = DestinyItemNotTransferrable; break;
        case 1661: retVal = DestinyVendorPurchaseNotAllowed; break;
        case 1662: retVal = DestinyContentVersionMismatch; break;
        case 1663: retVal = DestinyItemActionForbidden; break;
        case 1664: retVal = DestinyRefundInvalid; break;
        case 1665: retVal = DestinyPrivacyRestriction; break;
        case 1666: retVal = DestinyActionInsufficientPrivileges; break;
        case 1667: retVal = DestinyInvalidClaimException; break;
        case 1668: retVal = DestinyLegacyPlatformRestricted; break;
        case 1669: retVal = DestinyLegacyPlatformInUse; break;
        case 1670: retVal = DestinyLegacyPlatformInaccessible; break;
        case 1800: retVal = FbInvalidRequest; break;
        case 1801: retVal = FbRedirectMismatch; break;
        case 1802: retVal = FbAccessDenied; break;
        case 1803: retVal = FbUnsupportedResponseType; break;
        case 1804: retVal = FbInvalidScope; break;
        case 1805: retVal = FbUnsupportedGrantType; break;
        case 1806: retVal = FbInvalidGrant; break;
        case 1900: retVal = InvitationExpired; break;
        case 1901: retVal = InvitationUnknownType; break;
        case 1902: retVal = InvitationInvalidResponseStatus; break;
        case 1903: retVal = InvitationInvalidType; break;
        case 1904: retVal = InvitationAlreadyPending; break;
        case 1905: retVal = InvitationInsufficientPermission; break;
        case 1906: retVal = InvitationInvalidCode; break;
        case 1907: retVal = InvitationInvalidTargetState; break;
        case 1908: retVal = InvitationCannotBeReactivated; break;
        // case 1910 follows case 1908. fromInt(1909) finds no label and returns Unknown, the only
        // such hole among the labels from 1900 to 1914.
        case 1910: retVal = InvitationNoRecipients; break;
        case 1911: retVal = InvitationGroupCannotSendToSelf; break;
        case 1912: retVal = InvitationTooManyRecipients; break;
        case 1913: retVal = InvitationInvalid; break;
        case 1914: retVal = InvitationNotFound; break;
        case 2000: retVal = TokenInvalid; break;
        case 2001: retVal = TokenBadFormat; break;
        case 2002: retVal = TokenAlreadyClaimed; break;
        case 2003: retVal = TokenAlreadyClaimedSelf; break;
        case 2004: retVal = TokenThrottling; break;
        case 2005: retVal = TokenUnknownRedemptionFailure; break;
        case 2006: retVal = TokenPurchaseClaimFailedAfterTokenClaimed; break;
        case 2007: retVal = TokenUserAlreadyOwnsOffer; break;
        case 2008: retVal = TokenInvalidOfferKey; break;
        case 2009: retVal = TokenEmailNotValidated; break;
        case 2010: retVal = TokenProvisioningBadVendorOrOffer; break;
        case 2011: retVal = TokenPurchaseHistoryUnknownError; break;
        case 2012: retVal = TokenThrottleStateUnknownError; break;
        case 2013: retVal = TokenUserAgeNotVerified; break;
        case 2014: retVal = TokenExceededOfferMaximum; break;
        case 2015: retVal = TokenNoAvailableUnlocks; break;
        case 2016: retVal = TokenMarketplaceInvalidPlatform; break;
        case 2017: retVal = TokenNoMarketplaceCodesFound; break;
        case 2018: retVal = TokenOfferNotAvailableForRedemption; break;
        case 2019: retVal = TokenUnlockPartialFailure; break;
        case 2020: retVal = TokenMarketplaceInvalidRegion; break;
        case 2021: retVal = TokenOfferExpired; break;
        case 2022: retVal = RAFExceededMaximumReferrals; break;
        case 2023: retVal = RAFDuplicateBond; break;
        case 2024: retVal = RAFNoValidVeteranDestinyMembershipsFound; break;
        case 2025: retVal = RAFNotAValidVeteranUser; break;
        case 2026: retVal = RAFCodeAlreadyClaimedOrNotFound; break;
        case 2027: retVal = RAFMismatchedDestinyMembershipType; break;
        case 2028: retVal = RAFUnableToAccessPurchaseHistory; break;
        case 2029: retVal = RAFUnableToCreateBond; break;
        case 2030: retVal = RAFUnableToFindBond; break;
        case 2031: retVal = RAFUnableToRemoveBond; break;
        case 2032: retVal = RAFCannotBondToSelf; break;
        case 2033: retVal = RAFInvalidPlatform; break;
        case 2034: retVal = RAFGenerateThrottled; break;
        case 2035: retVal = RAFUnableToCreateBondVersionMismatch; break;
        case 2036: retVal = RAFUnableToRemoveBondVersionMismatch; break;
        case 2037: retVal = RAFRedeemThrottled; break;
        case 2038: retVal = NoAvailableDiscountCode; break;
        case 2039: retVal = DiscountAlreadyClaimed; break;
        case 2040: retVal = DiscountClaimFailure; break;
        case 2041: retVal = DiscountConfigurationFailure; break;
        case 2042: retVal = DiscountGenerationFailure; break;
        case 2043: retVal = DiscountAlreadyExists; break;
        case 2100: retVal = ApiExceededMaxKeys; break;
        case 2101: retVal = ApiInvalidOrExpiredKey; break;
        case 2102: retVal = ApiKeyMissingFromRequest; break;
        case 2103: retVal = ApplicationDisabled; break;
        case 2104: retVal = ApplicationExceededMax; break;
        case 2105: retVal = ApplicationDisallowedByScope; break;
        case 2106: retVal = AuthorizationCodeInvalid; break;
        case 2107: retVal = OriginHeaderDoesNotMatchKey; break;
        case 2108: retVal = AccessNotPermittedByApplicationScope; break;
        // The highest label is 2109. Unknown's own code, 2110, has no label, so fromInt(2110)
        // returns Unknown through the default rather than through a match; the result is the same
        // either way.
        case 2109: retVal = ApplicationNameIsTaken; break;
        // Catches every int without a label: negatives, the gaps between blocks, 2110, and
        // everything above it up to Integer.MAX_VALUE. Because of it, fromInt never returns null,
        // which is why the Deserializer's null can come only from its exception path.
        default: retVal = Unknown; break;
        }
        return retVal;
    }

	/** Maps the name of an error code to its constant; names that are not recognised give {@link #Unknown}. */
	public static BnetPlatformErrorCodes fromString(String enumStr) {
		// A switch on a String compares with equals, so matching is exact and case-sensitive:
		// "none" or "NONE" returns Unknown, not None. A null enumStr makes the switch throw
		// NullPointerException before any case is tried, so null input does not yield Unknown.
		switch(enumStr) {
			// Each case string is the constant's identifier spelled exactly, the same text name()
			// returns. So fromString(x.name()) returns x as long as the case string and the
			// returned constant agree.
			case "None":
				// Each case returns directly, so no break is needed and no fall-through between
				// cases can occur; control reaches the default only when no string matched.
				return BnetPlatformErrorCodes.None;
			// Unlike the built-in valueOf, which throws IllegalArgumentException for a name it
			// does not know, this method maps that name to Unknown. fromString("Unknown") and
			// fromString("Bogus") both return Unknown, so a caller that must tell the two apart
			// has to use valueOf instead.
			case "Success":
				return BnetPlatformErrorCodes.Success;
			case "TransportException":
				return BnetPlatformErrorCodes.TransportException;
			case "UnhandledException":
				return BnetPlatformErrorCodes.UnhandledException;
			case "NotImplemented":
				return BnetPlatformErrorCodes.NotImplemented;
			case "SystemDisabled":
				return BnetPlatformErrorCodes.SystemDisabled;
			case "FailedToLoadAvailableLocalesConfiguration":
				return BnetPlatformErrorCodes.FailedToLoadAvailableLocalesConfiguration;
			case "ParameterParseFailure":
				return BnetPlatformErrorCodes.ParameterParseFailure;
			case "ParameterInvalidRange":
				return BnetPlatformErrorCodes.ParameterInvalidRange;
			case "BadRequest":
				return BnetPlatformErrorCodes.BadRequest;
			case "AuthenticationInvalid":
				return BnetPlatformErrorCodes.AuthenticationInvalid;
			case "DataNotFound":
				return BnetPlatformErrorCodes.DataNotFound;
			case "InsufficientPrivileges":
				return BnetPlatformErrorCodes.InsufficientPrivileges;
			case "Duplicate":
				return BnetPlatformErrorCodes.Duplicate;
			case "UnknownSqlResult":
				return BnetPlatformErrorCodes.UnknownSqlResult;
			case "ValidationError":
				return BnetPlatformErrorCodes.ValidationError;
			case "ValidationMissingFieldError":
				return BnetPlatformErrorCodes.ValidationMissingFieldError;
			case "ValidationInvalidInputError":
				return BnetPlatformErrorCodes.ValidationInvalidInputError;
			case "InvalidParameters":
				return BnetPlatformErrorCodes.InvalidParameters;
			case "ParameterNotFound":
				return BnetPlatformErrorCodes.ParameterNotFound;
			case "UnhandledHttpException":
				return BnetPlatformErrorCodes.UnhandledHttpException;
			case "NotFound":
				return BnetPlatformErrorCodes.NotFound;
			case "WebAuthModuleAsyncFailed":
				return BnetPlatformErrorCodes.WebAuthModuleAsyncFailed;
			case "InvalidReturnValue":
				return BnetPlatformErrorCodes.InvalidReturnValue;
			case "UserBanned":
				return BnetPlatformErrorCodes.UserBanned;
			case "InvalidPostBody":
				return BnetPlatformErrorCodes.InvalidPostBody;
			case "MissingPostBody":
				return BnetPlatformErrorCodes.MissingPostBody;
			case "ExternalServiceTimeout":
				return BnetPlatformErrorCodes.ExternalServiceTimeout;
			case "ValidationLengthError":
				return BnetPlatformErrorCodes.ValidationLengthError;
			case "ValidationRangeError":
				return BnetPlatformErrorCodes.ValidationRangeError;
			case "JsonDeserializationError":
				return BnetPlatformErrorCodes.JsonDeserializationError;
			case "ThrottleLimitExceeded":
				return BnetPlatformErrorCodes.ThrottleLimitExceeded;
			case "ValidationTagError":
				return BnetPlatformErrorCodes.ValidationTagError;
			case "ValidationProfanityError":
				return BnetPlatformErrorCodes.ValidationProfanityError;
			case "ValidationUrlFormatError":
				return BnetPlatformErrorCodes.ValidationUrlFormatError;
			case "ThrottleLimitExceededMinutes":
				return BnetPlatformErrorCodes.ThrottleLimitExceededMinutes;
			case "ThrottleLimitExceededMomentarily":
				return BnetPlatformErrorCodes.ThrottleLimitExceededMomentarily;
			case "ThrottleLimitExceededSeconds":
				return BnetPlatformErrorCodes.ThrottleLimitExceededSeconds;
			case "ExternalServiceUnknown":
				return BnetPlatformErrorCodes.ExternalServiceUnknown;
			case "ValidationWordLengthError":
				return BnetPlatformErrorCodes.ValidationWordLengthError;
			case "ValidationInvisibleUnicode":
				return BnetPlatformErrorCodes.ValidationInvisibleUnicode;
			case "ValidationBadNames":
				return BnetPlatformErrorCodes.ValidationBadNames;
			case "ExternalServiceFailed":
				return BnetPlatformErrorCodes.ExternalServiceFailed;
			case "ServiceRetired":
				return BnetPlatformErrorCodes.ServiceRetired;
			case "UnknownSqlException":
				return BnetPlatformErrorCodes.UnknownSqlException;
			case "UnsupportedLocale":
				return BnetPlatformErrorCodes.UnsupportedLocale;
			case "InvalidPageNumber":
				return BnetPlatformErrorCodes.InvalidPageNumber;
			case "MaximumPageSizeExceeded":
				return BnetPlatformErrorCodes.MaximumPageSizeExceeded;
			case "ServiceUnsupported":
				return BnetPlatformErrorCodes.ServiceUnsupported;
			case "ValidationMaximumUnicodeCombiningCharacters":
				return BnetPlatformErrorCodes.ValidationMaximumUnicodeCombiningCharacters;
			case "ValidationMaximumSequentialCarriageReturns":
				return BnetPlatformErrorCodes.ValidationMaximumSequentialCarriageReturns;
			case "PerEndpointRequestThrottleExceeded":
				return BnetPlatformErrorCodes.PerEndpointRequestThrottleExceeded;
			case "AuthContextCacheAssertion":
				return BnetPlatformErrorCodes.AuthContextCacheAssertion;
			// Name lookups carry no numbers, so the gap that fromInt has between 52 and 89 has no
			// counterpart here. The case for "AuthContextCacheAssertion" sits directly before this
			// one.
			case "ObsoleteCredentialType":
				return BnetPlatformErrorCodes.ObsoleteCredentialType;
			case "UnableToUnPairMobileApp":
				return BnetPlatformErrorCodes.UnableToUnPairMobileApp;
			case "UnableToPairMobileApp":
				return BnetPlatformErrorCodes.UnableToPairMobileApp;
			case "CannotUseMobileAuthWithNonMobileProvider":
				return BnetPlatformErrorCodes.CannotUseMobileAuthWithNonMobileProvider;
			case "MissingDeviceCookie":
				return BnetPlatformErrorCodes.MissingDeviceCookie;
			case "FacebookTokenExpired":
				return BnetPlatformErrorCodes.FacebookTokenExpired;
			case "AuthTicketRequired":
				return BnetPlatformErrorCodes.AuthTicketRequired;
			case "CookieContextRequired":
				return BnetPlatformErrorCodes.CookieContextRequired;
			case "UnknownAuthenticationError":
				return BnetPlatformErrorCodes.UnknownAuthenticationError;
			case "TorrinoNetAccountCreationRequired":
				return BnetPlatformErrorCodes.TorrinoNetAccountCreationRequired;
			case "WebAuthRequired":
				return BnetPlatformErrorCodes.WebAuthRequired;
			case "ContentUnknownSqlResult":
				return BnetPlatformErrorCodes.ContentUnknownSqlResult;
			case "ContentNeedUniquePath":
				return BnetPlatformErrorCodes.ContentNeedUniquePath;
			case "ContentSqlException":
				return BnetPlatformErrorCodes.ContentSqlException;
			case "ContentNotFound":
				return BnetPlatformErrorCodes.ContentNotFound;
			case "ContentSuccessWithTagAddFail":
				return BnetPlatformErrorCodes.ContentSuccessWithTagAddFail;
			case "ContentSearchMissingParameters":
				return BnetPlatformErrorCodes.ContentSearchMissingParameters;
			case "ContentInvalidId":
				return BnetPlatformErrorCodes.ContentInvalidId;
			case "ContentPhysicalFileDeletionError":
				return BnetPlatformErrorCodes.ContentPhysicalFileDeletionError;
			case "ContentPhysicalFileCreationError":
				return BnetPlatformErrorCodes.ContentPhysicalFileCreationError;
			case "ContentPerforceSubmissionError":
				return BnetPlatformErrorCodes.ContentPerforceSubmissionError;
			case "ContentPerforceInitializationError":
				return BnetPlatformErrorCodes.ContentPerforceInitializationError;
			case "ContentDeploymentPackageNotReadyError":
				return BnetPlatformErrorCodes.ContentDeploymentPackageNotReadyError;
			case "ContentUploadFailed":
				return BnetPlatformErrorCodes.ContentUploadFailed;
			case "ContentTooManyResults":
				return BnetPlatformErrorCodes.ContentTooManyResults;
			case "ContentInvalidState":
				return BnetPlatformErrorCodes.ContentInvalidState;
			case "ContentNavigationParentNotFound":
				return BnetPlatformErrorCodes.ContentNavigationParentNotFound;
			case "ContentNavigationParentUpdateError":
				return BnetPlatformErrorCodes.ContentNavigationParentUpdateError;
			case "DeploymentPackageNotEditable":
				return BnetPlatformErrorCodes.DeploymentPackageNotEditable;
			case "ContentValidationError":
				return BnetPlatformErrorCodes.ContentValidationError;
			case "ContentPropertiesValidationError":
				return BnetPlatformErrorCodes.ContentPropertiesValidationError;
			case "ContentTypeNotFound":
				return BnetPlatformErrorCodes.ContentTypeNotFound;
			case "DeploymentPackageNotFound":
				return BnetPlatformErrorCodes.DeploymentPackageNotFound;
			case "ContentSearchInvalidParameters":
				return BnetPlatformErrorCodes.ContentSearchInvalidParameters;
			case "ContentItemPropertyAggregationError":
				return BnetPlatformErrorCodes.ContentItemPropertyAggregationError;
			case "DeploymentPackageFileNotFound":
				return BnetPlatformErrorCodes.DeploymentPackageFileNotFound;
			case "ContentPerforceFileHistoryNotFound":
				return BnetPlatformErrorCodes.ContentPerforceFileHistoryNotFound;
			case "ContentAssetZipCreationFailure":
				return BnetPlatformErrorCodes.ContentAssetZipCreationFailure;
			case "ContentAssetZipCreationBusy":
				return BnetPlatformErrorCodes.ContentAssetZipCreationBusy;
			case "ContentProjectNotFound":
				return BnetPlatformErrorCodes.ContentProjectNotFound;
			case "ContentFolderNotFound":
				return BnetPlatformErrorCodes.ContentFolderNotFound;
			case "ContentPackagesInconsistent":
				return BnetPlatformErrorCodes.ContentPackagesInconsistent;
			case "ContentPackagesInvalidState":
				return BnetPlatformErrorCodes.ContentPackagesInvalidState;
			case "ContentPackagesInconsistentType":
				return BnetPlatformErrorCodes.ContentPackagesInconsistentType;
			case "ContentCannotDeletePackage":
				return BnetPlatformErrorCodes.ContentCannotDeletePackage;
			case "ContentLockedForChanges":
				return BnetPlatformErrorCodes.ContentLockedForChanges;
			case "ContentFileUploadFailed":
				return BnetPlatformErrorCodes.ContentFileUploadFailed;
			case "ContentNotReviewed":
				return BnetPlatformErrorCodes.ContentNotReviewed;
			case "ContentPermissionDenied":
				return BnetPlatformErrorCodes.ContentPermissionDenied;
			case "ContentInvalidExternalUrl":
				return BnetPlatformErrorCodes.ContentInvalidExternalUrl;
			case "ContentExternalFileCannotBeImportedLocally":
				return BnetPlatformErrorCodes.ContentExternalFileCannotBeImportedLocally;
			case "ContentTagSaveFailure":
				return BnetPlatformErrorCodes.ContentTagSaveFailure;
			case "ContentPerforceUnmatchedFileError":
				return BnetPlatformErrorCodes.ContentPerforceUnmatchedFileError;
			case "ContentPerforceChangelistResultNotFound":
				return BnetPlatformErrorCodes.ContentPerforceChangelistResultNotFound;
			case "ContentPerforceChangelistFileItemsNotFound":
				return BnetPlatformErrorCodes.ContentPerforceChangelistFileItemsNotFound;
			case "ContentPerforceInvalidRevisionError":
				return BnetPlatformErrorCodes.ContentPerforceInvalidRevisionError;
			case "ContentUnloadedSaveResult":
				return BnetPlatformErrorCodes.ContentUnloadedSaveResult;
			case "ContentPropertyInvalidNumber":
				return BnetPlatformErrorCodes.ContentPropertyInvalidNumber;
			case "ContentPropertyInvalidUrl":
				return BnetPlatformErrorCodes.ContentPropertyInvalidUrl;
			case "ContentPropertyInvalidDate":
				return BnetPlatformErrorCodes.ContentPropertyInvalidDate;
			case "ContentPropertyInvalidSet":
				return BnetPlatformErrorCodes.ContentPropertyInvalidSet;
			case "ContentPropertyCannotDeserialize":
				return BnetPlatformErrorCodes.ContentPropertyCannotDeserialize;
			case "ContentRegexValidationFailOnProperty":
				return BnetPlatformErrorCodes.ContentRegexValidationFailOnProperty;
			case "ContentMaxLengthFailOnProperty":
				return BnetPlatformErrorCodes.ContentMaxLengthFailOnProperty;
			case "ContentPropertyUnexpectedDeserializationError":
				return BnetPlatformErrorCodes.ContentPropertyUnexpectedDeserializationError;
			case "ContentPropertyRequired":
				return BnetPlatformErrorCodes.ContentPropertyRequired;
			case "ContentCannotCreateFile":
				return BnetPlatformErrorCodes.ContentCannotCreateFile;
			case "ContentInvalidMigrationFile":
				return BnetPlatformErrorCodes.ContentInvalidMigrationFile;
			case "ContentMigrationAlteringProcessedItem":
				return BnetPlatformErrorCodes.ContentMigrationAlteringProcessedItem;
			case "ContentPropertyDefinitionNotFound":
				return BnetPlatformErrorCodes.ContentPropertyDefinitionNotFound;
			case "ContentReviewDataChanged":
				return BnetPlatformErrorCodes.ContentReviewDataChanged;
			case "ContentRollbackRevisionNotInPackage":
				return BnetPlatformErrorCodes.ContentRollbackRevisionNotInPackage;
			case "ContentItemNotBasedOnLatestRevision":
				return BnetPlatformErrorCodes.ContentItemNotBasedOnLatestRevision;
			case "ContentUnauthorized":
				return BnetPlatformErrorCodes.ContentUnauthorized;
			case "ContentCannotCreateDeploymentPackage":
				return BnetPlatformErrorCodes.ContentCannotCreateDeploymentPackage;
			case "ContentUserNotFound":
				return BnetPlatformErrorCodes.ContentUserNotFound;
			case "ContentLocalePermissionDenied":
				return BnetPlatformErrorCodes.ContentLocalePermissionDenied;
			case "ContentInvalidLinkToInternalEnvironment":
				return BnetPlatformErrorCodes.ContentInvalidLinkToInternalEnvironment;
			case "ContentInvalidBlacklistedContent":
				return BnetPlatformErrorCodes.ContentInvalidBlacklistedContent;
			case "ContentMacroMalformedNoContentId":
				return BnetPlatformErrorCodes.ContentMacroMalformedNoContentId;
			case "ContentMacroMalformedNoTemplateType":
				return BnetPlatformErrorCodes.ContentMacroMalformedNoTemplateType;
			case "ContentIllegalBNetMembershipId":
				return BnetPlatformErrorCodes.ContentIllegalBNetMembershipId;
			case "ContentLocaleDidNotMatchExpected":
				return BnetPlatformErrorCodes.ContentLocaleDidNotMatchExpected;
			case "ContentBabelCallFailed":
				return BnetPlatformErrorCodes.ContentBabelCallFailed;
			case "ContentEnglishPostLiveForbidden":
				return BnetPlatformErrorCodes.ContentEnglishPostLiveForbidden;
			// Both lookups point at the same constant for this entry: "UserNonUniqueName" and 200
			// each give UserNonUniqueName. So fromInt(fromString(s).getValue()) returns the same
			// constant as fromString(s) for it, and the same holds wherever the two switches
			// agree.
			case "UserNonUniqueName":
				return BnetPlatformErrorCodes.UserNonUniqueName;
			case "UserManualLinkingStepRequired":
				return BnetPlatformErrorCodes.UserManualLinkingStepRequired;
			case "UserCreateUnknownSqlResult":
				return BnetPlatformErrorCodes.UserCreateUnknownSqlResult;
			case "UserCreateUnknownSqlException":
				return BnetPlatformErrorCodes.UserCreateUnknownSqlException;
			case "UserMalformedMembershipId":
				return BnetPlatformErrorCodes.UserMalformedMembershipId;
			case "UserCannotFindRequestedUser":
				return BnetPlatformErrorCodes.UserCannotFindRequestedUser;
			case "UserCannotLoadAccountCredentialLinkInfo":
				return BnetPlatformErrorCodes.UserCannotLoadAccountCredentialLinkInfo;
			case "UserInvalidMobileAppType":
				return BnetPlatformErrorCodes.UserInvalidMobileAppType;
			case "UserMissingMobilePairingInfo":
				return BnetPlatformErrorCodes.UserMissingMobilePairingInfo;
			case "UserCannotGenerateMobileKeyWhileUsingMobileCredential":
				return BnetPlatformErrorCodes.UserCannotGenerateMobileKeyWhileUsingMobileCredential;
			case "UserGenerateMobileKeyExistingSlotCollision":
				return BnetPlatformErrorCodes.UserGenerateMobileKeyExistingSlotCollision;
			case "UserDisplayNameMissingOrInvalid":
				return BnetPlatformErrorCodes.UserDisplayNameMissingOrInvalid;
			case "UserCannotLoadAccountProfileData":
				return BnetPlatformErrorCodes.UserCannotLoadAccountProfileData;
			case "UserCannotSaveUserProfileData":
				return BnetPlatformErrorCodes.UserCannotSaveUserProfileData;
			case "UserEmailMissingOrInvalid":
				return BnetPlatformErrorCodes.UserEmailMissingOrInvalid;
			case "UserTermsOfUseRequired":
				return BnetPlatformErrorCodes.UserTermsOfUseRequired;
			case "UserCannotCreateNewAccountWhileLoggedIn":
				return BnetPlatformErrorCodes.UserCannotCreateNewAccountWhileLoggedIn;
			case "UserCannotResolveCentralAccount":
				return BnetPlatformErrorCodes.UserCannotResolveCentralAccount;
			case "UserInvalidAvatar":
				return BnetPlatformErrorCodes.UserInvalidAvatar;
			case "UserMissingCreatedUserResult":
				return BnetPlatformErrorCodes.UserMissingCreatedUserResult;
			case "UserCannotChangeUniqueNameYet":
				return BnetPlatformErrorCodes.UserCannotChangeUniqueNameYet;
			case "UserCannotChangeDisplayNameYet":
				return BnetPlatformErrorCodes.UserCannotChangeDisplayNameYet;
			case "UserCannotChangeEmail":
				return BnetPlatformErrorCodes.UserCannotChangeEmail;
			case "UserUniqueNameMustStartWithLetter":
				return BnetPlatformErrorCodes.UserUniqueNameMustStartWithLetter;
			case "UserNoLinkedAccountsSupportFriendListings":
				return BnetPlatformErrorCodes.UserNoLinkedAccountsSupportFriendListings;
			case "UserAcknowledgmentTableFull":
				return BnetPlatformErrorCodes.UserAcknowledgmentTableFull;
			case "UserCreationDestinyMembershipRequired":
				return BnetPlatformErrorCodes.UserCreationDestinyMembershipRequired;
			case "UserFriendsTokenNeedsRefresh":
				return BnetPlatformErrorCodes.UserFriendsTokenNeedsRefresh;
			case "MessagingUnknownError":
				return BnetPlatformErrorCodes.MessagingUnknownError;
			case "MessagingSelfError":
				return BnetPlatformErrorCodes.MessagingSelfError;
			case "MessagingSendThrottle":
				return BnetPlatformErrorCodes.MessagingSendThrottle;
			case "MessagingNoBody":
				return BnetPlatformErrorCodes.MessagingNoBody;
			case "MessagingTooManyUsers":
				return BnetPlatformErrorCodes.MessagingTooManyUsers;
			case "MessagingCanNotLeaveConversation":
				return BnetPlatformErrorCodes.MessagingCanNotLeaveConversation;
			case "MessagingUnableToSend":
				return BnetPlatformErrorCodes.MessagingUnableToSend;
			case "MessagingDeletedUserForbidden":
				return BnetPlatformErrorCodes.MessagingDeletedUserForbidden;
			case "MessagingCannotDeleteExternalConversation":
				return BnetPlatformErrorCodes.MessagingCannotDeleteExternalConversation;
			case "MessagingGroupChatDisabled":
				return BnetPlatformErrorCodes.MessagingGroupChatDisabled;
			case "MessagingMustIncludeSelfInPrivateMessage":
				return BnetPlatformErrorCodes.MessagingMustIncludeSelfInPrivateMessage;
			case "MessagingSenderIsBanned":
				return BnetPlatformErrorCodes.MessagingSenderIsBanned;
			case "AddSurveyAnswersUnknownSqlException":
				return BnetPlatformErrorCodes.AddSurveyAnswersUnknownSqlException;
			case "ForumBodyCannotBeEmpty":
				return BnetPlatformErrorCodes.ForumBodyCannotBeEmpty;
			case "ForumSubjectCannotBeEmptyOnTopicPost":
				return BnetPlatformErrorCodes.ForumSubjectCannotBeEmptyOnTopicPost;
			case "ForumCannotLocateParentPost":
				return BnetPlatformErrorCodes.ForumCannotLocateParentPost;
			case "ForumThreadLockedForReplies":
				return BnetPlatformErrorCodes.ForumThreadLockedForReplies;
			case "ForumUnknownSqlResultDuringCreatePost":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringCreatePost;
			case "ForumUnknownTagCreationError":
				return BnetPlatformErrorCodes.ForumUnknownTagCreationError;
			case "ForumUnknownSqlResultDuringTagItem":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringTagItem;
			case "ForumUnknownExceptionCreatePost":
				return BnetPlatformErrorCodes.ForumUnknownExceptionCreatePost;
			case "ForumQuestionMustBeTopicPost":
				return BnetPlatformErrorCodes.ForumQuestionMustBeTopicPost;
			case "ForumExceptionDuringTagSearch":
				return BnetPlatformErrorCodes.ForumExceptionDuringTagSearch;
			case "ForumExceptionDuringTopicRetrieval":
				return BnetPlatformErrorCodes.ForumExceptionDuringTopicRetrieval;
			case "ForumAliasedTagError":
				return BnetPlatformErrorCodes.ForumAliasedTagError;
			case "ForumCannotLocateThread":
				return BnetPlatformErrorCodes.ForumCannotLocateThread;
			case "ForumUnknownExceptionEditPost":
				return BnetPlatformErrorCodes.ForumUnknownExceptionEditPost;
			case "ForumCannotLocatePost":
				return BnetPlatformErrorCodes.ForumCannotLocatePost;
			case "ForumUnknownExceptionGetOrCreateTags":
				return BnetPlatformErrorCodes.ForumUnknownExceptionGetOrCreateTags;
			case "ForumEditPermissionDenied":
				return BnetPlatformErrorCodes.ForumEditPermissionDenied;
			case "ForumUnknownSqlResultDuringTagIdRetrieval":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringTagIdRetrieval;
			case "ForumCannotGetRating":
				return BnetPlatformErrorCodes.ForumCannotGetRating;
			case "ForumUnknownExceptionGetRating":
				return BnetPlatformErrorCodes.ForumUnknownExceptionGetRating;
			case "ForumRatingsAccessError":
				return BnetPlatformErrorCodes.ForumRatingsAccessError;
			case "ForumRelatedPostAccessError":
				return BnetPlatformErrorCodes.ForumRelatedPostAccessError;
			case "ForumLatestReplyAccessError":
				return BnetPlatformErrorCodes.ForumLatestReplyAccessError;
			case "ForumUserStatusAccessError":
				return BnetPlatformErrorCodes.ForumUserStatusAccessError;
			case "ForumAuthorAccessError":
				return BnetPlatformErrorCodes.ForumAuthorAccessError;
			case "ForumGroupAccessError":
				return BnetPlatformErrorCodes.ForumGroupAccessError;
			case "ForumUrlExpectedButMissing":
				return BnetPlatformErrorCodes.ForumUrlExpectedButMissing;
			case "ForumRepliesCannotBeEmpty":
				return BnetPlatformErrorCodes.ForumRepliesCannotBeEmpty;
			case "ForumRepliesCannotBeInDifferentGroups":
				return BnetPlatformErrorCodes.ForumRepliesCannotBeInDifferentGroups;
			case "ForumSubTopicCannotBeCreatedAtThisThreadLevel":
				return BnetPlatformErrorCodes.ForumSubTopicCannotBeCreatedAtThisThreadLevel;
			case "ForumCannotCreateContentTopic":
				return BnetPlatformErrorCodes.ForumCannotCreateContentTopic;
			case "ForumTopicDoesNotExist":
				return BnetPlatformErrorCodes.ForumTopicDoesNotExist;
			case "ForumContentCommentsNotAllowed":
				return BnetPlatformErrorCodes.ForumContentCommentsNotAllowed;
			case "ForumUnknownSqlResultDuringEditPost":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringEditPost;
			case "ForumUnknownSqlResultDuringGetPost":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringGetPost;
			case "ForumPostValidationBadUrl":
				return BnetPlatformErrorCodes.ForumPostValidationBadUrl;
			case "ForumBodyTooLong":
				return BnetPlatformErrorCodes.ForumBodyTooLong;
			case "ForumSubjectTooLong":
				return BnetPlatformErrorCodes.ForumSubjectTooLong;
			case "ForumAnnouncementNotAllowed":
				return BnetPlatformErrorCodes.ForumAnnouncementNotAllowed;
			case "ForumCannotShareOwnPost":
				return BnetPlatformErrorCodes.ForumCannotShareOwnPost;
			case "ForumEditNoOp":
				return BnetPlatformErrorCodes.ForumEditNoOp;
			case "ForumUnknownDatabaseErrorDuringGetPost":
				return BnetPlatformErrorCodes.ForumUnknownDatabaseErrorDuringGetPost;
			// This string must match the constant's name letter for letter, Exceeed included. Any
			// other spelling, including the usual one, returns Unknown, and renaming the constant
			// means changing this string too.
			case "ForumExceeedMaximumRowLimit":
				return BnetPlatformErrorCodes.ForumExceeedMaximumRowLimit;
			case "ForumCannotSharePrivatePost":
				return BnetPlatformErrorCodes.ForumCannotSharePrivatePost;
			case "ForumCannotCrossPostBetweenGroups":
				return BnetPlatformErrorCodes.ForumCannotCrossPostBetweenGroups;
			case "ForumIncompatibleCategories":
				return BnetPlatformErrorCodes.ForumIncompatibleCategories;
			case "ForumCannotUseTheseCategoriesOnNonTopicPost":
				return BnetPlatformErrorCodes.ForumCannotUseTheseCategoriesOnNonTopicPost;
			case "ForumCanOnlyDeleteTopics":
				return BnetPlatformErrorCodes.ForumCanOnlyDeleteTopics;
			case "ForumDeleteSqlException":
				return BnetPlatformErrorCodes.ForumDeleteSqlException;
			case "ForumDeleteSqlUnknownResult":
				return BnetPlatformErrorCodes.ForumDeleteSqlUnknownResult;
			case "ForumTooManyTags":
				return BnetPlatformErrorCodes.ForumTooManyTags;
			case "ForumCanOnlyRateTopics":
				return BnetPlatformErrorCodes.ForumCanOnlyRateTopics;
			case "ForumBannedPostsCannotBeEdited":
				return BnetPlatformErrorCodes.ForumBannedPostsCannotBeEdited;
			case "ForumThreadRootIsBanned":
				return BnetPlatformErrorCodes.ForumThreadRootIsBanned;
			case "ForumCannotUseOfficialTagCategoryAsTag":
				return BnetPlatformErrorCodes.ForumCannotUseOfficialTagCategoryAsTag;
			case "ForumAnswerCannotBeMadeOnCreatePost":
				return BnetPlatformErrorCodes.ForumAnswerCannotBeMadeOnCreatePost;
			case "ForumAnswerCannotBeMadeOnEditPost":
				return BnetPlatformErrorCodes.ForumAnswerCannotBeMadeOnEditPost;
			case "ForumAnswerPostIdIsNotADirectReplyOfQuestion":
				return BnetPlatformErrorCodes.ForumAnswerPostIdIsNotADirectReplyOfQuestion;
			case "ForumAnswerTopicIdIsNotAQuestion":
				return BnetPlatformErrorCodes.ForumAnswerTopicIdIsNotAQuestion;
			case "ForumUnknownExceptionDuringMarkAnswer":
				return BnetPlatformErrorCodes.ForumUnknownExceptionDuringMarkAnswer;
			case "ForumUnknownSqlResultDuringMarkAnswer":
				return BnetPlatformErrorCodes.ForumUnknownSqlResultDuringMarkAnswer;
			case "ForumCannotRateYourOwnPosts":
				return BnetPlatformErrorCodes.ForumCannotRateYourOwnPosts;
			case "ForumPollsMustBeTheFirstPostInTopic":
				return BnetPlatformErrorCodes.ForumPollsMustBeTheFirstPostInTopic;
			case "ForumInvalidPollInput":
				return BnetPlatformErrorCodes.ForumInvalidPollInput;
			case "ForumGroupAdminEditNonMember":
				return BnetPlatformErrorCodes.ForumGroupAdminEditNonMember;
			case "ForumCannotEditModeratorEditedPost":
				return BnetPlatformErrorCodes.ForumCannotEditModeratorEditedPost;
			case "ForumRequiresDestinyMembership":
				return BnetPlatformErrorCodes.ForumRequiresDestinyMembership;
			case "ForumUnexpectedError":
				return BnetPlatformErrorCodes.ForumUnexpectedError;
			case "ForumAgeLock":
				return BnetPlatformErrorCodes.ForumAgeLock;
			case "ForumMaxPages":
				return BnetPlatformErrorCodes.ForumMaxPages;
			case "ForumMaxPagesOldestFirst":
				return BnetPlatformErrorCodes.ForumMaxPagesOldestFirst;
			case "ForumCannotApplyForumIdWithoutTags":
				return BnetPlatformErrorCodes.ForumCannotApplyForumIdWithoutTags;
			case "ForumCannotApplyForumIdToNonTopics":
				return BnetPlatformErrorCodes.ForumCannotApplyForumIdToNonTopics;
			case "ForumCannotDownvoteCommunityCreations":
				return BnetPlatformErrorCodes.ForumCannotDownvoteCommunityCreations;
			case "ForumTopicsMustHaveOfficialCategory":
				return BnetPlatformErrorCodes.ForumTopicsMustHaveOfficialCategory;
			case "ForumRecruitmentTopicMalformed":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicMalformed;
			case "ForumRecruitmentTopicNotFound":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicNotFound;
			case "ForumRecruitmentTopicNoSlotsRemaining":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicNoSlotsRemaining;
			case "ForumRecruitmentTopicKickBan":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicKickBan;
			case "ForumRecruitmentTopicRequirementsNotMet":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicRequirementsNotMet;
			case "ForumRecruitmentTopicNoPlayers":
				return BnetPlatformErrorCodes.ForumRecruitmentTopicNoPlayers;
			case "ForumRecruitmentApproveFailMessageBan":
				return BnetPlatformErrorCodes.ForumRecruitmentApproveFailMessageBan;
			case "ForumRecruitmentGlobalBan":
				return BnetPlatformErrorCodes.ForumRecruitmentGlobalBan;
			case "ForumUserBannedFromThisTopic":
				return BnetPlatformErrorCodes.ForumUserBannedFromThisTopic;
			case "ForumRecruitmentFireteamMembersOnly":
				return BnetPlatformErrorCodes.ForumRecruitmentFireteamMembersOnly;
			case "GroupMembershipApplicationAlreadyResolved":
				return BnetPlatformErrorCodes.GroupMembershipApplicationAlreadyResolved;
			case "GroupMembershipAlreadyApplied":
				return BnetPlatformErrorCodes.GroupMembershipAlreadyApplied;
			case "GroupMembershipInsufficientPrivileges":
				return BnetPlatformErrorCodes.GroupMembershipInsufficientPrivileges;
			case "GroupIdNotReturnedFromCreation":
				return BnetPlatformErrorCodes.GroupIdNotReturnedFromCreation;
			case "GroupSearchInvalidParameters":
				return BnetPlatformErrorCodes.GroupSearchInvalidParameters;
			case "GroupMembershipPendingApplicationNotFound":
				return BnetPlatformErrorCodes.GroupMembershipPendingApplicationNotFound;
			case "GroupInvalidId":
				return BnetPlatformErrorCodes.GroupInvalidId;
			case "GroupInvalidMembershipId":
				return BnetPlatformErrorCodes.GroupInvalidMembershipId;
			case "GroupInvalidMembershipType":
				return BnetPlatformErrorCodes.GroupInvalidMembershipType;
			case "GroupMissingTags":
				return BnetPlatformErrorCodes.GroupMissingTags;
			case "GroupMembershipNotFound":
				return BnetPlatformErrorCodes.GroupMembershipNotFound;
			case "GroupInvalidRating":
				return BnetPlatformErrorCodes.GroupInvalidRating;
			case "GroupUserFollowingAccessError":
				return BnetPlatformErrorCodes.GroupUserFollowingAccessError;
			case "GroupUserMembershipAccessError":
				return BnetPlatformErrorCodes.GroupUserMembershipAccessError;
			case "GroupCreatorAccessError":
				return BnetPlatformErrorCodes.GroupCreatorAccessError;
			case "GroupAdminAccessError":
				return BnetPlatformErrorCodes.GroupAdminAccessError;
			case "GroupPrivatePostNotViewable":
				return BnetPlatformErrorCodes.GroupPrivatePostNotViewable;
			case "GroupMembershipNotLoggedIn":
				return BnetPlatformErrorCodes.GroupMembershipNotLoggedIn;
			case "GroupNotDeleted":
				return BnetPlatformErrorCodes.GroupNotDeleted;
			case "GroupUnknownErrorUndeletingGroup":
				return BnetPlatformErrorCodes.GroupUnknownErrorUndeletingGroup;
			case "GroupDeleted":
				return BnetPlatformErrorCodes.GroupDeleted;
			case "GroupNotFound":
				return BnetPlatformErrorCodes.GroupNotFound;
			case "GroupMemberBanned":
				return BnetPlatformErrorCodes.GroupMemberBanned;
			case "GroupMembershipClosed":
				return BnetPlatformErrorCodes.GroupMembershipClosed;
			case "GroupPrivatePostOverrideError":
				return BnetPlatformErrorCodes.GroupPrivatePostOverrideError;
			case "GroupNameTaken":
				return BnetPlatformErrorCodes.GroupNameTaken;
			case "GroupDeletionGracePeriodExpired":
				return BnetPlatformErrorCodes.GroupDeletionGracePeriodExpired;
			case "GroupCannotCheckBanStatus":
				return BnetPlatformErrorCodes.GroupCannotCheckBanStatus;
			case "GroupMaximumMembershipCountReached":
				return BnetPlatformErrorCodes.GroupMaximumMembershipCountReached;
			case "NoDestinyAccountForClanPlatform":
				return BnetPlatformErrorCodes.NoDestinyAccountForClanPlatform;
			case "AlreadyRequestingMembershipForClanPlatform":
				return BnetPlatformErrorCodes.AlreadyRequestingMembershipForClanPlatform;
			case "AlreadyClanMemberOnPlatform":
				return BnetPlatformErrorCodes.AlreadyClanMemberOnPlatform;
			case "GroupJoinedCannotSetClanName":
				return BnetPlatformErrorCodes.GroupJoinedCannotSetClanName;
			case "GroupLeftCannotClearClanName":
				return BnetPlatformErrorCodes.GroupLeftCannotClearClanName;
			case "GroupRelationshipRequestPending":
				return BnetPlatformErrorCodes.GroupRelationshipRequestPending;
			case "GroupRelationshipRequestBlocked":
				return BnetPlatformErrorCodes.GroupRelationshipRequestBlocked;
			case "GroupRelationshipRequestNotFound":
				return BnetPlatformErrorCodes.GroupRelationshipRequestNotFound;
			case "GroupRelationshipBlockNotFound":
				return BnetPlatformErrorCodes.GroupRelationshipBlockNotFound;
			case "GroupRelationshipNotFound":
				return BnetPlatformErrorCodes.GroupRelationshipNotFound;
			case "GroupAlreadyAllied":
				return BnetPlatformErrorCodes.GroupAlreadyAllied;
			case "GroupAlreadyMember":
				return BnetPlatformErrorCodes.GroupAlreadyMember;
			case "GroupRelationshipAlreadyExists":
				return BnetPlatformErrorCodes.GroupRelationshipAlreadyExists;
			case "InvalidGroupTypesForRelationshipRequest":
				return BnetPlatformErrorCodes.InvalidGroupTypesForRelationshipRequest;
			case "GroupAtMaximumAlliances":
				return BnetPlatformErrorCodes.GroupAtMaximumAlliances;
			case "GroupCannotSetClanOnlySettings":
				return BnetPlatformErrorCodes.GroupCannotSetClanOnlySettings;
			case "ClanCannotSetTwoDefaultPostTypes":
				return BnetPlatformErrorCodes.ClanCannotSetTwoDefaultPostTypes;
			case "GroupMemberInvalidMemberType":
				return BnetPlatformErrorCodes.GroupMemberInvalidMemberType;
			case "GroupInvalidPlatformType":
				return BnetPlatformErrorCodes.GroupInvalidPlatformType;
			case "GroupMemberInvalidSort":
				return BnetPlatformErrorCodes.GroupMemberInvalidSort;
			case "GroupInvalidResolveState":
				return BnetPlatformErrorCodes.GroupInvalidResolveState;
			case "ClanAlreadyEnabledForPlatform":
				return BnetPlatformErrorCodes.ClanAlreadyEnabledForPlatform;
			case "ClanNotEnabledForPlatform":
				return BnetPlatformErrorCodes.ClanNotEnabledForPlatform;
			case "ClanEnabledButCouldNotJoinNoAccount":
				return BnetPlatformErrorCodes.ClanEnabledButCouldNotJoinNoAccount;
			case "ClanEnabledButCouldNotJoinAlreadyMember":
				return BnetPlatformErrorCodes.ClanEnabledButCouldNotJoinAlreadyMember;
			case "ClanCannotJoinNoCredential":
				return BnetPlatformErrorCodes.ClanCannotJoinNoCredential;
			case "NoClanMembershipForPlatform":
				return BnetPlatformErrorCodes.NoClanMembershipForPlatform;
			case "GroupToGroupFollowLimitReached":
				return BnetPlatformErrorCodes.GroupToGroupFollowLimitReached;
			case "ChildGroupAlreadyInAlliance":
				return BnetPlatformErrorCodes.ChildGroupAlreadyInAlliance;
			case "OwnerGroupAlreadyInAlliance":
				return BnetPlatformErrorCodes.OwnerGroupAlreadyInAlliance;
			case "AllianceOwnerCannotJoinAlliance":
				return BnetPlatformErrorCodes.AllianceOwnerCannotJoinAlliance;
			case "GroupNotInAlliance":
				return BnetPlatformErrorCodes.GroupNotInAlliance;
			case "ChildGroupCannotInviteToAlliance":
				return BnetPlatformErrorCodes.ChildGroupCannotInviteToAlliance;
			case "GroupToGroupAlreadyFollowed":
				return BnetPlatformErrorCodes.GroupToGroupAlreadyFollowed;
			case "GroupToGroupNotFollowing":
				return BnetPlatformErrorCodes.GroupToGroupNotFollowing;
			case "ClanMaximumMembershipReached":
				return BnetPlatformErrorCodes.ClanMaximumMembershipReached;
			case "ClanNameNotValid":
				return BnetPlatformErrorCodes.ClanNameNotValid;
			case "ClanNameNotValidError":
				return BnetPlatformErrorCodes.ClanNameNotValidError;
			case "AllianceOwnerNotDefined":
				return BnetPlatformErrorCodes.AllianceOwnerNotDefined;
			case "AllianceChildNotDefined":
				return BnetPlatformErrorCodes.AllianceChildNotDefined;
			case "ClanNameIllegalCharacters":
				return BnetPlatformErrorCodes.ClanNameIllegalCharacters;
			case "ClanTagIllegalCharacters":
				return BnetPlatformErrorCodes.ClanTagIllegalCharacters;
			case "ClanRequiresInvitation":
				return BnetPlatformErrorCodes.ClanRequiresInvitation;
			case "ClanMembershipClosed":
				return BnetPlatformErrorCodes.ClanMembershipClosed;
			case "ClanInviteAlreadyMember":
				return BnetPlatformErrorCodes.ClanInviteAlreadyMember;
			case "GroupInviteAlreadyMember":
				return BnetPlatformErrorCodes.GroupInviteAlreadyMember;
			case "GroupJoinApprovalRequired":
				return BnetPlatformErrorCodes.GroupJoinApprovalRequired;
			case "ClanTagRequired":
				return BnetPlatformErrorCodes.ClanTagRequired;
			case "GroupNameCannotStartOrEndWithWhiteSpace":
				return BnetPlatformErrorCodes.GroupNameCannotStartOrEndWithWhiteSpace;
			case "ClanCallsignCannotStartOrEndWithWhiteSpace":
				return BnetPlatformErrorCodes.ClanCallsignCannotStartOrEndWithWhiteSpace;
			case "ClanMigrationFailed":
				return BnetPlatformErrorCodes.ClanMigrationFailed;
			case "ClanNotEnabledAlreadyMemberOfAnotherClan":
				return BnetPlatformErrorCodes.ClanNotEnabledAlreadyMemberOfAnotherClan;
			case "GroupModerationNotPermittedOnNonMembers":
				return BnetPlatformErrorCodes.GroupModerationNotPermittedOnNonMembers;
			case "ClanCreationInWorldServerFailed":
				return BnetPlatformErrorCodes.ClanCreationInWorldServerFailed;
			case "ClanNotFound":
				return BnetPlatformErrorCodes.ClanNotFound;
			case "ClanMembershipLevelDoesNotPermitThatAction":
				return BnetPlatformErrorCodes.ClanMembershipLevelDoesNotPermitThatAction;
			case "ClanMemberNotFound":
				return BnetPlatformErrorCodes.ClanMemberNotFound;
			case "ClanMissingMembershipApprovers":
				return BnetPlatformErrorCodes.ClanMissingMembershipApprovers;
			case "ClanInWrongStateForRequestedAction":
				return BnetPlatformErrorCodes.ClanInWrongStateForRequestedAction;
			case "ClanNameAlreadyUsed":
				return BnetPlatformErrorCodes.ClanNameAlreadyUsed;
			case "ClanTooFewMembers":
				return BnetPlatformErrorCodes.ClanTooFewMembers;
			case "ActivitiesUnknownException":
				return BnetPlatformErrorCodes.ActivitiesUnknownException;
			case "ActivitiesParameterNull":
				return BnetPlatformErrorCodes.ActivitiesParameterNull;
			// As with every case here, the string is the constant name exactly as declared,
			// Diabled included. A caller who spells the word differently gets Unknown, with no
			// error raised.
			case "ActivityCountsDiabled":
				return BnetPlatformErrorCodes.ActivityCountsDiabled;
			case "ActivitySearchInvalidParameters":
				return BnetPlatformErrorCodes.ActivitySearchInvalidParameters;
			case "ActivityPermissionDenied":
				return BnetPlatformErrorCodes.ActivityPermissionDenied;
			case "ShareAlreadyShared":
				return BnetPlatformErrorCodes.ShareAlreadyShared;
			case "ActivityLoggingDisabled":
				return BnetPlatformErrorCodes.ActivityLoggingDisabled;
			case "ItemAlreadyFollowed":
				return BnetPlatformErrorCodes.ItemAlreadyFollowed;
			case "ItemNotFollowed":
				return BnetPlatformErrorCodes.ItemNotFollowed;
			case "CannotFollowSelf":
				return BnetPlatformErrorCodes.CannotFollowSelf;
			case "GroupFollowLimitExceeded":
				return BnetPlatformErrorCodes.GroupFollowLimitExceeded;
			case "TagFollowLimitExceeded":
				return BnetPlatformErrorCodes.TagFollowLimitExceeded;
			case "UserFollowLimitExceeded":
				return BnetPlatformErrorCodes.UserFollowLimitExceeded;
			case "FollowUnsupportedEntityType":
				return BnetPlatformErrorCodes.FollowUnsupportedEntityType;
			case "NoValidTagsInList":
				return BnetPlatformErrorCodes.NoValidTagsInList;
			case "BelowMinimumSuggestionLength":
				return BnetPlatformErrorCodes.BelowMinimumSuggestionLength;
			case "CannotGetSuggestionsOnMultipleTagsSimultaneously":
				return BnetPlatformErrorCodes.CannotGetSuggestionsOnMultipleTagsSimultaneously;
			case "NotAValidPartialTag":
				return BnetPlatformErrorCodes.NotAValidPartialTag;
			case "TagSuggestionsUnknownSqlResult":
				return BnetPlatformErrorCodes.TagSuggestionsUnknownSqlResult;
			case "TagsUnableToLoadPopularTagsFromDatabase":
				return BnetPlatformErrorCodes.TagsUnableToLoadPopularTagsFromDatabase;
			case "TagInvalid":
				return BnetPlatformErrorCodes.TagInvalid;
			case "TagNotFound":
				return BnetPlatformErrorCodes.TagNotFound;
			case "SingleTagExpected":
				return BnetPlatformErrorCodes.SingleTagExpected;
			case "TagsExceededMaximumPerItem":
				return BnetPlatformErrorCodes.TagsExceededMaximumPerItem;
			case "IgnoreInvalidParameters":
				return BnetPlatformErrorCodes.IgnoreInvalidParameters;
			case "IgnoreSqlException":
				return BnetPlatformErrorCodes.IgnoreSqlException;
			case "IgnoreErrorRetrievingGroupPermissions":
				return BnetPlatformErrorCodes.IgnoreErrorRetrievingGroupPermissions;
			case "IgnoreErrorInsufficientPermission":
				return BnetPlatformErrorCodes.IgnoreErrorInsufficientPermission;
			case "IgnoreErrorRetrievingItem":
				return BnetPlatformErrorCodes.IgnoreErrorRetrievingItem;
			case "IgnoreCannotIgnoreSelf":
				return BnetPlatformErrorCodes.IgnoreCannotIgnoreSelf;
			case "IgnoreIllegalType":
				return BnetPlatformErrorCodes.IgnoreIllegalType;
			case "IgnoreNotFound":
				return BnetPlatformErrorCodes.IgnoreNotFound;
			case "IgnoreUserGloballyIgnored":
				return BnetPlatformErrorCodes.IgnoreUserGloballyIgnored;
			case "IgnoreUserIgnored":
				return BnetPlatformErrorCodes.IgnoreUserIgnored;
			case "NotificationSettingInvalid":
				return BnetPlatformErrorCodes.NotificationSettingInvalid;
			case "PsnApiExpiredAccessToken":
				return BnetPlatformErrorCodes.PsnApiExpiredAccessToken;
			// PSNExForbidden and PSNExSystemDisabled write the prefix in capitals, while the other
			// constants of the 1200 block use Psn. Since matching is case-sensitive,
			// "PsnExForbidden" returns Unknown, not this constant.
			case "PSNExForbidden":
				return BnetPlatformErrorCodes.PSNExForbidden;
			case "PSNExSystemDisabled":
				return BnetPlatformErrorCodes.PSNExSystemDisabled;
			case "PsnApiErrorCodeUnknown":
				return BnetPlatformErrorCodes.PsnApiErrorCodeUnknown;
			case "PsnApiErrorWebException":
				return BnetPlatformErrorCodes.PsnApiErrorWebException;
			case "PsnApiBadRequest":
				return BnetPlatformErrorCodes.PsnApiBadRequest;
			case "PsnApiAccessTokenRequired":
				return BnetPlatformErrorCodes.PsnApiAccessTokenRequired;
			case "PsnApiInvalidAccessToken":
				return BnetPlatformErrorCodes.PsnApiInvalidAccessToken;
			case "PsnApiBannedUser":
				return BnetPlatformErrorCodes.PsnApiBannedUser;
			case "PsnApiAccountUpgradeRequired":
				return BnetPlatformErrorCodes.PsnApiAccountUpgradeRequired;
			case "PsnApiServiceTemporarilyUnavailable":
				return BnetPlatformErrorCodes.PsnApiServiceTemporarilyUnavailable;
			case "PsnApiServerBusy":
				return BnetPlatformErrorCodes.PsnApiServerBusy;
			case "PsnApiUnderMaintenance":
				return BnetPlatformErrorCodes.PsnApiUnderMaintenance;
			case "PsnApiProfileUserNotFound":
				return BnetPlatformErrorCodes.PsnApiProfileUserNotFound;
			case "PsnApiProfilePrivacyRestriction":
				return BnetPlatformErrorCodes.PsnApiProfilePrivacyRestriction;
			case "PsnApiProfileUnderMaintenance":
				return BnetPlatformErrorCodes.PsnApiProfileUnderMaintenance;
			case "PsnApiAccountAttributeMissing":
				return BnetPlatformErrorCodes.PsnApiAccountAttributeMissing;
			case "XblExSystemDisabled":
				return BnetPlatformErrorCodes.XblExSystemDisabled;
			case "XblExUnknownError":
				return BnetPlatformErrorCodes.XblExUnknownError;
			case "XblApiErrorWebException":
				return BnetPlatformErrorCodes.XblApiErrorWebException;
			case "XblStsTokenInvalid":
				return BnetPlatformErrorCodes.XblStsTokenInvalid;
			case "XblStsMissingToken":
				return BnetPlatformErrorCodes.XblStsMissingToken;
			case "XblStsExpiredToken":
				return BnetPlatformErrorCodes.XblStsExpiredToken;
			case "XblAccessToTheSandboxDenied":
				return BnetPlatformErrorCodes.XblAccessToTheSandboxDenied;
			case "XblMsaResponseMissing":
				return BnetPlatformErrorCodes.XblMsaResponseMissing;
			case "XblMsaAccessTokenExpired":
				return BnetPlatformErrorCodes.XblMsaAccessTokenExpired;
			case "XblMsaInvalidRequest":
				return BnetPlatformErrorCodes.XblMsaInvalidRequest;
			case "XblMsaFriendsRequireSignIn":
				return BnetPlatformErrorCodes.XblMsaFriendsRequireSignIn;
			case "XblUserActionRequired":
				return BnetPlatformErrorCodes.XblUserActionRequired;
			case "XblParentalControls":
				return BnetPlatformErrorCodes.XblParentalControls;
			case "XblDeveloperAccount":
				return BnetPlatformErrorCodes.XblDeveloperAccount;
			case "XblUserTokenExpired":
				return BnetPlatformErrorCodes.XblUserTokenExpired;
			case "XblUserTokenInvalid":
				return BnetPlatformErrorCodes.XblUserTokenInvalid;
			case "XblOffline":
				return BnetPlatformErrorCodes.XblOffline;
			case "XblUnknownErrorCode":
				return BnetPlatformErrorCodes.XblUnknownErrorCode;
			case "XblMsaInvalidGrant":
				return BnetPlatformErrorCodes.XblMsaInvalidGrant;
			case "ReportNotYetResolved":
				return BnetPlatformErrorCodes.ReportNotYetResolved;
			case "ReportOverturnDoesNotChangeDecision":
				return BnetPlatformErrorCodes.ReportOverturnDoesNotChangeDecision;
			case "ReportNotFound":
				return BnetPlatformErrorCodes.ReportNotFound;
			case "ReportAlreadyReported":
				return BnetPlatformErrorCodes.ReportAlreadyReported;
			case "ReportInvalidResolution":
				return BnetPlatformErrorCodes.ReportInvalidResolution;
			case "ReportNotAssignedToYou":
				return BnetPlatformErrorCodes.ReportNotAssignedToYou;
			case "LegacyGameStatsSystemDisabled":
				return BnetPlatformErrorCodes.LegacyGameStatsSystemDisabled;
			case "LegacyGameStatsUnknownError":
				return BnetPlatformErrorCodes.LegacyGameStatsUnknownError;
			case "LegacyGameStatsMalformedSneakerNetCode":
				return BnetPlatformErrorCodes.LegacyGameStatsMalformedSneakerNetCode;
			case "DestinyAccountAcquisitionFailure":
				return BnetPlatformErrorCodes.DestinyAccountAcquisitionFailure;
			case "DestinyAccountNotFound":
				return BnetPlatformErrorCodes.DestinyAccountNotFound;
			case "DestinyBuildStatsDatabaseError":
				return BnetPlatformErrorCodes.DestinyBuildStatsDatabaseError;
			case "DestinyCharacterStatsDatabaseError":
				return BnetPlatformErrorCodes.DestinyCharacterStatsDatabaseError;
			case "DestinyPvPStatsDatabaseError":
				return BnetPlatformErrorCodes.DestinyPvPStatsDatabaseError;
			case "DestinyPvEStatsDatabaseError":
				return BnetPlatformErrorCodes.DestinyPvEStatsDatabaseError;
			case "DestinyGrimoireStatsDatabaseError":
				return BnetPlatformErrorCodes.DestinyGrimoireStatsDatabaseError;
			case "DestinyStatsParameterMembershipTypeParseError":
				return BnetPlatformErrorCodes.DestinyStatsParameterMembershipTypeParseError;
			case "DestinyStatsParameterMembershipIdParseError":
				return BnetPlatformErrorCodes.DestinyStatsParameterMembershipIdParseError;
			case "DestinyStatsParameterRangeParseError":
				return BnetPlatformErrorCodes.DestinyStatsParameterRangeParseError;
			case "DestinyStringItemHashNotFound":
				return BnetPlatformErrorCodes.DestinyStringItemHashNotFound;
			case "DestinyStringSetNotFound":
				return BnetPlatformErrorCodes.DestinyStringSetNotFound;
			case "DestinyContentLookupNotFoundForKey":
				return BnetPlatformErrorCodes.DestinyContentLookupNotFoundForKey;
			case "DestinyContentItemNotFound":
				return BnetPlatformErrorCodes.DestinyContentItemNotFound;
			case "DestinyContentSectionNotFound":
				return BnetPlatformErrorCodes.DestinyContentSectionNotFound;
			case "DestinyContentPropertyNotFound":
				return BnetPlatformErrorCodes.DestinyContentPropertyNotFound;
			case "DestinyContentConfigNotFound":
				return BnetPlatformErrorCodes.DestinyContentConfigNotFound;
			case "DestinyContentPropertyBucketValueNotFound":
				return BnetPlatformErrorCodes.DestinyContentPropertyBucketValueNotFound;
			case "DestinyUnexpectedError":
				return BnetPlatformErrorCodes.DestinyUnexpectedError;
			case "DestinyInvalidAction":
				return BnetPlatformErrorCodes.DestinyInvalidAction;
			case "DestinyCharacterNotFound":
				return BnetPlatformErrorCodes.DestinyCharacterNotFound;
			case "DestinyInvalidFlag":
				return BnetPlatformErrorCodes.DestinyInvalidFlag;
			case "DestinyInvalidRequest":
				return BnetPlatformErrorCodes.DestinyInvalidRequest;
			case "DestinyItemNotFound":
				return BnetPlatformErrorCodes.DestinyItemNotFound;
			case "DestinyInvalidCustomizationChoices":
				return BnetPlatformErrorCodes.DestinyInvalidCustomizationChoices;
			case "DestinyVendorItemNotFound":
				return BnetPlatformErrorCodes.DestinyVendorItemNotFound;
			case "DestinyInternalError":
				return BnetPlatformErrorCodes.DestinyInternalError;
			case "DestinyVendorNotFound":
				return BnetPlatformErrorCodes.DestinyVendorNotFound;
			case "DestinyRecentActivitiesDatabaseError":
				return BnetPlatformErrorCodes.DestinyRecentActivitiesDatabaseError;
			case "DestinyItemBucketNotFound":
				return BnetPlatformErrorCodes.DestinyItemBucketNotFound;
			case "DestinyInvalidMembershipType":
				return BnetPlatformErrorCodes.DestinyInvalidMembershipType;
			case "DestinyVersionIncompatibility":
				return BnetPlatformErrorCodes.DestinyVersionIncompatibility;
			case "DestinyItemAlreadyInInventory":
				return BnetPlatformErrorCodes.DestinyItemAlreadyInInventory;
			case "DestinyBucketNotFound":
				return BnetPlatformErrorCodes.DestinyBucketNotFound;
			case "DestinyCharacterNotInTower":
				return BnetPlatformErrorCodes.DestinyCharacterNotInTower;
			case "DestinyCharacterNotLoggedIn":
				return BnetPlatformErrorCodes.DestinyCharacterNotLoggedIn;
			case "DestinyDefinitionsNotLoaded":
				return BnetPlatformErrorCodes.DestinyDefinitionsNotLoaded;
			case "DestinyInventoryFull":
				return BnetPlatformErrorCodes.DestinyInventoryFull;
			case "DestinyItemFailedLevelCheck":
				return BnetPlatformErrorCodes.DestinyItemFailedLevelCheck;
			case "DestinyItemFailedUnlockCheck":
				return BnetPlatformErrorCodes.DestinyItemFailedUnlockCheck;
			case "DestinyItemUnequippable":
				return BnetPlatformErrorCodes.DestinyItemUnequippable;
			case "DestinyItemUniqueEquipRestricted":
				return BnetPlatformErrorCodes.DestinyItemUniqueEquipRestricted;
			case "DestinyNoRoomInDestination":
				return BnetPlatformErrorCodes.DestinyNoRoomInDestination;
			case "DestinyServiceFailure":
				return BnetPlatformErrorCodes.DestinyServiceFailure;
			case "DestinyServiceRetired":
				return BnetPlatformErrorCodes.DestinyServiceRetired;
			case "DestinyTransferFailed":
				return BnetPlatformErrorCodes.DestinyTransferFailed;
			case "DestinyTransferNotFoundForSourceBucket":
				return BnetPlatformErrorCodes.DestinyTransferNotFoundForSourceBucket;
			case "DestinyUnexpectedResultInVendorTransferCheck":
				return BnetPlatformErrorCodes.DestinyUnexpectedResultInVendorTransferCheck;
			case "DestinyUniquenessViolation":
				return BnetPlatformErrorCodes.DestinyUniquenessViolation;
			case "DestinyErrorDeserializationFailure":
				return BnetPlatformErrorCodes.DestinyErrorDeserializationFailure;
			case "DestinyValidAccountTicketRequired":
				return BnetPlatformErrorCodes.DestinyValidAccountTicketRequired;
			case "DestinyShardRelayClientTimeout":
				return BnetPlatformErrorCodes.DestinyShardRelayClientTimeout;
			case "DestinyShardRelayProxyTimeout":
				return BnetPlatformErrorCodes.DestinyShardRelayProxyTimeout;
			case "DestinyPGCRNotFound":
				return BnetPlatformErrorCodes.DestinyPGCRNotFound;
			case "DestinyAccountMustBeOffline":
				return BnetPlatformErrorCodes.DestinyAccountMustBeOffline;
			case "DestinyCanOnlyEquipInGame":
				return BnetPlatformErrorCodes.DestinyCanOnlyEquipInGame;
			case "DestinyCannotPerformActionOnEquippedItem":
				return BnetPlatformErrorCodes.DestinyCannotPerformActionOnEquippedItem;
			case "DestinyQuestAlreadyCompleted":
				return BnetPlatformErrorCodes.DestinyQuestAlreadyCompleted;
			case "DestinyQuestAlreadyTracked":
				return BnetPlatformErrorCodes.DestinyQuestAlreadyTracked;
			case "DestinyTrackableQuestsFull":
				return BnetPlatformErrorCodes.DestinyTrackableQuestsFull;
			case "DestinyItemNotTransferrable":
				return BnetPlatformErrorCodes.DestinyItemNotTransferrable;
			case "DestinyVendorPurchaseNotAllowed":
				return BnetPlatformErrorCodes.DestinyVendorPurchaseNotAllowed;
			case "DestinyContentVersionMismatch":
				return BnetPlatformErrorCodes.DestinyContentVersionMismatch;
			case "DestinyItemActionForbidden":
				return BnetPlatformErrorCodes.DestinyItemActionForbidden;
			case "DestinyRefundInvalid":
				return BnetPlatformErrorCodes.DestinyRefundInvalid;
			case "DestinyPrivacyRestriction":
				return BnetPlatformErrorCodes.DestinyPrivacyRestriction;
			case "DestinyActionInsufficientPrivileges":
				return BnetPlatformErrorCodes.DestinyActionInsufficientPrivileges;
			case "DestinyInvalidClaimException":
				return BnetPlatformErrorCodes.DestinyInvalidClaimException;
			case "DestinyLegacyPlatformRestricted":
				return BnetPlatformErrorCodes.DestinyLegacyPlatformRestricted;
			case "DestinyLegacyPlatformInUse":
				return BnetPlatformErrorCodes.DestinyLegacyPlatformInUse;
			case "DestinyLegacyPlatformInaccessible":
				return BnetPlatformErrorCodes.DestinyLegacyPlatformInaccessible;
			case "FbInvalidRequest":
				return BnetPlatformErrorCodes.FbInvalidRequest;
			case "FbRedirectMismatch":
				return BnetPlatformErrorCodes.FbRedirectMismatch;
			case "FbAccessDenied":
				return BnetPlatformErrorCodes.FbAccessDenied;
			case "FbUnsupportedResponseType":
				return BnetPlatformErrorCodes.FbUnsupportedResponseType;
			case "FbInvalidScope":
				return BnetPlatformErrorCodes.FbInvalidScope;
			case "FbUnsupportedGrantType":
				return BnetPlatformErrorCodes.FbUnsupportedGrantType;
			case "FbInvalidGrant":
				return BnetPlatformErrorCodes.FbInvalidGrant;
			// This switch works on names only, so a number written as text, such as "1909" or
			// "1900", returns Unknown. Turning such text into a constant goes through
			// Integer.parseInt and then fromInt.
			case "InvitationExpired":
				return BnetPlatformErrorCodes.InvitationExpired;
			case "InvitationUnknownType":
				return BnetPlatformErrorCodes.InvitationUnknownType;
			case "InvitationInvalidResponseStatus":
				return BnetPlatformErrorCodes.InvitationInvalidResponseStatus;
			case "InvitationInvalidType":
				return BnetPlatformErrorCodes.InvitationInvalidType;
			case "InvitationAlreadyPending":
				return BnetPlatformErrorCodes.InvitationAlreadyPending;
			case "InvitationInsufficientPermission":
				return BnetPlatformErrorCodes.InvitationInsufficientPermission;
			case "InvitationInvalidCode":
				return BnetPlatformErrorCodes.InvitationInvalidCode;
			case "InvitationInvalidTargetState":
				return BnetPlatformErrorCodes.InvitationInvalidTargetState;
			case "InvitationCannotBeReactivated":
				return BnetPlatformErrorCodes.InvitationCannotBeReactivated;
			case "InvitationNoRecipients":
				return BnetPlatformErrorCodes.InvitationNoRecipients;
			case "InvitationGroupCannotSendToSelf":
				return BnetPlatformErrorCodes.InvitationGroupCannotSendToSelf;
			case "InvitationTooManyRecipients":
				return BnetPlatformErrorCodes.InvitationTooManyRecipients;
			case "InvitationInvalid":
				return BnetPlatformErrorCodes.InvitationInvalid;
			case "InvitationNotFound":
				return BnetPlatformErrorCodes.InvitationNotFound;
			case "TokenInvalid":
				return BnetPlatformErrorCodes.TokenInvalid;
			case "TokenBadFormat":
				return BnetPlatformErrorCodes.TokenBadFormat;
			case "TokenAlreadyClaimed":
				return BnetPlatformErrorCodes.TokenAlreadyClaimed;
			case "TokenAlreadyClaimedSelf":
				return BnetPlatformErrorCodes.TokenAlreadyClaimedSelf;
			case "TokenThrottling":
				return BnetPlatformErrorCodes.TokenThrottling;
			case "TokenUnknownRedemptionFailure":
				return BnetPlatformErrorCodes.TokenUnknownRedemptionFailure;
			case "TokenPurchaseClaimFailedAfterTokenClaimed":
				return BnetPlatformErrorCodes.TokenPurchaseClaimFailedAfterTokenClaimed;
			case "TokenUserAlreadyOwnsOffer":
				return BnetPlatformErrorCodes.TokenUserAlreadyOwnsOffer;
			case "TokenInvalidOfferKey":
				return BnetPlatformErrorCodes.TokenInvalidOfferKey;
			case "TokenEmailNotValidated":
				return BnetPlatformErrorCodes.TokenEmailNotValidated;
			case "TokenProvisioningBadVendorOrOffer":
				return BnetPlatformErrorCodes.TokenProvisioningBadVendorOrOffer;
			case "TokenPurchaseHistoryUnknownError":
				return BnetPlatformErrorCodes.TokenPurchaseHistoryUnknownError;
			case "TokenThrottleStateUnknownError":
				return BnetPlatformErrorCodes.TokenThrottleStateUnknownError;
			case "TokenUserAgeNotVerified":
				return BnetPlatformErrorCodes.TokenUserAgeNotVerified;
			case "TokenExceededOfferMaximum":
				return BnetPlatformErrorCodes.TokenExceededOfferMaximum;
			case "TokenNoAvailableUnlocks":
				return BnetPlatformErrorCodes.TokenNoAvailableUnlocks;
			case "TokenMarketplaceInvalidPlatform":
				return BnetPlatformErrorCodes.TokenMarketplaceInvalidPlatform;
			case "TokenNoMarketplaceCodesFound":
				return BnetPlatformErrorCodes.TokenNoMarketplaceCodesFound;
			case "TokenOfferNotAvailableForRedemption":
				return BnetPlatformErrorCodes.TokenOfferNotAvailableForRedemption;
			case "TokenUnlockPartialFailure":
				return BnetPlatformErrorCodes.TokenUnlockPartialFailure;
			case "TokenMarketplaceInvalidRegion":
				return BnetPlatformErrorCodes.TokenMarketplaceInvalidRegion;
			case "TokenOfferExpired":
				return BnetPlatformErrorCodes.TokenOfferExpired;
			case "RAFExceededMaximumReferrals":
				return BnetPlatformErrorCodes.RAFExceededMaximumReferrals;
			case "RAFDuplicateBond":
				return BnetPlatformErrorCodes.RAFDuplicateBond;
			case "RAFNoValidVeteranDestinyMembershipsFound":
				return BnetPlatformErrorCodes.RAFNoValidVeteranDestinyMembershipsFound;
			case "RAFNotAValidVeteranUser":
				return BnetPlatformErrorCodes.RAFNotAValidVeteranUser;
			case "RAFCodeAlreadyClaimedOrNotFound":
				return BnetPlatformErrorCodes.RAFCodeAlreadyClaimedOrNotFound;
			case "RAFMismatchedDestinyMembershipType":
				return BnetPlatformErrorCodes.RAFMismatchedDestinyMembershipType;
			case "RAFUnableToAccessPurchaseHistory":
				return BnetPlatformErrorCodes.RAFUnableToAccessPurchaseHistory;
			case "RAFUnableToCreateBond":
				return BnetPlatformErrorCodes.RAFUnableToCreateBond;
			case "RAFUnableToFindBond":
				return BnetPlatformErrorCodes.RAFUnableToFindBond;
			case "RAFUnableToRemoveBond":
				return BnetPlatformErrorCodes.RAFUnableToRemoveBond;
			case "RAFCannotBondToSelf":
				return BnetPlatformErrorCodes.RAFCannotBondToSelf;
			case "RAFInvalidPlatform":
				return BnetPlatformErrorCodes.RAFInvalidPlatform;
			case "RAFGenerateThrottled":
				return BnetPlatformErrorCodes.RAFGenerateThrottled;
			case "RAFUnableToCreateBondVersionMismatch":
				return BnetPlatformErrorCodes.RAFUnableToCreateBondVersionMismatch;
			case "RAFUnableToRemoveBondVersionMismatch":
				return BnetPlatformErrorCodes.RAFUnableToRemoveBondVersionMismatch;
			case "RAFRedeemThrottled":
				return BnetPlatformErrorCodes.RAFRedeemThrottled;
			case "NoAvailableDiscountCode":
				return BnetPlatformErrorCodes.NoAvailableDiscountCode;
			case "DiscountAlreadyClaimed":
				return BnetPlatformErrorCodes.DiscountAlreadyClaimed;
			case "DiscountClaimFailure":
				return BnetPlatformErrorCodes.DiscountClaimFailure;
			case "DiscountConfigurationFailure":
				return BnetPlatformErrorCodes.DiscountConfigurationFailure;
			case "DiscountGenerationFailure":
				return BnetPlatformErrorCodes.DiscountGenerationFailure;
			case "DiscountAlreadyExists":
				return BnetPlatformErrorCodes.DiscountAlreadyExists;
			case "ApiExceededMaxKeys":
				return BnetPlatformErrorCodes.ApiExceededMaxKeys;
			case "ApiInvalidOrExpiredKey":
				return BnetPlatformErrorCodes.ApiInvalidOrExpiredKey;
			case "ApiKeyMissingFromRequest":
				return BnetPlatformErrorCodes.ApiKeyMissingFromRequest;
			case "ApplicationDisabled":
				return BnetPlatformErrorCodes.ApplicationDisabled;
			case "ApplicationExceededMax":
				return BnetPlatformErrorCodes.ApplicationExceededMax;
			case "ApplicationDisallowedByScope":
				return BnetPlatformErrorCodes.ApplicationDisallowedByScope;
			case "AuthorizationCodeInvalid":
				return BnetPlatformErrorCodes.AuthorizationCodeInvalid;
			case "OriginHeaderDoesNotMatchKey":
				return BnetPlatformErrorCodes.OriginHeaderDoesNotMatchKey;
			case "AccessNotPermittedByApplicationScope":
				return BnetPlatformErrorCodes.AccessNotPermittedByApplicationScope;
			// The case list ends with ApplicationNameIsTaken, and there is no case for "Unknown".
			// That name is handled by the default branch like any string that is not recognised.
			case "ApplicationNameIsTaken":
				return BnetPlatformErrorCodes.ApplicationNameIsTaken;
			// Also covers digit strings such as the output of toString, and names with surrounding
			// spaces, because no case string contains digits or spaces.
			default:
				return BnetPlatformErrorCodes.Unknown;
		}
	}

	/**
	 * Returns the same number that toString prints, but as an int, so it is the value to compare
	 * or to pass back into fromInt. For any constant x with a matching case, fromInt(x.getValue())
	 * returns x; for Unknown it returns 2110.
	 */
	public int getValue() {
		return value;
	}
}
