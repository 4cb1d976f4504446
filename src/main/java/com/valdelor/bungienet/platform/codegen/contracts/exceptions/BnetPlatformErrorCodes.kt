package com.valdelor.bungienet.platform.codegen.contracts.exceptions

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Each constant carries its wire number in value. The numbers are not contiguous, so from
 * ObsoleteCredentialType onward ordinal is smaller than value and cannot stand in for it. Nothing
 * in the enum rejects two constants with the same number, so a new entry needs a value not already
 * listed.
 *
 * Error codes that a plain string can be turned back into through the companion's fromString. Each
 * constant's name is the exact text that fromString accepts for it. Renaming a constant changes
 * which string selects it, unless the matching branch below is changed to keep the old text.
 */
enum class BnetPlatformErrorCodes(val value: Int) {
    /**
     * <p>There was no error code on the result.</p>
     * None is 0 and Success is 1, so a zero code does not mean success. A success check has to
     * compare against Success.
     */
    None(0),
    /**
     * <p>The web call was successful. If the translated PlatformErrorCode is "Success", it means no exception was triggered.</p>
     */
    Success(1),
    /**
     * <p>The web response did not resolve to valid json. Usually this indicates an API outage, network error, or a gateway error from our infrastructure like Cloudflare. Check BnetPlatformErrorContainer's Message and HttpBody.</p>
     */
    TransportException(2),
    /**
     * <p>An unknown exception was triggered. Contact Torrino.net Support.</p>
     */
    UnhandledException(3),
    /**
     * <p>An unimplemented function was hit. This typically is not a cause for concern.</p>
     */
    NotImplemented(4),
    /**
     * <p>The system is disabled.</p>
     */
    SystemDisabled(5),
    /**
     * <p>The system failed to load available locales.</p>
     */
    FailedToLoadAvailableLocalesConfiguration(6),
    /**
     * <p>The input web request failed to serialize properly.</p>
     */
    ParameterParseFailure(7),
    /**
     * <p>The input web request was valid but was outside of the valid range</p>
     */
    ParameterInvalidRange(8),
    /**
     * <p>The request is wrong.</p>
     */
    BadRequest(9),
    /**
     * <p>This requires an authentication token but the token provided was null or otherwise  inadequate.</p>
     */
    AuthenticationInvalid(10),
    /**
     * <p>The thing you seek cannot be found.</p>
     */
    DataNotFound(11),
    /**
     * <p>The web request failed due to a lack of necessary privileges to perform the requested  action.</p>
     */
    InsufficientPrivileges(12),
    /**
     * <p>The request was invalid because the resource being requested already exists.</p>
     */
    Duplicate(13),
    /**
     * <p>The result from the database query was unexpected/unknown.</p>
     */
    UnknownSqlResult(14),
    /**
     * <p>The web request failed a validation step in regards to DataContract validation using the data annotations.</p>
     */
    ValidationError(15),
    /**
     * <p>The web request failed a validation step in regards to not specifying required fields  in DataContracts that are provided on input request objects.</p>
     */
    ValidationMissingFieldError(16),
    /**
     * <p>The web request failed a validation step in regards to not providing valid input (for  example, expecting an int between one and six and getting seven).</p>
     */
    ValidationInvalidInputError(17),
    /**
     * <p>Invalid parameters were provided on a Torrino.net Settings web request. This is polymorphic  by nature - which means we use a the old WCF Fault serialization pattern to serialize  details for the client.</p>
     */
    InvalidParameters(18),
    /**
     * <p>The requested parameter was not found.</p>
     */
    ParameterNotFound(19),
    /**
     * <p>This was heralded by the platform - but the HttpClient threw a general non-207 exception. Check the inner exception for the details.</p>
     */
    UnhandledHttpException(20),
    /**
     * <p>The requested endpoint does not exist.</p>
     */
    NotFound(21),
    /**
     * <p>An asynchronous call to the web auth module failed.</p>
     */
    WebAuthModuleAsyncFailed(22),
    /**
     * <p>Unexpected or otherwise invalid value was returned from a service.</p>
     */
    InvalidReturnValue(23),
    /**
     * <p>This user has been banned.</p>
     */
    UserBanned(24),
    /**
     * <p>An invalid POST body was read, and the endpoint needs a valid POST body input.</p>
     */
    InvalidPostBody(25),
    /**
     * <p>No POST body was provided to the endpoint and this endpoint needs one.</p>
     */
    MissingPostBody(26),
    /**
     * <p>An external service for dependency injection did not respond and timed out.</p>
     */
    ExternalServiceTimeout(27),
    /**
     * <p>A value on an input submission was an invalid length for the requested field.</p>
     */
    ValidationLengthError(28),
    /**
     * <p>A value on an input submission was outside of acceptable values for the requested field.</p>
     */
    ValidationRangeError(29),
    /**
     * <p>Web request body was formatted incorrectly.</p>
     */
    JsonDeserializationError(30),
    /**
     * <p>You have exceeded your throttle limit for the service. This is typically one request per  second. Note that some services will have overridden limits and this is mutable based on  the server environment.</p>
     */
    ThrottleLimitExceeded(31),
    /**
     * <p>An invalid tag was provided to a Github Ticket endpoint.</p>
     */
    ValidationTagError(32),
    /**
     * <p>Validation for profanity. According to the results.</p>
     */
    ValidationProfanityError(33),
    /**
     * <p>A blacklisted URL was provided to the Gerbil Post endpoints.</p>
     */
    ValidationUrlFormatError(34),
    /**
     * <p>You have exceeded the number of requests per unit of minutes for the requested service  endpoint.</p>
     */
    ThrottleLimitExceededMinutes(35),
    /**
     * <p>You are exceeding the maximum number of requests per unit of time for this service endpoint.  This is momentary and specific to the endpoint.</p>
     */
    ThrottleLimitExceededMomentarily(36),
    /**
     * <p>You have exceeded the number of requests per unit of seconds for the requested service endpoint.</p>
     */
    ThrottleLimitExceededSeconds(37),
    /**
     * <p>An unknown external service error occured.</p>
     */
    ExternalServiceUnknown(38),
    /**
     * <p>A word in the request exceeded our maximum allowed number of characters.</p>
     */
    ValidationWordLengthError(39),
    /**
     * <p>There was an invisible unicode character in the input request string.</p>
     */
    ValidationInvisibleUnicode(40),
    /**
     * <p>The provided name passes in a bad name value.</p>
     */
    ValidationBadNames(41),
    /**
     * <p>The external service failed to respond to the web request.</p>
     */
    ExternalServiceFailed(42),
    /**
     * <p>An endpoint was invoked that has been retired.</p>
     */
    ServiceRetired(43),
    /**
     * <p>An unknown sql exception has been triggered.</p>
     */
    UnknownSqlException(44),
    /**
     * <p>You made a request in a locale we do not support.</p>
     */
    UnsupportedLocale(45),
    /**
     * <p>An invalid page number was provided to an endpoint.</p>
     */
    InvalidPageNumber(46),
    /**
     * <p>The requested page size was above the maximum allowed for that endpoint.</p>
     */
    MaximumPageSizeExceeded(47),
    /**
     * <p>An endpoint was requested that is not currently supported.</p>
     */
    ServiceUnsupported(48),
    /**
     * <p>A text field had too many variable-length (combining) glyphs.</p>
     */
    ValidationMaximumUnicodeCombiningCharacters(49),
    /**
     * <p>A text field had too many sequential carriage return characters, which could hide unwanted text from editing tools.</p>
     */
    ValidationMaximumSequentialCarriageReturns(50),
    /**
     * <p>A per-endpoint request throttle was exceeded</p>
     */
    PerEndpointRequestThrottleExceeded(51),
    /**
     * <p>An internal assertion that threw when we attempt to use a new auth context for a cached item.</p>
     */
    AuthContextCacheAssertion(52),
    /**
     * <p>An exception thrown by ExPlatform (i.e. a call to one of our internal S2S endpoints), referring to an invalid or disallowed string value</p>
     */
    ExPlatformStringValidationError(53),
    /**
     * <p>This endpoint has exceeded the allocated request throttle for the application. Note that this might either be per user or across all incoming network IPs based on the  implementation by the endpoint owner.</p>
     */
    PerApplicationThrottleExceeded(54),
    /**
     * <p>This endpoint allows for anonymous calls and these calls have been rate limited. Try using authentication.</p>
     */
    PerApplicationAnonymousThrottleExceeded(55),
    /**
     * <p>This endpoint has been rate limited for your app. You should see diminishing rate limiting under a load smoothing pattern. You can stop the rate limiting within time by changing your integration, but if really required consider reaching out to Torrino DevRel for a private discussion as to how you can be granted a more open rate.</p>
     */
    PerApplicationAuthenticatedThrottleExceeded(56),
    /**
     * <p>This endpoint has requested resources linked to a specific user and user will be rate limited for this endpoint.</p>
     */
    PerUserThrottleExceeded(57),
    /**
     * <p>The request that we attempted to validate did not have its payload signed as we expected.</p>
     */
    PayloadSignatureVerificationFailure(58),
    /**
     * <p>A platform exception occured where we did not find or did not locate an service auth context when we expected to.</p>
     */
    InvalidServiceAuthContext(59),
    /**
     * <p>A legal check regarding age verification was blocked by the app provider.</p>
     */
    FailedMinimumAgeCheck(60),
    /**
     * <p>The credential type provided is no longer supported/valid.</p>
     * No constant here is assigned the numbers 61 through 88.
     */
    ObsoleteCredentialType(89),
    /**
     * <p>Failed to un-pair a mobile app.</p>
     */
    UnableToUnPairMobileApp(90),
    /**
     * <p>Failed to pair your mobile app to your Torrino.net account. Please log off and log back in to correct this issue.</p>
     */
    UnableToPairMobileApp(91),
    /**
     * <p>You cannot use mobile auth with an account provided by another authentication provider.</p>
     */
    CannotUseMobileAuthWithNonMobileProvider(92),
    /**
     * <p>The device cookie required by mobile auth was missing.</p>
     */
    MissingDeviceCookie(93),
    /**
     * <p>The Facebook token you provided to try to link your Torrino account has expired. Please log out, get a new token, and try again.</p>
     */
    FacebookTokenExpired(94),
    /**
     * <p>Authentication Ticket required for this request.</p>
     */
    AuthTicketRequired(95),
    /**
     * <p>A Torrino.net authentication cookie context is required to authenticate you.</p>
     */
    CookieContextRequired(96),
    /**
     * <p>An unknown authentication error occurred.</p>
     */
    UnknownAuthenticationError(97),
    /**
     * <p>This authentication request requires you to sign up for a Torrino.net account or link your existing account.</p>
     */
    TorrinoNetAccountCreationRequired(98),
    /**
     * <p>This key requires authorization on the Torrino.net website - either is is not authorized or your authorization has expired.</p>
     */
    WebAuthRequired(99),
    /**
     * <p>The result of a content save resulted in an unknown (and likely unhandled) SQL result.</p>
     */
    ContentUnknownSqlResult(100),
    /**
     * <p>The path you have provided to this content already exists.</p>
     */
    ContentNeedUniquePath(101),
    /**
     * <p>An unknown SQL exception has been triggered.</p>
     */
    ContentSqlException(102),
    /**
     * <p>The requested content does not exist.</p>
     */
    ContentNotFound(103),
    /**
     * <p>Your edits succeeded but we could not add tags properly.</p>
     */
    ContentSuccessWithTagAddFail(104),
    /**
     * <p>A search was attempted without a data contract.</p>
     */
    ContentSearchMissingParameters(105),
    /**
     * <p>You have provided an invalid content ID.</p>
     */
    ContentInvalidId(106),
    /**
     * <p>The Gerbil Control Panel Edithouse was unable to delete a physical file.</p>
     */
    ContentPhysicalFileDeletionError(107),
    /**
     * <p>A physical file creation error occured in the Gerbil Control Panel Edithouse.</p>
     */
    ContentPhysicalFileCreationError(108),
    /**
     * <p>The request submitted failed because of a Perforce error - check subsequent error messages for details.</p>
     */
    ContentPerforceSubmissionError(109),
    /**
     * <p>The Perforce connection failed to initialize</p>
     */
    ContentPerforceInitializationError(110),
    /**
     * <p>The deployment package is not ready.</p>
     */
    ContentDeploymentPackageNotReadyError(111),
    /**
     * <p>Uploading a file failed</p>
     */
    ContentUploadFailed(112),
    /**
     * <p>Your search request returned too many results. Please refine it so we don't return such a massive payload.</p>
     */
    ContentTooManyResults(113),
    /**
     * <p>Could not complete the operation because the content item is not in the expected state</p>
     * No constant here is assigned 114.
     */
    ContentInvalidState(115),
    /**
     * <p>Could not find the parent content item in order to navigate to this one</p>
     */
    ContentNavigationParentNotFound(116),
    /**
     * <p>There was an error updating the parent content item when updating navigation data for this content item</p>
     */
    ContentNavigationParentUpdateError(117),
    /**
     * <p>Unable to move a content item from an untracked deployment package to a locked deployment package</p>
     */
    DeploymentPackageNotEditable(118),
    /**
     * <p>One or more validation errors on content properties</p>
     */
    ContentValidationError(119),
    /**
     * <p>One or more errors during properties change on content item</p>
     */
    ContentPropertiesValidationError(120),
    /**
     * <p>Specified content type not found</p>
     */
    ContentTypeNotFound(121),
    /**
     * <p>Deployment package not found on the content item</p>
     */
    DeploymentPackageNotFound(122),
    /**
     * <p>Invalid search parameters</p>
     */
    ContentSearchInvalidParameters(123),
    /**
     * <p>Failure to read property from the aggregation results</p>
     */
    ContentItemPropertyAggregationError(124),
    /**
     * <p>Specified file not found in the deployment package</p>
     */
    DeploymentPackageFileNotFound(125),
    /**
     * <p>Cannot find the Perforce file history</p>
     */
    ContentPerforceFileHistoryNotFound(126),
    /**
     * <p>Asset zip files failed to be created</p>
     */
    ContentAssetZipCreationFailure(127),
    /**
     * <p>Asset zip files are being created</p>
     */
    ContentAssetZipCreationBusy(128),
    /**
     * <p>Project by the given change list Id is not found</p>
     */
    ContentProjectNotFound(129),
    /**
     * <p>Content folder is not not found</p>
     */
    ContentFolderNotFound(130),
    /**
     * <p>Inconsistency between the last deployed package and the rolled back packages</p>
     */
    ContentPackagesInconsistent(131),
    /**
     * <p>Rollback failed because packages are not marked as ReadyToDeploy or Deployed</p>
     */
    ContentPackagesInvalidState(132),
    /**
     * <p>The last deployed and current deployed package are of different type</p>
     */
    ContentPackagesInconsistentType(133),
    /**
     * <p>Failed to delete the package</p>
     */
    ContentCannotDeletePackage(134),
    /**
     * <p>A file lock already exists for the file</p>
     */
    ContentLockedForChanges(135),
    /**
     * <p>Upload failed to a temporary location before adding to perforce</p>
     */
    ContentFileUploadFailed(136),
    /**
     * <p>Cannot unsafely update content that has been reviewed</p>
     */
    ContentNotReviewed(137),
    /**
     * <p>User does not have permission to perform the action on content</p>
     */
    ContentPermissionDenied(138),
    /**
     * <p>External URL is invalid</p>
     */
    ContentInvalidExternalUrl(139),
    /**
     * <p>The external file cannot be imported locally when it already exists on the relative gerbil site</p>
     */
    ContentExternalFileCannotBeImportedLocally(140),
    /**
     * <p>Failed to save tag data</p>
     */
    ContentTagSaveFailure(141),
    /**
     * <p>Error occured while matching items to latest perforce revision</p>
     */
    ContentPerforceUnmatchedFileError(142),
    /**
     * <p>Could not find result for Perforce change list</p>
     */
    ContentPerforceChangelistResultNotFound(143),
    /**
     * <p>Could not find result for the file items for Perforce change list</p>
     */
    ContentPerforceChangelistFileItemsNotFound(144),
    /**
     * <p>Invalid revisions found for Perforce change list</p>
     */
    ContentPerforceInvalidRevisionError(145),
    /**
     * <p>A call to save on ContentItemApi has returned in a state where the DataChangeSummary field, indicating the restuls of the save and what needs to happen next, </br> was never set. This should never happen.</p>
     */
    ContentUnloadedSaveResult(146),
    /**
     * <p>A property marked as a number, or with a bucketing purpose that expects an underlying numeric value, could not be parsed to a number.</p>
     */
    ContentPropertyInvalidNumber(147),
    /**
     * <p>A property marked as a URL with a bucketing purpose that expects an absolute value could not be parsed to a URL.</p>
     */
    ContentPropertyInvalidUrl(148),
    /**
     * <p>A property marked as a Date could not be parsed to a date.</p>
     */
    ContentPropertyInvalidDate(149),
    /**
     * <p>A property has a set value that is missing required pieces of information, like InAppLabel for bucketed properties.</p>
     */
    ContentPropertyInvalidSet(150),
    /**
     * <p>A property marked as stored as Json could not be deserialized into the internal property types. This is a critical error.</p>
     */
    ContentPropertyCannotDeserialize(151),
    /**
     * <p>A property could not pass the provided regex validation.</p>
     */
    ContentRegexValidationFailOnProperty(152),
    /**
     * <p>A property exceeded the max length</p>
     */
    ContentMaxLengthFailOnProperty(153),
    /**
     * <p>A property could not be deserialized into the internal property types for an unexpected reason.</p>
     */
    ContentPropertyUnexpectedDeserializationError(154),
    /**
     * <p>Property is required to have a value</p>
     */
    ContentPropertyRequired(155),
    /**
     * <p>Could not creat the file</p>
     */
    ContentCannotCreateFile(156),
    /**
     * <p>Migration file is not valid</p>
     */
    ContentInvalidMigrationFile(157),
    /**
     * <p>Can not start migrating a content item that has already beem migrated</p>
     */
    ContentMigrationAlteringProcessedItem(158),
    /**
     * <p>Can not find the content property definition</p>
     */
    ContentPropertyDefinitionNotFound(159),
    /**
     * <p>Can not update a package's review data when the things being reviewed are different than those being submitted.</p>
     */
    ContentReviewDataChanged(160),
    /**
     * <p>The rollback revision is not in the package.</p>
     */
    ContentRollbackRevisionNotInPackage(161),
    /**
     * <p>Can not modify a content item that is older than the last edited revision</p>
     */
    ContentItemNotBasedOnLatestRevision(162),
    /**
     * <p>User is not authorized to perform this action</p>
     */
    ContentUnauthorized(163),
    /**
     * <p>Content item cannot be added to the deployment package</p>
     */
    ContentCannotCreateDeploymentPackage(164),
    /**
     * <p>Cannot find the user</p>
     */
    ContentUserNotFound(165),
    /**
     * <p>User does not have permission for the specific content locale</p>
     */
    ContentLocalePermissionDenied(166),
    /**
     * <p>An invalid link was found targeting an internal-environment domain.</p>
     */
    ContentInvalidLinkToInternalEnvironment(167),
    /**
     * <p>An invalid link was found targeting a blacklisted domain.</p>
     */
    ContentInvalidBlacklistedContent(168),
    /**
     * <p>An invalid macro was found, no content id was provided.</p>
     */
    ContentMacroMalformedNoContentId(169),
    /**
     * <p>An invalid macro was found, no template type was provided.</p>
     */
    ContentMacroMalformedNoTemplateType(170),
    /**
     * <p>An invalid BNet membership was provided.</p>
     */
    ContentIllegalBNetMembershipId(171),
    /**
     * <p>The content locale did not match the expected locale.</p>
     */
    ContentLocaleDidNotMatchExpected(172),
    /**
     * <p>A call from Babel to the Gerbil Content API failed.</p>
     */
    ContentBabelCallFailed(173),
    /**
     * <p>Babel attempted to write English content into a non-English locale.</p>
     */
    ContentEnglishPostLiveForbidden(174),
    /**
     * <p>User does not have permission for the specific content locale (specific for editing)</p>
     */
    ContentLocaleEditPermissionDenied(175),
    /**
     * <p>Unknown error from Contentstack</p>
     */
    ContentStackUnknownError(176),
    /**
     * <p>Unable to find data on Contentstack</p>
     */
    ContentStackNotFound(177),
    /**
     * <p>Contentstack rate limits exceeded</p>
     */
    ContentStackRateLimited(178),
    /**
     * <p>Contentstack request timeout</p>
     */
    ContentStackTimeout(179),
    /**
     * <p>Contentstack service unavailable</p>
     */
    ContentStackServiceError(180),
    /**
     * <p>Deserialization error for Contentstack response</p>
     */
    ContentStackDeserializationFailure(181),
    /**
     *
     * <p>/// USER RESULTS ///</p>
     * The numbers mostly fall in blocks of a hundred that share a name prefix: Content in the
     * 100s, User and email in the 200s, Messaging in the 300s. 182 through 199 have no constant.
     */
    UserNonUniqueName(200),
    /**
     * <p>Linking failed.</p>
     */
    UserManualLinkingStepRequired(201),
    /**
     * <p>Failed to create user.</p>
     */
    UserCreateUnknownSqlResult(202),
    /**
     * <p>An unexpected exception occurred creating the user.</p>
     */
    UserCreateUnknownSqlException(203),
    /**
     * <p>Invalid membership id provided to request user's information.</p>
     */
    UserMalformedMembershipId(204),
    /**
     * <p>The requested user could not be located.</p>
     */
    UserCannotFindRequestedUser(205),
    /**
     * <p>Could not load a user's linked credential information for passing to the Security service.</p>
     */
    UserCannotLoadAccountCredentialLinkInfo(206),
    /**
     * <p>A valid MobileAppType enum was not provided to the Mobile Key Generator.</p>
     */
    UserInvalidMobileAppType(207),
    /**
     * <p>The Generate Mobile Authentication Key endpoint was not provided a valid key.</p>
     */
    UserMissingMobilePairingInfo(208),
    /**
     * <p>The Generate Mobile Authentication Key endpoint cannot be used while the user  is using Mobile Authentication.</p>
     */
    UserCannotGenerateMobileKeyWhileUsingMobileCredential(209),
    /**
     * <p>The Generate Mobile Authentication Key endpoint encountered a slot collision without sign in.</p>
     */
    UserGenerateMobileKeyExistingSlotCollision(210),
    /**
     * <p>A valid display name was not provided.</p>
     */
    UserDisplayNameMissingOrInvalid(211),
    /**
     * <p>User's information could not be loaded.</p>
     */
    UserCannotLoadAccountProfileData(212),
    /**
     * <p>User profile data could not be saved.</p>
     */
    UserCannotSaveUserProfileData(213),
    /**
     * <p>A valid email was not provided.</p>
     */
    UserEmailMissingOrInvalid(214),
    /**
     * <p>The user has not yet accepted the most recent Terms of Use.</p>
     */
    UserTermsOfUseRequired(215),
    /**
     * <p>Cannot create a new account because the user is already logged in.</p>
     */
    UserCannotCreateNewAccountWhileLoggedIn(216),
    /**
     * <p>The master Account ID for access to the account system could not be resolved.</p>
     */
    UserCannotResolveCentralAccount(217),
    /**
     * <p>The user attempted to use an avatar not available on their account.</p>
     */
    UserInvalidAvatar(218),
    /**
     * <p>Failed to create user.</p>
     */
    UserMissingCreatedUserResult(219),
    /**
     * <p>You cannot change your Unique Name yet.</p>
     */
    UserCannotChangeUniqueNameYet(220),
    /**
     * <p>You cannot change your Display Name yet.</p>
     */
    UserCannotChangeDisplayNameYet(221),
    /**
     * <p>Changing email is not supported.</p>
     */
    UserCannotChangeEmail(222),
    /**
     * <p>When choosing a unique name, it must start with a letter.</p>
     */
    UserUniqueNameMustStartWithLetter(223),
    /**
     * <p>Linked accounts do not support friend listings.</p>
     */
    UserNoLinkedAccountsSupportFriendListings(224),
    /**
     * <p>Error inserting row in ack table during create account. This shouldn't happen.</p>
     */
    UserAcknowledgmentTableFull(225),
    /**
     * <p>User must have Destiny membership in order to create an account.</p>
     */
    UserCreationDestinyMembershipRequired(226),
    /**
     * <p>Could not get friends token.</p>
     */
    UserFriendsTokenNeedsRefresh(227),
    /**
     * <p>Unknown Failure to Verify/Validate Email.</p>
     */
    UserEmailValidationUnknown(228),
    /**
     * <p>We have sent too many validation emails to your account.</p>
     */
    UserEmailValidationLimit(229),
    /**
     * <p>It was not possible to send the requested transactional email request at this time.  Try again later.</p>
     */
    TransactionEmailSendFailure(230),
    /**
     * <p>The mail service threw a permissions error.</p>
     */
    MailHookPermissionFailure(231),
    /**
     * <p>The mail service reported it is experiencing a ratelimit.  Try again later.</p>
     */
    MailServiceRateLimit(232),
    /**
     * <p>Email verification is required in order to change your email address.</p>
     */
    UserEmailMustBeVerified(233),
    /**
     * <p>Torrino's customer service division requires that the user opt-in to customer service emails.</p>
     */
    UserMustAllowCustomerServiceEmails(234),
    /**
     * <p>It was not possible to send the requested nontransactional email -- likely because it was blocked by user email settings.</p>
     */
    NonTransactionalEmailSendFailure(235),
    /**
     * <p>There was an unknown error when trying to set your global display name.  It might have been set and updated, it might not have.  You should check before retrying.</p>
     */
    UnknownErrorSettingGlobalDisplayName(236),
    /**
     * <p>That global display name is already taken.  Note that if multiple copies of the same display name exist, one will get the name and the rest will get an exception.</p>
     */
    DuplicateGlobalDisplayName(237),
    /**
     * <p>Internal Error: When attempting to validate your name choice for blizzard, our validation system failed to perform.</p>
     */
    ErrorRunningNameValidationChecks(238),
    /**
     * <p>Database Error: We attempted to set your Global Display Name but failed because of an unexpected state in the database.</p>
     */
    ErrorDatabaseGlobalName(239),
    /**
     * <p>Your Blizzard Display Name still exists, and you have no available localized name changes remaining.</p>
     */
    ErrorNoAvailableNameChanges(240),
    /**
     * <p>Our validation checks first see if a requested name is already set.  If it is the same name, that  check says there's no change.  This is an internal error state of our name API, not an external rules  error.</p>
     */
    ErrorNameAlreadySetToInput(241),
    /**
     * <p>Displayed when firstName is less than the minimum length of 2 characters</p>
     */
    UserDisplayNameLessThanMinLength(242),
    /**
     * <p>The following error is displayed when lastName is greater than the maximum length of 15 characters</p>
     */
    UserDisplayNameGreaterThanMaxLength(243),
    /**
     * <p>The following error is displayed when one or more strings of firstname and lastname contain   unacceptable or invalid content</p>
     */
    UserDisplayNameContainsUnacceptableOrInvalidContent(244),
    /**
     * <p>Returned if we could not contact the email validation service.</p>
     */
    EmailValidationOffline(245),
    /**
     * <p>Returned if you tried to use the old form of the code, rather than the form that came in the email.</p>
     */
    EmailValidationFailOldCode(246),
    /**
     * <p>Bad Link.  That's all we know.  Just try to redo the validation loop.</p>
     */
    EmailValidationFailBadLink(247),
    /**
     * <p>This code has fallen out of use: we no longer allow unsubscribe codes to be in this format.</p>
     */
    EmailUnsubscribeFail(248),
    /**
     * <p>The code was of the new short hash-code form, but was not validated by the service.</p>
     */
    EmailUnsubscribeFailNew(249),
    /**
     * <p>///MESSAGING///</p>
     */
    MessagingUnknownError(300),
    /**
     * <p>You cannot send messages to yourself.</p>
     */
    MessagingSelfError(301),
    /**
     * <p>You cannot send any more messages at this time. Please wait to send more.</p>
     */
    MessagingSendThrottle(302),
    /**
     * <p>You must send a non-empty body in the message.</p>
     */
    MessagingNoBody(303),
    /**
     * <p>You have added too many users to this new conversation.</p>
     */
    MessagingTooManyUsers(304),
    /**
     * <p>The visibility of the message you are trying to leave does not allow leaving.</p>
     */
    MessagingCanNotLeaveConversation(305),
    /**
     * <p>You are unable to send this message because you may not send new messages at this time.</p>
     */
    MessagingUnableToSend(306),
    /**
     * <p>You cannot send new messages to a deleted forum user.</p>
     */
    MessagingDeletedUserForbidden(307),
    /**
     * <p>You cannot delete a conversation with an external system.</p>
     */
    MessagingCannotDeleteExternalConversation(308),
    /**
     * <p>You cannot send messages to a group chat that is disabled.</p>
     */
    MessagingGroupChatDisabled(309),
    /**
     * <p>A private message must include you.</p>
     */
    MessagingMustIncludeSelfInPrivateMessage(310),
    /**
     * <p>You are not permitted to send a message with too much content from blacklisted phrases.</p>
     */
    MessagingSenderIsBanned(311),
    /**
     * <p>Your group optional chat message size must not exceed the maximum message size.</p>
     */
    MessagingGroupOptionalChatExceededMaximum(312),
    /**
     * <p>Groupless conversations must include a destiny membership account ID.</p>
     */
    PrivateMessagingRequiresDestinyMembership(313),
    /**
     * <p>You've exceeded the  max daily maximum of messages that can be sent.</p>
     */
    MessagingSendDailyThrottle(314),
    /**
     * <p>The addSurveyAnswers operation received an unknown sql exception.</p>
     */
    AddSurveyAnswersUnknownSqlException(400),
    /**
     * <p>///FORUM RESULTS///</p>
     */
    ForumBodyCannotBeEmpty(500),
    /**
     * <p>You must provide a subject for a new Topic post.</p>
     */
    ForumSubjectCannotBeEmptyOnTopicPost(501),
    /**
     * <p>When creating a reply post,  you must provide the ID of the post you are replying to.</p>
     */
    ForumCannotLocateParentPost(502),
    /**
     * <p>You cannot edit or add replies to this thread because it is locked.</p>
     */
    ForumThreadLockedForReplies(503),
    /**
     * <p>An unknown SQL result was returned when trying to create a post.</p>
     */
    ForumUnknownSqlResultDuringCreatePost(504),
    /**
     * <p>An unknown error occurred when trying to create the tags for this thread and/or post.</p>
     */
    ForumUnknownTagCreationError(505),
    /**
     * <p>An unknown error occurred when trying to persist a tag category.</p>
     */
    ForumUnknownSqlResultDuringTagItem(506),
    /**
     * <p>Unknown exception when creating a post.</p>
     */
    ForumUnknownExceptionCreatePost(507),
    /**
     * <p>Questions must be created as Topics for proper responses to be attributed to them.</p>
     */
    ForumQuestionMustBeTopicPost(508),
    /**
     * Decoded from 509 by fromInt, between ForumQuestionMustBeTopicPost at 508 and
     * ForumExceptionDuringTopicRetrieval at 510.
     */
    ForumExceptionDuringTagSearch(509),
    /**
     * <p>Could not load the Topic data for this item.</p>
     */
    ForumExceptionDuringTopicRetrieval(510),
    /**
     * <p>Could not locate the master tag category for aliased tags</p>
     */
    ForumAliasedTagError(511),
    /**
     * <p>Could not be found - Database.</p>
     */
    ForumCannotLocateThread(512),
    /**
     * <p>Could not edit the post.</p>
     */
    ForumUnknownExceptionEditPost(513),
    /**
     * <p>Could not be found - Database</p>
     */
    ForumCannotLocatePost(514),
    /**
     * <p>Unknown failure while trying to create or retrieve the tags associated with this post.</p>
     */
    ForumUnknownExceptionGetOrCreateTags(515),
    /**
     * <p>You do not have permission to edit this post -- you are not the author and not a group admin of the group.</p>
     */
    ForumEditPermissionDenied(516),
    /**
     * <p>Could not retrieve the Tag ID for the specified Tag.</p>
     */
    ForumUnknownSqlResultDuringTagIdRetrieval(517),
    /**
     * <p>Could not retrieve rating</p>
     */
    ForumCannotGetRating(518),
    /**
     * <p>Something broke trying to get a rating</p>
     */
    ForumUnknownExceptionGetRating(519),
    /**
     * <p>Could not get ratings for results</p>
     */
    ForumRatingsAccessError(520),
    /**
     * <p>Could not get related item data</p>
     */
    ForumRelatedPostAccessError(521),
    /**
     * <p>Could not get latest reply data</p>
     */
    ForumLatestReplyAccessError(522),
    /**
     * <p>Could not get user data</p>
     */
    ForumUserStatusAccessError(523),
    /**
     * <p>Could not get author data</p>
     */
    ForumAuthorAccessError(524),
    /**
     * <p>Could not get groups</p>
     */
    ForumGroupAccessError(525),
    /**
     * <p>Url was expected to be a properly formatted heavy url, but it wasn't.</p>
     */
    ForumUrlExpectedButMissing(526),
    /**
     * <p>You must provide some body text in your reply.</p>
     */
    ForumRepliesCannotBeEmpty(527),
    /**
     * <p>Replies cannot be for posts in different groups.</p>
     */
    ForumRepliesCannotBeInDifferentGroups(528),
    /**
     * <p>You CAN create a sub-reply, but it will not be visible to users.</p>
     */
    ForumSubTopicCannotBeCreatedAtThisThreadLevel(529),
    /**
     * <p>You cannot create a GUIDE or forum post for official topics without first creating a discuss topic and attaching it.</p>
     */
    ForumCannotCreateContentTopic(530),
    /**
     * <p>You are referencing a topic that does not exist.</p>
     */
    ForumTopicDoesNotExist(531),
    /**
     * <p>Comments have been disabled on this object.</p>
     */
    ForumContentCommentsNotAllowed(532),
    /**
     * <p>An unknown SQL result was returned when trying to edit a post.</p>
     */
    ForumUnknownSqlResultDuringEditPost(533),
    /**
     * <p>An unknown SQL result was returned when trying to get a post.</p>
     */
    ForumUnknownSqlResultDuringGetPost(534),
    /**
     * <p>Your URL must be in a proper "http://" or "https://" format.</p>
     */
    ForumPostValidationBadUrl(535),
    /**
     * <p>Post body exceeds the maximum body length.</p>
     */
    ForumBodyTooLong(536),
    /**
     * <p>Post subject exceeds the maximum subject length.</p>
     */
    ForumSubjectTooLong(537),
    /**
     * <p>You cannot create new Announcement-category topics.</p>
     */
    ForumAnnouncementNotAllowed(538),
    /**
     * <p>You cannot share your own post.</p>
     */
    ForumCannotShareOwnPost(539),
    /**
     * <p>You didn't make the edits to the post, the post is not edited</p>
     */
    ForumEditNoOp(540),
    /**
     * <p>An unknown SQL result was returned when trying to get a post.</p>
     */
    ForumUnknownDatabaseErrorDuringGetPost(541),
    /**
     * <p>You cannot exceed the maximum number of rows allowed in this tag list</p>
     */
    ForumExceeedMaximumRowLimit(542),
    /**
     * <p>You cannot share a private post unless you are the author or admin. Make the post public first.</p>
     */
    ForumCannotSharePrivatePost(543),
    /**
     * <p>You cannot move a child post to another group.</p>
     */
    ForumCannotCrossPostBetweenGroups(544),
    /**
     * <p>The tag counts as an official category tag. It is not compatible with the other selected categories.</p>
     * 545 through 554 are unassigned, and forum numbering resumes at 555.
     */
    ForumIncompatibleCategories(555),
    /**
     * <p>You cannot use Position category tags for anything other than topic posts.</p>
     */
    ForumCannotUseTheseCategoriesOnNonTopicPost(556),
    /**
     * <p>Only topics can be deleted.</p>
     */
    ForumCanOnlyDeleteTopics(557),
    /**
     * <p>Unexpected exception thrown when deleting Forum Posts.</p>
     */
    ForumDeleteSqlException(558),
    /**
     * <p>Unknown SQL result when deleting Forum Posts.</p>
     */
    ForumDeleteSqlUnknownResult(559),
    /**
     * <p>The count of non-group tags cannot exceed the maximum.</p>
     */
    ForumTooManyTags(560),
    /**
     * <p>You must rate topics with the given rating rating system.</p>
     */
    ForumCanOnlyRateTopics(561),
    /**
     * <p>Banned posts cannot be edited, even by mods.</p>
     */
    ForumBannedPostsCannotBeEdited(562),
    /**
     * <p>This post is at the root of a thread and was banned. It cannot have child posts.</p>
     */
    ForumThreadRootIsBanned(563),
    /**
     * <p>This tag represents an official location, and cannot be manually added to forum posts.</p>
     */
    ForumCannotUseOfficialTagCategoryAsTag(564),
    /**
     * <p>You cannot create a topic answer on a post that's not in the process of being created.</p>
     */
    ForumAnswerCannotBeMadeOnCreatePost(565),
    /**
     * <p>You cannot create a topic answer on a post that's not in the process of being edited.</p>
     */
    ForumAnswerCannotBeMadeOnEditPost(566),
    /**
     * <p>You cannot use an answer ID for a post that is not a direct reply to the topic in the ParentId field.</p>
     */
    ForumAnswerPostIdIsNotADirectReplyOfQuestion(567),
    /**
     * <p>You did not supply an ID of a topic that is currently a question.</p>
     */
    ForumAnswerTopicIdIsNotAQuestion(568),
    /**
     * <p>An unexpected exception occured when trying to mark the  topic as answered.</p>
     */
    ForumUnknownExceptionDuringMarkAnswer(569),
    /**
     * <p>An unexpected result was returned from the SQL command when marking the question as answered.</p>
     */
    ForumUnknownSqlResultDuringMarkAnswer(570),
    /**
     * <p>You cannot rate your own posts.</p>
     */
    ForumCannotRateYourOwnPosts(571),
    /**
     * <p>When creating a topic with a Survey with no new question, ensure the parent of this topic  is the original topic, not the edited one.</p>
     */
    ForumPollsMustBeTheFirstPostInTopic(572),
    /**
     * <p>The selected answers did not match the question selections. You have selected too many or too few answers.</p>
     */
    ForumInvalidPollInput(573),
    /**
     * <p>You do not have permission to edit a post from a user who is not the member of the clan you possess.</p>
     */
    ForumGroupAdminEditNonMember(574),
    /**
     * <p>You do not have permission to edit a post that has already been moderator edited.</p>
     */
    ForumCannotEditModeratorEditedPost(575),
    /**
     * <p>A Destiny membership is required for this forum action.</p>
     */
    ForumRequiresDestinyMembership(576),
    /**
     * <p>Unexpected exception when doing something in the forum.</p>
     */
    ForumUnexpectedError(577),
    /**
     * <p>This item is locked to users of this age or higher.</p>
     */
    ForumAgeLock(578),
    /**
     * <p>You have exceeded 300 pages worth of results under this query. There is an upper limit to the number of results for all queries of 300 pages,  and it's hard coded right now. Refine your query or ask for fewer pages.</p>
     */
    ForumMaxPages(579),
    /**
     * <p>You have exceeded 300 pages worth of results under this query. Oldest First is harsher.</p>
     */
    ForumMaxPagesOldestFirst(580),
    /**
     * <p>You cannot add your own post context for mapping without also providing valid tags for mapping.</p>
     */
    ForumCannotApplyForumIdWithoutTags(581),
    /**
     * <p>You cannot add your own post context for mapping to non-topic post.</p>
     */
    ForumCannotApplyForumIdToNonTopics(582),
    /**
     * <p>You cannot downvote a group.</p>
     */
    ForumCannotDownvoteCommunityCreations(583),
    /**
     * <p>Only topics can have official categories.</p>
     */
    ForumTopicsMustHaveOfficialCategory(584),
    /**
     * <p>The topic has invalid data and is not operational.</p>
     */
    ForumRecruitmentTopicMalformed(585),
    /**
     * <p>The topic was not found.</p>
     */
    ForumRecruitmentTopicNotFound(586),
    /**
     * <p>The thread has reached its user limit.</p>
     */
    ForumRecruitmentTopicNoSlotsRemaining(587),
    /**
     * <p>Couldn't perfrom approval, you've been kick banned from this group.</p>
     */
    ForumRecruitmentTopicKickBan(588),
    /**
     * <p>Couldn't perfrom approval, you don't meet the group requirements.</p>
     */
    ForumRecruitmentTopicRequirementsNotMet(589),
    /**
     * <p>You can't manage players on a topic with no players.</p>
     */
    ForumRecruitmentTopicNoPlayers(590),
    /**
     * <p>Couldn't perfrom approval, message from recruiter.</p>
     */
    ForumRecruitmentApproveFailMessageBan(591),
    /**
     * <p>You may not message people across the recruitment board.</p>
     */
    ForumRecruitmentGlobalBan(592),
    /**
     * <p>You are banned from this topic and cannot message or take actions with its members.</p>
     */
    ForumUserBannedFromThisTopic(593),
    /**
     * <p>You must be a member of this topic's fireteam to perform this action.</p>
     */
    ForumRecruitmentFireteamMembersOnly(594),
    /**
     * <p>This Deep Thought post is restricted to Destiny 2 players with an active character in Destiny 2.</p>
     */
    ForumRequiresDestiny2Progress(595),
    /**
     * <p>This Deep Thought post is restricted to Destiny 2 players with an active character for the platform in question.</p>
     */
    ForumRequiresDestiny2EntitlementPurchase(596),
    /**
     * <p>Group membership application is already resolved.</p>
     * 600 has no constant, and group codes start at 601. Later in this block 640 and 645 are also
     * unassigned.
     */
    GroupMembershipApplicationAlreadyResolved(601),
    /**
     * <p>The user has already applied for this group.</p>
     */
    GroupMembershipAlreadyApplied(602),
    /**
     * <p>You do not have permission to do that!</p>
     */
    GroupMembershipInsufficientPrivileges(603),
    /**
     * <p>We were unable to retrieve the newly created group's ID. The group may or may not have been created.</p>
     */
    GroupIdNotReturnedFromCreation(604),
    /**
     * <p>Invalid parameters were provided for this search.</p>
     */
    GroupSearchInvalidParameters(605),
    /**
     * <p>No pending group application found.</p>
     */
    GroupMembershipPendingApplicationNotFound(606),
    /**
     * <p>Invalid group ID provided to request group data.</p>
     */
    GroupInvalidId(607),
    /**
     * <p>Invalid membership ID provided to request user's information.</p>
     */
    GroupInvalidMembershipId(608),
    /**
     * <p>Invalid membership type provided to request user's information.</p>
     */
    GroupInvalidMembershipType(609),
    /**
     * <p>Failed to locate required group tags.</p>
     */
    GroupMissingTags(610),
    /**
     * <p>Failed to locate user's current group membership information.</p>
     */
    GroupMembershipNotFound(611),
    /**
     * <p>Invalid value to rate group.</p>
     */
    GroupInvalidRating(612),
    /**
     * <p>Could not load user's followed groups.</p>
     */
    GroupUserFollowingAccessError(613),
    /**
     * <p>Could not load list of group memberships for user.</p>
     */
    GroupUserMembershipAccessError(614),
    /**
     * <p>Could not load group creator information.</p>
     */
    GroupCreatorAccessError(615),
    /**
     * <p>Could not load group admin information.</p>
     */
    GroupAdminAccessError(616),
    /**
     * <p>Private posts in groups are not available to view.</p>
     */
    GroupPrivatePostNotViewable(617),
    /**
     * <p>User must be logged in to be a group member.</p>
     */
    GroupMembershipNotLoggedIn(618),
    /**
     * <p>Failed to undelete group.</p>
     */
    GroupNotDeleted(619),
    /**
     * <p>Could not undelete group.</p>
     */
    GroupUnknownErrorUndeletingGroup(620),
    /**
     * <p>You have deleted this group -- undeletion is not available under the deletion grace period (3 day/72 hours).</p>
     */
    GroupDeleted(621),
    /**
     * <p>No group was found with the specified groupId.</p>
     */
    GroupNotFound(622),
    /**
     * <p>You have been banned from the group you have attempted to join.</p>
     */
    GroupMemberBanned(623),
    /**
     * <p>You are not allowed to join the requested group at this time.</p>
     */
    GroupMembershipClosed(624),
    /**
     * <p>Private posts cannot override a group's post override settings. You must have private posts enabled.</p>
     */
    GroupPrivatePostOverrideError(625),
    /**
     * <p>There's already a group with that name.</p>
     */
    GroupNameTaken(626),
    /**
     * <p>You have deleted this group -- undeletion is not available under the deletion grace period (3 day/72 hours).</p>
     */
    GroupDeletionGracePeriodExpired(627),
    /**
     * <p>For some reason, we cannot check ban status for the group.</p>
     */
    GroupCannotCheckBanStatus(628),
    /**
     * <p>A particular group may have a maximum membership count. If you are trying to exceed it, you will see this error code.</p>
     */
    GroupMaximumMembershipCountReached(629),
    /**
     * <p>Join requires that you have a Destiny account on that platform.</p>
     */
    NoDestinyAccountForClanPlatform(630),
    /**
     * <p>Cannot request clan membership on a platform when there's already a request outstanding.</p>
     */
    AlreadyRequestingMembershipForClanPlatform(631),
    /**
     * <p>You cannot join a clan on a platform when you've already joined another clan on that same platform.</p>
     */
    AlreadyClanMemberOnPlatform(632),
    /**
     * <p>You cannot set your Clan Name when you are Acting As a group member.</p>
     */
    GroupJoinedCannotSetClanName(633),
    /**
     * <p>You cannot clear your clan name when you are not acting as a group member.</p>
     */
    GroupLeftCannotClearClanName(634),
    /**
     * <p>You already have a pending relationship request to or from this group.</p>
     */
    GroupRelationshipRequestPending(635),
    /**
     * <p>You have already blocked the other group, so requesting this again isn't allowed.</p>
     */
    GroupRelationshipRequestBlocked(636),
    /**
     * <p>No pending or otherwise actionable relationship request was found for the two groups.</p>
     */
    GroupRelationshipRequestNotFound(637),
    /**
     * <p>No block relationship could be found between the two groups.</p>
     */
    GroupRelationshipBlockNotFound(638),
    /**
     * <p>No relationship could be found between the two groups.</p>
     */
    GroupRelationshipNotFound(639),
    /**
     * <p>You are already allied with this group.</p>
     */
    GroupAlreadyAllied(641),
    /**
     * <p>You cannot do this when you're already part of the group. Go talk to the other group.</p>
     */
    GroupAlreadyMember(642),
    /**
     * <p>This relationship already exists. If you want to change it, try a different action.</p>
     */
    GroupRelationshipAlreadyExists(643),
    /**
     * <p>Groups of the given types cannot have this type of relationship.</p>
     */
    InvalidGroupTypesForRelationshipRequest(644),
    /**
     * <p>Groups are able to, in this configuration of platform, only see a limited amount of groups.</p>
     */
    GroupAtMaximumAlliances(646),
    /**
     * <p>Possible values for ClanSettings allow writing only of values defined in ClanSetting class</p>
     */
    GroupCannotSetClanOnlySettings(647),
    /**
     * <p>You cannot set two default types for post: one for group or two for clan</p>
     */
    ClanCannotSetTwoDefaultPostTypes(648),
    /**
     * <p>When fetching clan members, 'Member' is the only supported member type</p>
     */
    GroupMemberInvalidMemberType(649),
    /**
     * <p>The requested platform type was invalid and does not exist in the compiled Platform service.</p>
     */
    GroupInvalidPlatformType(650),
    /**
     * <p>The requested sort field is not available and does not exist in the compiled Platform service.</p>
     */
    GroupMemberInvalidSort(651),
    /**
     * <p>The requested resolve state does not exist in the compiled Platform service.</p>
     */
    GroupInvalidResolveState(652),
    /**
     * <p>Clan is already enabled for platform.</p>
     */
    ClanAlreadyEnabledForPlatform(653),
    /**
     * <p>Clan is not enabled for platform.</p>
     */
    ClanNotEnabledForPlatform(654),
    /**
     * <p>The clan was enabled for Platform, but the user could not be added as a member to the clan.</p>
     */
    ClanEnabledButCouldNotJoinNoAccount(655),
    /**
     * <p>The clan was enabled for Platform, but the user could not be added as a member to the clan.</p>
     */
    ClanEnabledButCouldNotJoinAlreadyMember(656),
    /**
     * <p>Clan could not be joined because the server couldn't find a user credential requiring a join.</p>
     */
    ClanCannotJoinNoCredential(657),
    /**
     * <p>No Clan Membership found for the requested platform.</p>
     */
    NoClanMembershipForPlatform(658),
    /**
     * <p>A Group cannot follow another Group more than 250 times.</p>
     */
    GroupToGroupFollowLimitReached(659),
    /**
     * <p>Cannot add a child clan to an alliance because that clan is already a member of this or another alliance.</p>
     */
    ChildGroupAlreadyInAlliance(660),
    /**
     * <p>Cannot add an owner clan to an alliance because that clan is already a member of this or another alliance.</p>
     */
    OwnerGroupAlreadyInAlliance(661),
    /**
     * <p>Cannot join because the owner clan is an alliance member of an owning clan.</p>
     */
    AllianceOwnerCannotJoinAlliance(662),
    /**
     * <p>Cannot remove a group from something that isn't an alliance.</p>
     */
    GroupNotInAlliance(663),
    /**
     * <p>Cannot invite an alliance of clans to another alliance. You can only invite individual groups.</p>
     */
    ChildGroupCannotInviteToAlliance(664),
    /**
     * <p>You are already following this group.</p>
     */
    GroupToGroupAlreadyFollowed(665),
    /**
     * <p>You are not following the targeted group.</p>
     */
    GroupToGroupNotFollowing(666),
    /**
     * <p>You have reached the maximum number of members for this group type.</p>
     */
    ClanMaximumMembershipReached(667),
    /**
     * <p>The proposed name of a group is invalid</p>
     */
    ClanNameNotValid(668),
    /**
     * <p>The proposed name of a group is invalid and contains an error</p>
     */
    ClanNameNotValidError(669),
    /**
     * <p>A referenced owner clan was not defined in alliance creation.</p>
     */
    AllianceOwnerNotDefined(670),
    /**
     * <p>A referenced child clan was not defined in alliance creation.</p>
     */
    AllianceChildNotDefined(671),
    /**
     * <p>Must use only alphanumeric and approved symbols in the clan culture.</p>
     */
    ClanCultureIllegalCharacters(672),
    /**
     * <p>Must use only alphanumeric and a scant handful of symbols in the clan tag.</p>
     */
    ClanTagIllegalCharacters(673),
    /**
     * <p>The clan requires that invitations be sent, rather than clan-join requests that a clan admin will  approve or deny. The invitation must come from another clan admin.</p>
     */
    ClanRequiresInvitation(674),
    /**
     * <p>Their user status must be one of Public (0) or TalentedAlum (3) to join. You can alternatively limit  to just Public.</p>
     */
    ClanMembershipClosed(675),
    /**
     * <p>The user you are inviting is already in that clan.</p>
     */
    ClanInviteAlreadyMember(676),
    /**
     * <p>The user you are inviting is already in your clan.</p>
     */
    GroupInviteAlreadyMember(677),
    /**
     * <p>Clan admin approval via addClanMembers required.</p>
     */
    GroupJoinApprovalRequired(678),
    /**
     * <p>A clan tag is required.</p>
     */
    ClanTagRequired(679),
    /**
     * <p>A group name should not start or end with extraneous whitespace.</p>
     */
    GroupNameCannotStartOrEndWithWhiteSpace(680),
    /**
     * <p>A group callsign should not start or end with extraneous whitespace.</p>
     */
    ClanCallsignCannotStartOrEndWithWhiteSpace(681),
    /**
     * <p>The clan migration failed.</p>
     */
    ClanMigrationFailed(682),
    /**
     * <p>Clan Platform is not enabled and the user is already part of a clan with a
      * conflicting affiliation</p>
     */
    ClanNotEnabledAlreadyMemberOfAnotherClan(683),
    /**
     * <p>Observers can only have moderation actions performed on themselves.</p>
     */
    GroupModerationNotPermittedOnNonMembers(684),
    /**
     * <p>The impersonation check for determining if a group should be community creationed or clan-ed failed. Something went wrong on our side.</p>
     */
    ClanCreationInWorldServerFailed(685),
    /**
     * <p>No group with the specified identifier could be found.</p>
     */
    ClanNotFound(686),
    /**
     * <p>The specified fields are set to clan only, and are only viewable by members of that clan.</p>
     */
    ClanMembershipLevelDoesNotPermitThatAction(687),
    /**
     * <p>The member does not exist within this Clan</p>
     */
    ClanMemberNotFound(688),
    /**
     * <p>The configuration of the Clan does not have any members that match the membership approval rules. You need to make sure that you have at least one member with the clan roles Admin or Founder if the  membership is in an open state.</p>
     */
    ClanMissingMembershipApprovers(689),
    /**
     * <p>The Clan must be in the correct state, for example a closed state, to perform the action.</p>
     */
    ClanInWrongStateForRequestedAction(690),
    /**
     * <p>The name of the clan already exists.</p>
     */
    ClanNameAlreadyUsed(691),
    /**
     * <p>Your clan does not have enough members, your clan must have two or more members to perform this action.</p>
     */
    ClanTooFewMembers(692),
    /**
     * <p>The clan info being entered exists but appears to only have whitespace characters, '\t', ' ', '\n', etc.</p>
     */
    ClanInfoCannotBeWhitespace(693),
    /**
     * <p>We are getting too many requests to change the group information under the same group ID. This error will reset, so try again later.</p>
     */
    GroupCultureThrottle(694),
    /**
     * <p>The target user does not accept invitations from you.</p>
     */
    ClanTargetDisallowsInvites(695),
    /**
     * <p>The requested clan operation is invalid.</p>
     */
    ClanInvalidOperation(696),
    /**
     * <p>The clan founder cannot leave without abdicating.</p>
     */
    ClanFounderCannotLeaveWithoutAbdication(697),
    /**
     * <p>Default clan name chosen by Torrino that can only be set once.</p>
     */
    ClanNameReserved(698),
    /**
     * <p>One who has already applied to a clan is not able to receive an invitation from that clan.</p>
     */
    ClanApplicantInClanSoNowInvited(699),
    /**
     * <p>An unknown activity exception has occurred.</p>
     * Activity codes start at 701 and leave 700 unused. 708 through 749 are unassigned before the
     * clan creation codes at 750.
     */
    ActivitiesUnknownException(701),
    /**
     * <p>The parameter of the activitiesSearch call was null.</p>
     */
    ActivitiesParameterNull(702),
    /**
     * <p>Activity counts are disabled on this platform.</p>
     */
    ActivityCountsDiabled(703),
    /**
     * <p>The parameters were invalid for the activities search.</p>
     */
    ActivitySearchInvalidParameters(704),
    /**
     * <p>Can not report on activity you did not participate in.</p>
     */
    ActivityPermissionDenied(705),
    /**
     * <p>The user is already sharing the maximum number of activities (currently 5).</p>
     */
    ShareAlreadyShared(706),
    /**
     * <p>Activity logging is disabled on this platform.</p>
     */
    ActivityLoggingDisabled(707),
    /**
     * <p>An existing Destiny account is required to create a clan.</p>
     */
    ClanRequiresExistingDestinyAccount(750),
    /**
     * <p>A clan with the name that you have requested is restricted.</p>
     */
    ClanNameRestricted(751),
    /**
     * <p>The user is not permitted to create or join any new clans.</p>
     */
    ClanCreationBan(752),
    /**
     * <p>The user does not meet the tenure requirements for creating or joining clans.</p>
     */
    ClanCreationTenureRequirementsNotMet(753),
    /**
     * <p>Text input contains terms that are reserved and may not be used.</p>
     */
    ClanFieldContainsReservedTerms(754),
    /**
     * <p>Text input contains terms that are not appropriate.</p>
     */
    ClanFieldContainsInappropriateContent(755),
    /**
     * <p>This entity is already being followed.</p>
     */
    ItemAlreadyFollowed(801),
    /**
     * <p>This entity is not currently being followed.</p>
     */
    ItemNotFollowed(802),
    /**
     * <p>You cannot follow yourself.</p>
     */
    CannotFollowSelf(803),
    /**
     * <p>Follow limit reached (500)</p>
     */
    GroupFollowLimitExceeded(804),
    /**
     * <p>Follow limit reached (500)</p>
     */
    TagFollowLimitExceeded(805),
    /**
     * <p>Follow limit reached (500)</p>
     */
    UserFollowLimitExceeded(806),
    /**
     * <p>Only GUIDE Tag, Post, or Group entities may be followed at this time.</p>
     */
    FollowUnsupportedEntityType(807),
    /**
     * <p>The provided list of tags yielded no valid tags.</p>
     */
    NoValidTagsInList(900),
    /**
     * <p>The number of characters requested was below the minimum allowed for GetSuggestions.</p>
     */
    BelowMinimumSuggestionLength(901),
    /**
     * <p>GetSuggestions is meant to be used to get tag autocompletion suggestions for one tag at a time.  You may NOT request tags for multiple tags simultaneously using this endpoint.</p>
     */
    CannotGetSuggestionsOnMultipleTagsSimultaneously(902),
    /**
     * <p>The provided value is not a valid partial tag.</p>
     */
    NotAValidPartialTag(903),
    /**
     *
     * <p>///TAGS///</p>
     */
    TagSuggestionsUnknownSqlResult(904),
    /**
     * <p>The top tags could not be retrieved from the database.</p>
     */
    TagsUnableToLoadPopularTagsFromDatabase(905),
    /**
     * <p>An invalid tag was provided.</p>
     */
    TagInvalid(906),
    /**
     * <p>For whatever reason the tag cannot be located.</p>
     */
    TagNotFound(907),
    /**
     * <p>The returned error code when an endpoint that does not accept lists of Tags, but accepts only    a single tag, is provided with a list of tags.</p>
     */
    SingleTagExpected(908),
    /**
     * <p>The post has exceeded the maximum number of tags allowed per post.</p>
     */
    TagsExceededMaximumPerItem(909),
    /**
     * <p>Invalid parameters provided to an Ignore or Unignore request.</p>
     */
    IgnoreInvalidParameters(1000),
    /**
     * <p>An unknown SQL exception occured while processing an Ignore or Unignore request.</p>
     */
    IgnoreSqlException(1001),
    /**
     * <p>An unknown error occured attempting to determine if the user has the required  permissions to apply group-level ignores to a group currently being ignored or unignored.</p>
     */
    IgnoreErrorRetrievingGroupPermissions(1002),
    /**
     * <p>The acting user does not have sufficient permissions to apply a group-global ignore.</p>
     */
    IgnoreErrorInsufficientPermission(1003),
    /**
     * <p>An unknown exception occurred while retrieving an item to determine if it can be ignored.</p>
     */
    IgnoreErrorRetrievingItem(1004),
    /**
     * <p>A user cannot ignore self.</p>
     */
    IgnoreCannotIgnoreSelf(1005),
    /**
     * <p>An illegal type was provided on an ignore or unignore request.</p>
     */
    IgnoreIllegalType(1006),
    /**
     * <p>The target of an ignore request was not found and therefore cannot be ignored.</p>
     */
    IgnoreNotFound(1007),
    /**
     * <p>The acting user is globally ignored by the user to whom the request is addressed.</p>
     */
    IgnoreUserGloballyIgnored(1008),
    /**
     * <p>The acting user has personally or globally ignored the target user.</p>
     */
    IgnoreUserIgnored(1009),
    /**
     * <p>The target user is ignored.</p>
     */
    TargetUserIgnored(1010),
    /**
     * <p>An invalid DataContract was provided to the NotificationSettings_Set endpoint.</p>
     */
    NotificationSettingInvalid(1100),
    /**
     * <p>The access token you provide is expired. You will have to re-issue authentication   to the Basic Authorization endpoint as the user to get a new token. Note that this should be evident if you are  storing tokens on your server.</p>
     * Codes in this block start at 1204. Many numbers in the 1200s have no constant, such as 1200
     * to 1203 and 1206 to 1217.
     */
    PsnApiExpiredAccessToken(1204),
    /**
     * <p>A call to the **PSN** API failed with a status code indicating forbidden.</p>
     */
    PSNExForbidden(1205),
    /**
     * <p>The thing you're trying to use is disabled.</p>
     */
    PSNExSystemDisabled(1218),
    /**
     * <p>Psn Api Error Code Unknown</p>
     */
    PsnApiErrorCodeUnknown(1223),
    /**
     * <p>Psn Api Error Web Exception</p>
     */
    PsnApiErrorWebException(1224),
    /**
     * <p>Bad Request</p>
     */
    PsnApiBadRequest(1225),
    /**
     * <p>Access Token Required</p>
     */
    PsnApiAccessTokenRequired(1226),
    /**
     * <p>Invalid Access Token</p>
     */
    PsnApiInvalidAccessToken(1227),
    /**
     * <p>Contact suspended or banned.</p>
     */
    PsnApiBannedUser(1229),
    /**
     * <p>Account Upgrade Required</p>
     */
    PsnApiAccountUpgradeRequired(1230),
    /**
     * <p>Service temporarily unavailable.</p>
     */
    PsnApiServiceTemporarilyUnavailable(1231),
    /**
     * <p>Server too busy.</p>
     */
    PsnApiServerBusy(1232),
    /**
     * <p>Under maintenance.</p>
     */
    PsnApiUnderMaintenance(1233),
    /**
     * <p>The specified user has not been found.</p>
     */
    PsnApiProfileUserNotFound(1234),
    /**
     * <p>The profile is under the category available to specific people or private category.</p>
     */
    PsnApiProfilePrivacyRestriction(1235),
    /**
     * <p>The profile is under maintenance.</p>
     */
    PsnApiProfileUnderMaintenance(1236),
    /**
     * <p>Account attribute missing.</p>
     */
    PsnApiAccountAttributeMissing(1237),
    /**
     * <p>No permission.</p>
     */
    PsnApiNoPermission(1238),
    /**
     * <p>Target User Blocked</p>
     */
    PsnApiTargetUserBlocked(1239),
    /**
     * <p>Unable to obtain JWKS from remote host</p>
     */
    PsnApiJwksMissing(1240),
    /**
     * <p>JWT header could not be parsed</p>
     */
    PsnApiJwtMalformedHeader(1241),
    /**
     * <p>JWT payload could not be parsed</p>
     */
    PsnApiJwtMalformedPayload(1242),
    /**
     * <p>An XBL endpoint has been called but the service is disabled.</p>
     */
    XblExSystemDisabled(1300),
    /**
     * <p>Xbl Exception -- Unknown Error of some sort.</p>
     */
    XblExUnknownError(1301),
    /**
     * <p>An XBox response came back as invalid or unparsable.</p>
     */
    XblApiErrorWebException(1302),
    /**
     * <p>An invalid STS token was provided.</p>
     */
    XblStsTokenInvalid(1303),
    /**
     * <p>The returned STS token was empty.</p>
     */
    XblStsMissingToken(1304),
    /**
     * <p>The STS token is expired.</p>
     */
    XblStsExpiredToken(1305),
    /**
     * <p>Access to the sandbox has been denied. You will get this error if you try to use a production STS Site ID.</p>
     */
    XblAccessToTheSandboxDenied(1306),
    /**
     * <p>The response from TorrinoNetNext was missing.</p>
     */
    XblMsaResponseMissing(1307),
    /**
     * <p>The access token you provide is expired. You will have to re-issue authentication   to the Basic Authorization endpoint as the user to get a new token. Note that this should be evident if you are  storing tokens on your server.</p>
     */
    XblMsaAccessTokenExpired(1308),
    /**
     * <p>The Live Identity request you submitted was invalid.</p>
     */
    XblMsaInvalidRequest(1309),
    /**
     * <p>You must be signed in to get your friends list.</p>
     */
    XblMsaFriendsRequireSignIn(1310),
    /**
     * <p>User action is required.</p>
     */
    XblUserActionRequired(1311),
    /**
     * <p>Parental controls.</p>
     */
    XblParentalControls(1312),
    /**
     * <p>This is a developer account.</p>
     */
    XblDeveloperAccount(1313),
    /**
     * <p>User token is expired.</p>
     */
    XblUserTokenExpired(1314),
    /**
     * <p>User token is invalid.</p>
     */
    XblUserTokenInvalid(1315),
    /**
     * <p>Xbl unavailable.</p>
     */
    XblOffline(1316),
    /**
     * <p>Xbl error code is unknown.</p>
     */
    XblUnknownErrorCode(1317),
    /**
     * <p>The MSA token is invalid due to a change in password or it has been banned. In both cases the user should get a new token, or for the latter case will not be able to get one.</p>
     */
    XblMsaInvalidGrant(1318),
    /**
     * <p>You cannot overturn a decision that has not yet been resolved.</p>
     */
    ReportNotYetResolved(1400),
    /**
     * <p>You cannot overturn a decision by agreeing with it. You must disagree.</p>
     */
    ReportOverturnDoesNotChangeDecision(1401),
    /**
     * <p>The requested report was not found.</p>
     */
    ReportNotFound(1402),
    /**
     * <p>If you have already reported an item, you cannot report it again. In this case, you should be overturning the report.</p>
     */
    ReportAlreadyReported(1403),
    /**
     * <p>Invalid Resolution Id.</p>
     */
    ReportInvalidResolution(1404),
    /**
     * <p>Report is not assigned to you.</p>
     */
    ReportNotAssignedToYou(1405),
    /**
     * <p>The Legacy Game Stats System is currently unavailable.</p>
     */
    LegacyGameStatsSystemDisabled(1500),
    /**
     * <p>The Legacy Game Stats System was provided with an unknown error result.</p>
     */
    LegacyGameStatsUnknownError(1501),
    /**
     * <p>The Sneaker Net Code has been provided in an invalid form and is malformed.</p>
     */
    LegacyGameStatsMalformedSneakerNetCode(1502),
    /**
     * <p>Destiny Account acquisition failure.</p>
     */
    DestinyAccountAcquisitionFailure(1600),
    /**
     * <p>Destiny Account cannot be located.</p>
     */
    DestinyAccountNotFound(1601),
    /**
     * <p>Destiny Build Stats database error.</p>
     */
    DestinyBuildStatsDatabaseError(1602),
    /**
     * <p>Destiny Character Stats database error.</p>
     */
    DestinyCharacterStatsDatabaseError(1603),
    /**
     * <p>Destiny PvP Stats database error.</p>
     */
    DestinyPvPStatsDatabaseError(1604),
    /**
     * <p>Destiny PvE Stats database error.</p>
     */
    DestinyPvEStatsDatabaseError(1605),
    /**
     * <p>Destiny Grimoire Stats database error.</p>
     */
    DestinyGrimoireStatsDatabaseError(1606),
    /**
     * <p>Destiny Stats parameter membership type parse error.</p>
     */
    DestinyStatsParameterMembershipTypeParseError(1607),
    /**
     * <p>Destiny Stats parameter membership id parse error.</p>
     */
    DestinyStatsParameterMembershipIdParseError(1608),
    /**
     * <p>Destiny Stats parameter range parse error.</p>
     */
    DestinyStatsParameterRangeParseError(1609),
    /**
     * <p>Requested Item hash Not Found.</p>
     */
    DestinyStringItemHashNotFound(1610),
    /**
     * <p>Requested string set Not Found.</p>
     */
    DestinyStringSetNotFound(1611),
    /**
     * <p>Content lookup not found for key.</p>
     */
    DestinyContentLookupNotFoundForKey(1612),
    /**
     * <p>Destiny Content Item not found.</p>
     */
    DestinyContentItemNotFound(1613),
    /**
     * <p>Destiny Content Section not found</p>
     */
    DestinyContentSectionNotFound(1614),
    /**
     * <p>Destiny Content Property not found</p>
     */
    DestinyContentPropertyNotFound(1615),
    /**
     * <p>Required Configuration object not found</p>
     */
    DestinyContentConfigNotFound(1616),
    /**
     * <p>Destiny content property bucket value not found</p>
     */
    DestinyContentPropertyBucketValueNotFound(1617),
    /**
     * <p>Action executed on Torrino.net, but resulted in a Destiny Host Error.</p>
     */
    DestinyUnexpectedError(1618),
    /**
     * <p>An invalid action to perform on Destiny items.</p>
     */
    DestinyInvalidAction(1619),
    /**
     * <p>The character doesn't exist on the account specified.</p>
     */
    DestinyCharacterNotFound(1620),
    /**
     * <p>An invalid Flag value. Check the documentation of the service for valid values.</p>
     */
    DestinyInvalidFlag(1621),
    /**
     * <p>The Host was expecting a different request structure. Check documentation for the endpoint/operation for details.</p>
     */
    DestinyInvalidRequest(1622),
    /**
     * <p>The specified item could not be found.</p>
     */
    DestinyItemNotFound(1623),
    /**
     * <p>You have provided invalid customization choices to this item.</p>
     */
    DestinyInvalidCustomizationChoices(1624),
    /**
     * <p>A vendor associated with the request was not found.</p>
     */
    DestinyVendorItemNotFound(1625),
    /**
     * <p>Internal error -- you supplied Relations data in an invalid format.</p>
     */
    DestinyInternalError(1626),
    /**
     * <p>The specified vendor could not be found.</p>
     */
    DestinyVendorNotFound(1627),
    /**
     * <p>Internal error -- a represented record activity was not found in permanent storage.</p>
     */
    DestinyRecentActivitiesDatabaseError(1628),
    /**
     * <p>The item bucket specified could not be found.</p>
     */
    DestinyItemBucketNotFound(1629),
    /**
     * <p>An invalid membership type was provided.</p>
     */
    DestinyInvalidMembershipType(1630),
    /**
     * <p>The Host was expecting a different definition version. Check definitions under /Platform/Destiny/Manifest/ to resolve this issue.</p>
     */
    DestinyVersionIncompatibility(1631),
    /**
     * <p>The item is already in the inventory.</p>
     */
    DestinyItemAlreadyInInventory(1632),
    /**
     * <p>The bucket to perform the action on could not be found.</p>
     */
    DestinyBucketNotFound(1633),
    /**
     * <p>Returned when requesting a perk or character stat when the character is not in the tower.</p>
     */
    DestinyCharacterNotInTower(1634),
    /**
     * <p>Returned when requesting a perk or character stat when the character is not logged in.</p>
     */
    DestinyCharacterNotLoggedIn(1635),
    /**
     * <p>Definitions were not loaded, perhaps service is initializing.</p>
     */
    DestinyDefinitionsNotLoaded(1636),
    /**
     * <p>The character/account has no space to insert items.</p>
     */
    DestinyInventoryFull(1637),
    /**
     * <p>The character does not meet the level requirements to equip this item.</p>
     */
    DestinyItemFailedLevelCheck(1638),
    /**
     * <p>The character does not meet the unlocked requirements to equip this item.  These can be locations, quest lines, bounties, reputation, etc...</p>
     */
    DestinyItemFailedUnlockCheck(1639),
    /**
     * <p>The item is unequippable.  The item may be implicitly unquippable or you are in a zone or activity where it can be equipped.</p>
     */
    DestinyItemUnequippable(1640),
    /**
     * <p>This item cannot be equipped because another item which is unique-equip prevents coexistence.</p>
     */
    DestinyItemUniqueEquipRestricted(1641),
    /**
     * <p>The destination has no space for this item.</p>
     */
    DestinyNoRoomInDestination(1642),
    /**
     * <p>A promise to the authentication service failed to return a valid token.</p>
     */
    DestinyServiceFailure(1643),
    /**
     * <p>The Platform endpoint was invoked but is no longer supported.</p>
     */
    DestinyServiceRetired(1644),
    /**
     * <p>The character failed to perform a transfer to or from the vault due to restrictions or an invalid request.</p>
     */
    DestinyTransferFailed(1645),
    /**
     * <p>The items requested to be picked up were not found at the source location.</p>
     */
    DestinyTransferNotFoundForSourceBucket(1646),
    /**
     * <p>For Vendor Item Transfer we expect and validate the response from a game server. If  that behavior is somehow broken, we return this.</p>
     */
    DestinyUnexpectedResultInVendorTransferCheck(1647),
    /**
     * <p>During transfer of an item, an instanced ID was specified and the count was specified.</p>
     */
    DestinyUniquenessViolation(1648),
    /**
     * <p>We were unable to deserialize errors from the incoming response. Something is clearly  wrong and/or broken! This error code should never see the light of day - we should  never not know what the fault is.</p>
     */
    DestinyErrorDeserializationFailure(1649),
    /**
     * <p>An account ticket is required.</p>
     */
    DestinyValidAccountTicketRequired(1650),
    /**
     * <p>The client timed out trying to connect to the service.</p>
     */
    DestinyShardRelayClientTimeout(1651),
    /**
     * <p>The proxy timed out on his upstream call.</p>
     */
    DestinyShardRelayProxyTimeout(1652),
    /**
     * <p>PGCR could not be retrieved.</p>
     */
    DestinyPGCRNotFound(1653),
    /**
     * <p>Action could not be completed for user due to account being in a non-offline state.</p>
     */
    DestinyAccountMustBeOffline(1654),
    /**
     * <p>Items can only be actively equipped from in-game.</p>
     */
    DestinyCanOnlyEquipInGame(1655),
    /**
     * <p>The item cannot be transferred because it has been equipped.</p>
     */
    DestinyCannotPerformActionOnEquippedItem(1656),
    /**
     * <p>Returned when trying to track a completed quest.</p>
     */
    DestinyQuestAlreadyCompleted(1657),
    /**
     * <p>Returned when trying to track a quest already tracked.</p>
     */
    DestinyQuestAlreadyTracked(1658),
    /**
     * <p>Returned when trying to track a quest when there's no space in the tracking list.</p>
     */
    DestinyTrackableQuestsFull(1659),
    /**
     * <p>Returned when trying to transfer an item that is not transferrable.</p>
     */
    DestinyItemNotTransferrable(1660),
    /**
     * <p>Returned when trying to purchase items through the vendor API that the vendor does not have for sale.</p>
     */
    DestinyVendorPurchaseNotAllowed(1661),
    /**
     * <p>The content version does not match.</p>
     */
    DestinyContentVersionMismatch(1662),
    /**
     * <p>Returned if you try to perform an item action that is forbidden on this specific item.</p>
     */
    DestinyItemActionForbidden(1663),
    /**
     * <p>Retured if you try to use an item refund ID that doesn't match the account, item, or is no longer valid.</p>
     */
    DestinyRefundInvalid(1664),
    /**
     * <p>A privacy restriction prevented this action from occurring.</p>
     */
    DestinyPrivacyRestriction(1665),
    /**
     * <p>Returned when the uniqueness state of the item indicates that this action is specifically disallowed.</p>
     */
    DestinyActionInsufficientPrivileges(1666),
    /**
     * <p>Returned when the live game throws an exception in the RpcClaimsItems call.</p>
     */
    DestinyInvalidClaimException(1667),
    /**
     * <p>Returned when a user is trying to perform an error that is unavailable on this platform.</p>
     */
    DestinyLegacyPlatformRestricted(1668),
    /**
     * <p>Returned when a user is currently using the platform that they are attempting to migrate.</p>
     */
    DestinyLegacyPlatformInUse(1669),
    /**
     * <p>Returned when a user is attempting to migrate from a Platform that is not currently accessible.</p>
     */
    DestinyLegacyPlatformInaccessible(1670),
    /**
     * <p>Returned when a user is attempting to perform an action that is only allowed if they are at the tower, in orbit, at the moon, etc. See PlayerTransferRestrictions for detailed information.</p>
     */
    DestinyCannotPerformActionAtThisLocation(1671),
    /**
     * <p>Returned when the gameserver reports that the user is making the same requests too quickly and is forcibly throttled.</p>
     */
    DestinyThrottledByGameServer(1672),
    /**
     * <p>Returned when the user attempts to take an action involving an item that is marked as non-transferrable, and which has side effects that prevent it to be unequipped off of the currently-equipped character. For example: emblems, which can only transfer armor/weapons.</p>
     */
    DestinyItemNotTransferrableHasSideEffects(1673),
    /**
     * <p>Returned when the user attempts to perform an action which would cause the state of their inventory, equipment, or ettings to change and that these inventory.</p>
     */
    DestinyItemLocked(1674),
    /**
     * <p>Material requirements not met. Unable to insert plug.</p>
     */
    DestinyCannotAffordMaterialRequirements(1675),
    /**
     * <p>You do not have permission to insert the plug into the socket.</p>
     */
    DestinyFailedPlugInsertionRules(1676),
    /**
     * <p>No socket could be found at the given index.</p>
     */
    DestinySocketNotFound(1677),
    /**
     * <p>Tried to insert or remove a plug without authorization.</p>
     */
    DestinySocketActionNotAllowed(1678),
    /**
     * <p>Target socket is occupied.</p>
     */
    DestinySocketAlreadyHasPlug(1679),
    /**
     * <p>You do not meet the requirements to insert the plug.</p>
     */
    DestinyPlugItemNotAvailable(1680),
    /**
     * <p>Cannot perform action on this character while logged in.</p>
     */
    DestinyCharacterLoggedInNotAllowed(1681),
    /**
     * <p>Cannot subscribe to a private account as public.</p>
     */
    DestinyPublicAccountNotAccessible(1682),
    /**
     * <p>The requested item has already been claimed.</p>
     */
    DestinyClaimsItemAlreadyClaimed(1683),
    /**
     * <p>No space in inventory for the requested item.</p>
     */
    DestinyClaimsNoInventorySpace(1684),
    /**
     * <p>The character level does not meet the minimum requirement to claim the item.</p>
     */
    DestinyClaimsRequiredLevelNotMet(1685),
    /**
     * <p>The item does not exist in the vendor's inventory or the state is invalid.</p>
     */
    DestinyClaimsInvalidState(1686),
    /**
     * Decoded from 1687 by fromInt, between DestinyClaimsInvalidState at 1686 and
     * DestinyDirectBabelClientTimeout at 1688. Its place here keeps the declaration order in step
     * with the branch order.
     */
    DestinyNotEnoughRoomForMultipleRewards(1687),
    /**
     * <p>The client timed out trying to communicate with Babel directly.</p>
     */
    DestinyDirectBabelClientTimeout(1688),
    /**
     * <p>The state or scope provided was invalid or absent.</p>
     */
    FbInvalidRequest(1800),
    /**
     * <p>The redirect_uri used in the original request did not match the redirect_uri used in this request.</p>
     */
    FbRedirectMismatch(1801),
    /**
     * <p>The user denied the request for grants.</p>
     */
    FbAccessDenied(1802),
    /**
     * <p>The response_type was invalid.</p>
     */
    FbUnsupportedResponseType(1803),
    /**
     * <p>The Facebook provided scope/permission is invalid.</p>
     */
    FbInvalidScope(1804),
    /**
     * <p>The grant type is invalid. This could be caused by the token we provided having been used already.</p>
     */
    FbUnsupportedGrantType(1805),
    /**
     * <p>The provided authorization grant is invalid, expired, revoked.</p>
     */
    FbInvalidGrant(1806),
    /**
     * <p>The invitation you are trying to reactivate has expired. You will need to re-issue a new invitation.</p>
     */
    InvitationExpired(1900),
    /**
     * <p>Unknown invitation types passed into the service.</p>
     */
    InvitationUnknownType(1901),
    /**
     * <p>Unknown/invalid response status when responding to an invitation.</p>
     */
    InvitationInvalidResponseStatus(1902),
    /**
     * <p>You cannot create an invitation with an invalid invitation type.</p>
     */
    InvitationInvalidType(1903),
    /**
     * <p>There's already an invitation pending to your description and/or state.</p>
     */
    InvitationAlreadyPending(1904),
    /**
     * <p>You may not perform this action on or across the target object and/or type. E.g. You cannot invite to a group or a type (mismatch) -- especially when you're not in that group.</p>
     */
    InvitationInsufficientPermission(1905),
    /**
     * <p>The invitation code specified did not match any known invitation.</p>
     */
    InvitationInvalidCode(1906),
    /**
     * <p>You must be in a valid state to update in order to perform this action.</p>
     */
    InvitationInvalidTargetState(1907),
    /**
     * <p>The invitation state you were trying to reactivate is not a valid candidate for reactivation.</p>
     */
    InvitationCannotBeReactivated(1908),
    /**
     * <p>You must provide at least one recipient to these service methods.</p>
     * 1909 is unassigned.
     */
    InvitationNoRecipients(1910),
    /**
     * <p>A group may not send an invitation to itself.</p>
     */
    InvitationGroupCannotSendToSelf(1911),
    /**
     * <p>You have provided too many recipients on this invitation. See maximum recipients count for limits.</p>
     */
    InvitationTooManyRecipients(1912),
    /**
     * <p>The invitation you attempted failed validation.</p>
     */
    InvitationInvalid(1913),
    /**
     * <p>The invitation you are looking for could not be found.</p>
     */
    InvitationNotFound(1914),
    /**
     * <p>The token you have provided is invalid for the specified service.</p>
     */
    TokenInvalid(2000),
    /**
     * <p>The token you have provided has an unexpected format.</p>
     */
    TokenBadFormat(2001),
    /**
     * <p>The token you have provided has already been claimed by another user.</p>
     */
    TokenAlreadyClaimed(2002),
    /**
     * <p>The token you have provided has already been claimed by the current user.</p>
     */
    TokenAlreadyClaimedSelf(2003),
    /**
     * <p>You are getting throttled as the service is getting hammered by your redemption attempts.  Note that retrying with the same token will do you no good, though: you'll just get this again.</p>
     */
    TokenThrottling(2004),
    /**
     * <p>You only get this if the "Torrino Rewards" can communicate with the marketplace apis and it returned invalid audit data.  This is unlikely, but this code is here for when it happens.  If it happens a lot, contact devrel.</p>
     */
    TokenUnknownRedemptionFailure(2005),
    /**
     * <p>After validating that the token is valid and not redeemed, the claim Xbox Live marketplace purchase for code API returned an error code, and that wasn't 2148002207 which means it passed anyway.</p>
     */
    TokenPurchaseClaimFailedAfterTokenClaimed(2006),
    /**
     * <p>If the MarketPlace says "user already owns the offer", then we're just gonna say  this is "already claimed" with an error code.</p>
     */
    TokenUserAlreadyOwnsOffer(2007),
    /**
     * <p>You get this if the offer key provided on input is invalid according to the DB.</p>
     */
    TokenInvalidOfferKey(2008),
    /**
     * <p>Before being allowed to use Tokens, you must validate your email.</p>
     */
    TokenEmailNotValidated(2009),
    /**
     * <p>An incoming vendor ID/offer pairing did not provide an existing offer or vendor.</p>
     */
    TokenProvisioningBadVendorOrOffer(2010),
    /**
     * <p>When looking up the token unlock history, an unknown database error occurred.</p>
     */
    TokenPurchaseHistoryUnknownError(2011),
    /**
     * <p>When checking the throttle state, an unknown exception occurred.</p>
     */
    TokenThrottleStateUnknownError(2012),
    /**
     * <p>Must be age verified to user tokens for age-safe content.</p>
     */
    TokenUserAgeNotVerified(2013),
    /**
     * <p>User has exceeded the number of times they can redeem this offer.</p>
     */
    TokenExceededOfferMaximum(2014),
    /**
     * <p>The token configuration for this offer provided no valid unlocks.</p>
     */
    TokenNoAvailableUnlocks(2015),
    /**
     * <p>At this time, Marketplace redemption codes can only be redeemed on the Xbox and PlayStation   platforms.</p>
     */
    TokenMarketplaceInvalidPlatform(2016),
    /**
     * <p>There's no Marketplace code available for the selected platform (Xbox/PlayStation). No offer redemption will be attempted.</p>
     */
    TokenNoMarketplaceCodesFound(2017),
    /**
     * <p>The offer you are attempting to redeem is not currently available for redemption based on its multi-date parameters.</p>
     */
    TokenOfferNotAvailableForRedemption(2018),
    /**
     * <p>The offer provisioning into profiles partially failed - you received some items but not others.</p>
     */
    TokenUnlockPartialFailure(2019),
    /**
     * <p>In order to redeem Marketplace codes, you must be recognized as a user with your region's marketplace (either Xbox Live or PSN).</p>
     */
    TokenMarketplaceInvalidRegion(2020),
    /**
     * <p>The offer you are attempting to redeem revealed itself to be expired, even though it was previously available on query.</p>
     */
    TokenOfferExpired(2021),
    /**
     * <p>You’ve exceeded the maximum number of Invites for this Torrino account, and cannot create   any additional invites. </p>
     */
    RAFExceededMaximumReferrals(2022),
    /**
     * <p>The Invite (Referrer/Friend pair) entity already exists.</p>
     */
    RAFDuplicateBond(2023),
    /**
     * <p>The profile retrieve using the passed in secrets did not contain any valid veteran profiles.</p>
     */
    RAFNoValidVeteranDestinyMembershipsFound(2024),
    /**
     * <p>You must provide a valid veteran user.</p>
     */
    RAFNotAValidVeteranUser(2025),
    /**
     * <p>The Activation code requested for reward could not be found.</p>
     */
    RAFCodeAlreadyClaimedOrNotFound(2026),
    /**
     * <p>The supplied veteran Destiny Membership was found, but it did not match the type for the supplied veteran.</p>
     */
    RAFMismatchedDestinyMembershipType(2027),
    /**
     * <p>Could not access the veteran's personal purchase history.</p>
     */
    RAFUnableToAccessPurchaseHistory(2028),
    /**
     * <p>An error occurred while attempting to create a new referral bond.</p>
     */
    RAFUnableToCreateBond(2029),
    /**
     * <p>Could not find the referral bond in the database.</p>
     */
    RAFUnableToFindBond(2030),
    /**
     * <p>An error occurred while attempting to render an existing referral bond inactive.</p>
     */
    RAFUnableToRemoveBond(2031),
    /**
     * <p>You cannot make yourself your own referrer.</p>
     */
    RAFCannotBondToSelf(2032),
    /**
     * <p>You cannot enter a referral bond until you have used Torrino.net on another platform.</p>
     */
    RAFInvalidPlatform(2033),
    /**
     * <p>Referral code generation is throttled. Try again later.</p>
     */
    RAFGenerateThrottled(2034),
    /**
     * <p>The proposed bond is invalid because of a version mismatch with your veteran friend.</p>
     */
    RAFUnableToCreateBondVersionMismatch(2035),
    /**
     * <p>This invitation is Invalid either because it already exists or your veteran friend has a version mismatch.</p>
     */
    RAFUnableToRemoveBondVersionMismatch(2036),
    /**
     * <p>Invite redemption is throttled. Try again later.</p>
     */
    RAFRedeemThrottled(2037),
    /**
     * <p>At this time, it appears that no discount codes were available for you on the selected platform.  No further action can be taken at this time.</p>
     */
    NoAvailableDiscountCode(2038),
    /**
     * <p>It appears you've already claimed the available discount code for this offer on this platform.  Use your code quickly: there's a short time window to claim this and redeem it, but then we'll formally expire it.</p>
     */
    DiscountAlreadyClaimed(2039),
    /**
     * <p>An internal service error has occurred while attempting to claim a code.</p>
     */
    DiscountClaimFailure(2040),
    /**
     * <p>Either the discount offer configuration was missing or invalid. Contact support for details.</p>
     */
    DiscountConfigurationFailure(2041),
    /**
     * <p>An internal service error has occurred while attempting to claim a code.</p>
     */
    DiscountGenerationFailure(2042),
    /**
     * <p>The user already has a discount, claimed or unclaimed.</p>
     */
    DiscountAlreadyExists(2043),
    /**
     * <p>The token endpoint for Xbox is expecting an Xbox account credential linked via OAuth.</p>
     */
    TokenRequiresCredentialXuid(2044),
    /**
     * <p>The token endpoint for PSN is expecting a Psn/PSNID account credential linked via OAuth.</p>
     */
    TokenRequiresCredentialPsnid(2045),
    /**
     * <p>You must provide an offer ID or offer key to redeem this code.</p>
     */
    OfferRequired(2046),
    /**
     * <p>Since we couldn't find the specific reason why we couldn't serve  history data, this error will be given so that the user can try again later.</p>
     */
    UnknownEververseHistoryError(2047),
    /**
     * <p>Babel has no history data (probably a mock) for the user on this offer.</p>
     */
    MissingEververseHistoryError(2048),
    /**
     * <p>This satchel email was only sent if it still possessed the specific state indicating it was ready to be redeemed.  When redeem was called, its state was not ready for redemption.</p>
     */
    TorrinoRewardEmailStateInvalid(2049),
    /**
     * <p>The Satchel email, while real, is not yet available to be redeemed by players.</p>
     */
    TorrinoRewardNotYetClaimable(2050),
    /**
     * <p>RPP needs to have an offer mapped for a given fail reason, but didn't.</p>
     */
    MissingOfferConfig(2051),
    /**
     * <p>You must register via TorrinoNet to link to the RAFQuest.</p>
     */
    RAFQuestEntitlementRequiresBnet(2052),
    /**
     * <p>One or more services failed to complete.  The response object includes detailed success/fail status for each action that occurred.</p>
     */
    RAFQuestEntitlementTransportFailure(2053),
    /**
     * <p>An exception occurred while processing one or more actions.</p>
     */
    RAFQuestEntitlementUnknownFailure(2054),
    /**
     * <p>An exception occurred while attempting to claim your reward.</p>
     */
    RAFVeteranRewardUnknownFailure(2055),
    /**
     * <p>You are still within your grace period for bonds, and must generate a new invitation code from the app.  You can ask your Friend to cancel with their version later if you do not wish to keep the bond active.</p>
     */
    RAFTooEarlyToCancelBond(2056),
    /**
     * <p>You have already redeemed this loyalty reward.</p>
     */
    LoyaltyRewardAlreadyRedeemed(2057),
    /**
     * <p>The entry for this loyalty reward is missing.</p>
     */
    UnclaimedLoyaltyRewardEntryNotFound(2058),
    /**
     * <p>Something failed, but we were able to partially process some of the transaction.  We would expect item loss in this situation</p>
     */
    PartnerOfferPartialFailure(2059),
    /**
     * <p>This Partner Offer/SKU have already been claimed.</p>
     */
    PartnerOfferAlreadyClaimed(2060),
    /**
     * <p>The SKU you attempted to redeem does not exist.</p>
     */
    PartnerOfferSkuNotFound(2061),
    /**
     * <p>The SKU you attempted to redeem has expired and is no longer available.</p>
     */
    PartnerOfferSkuExpired(2062),
    /**
     * <p>You do not have permission to redeem the item, or the item does not exist to redeem.</p>
     */
    PartnerOfferPermissionFailure(2063),
    /**
     * <p>You do not have a Destiny 2 profile to apply redemption to.</p>
     */
    PartnerOfferNoDestinyAccount(2064),
    /**
     * <p>In order to redeem your offer we must gather additional details from your profile, but were unable to.  Your state and offers have been unaffected as a result.</p>
     */
    PartnerOfferApplyDataNotFound(2065),
    /**
     * <p>All the available keys for the developer are used up.  More of these can be requested for the developer.</p>
     */
    ApiExceededMaxKeys(2100),
    /**
     * <p>Key does not exist or has expired.</p>
     */
    ApiInvalidOrExpiredKey(2101),
    /**
     * <p>No key was supplied in the headers.</p>
     */
    ApiKeyMissingFromRequest(2102),
    /**
     * <p>The application is marked as disabled.</p>
     */
    ApplicationDisabled(2103),
    /**
     * <p>Platform users can only support a fixed number of applications.  You've reached that limit.</p>
     */
    ApplicationExceededMax(2104),
    /**
     * <p>The scope you have requested is not supported by this application.  Check the app configuration.</p>
     */
    ApplicationDisallowedByScope(2105),
    /**
     * <p>The authorization code grant is invalid. It may have been used, or malformed.</p>
     */
    AuthorizationCodeInvalid(2106),
    /**
     * <p>The origin header does not match the API Key supplied.</p>
     */
    OriginHeaderDoesNotMatchKey(2107),
    /**
     * <p>Your access token did not have the scope required to perform that action</p>
     */
    AccessNotPermittedByApplicationScope(2108),
    /**
     * <p>The application name must be unique</p>
     */
    ApplicationNameIsTaken(2109),
    /**
     * <p>The refresh token provided has not yet become valid. Access tokens expire, but not before   the given number of seconds anr refresh tokens expire. If your timing is correct, please try again,  as the refresh token will become valid on the server shortly.</p>
     */
    RefreshTokenNotYetValid(2110),
    /**
     * <p>The access token you provide is expired.  You will have to re-issue authentication to the Basic  Authorization endpoint as the user to get a new token.  Note that this should be evident if you are  storing tokens on your server.</p>
     */
    AccessTokenHasExpired(2111),
    /**
     * <p>The authorization header provided does not have the proper format.</p>
     */
    ApplicationTokenFormatNotValid(2112),
    /**
     * <p>You have successfully authenticated, but you have not registered at TorrinoNet, and therefore  have no valid Torrino Membership ID.  You will need to register on TorrinoNet to authenticate successfully; linking a Live account will not work as a proxy for this until you actually go register on TorrinoNet.</p>
     */
    ApplicationNotConfiguredForTorrinoAuth(2113),
    /**
     * <p>OAuth2 is disabled on Torrino.NET!</p>
     */
    ApplicationNotConfiguredForOAuth(2114),
    /**
     * <p>An expired Access Token was provided.</p>
     */
    OAuthAccessTokenExpired(2115),
    /**
     * <p>The id supplied in the headers does not map to a whitelisted key.</p>
     */
    ApplicationTokenKeyIdDoesNotExist(2116),
    /**
     * <p>The token you provided should be a refresh token and it is not.</p>
     */
    ProvidedTokenNotValidRefreshToken(2117),
    /**
     * <p>Your refresh token is no longer valid.  You'll need to go through the OAuth2 handshake again to establish the relationship.</p>
     */
    RefreshTokenExpired(2118),
    /**
     * <p>Based on the provided token, a valid OAuth authorization record was not found.</p>
     */
    AuthorizationRecordInvalid(2119),
    /**
     * <p>You have tried to use an API key to activate a token that had already been used or revoked previously. This is not permitted as every attempt to use our oauth relationships must get an entirely new oauth authorization. If you encounter this, you will need to start the OAuth2 process again with the user to get a new Authorization Code, then exchange that for a token.</p>
     */
    TokenPreviouslyRevoked(2120),
    /**
     * <p>The token being refreshed is for a Torrino Membership ID that does not match the current authenticated user.</p>
     */
    TokenInvalidMembership(2121),
    /**
     * <p>The passed OAuth authorization code is more than 5 minutes old, and will not be accepted.</p>
     */
    AuthorizationCodeStale(2122),
    /**
     * <p>Based on the provided token, you have not authorized this application and to use it. You will need to go through the OAuth2 flow.</p>
     */
    AuthorizationRecordExpired(2123),
    /**
     * <p>The authorization record has been revoked.</p>
     */
    AuthorizationRecordRevoked(2124),
    /**
     * <p>The authorization record belongs to an inactive API key.</p>
     */
    AuthorizationRecordInactiveApiKey(2125),
    /**
     * <p>The authorization record does not match the API key.</p>
     */
    AuthorizationRecordApiKeyMatching(2126),
    /**
     * <p>An unknown partnership type was passed in.</p>
     */
    PartnershipInvalidType(2200),
    /**
     * <p>A service failure occurred during validation.</p>
     */
    PartnershipValidationError(2201),
    /**
     * <p>The request to validate the partnership timed out.</p>
     */
    PartnershipValidationTimeout(2202),
    /**
     * <p>A service failure occurred trying to access the partnership.</p>
     */
    PartnershipAccessFailure(2203),
    /**
     * <p>The requested account info could not be found for this partnership type.</p>
     */
    PartnershipAccountInvalid(2204),
    /**
     * <p>A service failure occurred trying to retrieve the partnership account info.</p>
     */
    PartnershipGetAccountInfoFailure(2205),
    /**
     * <p>The given partnership type is disabled.</p>
     */
    PartnershipDisabled(2206),
    /**
     * <p>A conflicting partnership already exists.</p>
     */
    PartnershipAlreadyExists(2207),
    /**
     * <p>We couldn't load Community Stream data for whatever reason.</p>
     */
    CommunityStreamingUnavailable(2300),
    /**
     * <p>Twitch could not link to your Torrino membership. Try logging out of Torrino but do not revoke consent for Twitch, then try linking again.</p>
     */
    TwitchNotLinked(2500),
    /**
     * <p>Could not link to Twitch. Please try again later.</p>
     */
    TwitchAccountNotFound(2501),
    /**
     * <p>Could not load Destiny player info. Please try again later.</p>
     */
    TwitchCouldNotLoadDestinyInfo(2502),
    /**
     * <p>Could not register user onto drop server. Please try again later.</p>
     */
    TwitchCouldNotRegisterUser(2503),
    /**
     * <p>Could not unregister user from drop server.</p>
     */
    TwitchCouldNotUnregisterUser(2504),
    /**
     * <p>A crucial Torrino or Twitch service is experiencing issues. Try unlinking Torrino and Twitch again later.</p>
     */
    TwitchRequiresRelinking(2505),
    /**
     * <p>Too many platforms have an overridden Destiny account. Please use a single platform to unlink.</p>
     */
    TwitchNoPlatformChosen(2506),
    /**
     * <p>Twitch account link permissions have changed. Please unlink and relink using the Torrino.net website.</p>
     */
    TwitchDropHistoryPermissionFailure(2507),
    /**
     * <p>Twitch could not detect any drops for your Destiny account. Please try again later.</p>
     */
    TwitchDropsRepairPartialFailure(2508),
    /**
     * <p>Torrino and Twitch are not authorized to interact. Try unlinking Torrino and Twitch, then relinking using the Torrino.net website.</p>
     */
    TwitchNotAuthorized(2509),
    /**
     * <p>Something went wrong. Try unlinking Torrino and Twitch again. If the problem persists, try again later as there may be service outages.</p>
     */
    TwitchUnknownAuthorizationFailure(2510),
    /**
     * <p>The Category is not valid for this Trending feature.</p>
     */
    TrendingCategoryNotFound(2600),
    /**
     * <p>This entity type is not supported for this Trending feature.</p>
     */
    TrendingEntryTypeNotSupported(2601),
    /**
     * <p>The offender must be in the post game carnage report.</p>
     */
    ReportOffenderNotInPgcr(2700),
    /**
     * <p>The requester must be in the post game carnage report.</p>
     */
    ReportRequestorNotInPgcr(2701),
    /**
     * <p>Failed to submit the abuse report.</p>
     */
    ReportSubmissionFailed(2702),
    /**
     * <p>You cannot report yourself.</p>
     */
    ReportCannotReportSelf(2703),
    /**
     * <p>This type of awa interaction is disabled.</p>
     */
    AwaTypeDisabled(2800),
    /**
     * <p>There are too many pending outgoing requests for this type have exceeded. Wait for the current requests to complete before initiating future requests.</p>
     */
    AwaTooManyPendingRequests(2801),
    /**
     * <p>The feautre the user is attempting to use requires a registered authentication token issued by Torrino.  This happens in situations where the user must take explicit consent actions and can't be silently logged in.</p>
     */
    AwaTheFeatureRequiresARegisteredDevice(2802),
    /**
     * <p>Awa requests that go unanswered for too long time out and are handled as rejections.</p>
     */
    AwaRequestWasUnansweredForTooLong(2803),
    /**
     * <p>The token the client was trying to use is not present in our records at all.</p>
     */
    AwaWriteRequestMissingOrInvalidToken(2804),
    /**
     * <p>The token the client was trying to use has expired.</p>
     */
    AwaWriteRequestTokenExpired(2805),
    /**
     * <p>The token the client was trying to use has or will exceed it's allowed use count.</p>
     */
    AwaWriteRequestTokenUsageLimitReached(2806),
    /**
     * <p>A call to the **Steam** WEB API failed to return a valid response.</p>
     */
    SteamWebApiError(2900),
    /**
     * <p>A call to the **Steam** WEB API returned a null response.</p>
     */
    SteamWebNullResponseError(2901),
    /**
     * <p>The caller is not linked to a Steam account.</p>
     */
    SteamAccountRequired(2902),
    /**
     * <p>The caller has not authorized Torrino to access Steam.</p>
     */
    SteamNotAuthorized(2903),
    /**
     * <p>The specified Fireteam wasn't found, probably due to the activity already having completed.</p>
     */
    ClanFireteamNotFound(3000),
    /**
     * <p>Can't add a party member in the alternate slot without somebody immediate in a game.</p>
     */
    ClanFireteamAddNoAlternatesForImmediate(3001),
    /**
     * <p>Attempt to join a fireteam already at max capacity.</p>
     */
    ClanFireteamFull(3002),
    /**
     * <p>Attempt to join the bench already at max capacity.</p>
     */
    ClanFireteamAltFull(3003),
    /**
     * <p>Can still join but cannot invite players.</p>
     */
    ClanFireteamBlocked(3004),
    /**
     * <p>We couldn't locate that player in the listing.</p>
     */
    ClanFireteamPlayerEntryNotFound(3005),
    /**
     * <p>You do not have permission to do what you've asked to do.</p>
     */
    ClanFireteamPermissions(3006),
    /**
     * <p>You're placed on a team that doesn't currently have a slot on the platform selected.</p>
     */
    ClanFireteamInvalidPlatform(3007),
    /**
     * <p>Attempting to set slot count on an alternates list.  Not allowed.</p>
     */
    ClanFireteamCannotAdjustSlotCount(3008),
    /**
     * <p>The torrino account is not associated with a PSN id.</p>
     */
    ClanFireteamInvalidPlayerPlatform(3009),
    /**
     * <p>The team configuration isn't ready for invites yet.  There are not yet enough players to satisfy the requirements for at least one team.</p>
     */
    ClanFireteamNotReadyForInvitesNotEnoughPlayers(3010),
    /**
     * <p>The requested platform doesn't support game invites.</p>
     */
    ClanFireteamGameInvitesNotSupportForPlatform(3011),
    /**
     * <p>One or more players on at least one platform didn't meet the necessary preconditions to be invited.</p>
     */
    ClanFireteamPlatformInvitePreqFailure(3012),
    /**
     * <p>Some invalid auth context was provided.</p>
     */
    ClanFireteamInvalidAuthContext(3013),
    /**
     * <p>The auth provider is a PSN account; we can't send CWL tickets for these accounts.</p>
     */
    ClanFireteamInvalidAuthProviderPsn(3014),
    /**
     * <p>The PS4 fireteam session is full.</p>
     */
    ClanFireteamPs4SessionFull(3015),
    /**
     * <p>The Auth provider is sending a third party auth token; unable to validate and parse.</p>
     */
    ClanFireteamInvalidAuthToken(3016),
    /**
     * <p>Scheduled fireteams feature is not enabled.</p>
     */
    ClanFireteamScheduledFireteamsDisabled(3017),
    /**
     * <p>Game is not scheduled yet.</p>
     */
    ClanFireteamNotReadyForInvitesNotScheduledYet(3018),
    /**
     * <p>Game is closed for scheduling.</p>
     */
    ClanFireteamNotReadyForInvitesClosed(3019),
    /**
     * <p>Specified action requires Clan Admin level permissions.</p>
     */
    ClanFireteamScheduledFireteamsRequireAdminPermissions(3020),
    /**
     * <p>A Non-Public Fireteam must have a clanId.</p>
     */
    ClanFireteamNonPublicMustHaveClan(3021),
    /**
     * <p> A non-elevated member cannot create a public fireteam. Must be a Clan Admin.</p>
     */
    ClanFireteamPublicCreationRestriction(3022),
    /**
     * <p>Already a member of this fireteam.</p>
     */
    ClanFireteamAlreadyJoined(3023),
    /**
     * <p>Cannot schedule further ahead than the date specified: now + 8 days.</p>
     */
    ClanFireteamScheduledFireteamsRange(3024),
    /**
     * <p> A non-elevated member cannot create beyond the allotted max/delta min. Have to be an admin.</p>
     */
    ClanFireteamPublicCreationRestrictionExtended(3025),
    /**
     * <p>Expired item.</p>
     */
    ClanFireteamExpired(3026),
    /**
     * <p>Your cross save override status requires that you use a new auth provider; it may be the Steam auth provider as well, but is not guaranteed to be so.</p>
     */
    ClanFireteamInvalidAuthProvider(3027),
    /**
     * <p>We could not load the Xbox account associated with the credential type XBL.</p>
     */
    ClanFireteamInvalidAuthProviderXuid(3028),
    /**
     * <p>You're doing that too fast. Restrictions may apply if this continues.</p>
     */
    ClanFireteamThrottle(3029),
    /**
     * <p>Too many open scheduled fireteams. You need to join or delete an existing one.</p>
     */
    ClanFireteamTooManyOpenScheduledFireteams(3030),
    /**
     * <p>Scheduled fireteams cannot be opened once they've started.</p>
     */
    ClanFireteamCannotReopenScheduledFireteams(3031),
    /**
     * <p>Activation failed due to missing account identifier.</p>
     */
    ClanFireteamJoinNoAccountSpecified(3032),
    /**
     * <p>The account does not meet the minimum destiny2 progress requirement for participation.</p>
     */
    ClanFireteamMinDestiny2ProgressForCreation(3033),
    /**
     * <p>The account does not meet the minimum destiny2 progress requirement for participation.</p>
     */
    ClanFireteamMinDestiny2ProgressForJoin(3034),
    /**
     * <p>User is required to validate phone number or have purchased Destiny for create.</p>
     */
    ClanFireteamSMSOrPurchaseRequiredCreate(3035),
    /**
     * <p>User is required to have purchased Destiny for create.</p>
     */
    ClanFireteamPurchaseRequiredCreate(3036),
    /**
     * <p>User is required to validate phone number or have purchased Destiny to join.</p>
     */
    ClanFireteamSMSOrPurchaseRequiredJoin(3037),
    /**
     * <p>User is required to have purchased Destiny to join.</p>
     */
    ClanFireteamPurchaseRequiredJoin(3038),
    /**
     * <p>MembershipType is not valid</p>
     */
    FireteamFinderInvalidMembershipType(3100),
    /**
     * <p>MembershipId is not valid</p>
     */
    FireteamFinderInvalidMembershipId(3101),
    /**
     * <p>CharacterId is not valid</p>
     */
    FireteamFinderInvalidCharacterId(3102),
    /**
     * <p>Listing settings are invalid</p>
     */
    FireteamFinderInvalidListingOptions(3103),
    /**
     * <p>Request data is invalid</p>
     */
    FireteamFinderInvalidRequestData(3104),
    /**
     * <p>Failed to apply to listing</p>
     */
    FireteamFinderListingApplicationFailed(3105),
    /**
     * <p>Failed to auto join listing</p>
     */
    FireteamFinderListingAutoJoinFailed(3106),
    /**
     * <p>Failed to parse user's applied listings</p>
     */
    FireteamFinderPlayerApplicationsParsingFailed(3107),
    /**
     * <p>Failed to join fireteam lobby host</p>
     */
    FireteamFinderJoinLobbyHostFailed(3108),
    /**
     * <p>Player is not in game</p>
     */
    FireteamFinderPlayerNotInGame(3109),
    /**
     * <p>Activation failed due to other reason</p>
     */
    FireteamFinderActivationFailed(3110),
    /**
     * <p>Application not found</p>
     */
    FireteamFinderApplicationNotFound(3111),
    /**
     * <p>User already has an application associated to the given listing</p>
     */
    FireteamFinderUserAlreadyAppliedToListing(3112),
    /**
     * <p>Application has finished and is not accepting any more updates</p>
     */
    FireteamFinderApplicationClosedForUpdates(3113),
    /**
     * <p>Listing has the maximum number of open applications</p>
     */
    FireteamFinderListingAtMaxOpenApplicationsLimit(3114),
    /**
     * <p>User not in application</p>
     */
    FireteamFinderUserNotInApplication(3115),
    /**
     * <p>User already has a listing so they can't apply to a listing</p>
     */
    FireteamFinderApplicationUserAlreadyListingOwner(3116),
    /**
     * <p>Offer not found</p>
     */
    FireteamFinderOfferNotFound(3117),
    /**
     * <p>Offer has finished and is not accepting any more updates</p>
     */
    FireteamFinderOfferClosedForUpdates(3118),
    /**
     * <p>User not the target of the offer</p>
     */
    FireteamFinderOfferUserNotTarget(3119),
    /**
     * <p>Lobby not found</p>
     */
    FireteamFinderLobbyNotFound(3120),
    /**
     * <p>Listing not found</p>
     */
    FireteamFinderListingNotFound(3121),
    /**
     * <p>Lobby is full</p>
     */
    FireteamFinderLobbyFull(3122),
    /**
     * <p>User is not listing owner</p>
     */
    FireteamFinderUserNotListingOwner(3123),
    /**
     * <p>User is not lobby owner</p>
     */
    FireteamFinderUserNotLobbyOwner(3124),
    /**
     * <p>Lobby has finished and is not accepting any more updates</p>
     */
    FireteamFinderLobbyClosedForUpdates(3125),
    /**
     * <p>User not in lobby</p>
     */
    FireteamFinderUserNotInLobby(3126),
    /**
     * <p>Listing has no privacy setting</p>
     */
    FireteamFinderDisabledSettingsValue(3127),
    /**
     * <p>The owner is in a currently active lobby.</p>
     */
    FireteamFinderOwnerInActiveLobby(3128),
    /**
     * <p>The listing does not accept applications from players with their statuses marked as offline</p>
     */
    FireteamFinderApplicationClosedToOfflinePlayers(3129),
    /**
     * <p>User is not application owner</p>
     */
    FireteamFinderUserNotApplicationOwner(3130),
    /**
     * <p>Invite validation failed</p>
     */
    FireteamFinderInviteValidationFailed(3131),
    /**
     * <p>Owner is not in game</p>
     */
    FireteamFinderOwnerNotInGame(3132),
    /**
     * <p>Player is at the max number of active lobby</p>
     */
    FireteamFinderPlayerAtMaxLobbyLimit(3133),
    /**
     * <p>Lobby is too far in the future</p>
     */
    FireteamFinderLobbyTooFarInTheFuture(3134),
    /**
     * <p>Applicant is not in game</p>
     */
    FireteamFinderApplicantNotInGame(3135),
    /**
     * <p>Something went so bad that a response object was not initialized in the preqs service</p>
     */
    FireteamFinderResponseUndefined(3150),
    /**
     * <p>The resource in question has moved</p>
     */
    FireteamFinderResponseMoved(3151),
    /**
     * <p>Need to torrino.net login first</p>
     */
    FireteamFinderResponseLoggingIn(3152),
    /**
     * <p>Invalid request data</p>
     */
    FireteamFinderResponseBadRequest(3153),
    /**
     * <p>Destiny membership ID not provided</p>
     */
    FireteamFinderResponseUnauthorized(3154),
    /**
     * <p>Player does not have the appropriate level of entitlements required to assume the role</p>
     */
    FireteamFinderResponseForbidden(3155),
    /**
     * <p>Resource not found</p>
     */
    FireteamFinderResponseNotFound(3156),
    /**
     * <p>Internal server error</p>
     */
    FireteamFinderInternalServerError(3157),
    /**
     * <p>Fireteam service is currently unavailable</p>
     */
    FireteamFinderServiceUnavailable(3158),
    /**
     * <p>Internal server error, but can still use the experience</p>
     */
    FireteamFinderInternalServerErrorNonFatal(3159),
    /**
     * <p>Overridden Account Not Found</p>
     */
    CrossSaveOverriddenAccountNotFound(3200),
    /**
     * <p>Too Many Overridden Platforms</p>
     */
    CrossSaveTooManyOverriddenPlatforms(3201),
    /**
     * <p>No Overridden Platforms</p>
     */
    CrossSaveNoOverriddenPlatforms(3202),
    /**
     * <p>Primary Account Not Found</p>
     */
    CrossSavePrimaryAccountNotFound(3203),
    /**
     * <p>Cross Save Request Invalid</p>
     */
    CrossSaveRequestInvalid(3204),
    /**
     * <p>TorrinoAccount Validation Failure</p>
     * 3205 is unassigned.
     */
    CrossSaveTorrinoAccountValidationFailure(3206),
    /**
     * <p>CrossSaveOverriddenPlatformNotAllowed</p>
     */
    CrossSaveOverriddenPlatformNotAllowed(3207),
    /**
     * <p>Cross Save Override Threshold reached for primary account</p>
     */
    CrossSaveThresholdExceeded(3208),
    /**
     * <p>Cross Save: Tried to pin a membership type to a crossed over account</p>
     */
    CrossSaveIncompatibleMembershipType(3209),
    /**
     * <p>Cross Save: Couldn't find a linked account for the membership type increase</p>
     */
    CrossSaveCouldNotFindLinkedAccountForMembershipType(3210),
    /**
     * <p>Cross Save: Couldn't create the destiny profile for the membership type increase</p>
     */
    CrossSaveCouldNotCreateDestinyProfileForMembershipType(3211),
    /**
     * <p>Cross Save: Error While Creating the destiny profile for the membership type increase</p>
     */
    CrossSaveErrorCreatingDestinyProfileForMembershipType(3212),
    /**
     * <p>Cross Save: Cannot create override to self</p>
     */
    CrossSaveCannotOverrideSelf(3213),
    /**
     * <p>Cross Save: Recent silver purchase</p>
     */
    CrossSaveRecentSilverPurchase(3214),
    /**
     * <p>Cross Save: Negative silver balance</p>
     */
    CrossSaveSilverBalanceNegative(3215),
    /**
     * <p>Cross Save: Account Not Authenticated</p>
     */
    CrossSaveAccountNotAuthenticated(3216),
    /**
     * <p>Error One: You already have a linked account for some of these platforms. Go to Settings -> Platforms page to remove active accounts (or remove from your Steam settings).</p>
     */
    ErrorOneAccountAlreadyActive(3217),
    /**
     * <p>Error One: Destiny profile restriction, you attempted to link an existing (playable) Destiny account to the platform account.</p>
     */
    ErrorOneAccountDestinyRestriction(3218),
    /**
     * <p>CrossSaveMustMigrateToSteam</p>
     */
    CrossSaveMustMigrateToSteam(3219),
    /**
     * <p>CrossSaveSteamAlreadyPaired</p>
     */
    CrossSaveSteamAlreadyPaired(3220),
    /**
     * <p>CrossSaveCannotPairJustSteamAndBlizzard</p>
     */
    CrossSaveCannotPairJustSteamAndBlizzard(3221),
    /**
     * <p>CrossSaveCannotPairSteamAloneBeforeShadowkeep</p>
     */
    CrossSaveCannotPairSteamAloneBeforeShadowkeep(3222),
    /**
     * <p>Auth Verification Code Not Linked To Account</p>
     */
    AuthVerificationNotLinkedToAccount(3300),
    /**
     * <p>Membership was missing blizzard profile during migration</p>
     */
    PCMigrationMissingBlizzard(3400),
    /**
     * <p>Membership was missing steam profile during migration</p>
     */
    PCMigrationMissingSteam(3401),
    /**
     * <p>Migration was missing profile during migration</p>
     */
    PCMigrationInvalidBlizzard(3402),
    /**
     * <p>Migration was missing profile during migration</p>
     */
    PCMigrationInvalidSteam(3403),
    /**
     * <p>An unknown failure occurred</p>
     */
    PCMigrationUnknownFailure(3404),
    /**
     * <p>An unknown exception occurred</p>
     */
    PCMigrationUnknownException(3405),
    /**
     * <p>The specified migratable membership was not currently linked</p>
     */
    PCMigrationNotLinked(3406),
    /**
     * <p>The membership has already been used in migration</p>
     */
    PCMigrationAccountsAlreadyUsed(3407),
    /**
     * <p>A World Server returned a (non exception) error during migration</p>
     */
    PCMigrationStepFailed(3408),
    /**
     * <p>The blizzard account was not a valid source for migration due to pre-existing or concurrent crosssaves</p>
     */
    PCMigrationInvalidBlizzardCrossSaveState(3409),
    /**
     * <p>User was banned from sending data to world during migration</p>
     */
    PCMigrationDestinationBanned(3410),
    /**
     * <p>User could not send destiny data to world in migration</p>
     */
    PCMigrationDestinyFailure(3411),
    /**
     * <p>User could not send their silver to world in migration</p>
     */
    PCMigrationSilverTransferFailed(3412),
    /**
     * <p>User could not send their entitlements to world in migration</p>
     */
    PCMigrationEntitlementTransferFailed(3413),
    /**
     * <p>User tried to migrate an account that was the founder of a clan</p>
     */
    PCMigrationCannotStompClanFounder(3414),
    /**
     * <p>The Torrino.net app doesn't support the current web browser</p>
     */
    UnsupportedBrowser(3500),
    /**
     * <p>Stadia Account Required</p>
     */
    StadiaAccountRequired(3600),
    /**
     * <p>The submitted token was used too many times, indicating abuse.</p>
     * Phone validation codes begin at 3702. 3700, 3701 and 3704 have no constant.
     */
    ErrorPhoneValidationTooManyUses(3702),
    /**
     * <p>The user does not have a phone number associated with their account.</p>
     */
    ErrorPhoneValidationNoAssociatedPhone(3703),
    /**
     * <p>The submitted code does not match the expected value for the communications target phone number.</p>
     */
    ErrorPhoneValidationCodeInvalid(3705),
    /**
     * <p>The user has previously abused our code validation api too many times and receive all validation requests as False.</p>
     */
    ErrorPhoneValidationBanned(3706),
    /**
     * <p>The user has recieved a code via all available workflow methods in a short period of time and must wait before ordering another code.</p>
     */
    ErrorPhoneValidationCodeTooRecentlySent(3707),
    /**
     * <p>The submitted phone number was set at the time of code generation and has changed since then.</p>
     */
    ErrorPhoneValidationCodeExpired(3708),
    /**
     * <p>Google or Microsoft cannot directly send text messages to voip numbers.</p>
     */
    ErrorPhoneValidationInvalidNumberType(3709),
    /**
     * <p>The user has recieved a code via all available workflow methods in a short period of time and must wait before ordering another code.</p>
     */
    ErrorPhoneValidationCodeTooRecentlyChecked(3710),
    /**
     * <p>User isn't eligible for sending a sms message.</p>
     */
    ErrorPhoneValidationRecentlyPlayedDestiny2AccountRequired(3711),
    /**
     * <p>Unknown error when using the Apple Push  Notification Service.</p>
     */
    ApplePushErrorUnknown(3800),
    /**
     * <p>Apple Push Notification response did not result in a JSON string.</p>
     */
    ApplePushErrorNull(3801),
    /**
     * <p>Apple Push Notification Timed out communicating to Apple's servers.</p>
     */
    ApplePushErrorTimeout(3802),
    /**
     * <p>Bad Request on the Apple Push Request. Likely a data format change on our end we have not accounted for.</p>
     */
    ApplePushBadRequest(3803),
    /**
     * <p>APN failed to authenticate to Torrino in Apple's servers.</p>
     */
    ApplePushFailedAuth(3804),
    /**
     * <p>We're sending Apple Push Notifications too quickly.  Try again later.</p>
     */
    ApplePushThrottled(3805),
    /**
     * <p>The Apple Push Notification service is not available.</p>
     */
    ApplePushServiceUnavailable(3806),
    /**
     * <p>The path you have provided to this content leads to unallowed content</p>
     */
    NotAnImageOrVideo(3807),
    /**
     * <p>An unexpected failure occured while trying to block or unblock a user.</p>
     */
    ErrorTorrinoFriendsBlockFailed(3900),
    /**
     * <p>An unexpected failure occured while attempting to reject an invitation.</p>
     */
    ErrorTorrinoFriendsAutoReject(3901),
    /**
     * <p>The request was not found.</p>
     */
    ErrorTorrinoFriendsNoRequestFound(3902),
    /**
     * <p>You are already on their friends list.</p>
     */
    ErrorTorrinoFriendsAlreadyFriends(3903),
    /**
     * <p> An unknown internal error occured when attempting to remove the request.</p>
     */
    ErrorTorrinoFriendsUnableToRemoveRequest(3904),
    /**
     * <p>Unknown Error Removing Friend.</p>
     */
    ErrorTorrinoFriendsUnableToRemove(3905),
    /**
     * <p>The source and target are the same player.</p>
     */
    ErrorTorrinoFriendsIdenticalSourceTarget(3906),
    /**
     * <p>Sending friend requests to yourself is not allowed.</p>
     */
    ErrorTorrinoFriendsSelf(3907),
    /**
     * <p>Blocking self is not allowed.</p>
     */
    ErrorTorrinoBlockSelf(3908),
    /**
     * <p>You have too many people on your friends list. You cannot add additional friends at this time.</p>
     * 3909 is unassigned.
     */
    ErrorTorrinoFriendsListFull(3910),
    /**
     * <p>You have too many people on your block list. You cannot add additional blocks at this time.</p>
     */
    ErrorTorrinoBlockListFull(3911),
    /**
     * <p>No torrino profile was found to add as a friend for the requested membership type.</p>
     */
    ErrorTorrinoFriendNotFound(3912),
    /**
     * <p>Torrino profiles cannot be linked to the requested membership type.</p>
     */
    ErrorTorrinoFriendInvalidMembershipType(3913),
    /**
     * <p>An unknown error occurred while contacting EGS.</p>
     */
    ErrorEgsUnknown(4000),
    /**
     * <p>The request was malformed and returned a bad request response.</p>
     */
    ErrorEgsBadRequest(4001),
    /**
     * <p>The request returned as not authorized.</p>
     */
    ErrorEgsNotAuthorized(4002),
    /**
     * <p>The request returned as forbidden.</p>
     */
    ErrorEgsForbidden(4003),
    /**
     * <p>The account ID did not refer to a known EGS account.</p>
     */
    ErrorEgsAccountNotFound(4004),
    /**
     * <p>There was some sort of transport failure while attempting to contact the EGS service.</p>
     */
    ErrorEgsWebException(4005),
    /**
     * <p>The EGS Service is likely down for global maintenance.</p>
     */
    ErrorEgsUnavailable(4006),
    /**
     * <p>Unable to obtain JWKS from remote host</p>
     */
    ErrorEgsJwksMissing(4007),
    /**
     * <p>JWT header could not be parsed</p>
     */
    ErrorEgsJwtMalformedHeader(4008),
    /**
     * <p>JWT payload could not be parsed</p>
     */
    ErrorEgsJwtMalformedPayload(4009),
    /**
     * <p>An unhandled error might have occurred in Marathon's internal operations.</p>
     */
    MarathonInternalError(5000),
    /**
     * <p>Babel connection timed out.</p>
     */
    MarathonBabelConnectionTimeout(5001),
    /**
     * <p>Programmatic service failure.</p>
     */
    MarathonServiceFailure(5002),
    /**
     * <p>Invalid request.</p>
     */
    MarathonInvalidRequest(5003),
    /**
     * <p>Unexpected error.</p>
     */
    MarathonUnexpectedError(5004),
    /**
     * <p>Account not found.</p>
     */
    MarathonAccountNotFound(5005),
    /**
     * <p>Server throttling.</p>
     */
    MarathonThrottledByGameServer(5006),
    /**
     * <p>Failed to deserialize error response.</p>
     */
    MarathonErrorDeserializationFailure(5007),
    /**
     * <p>/// EXCEPTION RESULTS ///</p>
     * Unknown takes 5008, the number right after MarathonErrorDeserializationFailure(5007), so any
     * new constant must avoid 5008.
     */
    Unknown(5008),
    /**
     * This semicolon is required because the enum body goes on to declare members after the
     * constant list.
     */
    ;

