package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Error codes reported by the platform, each carrying an int value. A name string is parsed
 * through fromString, and an integer JSON token through the nested Deserializer.
 */
public enum BnetPlatformErrorCodes {
    ;
    /**
     * Numeric code for the constant, returned by getValue. The Deserializer works from numbers
     * like this one, while fromString works only from names.
     */
    private int value;

    // Maps an error code name to its constant; unrecognized names map to Unknown.
    public static BnetPlatformErrorCodes fromString(String enumStr) {
        // Every branch, including the default, assigns this local before the break. That keeps it
        // definitely assigned at the return. Without the default branch the method would not
        // compile.
        BnetPlatformErrorCodes enumValue;

        // A switch on a String matches by equals, so it is exact and case-sensitive: "success"
        // falls to the default, not to Success. A null enumStr throws NullPointerException here
        // before any case is tried. An empty string matches no case and yields Unknown.
        switch (enumStr) {
            // "None" has its own constant and is kept apart from Unknown. Only names with no case
            // below reach Unknown.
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
            // Each case label must be unique within this switch, or the class will not compile.
            // Check for an existing label before adding a new name.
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
            // Each throttle variant maps to its own constant. A name that differs only in its
            // suffix is not treated as ThrottleLimitExceeded.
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
            // The label and the constant use the same spelling. An incoming name only matches if
            // it carries exactly these letters, so both sides must change together.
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
            // ClanNameNotValid and ClanNameNotValidError are separate constants. Each name maps
            // only to its own constant.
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
            // The label and the constant use the same spelling. An incoming name only matches if
            // it carries exactly these letters.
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
            // The "PSNEx" names use different capitalisation from the "PsnApi" names. Matching is
            // case-sensitive, so each label must keep its casing as written.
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
            // This branch catches any name without a case, including the literal "Unknown", the
            // empty string and names added after this list. So a non-null input never produces
            // null.
            default:
                enumValue = Unknown;
                break;
        }

        // This is never null when enumStr is non-null, because the default branch always assigns
        // Unknown.
        return enumValue;
    }

    /**
     * Returns the numeric code held in value.
     */
    public int getValue() { return value; }

    /**
     * Turns an integer JSON token into a constant through fromInt. It differs from fromString,
     * which works from names. A failed read yields null here rather than Unknown.
     */
    public static class Deserializer implements ClassDeserializer<BnetPlatformErrorCodes> {
        @Override
        public BnetPlatformErrorCodes deserializer(JsonParser jp) {
            BnetPlatformErrorCodes enumValue;

            try {
                // getIntValue reads the current token and does not advance the parser. It throws
                // an IOException subtype if that token is not an integer, or if the number does
                // not fit in an int.
                enumValue = BnetPlatformErrorCodes.fromInt(jp.getIntValue());
            }
            catch (IOException e) {
                // A read failure is only printed to standard error, and the exception is not
                // rethrown.
                e.printStackTrace();
                // Callers receive null in this case, not Unknown, so they must check for null
                // before calling getValue or comparing against a constant.
                enumValue = null;
            }

            // On success this returns whatever fromInt returns for the parsed number.
            return enumValue;
        }
    }
}
