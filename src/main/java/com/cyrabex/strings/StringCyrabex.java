/*
 * Holds a set of public string constants in which every value is the exact text of its own field
 * name, so other code can name a string through an identifier the compiler checks instead of
 * retyping the literal. The class has no state and no methods. Each field is a compile-time
 * constant, which javac copies into every class that reads it, so an edited value reaches callers
 * only after they are recompiled as well. Field names within one class must be unique and each
 * value repeats its name, so no two fields here hold equal strings.
 */
package com.cyrabex.strings;

/**
 * Fields are read statically, as StringCyrabex.SignupTitle. Declaration order carries no meaning,
 * because nothing in this class indexes, iterates or switches over the fields. Neighbouring fields
 * are grouped loosely by their name prefixes, so a new constant can go anywhere without changing
 * the value of any other.
 */
public final class StringCyrabex {

    /**
     * Values are case-sensitive and match the identifier character for character.
     * "SignupButtonSkip" is not equal to "SignUpButtonSkip", so any String.equals comparison or
     * hash lookup against these values must use the same capitalization. Both the Signup and
     * SignUp spellings occur in this class (SignUpTerms1, SignUpWithEmail), and each value keeps
     * the spelling of its own field.
     */
    public static final String SignupButtonSkip = "SignupButtonSkip";
    public static final String SignupButtonSave = "SignupButtonSave";
    public static final String SignupTitle = "SignupTitle";
    /**
     * The digit in the Signup1 prefix is part of the string itself. Signup1HintEmail and
     * Signup2LabelAge therefore share no common prefix beyond "Signup", and a
     * startsWith("Signup1") test selects only the fields that carry the 1, wherever they are
     * declared in the class.
     */
    public static final String Signup1BrokenImage = "Signup1BrokenImage";
    public static final String Signup1UserNameAlert = "Signup1UserNameAlert";
    public static final String Signup1FieldsAlert = "Signup1FieldsAlert";
    /**
     * TermsLink, PrivacyLink and GuidelinesLink hold the literal words of their names, not an
     * address. Code that needs an actual link target has to map these strings to one itself,
     * because nothing in this class supplies one.
     */
    public static final String TermsLink = "TermsLink";
    public static final String PrivacyLink = "PrivacyLink";
    public static final String OrSeparator = "OrSeparator";
    /**
     * Each of these video-related fields holds only its own name. Any wording shown to a user has
     * to come from code that translates these strings into text, because this class performs no
     * such mapping and has no method that could.
     */
    public static final String YourVideoIsBeingProcessed = "YourVideoIsBeingProcessed";
    public static final String FailedToPlayVideo = "FailedToPlayVideo";
    public static final String ProcessingVideo = "ProcessingVideo";
    public static final String VideoMaxLength = "VideoMaxLength";
    public static final String UploadVideo = "UploadVideo";
    public static final String TakeVideo = "TakeVideo";
    /**
     * IsTyping has no group prefix, unlike most of its neighbours. A prefix-based filter over
     * these values, such as one selecting everything that starts with "Chat", will not pick it up.
     */
    public static final String IsTyping = "IsTyping";
    /**
     * The terms fields are declared in the order 2, 3, 4, 1, and the numbers live only inside the
     * strings. Code that builds "SignUpTerms" + n for n from 1 to 4 gets exactly these four values
     * regardless of where they are declared. For example, n = 1 yields "SignUpTerms1", which
     * equals SignUpTerms1 below.
     */
    public static final String SignUpTerms2 = "SignUpTerms2";
    public static final String SignUpTerms3 = "SignUpTerms3";
    public static final String SignUpTerms4 = "SignUpTerms4";
    public static final String SignUpTerms1 = "SignUpTerms1";
    public static final String GuidelinesLink = "GuidelinesLink";
    public static final String SignUpWithEmail = "SignUpWithEmail";
    public static final String ContinueWithFacebook = "ContinueWithFacebook";
    /**
     * The email subscription fields share the prefix "EmailSubscription" and differ only in the
     * trailing Title, Message or ResultLabel. Replacing one suffix with another in a composed
     * string moves cleanly among the three values.
     */
    public static final String EmailSubscriptionDialogTitle = "EmailSubscriptionDialogTitle";
    public static final String EmailSubscriptionDialogMessage = "EmailSubscriptionDialogMessage";
    public static final String EmailSubscriptionResultLabel = "EmailSubscriptionResultLabel";
    /**
     * NavigationEditMood belongs to the Navigation family by prefix, even though it sits beside
     * the mood dialog fields. Its value starts with "Navigation", as NavigationEditProfile and
     * NavigationInbox do further down.
     */
    public static final String NavigationEditMood = "NavigationEditMood";
    public static final String DialogSetMoodTitle = "DialogSetMoodTitle";
    public static final String DialogSetMoodMessage = "DialogSetMoodMessage";
    public static final String DialogSetMoodOther = "DialogSetMoodOther";
    public static final String DialogSetMoodHint = "DialogSetMoodHint";
    /**
     * The mood text fields are numbered with two digits and a leading zero, unlike SignUpTerms1. A
     * string composed as "DialogSetMoodText" + 1 gives "DialogSetMoodText1", which matches none of
     * these fields. Padding the number to "01" gives "DialogSetMoodText01", which equals
     * DialogSetMoodText01. The four are declared from 04 down to 01.
     */
    public static final String DialogSetMoodText04 = "DialogSetMoodText04";
    public static final String DialogSetMoodText03 = "DialogSetMoodText03";
    public static final String DialogSetMoodText02 = "DialogSetMoodText02";
    public static final String DialogSetMoodText01 = "DialogSetMoodText01";
    /**
     * The value is spelled exactly as the field name is, "DialogSetMoodVisability". Only that
     * exact spelling is equal to it, so any comparison with a differently spelled string returns
     * false.
     */
    public static final String DialogSetMoodVisability = "DialogSetMoodVisability";
    public static final String DialogSeekbarHint = "DialogSeekbarHint";
    /**
     * The RequestResult fields share one prefix followed by a single word or phrase.
     * RequestResultFavs is a prefix of RequestResultFavsRemoved, so a startsWith test on the
     * shorter value also matches the longer one, while equals tells them apart.
     */
    public static final String RequestResultMoodUpdated = "RequestResultMoodUpdated";
    public static final String NavigationEditProfile = "NavigationEditProfile";
    public static final String RequestResultDialogDeleted = "RequestResultDialogDeleted";
    public static final String RequestResultFavsRemoved = "RequestResultFavsRemoved";
    public static final String RequestResultFavs = "RequestResultFavs";
    public static final String RequestResultSaved = "RequestResultSaved";
    public static final String RequestResultUserReported = "RequestResultUserReported";
    public static final String RequestResultUnblock = "RequestResultUnblock";
    public static final String RequestResultBlock = "RequestResultBlock";
    /**
     * RequestResultUnziip is a prefix of the Revoke, Rejected, Accepted and Action values beside
     * it. A startsWith("RequestResultUnziip") test therefore matches all five fields, and only
     * equals selects exactly one. The past-tense suffixes here differ from the present-tense ones
     * used by the InboxMessage and ChatMessage families.
     */
    public static final String RequestResultUnziipRevoke = "RequestResultUnziipRevoke";
    public static final String RequestResultUnziipRejected = "RequestResultUnziipRejected";
    public static final String RequestResultUnziipAccepted = "RequestResultUnziipAccepted";
    public static final String RequestResultUnziip = "RequestResultUnziip";
    public static final String RequestResultUnziipAction = "RequestResultUnziipAction";
    public static final String RequestResultFlame = "RequestResultFlame";
    /**
     * The ReportDialog fields carry Hint, Message and Title suffixes, while the report reasons
     * that follow use the bare prefix "Report". A startsWith("ReportDialog") test separates the
     * dialog strings from the reasons.
     */
    public static final String ReportDialogHint = "ReportDialogHint";
    public static final String ReportDialogMessage = "ReportDialogMessage";
    public static final String ReportDialogTitle = "ReportDialogTitle";
    /**
     * The report reason fields carry no ordinal. Any order in which they are shown to a user must
     * be set by the code that lists them, not by their position here.
     */
    public static final String ReportOther = "ReportOther";
    public static final String ReportOffensivePhotosOrProfileInfo = "ReportOffensivePhotosOrProfileInfo";
    public static final String ReportRudeBehaviour = "ReportRudeBehaviour";
    public static final String ReportSpam = "ReportSpam";
    public static final String ReportHeIsFake = "ReportHeIsFake";
    public static final String ReportOfferingProstitutionOrDrugs = "ReportOfferingProstitutionOrDrugs";
    /**
     * The three status values share the prefix "UnziipStatus" and differ only in Approved, Pending
     * or Rejected. These adjectives differ from the RequestResultUnziip suffixes above, so the two
     * families never produce equal strings.
     */
    public static final String UnziipStatusApproved = "UnziipStatusApproved";
    public static final String UnziipStatusPending = "UnziipStatusPending";
    public static final String UnziipStatusRejected = "UnziipStatusRejected";
    public static final String ProfileGuidelines = "ProfileGuidelines";
    /**
     * The inbox button fields share the prefix "InboxButton". InboxDistanceLabelText uses "Inbox"
     * with a different second word, so it matches a startsWith("Inbox") test but not a
     * startsWith("InboxButton") one.
     */
    public static final String InboxButtonBlock = "InboxButtonBlock";
    public static final String InboxButtonDelete = "InboxButtonDelete";
    public static final String InboxDistanceLabelText = "InboxDistanceLabelText";
    /**
     * Fields starting with "Interactions" include empty-state texts (InteractionsNo...), tab names
     * (InteractionsTab...) and per-user items. NavigationInteractions is the only one here
     * starting with "Navigation" instead.
     */
    public static final String NavigationInteractions = "NavigationInteractions";
    public static final String InteractionsUnziipRemove = "InteractionsUnziipRemove";
    public static final String InteractionsNoUnziips = "InteractionsNoUnziips";
    public static final String InteractionsNoFlames = "InteractionsNoFlames";
    public static final String InteractionsNoVisits = "InteractionsNoVisits";
    public static final String InteractionsNoFavourites = "InteractionsNoFavourites";
    public static final String InteractionsNoBlocks = "InteractionsNoBlocks";
    /**
     * Received and Sent form a pair that differs only by its last word. Choosing between them by a
     * direction flag is a one-word change to the composed string.
     */
    public static final String InteractionsContentTypeReceived = "InteractionsContentTypeReceived";
    public static final String InteractionsContentTypeSent = "InteractionsContentTypeSent";
    public static final String InteractionsUserAge = "InteractionsUserAge";
    public static final String InteractionsUserDistance = "InteractionsUserDistance";
    /**
     * The tab values cover Unziips, Flames, Visits and Chats. The empty-state fields above cover
     * Unziips, Flames, Visits, Favourites and Blocks. So a tab suffix that is appended to
     * "InteractionsNo" resolves to an existing field only for Unziips, Flames and Visits.
     */
    public static final String InteractionsTabUnziips = "InteractionsTabUnziips";
    public static final String InteractionsTabFlames = "InteractionsTabFlames";
    public static final String InteractionsTabVisits = "InteractionsTabVisits";
    public static final String InteractionsTabChats = "InteractionsTabChats";
    public static final String InboxNoDialogs = "InboxNoDialogs";
    /**
     * Most InboxMessage values have a counterpart further down whose name adds a suffix, such as
     * InboxMessageFlame and InboxMessageFlameToMe. The two strings in each pair differ only by
     * that suffix, and the base value is a prefix of its counterpart.
     */
    public static final String InboxMessageUnziipRevoke = "InboxMessageUnziipRevoke";
    public static final String InboxMessageUnziipReject = "InboxMessageUnziipReject";
    public static final String InboxMessageUnziipAccept = "InboxMessageUnziipAccept";
    public static final String NavigationBlocklist = "NavigationBlocklist";
    public static final String DialogBlockListRemove = "DialogBlockListRemove";
    public static final String DialogFavouriteRemove = "DialogFavouriteRemove";
    public static final String DialogConversationRemoveButtonDelete = "DialogConversationRemoveButtonDelete";
    public static final String InboxMessageUnziipAction = "InboxMessageUnziipAction";
    public static final String InboxMessageUnziipRequest = "InboxMessageUnziipRequest";
    public static final String InboxMessageLocation = "InboxMessageLocation";
    public static final String InboxMessageFlame = "InboxMessageFlame";
    public static final String InboxMessagePhoto = "InboxMessagePhoto";
    public static final String InboxMessageUnblockUser = "InboxMessageUnblockUser";
    public static final String InboxMessageBlockUser = "InboxMessageBlockUser";
    public static final String InboxMessageDeleteChat = "InboxMessageDeleteChat";
    /**
     * DialogConversationRemoveTitle sits among the inbox fields but belongs to the
     * DialogConversationRemove family. The bare DialogConversationRemove at the end of the class
     * is a prefix of both this value and DialogConversationRemoveButtonDelete.
     */
    public static final String DialogConversationRemoveTitle = "DialogConversationRemoveTitle";
    public static final String InboxMessageUnziipRevokeToMe = "InboxMessageUnziipRevokeToMe";
    public static final String InboxMessageUnziipRejectToMe = "InboxMessageUnziipRejectToMe";
    public static final String InboxMessageUnziipAcceptToMe = "InboxMessageUnziipAcceptToMe";
    public static final String InboxMessageUnziipActionToMe = "InboxMessageUnziipActionToMe";
    public static final String InboxMessageUnziipRequestToMe = "InboxMessageUnziipRequestToMe";
    public static final String InboxMessageLocationToMe = "InboxMessageLocationToMe";
    public static final String InboxMessageFlameToMe = "InboxMessageFlameToMe";
    public static final String InboxMessagePhotoToMe = "InboxMessagePhotoToMe";
    /**
     * For UnblockUser, BlockUser and DeleteChat, the inbox suffix is Me rather than ToMe, and the
     * values keep that spelling. "InboxMessageBlockUser" + "ToMe" is therefore not equal to
     * InboxMessageBlockUserMe. The chat counterparts, such as ChatMessageBlockUserToMe, do end in
     * ToMe, so code that composes suffixes cannot treat the two families the same way.
     */
    public static final String InboxMessageUnblockUserMe = "InboxMessageUnblockUserMe";
    public static final String InboxMessageBlockUserMe = "InboxMessageBlockUserMe";
    public static final String InboxMessageDeleteChatMe = "InboxMessageDeleteChatMe";
    /**
     * The two Facebook-related fields share the prefix "Fb", distinct from ContinueWithFacebook
     * and LoginWithFacebook. Those two spell the word out and place it at the end of their values.
     */
    public static final String FbNoEmailError = "FbNoEmailError";
    public static final String FbLoginFailed = "FbLoginFailed";
    public static final String ResetPasswordFinishedHint = "ResetPasswordFinishedHint";
    public static final String ResetPasswordFinishedTitle = "ResetPasswordFinishedTitle";
    /**
     * Time measures come in several forms for the same unit: a bare form (MeasureHour), a Long
     * form (MeasureHourLong, MeasureHoursLong) and an Ago form (MeasureHourAgo, MeasureHoursAgo).
     * Singular and plural differ by one letter inside the value, so composing "MeasureHour" +
     * "sAgo" yields "MeasureHoursAgo", which equals MeasureHoursAgo.
     */
    public static final String MeasureKm = "MeasureKm";
    public static final String MeasureHoursAgo = "MeasureHoursAgo";
    public static final String MeasureHoursLong = "MeasureHoursLong";
    public static final String MeasureHour = "MeasureHour";
    public static final String MeasureHourLong = "MeasureHourLong";
    public static final String MeasureMinutesLong = "MeasureMinutesLong";
    public static final String MeasureDaysAgo = "MeasureDaysAgo";
    public static final String MeasureMinuteAgo = "MeasureMinuteAgo";
    /**
     * ChatLastSeenTitle is declared inside the Measure group but belongs to the Chat prefix
     * family. MeasureLastSeen, declared further down, is a separate and unequal value.
     */
    public static final String ChatLastSeenTitle = "ChatLastSeenTitle";
    public static final String MeasureHourAgo = "MeasureHourAgo";
    public static final String MeasureAge = "MeasureAge";
    public static final String MeasureMinutesAgo = "MeasureMinutesAgo";
    public static final String Signup1ButtonSignup = "Signup1ButtonSignup";
    public static final String Signup1HintPassword = "Signup1HintPassword";
    public static final String Signup1HintEmail = "Signup1HintEmail";
    public static final String Signup1HintUsername = "Signup1HintUsername";
    public static final String Signup1LinkLogin = "Signup1LinkLogin";
    public static final String Signup1PasswordAlert = "Signup1PasswordAlert";
    public static final String Signup1EmailAlert = "Signup1EmailAlert";
    public static final String AlreadyMemberLogin = "AlreadyMemberLogin";
    public static final String MeasureYesterday = "MeasureYesterday";
    /**
     * The chat menu fields share the prefix "ChatMenu". The ChatMenuPhoto fields form a subgroup
     * whose values all start with "ChatMenuPhoto", distinct from ChatMenuSendPhoto, which places
     * Photo at the end.
     */
    public static final String ChatMenuReportUser = "ChatMenuReportUser";
    public static final String ChatMenuBlockUser = "ChatMenuBlockUser";
    public static final String ChatMenuShareLocation = "ChatMenuShareLocation";
    public static final String ChatLocationDistance = "ChatLocationDistance";
    public static final String ChatLocationTitle = "ChatLocationTitle";
    public static final String ChatButtonReject = "ChatButtonReject";
    public static final String ChatButtonAccept = "ChatButtonAccept";
    public static final String ChatButtonViewPics = "ChatButtonViewPics";
    public static final String ChatMenuPhotoZiiper = "ChatMenuPhotoZiiper";
    public static final String ChatMenuPhotoConfirm = "ChatMenuPhotoConfirm";
    public static final String ChatMenuPhotoGallery = "ChatMenuPhotoGallery";
    public static final String ChatMenuPhotoCamera = "ChatMenuPhotoCamera";
    public static final String ChatMenuSendPhoto = "ChatMenuSendPhoto";
    public static final String ChatMessageHint = "ChatMessageHint";
    public static final String ChatMessageUnblockUser = "ChatMessageUnblockUser";
    public static final String ChatMessageBlockUser = "ChatMessageBlockUser";
    public static final String ChatMessageChatDelete = "ChatMessageChatDelete";
    public static final String ChatMessageUnziipRevoke = "ChatMessageUnziipRevoke";
    public static final String ChatMessageUnziipReject = "ChatMessageUnziipReject";
    public static final String ChatMessageUnziipAccept = "ChatMessageUnziipAccept";
    public static final String ChatMessageUnziipAction = "ChatMessageUnziipAction";
    public static final String ChatMessageUnziipRequest = "ChatMessageUnziipRequest";
    public static final String ChatMessageFlame = "ChatMessageFlame";
    public static final String ChatMessageLocation = "ChatMessageLocation";
    public static final String ChatMessagePhoto = "ChatMessagePhoto";
    /**
     * ChatMenuAskToUnziip is a prefix of both its Sent and Accepted variants. Code that tests with
     * startsWith on the bare value matches all three, and only equals picks a single state.
     */
    public static final String ChatMenuAskToUnziipSent = "ChatMenuAskToUnziipSent";
    public static final String ChatMenuAskToUnziipAccepted = "ChatMenuAskToUnziipAccepted";
    public static final String ChatMenuAskToUnziip = "ChatMenuAskToUnziip";
    /**
     * These ToMe values mirror the ChatMessage fields above one for one, from UnziipRevoke down to
     * ChatDelete. Appending "ToMe" to any of those base values gives an existing field. For
     * example, "ChatMessageFlame" + "ToMe" equals ChatMessageFlameToMe.
     */
    public static final String ChatMessageUnziipRevokeToMe = "ChatMessageUnziipRevokeToMe";
    public static final String ChatMessageUnziipRejectToMe = "ChatMessageUnziipRejectToMe";
    public static final String ChatMessageUnziipAcceptToMe = "ChatMessageUnziipAcceptToMe";
    public static final String ChatMessageUnziipActionToMe = "ChatMessageUnziipActionToMe";
    public static final String ChatMessageUnziipRequestToMe = "ChatMessageUnziipRequestToMe";
    public static final String ChatMessageLocationToMe = "ChatMessageLocationToMe";
    public static final String ChatMessageFlameToMe = "ChatMessageFlameToMe";
    public static final String ChatMessagePhotoToMe = "ChatMessagePhotoToMe";
    public static final String ChatMessageUnblockUserToMe = "ChatMessageUnblockUserToMe";
    public static final String ChatMessageBlockUserToMe = "ChatMessageBlockUserToMe";
    public static final String ChatMessageChatDeleteToMe = "ChatMessageChatDeleteToMe";
    /**
     * This value begins with "Compse", while the other three boost fields begin with "Compose". A
     * startsWith("ComposeBoost") test therefore matches those three and the later ComposeBoost
     * fields, but not this one.
     */
    public static final String CompseBoostPurchaseListTitle = "CompseBoostPurchaseListTitle";
    public static final String ComposeBoostSuccessClose = "ComposeBoostSuccessClose";
    public static final String ComposeBoostSuccessMessage = "ComposeBoostSuccessMessage";
    public static final String ComposeBoostSuccessTitle = "ComposeBoostSuccessTitle";
    public static final String LocationPermissionScreenTitle = "LocationPermissionScreenTitle";
    public static final String ChatIsEmptyHint = "ChatIsEmptyHint";
    public static final String ChatMenuAddToFavs = "ChatMenuAddToFavs";
    public static final String ChatMenuAddToFavsAdded = "ChatMenuAddToFavsAdded";
    public static final String ChatMenuUnziipAction = "ChatMenuUnziipAction";
    public static final String ChatMenuUnziipRevoke = "ChatMenuUnziipRevoke";
    /**
     * The app feedback fields share the prefix "AppFeedback" and divide into Step1 and Step2
     * groups. Step2 splits further into Email and PlayStore variants that share the suffixes
     * ButtonNegativeLabel, ButtonPositiveLabel, TitleMessage and TitleLabel. Swapping "Email" for
     * "PlayStore" inside one value gives its counterpart.
     */
    public static final String AppFeedbackSentLabel = "AppFeedbackSentLabel";
    public static final String AppFeedbackStep2PlayStoreButtonNegativeLabel = "AppFeedbackStep2PlayStoreButtonNegativeLabel";
    public static final String AppFeedbackStep2PlayStoreButtonPositiveLabel = "AppFeedbackStep2PlayStoreButtonPositiveLabel";
    public static final String AppFeedbackStep2PlayStoreTitleMessage = "AppFeedbackStep2PlayStoreTitleMessage";
    public static final String AppFeedbackStep2PlayStoreTitleLabel = "AppFeedbackStep2PlayStoreTitleLabel";
    public static final String AppFeedbackStep2EmailButtonNegativeLabel = "AppFeedbackStep2EmailButtonNegativeLabel";
    public static final String AppFeedbackStep2EmailButtonPositiveLabel = "AppFeedbackStep2EmailButtonPositiveLabel";
    public static final String AppFeedbackStep2EmailTitleMessage = "AppFeedbackStep2EmailTitleMessage";
    public static final String AppFeedbackStep2EmailTitleLabel = "AppFeedbackStep2EmailTitleLabel";
    public static final String AppFeedbackStep1ButtonNegativeLabel = "AppFeedbackStep1ButtonNegativeLabel";
    public static final String AppFeedbackStep1ButtonPositiveLabel = "AppFeedbackStep1ButtonPositiveLabel";
    public static final String AppFeedbackStep1TitleLabel = "AppFeedbackStep1TitleLabel";
    public static final String AppFeedbackMessageLabel = "AppFeedbackMessageLabel";
    public static final String AppFeedbackReasonEntryLabel = "AppFeedbackReasonEntryLabel";
    /**
     * The reasons are numbered 1 to 5, are declared from 5 down, and embed the number between the
     * prefix and "Label". Composing "AppFeedbackReason" + 3 + "Label" gives
     * "AppFeedbackReason3Label", which equals AppFeedbackReason3Label. Any n outside 1 to 5
     * matches no field here.
     */
    public static final String AppFeedbackReason5Label = "AppFeedbackReason5Label";
    public static final String AppFeedbackReason4Label = "AppFeedbackReason4Label";
    public static final String AppFeedbackReason3Label = "AppFeedbackReason3Label";
    public static final String AppFeedbackReason2Label = "AppFeedbackReason2Label";
    public static final String AppFeedbackReason1Label = "AppFeedbackReason1Label";
    public static final String AppFeedbackSendLabel = "AppFeedbackSendLabel";
    public static final String AppFeedbackTitleLabel = "AppFeedbackTitleLabel";
    public static final String AppFeedbackSkipLabel = "AppFeedbackSkipLabel";
    /**
     * "MeausreLbsRange" and MeasureLbsRange four lines below are two unequal values whose
     * spellings differ in the first word. Each is found only by code spelling it the same way, and
     * a startsWith("Measure") test misses this one.
     */
    public static final String MeausreLbsRange = "MeausreLbsRange";
    public static final String MeasureCmRange = "MeasureCmRange";
    public static final String MeasureFtRange = "MeasureFtRange";
    public static final String MeasureKgRange = "MeasureKgRange";
    public static final String MeasureLbsRange = "MeasureLbsRange";
    /**
     * Four unit fields pair metric and imperial: Cm with Ft, and Kg with Lbs. Each also has a
     * Range form above. Appending "Range" to a unit value gives its range field, for example
     * "MeasureKg" + "Range" equals MeasureKgRange.
     */
    public static final String MeasureCm = "MeasureCm";
    public static final String MeasureFt = "MeasureFt";
    public static final String MeasureLbs = "MeasureLbs";
    public static final String MeasureKg = "MeasureKg";
    public static final String MeasureRightHere = "MeasureRightHere";
    public static final String MeasureDayLong = "MeasureDayLong";
    public static final String MeasureDaysLong = "MeasureDaysLong";
    public static final String MeasureDay = "MeasureDay";
    public static final String MeasureMinute = "MeasureMinute";
    public static final String MeasureOnline = "MeasureOnline";
    public static final String MeasureNowPlain = "MeasureNowPlain";
    public static final String MeasureNow = "MeasureNow";
    public static final String MeasureLastSeen = "MeasureLastSeen";
    /**
     * MeasureM is a prefix of MeasureMi, MeasureMinute and other Measure values. Only equals
     * isolates it, because any startsWith("MeasureM") test also matches those longer strings.
     */
    public static final String MeasureM = "MeasureM";
    public static final String MeasureMi = "MeasureMi";
    public static final String MeasureRange = "MeasureRange";
    public static final String DetailsUnziipRequestSubtitle = "DetailsUnziipRequestSubtitle";
    public static final String DetailsUnziipRequestTitle = "DetailsUnziipRequestTitle";
    /**
     * The DialogSet fields use Title for every dialog, and add Hint and Message only for About and
     * Name. Weight, Height and Age have no matching Hint or Message field here, so a composed
     * "DialogSetAgeHint" matches nothing.
     */
    public static final String DialogSetWeightTitle = "DialogSetWeightTitle";
    public static final String DialogSetHeightTitle = "DialogSetHeightTitle";
    public static final String DialogSetAgeTitle = "DialogSetAgeTitle";
    public static final String DialogSetAboutMessage = "DialogSetAboutMessage";
    public static final String DialogSetAboutHint = "DialogSetAboutHint";
    public static final String DialogSetAboutTitle = "DialogSetAboutTitle";
    public static final String DialogSetNameMessage = "DialogSetNameMessage";
    public static final String DialogSetNameHint = "DialogSetNameHint";
    public static final String DialogSetNameTitle = "DialogSetNameTitle";
    public static final String DetailsPrivatePhotoButton = "DetailsPrivatePhotoButton";
    public static final String DetailsPrivatePhotoMessage = "DetailsPrivatePhotoMessage";
    public static final String DetailsEmptyUserProfile = "DetailsEmptyUserProfile";
    public static final String DetailsEditProfileTitle = "DetailsEditProfileTitle";
    /**
     * ProfileLabelCanHost is a prefix of its No and Yes variants, and ProfileLabelIAm is a prefix
     * of ProfileLabelIAmInto. Likewise, ProfileLabelAbout is a prefix of ProfileLabelAboutEdit. In
     * each case only equals separates the shorter value from the longer one.
     */
    public static final String ProfileLabelCanHost = "ProfileLabelCanHost";
    public static final String ProfileLabelCanHostNo = "ProfileLabelCanHostNo";
    public static final String ProfileLabelCanHostYes = "ProfileLabelCanHostYes";
    public static final String ProfileLabelDickSize = "ProfileLabelDickSize";
    public static final String ProfileLabelHivStatus = "ProfileLabelHivStatus";
    public static final String ProfileLabelBodyHair = "ProfileLabelBodyHair";
    public static final String ProfileLabelPractices = "ProfileLabelPractices";
    public static final String ProfileLabelIAm = "ProfileLabelIAm";
    public static final String ProfileLabelIAmInto = "ProfileLabelIAmInto";
    public static final String ProfileLabelEthnicity = "ProfileLabelEthnicity";
    public static final String ProfileLabelWeight = "ProfileLabelWeight";
    public static final String ProfileLabelHeight = "ProfileLabelHeight";
    public static final String ProfileLabelPosition = "ProfileLabelPosition";
    public static final String ProfileLabelMood = "ProfileLabelMood";
    public static final String ProfileLabelAboutEdit = "ProfileLabelAboutEdit";
    public static final String ProfileLabelAge = "ProfileLabelAge";
    public static final String ProfileLabelAbout = "ProfileLabelAbout";
    public static final String ProfileLabelName = "ProfileLabelName";
    public static final String NavigationLogout = "NavigationLogout";
    public static final String NavigationHelp = "NavigationHelp";
    public static final String NPrivatePhotos = "NPrivatePhotos";
    /**
     * Home and Login fields share the Button, Label, Hint and Link word order after their
     * prefixes. LoginLabelTitle and LoginTitle, declared further down, are different values
     * despite sharing the words Login and Title.
     */
    public static final String HomeButtonLogin = "HomeButtonLogin";
    public static final String HomeButtonSignup = "HomeButtonSignup";
    public static final String HomeLabelSubtitle = "HomeLabelSubtitle";
    public static final String HomeLabelTitle = "HomeLabelTitle";
    public static final String LoginLinkForgotPassword = "LoginLinkForgotPassword";
    public static final String LoginHintPassword = "LoginHintPassword";
    public static final String LoginHintEmail = "LoginHintEmail";
    public static final String LoginButtonLogin = "LoginButtonLogin";
    public static final String LoginLabelTitle = "LoginLabelTitle";
    public static final String LoginLinkSignup = "LoginLinkSignup";
    /**
     * The Signup2 labels cover Weight, Height, Age, Ethnicity and Position. Signup2ValueHint sits
     * among them with no Label segment, so a startsWith("Signup2Label") test leaves it out.
     */
    public static final String Signup2LabelWeight = "Signup2LabelWeight";
    public static final String Signup2LabelHeight = "Signup2LabelHeight";
    public static final String Signup2ValueHint = "Signup2ValueHint";
    public static final String Signup2LabelAge = "Signup2LabelAge";
    public static final String Signup2LabelEthnicity = "Signup2LabelEthnicity";
    public static final String Signup2LabelPosition = "Signup2LabelPosition";
    /**
     * Signup1 photo and location fields are spread across two blocks of the class.
     * Signup1TakePhotoTitle, declared after ImagePickerBrokenNotSupportedImage, is a prefix of
     * both Signup1TakePhotoFromCamera and Signup1TakePhotoFromGallery only up to
     * "Signup1TakePhoto", since the Title suffix differs.
     */
    public static final String Signup1TakePhotoFromCamera = "Signup1TakePhotoFromCamera";
    public static final String Signup1TakePhotoFromGallery = "Signup1TakePhotoFromGallery";
    public static final String Signup1LocationGpsSettings = "Signup1LocationGpsSettings";
    public static final String Signup1LocationSearch = "Signup1LocationSearch";
    public static final String ImagePickerBrokenNotSupportedImage = "ImagePickerBrokenNotSupportedImage";
    public static final String Signup1TakePhotoTitle = "Signup1TakePhotoTitle";
    public static final String Signup1LabelTitle = "Signup1LabelTitle";
    /**
     * ResetPasswordFinishedHint and ResetPasswordFinishedTitle, declared earlier, share this
     * prefix too. All five ResetPassword values therefore match a startsWith("ResetPassword") test
     * wherever they are declared.
     */
    public static final String ResetPasswordButton = "ResetPasswordButton";
    public static final String ResetPasswordEmailHint = "ResetPasswordEmailHint";
    public static final String ResetPasswordTitle = "ResetPasswordTitle";
    public static final String Signup3LabelIAm = "Signup3LabelIAm";
    public static final String ResetPasswordEmailDoesNotExistsAlert = "ResetPasswordEmailDoesNotExistsAlert";
    public static final String LoginAlert = "LoginAlert";
    public static final String LoginTitle = "LoginTitle";
    public static final String LoginWithFacebook = "LoginWithFacebook";
    /**
     * ManagePhotoNotPresent and ManagePhotoMinSizeWarning start with "ManagePhoto", while most
     * related fields start with "ManagePhotos". A startsWith("ManagePhotos") test misses these
     * two, and startsWith("ManagePhoto") catches both groups.
     */
    public static final String ManagePhotoNotPresent = "ManagePhotoNotPresent";
    public static final String ManagePhotosLimitConstraint = "ManagePhotosLimitConstraint";
    public static final String ManagePhotoMinSizeWarning = "ManagePhotoMinSizeWarning";
    public static final String MandatoryPhotoTitle = "MandatoryPhotoTitle";
    public static final String NotificationMovedToPrivate = "NotificationMovedToPrivate";
    /**
     * NotificationProfileRejected here and NotificationPrifileRejected further down are two
     * unequal values. Code that matches on one does not match the other.
     */
    public static final String NotificationProfileRejected = "NotificationProfileRejected";
    public static final String NotificationPictureRejected = "NotificationPictureRejected";
    /**
     * Notification fields mostly come in singular and plural pairs that differ only by a trailing
     * s, as with NotificationNewPicture and NotificationNewPictures. Picking one by a count, such
     * as count == 1 for the singular, selects between two existing fields.
     * NotificationNewUnziipRequest and NotificationNewUnziipRequests follow the same pattern.
     */
    public static final String NotificationNewPicture = "NotificationNewPicture";
    public static final String NotificationNewPictures = "NotificationNewPictures";
    public static final String CreateThumbnailPortraitTitle = "CreateThumbnailPortraitTitle";
    public static final String CreateThumbnailPortraitSubtitle = "CreateThumbnailPortraitSubtitle";
    public static final String CreateThumbnailSquareTitle = "CreateThumbnailSquareTitle";
    public static final String UploadingPhoto = "UploadingPhoto";
    public static final String ManagePhotosMinSizeConstraint = "ManagePhotosMinSizeConstraint";
    public static final String AddPictureMenuCamera = "AddPictureMenuCamera";
    public static final String AddPictureMenuGallery = "AddPictureMenuGallery";
    public static final String ProfileFiltersFilterApplyErrorLabel = "ProfileFiltersFilterApplyErrorLabel";
    public static final String ProfileFiltersFilterAppliedLabel = "ProfileFiltersFilterAppliedLabel";
    public static final String ProfileFiltersFilterApplyErrorButtonLabel = "ProfileFiltersFilterApplyErrorButtonLabel";
    public static final String ProfileFiltersFilterNoFiltersLabel = "ProfileFiltersFilterNoFiltersLabel";
    public static final String ProfileFiltersNoProfilePhotoButtonLabel = "ProfileFiltersNoProfilePhotoButtonLabel";
    public static final String ProfileFiltersNoProfilePhotoMessageLabel = "ProfileFiltersNoProfilePhotoMessageLabel";
    /**
     * Warning2 is declared before Warning1. Like the other numbered families, the number is
     * embedded in the value ("DeleteAccountWarning1Label"), so code that composes names gets the
     * right field regardless of declaration order.
     */
    public static final String DeleteAccountWarning2Label = "DeleteAccountWarning2Label";
    public static final String DeleteAccountWarning1Label = "DeleteAccountWarning1Label";
    public static final String MenuExitDialogMessage = "MenuExitDialogMessage";
    /**
     * PushPermissionReminderLine1 and PushPermissionReminderLine2 are separated by two unrelated
     * fields. They remain a pair only by name, since their positions in the class have no effect.
     */
    public static final String PushPermissionReminderLine1 = "PushPermissionReminderLine1";
    public static final String ProfileEditSaveAlert = "ProfileEditSaveAlert";
    public static final String DeleteAccountConfirmNoLabel = "DeleteAccountConfirmNoLabel";
    public static final String PushPermissionReminderLine2 = "PushPermissionReminderLine2";
    public static final String NotificationNewUnziipAction = "NotificationNewUnziipAction";
    public static final String NotificationNewUnziipActions = "NotificationNewUnziipActions";
    public static final String SendAnUnziipRequest = "SendAnUnziipRequest";
    public static final String DeleteAccountDeletingMessageLabel = "DeleteAccountDeletingMessageLabel";
    public static final String NotificationNewUnziipRevoke = "NotificationNewUnziipRevoke";
    /**
     * The unit system values Metric and Imperial, and the language values English and French, sit
     * far apart in the class. Only their shared prefixes "SettingsUnitSystem" and
     * "SettingsLanguage" group them.
     */
    public static final String SettingsUnitSystemMetric = "SettingsUnitSystemMetric";
    public static final String SettingsLanguageEnglish = "SettingsLanguageEnglish";
    public static final String MenuAboutItem = "MenuAboutItem";
    public static final String LocationPermissionRationale = "LocationPermissionRationale";
    public static final String PushPermissionReminderOKButtonTitle = "PushPermissionReminderOKButtonTitle";
    public static final String StoragePermissionRationale = "StoragePermissionRationale";
    public static final String SettingsUnitSystemImperial = "SettingsUnitSystemImperial";
    public static final String DeleteAccountConfirmMessageLabel = "DeleteAccountConfirmMessageLabel";
    public static final String PushPermissionReminderCancelButtonTitle = "PushPermissionReminderCancelButtonTitle";
    public static final String DeleteAccountCancelLabel = "DeleteAccountCancelLabel";
    public static final String PushPermissionCancelButtonTitle = "PushPermissionCancelButtonTitle";
    public static final String NotificationNewLocation = "NotificationNewLocation";
    public static final String RequiredPermissionDenied = "RequiredPermissionDenied";
    public static final String DeleteAccountDeleteLabel = "DeleteAccountDeleteLabel";
    public static final String PushPermissionOKButtonTitle = "PushPermissionOKButtonTitle";
    public static final String DeleteAccountTitleLabel = "DeleteAccountTitleLabel";
    public static final String BoostTutorialYourProfile = "BoostTutorialYourProfile";
    public static final String MenuExitItem = "MenuExitItem";
    public static final String NotificationNewUnziipRevokes = "NotificationNewUnziipRevokes";
    public static final String ManagePhotosNoPhotoPrivate = "ManagePhotosNoPhotoPrivate";
    /**
     * The ProfileBoostNoProfilePictureBody fields are numbered 1 to 3 with the number before
     * nothing. NoProfilePictureBody1 to NoProfilePictureBody3 are separate values sharing that
     * ending. A startsWith("NoProfilePicture") test matches only the second set, while
     * endsWith("Body1") matches one field from each.
     */
    public static final String ProfileBoostNoProfilePictureBody3 = "ProfileBoostNoProfilePictureBody3";
    public static final String ManagePhotosTabPrivate = "ManagePhotosTabPrivate";
    public static final String SettingsNotificationsUnziipRequest = "SettingsNotificationsUnziipRequest";
    public static final String ManagePhotosNoPhotoPublic = "ManagePhotosNoPhotoPublic";
    public static final String MenuSettingsItem = "MenuSettingsItem";
    public static final String SettingsNotificationsUnziipRevoke = "SettingsNotificationsUnziipRevoke";
    public static final String SettingsNotificationsLocation = "SettingsNotificationsLocation";
    public static final String SettingsNotificationsUnziipAccept = "SettingsNotificationsUnziipAccept";
    public static final String PushPermissionLine2 = "PushPermissionLine2";
    public static final String BoostTutorialBodyMessage = "BoostTutorialBodyMessage";
    public static final String BoostTutorialContinue = "BoostTutorialContinue";
    public static final String NotificationNewUnziipRequests = "NotificationNewUnziipRequests";
    public static final String ManagePhotosButtonSetAsMain = "ManagePhotosButtonSetAsMain";
    public static final String SettingsNotificationsUnziipAction = "SettingsNotificationsUnziipAction";
    public static final String GPSPermissionDeniedLine2 = "GPSPermissionDeniedLine2";
    public static final String ManagePhotosTabPublic = "ManagePhotosTabPublic";
    public static final String GPSPermissionDeniedButtonTitle = "GPSPermissionDeniedButtonTitle";
    public static final String PrivateChatNoSupportReplies = "PrivateChatNoSupportReplies";
    public static final String BoostTutorialTitle = "BoostTutorialTitle";
    /**
     * TutorialStep3 to TutorialStep1 are declared in descending order. "TutorialStep" + n equals
     * one of them only for n from 1 to 3.
     */
    public static final String TutorialStep3 = "TutorialStep3";
    public static final String TutorialStep2 = "TutorialStep2";
    public static final String TutorialStep1 = "TutorialStep1";
    public static final String ManagePhotosTabRecent = "ManagePhotosTabRecent";
    public static final String NoProfilePictureBody2 = "NoProfilePictureBody2";
    public static final String NoProfilePictureBody3 = "NoProfilePictureBody3";
    public static final String NoProfilePictureBody1 = "NoProfilePictureBody1";
    public static final String ManagePhotosButtonUpload = "ManagePhotosButtonUpload";
    public static final String ProfileErrorDoesNotExist = "ProfileErrorDoesNotExist";
    public static final String SettingsNotificationsUnziipReject = "SettingsNotificationsUnziipReject";
    public static final String SettingsNotificationsNewMessage = "SettingsNotificationsNewMessage";
    public static final String ProfileBarPreview = "ProfileBarPreview";
    public static final String SettingsChangePasswordCurrentPassword = "SettingsChangePasswordCurrentPassword";
    public static final String NoProfilePictureButton = "NoProfilePictureButton";
    public static final String SettingsNotificationsFlame = "SettingsNotificationsFlame";
    public static final String ProfileLabelManagePhotos = "ProfileLabelManagePhotos";
    public static final String SummaryTutorialButtonLabel = "SummaryTutorialButtonLabel";
    public static final String ManagePhotosError = "ManagePhotosError";
    public static final String SummaryTutorialTitleLabel = "SummaryTutorialTitleLabel";
    public static final String ProfileBarTitle = "ProfileBarTitle";
    public static final String SummaryFooterTextEndOfList = "SummaryFooterTextEndOfList";
    public static final String NotificationPrifileRejected = "NotificationPrifileRejected";
    public static final String ManageVideosLimitConstraint = "ManageVideosLimitConstraint";
    public static final String ManagePhotosButtonDelete = "ManagePhotosButtonDelete";
    public static final String UploadingVideoFailed = "UploadingVideoFailed";
    public static final String UploadingVideo = "UploadingVideo";
    public static final String ProfileBoostNoProfilePictureBody2 = "ProfileBoostNoProfilePictureBody2";
    public static final String GeneralSeekBarDefaultTitle = "GeneralSeekBarDefaultTitle";
    public static final String ManagePhotosSmallErrorAcceptButton = "ManagePhotosSmallErrorAcceptButton";
    public static final String ProfileBoostNoProfilePictureBody1 = "ProfileBoostNoProfilePictureBody1";
    /**
     * The three feed type values share "DiscoveryFeedType" and differ in Boosted, New or Video.
     * The standalone New field further down holds just "New", which is shorter than any of them
     * and equal to none.
     */
    public static final String DiscoveryFeedTypeBoosted = "DiscoveryFeedTypeBoosted";
    public static final String ManagePhotosLabelMainPhoto = "ManagePhotosLabelMainPhoto";
    public static final String ManagePhotosMinSizeButton = "ManagePhotosMinSizeButton";
    public static final String DiscoveryFeedTypeNew = "DiscoveryFeedTypeNew";
    public static final String DiscoveryFeedTypeVideo = "DiscoveryFeedTypeVideo";
    public static final String GeneralResetButtonTitle = "GeneralResetButtonTitle";
    public static final String MenuAboutVersion = "MenuAboutVersion";
    public static final String GeneralCancelButtonTitle = "GeneralCancelButtonTitle";
    public static final String MenuCancelItem = "MenuCancelItem";
    public static final String ToolbarDefaultTitle = "ToolbarDefaultTitle";
    /**
     * FilterRange and the FilterValue fields start with "Filter" and lack the trailing s of the
     * later Filters family. A startsWith("Filters") test therefore misses all three, while
     * startsWith("Filter") catches both families.
     */
    public static final String FilterRange = "FilterRange";
    public static final String FilterValueGeneralRange = "FilterValueGeneralRange";
    public static final String FilterValueAgeRange = "FilterValueAgeRange";
    public static final String NavigationNotifications = "NavigationNotifications";
    public static final String NavigationSettings = "NavigationSettings";
    public static final String NavigationProfileBoost = "NavigationProfileBoost";
    public static final String NavigationVisits = "NavigationVisits";
    public static final String NavigationFavourites = "NavigationFavourites";
    public static final String NavigationInbox = "NavigationInbox";
    public static final String NavigationBrowse = "NavigationBrowse";
    public static final String GeneralSkipButtonTitle = "GeneralSkipButtonTitle";
    public static final String GeneralReportButtonTitle = "GeneralReportButtonTitle";
    public static final String TutorialDoneButton = "TutorialDoneButton";
    /**
     * NPrivateVideos and NPrivatePhotos differ only in their last word. They share the prefix
     * "NPrivate", which no other field in this class begins with.
     */
    public static final String NPrivateVideos = "NPrivateVideos";
    public static final String TutorialSkipButton = "TutorialSkipButton";
    public static final String TutorialNextButton = "TutorialNextButton";
    public static final String GPSPermissionLine2 = "GPSPermissionLine2";
    public static final String GeneralPullDownToRefresh = "GeneralPullDownToRefresh";
    public static final String CameraPermissionRationale = "CameraPermissionRationale";
    public static final String GPSPermissionButtonTitle = "GPSPermissionButtonTitle";
    public static final String GPSPermissionLine1 = "GPSPermissionLine1";
    public static final String GeneralNoButtonTitle = "GeneralNoButtonTitle";
    public static final String GeneralDetailsButtonTitle = "GeneralDetailsButtonTitle";
    public static final String SummaryModerationVideoLabel = "SummaryModerationVideoLabel";
    public static final String GeneralYesButtonTitle = "GeneralYesButtonTitle";
    public static final String ProfileEditorButtonReset = "ProfileEditorButtonReset";
    public static final String GeneralErrorNoInternetConnection = "GeneralErrorNoInternetConnection";
    public static final String HelpLabelContactUs = "HelpLabelContactUs";
    public static final String LogoutDialogTitle = "LogoutDialogTitle";
    public static final String HelpLabelVersion = "HelpLabelVersion";
    public static final String ProfileEditorButtonSave = "ProfileEditorButtonSave";
    public static final String OfflineScreenLine1 = "OfflineScreenLine1";
    public static final String GeneralPostButtonTitle = "GeneralPostButtonTitle";
    public static final String HelpLabelFAQs = "HelpLabelFAQs";
    public static final String GeneralReleaseToRefresh = "GeneralReleaseToRefresh";
    public static final String SummaryModerationLabel = "SummaryModerationLabel";
    public static final String UploadPhoto = "UploadPhoto";
    public static final String MenuLogoutItem = "MenuLogoutItem";
    public static final String HelpLabelRateUs = "HelpLabelRateUs";
    public static final String ManagePhotosPendingApproval = "ManagePhotosPendingApproval";
    public static final String GeneralConstraintTitle = "GeneralConstraintTitle";
    public static final String DeleteAccountMessageLabel = "DeleteAccountMessageLabel";
    public static final String MandatoryPhotoSelectPhoto = "MandatoryPhotoSelectPhoto";
    public static final String GeneralErrorTextIsTooShort = "GeneralErrorTextIsTooShort";
    public static final String GeneralOKButtonTitle = "GeneralOKButtonTitle";
    public static final String ChatMessageFirstUnziip = "ChatMessageFirstUnziip";
    public static final String ComposeBoostLegal = "ComposeBoostLegal";
    public static final String ComposeBoostPurchasedOn = "ComposeBoostPurchasedOn";
    public static final String ComposeBoostTimeLeft = "ComposeBoostTimeLeft";
    public static final String ComposeBoostTitle = "ComposeBoostTitle";
    /**
     * ContactPageUrl and HelpPageUrl hold the text of their own names, not a URL. Anything that
     * needs the page address has to resolve these strings elsewhere first.
     */
    public static final String ContactPageUrl = "ContactPageUrl";
    public static final String DeleteAccountConfirmYesLabel = "DeleteAccountConfirmYesLabel";
    public static final String DialogConversationRemove = "DialogConversationRemove";
    public static final String ErrorGeneralLabel = "ErrorGeneralLabel";
    public static final String ErrorIncorrectPassword = "ErrorIncorrectPassword";
    public static final String ErrorInitializingLabel = "ErrorInitializingLabel";
    public static final String ErrorMessagingSystemConnecting = "ErrorMessagingSystemConnecting";
    public static final String ErrorMessagingSystemIssue = "ErrorMessagingSystemIssue";
    /**
     * Most filter dimensions have up to four related values: a bare one (FiltersAge), a Title, a
     * RangeTitle, and a FiltersPanel form. FiltersCommunities pairs with FiltersPanelCommunity,
     * singular, so swapping prefixes on "Communities" gives "FiltersPanelCommunities", which
     * matches no field. Distance has Title and RangeTitle fields but no bare FiltersDistance
     * value.
     */
    public static final String FiltersAge = "FiltersAge";
    public static final String FiltersAgeRangeTitle = "FiltersAgeRangeTitle";
    public static final String FiltersAgeTitle = "FiltersAgeTitle";
    public static final String FiltersBarTitle = "FiltersBarTitle";
    public static final String FiltersButtonApply = "FiltersButtonApply";
    public static final String FiltersButtonReset = "FiltersButtonReset";
    public static final String FiltersCommunities = "FiltersCommunities";
    public static final String FiltersCommunitiesTitle = "FiltersCommunitiesTitle";
    public static final String FiltersDistanceRangeTitle = "FiltersDistanceRangeTitle";
    public static final String FiltersDistanceTitle = "FiltersDistanceTitle";
    public static final String FiltersEthnicity = "FiltersEthnicity";
    public static final String FiltersEthnicityTitle = "FiltersEthnicityTitle";
    public static final String FiltersHeight = "FiltersHeight";
    public static final String FiltersHeightRangeTitle = "FiltersHeightRangeTitle";
    public static final String FiltersHeightTitle = "FiltersHeightTitle";
    public static final String FiltersOnlineUsersOnly = "FiltersOnlineUsersOnly";
    public static final String FiltersPanelAge = "FiltersPanelAge";
    public static final String FiltersPanelCommunity = "FiltersPanelCommunity";
    public static final String FiltersPanelDistance = "FiltersPanelDistance";
    public static final String FiltersPanelEthnicity = "FiltersPanelEthnicity";
    public static final String FiltersPanelHeight = "FiltersPanelHeight";
    public static final String FiltersPanelOnlineUsersOnly = "FiltersPanelOnlineUsersOnly";
    public static final String FiltersPanelPosition = "FiltersPanelPosition";
    public static final String FiltersPanelTitle = "FiltersPanelTitle";
    public static final String FiltersPanelWeight = "FiltersPanelWeight";
    public static final String FiltersPanelWithPhotosOnly = "FiltersPanelWithPhotosOnly";
    public static final String FiltersPanelWithVideosOnly = "FiltersPanelWithVideosOnly";
    public static final String FiltersPosition = "FiltersPosition";
    public static final String FiltersPositionTitle = "FiltersPositionTitle";
    public static final String FiltersWeight = "FiltersWeight";
    public static final String FiltersWeightRangeTitle = "FiltersWeightRangeTitle";
    public static final String FiltersWeightTitle = "FiltersWeightTitle";
    public static final String FiltersWithPhotosOnly = "FiltersWithPhotosOnly";
    public static final String FiltersWithVideosOnly = "FiltersWithVideosOnly";
    public static final String GPSPermissionDeniedLine1 = "GPSPermissionDeniedLine1";
    public static final String GeneralBackButtonTitle = "GeneralBackButtonTitle";
    public static final String GeneralErrorTitle = "GeneralErrorTitle";
    public static final String GeneralErrorUnknown = "GeneralErrorUnknown";
    public static final String GeneralSaveButtonTitle = "GeneralSaveButtonTitle";
    public static final String GeneralSendButtonTitle = "GeneralSendButtonTitle";
    public static final String HelpPageUrl = "HelpPageUrl";
    public static final String LogoutDialogMessage = "LogoutDialogMessage";
    public static final String ManagePhotosBarTitle = "ManagePhotosBarTitle";
    public static final String MandatoryPhotoChoosePhoto = "MandatoryPhotoChoosePhoto";
    public static final String MandatoryPhotoChooseVideo = "MandatoryPhotoChooseVideo";
    public static final String MandatoryPhotoDifferentPhoto = "MandatoryPhotoDifferentPhoto";
    public static final String MandatoryPhotoUploading = "MandatoryPhotoUploading";
    /**
     * New is the shortest value here and a single common word. Any string equal to "New" from any
     * source compares equal to it, and every value containing that word, such as
     * DiscoveryFeedTypeNew, is a superstring of it.
     */
    public static final String New = "New";
    public static final String NotificationNewFlame = "NotificationNewFlame";
    public static final String NotificationNewFlames = "NotificationNewFlames";
    public static final String NotificationNewLocations = "NotificationNewLocations";
    public static final String NotificationNewMessage = "NotificationNewMessage";
    public static final String NotificationNewMessages = "NotificationNewMessages";
    public static final String NotificationNewUnziipAccept = "NotificationNewUnziipAccept";
    public static final String NotificationNewUnziipAccepts = "NotificationNewUnziipAccepts";
    public static final String NotificationNewUnziipRequest = "NotificationNewUnziipRequest";
    public static final String OfflineScreenLine2 = "OfflineScreenLine2";
    public static final String PrizeOfTheWeekTitle = "PrizeOfTheWeekTitle";
    public static final String PushPermissionLine1 = "PushPermissionLine1";
    /**
     * The change-email and change-password fields share the words YourAccount but differ in their
     * middle segment. SettingsChangePasswordCurrentPassword, declared earlier, completes the
     * password set with CurrentPassword alongside NewPassword.
     */
    public static final String SettingsChangeEmailNewEmail = "SettingsChangeEmailNewEmail";
    public static final String SettingsChangeEmailPassword = "SettingsChangeEmailPassword";
    public static final String SettingsChangeEmailYourAccount = "SettingsChangeEmailYourAccount";
    public static final String SettingsChangePasswordNewPassword = "SettingsChangePasswordNewPassword";
    public static final String SettingsChangePasswordYourAccount = "SettingsChangePasswordYourAccount";
    public static final String SettingsLabelChangeEmail = "SettingsLabelChangeEmail";
    public static final String SettingsLabelChangePassword = "SettingsLabelChangePassword";
    public static final String SettingsLabelEmailNotifications = "SettingsLabelEmailNotifications";
    public static final String SettingsLabelEnableNotifications = "SettingsLabelEnableNotifications";
    public static final String SettingsLabelLanguage = "SettingsLabelLanguage";
    public static final String SettingsLabelMoodAlert = "SettingsLabelMoodAlert";
    public static final String SettingsLabelNotifications = "SettingsLabelNotifications";
    public static final String SettingsLabelUnitSystem = "SettingsLabelUnitSystem";
    public static final String SettingsLanguageFrench = "SettingsLanguageFrench";
    public static final String SettingsNotificationsHeader = "SettingsNotificationsHeader";
    public static final String SummaryNoResultsLabel = "SummaryNoResultsLabel";
    public static final String UnableToGetLocationError = "UnableToGetLocationError";
    public static final String UploadingPhotoFailed = "UploadingPhotoFailed";

    /**
     * Having this empty private constructor stops the compiler from supplying a public default
     * one. Together with final on the class, this means no code outside the class can create an
     * instance or a subclass through ordinary calls. Reflection with access overrides is the only
     * route to calling it.
     */
    private StringCyrabex() {
    }
}
