package com.valdelor.bungiemobile;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Single entry point for API calls. It pairs each endpoint URL with the parse handler that reads
 * and caches the response.
 */
public class RemoteData {
	
    private final static String TAG = "RemoteData";
    private AppSettings appSettings;
    private UserData userData;
    private Loader loader;

    public static RemoteData instance;

    /**
     * Synchronized so only one instance is created. Its dependencies are set before it is
     * returned.
     */
    public synchronized static RemoteData getInstance() {
        if (instance == null) {
            instance = new RemoteData();
            instance.appSettings = AppSettings.getInstance();
            instance.userData = UserData.getInstance();
            instance.loader = new Loader();
        }

        return instance;
    }

    /**
     * Three separate loads share one delegate.
     */
    public void loadAllNews(LoaderCallbacks loaderDelegate) {
        TorrinoLog.debug(TAG, "loadNewsWithloader " + loaderDelegate.toString());
        loader.load(appSettings.getTorrinoNewsUrl(), new TorrinoNewsParseHandler(), loaderDelegate);
        loader.load(appSettings.getYouTubeNewsUrl(), new YouTubeNewsParseHandler(), loaderDelegate);
        loader.load(appSettings.getTwitterNewsUrl(), new TwitterNewsParseHandler(), loaderDelegate);
    }

    public void loadTorrinoNews(LoaderCallbacks loaderDelegate) {
        loader.load(appSettings.getTorrinoNewsUrl(), new TorrinoNewsParseHandler(), loaderDelegate);
    }

    public void loadTwitterNews(LoaderCallbacks loaderDelegate) {
        loader.load(appSettings.getTwitterNewsUrl(), new TwitterNewsParseHandler(), loaderDelegate);
    }

    public void loadYouTubeNews(LoaderCallbacks loaderDelegate) {
        loader.load(appSettings.getYouTubeNewsUrl(), new YouTubeNewsParseHandler(), loaderDelegate);
    }
    
    public void loadUserProfile(final LoaderCallbacks loaderDelegate) {
        // The key format matches loadProfileById. The current user's profile lands under
        // "profile:<userID>" whichever method is called.
        loader.loadPOST(appSettings.getProfileUrl(), buildRequestBodyList(), new UserProfileParseHandler("profile" + ":" + userData.getUserID()), loaderDelegate);
    }

    /** 
     * Loads profile by ID
     * 
     * @param loaderDelegate    
     * @param userId     profileId of the user to load
     */
    public void loadProfileById(final LoaderCallbacks loaderDelegate, final String userId) {
        String currentUserId = userData.getUserID();
        // The reference check covers both IDs being null. equals covers equal strings that are
        // different objects.
        if (userId == currentUserId || (userId != null && userId.equals(currentUserId))) {
            loadUserProfile(loaderDelegate);
        } else {
            // A null userId gives the key "profile:null".
            loader.loadPOST(appSettings.getProfileUrl(), buildRequestBodyListWithProfileId(userId), new ProfileParseHandler("profile" + ":" + userId), loaderDelegate);
        }
    }

    /**
     * Loads profile by Gamertag
     * 
     * @param loaderDelegate
     * @param gamertag       the gamertag of the user to load
     */
    public void loadProfileByGamertag(final LoaderCallbacks loaderDelegate, final String gamertag) {
        // The key uses the raw gamertag, while the request body carries it URL-encoded. The same
        // user loaded by ID and by gamertag is cached under two different keys.
        loader.loadPOST(appSettings.getProfileUrl(), buildRequestBodyListWithGamertag(gamertag), new ProfileParseHandler("profile" + ":" + gamertag), loaderDelegate);
    }

    /**
     * Loads a list of Xbox Live friends associated with the logged in user
     * 
     * @param loaderDelegate
     */
    public void loadUserFriends(final LoaderCallbacks loaderDelegate) {
        loader.loadPOST(appSettings.getFriendsUrl(), buildRequestBodyList(), new XboxLiveFriendsParseHandler(), loaderDelegate);
    }

    /**
     * Loads a list of offers associated with the logged in user
     * 
     * @param loaderDelegate
     */
    public void loadUserOffers(final LoaderCallbacks loaderDelegate) {
        // OffersParseHandler caches the list under "offers:<userID>" and updates the locked count.
        loader.loadPOST(appSettings.getOffersUrl(), buildRequestBodyList(), new OffersParseHandler(), loaderDelegate);
    }

    /**
     * Unlocks an offer for the logged in user
     * 
     * @param loaderDelegate
     * @param offer
     */
    public void unlockOffer(final LoaderCallbacks loaderDelegate, OfferItem offer) {
        // The response goes through the same offers parser, so a successful unlock refreshes the
        // cached offers and the locked count.
        loader.loadPOST(appSettings.getUnlockOfferUrl(), buildRequestBodyListWithOffer(offer), new OffersParseHandler(), loaderDelegate);
    }
    
