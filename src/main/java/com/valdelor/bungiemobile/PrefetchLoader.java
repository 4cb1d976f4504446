/*
 * Lazily created singleton that starts loads of friends, the first page of private messages and
 * offers through RemoteData. It passes itself as the callback for each load.
 */
package com.valdelor.bungiemobile;

public class PrefetchLoader implements LoaderCallbacks {
	private final static String TAG = "PrefetchLoader";
	private static PrefetchLoader instance = null;
	protected RemoteData remoteData;

	private PrefetchLoader() {
	    remoteData = RemoteData.getInstance();
	}

	public static PrefetchLoader getInstance() {
		if (null == instance) {
			instance = new PrefetchLoader();
		}
		return instance;
	}

	public void prefetchAll() {
		prefetchFriends();
		prefetchMessages();
		prefetchOffers();
	}

	public void prefetchFriends() {
		remoteData.loadUserFriends(this);
	}

	public void prefetchMessages() {
		remoteData.loadPrivateMessagesPaged(this, 1);
	}
	
	public void prefetchOffers() {
	    remoteData.loadUserOffers(this);
	}

	@Override
	public void onLoadFail(ParseHandler parseHandler) {
		trackParseHandler(parseHandler);
	}

	@Override
	public void onLoadSuccess(ParseHandler parseHandler) {
		trackParseHandler(parseHandler);
	}

	/**
	 * Success and failure both end here and only log the handler. This class keeps nothing from
	 * the results.
	 */
	protected void trackParseHandler(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "trackParseHandler: " + parseHandler.toString());
	}
}
