package com.valdelor.bungiemobile.platform.codegen.contracts.exceptions;

/**
 * Each constant is reached only through an explicit case value in fromInt, never through
 * ordinal(), so reordering or inserting constants does not change decoding. A new constant is
 * returned only once a case for its code is added to the switch.
 */
public enum BnetPlatformErrorCodes {
    ;

    /** Maps a platform error code to its constant; codes without a mapping give Unknown. */
    public static BnetPlatformErrorCodes fromInt(int enumInt) {

        // Every branch, including default, assigns this exactly once, so fromInt never returns
        // null for any int.
        BnetPlatformErrorCodes retVal;

        // Any int is accepted, including negative values and values far above the largest listed
        // code. Java rejects duplicate case labels, so one code cannot map to two constants. The
        // compiler does not stop two different codes from mapping to the same constant, though, so
        // check that by hand when adding cases.
        switch (enumInt) {
        // A code of 0 gives None, not Success, and a code of 1 gives Success. A caller that tests
        // only for Success treats 0 as a failure. A caller that tests only for None treats 1 as a
        // failure.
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
        case 52: retVal = AuthContextCacheAssertion; break;
        // The numbering jumps from 52 to 89. Codes 53 through 88 have no case and fall through to
        // default, giving Unknown.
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
        // From here the codes come in blocks: content in the 100s, user in the 200s, messaging in
        // the 300s, forum in the 500s, groups and clans in the 600s, and so on. A range test such
        // as 100 to 199 depends on the blocks staying this way. Each block also has its own holes,
        // which decode as Unknown.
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
        // Code 114 has no case. The sequence goes from 113 to 115, so 114 gives Unknown.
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
        // Codes 175 through 199 have no case and give Unknown, as do 228 through 299 further down.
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
        // 302 is one of several constants named for throttling. Others are 31, 35, 36, 37, 51,
        // 2004, 2034 and 2037. A caller that wants to catch every throttle case has to list each
        // of these constants.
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
        // The 400 block holds only code 400. Codes 401 through 499 give Unknown.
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
        // Codes 545 through 554 have no case, so the forum block jumps from 544 to 555. Those ten
        // codes give Unknown.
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
        // The group block starts at 601. Code 600 has no case and gives Unknown.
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
        // Code 640 has no case, and neither does 645 two cases below. Both give Unknown.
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
        // Codes 693 through 700 have no case. The activity block holds only 701 through 707.
        case 701: retVal = ActivitiesUnknownException; break;
        case 702: retVal = ActivitiesParameterNull; break;
        case 703: retVal = ActivityCountsDiabled; break;
        case 704: retVal = ActivitySearchInvalidParameters; break;
        case 705: retVal = ActivityPermissionDenied; break;
        case 706: retVal = ShareAlreadyShared; break;
        case 707: retVal = ActivityLoggingDisabled; break;
        // Follow codes take 801 to 807, tag codes 900 to 909, ignore codes 1000 to 1009, and
        // notification settings only 1100. Everything between these ranges gives Unknown.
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
        // The block that starts here is not continuous. Codes 1206 through 1217, 1219 through
        // 1222, and 1228 have no case and give Unknown. Codes 1101 through 1203 are unmapped as
        // well.
        case 1204: retVal = PsnApiExpiredAccessToken; break;
        case 1205: retVal = PSNExForbidden; break;
        case 1218: retVal = PSNExSystemDisabled; break;
        case 1223: retVal = PsnApiErrorCodeUnknown; break;
        case 1224: retVal = PsnApiErrorWebException; break;
        case 1225: retVal = PsnApiBadRequest; break;
        case 1226: retVal = PsnApiAccessTokenRequired; break;
        case 1227: retVal = PsnApiInvalidAccessToken; break;
        case 1229: retVal = PsnApiBannedUser; break;
        case 1230: retVal = PsnApiAccountUpgradeRequired; break;
        case 1231: retVal = PsnApiServiceTemporarilyUnavailable; break;
        case 1232: retVal = PsnApiServerBusy; break;
        case 1233: retVal = PsnApiUnderMaintenance; break;
        case 1234: retVal = PsnApiProfileUserNotFound; break;
        case 1235: retVal = PsnApiProfilePrivacyRestriction; break;
        case 1236: retVal = PsnApiProfileUnderMaintenance; break;
        case 1237: retVal = PsnApiAccountAttributeMissing; break;
        // Codes 1238 through 1299 have no case. The block that follows runs without a gap from
        // 1300 to 1318.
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
        // Report codes run from 1400 to 1405, and legacy stats codes from 1500 to 1502. The ranges
        // between them and after them give Unknown.
        case 1400: retVal = ReportNotYetResolved; break;
        case 1401: retVal = ReportOverturnDoesNotChangeDecision; break;
        case 1402: retVal = ReportNotFound; break;
        case 1403: retVal = ReportAlreadyReported; break;
        case 1404: retVal = ReportInvalidResolution; break;
        case 1405: retVal = ReportNotAssignedToYou; break;
        case 1500: retVal = LegacyGameStatsSystemDisabled; break;
        case 1501: retVal = LegacyGameStatsUnknownError; break;
        case 1502: retVal = LegacyGameStatsMalformedSneakerNetCode; break;
        // This block runs without a gap from 1600 to 1670. Codes 1671 through 1799 have no case.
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
        // Codes 1800 to 1806 form a short run. Codes 1807 through 1899 give Unknown.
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
        // Code 1909 has no case. The invitation block skips from 1908 to 1910.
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
        // RAF codes continue the numbering of the token codes with no gap, and discount codes
        // continue on from 2038. A range test over 2000 to 2043 therefore matches token, RAF and
        // discount constants together.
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
        // The last mapped block is 2100 to 2109. Any higher code, and codes 2044 through 2099,
        // reach default.
        case 2100: retVal = ApiExceededMaxKeys; break;
        case 2101: retVal = ApiInvalidOrExpiredKey; break;
        case 2102: retVal = ApiKeyMissingFromRequest; break;
        case 2103: retVal = ApplicationDisabled; break;
        case 2104: retVal = ApplicationExceededMax; break;
        case 2105: retVal = ApplicationDisallowedByScope; break;
        case 2106: retVal = AuthorizationCodeInvalid; break;
        case 2107: retVal = OriginHeaderDoesNotMatchKey; break;
        case 2108: retVal = AccessNotPermittedByApplicationScope; break;
        case 2109: retVal = ApplicationNameIsTaken; break;
        // Unmapped codes give Unknown instead of throwing. That covers negative values, every hole
        // above, and anything beyond 2109. Because of this, the returned constant alone does not
        // show which number arrived, so a caller that needs the raw code for logging or display
        // must keep the int itself.
        default: retVal = Unknown; break;
        }
        // Returning from one place, after the switch, keeps the guarantee that retVal is always
        // assigned. A case that forgot to assign it would fail to compile.
        return retVal;
    }
}