    /**
     * Consumes one token from an offer
     * 
     * @param loaderDelegate
     * @param offer
     * @param target        profileId to receive the offer token
     */
    public void consumeOfferToken(final LoaderCallbacks loaderDelegate, OfferItem offer, String target) {
        // The response goes through the same offers parser, so a successful consume refreshes the
        // cached offers and the locked count.
        loader.loadPOST(appSettings.getConsumeOfferTokenUrl(), buildRequestBodyListWithOfferTarget(offer, target), new OffersParseHandler(), loaderDelegate);
    }

    /**
     * Loads gamercard for user with a gamertag
     * 
     * @param loaderDelegate
     * @param gamertag
     */
    public void loadGamerpicUrl(final LoaderCallbacks loaderDelegate, String gamertag) {
        loader.load(appSettings.getGamercardUrl(gamertag), new GamercardParseHandler(), loaderDelegate);
    }

    /**
     * Loads private messages associated with the logged in user
     * 
     * @param loaderDelegate
     * @param pageNum        page to load
     */
    public void loadPrivateMessagesPaged(final LoaderCallbacks loaderDelegate, int pageNum) {
        loader.loadPOST(appSettings.getMessagesPagedUrl(), buildRequestBodyListWithPageNumber(pageNum), new MessagesPagedParseHandler(), loaderDelegate);
    }

    /**
     * Loads private messages associated with a conversation
     *
     * @param loaderDelegate
     * @param pageNum        page to load
     * @param fromUserId     ID of the user to retrieve messages for
     */
    public void loadPrivateMessageThread(final LoaderCallbacks loaderDelegate, int pageNum, String fromUserId) {
        // pageNum is not part of the key, so every page of a thread shares one cache entry. For
        // example, users "12" and "34" give "messagesByThread_12_34".
        String cacheKey = "messagesByThread" + "_" + userData.getUserID() + "_" + fromUserId;
        loader.loadPOST(appSettings.getMessageThreadUrl(), buildRequestBodyListWithFromUserId(pageNum, fromUserId), new MessagesThreadParseHandler(cacheKey), loaderDelegate);
    }

    /**
     * Sends a private message to the specified user
     * 
     * @param loaderDelegate
     * @param toUserId
     * @param body
     */
    public void sendPrivateMessage(final LoaderCallbacks loaderDelegate, String toUserId, String body) {
        TorrinoLog.debug(TAG, "sendPrivateMessage: " + loaderDelegate.toString());
        loader.loadPOST(appSettings.getSendMessageUrl(), buildRequestBodyListWithMessage(toUserId, body), new SendMessageParseHandler(), loaderDelegate);
    }

    /**
     * Blocks the specified user
     * 
     * @param loaderDelegate
     * @param blockedUserId
     */
    public void blockUser(final LoaderCallbacks loaderDelegate, String blockedUserId) {
        TorrinoLog.debug(TAG, "blockUser: " + loaderDelegate.toString());
        loader.loadPOST(appSettings.getBlockUserUrl(), buildRequestBodyListToBlockUser(blockedUserId), new BlockUserParseHandler(), loaderDelegate);
    }

    /**
     * Registers the C2DM registration id with the Torrino.net services
     * 
     * @param loaderDelegate
     */
    public void sendC2DMRegistrationId(final LoaderCallbacks loaderDelegate) {
        // A plain ParseHandler never sets collectingData, so nothing from the response is
        // collected or cached. The ID is sent as registrationid, and also as androidc2dm when push
        // notifications are enabled.
        loader.loadPOST(appSettings.getC2DMRegistrationUrl(), buildRequestBodyListWithRegistrationId(userData.getC2DMRegistrationId()), new ParseHandler(), loaderDelegate);
    }
    
    /** 
     * Builds request body for RESTful service
     * 
     * @return   list of name-value-pairs used as the request body for API posts.
     */
    private List<NameValuePair> buildRequestBodyList() {        
        // Every request carries these pairs in this order. A new list is built on each call, so
        // builders can append to it.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		pairs.add(new BasicNameValuePair("user", userData.getUserID()));

		pairs.add(new BasicNameValuePair("key", userData.getUserApiKey()));
 
		pairs.add(new BasicNameValuePair("app", appSettings.getServiceKey()));

        pairs.add(new BasicNameValuePair("device", appSettings.getUniqueID()));

    	pairs.add(new BasicNameValuePair("appVersion", appSettings.getAPIVersion()));
    	
    	final String platform = "android";
    	pairs.add(new BasicNameValuePair("platform", platform));

        String registrationId = userData.getC2DMRegistrationId();
        // androidc2dm is sent only when push notifications are enabled and a registration ID
        // exists.
        if (appSettings.shouldReceivePushNotifications() && registrationId != null) {
            TorrinoLog.debug(TAG, "C2DM regID present");
            pairs.add(new BasicNameValuePair("androidc2dm", registrationId));
        }
		return pairs;
    }