    /**
     * Returns the numeric code rather than the constant name, so string templates and logs print
     * "7" for ParameterParseFailure. Use name when the identifier is wanted. Enum.valueOf matches
     * names, so the text this returns cannot be passed back to valueOf.
     */
    override fun toString(): String {
        return value.toString()
    }

    /**
     * The companion holds the only number-to-constant lookup. The built-in valueOf matches
     * constant names and throws IllegalArgumentException on an unknown name. fromInt never throws
     * and falls back to Unknown.
     * Holding fromString in the companion lets callers write
     * BnetPlatformErrorCodes.fromString(text) without already having a constant to call it on.
     */
    companion object {
        /**
         * Converts the given integer into its corresponding enum.
         * @param value The value to convert to an enum.
         * @return The enum value equivalent, or Unknown when no constant matches.
         */
        @JvmStatic
        fun fromInt(value: Int): BnetPlatformErrorCodes {
            // Every Int has an answer: a listed number returns its constant, and anything else
            // returns Unknown. That includes negatives, 61 and Int.MAX_VALUE. Unknown has no
            // number of its own, so the original value is gone once it falls through; keep the raw
            // Int next to the result if it has to be logged or shown. Branches are not in
            // numeric order. Each number appears once, so the order changes no
            // result, but a number written twice would only ever reach its first branch.
            return when (value) {
                // 0 decodes to None, not to Unknown. None stands for a response with no error
                // code, while Unknown is only the fallback for a number this table does not list.
                // 0 through 60 are contiguous, and in this run each constant's ordinal is its
                // number.
                0 -> None
                1 -> Success
                2 -> TransportException
                3 -> UnhandledException
                4 -> NotImplemented
                5 -> SystemDisabled
                6 -> FailedToLoadAvailableLocalesConfiguration
                7 -> ParameterParseFailure
                8 -> ParameterInvalidRange
                9 -> BadRequest
                10 -> AuthenticationInvalid
                11 -> DataNotFound
                12 -> InsufficientPrivileges
                13 -> Duplicate
                14 -> UnknownSqlResult
                15 -> ValidationError
                16 -> ValidationMissingFieldError
                17 -> ValidationInvalidInputError
                18 -> InvalidParameters
                19 -> ParameterNotFound
                20 -> UnhandledHttpException
                21 -> NotFound
                22 -> WebAuthModuleAsyncFailed
                23 -> InvalidReturnValue
                24 -> UserBanned
                25 -> InvalidPostBody
                26 -> MissingPostBody
                27 -> ExternalServiceTimeout
                28 -> ValidationLengthError
                29 -> ValidationRangeError
                30 -> JsonDeserializationError
                // Throttle-named constants are spread over many numbers, not one block. Here they
                // are 31, 35 to 37, 51 and 54 to 57. Further on come 302, 314, 694, 1672, 2004,
                // 2034, 2037, 3029, 3805 and 5006. A check for throttling has to name each one.
                31 -> ThrottleLimitExceeded
                32 -> ValidationTagError
                33 -> ValidationProfanityError
                34 -> ValidationUrlFormatError
                35 -> ThrottleLimitExceededMinutes
                36 -> ThrottleLimitExceededMomentarily
                37 -> ThrottleLimitExceededSeconds
                38 -> ExternalServiceUnknown
                39 -> ValidationWordLengthError
                40 -> ValidationInvisibleUnicode
                41 -> ValidationBadNames
                42 -> ExternalServiceFailed
                43 -> ServiceRetired
                44 -> UnknownSqlException
                45 -> UnsupportedLocale
                46 -> InvalidPageNumber
                47 -> MaximumPageSizeExceeded
                48 -> ServiceUnsupported
                49 -> ValidationMaximumUnicodeCombiningCharacters
                50 -> ValidationMaximumSequentialCarriageReturns
                51 -> PerEndpointRequestThrottleExceeded
                52 -> AuthContextCacheAssertion
                53 -> ExPlatformStringValidationError
                54 -> PerApplicationThrottleExceeded
                55 -> PerApplicationAnonymousThrottleExceeded
                56 -> PerApplicationAuthenticatedThrottleExceeded
                57 -> PerUserThrottleExceeded
                58 -> PayloadSignatureVerificationFailure
                59 -> InvalidServiceAuthContext
                // 60 is the top of the first contiguous run. 61 through 88 have no branch and
                // return Unknown.
                60 -> FailedMinimumAgeCheck
                // From here on, ordinals and numbers no longer move together.
                // ObsoleteCredentialType is number 89 but ordinal 61, because 61 to 88 add no
                // constants.
                89 -> ObsoleteCredentialType
                90 -> UnableToUnPairMobileApp
                91 -> UnableToPairMobileApp
                92 -> CannotUseMobileAuthWithNonMobileProvider
                93 -> MissingDeviceCookie
                94 -> FacebookTokenExpired
                95 -> AuthTicketRequired
                96 -> CookieContextRequired
                97 -> UnknownAuthenticationError
                98 -> TorrinoNetAccountCreationRequired
                99 -> WebAuthRequired
                // The Content run covers 100 to 181 with 81 branches, because 114 is skipped.
                100 -> ContentUnknownSqlResult
                101 -> ContentNeedUniquePath
                102 -> ContentSqlException
                103 -> ContentNotFound
                104 -> ContentSuccessWithTagAddFail
                105 -> ContentSearchMissingParameters
                106 -> ContentInvalidId
                107 -> ContentPhysicalFileDeletionError
                108 -> ContentPhysicalFileCreationError
                109 -> ContentPerforceSubmissionError
                110 -> ContentPerforceInitializationError
                111 -> ContentDeploymentPackageNotReadyError
                112 -> ContentUploadFailed
                113 -> ContentTooManyResults
                // 114 has no branch, so fromInt(114) returns Unknown, while 113 and 115 each
                // decode to a constant.
                115 -> ContentInvalidState
                116 -> ContentNavigationParentNotFound
                117 -> ContentNavigationParentUpdateError
                118 -> DeploymentPackageNotEditable
                119 -> ContentValidationError
                120 -> ContentPropertiesValidationError
                121 -> ContentTypeNotFound
                122 -> DeploymentPackageNotFound
                123 -> ContentSearchInvalidParameters
                124 -> ContentItemPropertyAggregationError
                125 -> DeploymentPackageFileNotFound
                126 -> ContentPerforceFileHistoryNotFound
                127 -> ContentAssetZipCreationFailure
                128 -> ContentAssetZipCreationBusy
                129 -> ContentProjectNotFound
                130 -> ContentFolderNotFound
                131 -> ContentPackagesInconsistent
                132 -> ContentPackagesInvalidState
                133 -> ContentPackagesInconsistentType
                134 -> ContentCannotDeletePackage
                135 -> ContentLockedForChanges
                136 -> ContentFileUploadFailed
                137 -> ContentNotReviewed
                138 -> ContentPermissionDenied
                139 -> ContentInvalidExternalUrl
                140 -> ContentExternalFileCannotBeImportedLocally
                141 -> ContentTagSaveFailure
                142 -> ContentPerforceUnmatchedFileError
                143 -> ContentPerforceChangelistResultNotFound
                144 -> ContentPerforceChangelistFileItemsNotFound
                145 -> ContentPerforceInvalidRevisionError
                146 -> ContentUnloadedSaveResult
                147 -> ContentPropertyInvalidNumber
                148 -> ContentPropertyInvalidUrl
                149 -> ContentPropertyInvalidDate
                150 -> ContentPropertyInvalidSet
                151 -> ContentPropertyCannotDeserialize
                152 -> ContentRegexValidationFailOnProperty
                153 -> ContentMaxLengthFailOnProperty
                154 -> ContentPropertyUnexpectedDeserializationError
                155 -> ContentPropertyRequired
                156 -> ContentCannotCreateFile
                157 -> ContentInvalidMigrationFile
                158 -> ContentMigrationAlteringProcessedItem
                159 -> ContentPropertyDefinitionNotFound
                160 -> ContentReviewDataChanged
                161 -> ContentRollbackRevisionNotInPackage
                162 -> ContentItemNotBasedOnLatestRevision
                163 -> ContentUnauthorized
                164 -> ContentCannotCreateDeploymentPackage
                165 -> ContentUserNotFound
                166 -> ContentLocalePermissionDenied
                167 -> ContentInvalidLinkToInternalEnvironment
                168 -> ContentInvalidBlacklistedContent
                169 -> ContentMacroMalformedNoContentId
                170 -> ContentMacroMalformedNoTemplateType
                171 -> ContentIllegalBNetMembershipId
                172 -> ContentLocaleDidNotMatchExpected
                173 -> ContentBabelCallFailed
                174 -> ContentEnglishPostLiveForbidden
                175 -> ContentLocaleEditPermissionDenied
                176 -> ContentStackUnknownError
                177 -> ContentStackNotFound
                178 -> ContentStackRateLimited
                179 -> ContentStackTimeout
                180 -> ContentStackServiceError
                // 181 ends the Content run and 182 to 199 return Unknown. The next numbers, 200 to
                // 249, are decoded much further down, after the 5000 run.
                181 -> ContentStackDeserializationFailure
                // 400 stands alone: 315 to 399 and 401 to 499 return Unknown.
                400 -> AddSurveyAnswersUnknownSqlException
                // The Activity run covers 701 to 707. 700 and 708 to 749 return Unknown.
                701 -> ActivitiesUnknownException
                702 -> ActivitiesParameterNull
                703 -> ActivityCountsDiabled
                704 -> ActivitySearchInvalidParameters
                705 -> ActivityPermissionDenied
                706 -> ShareAlreadyShared
                707 -> ActivityLoggingDisabled
                // 750 to 755 are contiguous, and nothing is listed again until 801.
                750 -> ClanRequiresExistingDestinyAccount
                751 -> ClanNameRestricted
                752 -> ClanCreationBan
                753 -> ClanCreationTenureRequirementsNotMet
                754 -> ClanFieldContainsReservedTerms
                755 -> ClanFieldContainsInappropriateContent
                // The Follow run covers 801 to 807.
                801 -> ItemAlreadyFollowed
                802 -> ItemNotFollowed
                803 -> CannotFollowSelf
                // 804, 805 and 806 share one doc text but are separate numbers and separate
                // constants, so a check for a follow limit has to name all three. The 500 quoted
                // in their docs is not checked anywhere in this file.
                804 -> GroupFollowLimitExceeded
                805 -> TagFollowLimitExceeded
                806 -> UserFollowLimitExceeded
                807 -> FollowUnsupportedEntityType
                // The Tag run covers 900 to 909. 808 to 899 return Unknown.
                900 -> NoValidTagsInList
                901 -> BelowMinimumSuggestionLength
                902 -> CannotGetSuggestionsOnMultipleTagsSimultaneously
                903 -> NotAValidPartialTag
                // 904 carries the ///TAGS/// header in its doc although the tag numbers start at
                // 900. The header does not mark where a number run begins.
                904 -> TagSuggestionsUnknownSqlResult
                905 -> TagsUnableToLoadPopularTagsFromDatabase
                906 -> TagInvalid
                907 -> TagNotFound
                908 -> SingleTagExpected
                909 -> TagsExceededMaximumPerItem
                // The Ignore run covers 1000 to 1010. 910 to 999 return Unknown.
                1000 -> IgnoreInvalidParameters
                1001 -> IgnoreSqlException
                1002 -> IgnoreErrorRetrievingGroupPermissions
                1003 -> IgnoreErrorInsufficientPermission
                1004 -> IgnoreErrorRetrievingItem
                1005 -> IgnoreCannotIgnoreSelf
                1006 -> IgnoreIllegalType
                1007 -> IgnoreNotFound
                1008 -> IgnoreUserGloballyIgnored
                1009 -> IgnoreUserIgnored
                1010 -> TargetUserIgnored
                // 1100 stands alone: 1011 to 1099 and 1101 to 1203 return Unknown.
                1100 -> NotificationSettingInvalid
                // The Psn and PSNEx constants do not form one contiguous run. They are 1204, 1205,
                // 1218, 1223 to 1227 and 1229 to 1242. 1206 to 1217, 1219 to 1222 and 1228 return
                // Unknown.
                1204 -> PsnApiExpiredAccessToken
                1205 -> PSNExForbidden
                1218 -> PSNExSystemDisabled
                1223 -> PsnApiErrorCodeUnknown
                1224 -> PsnApiErrorWebException
                1225 -> PsnApiBadRequest
                1226 -> PsnApiAccessTokenRequired
                1227 -> PsnApiInvalidAccessToken
                // 1228 has no branch, so fromInt(1228) returns Unknown, while 1227 and 1229 decode
                // to constants.
                1229 -> PsnApiBannedUser
                1230 -> PsnApiAccountUpgradeRequired
                1231 -> PsnApiServiceTemporarilyUnavailable
                1232 -> PsnApiServerBusy
                1233 -> PsnApiUnderMaintenance
                1234 -> PsnApiProfileUserNotFound
                1235 -> PsnApiProfilePrivacyRestriction
                1236 -> PsnApiProfileUnderMaintenance
                1237 -> PsnApiAccountAttributeMissing
                1238 -> PsnApiNoPermission
                1239 -> PsnApiTargetUserBlocked
                1240 -> PsnApiJwksMissing
                1241 -> PsnApiJwtMalformedHeader
                1242 -> PsnApiJwtMalformedPayload
                // The Xbl run covers 1300 to 1318. 1243 to 1299 return Unknown.
                1300 -> XblExSystemDisabled
                1301 -> XblExUnknownError
                1302 -> XblApiErrorWebException
                1303 -> XblStsTokenInvalid
                1304 -> XblStsMissingToken
                1305 -> XblStsExpiredToken
                1306 -> XblAccessToTheSandboxDenied
                1307 -> XblMsaResponseMissing
                // This constant shares its doc text with PsnApiExpiredAccessToken at 1204, yet
                // each number decodes to its own constant. Handling one does not cover the other.
                1308 -> XblMsaAccessTokenExpired
                1309 -> XblMsaInvalidRequest
                1310 -> XblMsaFriendsRequireSignIn
                1311 -> XblUserActionRequired
                1312 -> XblParentalControls
                1313 -> XblDeveloperAccount
                1314 -> XblUserTokenExpired
                1315 -> XblUserTokenInvalid
                1316 -> XblOffline
                1317 -> XblUnknownErrorCode
                1318 -> XblMsaInvalidGrant
                // The Report run covers 1400 to 1405. Report-named constants also sit at 2700 to
                // 2703, so the prefix does not pin down one number range.
                1400 -> ReportNotYetResolved
                1401 -> ReportOverturnDoesNotChangeDecision
                1402 -> ReportNotFound
                1403 -> ReportAlreadyReported
                1404 -> ReportInvalidResolution
                1405 -> ReportNotAssignedToYou
                // 1500 to 1502 are contiguous. 1406 to 1499 and 1503 to 1599 return Unknown.
                1500 -> LegacyGameStatsSystemDisabled
                1501 -> LegacyGameStatsUnknownError
                1502 -> LegacyGameStatsMalformedSneakerNetCode
                // The Destiny run covers 1600 to 1688 and is contiguous, 89 branches with no gaps.
                1600 -> DestinyAccountAcquisitionFailure
                1601 -> DestinyAccountNotFound
                1602 -> DestinyBuildStatsDatabaseError
                1603 -> DestinyCharacterStatsDatabaseError
                1604 -> DestinyPvPStatsDatabaseError
                1605 -> DestinyPvEStatsDatabaseError
                1606 -> DestinyGrimoireStatsDatabaseError
                1607 -> DestinyStatsParameterMembershipTypeParseError
                1608 -> DestinyStatsParameterMembershipIdParseError
                1609 -> DestinyStatsParameterRangeParseError
                1610 -> DestinyStringItemHashNotFound
                1611 -> DestinyStringSetNotFound
                1612 -> DestinyContentLookupNotFoundForKey
                1613 -> DestinyContentItemNotFound
                1614 -> DestinyContentSectionNotFound
                1615 -> DestinyContentPropertyNotFound
                1616 -> DestinyContentConfigNotFound
                1617 -> DestinyContentPropertyBucketValueNotFound
                1618 -> DestinyUnexpectedError
                1619 -> DestinyInvalidAction
                1620 -> DestinyCharacterNotFound
                1621 -> DestinyInvalidFlag
                1622 -> DestinyInvalidRequest
                1623 -> DestinyItemNotFound
                1624 -> DestinyInvalidCustomizationChoices
                1625 -> DestinyVendorItemNotFound
                1626 -> DestinyInternalError
                1627 -> DestinyVendorNotFound
                1628 -> DestinyRecentActivitiesDatabaseError
                1629 -> DestinyItemBucketNotFound
                1630 -> DestinyInvalidMembershipType
                1631 -> DestinyVersionIncompatibility
                1632 -> DestinyItemAlreadyInInventory
                1633 -> DestinyBucketNotFound
                1634 -> DestinyCharacterNotInTower
                1635 -> DestinyCharacterNotLoggedIn
                1636 -> DestinyDefinitionsNotLoaded
                1637 -> DestinyInventoryFull
                1638 -> DestinyItemFailedLevelCheck
                1639 -> DestinyItemFailedUnlockCheck
                1640 -> DestinyItemUnequippable
                1641 -> DestinyItemUniqueEquipRestricted
                1642 -> DestinyNoRoomInDestination
                1643 -> DestinyServiceFailure
                1644 -> DestinyServiceRetired
                1645 -> DestinyTransferFailed
                1646 -> DestinyTransferNotFoundForSourceBucket
                1647 -> DestinyUnexpectedResultInVendorTransferCheck
                1648 -> DestinyUniquenessViolation
                1649 -> DestinyErrorDeserializationFailure
                1650 -> DestinyValidAccountTicketRequired
                1651 -> DestinyShardRelayClientTimeout
                1652 -> DestinyShardRelayProxyTimeout
                1653 -> DestinyPGCRNotFound
                1654 -> DestinyAccountMustBeOffline
                1655 -> DestinyCanOnlyEquipInGame
                1656 -> DestinyCannotPerformActionOnEquippedItem
                1657 -> DestinyQuestAlreadyCompleted
                1658 -> DestinyQuestAlreadyTracked
                1659 -> DestinyTrackableQuestsFull
                1660 -> DestinyItemNotTransferrable
                1661 -> DestinyVendorPurchaseNotAllowed
                1662 -> DestinyContentVersionMismatch
                1663 -> DestinyItemActionForbidden
                1664 -> DestinyRefundInvalid
                1665 -> DestinyPrivacyRestriction
                1666 -> DestinyActionInsufficientPrivileges
                1667 -> DestinyInvalidClaimException
                1668 -> DestinyLegacyPlatformRestricted
                1669 -> DestinyLegacyPlatformInUse
                1670 -> DestinyLegacyPlatformInaccessible
                1671 -> DestinyCannotPerformActionAtThisLocation
                1672 -> DestinyThrottledByGameServer
                1673 -> DestinyItemNotTransferrableHasSideEffects
                1674 -> DestinyItemLocked
                1675 -> DestinyCannotAffordMaterialRequirements
                1676 -> DestinyFailedPlugInsertionRules
                1677 -> DestinySocketNotFound
                1678 -> DestinySocketActionNotAllowed
                1679 -> DestinySocketAlreadyHasPlug
                1680 -> DestinyPlugItemNotAvailable
                1681 -> DestinyCharacterLoggedInNotAllowed
                1682 -> DestinyPublicAccountNotAccessible
                1683 -> DestinyClaimsItemAlreadyClaimed
                1684 -> DestinyClaimsNoInventorySpace
                1685 -> DestinyClaimsRequiredLevelNotMet
                1686 -> DestinyClaimsInvalidState
                1687 -> DestinyNotEnoughRoomForMultipleRewards
                1688 -> DestinyDirectBabelClientTimeout
                // The Fb run covers 1800 to 1806. 1689 to 1799 return Unknown.
                1800 -> FbInvalidRequest
                1801 -> FbRedirectMismatch
                1802 -> FbAccessDenied
                1803 -> FbUnsupportedResponseType
                1804 -> FbInvalidScope
                1805 -> FbUnsupportedGrantType
                1806 -> FbInvalidGrant
                // The Invitation run covers 1900 to 1914 without 1909. 1807 to 1899 return
                // Unknown.
                1900 -> InvitationExpired
                1901 -> InvitationUnknownType
                1902 -> InvitationInvalidResponseStatus
                1903 -> InvitationInvalidType
                1904 -> InvitationAlreadyPending
                1905 -> InvitationInsufficientPermission
                1906 -> InvitationInvalidCode
                1907 -> InvitationInvalidTargetState
                1908 -> InvitationCannotBeReactivated
                // 1909 has no branch, so fromInt(1909) returns Unknown.
                1910 -> InvitationNoRecipients
                1911 -> InvitationGroupCannotSendToSelf
                1912 -> InvitationTooManyRecipients
                1913 -> InvitationInvalid
                1914 -> InvitationNotFound
                // 2000 to 2065 is one contiguous run of 66 branches, although the name prefixes
                // change along the way. They include Token, RAF, Discount, TorrinoReward and
                // PartnerOffer. Prefixes and number blocks do not line up.
                2000 -> TokenInvalid
                2001 -> TokenBadFormat
                2002 -> TokenAlreadyClaimed
                2003 -> TokenAlreadyClaimedSelf
                2004 -> TokenThrottling
                2005 -> TokenUnknownRedemptionFailure
                // The number quoted in this constant's doc is larger than Int.MAX_VALUE,
                // 2147483647. It can never be passed to fromInt, which takes an Int.
                2006 -> TokenPurchaseClaimFailedAfterTokenClaimed
                2007 -> TokenUserAlreadyOwnsOffer
                2008 -> TokenInvalidOfferKey
                2009 -> TokenEmailNotValidated
                2010 -> TokenProvisioningBadVendorOrOffer
                2011 -> TokenPurchaseHistoryUnknownError
                2012 -> TokenThrottleStateUnknownError
                2013 -> TokenUserAgeNotVerified
                2014 -> TokenExceededOfferMaximum
                2015 -> TokenNoAvailableUnlocks
                2016 -> TokenMarketplaceInvalidPlatform
                2017 -> TokenNoMarketplaceCodesFound
                2018 -> TokenOfferNotAvailableForRedemption
                2019 -> TokenUnlockPartialFailure
                2020 -> TokenMarketplaceInvalidRegion
                2021 -> TokenOfferExpired
                2022 -> RAFExceededMaximumReferrals
                2023 -> RAFDuplicateBond
                2024 -> RAFNoValidVeteranDestinyMembershipsFound
                2025 -> RAFNotAValidVeteranUser
                2026 -> RAFCodeAlreadyClaimedOrNotFound
                2027 -> RAFMismatchedDestinyMembershipType
                2028 -> RAFUnableToAccessPurchaseHistory
                2029 -> RAFUnableToCreateBond
                2030 -> RAFUnableToFindBond
                2031 -> RAFUnableToRemoveBond
                2032 -> RAFCannotBondToSelf
                2033 -> RAFInvalidPlatform
                2034 -> RAFGenerateThrottled
                2035 -> RAFUnableToCreateBondVersionMismatch
                2036 -> RAFUnableToRemoveBondVersionMismatch
                2037 -> RAFRedeemThrottled
                2038 -> NoAvailableDiscountCode
                2039 -> DiscountAlreadyClaimed
                2040 -> DiscountClaimFailure
                2041 -> DiscountConfigurationFailure
                2042 -> DiscountGenerationFailure
                2043 -> DiscountAlreadyExists
                // Token-named constants resume at 2044 and 2045, after the RAF and Discount
                // numbers, so Token names are not confined to 2000 to 2021.
                2044 -> TokenRequiresCredentialXuid
                2045 -> TokenRequiresCredentialPsnid
                2046 -> OfferRequired
                2047 -> UnknownEververseHistoryError
                2048 -> MissingEververseHistoryError
                2049 -> TorrinoRewardEmailStateInvalid
                2050 -> TorrinoRewardNotYetClaimable
                2051 -> MissingOfferConfig
                2052 -> RAFQuestEntitlementRequiresBnet
                2053 -> RAFQuestEntitlementTransportFailure
                2054 -> RAFQuestEntitlementUnknownFailure
                2055 -> RAFVeteranRewardUnknownFailure
                2056 -> RAFTooEarlyToCancelBond
                2057 -> LoyaltyRewardAlreadyRedeemed
                2058 -> UnclaimedLoyaltyRewardEntryNotFound
                2059 -> PartnerOfferPartialFailure
                2060 -> PartnerOfferAlreadyClaimed
                2061 -> PartnerOfferSkuNotFound
                2062 -> PartnerOfferSkuExpired
                2063 -> PartnerOfferPermissionFailure
                2064 -> PartnerOfferNoDestinyAccount
                2065 -> PartnerOfferApplyDataNotFound
                // The Api and Application run covers 2100 to 2126. 2066 to 2099 return Unknown.
                2100 -> ApiExceededMaxKeys
                2101 -> ApiInvalidOrExpiredKey
                2102 -> ApiKeyMissingFromRequest
                2103 -> ApplicationDisabled
                2104 -> ApplicationExceededMax
                2105 -> ApplicationDisallowedByScope
                2106 -> AuthorizationCodeInvalid
                2107 -> OriginHeaderDoesNotMatchKey
                2108 -> AccessNotPermittedByApplicationScope
                2109 -> ApplicationNameIsTaken
                2110 -> RefreshTokenNotYetValid
                // AccessTokenHasExpired at 2111 and OAuthAccessTokenExpired at 2115 have similar
                // names under different numbers. Each decodes to its own constant.
                2111 -> AccessTokenHasExpired
                2112 -> ApplicationTokenFormatNotValid
                2113 -> ApplicationNotConfiguredForTorrinoAuth
                2114 -> ApplicationNotConfiguredForOAuth
                2115 -> OAuthAccessTokenExpired
                2116 -> ApplicationTokenKeyIdDoesNotExist
                2117 -> ProvidedTokenNotValidRefreshToken
                2118 -> RefreshTokenExpired
                2119 -> AuthorizationRecordInvalid
                2120 -> TokenPreviouslyRevoked
                2121 -> TokenInvalidMembership
                2122 -> AuthorizationCodeStale
                2123 -> AuthorizationRecordExpired
                2124 -> AuthorizationRecordRevoked
                2125 -> AuthorizationRecordInactiveApiKey
                2126 -> AuthorizationRecordApiKeyMatching
                // The Partnership run covers 2200 to 2207. 2127 to 2199 return Unknown.
                2200 -> PartnershipInvalidType
                2201 -> PartnershipValidationError
                2202 -> PartnershipValidationTimeout
                2203 -> PartnershipAccessFailure
                2204 -> PartnershipAccountInvalid
                2205 -> PartnershipGetAccountInfoFailure
                2206 -> PartnershipDisabled
                2207 -> PartnershipAlreadyExists
                // 2300 stands alone: 2208 to 2299 and 2301 to 2499 return Unknown.
                2300 -> CommunityStreamingUnavailable
                // The Twitch run covers 2500 to 2510.
                2500 -> TwitchNotLinked
                2501 -> TwitchAccountNotFound
                2502 -> TwitchCouldNotLoadDestinyInfo
                2503 -> TwitchCouldNotRegisterUser
                2504 -> TwitchCouldNotUnregisterUser
                2505 -> TwitchRequiresRelinking
                2506 -> TwitchNoPlatformChosen
                2507 -> TwitchDropHistoryPermissionFailure
                2508 -> TwitchDropsRepairPartialFailure
                2509 -> TwitchNotAuthorized
                2510 -> TwitchUnknownAuthorizationFailure
                // 2600 and 2601 are the only Trending numbers. 2511 to 2599 and 2602 to 2699
                // return Unknown.
                2600 -> TrendingCategoryNotFound
                2601 -> TrendingEntryTypeNotSupported
                // 2700 to 2703 reuse the Report prefix first seen at 1400.
                2700 -> ReportOffenderNotInPgcr
                2701 -> ReportRequestorNotInPgcr
                2702 -> ReportSubmissionFailed
                2703 -> ReportCannotReportSelf
                // The Awa run covers 2800 to 2806.
                2800 -> AwaTypeDisabled
                2801 -> AwaTooManyPendingRequests
                2802 -> AwaTheFeatureRequiresARegisteredDevice
                2803 -> AwaRequestWasUnansweredForTooLong
                2804 -> AwaWriteRequestMissingOrInvalidToken
                2805 -> AwaWriteRequestTokenExpired
                2806 -> AwaWriteRequestTokenUsageLimitReached
                // The Steam run covers 2900 to 2903.
                2900 -> SteamWebApiError
                2901 -> SteamWebNullResponseError
                2902 -> SteamAccountRequired
                2903 -> SteamNotAuthorized
                // The ClanFireteam run covers 3000 to 3038 and is contiguous, 39 branches.
                3000 -> ClanFireteamNotFound
                3001 -> ClanFireteamAddNoAlternatesForImmediate
                3002 -> ClanFireteamFull
                3003 -> ClanFireteamAltFull
                3004 -> ClanFireteamBlocked
                3005 -> ClanFireteamPlayerEntryNotFound
                3006 -> ClanFireteamPermissions
                3007 -> ClanFireteamInvalidPlatform
                3008 -> ClanFireteamCannotAdjustSlotCount
                3009 -> ClanFireteamInvalidPlayerPlatform
                3010 -> ClanFireteamNotReadyForInvitesNotEnoughPlayers
                3011 -> ClanFireteamGameInvitesNotSupportForPlatform
                3012 -> ClanFireteamPlatformInvitePreqFailure
                3013 -> ClanFireteamInvalidAuthContext
                3014 -> ClanFireteamInvalidAuthProviderPsn
                3015 -> ClanFireteamPs4SessionFull
                3016 -> ClanFireteamInvalidAuthToken
                3017 -> ClanFireteamScheduledFireteamsDisabled
                3018 -> ClanFireteamNotReadyForInvitesNotScheduledYet
                3019 -> ClanFireteamNotReadyForInvitesClosed
                3020 -> ClanFireteamScheduledFireteamsRequireAdminPermissions
                3021 -> ClanFireteamNonPublicMustHaveClan
                3022 -> ClanFireteamPublicCreationRestriction
                3023 -> ClanFireteamAlreadyJoined
                3024 -> ClanFireteamScheduledFireteamsRange
                3025 -> ClanFireteamPublicCreationRestrictionExtended
                3026 -> ClanFireteamExpired
                3027 -> ClanFireteamInvalidAuthProvider
                3028 -> ClanFireteamInvalidAuthProviderXuid
                3029 -> ClanFireteamThrottle
                3030 -> ClanFireteamTooManyOpenScheduledFireteams
                3031 -> ClanFireteamCannotReopenScheduledFireteams
                3032 -> ClanFireteamJoinNoAccountSpecified
                3033 -> ClanFireteamMinDestiny2ProgressForCreation
                3034 -> ClanFireteamMinDestiny2ProgressForJoin
                3035 -> ClanFireteamSMSOrPurchaseRequiredCreate
                3036 -> ClanFireteamPurchaseRequiredCreate
                3037 -> ClanFireteamSMSOrPurchaseRequiredJoin
                3038 -> ClanFireteamPurchaseRequiredJoin
                // FireteamFinder is split into two runs, 3100 to 3135 and 3150 to 3159. 3136 to
                // 3149 return Unknown.
                3100 -> FireteamFinderInvalidMembershipType
                3101 -> FireteamFinderInvalidMembershipId
                3102 -> FireteamFinderInvalidCharacterId
                3103 -> FireteamFinderInvalidListingOptions
                3104 -> FireteamFinderInvalidRequestData
                3105 -> FireteamFinderListingApplicationFailed
                3106 -> FireteamFinderListingAutoJoinFailed
                3107 -> FireteamFinderPlayerApplicationsParsingFailed
                3108 -> FireteamFinderJoinLobbyHostFailed
                3109 -> FireteamFinderPlayerNotInGame
                3110 -> FireteamFinderActivationFailed
                3111 -> FireteamFinderApplicationNotFound
                3112 -> FireteamFinderUserAlreadyAppliedToListing
                3113 -> FireteamFinderApplicationClosedForUpdates
                3114 -> FireteamFinderListingAtMaxOpenApplicationsLimit
                3115 -> FireteamFinderUserNotInApplication
                3116 -> FireteamFinderApplicationUserAlreadyListingOwner
                3117 -> FireteamFinderOfferNotFound
                3118 -> FireteamFinderOfferClosedForUpdates
                3119 -> FireteamFinderOfferUserNotTarget
                3120 -> FireteamFinderLobbyNotFound
                3121 -> FireteamFinderListingNotFound
                3122 -> FireteamFinderLobbyFull
                3123 -> FireteamFinderUserNotListingOwner
                3124 -> FireteamFinderUserNotLobbyOwner
                3125 -> FireteamFinderLobbyClosedForUpdates
                3126 -> FireteamFinderUserNotInLobby
                3127 -> FireteamFinderDisabledSettingsValue
                3128 -> FireteamFinderOwnerInActiveLobby
                3129 -> FireteamFinderApplicationClosedToOfflinePlayers
                3130 -> FireteamFinderUserNotApplicationOwner
                3131 -> FireteamFinderInviteValidationFailed
                3132 -> FireteamFinderOwnerNotInGame
                3133 -> FireteamFinderPlayerAtMaxLobbyLimit
                3134 -> FireteamFinderLobbyTooFarInTheFuture
                3135 -> FireteamFinderApplicantNotInGame
                // The Response-named FireteamFinder codes start at 3150, not straight after 3135.
                3150 -> FireteamFinderResponseUndefined
                3151 -> FireteamFinderResponseMoved
                3152 -> FireteamFinderResponseLoggingIn
                3153 -> FireteamFinderResponseBadRequest
                3154 -> FireteamFinderResponseUnauthorized
                3155 -> FireteamFinderResponseForbidden
                3156 -> FireteamFinderResponseNotFound
                3157 -> FireteamFinderInternalServerError
                3158 -> FireteamFinderServiceUnavailable
                3159 -> FireteamFinderInternalServerErrorNonFatal
                // The CrossSave run covers 3200 to 3222 without 3205.
                3200 -> CrossSaveOverriddenAccountNotFound
                3201 -> CrossSaveTooManyOverriddenPlatforms
                3202 -> CrossSaveNoOverriddenPlatforms
                3203 -> CrossSavePrimaryAccountNotFound
                3204 -> CrossSaveRequestInvalid
                // 3205 has no branch, so fromInt(3205) returns Unknown.
                3206 -> CrossSaveTorrinoAccountValidationFailure
                3207 -> CrossSaveOverriddenPlatformNotAllowed
                3208 -> CrossSaveThresholdExceeded
                3209 -> CrossSaveIncompatibleMembershipType
                3210 -> CrossSaveCouldNotFindLinkedAccountForMembershipType
                3211 -> CrossSaveCouldNotCreateDestinyProfileForMembershipType
                3212 -> CrossSaveErrorCreatingDestinyProfileForMembershipType
                3213 -> CrossSaveCannotOverrideSelf
                3214 -> CrossSaveRecentSilverPurchase
                3215 -> CrossSaveSilverBalanceNegative
                3216 -> CrossSaveAccountNotAuthenticated
                // The ErrorOne constants at 3217 and 3218 sit inside the CrossSave run, and
                // CrossSave names resume at 3219.
                3217 -> ErrorOneAccountAlreadyActive
                3218 -> ErrorOneAccountDestinyRestriction
                3219 -> CrossSaveMustMigrateToSteam
                3220 -> CrossSaveSteamAlreadyPaired
                3221 -> CrossSaveCannotPairJustSteamAndBlizzard
                3222 -> CrossSaveCannotPairSteamAloneBeforeShadowkeep
                // 3300 stands alone: 3223 to 3299 and 3301 to 3399 return Unknown.
                3300 -> AuthVerificationNotLinkedToAccount
                // The PCMigration run covers 3400 to 3414.
                3400 -> PCMigrationMissingBlizzard
                3401 -> PCMigrationMissingSteam
                3402 -> PCMigrationInvalidBlizzard
                3403 -> PCMigrationInvalidSteam
                3404 -> PCMigrationUnknownFailure
                3405 -> PCMigrationUnknownException
                3406 -> PCMigrationNotLinked
                3407 -> PCMigrationAccountsAlreadyUsed
                3408 -> PCMigrationStepFailed
                3409 -> PCMigrationInvalidBlizzardCrossSaveState
                3410 -> PCMigrationDestinationBanned
                3411 -> PCMigrationDestinyFailure
                3412 -> PCMigrationSilverTransferFailed
                3413 -> PCMigrationEntitlementTransferFailed
                3414 -> PCMigrationCannotStompClanFounder
                // 3500 and 3600 each stand alone. The numbers around them return Unknown.
                3500 -> UnsupportedBrowser
                3600 -> StadiaAccountRequired
                // Phone validation starts at 3702, not 3700. 3601 to 3701 and 3704 return Unknown.
                3702 -> ErrorPhoneValidationTooManyUses
                3703 -> ErrorPhoneValidationNoAssociatedPhone
                // 3704 is skipped between 3703 and 3705.
                3705 -> ErrorPhoneValidationCodeInvalid
                3706 -> ErrorPhoneValidationBanned
                3707 -> ErrorPhoneValidationCodeTooRecentlySent
                3708 -> ErrorPhoneValidationCodeExpired
                3709 -> ErrorPhoneValidationInvalidNumberType
                3710 -> ErrorPhoneValidationCodeTooRecentlyChecked
                3711 -> ErrorPhoneValidationRecentlyPlayedDestiny2AccountRequired
                // The ApplePush run covers 3800 to 3806.
                3800 -> ApplePushErrorUnknown
                3801 -> ApplePushErrorNull
                3802 -> ApplePushErrorTimeout
                3803 -> ApplePushBadRequest
                3804 -> ApplePushFailedAuth
                3805 -> ApplePushThrottled
                3806 -> ApplePushServiceUnavailable
                // 3807 belongs to NotAnImageOrVideo although it follows the ApplePush numbers. A
                // shared number range here does not imply a shared meaning.
                3807 -> NotAnImageOrVideo
                // The TorrinoFriends and TorrinoBlock codes cover 3900 to 3913 without 3909.
                3900 -> ErrorTorrinoFriendsBlockFailed
                3901 -> ErrorTorrinoFriendsAutoReject
                3902 -> ErrorTorrinoFriendsNoRequestFound
                3903 -> ErrorTorrinoFriendsAlreadyFriends
                3904 -> ErrorTorrinoFriendsUnableToRemoveRequest
                3905 -> ErrorTorrinoFriendsUnableToRemove
                3906 -> ErrorTorrinoFriendsIdenticalSourceTarget
                3907 -> ErrorTorrinoFriendsSelf
                3908 -> ErrorTorrinoBlockSelf
                // 3909 has no branch, so fromInt(3909) returns Unknown, while 3908 and 3910 decode
                // to constants.
                3910 -> ErrorTorrinoFriendsListFull
                3911 -> ErrorTorrinoBlockListFull
                3912 -> ErrorTorrinoFriendNotFound
                3913 -> ErrorTorrinoFriendInvalidMembershipType
                // The Egs run covers 4000 to 4009. 3914 to 3999 return Unknown.
                4000 -> ErrorEgsUnknown
                4001 -> ErrorEgsBadRequest
                4002 -> ErrorEgsNotAuthorized
                4003 -> ErrorEgsForbidden
                4004 -> ErrorEgsAccountNotFound
                4005 -> ErrorEgsWebException
                4006 -> ErrorEgsUnavailable
                4007 -> ErrorEgsJwksMissing
                4008 -> ErrorEgsJwtMalformedHeader
                4009 -> ErrorEgsJwtMalformedPayload
                // 5000 to 5007 is the highest run. 4010 to 4999 and everything above 5007 return
                // Unknown.
                5000 -> MarathonInternalError
                5001 -> MarathonBabelConnectionTimeout
                5002 -> MarathonServiceFailure
                5003 -> MarathonInvalidRequest
                5004 -> MarathonUnexpectedError
                5005 -> MarathonAccountNotFound
                // MarathonThrottledByGameServer at 5006 and DestinyThrottledByGameServer at 1672
                // are separate numbers. So are MarathonErrorDeserializationFailure at 5007 and
                // DestinyErrorDeserializationFailure at 1649. A check for either condition has to
                // name both constants.
                5006 -> MarathonThrottledByGameServer
                5007 -> MarathonErrorDeserializationFailure
                // The 200 to 249 run is listed after 5007. when matches by
                // value, so fromInt(200) still returns UserNonUniqueName. The run is contiguous,
                // 50 branches.
                200 -> UserNonUniqueName
                201 -> UserManualLinkingStepRequired
                202 -> UserCreateUnknownSqlResult
                203 -> UserCreateUnknownSqlException
                204 -> UserMalformedMembershipId
                205 -> UserCannotFindRequestedUser
                206 -> UserCannotLoadAccountCredentialLinkInfo
                207 -> UserInvalidMobileAppType
                208 -> UserMissingMobilePairingInfo
                209 -> UserCannotGenerateMobileKeyWhileUsingMobileCredential
                210 -> UserGenerateMobileKeyExistingSlotCollision
                211 -> UserDisplayNameMissingOrInvalid
                212 -> UserCannotLoadAccountProfileData
                213 -> UserCannotSaveUserProfileData
                214 -> UserEmailMissingOrInvalid
                215 -> UserTermsOfUseRequired
                216 -> UserCannotCreateNewAccountWhileLoggedIn
                217 -> UserCannotResolveCentralAccount
                218 -> UserInvalidAvatar
                219 -> UserMissingCreatedUserResult
                220 -> UserCannotChangeUniqueNameYet
                221 -> UserCannotChangeDisplayNameYet
                222 -> UserCannotChangeEmail
                223 -> UserUniqueNameMustStartWithLetter
                224 -> UserNoLinkedAccountsSupportFriendListings
                225 -> UserAcknowledgmentTableFull
                226 -> UserCreationDestinyMembershipRequired
                227 -> UserFriendsTokenNeedsRefresh
                228 -> UserEmailValidationUnknown
                229 -> UserEmailValidationLimit
                230 -> TransactionEmailSendFailure
                231 -> MailHookPermissionFailure
                232 -> MailServiceRateLimit
                233 -> UserEmailMustBeVerified
                234 -> UserMustAllowCustomerServiceEmails
                235 -> NonTransactionalEmailSendFailure
                236 -> UnknownErrorSettingGlobalDisplayName
                237 -> DuplicateGlobalDisplayName
                238 -> ErrorRunningNameValidationChecks
                239 -> ErrorDatabaseGlobalName
                240 -> ErrorNoAvailableNameChanges
                241 -> ErrorNameAlreadySetToInput
                242 -> UserDisplayNameLessThanMinLength
                243 -> UserDisplayNameGreaterThanMaxLength
                244 -> UserDisplayNameContainsUnacceptableOrInvalidContent
                245 -> EmailValidationOffline
                246 -> EmailValidationFailOldCode
                247 -> EmailValidationFailBadLink
                248 -> EmailUnsubscribeFail
                249 -> EmailUnsubscribeFailNew
                // The Messaging run covers 300 to 314. 250 to 299 return Unknown.
                300 -> MessagingUnknownError
                301 -> MessagingSelfError
                302 -> MessagingSendThrottle
                303 -> MessagingNoBody
                304 -> MessagingTooManyUsers
                305 -> MessagingCanNotLeaveConversation
                306 -> MessagingUnableToSend
                307 -> MessagingDeletedUserForbidden
                308 -> MessagingCannotDeleteExternalConversation
                309 -> MessagingGroupChatDisabled
                310 -> MessagingMustIncludeSelfInPrivateMessage
                311 -> MessagingSenderIsBanned
                312 -> MessagingGroupOptionalChatExceededMaximum
                313 -> PrivateMessagingRequiresDestinyMembership
                314 -> MessagingSendDailyThrottle
                // The Forum run covers 500 to 596 without 545 to 554, 87 branches.
                500 -> ForumBodyCannotBeEmpty
                501 -> ForumSubjectCannotBeEmptyOnTopicPost
                502 -> ForumCannotLocateParentPost
                503 -> ForumThreadLockedForReplies
                504 -> ForumUnknownSqlResultDuringCreatePost
                505 -> ForumUnknownTagCreationError
                506 -> ForumUnknownSqlResultDuringTagItem
                507 -> ForumUnknownExceptionCreatePost
                508 -> ForumQuestionMustBeTopicPost
                509 -> ForumExceptionDuringTagSearch
                510 -> ForumExceptionDuringTopicRetrieval
                511 -> ForumAliasedTagError
                512 -> ForumCannotLocateThread
                513 -> ForumUnknownExceptionEditPost
                514 -> ForumCannotLocatePost
                515 -> ForumUnknownExceptionGetOrCreateTags
                516 -> ForumEditPermissionDenied
                517 -> ForumUnknownSqlResultDuringTagIdRetrieval
                518 -> ForumCannotGetRating
                519 -> ForumUnknownExceptionGetRating
                520 -> ForumRatingsAccessError
                521 -> ForumRelatedPostAccessError
                522 -> ForumLatestReplyAccessError
                523 -> ForumUserStatusAccessError
                524 -> ForumAuthorAccessError
                525 -> ForumGroupAccessError
                526 -> ForumUrlExpectedButMissing
                527 -> ForumRepliesCannotBeEmpty
                528 -> ForumRepliesCannotBeInDifferentGroups
                529 -> ForumSubTopicCannotBeCreatedAtThisThreadLevel
                530 -> ForumCannotCreateContentTopic
                531 -> ForumTopicDoesNotExist
                532 -> ForumContentCommentsNotAllowed
                533 -> ForumUnknownSqlResultDuringEditPost
                534 -> ForumUnknownSqlResultDuringGetPost
                535 -> ForumPostValidationBadUrl
                536 -> ForumBodyTooLong
                537 -> ForumSubjectTooLong
                538 -> ForumAnnouncementNotAllowed
                539 -> ForumCannotShareOwnPost
                540 -> ForumEditNoOp
                541 -> ForumUnknownDatabaseErrorDuringGetPost
                542 -> ForumExceeedMaximumRowLimit
                543 -> ForumCannotSharePrivatePost
                544 -> ForumCannotCrossPostBetweenGroups
                // 545 to 554 have no branch and return Unknown, so the numbers resume here at 555.
                555 -> ForumIncompatibleCategories
                556 -> ForumCannotUseTheseCategoriesOnNonTopicPost
                557 -> ForumCanOnlyDeleteTopics
                558 -> ForumDeleteSqlException
                559 -> ForumDeleteSqlUnknownResult
                560 -> ForumTooManyTags
                561 -> ForumCanOnlyRateTopics
                562 -> ForumBannedPostsCannotBeEdited
                563 -> ForumThreadRootIsBanned
                564 -> ForumCannotUseOfficialTagCategoryAsTag
                565 -> ForumAnswerCannotBeMadeOnCreatePost
                566 -> ForumAnswerCannotBeMadeOnEditPost
                567 -> ForumAnswerPostIdIsNotADirectReplyOfQuestion
                568 -> ForumAnswerTopicIdIsNotAQuestion
                569 -> ForumUnknownExceptionDuringMarkAnswer
                570 -> ForumUnknownSqlResultDuringMarkAnswer
                571 -> ForumCannotRateYourOwnPosts
                572 -> ForumPollsMustBeTheFirstPostInTopic
                573 -> ForumInvalidPollInput
                574 -> ForumGroupAdminEditNonMember
                575 -> ForumCannotEditModeratorEditedPost
                576 -> ForumRequiresDestinyMembership
                577 -> ForumUnexpectedError
                578 -> ForumAgeLock
                579 -> ForumMaxPages
                580 -> ForumMaxPagesOldestFirst
                581 -> ForumCannotApplyForumIdWithoutTags
                582 -> ForumCannotApplyForumIdToNonTopics
                583 -> ForumCannotDownvoteCommunityCreations
                584 -> ForumTopicsMustHaveOfficialCategory
                585 -> ForumRecruitmentTopicMalformed
                586 -> ForumRecruitmentTopicNotFound
                587 -> ForumRecruitmentTopicNoSlotsRemaining
                588 -> ForumRecruitmentTopicKickBan
                589 -> ForumRecruitmentTopicRequirementsNotMet
                590 -> ForumRecruitmentTopicNoPlayers
                591 -> ForumRecruitmentApproveFailMessageBan
                592 -> ForumRecruitmentGlobalBan
                593 -> ForumUserBannedFromThisTopic
                594 -> ForumRecruitmentFireteamMembersOnly
                595 -> ForumRequiresDestiny2Progress
                596 -> ForumRequiresDestiny2EntitlementPurchase
                // The Group and Clan run covers 601 to 699 without 640 and 645, 97 branches. 597
                // to 600 return Unknown.
                601 -> GroupMembershipApplicationAlreadyResolved
                602 -> GroupMembershipAlreadyApplied
                603 -> GroupMembershipInsufficientPrivileges
                604 -> GroupIdNotReturnedFromCreation
                605 -> GroupSearchInvalidParameters
                606 -> GroupMembershipPendingApplicationNotFound
                607 -> GroupInvalidId
                608 -> GroupInvalidMembershipId
                609 -> GroupInvalidMembershipType
                610 -> GroupMissingTags
                611 -> GroupMembershipNotFound
                612 -> GroupInvalidRating
                613 -> GroupUserFollowingAccessError
                614 -> GroupUserMembershipAccessError
                615 -> GroupCreatorAccessError
                616 -> GroupAdminAccessError
                617 -> GroupPrivatePostNotViewable
                618 -> GroupMembershipNotLoggedIn
                619 -> GroupNotDeleted
                620 -> GroupUnknownErrorUndeletingGroup
                621 -> GroupDeleted
                622 -> GroupNotFound
                623 -> GroupMemberBanned
                624 -> GroupMembershipClosed
                625 -> GroupPrivatePostOverrideError
                626 -> GroupNameTaken
                627 -> GroupDeletionGracePeriodExpired
                628 -> GroupCannotCheckBanStatus
                629 -> GroupMaximumMembershipCountReached
                630 -> NoDestinyAccountForClanPlatform
                631 -> AlreadyRequestingMembershipForClanPlatform
                632 -> AlreadyClanMemberOnPlatform
                633 -> GroupJoinedCannotSetClanName
                634 -> GroupLeftCannotClearClanName
                635 -> GroupRelationshipRequestPending
                636 -> GroupRelationshipRequestBlocked
                637 -> GroupRelationshipRequestNotFound
                638 -> GroupRelationshipBlockNotFound
                639 -> GroupRelationshipNotFound
                // 640 has no branch, so fromInt(640) returns Unknown.
                641 -> GroupAlreadyAllied
                642 -> GroupAlreadyMember
                643 -> GroupRelationshipAlreadyExists
                644 -> InvalidGroupTypesForRelationshipRequest
                // 645 has no branch either, while 644 and 646 decode to constants.
                646 -> GroupAtMaximumAlliances
                647 -> GroupCannotSetClanOnlySettings
                648 -> ClanCannotSetTwoDefaultPostTypes
                649 -> GroupMemberInvalidMemberType
                650 -> GroupInvalidPlatformType
                651 -> GroupMemberInvalidSort
                652 -> GroupInvalidResolveState
                653 -> ClanAlreadyEnabledForPlatform
                654 -> ClanNotEnabledForPlatform
                655 -> ClanEnabledButCouldNotJoinNoAccount
                656 -> ClanEnabledButCouldNotJoinAlreadyMember
                657 -> ClanCannotJoinNoCredential
                658 -> NoClanMembershipForPlatform
                659 -> GroupToGroupFollowLimitReached
                660 -> ChildGroupAlreadyInAlliance
                661 -> OwnerGroupAlreadyInAlliance
                662 -> AllianceOwnerCannotJoinAlliance
                663 -> GroupNotInAlliance
                664 -> ChildGroupCannotInviteToAlliance
                665 -> GroupToGroupAlreadyFollowed
                666 -> GroupToGroupNotFollowing
                667 -> ClanMaximumMembershipReached
                668 -> ClanNameNotValid
                669 -> ClanNameNotValidError
                670 -> AllianceOwnerNotDefined
                671 -> AllianceChildNotDefined
                672 -> ClanCultureIllegalCharacters
                673 -> ClanTagIllegalCharacters
                674 -> ClanRequiresInvitation
                // The 0 and 3 in this constant's doc are user status values, not error numbers.
                // Passed to fromInt they would decode to None and UnhandledException.
                675 -> ClanMembershipClosed
                676 -> ClanInviteAlreadyMember
                677 -> GroupInviteAlreadyMember
                678 -> GroupJoinApprovalRequired
                679 -> ClanTagRequired
                680 -> GroupNameCannotStartOrEndWithWhiteSpace
                681 -> ClanCallsignCannotStartOrEndWithWhiteSpace
                682 -> ClanMigrationFailed
                683 -> ClanNotEnabledAlreadyMemberOfAnotherClan
                684 -> GroupModerationNotPermittedOnNonMembers
                685 -> ClanCreationInWorldServerFailed
                686 -> ClanNotFound
                687 -> ClanMembershipLevelDoesNotPermitThatAction
                688 -> ClanMemberNotFound
                689 -> ClanMissingMembershipApprovers
                690 -> ClanInWrongStateForRequestedAction
                691 -> ClanNameAlreadyUsed
                692 -> ClanTooFewMembers
                693 -> ClanInfoCannotBeWhitespace
                694 -> GroupCultureThrottle
                695 -> ClanTargetDisallowsInvites
                696 -> ClanInvalidOperation
                697 -> ClanFounderCannotLeaveWithoutAbdication
                698 -> ClanNameReserved
                // 699 is the top of the Group run. 700 returns Unknown, and 701 starts the
                // Activity run listed further up.
                699 -> ClanApplicantInClanSoNowInvited
                else -> Unknown
            }
        }

        // Maps a constant's name to the constant; a name without a match gives Unknown.
        @JvmStatic
        fun fromString(enumStr: String): BnetPlatformErrorCodes {
            return when (enumStr) {
                "ForumIncompatibleCategories" -> ForumIncompatibleCategories
                "NotImplemented" -> NotImplemented
                "DestinyVersionIncompatibility" -> DestinyVersionIncompatibility
                "ContentStackDeserializationFailure" -> ContentStackDeserializationFailure
                "ForumUserStatusAccessError" -> ForumUserStatusAccessError
                "ForumUnknownExceptionGetRating" -> ForumUnknownExceptionGetRating
                "TokenThrottling" -> TokenThrottling
                "ContentPerforceChangelistFileItemsNotFound" -> ContentPerforceChangelistFileItemsNotFound
                "UnknownErrorSettingGlobalDisplayName" -> UnknownErrorSettingGlobalDisplayName
                "DestinyDefinitionsNotLoaded" -> DestinyDefinitionsNotLoaded
                "ApplicationDisabled" -> ApplicationDisabled
                "ForumTopicDoesNotExist" -> ForumTopicDoesNotExist
                "ForumUnknownExceptionDuringMarkAnswer" -> ForumUnknownExceptionDuringMarkAnswer
                "ExternalServiceFailed" -> ExternalServiceFailed
                "ForumBodyCannotBeEmpty" -> ForumBodyCannotBeEmpty
                "MarathonInvalidRequest" -> MarathonInvalidRequest
                "FireteamFinderPlayerNotInGame" -> FireteamFinderPlayerNotInGame
                "DestinyStringItemHashNotFound" -> DestinyStringItemHashNotFound
                "DiscountAlreadyExists" -> DiscountAlreadyExists
                "ContentTagSaveFailure" -> ContentTagSaveFailure
                "ClanMembershipLevelDoesNotPermitThatAction" -> ClanMembershipLevelDoesNotPermitThatAction
                "DestinyQuestAlreadyCompleted" -> DestinyQuestAlreadyCompleted
                "DestinyItemLocked" -> DestinyItemLocked
                "ForumCannotUseOfficialTagCategoryAsTag" -> ForumCannotUseOfficialTagCategoryAsTag
                "InvitationInsufficientPermission" -> InvitationInsufficientPermission
                "GroupCreatorAccessError" -> GroupCreatorAccessError
                "LegacyGameStatsMalformedSneakerNetCode" -> LegacyGameStatsMalformedSneakerNetCode
                "ContentPropertyInvalidDate" -> ContentPropertyInvalidDate
                "FireteamFinderPlayerApplicationsParsingFailed" -> FireteamFinderPlayerApplicationsParsingFailed
                "RAFUnableToFindBond" -> RAFUnableToFindBond
                "DiscountGenerationFailure" -> DiscountGenerationFailure
                "DiscountAlreadyClaimed" -> DiscountAlreadyClaimed
                "AwaTypeDisabled" -> AwaTypeDisabled
                "TokenOfferNotAvailableForRedemption" -> TokenOfferNotAvailableForRedemption
                "UserInvalidMobileAppType" -> UserInvalidMobileAppType
                "AllianceChildNotDefined" -> AllianceChildNotDefined
                "ClanInvalidOperation" -> ClanInvalidOperation
                "ThrottleLimitExceededSeconds" -> ThrottleLimitExceededSeconds
                "MessagingSendThrottle" -> MessagingSendThrottle
                "ErrorEgsBadRequest" -> ErrorEgsBadRequest
                "PartnerOfferPartialFailure" -> PartnerOfferPartialFailure
                "ServiceRetired" -> ServiceRetired
                "DestinyItemFailedLevelCheck" -> DestinyItemFailedLevelCheck
                "MailHookPermissionFailure" -> MailHookPermissionFailure
                "ContentMacroMalformedNoTemplateType" -> ContentMacroMalformedNoTemplateType
                "FailedToLoadAvailableLocalesConfiguration" -> FailedToLoadAvailableLocalesConfiguration
                "ClanTargetDisallowsInvites" -> ClanTargetDisallowsInvites
                "ForumThreadRootIsBanned" -> ForumThreadRootIsBanned
                "ContentPackagesInconsistent" -> ContentPackagesInconsistent
                "ErrorOneAccountAlreadyActive" -> ErrorOneAccountAlreadyActive
                "ForumUnknownExceptionCreatePost" -> ForumUnknownExceptionCreatePost
                "IgnoreIllegalType" -> IgnoreIllegalType
                "ForumUnknownSqlResultDuringCreatePost" -> ForumUnknownSqlResultDuringCreatePost
                "ContentPerforceInitializationError" -> ContentPerforceInitializationError
                "NoDestinyAccountForClanPlatform" -> NoDestinyAccountForClanPlatform
                "GroupPrivatePostNotViewable" -> GroupPrivatePostNotViewable
                "AuthContextCacheAssertion" -> AuthContextCacheAssertion
                "ContentValidationError" -> ContentValidationError
                "ErrorTorrinoFriendNotFound" -> ErrorTorrinoFriendNotFound
                "TokenExceededOfferMaximum" -> TokenExceededOfferMaximum
                "ForumAnnouncementNotAllowed" -> ForumAnnouncementNotAllowed
                "RAFMismatchedDestinyMembershipType" -> RAFMismatchedDestinyMembershipType
                "ContentNotReviewed" -> ContentNotReviewed
                "GroupUnknownErrorUndeletingGroup" -> GroupUnknownErrorUndeletingGroup
                "AllianceOwnerNotDefined" -> AllianceOwnerNotDefined
                "MessagingSendDailyThrottle" -> MessagingSendDailyThrottle
                "DestinyFailedPlugInsertionRules" -> DestinyFailedPlugInsertionRules
                "FireteamFinderResponseLoggingIn" -> FireteamFinderResponseLoggingIn
                "MessagingTooManyUsers" -> MessagingTooManyUsers
                "PartnerOfferNoDestinyAccount" -> PartnerOfferNoDestinyAccount
                "TokenUserAgeNotVerified" -> TokenUserAgeNotVerified
                "ForumAgeLock" -> ForumAgeLock
                "CrossSaveCannotOverrideSelf" -> CrossSaveCannotOverrideSelf
                "DestinyNoRoomInDestination" -> DestinyNoRoomInDestination
                "XblOffline" -> XblOffline
                "SteamWebApiError" -> SteamWebApiError
                "ContentPropertiesValidationError" -> ContentPropertiesValidationError
                "GroupMissingTags" -> GroupMissingTags
                "IgnoreCannotIgnoreSelf" -> IgnoreCannotIgnoreSelf
                "ApplicationDisallowedByScope" -> ApplicationDisallowedByScope
                "PsnApiJwtMalformedPayload" -> PsnApiJwtMalformedPayload
                "InvalidServiceAuthContext" -> InvalidServiceAuthContext
                "FireteamFinderLobbyNotFound" -> FireteamFinderLobbyNotFound
                "RAFCodeAlreadyClaimedOrNotFound" -> RAFCodeAlreadyClaimedOrNotFound
                "DestinyContentItemNotFound" -> DestinyContentItemNotFound
                "ContentSqlException" -> ContentSqlException
                "FireteamFinderResponseBadRequest" -> FireteamFinderResponseBadRequest
                "InvalidPageNumber" -> InvalidPageNumber
                "ClanRequiresInvitation" -> ClanRequiresInvitation
                "RAFQuestEntitlementRequiresBnet" -> RAFQuestEntitlementRequiresBnet
                "ActivityLoggingDisabled" -> ActivityLoggingDisabled
                "DestinyDirectBabelClientTimeout" -> DestinyDirectBabelClientTimeout
                "XblStsExpiredToken" -> XblStsExpiredToken
                "ForumRelatedPostAccessError" -> ForumRelatedPostAccessError
                "MarathonServiceFailure" -> MarathonServiceFailure
                "ErrorEgsAccountNotFound" -> ErrorEgsAccountNotFound
                "DestinyCharacterNotFound" -> DestinyCharacterNotFound
                "DestinyLegacyPlatformInaccessible" -> DestinyLegacyPlatformInaccessible
                "DestinyItemNotTransferrable" -> DestinyItemNotTransferrable
                "DestinyContentPropertyBucketValueNotFound" -> DestinyContentPropertyBucketValueNotFound
                "ForumRequiresDestiny2EntitlementPurchase" -> ForumRequiresDestiny2EntitlementPurchase
                "ContentPerforceChangelistResultNotFound" -> ContentPerforceChangelistResultNotFound
                "AccessNotPermittedByApplicationScope" -> AccessNotPermittedByApplicationScope
                "ForumTooManyTags" -> ForumTooManyTags
                "ClanFireteamPurchaseRequiredJoin" -> ClanFireteamPurchaseRequiredJoin
                "ForumCannotDownvoteCommunityCreations" -> ForumCannotDownvoteCommunityCreations
                "DestinyInvalidRequest" -> DestinyInvalidRequest
                "ApplicationTokenKeyIdDoesNotExist" -> ApplicationTokenKeyIdDoesNotExist
                "TagsUnableToLoadPopularTagsFromDatabase" -> TagsUnableToLoadPopularTagsFromDatabase
                "GroupNameCannotStartOrEndWithWhiteSpace" -> GroupNameCannotStartOrEndWithWhiteSpace
                "ErrorPhoneValidationNoAssociatedPhone" -> ErrorPhoneValidationNoAssociatedPhone
                "ForumCannotApplyForumIdToNonTopics" -> ForumCannotApplyForumIdToNonTopics
                "CrossSaveCannotPairJustSteamAndBlizzard" -> CrossSaveCannotPairJustSteamAndBlizzard
                "ErrorOneAccountDestinyRestriction" -> ErrorOneAccountDestinyRestriction
                "ApplePushErrorNull" -> ApplePushErrorNull
                "PCMigrationDestinyFailure" -> PCMigrationDestinyFailure
                "ValidationMissingFieldError" -> ValidationMissingFieldError
                "XblMsaInvalidGrant" -> XblMsaInvalidGrant
                "ContentPhysicalFileDeletionError" -> ContentPhysicalFileDeletionError
                "MissingDeviceCookie" -> MissingDeviceCookie
                "UserMustAllowCustomerServiceEmails" -> UserMustAllowCustomerServiceEmails
                "ClanFireteamPurchaseRequiredCreate" -> ClanFireteamPurchaseRequiredCreate
                "ReportNotAssignedToYou" -> ReportNotAssignedToYou
                "ContentStackUnknownError" -> ContentStackUnknownError
                "TokenPurchaseClaimFailedAfterTokenClaimed" -> TokenPurchaseClaimFailedAfterTokenClaimed
                "RAFExceededMaximumReferrals" -> RAFExceededMaximumReferrals
                "DestinyAccountAcquisitionFailure" -> DestinyAccountAcquisitionFailure
                "ClanFireteamPublicCreationRestriction" -> ClanFireteamPublicCreationRestriction
                "DestinyCannotPerformActionAtThisLocation" -> DestinyCannotPerformActionAtThisLocation
                "UnhandledHttpException" -> UnhandledHttpException
                "InvitationExpired" -> InvitationExpired
                "IgnoreUserGloballyIgnored" -> IgnoreUserGloballyIgnored
                "InvalidPostBody" -> InvalidPostBody
                "ClanMemberNotFound" -> ClanMemberNotFound
                "ClanFireteamGameInvitesNotSupportForPlatform" -> ClanFireteamGameInvitesNotSupportForPlatform
                "ContentPackagesInvalidState" -> ContentPackagesInvalidState
                "DeploymentPackageFileNotFound" -> DeploymentPackageFileNotFound
                "ErrorTorrinoFriendsListFull" -> ErrorTorrinoFriendsListFull
                "GroupSearchInvalidParameters" -> GroupSearchInvalidParameters
                "PsnApiProfilePrivacyRestriction" -> PsnApiProfilePrivacyRestriction
                "ClanNameNotValid" -> ClanNameNotValid
                "ApplicationExceededMax" -> ApplicationExceededMax
                "ContentSuccessWithTagAddFail" -> ContentSuccessWithTagAddFail
                "ClanCultureIllegalCharacters" -> ClanCultureIllegalCharacters
                "ContentInvalidState" -> ContentInvalidState
                "ClanInfoCannotBeWhitespace" -> ClanInfoCannotBeWhitespace
                "PartnerOfferAlreadyClaimed" -> PartnerOfferAlreadyClaimed
                "DestinyCharacterNotInTower" -> DestinyCharacterNotInTower
                "GroupToGroupNotFollowing" -> GroupToGroupNotFollowing
                "ErrorTorrinoFriendInvalidMembershipType" -> ErrorTorrinoFriendInvalidMembershipType
                "DestinyErrorDeserializationFailure" -> DestinyErrorDeserializationFailure
                "ClanFireteamSMSOrPurchaseRequiredCreate" -> ClanFireteamSMSOrPurchaseRequiredCreate
                "ForumGroupAccessError" -> ForumGroupAccessError
                "ForumTopicsMustHaveOfficialCategory" -> ForumTopicsMustHaveOfficialCategory
                "TagsExceededMaximumPerItem" -> TagsExceededMaximumPerItem
                "FireteamFinderInvalidRequestData" -> FireteamFinderInvalidRequestData
                "DestinyCannotPerformActionOnEquippedItem" -> DestinyCannotPerformActionOnEquippedItem
                "GroupRelationshipAlreadyExists" -> GroupRelationshipAlreadyExists
                "MessagingSelfError" -> MessagingSelfError
                "UserCannotLoadAccountCredentialLinkInfo" -> UserCannotLoadAccountCredentialLinkInfo
                "PCMigrationInvalidSteam" -> PCMigrationInvalidSteam
                "UserFriendsTokenNeedsRefresh" -> UserFriendsTokenNeedsRefresh
                "ErrorTorrinoFriendsSelf" -> ErrorTorrinoFriendsSelf
                "ExPlatformStringValidationError" -> ExPlatformStringValidationError
                "FireteamFinderInternalServerError" -> FireteamFinderInternalServerError
                "ForumRecruitmentGlobalBan" -> ForumRecruitmentGlobalBan
                "DeploymentPackageNotEditable" -> DeploymentPackageNotEditable
                "DestinyCanOnlyEquipInGame" -> DestinyCanOnlyEquipInGame
                "MarathonUnexpectedError" -> MarathonUnexpectedError
                "ForumLatestReplyAccessError" -> ForumLatestReplyAccessError
                "MissingEververseHistoryError" -> MissingEververseHistoryError
                "GroupAtMaximumAlliances" -> GroupAtMaximumAlliances
                "ApiKeyMissingFromRequest" -> ApiKeyMissingFromRequest
                "ContentUnauthorized" -> ContentUnauthorized
                "TorrinoNetAccountCreationRequired" -> TorrinoNetAccountCreationRequired
                "ClanMaximumMembershipReached" -> ClanMaximumMembershipReached
                "UnclaimedLoyaltyRewardEntryNotFound" -> UnclaimedLoyaltyRewardEntryNotFound
                "ForumRecruitmentTopicNoSlotsRemaining" -> ForumRecruitmentTopicNoSlotsRemaining
                "ContentNotFound" -> ContentNotFound
                "TokenNoAvailableUnlocks" -> TokenNoAvailableUnlocks
                "DestinySocketAlreadyHasPlug" -> DestinySocketAlreadyHasPlug
                "LegacyGameStatsUnknownError" -> LegacyGameStatsUnknownError
                "FireteamFinderUserNotListingOwner" -> FireteamFinderUserNotListingOwner
                "PartnershipGetAccountInfoFailure" -> PartnershipGetAccountInfoFailure
                "IgnoreInvalidParameters" -> IgnoreInvalidParameters
                "UserAcknowledgmentTableFull" -> UserAcknowledgmentTableFull
                "DataNotFound" -> DataNotFound
                "UserNonUniqueName" -> UserNonUniqueName
                "PsnApiAccountAttributeMissing" -> PsnApiAccountAttributeMissing
                "CrossSaveCannotPairSteamAloneBeforeShadowkeep" -> CrossSaveCannotPairSteamAloneBeforeShadowkeep
                "DestinyServiceFailure" -> DestinyServiceFailure
                "ContentInvalidMigrationFile" -> ContentInvalidMigrationFile
                "ForumExceptionDuringTagSearch" -> ForumExceptionDuringTagSearch
                "PSNExForbidden" -> PSNExForbidden
                "ContentPropertyInvalidNumber" -> ContentPropertyInvalidNumber
                "PartnerOfferSkuExpired" -> PartnerOfferSkuExpired
                "UserBanned" -> UserBanned
                "ReportNotFound" -> ReportNotFound
                "ClanTooFewMembers" -> ClanTooFewMembers
                "MessagingNoBody" -> MessagingNoBody
                "UnsupportedLocale" -> UnsupportedLocale
                "ForumRecruitmentTopicNoPlayers" -> ForumRecruitmentTopicNoPlayers
                "UnknownSqlResult" -> UnknownSqlResult
                "RAFDuplicateBond" -> RAFDuplicateBond
                "FireteamFinderDisabledSettingsValue" -> FireteamFinderDisabledSettingsValue
                "DestinyActionInsufficientPrivileges" -> DestinyActionInsufficientPrivileges
                "XblUserTokenInvalid" -> XblUserTokenInvalid
                "ClanFireteamScheduledFireteamsDisabled" -> ClanFireteamScheduledFireteamsDisabled
                "ContentUserNotFound" -> ContentUserNotFound
                "DestinyInvalidClaimException" -> DestinyInvalidClaimException
                "ReportSubmissionFailed" -> ReportSubmissionFailed
                "ValidationMaximumSequentialCarriageReturns" -> ValidationMaximumSequentialCarriageReturns
                "DestinyTransferFailed" -> DestinyTransferFailed
                "FireteamFinderServiceUnavailable" -> FireteamFinderServiceUnavailable
                "ServiceUnsupported" -> ServiceUnsupported
                "FireteamFinderOwnerInActiveLobby" -> FireteamFinderOwnerInActiveLobby
                "CrossSaveRequestInvalid" -> CrossSaveRequestInvalid
                "AlreadyRequestingMembershipForClanPlatform" -> AlreadyRequestingMembershipForClanPlatform
                "ForumUserBannedFromThisTopic" -> ForumUserBannedFromThisTopic
                "ForumMaxPages" -> ForumMaxPages
                "ForumCannotGetRating" -> ForumCannotGetRating
                "DestinyVendorPurchaseNotAllowed" -> DestinyVendorPurchaseNotAllowed
                "GroupRelationshipNotFound" -> GroupRelationshipNotFound
                "ValidationError" -> ValidationError
                "FireteamFinderApplicationClosedForUpdates" -> FireteamFinderApplicationClosedForUpdates
                "Duplicate" -> Duplicate
                "ValidationInvisibleUnicode" -> ValidationInvisibleUnicode
                "FireteamFinderResponseUndefined" -> FireteamFinderResponseUndefined
                "ClanNameNotValidError" -> ClanNameNotValidError
                "ContentFileUploadFailed" -> ContentFileUploadFailed
                "XblMsaResponseMissing" -> XblMsaResponseMissing
                "ApplePushServiceUnavailable" -> ApplePushServiceUnavailable
                "TorrinoRewardNotYetClaimable" -> TorrinoRewardNotYetClaimable
                "DestinyPlugItemNotAvailable" -> DestinyPlugItemNotAvailable
                "PCMigrationCannotStompClanFounder" -> PCMigrationCannotStompClanFounder
                "PCMigrationUnknownFailure" -> PCMigrationUnknownFailure
                "ForumExceptionDuringTopicRetrieval" -> ForumExceptionDuringTopicRetrieval
                "ClanCannotSetTwoDefaultPostTypes" -> ClanCannotSetTwoDefaultPostTypes
                "RAFUnableToAccessPurchaseHistory" -> RAFUnableToAccessPurchaseHistory
                "ClanFireteamNotReadyForInvitesNotScheduledYet" -> ClanFireteamNotReadyForInvitesNotScheduledYet
                "GroupAdminAccessError" -> GroupAdminAccessError
                "FireteamFinderPlayerAtMaxLobbyLimit" -> FireteamFinderPlayerAtMaxLobbyLimit
                "XblApiErrorWebException" -> XblApiErrorWebException
                "FireteamFinderInvalidMembershipId" -> FireteamFinderInvalidMembershipId
                "AwaTooManyPendingRequests" -> AwaTooManyPendingRequests
                "DestinyPGCRNotFound" -> DestinyPGCRNotFound
                "ContentMigrationAlteringProcessedItem" -> ContentMigrationAlteringProcessedItem
                "ApplicationNotConfiguredForOAuth" -> ApplicationNotConfiguredForOAuth
                "PsnApiInvalidAccessToken" -> PsnApiInvalidAccessToken
                "DestinyClaimsRequiredLevelNotMet" -> DestinyClaimsRequiredLevelNotMet
                "UserMissingCreatedUserResult" -> UserMissingCreatedUserResult
                "FireteamFinderApplicationClosedToOfflinePlayers" -> FireteamFinderApplicationClosedToOfflinePlayers
                "GroupInviteAlreadyMember" -> GroupInviteAlreadyMember
                "WebAuthModuleAsyncFailed" -> WebAuthModuleAsyncFailed
                "DestinyInvalidMembershipType" -> DestinyInvalidMembershipType
                "FireteamFinderResponseNotFound" -> FireteamFinderResponseNotFound
                "ClanCannotJoinNoCredential" -> ClanCannotJoinNoCredential
                "MessagingUnknownError" -> MessagingUnknownError
                "TagSuggestionsUnknownSqlResult" -> TagSuggestionsUnknownSqlResult
                "ContentPackagesInconsistentType" -> ContentPackagesInconsistentType
                "NoClanMembershipForPlatform" -> NoClanMembershipForPlatform
                "ClanCreationBan" -> ClanCreationBan
                "TwitchDropsRepairPartialFailure" -> TwitchDropsRepairPartialFailure
                "ErrorTorrinoBlockListFull" -> ErrorTorrinoBlockListFull
                "ForumThreadLockedForReplies" -> ForumThreadLockedForReplies
                "ErrorNameAlreadySetToInput" -> ErrorNameAlreadySetToInput
                "FireteamFinderUserNotLobbyOwner" -> FireteamFinderUserNotLobbyOwner
                "ValidationProfanityError" -> ValidationProfanityError
                "PerApplicationAnonymousThrottleExceeded" -> PerApplicationAnonymousThrottleExceeded
                "AuthenticationInvalid" -> AuthenticationInvalid
                "ContentInvalidId" -> ContentInvalidId
                "ClanFireteamCannotReopenScheduledFireteams" -> ClanFireteamCannotReopenScheduledFireteams
                "CrossSaveCouldNotCreateDestinyProfileForMembershipType" -> CrossSaveCouldNotCreateDestinyProfileForMembershipType
                "PayloadSignatureVerificationFailure" -> PayloadSignatureVerificationFailure
                "WebAuthRequired" -> WebAuthRequired
                "ClanFireteamInvalidAuthToken" -> ClanFireteamInvalidAuthToken
                "DestinyTransferNotFoundForSourceBucket" -> DestinyTransferNotFoundForSourceBucket
                "IgnoreErrorRetrievingGroupPermissions" -> IgnoreErrorRetrievingGroupPermissions
                "DestinyItemAlreadyInInventory" -> DestinyItemAlreadyInInventory
                "ForumPostValidationBadUrl" -> ForumPostValidationBadUrl
                "FireteamFinderInviteValidationFailed" -> FireteamFinderInviteValidationFailed
                "InvitationInvalidCode" -> InvitationInvalidCode
                "InvitationInvalidResponseStatus" -> InvitationInvalidResponseStatus
                "InvitationInvalidType" -> InvitationInvalidType
                "ContentStackNotFound" -> ContentStackNotFound
                "ForumAliasedTagError" -> ForumAliasedTagError
                "DestinyItemNotFound" -> DestinyItemNotFound
                "FireteamFinderOfferUserNotTarget" -> FireteamFinderOfferUserNotTarget
                "ForumCannotRateYourOwnPosts" -> ForumCannotRateYourOwnPosts
                "ClanFireteamPlatformInvitePreqFailure" -> ClanFireteamPlatformInvitePreqFailure
                "ForumCannotCrossPostBetweenGroups" -> ForumCannotCrossPostBetweenGroups
                "AwaWriteRequestTokenUsageLimitReached" -> AwaWriteRequestTokenUsageLimitReached
                "ExternalServiceTimeout" -> ExternalServiceTimeout
                "InvitationNotFound" -> InvitationNotFound
                "GroupCannotSetClanOnlySettings" -> GroupCannotSetClanOnlySettings
                "DestinyNotEnoughRoomForMultipleRewards" -> DestinyNotEnoughRoomForMultipleRewards
                "NotAnImageOrVideo" -> NotAnImageOrVideo
                "AuthorizationRecordApiKeyMatching" -> AuthorizationRecordApiKeyMatching
                "GroupAlreadyAllied" -> GroupAlreadyAllied
                "ClanMembershipClosed" -> ClanMembershipClosed
                "TokenUnknownRedemptionFailure" -> TokenUnknownRedemptionFailure
                "PsnApiAccountUpgradeRequired" -> PsnApiAccountUpgradeRequired
                "ReportOffenderNotInPgcr" -> ReportOffenderNotInPgcr
                "FireteamFinderApplicationUserAlreadyListingOwner" -> FireteamFinderApplicationUserAlreadyListingOwner
                "ForumDeleteSqlException" -> ForumDeleteSqlException
                "AwaRequestWasUnansweredForTooLong" -> AwaRequestWasUnansweredForTooLong
                "ValidationUrlFormatError" -> ValidationUrlFormatError
                "DestinyContentPropertyNotFound" -> DestinyContentPropertyNotFound
                "DestinyClaimsItemAlreadyClaimed" -> DestinyClaimsItemAlreadyClaimed
                "ContentProjectNotFound" -> ContentProjectNotFound
                "ReportRequestorNotInPgcr" -> ReportRequestorNotInPgcr
                "ErrorPhoneValidationCodeInvalid" -> ErrorPhoneValidationCodeInvalid
                "MessagingMustIncludeSelfInPrivateMessage" -> MessagingMustIncludeSelfInPrivateMessage
                "ValidationMaximumUnicodeCombiningCharacters" -> ValidationMaximumUnicodeCombiningCharacters
                "UserCannotFindRequestedUser" -> UserCannotFindRequestedUser
                "DestinyItemActionForbidden" -> DestinyItemActionForbidden
                "ForumUnknownSqlResultDuringTagItem" -> ForumUnknownSqlResultDuringTagItem
                "PerApplicationAuthenticatedThrottleExceeded" -> PerApplicationAuthenticatedThrottleExceeded
                "GroupCannotCheckBanStatus" -> GroupCannotCheckBanStatus
                "ForumRatingsAccessError" -> ForumRatingsAccessError
                "GroupNameTaken" -> GroupNameTaken
                "ForumRequiresDestinyMembership" -> ForumRequiresDestinyMembership
                "PsnApiJwksMissing" -> PsnApiJwksMissing
                "ErrorDatabaseGlobalName" -> ErrorDatabaseGlobalName
                "ContentStackTimeout" -> ContentStackTimeout
                "XblMsaInvalidRequest" -> XblMsaInvalidRequest
                "ClanFireteamInvalidPlatform" -> ClanFireteamInvalidPlatform
                "TokenUserAlreadyOwnsOffer" -> TokenUserAlreadyOwnsOffer
                "TokenRequiresCredentialPsnid" -> TokenRequiresCredentialPsnid
                "ErrorEgsJwksMissing" -> ErrorEgsJwksMissing
                "PCMigrationSilverTransferFailed" -> PCMigrationSilverTransferFailed
                "EmailValidationFailOldCode" -> EmailValidationFailOldCode
                "PsnApiErrorCodeUnknown" -> PsnApiErrorCodeUnknown
                "PsnApiServiceTemporarilyUnavailable" -> PsnApiServiceTemporarilyUnavailable
                "TokenThrottleStateUnknownError" -> TokenThrottleStateUnknownError
                "GroupMembershipNotFound" -> GroupMembershipNotFound
                "ErrorEgsForbidden" -> ErrorEgsForbidden
                "DestinyLegacyPlatformInUse" -> DestinyLegacyPlatformInUse
                "UnknownEververseHistoryError" -> UnknownEververseHistoryError
                "UserCannotChangeUniqueNameYet" -> UserCannotChangeUniqueNameYet
                "ClanFireteamInvalidAuthProvider" -> ClanFireteamInvalidAuthProvider
                "ClanFireteamScheduledFireteamsRange" -> ClanFireteamScheduledFireteamsRange
                "DestinyStatsParameterMembershipTypeParseError" -> DestinyStatsParameterMembershipTypeParseError
                "IgnoreNotFound" -> IgnoreNotFound
                "ErrorPhoneValidationCodeTooRecentlySent" -> ErrorPhoneValidationCodeTooRecentlySent
                "ForumCannotLocatePost" -> ForumCannotLocatePost
                "InvalidReturnValue" -> InvalidReturnValue
                "ClanInviteAlreadyMember" -> ClanInviteAlreadyMember
                "RAFUnableToRemoveBondVersionMismatch" -> RAFUnableToRemoveBondVersionMismatch
                "NotAValidPartialTag" -> NotAValidPartialTag
                "GroupPrivatePostOverrideError" -> GroupPrivatePostOverrideError
                "ClanEnabledButCouldNotJoinNoAccount" -> ClanEnabledButCouldNotJoinNoAccount
                "GroupMemberInvalidMemberType" -> GroupMemberInvalidMemberType
                "ErrorEgsWebException" -> ErrorEgsWebException
                "ItemNotFollowed" -> ItemNotFollowed
                "PartnershipDisabled" -> PartnershipDisabled
                "PCMigrationInvalidBlizzard" -> PCMigrationInvalidBlizzard
                "NoAvailableDiscountCode" -> NoAvailableDiscountCode
                "ForumUnknownExceptionGetOrCreateTags" -> ForumUnknownExceptionGetOrCreateTags
                "FireteamFinderOwnerNotInGame" -> FireteamFinderOwnerNotInGame
                "FireteamFinderUserNotInLobby" -> FireteamFinderUserNotInLobby
                "ForumCannotShareOwnPost" -> ForumCannotShareOwnPost
                "GroupInvalidPlatformType" -> GroupInvalidPlatformType
                "ContentPropertyCannotDeserialize" -> ContentPropertyCannotDeserialize
                "CannotUseMobileAuthWithNonMobileProvider" -> CannotUseMobileAuthWithNonMobileProvider
                "DestinyPvPStatsDatabaseError" -> DestinyPvPStatsDatabaseError
                "ApiExceededMaxKeys" -> ApiExceededMaxKeys
                "GroupAlreadyMember" -> GroupAlreadyMember
                "ValidationBadNames" -> ValidationBadNames
                "AuthorizationRecordInactiveApiKey" -> AuthorizationRecordInactiveApiKey
                "FireteamFinderLobbyClosedForUpdates" -> FireteamFinderLobbyClosedForUpdates
                "PrivateMessagingRequiresDestinyMembership" -> PrivateMessagingRequiresDestinyMembership
                "UnknownSqlException" -> UnknownSqlException
                "AuthorizationRecordRevoked" -> AuthorizationRecordRevoked
                "ContentSearchMissingParameters" -> ContentSearchMissingParameters
                "AddSurveyAnswersUnknownSqlException" -> AddSurveyAnswersUnknownSqlException
                "ContentExternalFileCannotBeImportedLocally" -> ContentExternalFileCannotBeImportedLocally
                "ForumAnswerCannotBeMadeOnCreatePost" -> ForumAnswerCannotBeMadeOnCreatePost
                "ContentMacroMalformedNoContentId" -> ContentMacroMalformedNoContentId
                "TokenEmailNotValidated" -> TokenEmailNotValidated
                "ShareAlreadyShared" -> ShareAlreadyShared
                "GroupToGroupFollowLimitReached" -> GroupToGroupFollowLimitReached
                "DestinyCharacterLoggedInNotAllowed" -> DestinyCharacterLoggedInNotAllowed
                "UserCannotCreateNewAccountWhileLoggedIn" -> UserCannotCreateNewAccountWhileLoggedIn
                "MarathonAccountNotFound" -> MarathonAccountNotFound
                "DestinyUnexpectedError" -> DestinyUnexpectedError
                "InvitationGroupCannotSendToSelf" -> InvitationGroupCannotSendToSelf
                "CookieContextRequired" -> CookieContextRequired
                "FireteamFinderListingNotFound" -> FireteamFinderListingNotFound
                "ClanNameRestricted" -> ClanNameRestricted
                "ForumGroupAdminEditNonMember" -> ForumGroupAdminEditNonMember
                "UserCannotLoadAccountProfileData" -> UserCannotLoadAccountProfileData
                "LegacyGameStatsSystemDisabled" -> LegacyGameStatsSystemDisabled
                "RAFQuestEntitlementTransportFailure" -> RAFQuestEntitlementTransportFailure
                "DestinyBuildStatsDatabaseError" -> DestinyBuildStatsDatabaseError
                "UnknownAuthenticationError" -> UnknownAuthenticationError
                "UserInvalidAvatar" -> UserInvalidAvatar
                "TagFollowLimitExceeded" -> TagFollowLimitExceeded
                "ItemAlreadyFollowed" -> ItemAlreadyFollowed
                "PsnApiServerBusy" -> PsnApiServerBusy
                "ChildGroupAlreadyInAlliance" -> ChildGroupAlreadyInAlliance
                "ClanFireteamAlreadyJoined" -> ClanFireteamAlreadyJoined
                "PsnApiExpiredAccessToken" -> PsnApiExpiredAccessToken
                "FireteamFinderApplicationNotFound" -> FireteamFinderApplicationNotFound
                "NonTransactionalEmailSendFailure" -> NonTransactionalEmailSendFailure
                "DestinyRefundInvalid" -> DestinyRefundInvalid
                "FbRedirectMismatch" -> FbRedirectMismatch
                "ContentCannotCreateDeploymentPackage" -> ContentCannotCreateDeploymentPackage
                "ForumMaxPagesOldestFirst" -> ForumMaxPagesOldestFirst
                "DiscountClaimFailure" -> DiscountClaimFailure
                "GroupMembershipNotLoggedIn" -> GroupMembershipNotLoggedIn
                "ContentEnglishPostLiveForbidden" -> ContentEnglishPostLiveForbidden
                "ReportAlreadyReported" -> ReportAlreadyReported
                "ForumBodyTooLong" -> ForumBodyTooLong
                "ClanMissingMembershipApprovers" -> ClanMissingMembershipApprovers
                "CrossSaveErrorCreatingDestinyProfileForMembershipType" -> CrossSaveErrorCreatingDestinyProfileForMembershipType
                "Success" -> Success
                "TokenAlreadyClaimedSelf" -> TokenAlreadyClaimedSelf
                "ThrottleLimitExceededMomentarily" -> ThrottleLimitExceededMomentarily
                "TokenPurchaseHistoryUnknownError" -> TokenPurchaseHistoryUnknownError
                "ContentPerforceSubmissionError" -> ContentPerforceSubmissionError
                "GroupMaximumMembershipCountReached" -> GroupMaximumMembershipCountReached
                "PartnershipAlreadyExists" -> PartnershipAlreadyExists
                "XblParentalControls" -> XblParentalControls
                "XblUserTokenExpired" -> XblUserTokenExpired
                "GroupInvalidResolveState" -> GroupInvalidResolveState
                "ClanFieldContainsReservedTerms" -> ClanFieldContainsReservedTerms
                "ErrorTorrinoFriendsUnableToRemove" -> ErrorTorrinoFriendsUnableToRemove
                "ProvidedTokenNotValidRefreshToken" -> ProvidedTokenNotValidRefreshToken
                "DestinyItemBucketNotFound" -> DestinyItemBucketNotFound
                "ContentMaxLengthFailOnProperty" -> ContentMaxLengthFailOnProperty
                "PSNExSystemDisabled" -> PSNExSystemDisabled
                "AwaWriteRequestTokenExpired" -> AwaWriteRequestTokenExpired
                "ContentRegexValidationFailOnProperty" -> ContentRegexValidationFailOnProperty
                "ClanApplicantInClanSoNowInvited" -> ClanApplicantInClanSoNowInvited
                "XblUserActionRequired" -> XblUserActionRequired
                "TagInvalid" -> TagInvalid
                "PCMigrationUnknownException" -> PCMigrationUnknownException
                "ApplePushErrorTimeout" -> ApplePushErrorTimeout
                "EmailUnsubscribeFail" -> EmailUnsubscribeFail
                "TwitchCouldNotRegisterUser" -> TwitchCouldNotRegisterUser
                "InvitationTooManyRecipients" -> InvitationTooManyRecipients
                "MailServiceRateLimit" -> MailServiceRateLimit
                "ClanRequiresExistingDestinyAccount" -> ClanRequiresExistingDestinyAccount
                "UserGenerateMobileKeyExistingSlotCollision" -> UserGenerateMobileKeyExistingSlotCollision
                "GroupInvalidMembershipId" -> GroupInvalidMembershipId
                "AwaTheFeatureRequiresARegisteredDevice" -> AwaTheFeatureRequiresARegisteredDevice
                "ForumAnswerCannotBeMadeOnEditPost" -> ForumAnswerCannotBeMadeOnEditPost
                "ContentUnknownSqlResult" -> ContentUnknownSqlResult
                "DestinyShardRelayClientTimeout" -> DestinyShardRelayClientTimeout
                "ReportCannotReportSelf" -> ReportCannotReportSelf
                "DestinyContentSectionNotFound" -> DestinyContentSectionNotFound
                "DestinyClaimsInvalidState" -> DestinyClaimsInvalidState
                "None" -> None
                "ErrorTorrinoFriendsNoRequestFound" -> ErrorTorrinoFriendsNoRequestFound
                "GroupUserMembershipAccessError" -> GroupUserMembershipAccessError
                "ContentIllegalBNetMembershipId" -> ContentIllegalBNetMembershipId
                "XblStsMissingToken" -> XblStsMissingToken
                "ErrorNoAvailableNameChanges" -> ErrorNoAvailableNameChanges
                "ContentFolderNotFound" -> ContentFolderNotFound
                "ContentStackRateLimited" -> ContentStackRateLimited
                "UserUniqueNameMustStartWithLetter" -> UserUniqueNameMustStartWithLetter
                "RAFTooEarlyToCancelBond" -> RAFTooEarlyToCancelBond
                "DestinyInvalidFlag" -> DestinyInvalidFlag
                "DestinyInternalError" -> DestinyInternalError
                "UserFollowLimitExceeded" -> UserFollowLimitExceeded
                "CrossSaveTooManyOverriddenPlatforms" -> CrossSaveTooManyOverriddenPlatforms
                "CrossSaveMustMigrateToSteam" -> CrossSaveMustMigrateToSteam
                "RAFQuestEntitlementUnknownFailure" -> RAFQuestEntitlementUnknownFailure
                "MarathonBabelConnectionTimeout" -> MarathonBabelConnectionTimeout
                "PartnerOfferSkuNotFound" -> PartnerOfferSkuNotFound
                "GroupMemberInvalidSort" -> GroupMemberInvalidSort
                "ForumEditNoOp" -> ForumEditNoOp
                "FbInvalidRequest" -> FbInvalidRequest
                "GroupNotFound" -> GroupNotFound
                "ClanFireteamThrottle" -> ClanFireteamThrottle
                "ObsoleteCredentialType" -> ObsoleteCredentialType
                "GroupInvalidRating" -> GroupInvalidRating
                "FireteamFinderLobbyFull" -> FireteamFinderLobbyFull
                "FireteamFinderUserNotInApplication" -> FireteamFinderUserNotInApplication
                "ContentStackServiceError" -> ContentStackServiceError
                "ForumUnexpectedError" -> ForumUnexpectedError
                "TwitchCouldNotLoadDestinyInfo" -> TwitchCouldNotLoadDestinyInfo
                "RAFInvalidPlatform" -> RAFInvalidPlatform
                "AuthVerificationNotLinkedToAccount" -> AuthVerificationNotLinkedToAccount
                "ActivityPermissionDenied" -> ActivityPermissionDenied
                "UserMalformedMembershipId" -> UserMalformedMembershipId
                "ValidationInvalidInputError" -> ValidationInvalidInputError
                "ForumCanOnlyRateTopics" -> ForumCanOnlyRateTopics
                "FbUnsupportedGrantType" -> FbUnsupportedGrantType
                "ApplePushBadRequest" -> ApplePushBadRequest
                "FireteamFinderUserAlreadyAppliedToListing" -> FireteamFinderUserAlreadyAppliedToListing
                "ReportOverturnDoesNotChangeDecision" -> ReportOverturnDoesNotChangeDecision
                "ContentLocaleEditPermissionDenied" -> ContentLocaleEditPermissionDenied
                "ClanFireteamInvalidPlayerPlatform" -> ClanFireteamInvalidPlayerPlatform
                "ClanFireteamExpired" -> ClanFireteamExpired
                "FireteamFinderLobbyTooFarInTheFuture" -> FireteamFinderLobbyTooFarInTheFuture
                "TokenInvalidMembership" -> TokenInvalidMembership
                "ClanFireteamNotFound" -> ClanFireteamNotFound
                "ThrottleLimitExceeded" -> ThrottleLimitExceeded
                "FireteamFinderResponseMoved" -> FireteamFinderResponseMoved
                "ApplicationNameIsTaken" -> ApplicationNameIsTaken
                "DestinyValidAccountTicketRequired" -> DestinyValidAccountTicketRequired
                "ForumCannotLocateParentPost" -> ForumCannotLocateParentPost
                "ForumRecruitmentTopicKickBan" -> ForumRecruitmentTopicKickBan
                "GroupInvalidMembershipType" -> GroupInvalidMembershipType
                "ErrorPhoneValidationRecentlyPlayedDestiny2AccountRequired" -> ErrorPhoneValidationRecentlyPlayedDestiny2AccountRequired
                "GroupRelationshipBlockNotFound" -> GroupRelationshipBlockNotFound
                "UserTermsOfUseRequired" -> UserTermsOfUseRequired
                "PsnApiProfileUnderMaintenance" -> PsnApiProfileUnderMaintenance
                "UserCannotChangeEmail" -> UserCannotChangeEmail
                "FireteamFinderListingApplicationFailed" -> FireteamFinderListingApplicationFailed
                "UserManualLinkingStepRequired" -> UserManualLinkingStepRequired
                "UnhandledException" -> UnhandledException
                "DestinyBucketNotFound" -> DestinyBucketNotFound
                "ClanFireteamNotReadyForInvitesNotEnoughPlayers" -> ClanFireteamNotReadyForInvitesNotEnoughPlayers
                "ExternalServiceUnknown" -> ExternalServiceUnknown
                "ContentUploadFailed" -> ContentUploadFailed
                "ForumRepliesCannotBeEmpty" -> ForumRepliesCannotBeEmpty
                "ClanFireteamNonPublicMustHaveClan" -> ClanFireteamNonPublicMustHaveClan
                "DestinyCharacterStatsDatabaseError" -> DestinyCharacterStatsDatabaseError
                "ErrorTorrinoBlockSelf" -> ErrorTorrinoBlockSelf
                "RAFUnableToRemoveBond" -> RAFUnableToRemoveBond
                "DestinyPvEStatsDatabaseError" -> DestinyPvEStatsDatabaseError
                "DestinyRecentActivitiesDatabaseError" -> DestinyRecentActivitiesDatabaseError
                "ClanFireteamFull" -> ClanFireteamFull
                "UserCannotResolveCentralAccount" -> UserCannotResolveCentralAccount
                "GroupJoinApprovalRequired" -> GroupJoinApprovalRequired
                "ActivitiesParameterNull" -> ActivitiesParameterNull
                "ContentPropertyInvalidSet" -> ContentPropertyInvalidSet
                "ContentPropertyInvalidUrl" -> ContentPropertyInvalidUrl
                "SteamNotAuthorized" -> SteamNotAuthorized
                "ForumCannotSharePrivatePost" -> ForumCannotSharePrivatePost
                "GroupInvalidId" -> GroupInvalidId
                "ErrorEgsJwtMalformedHeader" -> ErrorEgsJwtMalformedHeader
                "DestinyLegacyPlatformRestricted" -> DestinyLegacyPlatformRestricted
                "PartnerOfferPermissionFailure" -> PartnerOfferPermissionFailure
                "CrossSaveThresholdExceeded" -> CrossSaveThresholdExceeded
                "ApplicationTokenFormatNotValid" -> ApplicationTokenFormatNotValid
                "ContentUnloadedSaveResult" -> ContentUnloadedSaveResult
                "ErrorPhoneValidationCodeExpired" -> ErrorPhoneValidationCodeExpired
                "GroupDeletionGracePeriodExpired" -> GroupDeletionGracePeriodExpired
                "ContentPropertyRequired" -> ContentPropertyRequired
                "ApiInvalidOrExpiredKey" -> ApiInvalidOrExpiredKey
                "DestinyThrottledByGameServer" -> DestinyThrottledByGameServer
                "MessagingDeletedUserForbidden" -> MessagingDeletedUserForbidden
                "ContentAssetZipCreationBusy" -> ContentAssetZipCreationBusy
                "EmailUnsubscribeFailNew" -> EmailUnsubscribeFailNew
                "XblDeveloperAccount" -> XblDeveloperAccount
                "FollowUnsupportedEntityType" -> FollowUnsupportedEntityType
                "UserCannotSaveUserProfileData" -> UserCannotSaveUserProfileData
                "ParameterNotFound" -> ParameterNotFound
                "MarathonThrottledByGameServer" -> MarathonThrottledByGameServer
                "GroupNotDeleted" -> GroupNotDeleted
                "ClanFireteamNotReadyForInvitesClosed" -> ClanFireteamNotReadyForInvitesClosed
                "XblAccessToTheSandboxDenied" -> XblAccessToTheSandboxDenied
                "OAuthAccessTokenExpired" -> OAuthAccessTokenExpired
                "EmailValidationFailBadLink" -> EmailValidationFailBadLink
                "AuthorizationRecordInvalid" -> AuthorizationRecordInvalid
                "ForumRequiresDestiny2Progress" -> ForumRequiresDestiny2Progress
                "DestinyStatsParameterRangeParseError" -> DestinyStatsParameterRangeParseError
                "ForumAuthorAccessError" -> ForumAuthorAccessError
                "ContentPerforceInvalidRevisionError" -> ContentPerforceInvalidRevisionError
                "FireteamFinderApplicantNotInGame" -> FireteamFinderApplicantNotInGame
                "PsnApiBannedUser" -> PsnApiBannedUser
                "AuthTicketRequired" -> AuthTicketRequired
                "PartnershipAccessFailure" -> PartnershipAccessFailure
                "ActivitySearchInvalidParameters" -> ActivitySearchInvalidParameters
                "TwitchNoPlatformChosen" -> TwitchNoPlatformChosen
                "ErrorTorrinoFriendsAutoReject" -> ErrorTorrinoFriendsAutoReject
                "ClanFireteamAltFull" -> ClanFireteamAltFull
                "RAFUnableToCreateBond" -> RAFUnableToCreateBond
                "ContentSearchInvalidParameters" -> ContentSearchInvalidParameters
                "ClanCreationTenureRequirementsNotMet" -> ClanCreationTenureRequirementsNotMet
                "ErrorEgsUnknown" -> ErrorEgsUnknown
                "PartnershipValidationTimeout" -> PartnershipValidationTimeout
                "ClanFireteamTooManyOpenScheduledFireteams" -> ClanFireteamTooManyOpenScheduledFireteams
                "UserCreationDestinyMembershipRequired" -> UserCreationDestinyMembershipRequired
                "TargetUserIgnored" -> TargetUserIgnored
                "ErrorPhoneValidationInvalidNumberType" -> ErrorPhoneValidationInvalidNumberType
                "ForumQuestionMustBeTopicPost" -> ForumQuestionMustBeTopicPost
                "InsufficientPrivileges" -> InsufficientPrivileges
                "PerUserThrottleExceeded" -> PerUserThrottleExceeded
                "GroupMembershipInsufficientPrivileges" -> GroupMembershipInsufficientPrivileges
                "MissingPostBody" -> MissingPostBody
                "RAFRedeemThrottled" -> RAFRedeemThrottled
                "UserDisplayNameLessThanMinLength" -> UserDisplayNameLessThanMinLength
                "FireteamFinderUserNotApplicationOwner" -> FireteamFinderUserNotApplicationOwner
                "GroupCultureThrottle" -> GroupCultureThrottle
                "ClanFireteamPs4SessionFull" -> ClanFireteamPs4SessionFull
                "UserCannotChangeDisplayNameYet" -> UserCannotChangeDisplayNameYet
                "ContentTypeNotFound" -> ContentTypeNotFound
                "MarathonErrorDeserializationFailure" -> MarathonErrorDeserializationFailure
                "ForumUnknownSqlResultDuringTagIdRetrieval" -> ForumUnknownSqlResultDuringTagIdRetrieval
                "DestinyClaimsNoInventorySpace" -> DestinyClaimsNoInventorySpace
                "ForumEditPermissionDenied" -> ForumEditPermissionDenied
                "DestinyContentConfigNotFound" -> DestinyContentConfigNotFound
                "DestinyAccountNotFound" -> DestinyAccountNotFound
                "ActivityCountsDiabled" -> ActivityCountsDiabled
                "IgnoreSqlException" -> IgnoreSqlException
                "UserEmailValidationLimit" -> UserEmailValidationLimit
                "PsnApiAccessTokenRequired" -> PsnApiAccessTokenRequired
                "TokenInvalid" -> TokenInvalid
                "FireteamFinderInternalServerErrorNonFatal" -> FireteamFinderInternalServerErrorNonFatal
                "TransactionEmailSendFailure" -> TransactionEmailSendFailure
                "DestinyContentLookupNotFoundForKey" -> DestinyContentLookupNotFoundForKey
                "ContentPerforceFileHistoryNotFound" -> ContentPerforceFileHistoryNotFound
                "StadiaAccountRequired" -> StadiaAccountRequired
                "NotificationSettingInvalid" -> NotificationSettingInvalid
                "CrossSaveIncompatibleMembershipType" -> CrossSaveIncompatibleMembershipType
                "PsnApiTargetUserBlocked" -> PsnApiTargetUserBlocked
                "InvalidGroupTypesForRelationshipRequest" -> InvalidGroupTypesForRelationshipRequest
                "DestinyAccountMustBeOffline" -> DestinyAccountMustBeOffline
                "RAFUnableToCreateBondVersionMismatch" -> RAFUnableToCreateBondVersionMismatch
                "TwitchUnknownAuthorizationFailure" -> TwitchUnknownAuthorizationFailure
                "FireteamFinderJoinLobbyHostFailed" -> FireteamFinderJoinLobbyHostFailed
                "PerEndpointRequestThrottleExceeded" -> PerEndpointRequestThrottleExceeded
                "TwitchCouldNotUnregisterUser" -> TwitchCouldNotUnregisterUser
                "DestinyQuestAlreadyTracked" -> DestinyQuestAlreadyTracked
                "AccessTokenHasExpired" -> AccessTokenHasExpired
                "OriginHeaderDoesNotMatchKey" -> OriginHeaderDoesNotMatchKey
                "RAFNoValidVeteranDestinyMembershipsFound" -> RAFNoValidVeteranDestinyMembershipsFound
                "TorrinoRewardEmailStateInvalid" -> TorrinoRewardEmailStateInvalid
                "GroupFollowLimitExceeded" -> GroupFollowLimitExceeded
                "PsnApiProfileUserNotFound" -> PsnApiProfileUserNotFound
                "ClanCallsignCannotStartOrEndWithWhiteSpace" -> ClanCallsignCannotStartOrEndWithWhiteSpace
                "PartnershipValidationError" -> PartnershipValidationError
                "GroupMemberBanned" -> GroupMemberBanned
                "ContentPermissionDenied" -> ContentPermissionDenied
                "MessagingUnableToSend" -> MessagingUnableToSend
                "ErrorRunningNameValidationChecks" -> ErrorRunningNameValidationChecks
                "GroupMembershipAlreadyApplied" -> GroupMembershipAlreadyApplied
                "PerApplicationThrottleExceeded" -> PerApplicationThrottleExceeded
                "TokenBadFormat" -> TokenBadFormat
                "DestinyInvalidAction" -> DestinyInvalidAction
                "UserEmailMustBeVerified" -> UserEmailMustBeVerified
                "ClanFireteamAddNoAlternatesForImmediate" -> ClanFireteamAddNoAlternatesForImmediate
                "ForumRecruitmentApproveFailMessageBan" -> ForumRecruitmentApproveFailMessageBan
                "SteamWebNullResponseError" -> SteamWebNullResponseError
                "ContentPhysicalFileCreationError" -> ContentPhysicalFileCreationError
                "ForumUnknownSqlResultDuringGetPost" -> ForumUnknownSqlResultDuringGetPost
                "PCMigrationDestinationBanned" -> PCMigrationDestinationBanned
                "UserCreateUnknownSqlResult" -> UserCreateUnknownSqlResult
                "ActivitiesUnknownException" -> ActivitiesUnknownException
                "ForumRecruitmentTopicMalformed" -> ForumRecruitmentTopicMalformed
                "ValidationLengthError" -> ValidationLengthError
                "ContentRollbackRevisionNotInPackage" -> ContentRollbackRevisionNotInPackage
                "ApplePushErrorUnknown" -> ApplePushErrorUnknown
                "ClanNameReserved" -> ClanNameReserved
                "IgnoreErrorInsufficientPermission" -> IgnoreErrorInsufficientPermission
                "PCMigrationInvalidBlizzardCrossSaveState" -> PCMigrationInvalidBlizzardCrossSaveState
                "DestinyServiceRetired" -> DestinyServiceRetired
                "FbInvalidGrant" -> FbInvalidGrant
                "ForumDeleteSqlUnknownResult" -> ForumDeleteSqlUnknownResult
                "ForumRecruitmentTopicNotFound" -> ForumRecruitmentTopicNotFound
                "FbInvalidScope" -> FbInvalidScope
                "PsnApiJwtMalformedHeader" -> PsnApiJwtMalformedHeader
                "ChildGroupCannotInviteToAlliance" -> ChildGroupCannotInviteToAlliance
                "ValidationWordLengthError" -> ValidationWordLengthError
                "ForumCannotLocateThread" -> ForumCannotLocateThread
                "ForumUnknownDatabaseErrorDuringGetPost" -> ForumUnknownDatabaseErrorDuringGetPost
                "CrossSaveOverriddenPlatformNotAllowed" -> CrossSaveOverriddenPlatformNotAllowed
                "RefreshTokenExpired" -> RefreshTokenExpired
                "FireteamFinderOfferClosedForUpdates" -> FireteamFinderOfferClosedForUpdates
                "ClanFireteamScheduledFireteamsRequireAdminPermissions" -> ClanFireteamScheduledFireteamsRequireAdminPermissions
                "GroupLeftCannotClearClanName" -> GroupLeftCannotClearClanName
                "ForumRecruitmentFireteamMembersOnly" -> ForumRecruitmentFireteamMembersOnly
                "ForumInvalidPollInput" -> ForumInvalidPollInput
                "DestinyItemUniqueEquipRestricted" -> DestinyItemUniqueEquipRestricted
                "FireteamFinderListingAutoJoinFailed" -> FireteamFinderListingAutoJoinFailed
                "ValidationTagError" -> ValidationTagError
                "ForumExceeedMaximumRowLimit" -> ForumExceeedMaximumRowLimit
                "AuthorizationCodeInvalid" -> AuthorizationCodeInvalid
                "UserDisplayNameMissingOrInvalid" -> UserDisplayNameMissingOrInvalid
                "UserEmailValidationUnknown" -> UserEmailValidationUnknown
                "DestinyInventoryFull" -> DestinyInventoryFull
                "TwitchDropHistoryPermissionFailure" -> TwitchDropHistoryPermissionFailure
                "DestinyPublicAccountNotAccessible" -> DestinyPublicAccountNotAccessible
                "ForumUnknownSqlResultDuringEditPost" -> ForumUnknownSqlResultDuringEditPost
                "ClanFireteamCannotAdjustSlotCount" -> ClanFireteamCannotAdjustSlotCount
                "GroupToGroupAlreadyFollowed" -> GroupToGroupAlreadyFollowed
                "ContentPerforceUnmatchedFileError" -> ContentPerforceUnmatchedFileError
                "ErrorEgsUnavailable" -> ErrorEgsUnavailable
                "ForumCannotApplyForumIdWithoutTags" -> ForumCannotApplyForumIdWithoutTags
                "PCMigrationEntitlementTransferFailed" -> PCMigrationEntitlementTransferFailed
                "ContentItemNotBasedOnLatestRevision" -> ContentItemNotBasedOnLatestRevision
                "FireteamFinderResponseUnauthorized" -> FireteamFinderResponseUnauthorized
                "ContentReviewDataChanged" -> ContentReviewDataChanged
                "ForumUnknownTagCreationError" -> ForumUnknownTagCreationError
                "UnableToPairMobileApp" -> UnableToPairMobileApp
                "PCMigrationNotLinked" -> PCMigrationNotLinked
                "DestinyInvalidCustomizationChoices" -> DestinyInvalidCustomizationChoices
                "UserCannotGenerateMobileKeyWhileUsingMobileCredential" -> UserCannotGenerateMobileKeyWhileUsingMobileCredential
                "TwitchNotAuthorized" -> TwitchNotAuthorized
                "FireteamFinderOfferNotFound" -> FireteamFinderOfferNotFound
                "GroupMembershipClosed" -> GroupMembershipClosed
                "ApplePushFailedAuth" -> ApplePushFailedAuth
                "XblMsaFriendsRequireSignIn" -> XblMsaFriendsRequireSignIn
                "ContentPropertyDefinitionNotFound" -> ContentPropertyDefinitionNotFound
                "PsnApiUnderMaintenance" -> PsnApiUnderMaintenance
                "UserDisplayNameContainsUnacceptableOrInvalidContent" -> UserDisplayNameContainsUnacceptableOrInvalidContent
                "ForumUnknownSqlResultDuringMarkAnswer" -> ForumUnknownSqlResultDuringMarkAnswer
                "RefreshTokenNotYetValid" -> RefreshTokenNotYetValid
                "ClanFireteamInvalidAuthContext" -> ClanFireteamInvalidAuthContext
                "ForumAnswerPostIdIsNotADirectReplyOfQuestion" -> ForumAnswerPostIdIsNotADirectReplyOfQuestion
                "ApplePushThrottled" -> ApplePushThrottled
                "ErrorPhoneValidationBanned" -> ErrorPhoneValidationBanned
                "ContentLocaleDidNotMatchExpected" -> ContentLocaleDidNotMatchExpected
                "FailedMinimumAgeCheck" -> FailedMinimumAgeCheck
                "FireteamFinderActivationFailed" -> FireteamFinderActivationFailed
                "DiscountConfigurationFailure" -> DiscountConfigurationFailure
                "ForumPollsMustBeTheFirstPostInTopic" -> ForumPollsMustBeTheFirstPostInTopic
                "DestinyStatsParameterMembershipIdParseError" -> DestinyStatsParameterMembershipIdParseError
                "IgnoreErrorRetrievingItem" -> IgnoreErrorRetrievingItem
                "CrossSaveSteamAlreadyPaired" -> CrossSaveSteamAlreadyPaired
                "FireteamFinderListingAtMaxOpenApplicationsLimit" -> FireteamFinderListingAtMaxOpenApplicationsLimit
                "CrossSaveCouldNotFindLinkedAccountForMembershipType" -> CrossSaveCouldNotFindLinkedAccountForMembershipType
                "UnableToUnPairMobileApp" -> UnableToUnPairMobileApp
                "IgnoreUserIgnored" -> IgnoreUserIgnored
                "ErrorTorrinoFriendsUnableToRemoveRequest" -> ErrorTorrinoFriendsUnableToRemoveRequest
                "ErrorTorrinoFriendsIdenticalSourceTarget" -> ErrorTorrinoFriendsIdenticalSourceTarget
                "CrossSavePrimaryAccountNotFound" -> CrossSavePrimaryAccountNotFound
                "ErrorTorrinoFriendsBlockFailed" -> ErrorTorrinoFriendsBlockFailed
                "PsnApiBadRequest" -> PsnApiBadRequest
                "DestinyGrimoireStatsDatabaseError" -> DestinyGrimoireStatsDatabaseError
                "ErrorEgsNotAuthorized" -> ErrorEgsNotAuthorized
                "ErrorPhoneValidationCodeTooRecentlyChecked" -> ErrorPhoneValidationCodeTooRecentlyChecked
                "ClanEnabledButCouldNotJoinAlreadyMember" -> ClanEnabledButCouldNotJoinAlreadyMember
                "PCMigrationMissingSteam" -> PCMigrationMissingSteam
                "GroupIdNotReturnedFromCreation" -> GroupIdNotReturnedFromCreation
                "ClanTagIllegalCharacters" -> ClanTagIllegalCharacters
                "PsnApiNoPermission" -> PsnApiNoPermission
                "CommunityStreamingUnavailable" -> CommunityStreamingUnavailable
                "ClanFireteamMinDestiny2ProgressForJoin" -> ClanFireteamMinDestiny2ProgressForJoin
                "TokenOfferExpired" -> TokenOfferExpired
                "TokenUnlockPartialFailure" -> TokenUnlockPartialFailure
                "ContentCannotDeletePackage" -> ContentCannotDeletePackage
                "ContentTooManyResults" -> ContentTooManyResults
                "ContentDeploymentPackageNotReadyError" -> ContentDeploymentPackageNotReadyError
                "InvitationNoRecipients" -> InvitationNoRecipients
                "DestinyVendorItemNotFound" -> DestinyVendorItemNotFound
                "ClanNotEnabledForPlatform" -> ClanNotEnabledForPlatform
                "CrossSaveTorrinoAccountValidationFailure" -> CrossSaveTorrinoAccountValidationFailure
                "ParameterInvalidRange" -> ParameterInvalidRange
                "ClanNotEnabledAlreadyMemberOfAnotherClan" -> ClanNotEnabledAlreadyMemberOfAnotherClan
                "SteamAccountRequired" -> SteamAccountRequired
                "DestinyUnexpectedResultInVendorTransferCheck" -> DestinyUnexpectedResultInVendorTransferCheck
                "GroupDeleted" -> GroupDeleted
                "ForumUnknownExceptionEditPost" -> ForumUnknownExceptionEditPost
                "InvitationAlreadyPending" -> InvitationAlreadyPending
                "ForumCannotUseTheseCategoriesOnNonTopicPost" -> ForumCannotUseTheseCategoriesOnNonTopicPost
                "UnsupportedBrowser" -> UnsupportedBrowser
                "OfferRequired" -> OfferRequired
                "GroupUserFollowingAccessError" -> GroupUserFollowingAccessError
                "ContentLocalePermissionDenied" -> ContentLocalePermissionDenied
                "ClanFieldContainsInappropriateContent" -> ClanFieldContainsInappropriateContent
                "ClanFireteamPublicCreationRestrictionExtended" -> ClanFireteamPublicCreationRestrictionExtended
                "ForumUrlExpectedButMissing" -> ForumUrlExpectedButMissing
                "ClanCreationInWorldServerFailed" -> ClanCreationInWorldServerFailed
                "TwitchNotLinked" -> TwitchNotLinked
                "ForumRepliesCannotBeInDifferentGroups" -> ForumRepliesCannotBeInDifferentGroups
                "GroupRelationshipRequestPending" -> GroupRelationshipRequestPending
                "ThrottleLimitExceededMinutes" -> ThrottleLimitExceededMinutes
                "MessagingSenderIsBanned" -> MessagingSenderIsBanned
                "CannotGetSuggestionsOnMultipleTagsSimultaneously" -> CannotGetSuggestionsOnMultipleTagsSimultaneously
                "ApplicationNotConfiguredForTorrinoAuth" -> ApplicationNotConfiguredForTorrinoAuth
                "DestinySocketActionNotAllowed" -> DestinySocketActionNotAllowed
                "ContentNeedUniquePath" -> ContentNeedUniquePath
                "ErrorPhoneValidationTooManyUses" -> ErrorPhoneValidationTooManyUses
                "GroupMembershipPendingApplicationNotFound" -> GroupMembershipPendingApplicationNotFound
                "GroupJoinedCannotSetClanName" -> GroupJoinedCannotSetClanName
                "GroupMembershipApplicationAlreadyResolved" -> GroupMembershipApplicationAlreadyResolved
                "DestinyCharacterNotLoggedIn" -> DestinyCharacterNotLoggedIn
                "ContentLockedForChanges" -> ContentLockedForChanges
                "MessagingCannotDeleteExternalConversation" -> MessagingCannotDeleteExternalConversation
                "ClanFireteamBlocked" -> ClanFireteamBlocked
                "FireteamFinderResponseForbidden" -> FireteamFinderResponseForbidden
                "TokenAlreadyClaimed" -> TokenAlreadyClaimed
                "CrossSaveNoOverriddenPlatforms" -> CrossSaveNoOverriddenPlatforms
                "AllianceOwnerCannotJoinAlliance" -> AllianceOwnerCannotJoinAlliance
                "ForumBannedPostsCannotBeEdited" -> ForumBannedPostsCannotBeEdited
                "PCMigrationAccountsAlreadyUsed" -> PCMigrationAccountsAlreadyUsed
                "ErrorEgsJwtMalformedPayload" -> ErrorEgsJwtMalformedPayload
                "ClanFireteamInvalidAuthProviderXuid" -> ClanFireteamInvalidAuthProviderXuid
                "FbUnsupportedResponseType" -> FbUnsupportedResponseType
                "ContentNavigationParentUpdateError" -> ContentNavigationParentUpdateError
                "DestinyItemUnequippable" -> DestinyItemUnequippable
                "ClanFounderCannotLeaveWithoutAbdication" -> ClanFounderCannotLeaveWithoutAbdication
                "XblMsaAccessTokenExpired" -> XblMsaAccessTokenExpired
                "ClanFireteamSMSOrPurchaseRequiredJoin" -> ClanFireteamSMSOrPurchaseRequiredJoin
                "DestinyContentVersionMismatch" -> DestinyContentVersionMismatch
                "InvitationInvalidTargetState" -> InvitationInvalidTargetState
                "AuthorizationRecordExpired" -> AuthorizationRecordExpired
                "ForumCannotCreateContentTopic" -> ForumCannotCreateContentTopic
                "DestinyItemNotTransferrableHasSideEffects" -> DestinyItemNotTransferrableHasSideEffects
                "ContentNavigationParentNotFound" -> ContentNavigationParentNotFound
                "ClanFireteamJoinNoAccountSpecified" -> ClanFireteamJoinNoAccountSpecified
                "DestinyUniquenessViolation" -> DestinyUniquenessViolation
                "ContentInvalidExternalUrl" -> ContentInvalidExternalUrl
                "MessagingCanNotLeaveConversation" -> MessagingCanNotLeaveConversation
                "ForumCannotEditModeratorEditedPost" -> ForumCannotEditModeratorEditedPost
                "ForumContentCommentsNotAllowed" -> ForumContentCommentsNotAllowed
                "TwitchRequiresRelinking" -> TwitchRequiresRelinking
                "BelowMinimumSuggestionLength" -> BelowMinimumSuggestionLength
                "XblExSystemDisabled" -> XblExSystemDisabled
                "JsonDeserializationError" -> JsonDeserializationError
                "ContentInvalidBlacklistedContent" -> ContentInvalidBlacklistedContent
                "PartnershipInvalidType" -> PartnershipInvalidType
                "TwitchAccountNotFound" -> TwitchAccountNotFound
                "DestinyShardRelayProxyTimeout" -> DestinyShardRelayProxyTimeout
                "NotFound" -> NotFound
                "ClanFireteamPermissions" -> ClanFireteamPermissions
                "DeploymentPackageNotFound" -> DeploymentPackageNotFound
                "TokenMarketplaceInvalidRegion" -> TokenMarketplaceInvalidRegion
                "CrossSaveSilverBalanceNegative" -> CrossSaveSilverBalanceNegative
                "BadRequest" -> BadRequest
                "TokenInvalidOfferKey" -> TokenInvalidOfferKey
                "DuplicateGlobalDisplayName" -> DuplicateGlobalDisplayName
                "TokenProvisioningBadVendorOrOffer" -> TokenProvisioningBadVendorOrOffer
                "FireteamFinderInvalidMembershipType" -> FireteamFinderInvalidMembershipType
                "ContentInvalidLinkToInternalEnvironment" -> ContentInvalidLinkToInternalEnvironment
                "ClanAlreadyEnabledForPlatform" -> ClanAlreadyEnabledForPlatform
                "DestinyTrackableQuestsFull" -> DestinyTrackableQuestsFull
                "FireteamFinderInvalidListingOptions" -> FireteamFinderInvalidListingOptions
                "UserDisplayNameGreaterThanMaxLength" -> UserDisplayNameGreaterThanMaxLength
                "XblExUnknownError" -> XblExUnknownError
                "TrendingCategoryNotFound" -> TrendingCategoryNotFound
                "RAFVeteranRewardUnknownFailure" -> RAFVeteranRewardUnknownFailure
                "ForumAnswerTopicIdIsNotAQuestion" -> ForumAnswerTopicIdIsNotAQuestion
                "ErrorTorrinoFriendsAlreadyFriends" -> ErrorTorrinoFriendsAlreadyFriends
                "FireteamFinderInvalidCharacterId" -> FireteamFinderInvalidCharacterId
                "TokenMarketplaceInvalidPlatform" -> TokenMarketplaceInvalidPlatform
                "ReportInvalidResolution" -> ReportInvalidResolution
                "XblStsTokenInvalid" -> XblStsTokenInvalid
                "RAFGenerateThrottled" -> RAFGenerateThrottled
                "ClanNameAlreadyUsed" -> ClanNameAlreadyUsed
                "UserCreateUnknownSqlException" -> UserCreateUnknownSqlException
                "PCMigrationMissingBlizzard" -> PCMigrationMissingBlizzard
                "RAFNotAValidVeteranUser" -> RAFNotAValidVeteranUser
                "InvitationInvalid" -> InvitationInvalid
                "GroupNotInAlliance" -> GroupNotInAlliance
                "ClanFireteamPlayerEntryNotFound" -> ClanFireteamPlayerEntryNotFound
                "ForumSubjectCannotBeEmptyOnTopicPost" -> ForumSubjectCannotBeEmptyOnTopicPost
                "InvitationUnknownType" -> InvitationUnknownType
                "ContentItemPropertyAggregationError" -> ContentItemPropertyAggregationError
                "TokenRequiresCredentialXuid" -> TokenRequiresCredentialXuid
                "CannotFollowSelf" -> CannotFollowSelf
                "RAFCannotBondToSelf" -> RAFCannotBondToSelf
                "MaximumPageSizeExceeded" -> MaximumPageSizeExceeded
                "DestinyCannotAffordMaterialRequirements" -> DestinyCannotAffordMaterialRequirements
                "AlreadyClanMemberOnPlatform" -> AlreadyClanMemberOnPlatform
                "MarathonInternalError" -> MarathonInternalError
                "ClanFireteamInvalidAuthProviderPsn" -> ClanFireteamInvalidAuthProviderPsn
                "ForumRecruitmentTopicRequirementsNotMet" -> ForumRecruitmentTopicRequirementsNotMet
                "XblUnknownErrorCode" -> XblUnknownErrorCode
                "MessagingGroupChatDisabled" -> MessagingGroupChatDisabled
                "GroupModerationNotPermittedOnNonMembers" -> GroupModerationNotPermittedOnNonMembers
                "InvalidParameters" -> InvalidParameters
                "ValidationRangeError" -> ValidationRangeError
                "DestinyVendorNotFound" -> DestinyVendorNotFound
                "ForumCanOnlyDeleteTopics" -> ForumCanOnlyDeleteTopics
                "CrossSaveAccountNotAuthenticated" -> CrossSaveAccountNotAuthenticated
                "TrendingEntryTypeNotSupported" -> TrendingEntryTypeNotSupported
                "FacebookTokenExpired" -> FacebookTokenExpired
                "ClanFireteamMinDestiny2ProgressForCreation" -> ClanFireteamMinDestiny2ProgressForCreation
                "TagNotFound" -> TagNotFound
                "DestinyStringSetNotFound" -> DestinyStringSetNotFound
                "InvitationCannotBeReactivated" -> InvitationCannotBeReactivated
                "SingleTagExpected" -> SingleTagExpected
                "UserNoLinkedAccountsSupportFriendListings" -> UserNoLinkedAccountsSupportFriendListings
                "TransportException" -> TransportException
                "AuthorizationCodeStale" -> AuthorizationCodeStale
                "ReportNotYetResolved" -> ReportNotYetResolved
                "ContentBabelCallFailed" -> ContentBabelCallFailed
                "UserEmailMissingOrInvalid" -> UserEmailMissingOrInvalid
                "UserMissingMobilePairingInfo" -> UserMissingMobilePairingInfo
                "MessagingGroupOptionalChatExceededMaximum" -> MessagingGroupOptionalChatExceededMaximum
                "LoyaltyRewardAlreadyRedeemed" -> LoyaltyRewardAlreadyRedeemed
                "DestinySocketNotFound" -> DestinySocketNotFound
                "PartnershipAccountInvalid" -> PartnershipAccountInvalid
                "FbAccessDenied" -> FbAccessDenied
                "SystemDisabled" -> SystemDisabled
                "ContentAssetZipCreationFailure" -> ContentAssetZipCreationFailure
                "ClanNotFound" -> ClanNotFound
                "DestinyItemFailedUnlockCheck" -> DestinyItemFailedUnlockCheck
                "ParameterParseFailure" -> ParameterParseFailure
                "ClanTagRequired" -> ClanTagRequired
                "ContentCannotCreateFile" -> ContentCannotCreateFile
                "PsnApiErrorWebException" -> PsnApiErrorWebException
                "ClanMigrationFailed" -> ClanMigrationFailed
                "PCMigrationStepFailed" -> PCMigrationStepFailed
                "GroupRelationshipRequestBlocked" -> GroupRelationshipRequestBlocked
                "ForumSubjectTooLong" -> ForumSubjectTooLong
                "TokenPreviouslyRevoked" -> TokenPreviouslyRevoked
                "EmailValidationOffline" -> EmailValidationOffline
                "OwnerGroupAlreadyInAlliance" -> OwnerGroupAlreadyInAlliance
                "CrossSaveRecentSilverPurchase" -> CrossSaveRecentSilverPurchase
                "AwaWriteRequestMissingOrInvalidToken" -> AwaWriteRequestMissingOrInvalidToken
                "GroupRelationshipRequestNotFound" -> GroupRelationshipRequestNotFound
                "ContentPropertyUnexpectedDeserializationError" -> ContentPropertyUnexpectedDeserializationError
                "PartnerOfferApplyDataNotFound" -> PartnerOfferApplyDataNotFound
                "ClanInWrongStateForRequestedAction" -> ClanInWrongStateForRequestedAction
                "DestinyPrivacyRestriction" -> DestinyPrivacyRestriction
                "MissingOfferConfig" -> MissingOfferConfig
                "TokenNoMarketplaceCodesFound" -> TokenNoMarketplaceCodesFound
                "NoValidTagsInList" -> NoValidTagsInList
                "ForumSubTopicCannotBeCreatedAtThisThreadLevel" -> ForumSubTopicCannotBeCreatedAtThisThreadLevel
                "CrossSaveOverriddenAccountNotFound" -> CrossSaveOverriddenAccountNotFound
                else -> Unknown
            }
        }

        // Reads a code given either as its number or as its name; yields null when it can't be parsed.
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A code sent as a JSON string is not a numeric token, even when it holds only
                // digits such as "12", so it takes the text branch instead. If the parser has no
                // current token, the property access throws a NullPointerException, and the catch
                // below turns that into null.
                if (parser.currentToken.isNumeric) {
                    // A number beyond the Int range makes intValue throw, so it ends as null
                    // rather than as a truncated code. A fractional number also counts as numeric
                    // and is read through intValue here.
                    fromInt(parser.intValue)
                } else {
                    // Every non-numeric token reaches this point as its text, including string
                    // tokens. A string holding a constant name and a string holding digits are
                    // both handed over unchanged.
                    val text = parser.text
                    fromString(text)
                }
            } catch (e: Exception) {
                // Every exception thrown in the block lands here, whether it comes from the parser
                // or from fromInt or fromString. A bad value therefore never leaves this
                // deserializer as an exception, and callers must be ready for null.
                null
            }
        }
    }

}
