package com.valdelor.bungiemobile.platform.codegen;

/**
 * Each constant stands for one integer error code, and fromInt is the only lookup shown from a raw
 * integer back to a constant. The codes are grouped by hundreds according to the constant name
 * prefixes, and the ranges have holes. Any integer not listed in the switch, including negatives
 * and anything above 2102, resolves to Unknown rather than throwing.
 */
public enum BnetPlatformErrorCodes {
    ;

    /**
     * Maps an integer error code to its matching constant, or Unknown when no code matches.
     */
    public static BnetPlatformErrorCodes fromInt(int enumInt) {
        // Every branch below assigns result, including default, so this starting value is always
        // overwritten. It only matters if a new case label is added without an assignment, in
        // which case that code would still come back as Unknown.
        BnetPlatformErrorCodes result = BnetPlatformErrorCodes.Unknown;
        // Switching on an int lets any value be passed without validation. Unmatched values fall
        // to default, so fromInt(-1), fromInt(53) and fromInt(99999) all return Unknown.
        switch (enumInt) {
        // Zero maps to None, which is a separate constant from Unknown, and success is 1, not 0.
        // So fromInt(0) returns None and fromInt(1) returns Success, and a check for success has
        // to compare against Success.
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
        // This is the last code in the lowest block. Values 53 through 88 have no case, so
        // fromInt(60) returns Unknown.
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
        // The low block resumes at 89 and runs without gaps through 99. That makes it contiguous
        // with the Content block that starts at 100.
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
        // The Content block starts here and runs from 100 to 173.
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
        // Code 114 has no case, so fromInt(114) returns Unknown even though 113 and 115 both
        // resolve.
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
        // Values 174 through 199 are unmapped. The User block starts here and runs from 200 to 227
        // with no holes.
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
        // Values 228 through 299 fall to Unknown. The Messaging block runs from 300 to 311.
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
        // This is the only code in the 400 range. Values 401 through 499 resolve to Unknown.
        case 400:
            result = AddSurveyAnswersUnknownSqlException;
            break;
        // The Forum block runs from 500 to 544, skips 545 through 554, and resumes at 555.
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
        // Values 545 through 554 have no case. Forum codes continue here up to 583.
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
        // Values 584 through 600 are unmapped, so fromInt(600) returns Unknown. The Group and Clan
        // block starts at 601.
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
            // From here on, names without the Group prefix share the 600 range. The prefix of a
            // name does not tell which hundred its code sits in.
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
        // Code 640 is skipped, so fromInt(640) returns Unknown.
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
        // Code 645 is skipped as well.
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
            // Codes 668 and 669 are two separate constants with nearly identical names. Keep them
            // as two cases.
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
            // Several Clan and Group names mirror each other, such as 624 and 675 or 676 and 677.
            // They are distinct codes and must not be merged into one case.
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
        // Values 692 through 700 are unmapped. This block runs from 701 to 707, and 706 sits here
        // even though its name has a different prefix.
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
        // Values 708 through 800 resolve to Unknown. The Follow codes run from 801 to 807.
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
        // The 900 block runs from 900 to 908 with no holes.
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
        // The 1000 block covers 1000 to 1009. Values 1010 through 1099 resolve to Unknown.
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
        // Code 1100 is the only mapped value between 1010 and 1203.
        case 1100:
            result = NotificationSettingInvalid;
            break;
        // This block starts at 1204 rather than 1200 and has holes. Values 1206 to 1217, 1219 to
        // 1222 and 1228 all return Unknown. The constant names here mix casing styles and are used
        // as declared.
        case 1204:
            result = PsnApiExpiredAccessToken;
            break;
        case 1205:
            result = PSNExForbidden;
            break;
        case 1218:
            result = PSNExSystemDisabled;
            break;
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
        // This block runs from 1300 to 1318 with no holes.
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
        // This block runs from 1400 to 1404.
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
        // This block runs from 1500 to 1502.
        case 1500:
            result = LegacyGameStatsSystemDisabled;
            break;
        case 1501:
            result = LegacyGameStatsUnknownError;
            break;
        case 1502:
            result = LegacyGameStatsMalformedSneakerNetCode;
            break;
        // This block runs from 1600 to 1664 with no holes. Nothing between 1665 and 1799 is
        // mapped, so fromInt(1700) returns Unknown.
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
        // This block runs from 1800 to 1806.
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
        // This block runs from 1900 to 1914.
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
        // The 2000 range holds two name families. Token codes run from 2000 to 2021, and RAF codes
        // continue from 2022 to 2037.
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
        case 2022:
            // RAF codes start here and follow straight on from the Token codes.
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
        // This is the highest block, covering 2100 to 2102. Any larger value resolves to Unknown.
        case 2100:
            result = ApiExceededMaxKeys;
            break;
        case 2101:
            result = ApiInvalidOrExpiredKey;
            break;
        case 2102:
            result = ApiKeyMissingFromRequest;
            break;
        // This default also catches every hole listed above. A constant that has no case label
        // here can never be produced by fromInt; it silently becomes Unknown. When adding a code,
        // add its case label in numeric order. Java rejects a repeated case label at compile time,
        // but it does not stop two labels from assigning the same constant.
        default:
            result = Unknown;
            break;
        }
        // The result is never null, because every path assigns a constant.
        return result;
    }

}