    /**
     * Builds a name-value-pair entry list using a gamertag as a request body
     * 
     * @param gamertag
     * @return   list of name-value-pairs for the provided gamertag
     */
    public List<NameValuePair> buildRequestBodyListWithGamertag(String gamertag) {
        List<NameValuePair> pairs = buildRequestBodyList();

        try {
            // The gamertag is URL-encoded here, so "a b" becomes "a+b". If encoding throws, for
            // example on a null gamertag, the player pair is left out and the request is still
            // built.
            pairs.add(new BasicNameValuePair("player", URLEncoder.encode(gamertag, "UTF-8")));
        } catch (Exception e) {
            TorrinoLog.exception(e);      
        }

        return pairs;
    }

    /**
     * Builds a name-value-pair entry list using a profileId as a request body
     * 
     * @param profileId
     * @return   list of name-value-pairs for the provided profileId
     */
    public List<NameValuePair> buildRequestBodyListWithProfileId(String profileId) {
        List<NameValuePair> pairs = buildRequestBodyList();
        // Added as is, unlike the gamertag and the message body.
        pairs.add(new BasicNameValuePair("profileId",  profileId));
        return pairs;
    }

    /**
     * Builds a name-value-pair entry list with a page number as a request body
     * 
     * @param pageNum
     * @return   list of name-value-pairs for the provided page number
     */
    public List<NameValuePair> buildRequestBodyListWithPageNumber(int pageNum) {
        List<NameValuePair> pairs = buildRequestBodyList();
        // The page number is sent as its decimal string, so 2 becomes "2".
        pairs.add(new BasicNameValuePair("currentpage", String.valueOf(pageNum)));
        return pairs;
    }

    /**
     * Builds a name-value-pair entry list with a page number and user ID as a request body
     * 
     * @param pageNum
     * @param fromUserId
     * @return   list of name-value-pairs for the provided page number and user ID
     */
    public List<NameValuePair> buildRequestBodyListWithFromUserId(int pageNum, String fromUserId) {
        List<NameValuePair> pairs = buildRequestBodyListWithPageNumber(pageNum);
        pairs.add(new BasicNameValuePair("targetuser", fromUserId));
        return pairs;
    }

    /**
     * Builds a name-value-pair entry list with a private message to send
     * 
     * @param toUserId
     * @param body
     * @return   list of name-value-pairs for the provided message body and recipient
     */
    public List<NameValuePair> buildRequestBodyListWithMessage(String toUserId, String body) {
    	List<NameValuePair> pairs = buildRequestBodyList();

    	try {
    		// The message body is URL-encoded. If encoding throws, msgbody is left out but
    		// targetuser is still added.
    		pairs.add(new BasicNameValuePair("msgbody", URLEncoder.encode(body, "UTF-8")));
    	} catch (Exception exception) {
    		TorrinoLog.exception(exception);
    	}

    	pairs.add(new BasicNameValuePair("targetuser", toUserId));

    	return pairs;
    }

    /**
     * Builds a name-value-pair entry list with a user to block
     * 
     * @param blockedUserId
     * @return   list of name-value-pairs for the user to block
     */
    public List<NameValuePair> buildRequestBodyListToBlockUser(String blockedUserId) {
        List<NameValuePair> pairs = buildRequestBodyList();
        pairs.add(new BasicNameValuePair("targetuser", blockedUserId));
        return pairs;
    }

    /**
     * Builds a name-value-pair entry list with an offerId to load
     * 
     * @param offer
     * @return   list of name-value-pairs with the offerId
     */
    protected List<NameValuePair> buildRequestBodyListWithOffer(OfferItem offer) {
        List<NameValuePair> pairs = buildRequestBodyList();
    	// offerId is an int, so this is always a decimal string.
    	pairs.add(new BasicNameValuePair("offerid", String.valueOf(offer.offerId)));
        return pairs;
    }
    
    /**
     * Builds a name-value-pair entry list with an offerId and target to consume an offer token on
     * 
     * @param offer
     * @param target    profileId to consume an offer token on
     * @return   list of name-value-pairs with the offerId and target
     */
    protected List<NameValuePair> buildRequestBodyListWithOfferTarget(OfferItem offer, String target) {
        List<NameValuePair> pairs = buildRequestBodyListWithOffer(offer);
    	// Appended after offerid, which buildRequestBodyListWithOffer has already added.
    	pairs.add(new BasicNameValuePair("target", target));
        return pairs;
    }

    /**
     * Builds a name-value-pair entry list with a registration id
     *
     * @param registrationId
     * @return   list of name-value-pairs with the registration id
     */
    protected List<NameValuePair> buildRequestBodyListWithRegistrationId(String registrationId) {
        List<NameValuePair> pairs = buildRequestBodyList();
        pairs.add(new BasicNameValuePair("registrationid", registrationId));
        return pairs;
    }
}
