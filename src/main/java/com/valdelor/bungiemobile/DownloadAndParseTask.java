/*
 * Runs one HTTP request off the main thread, streams the response body into a ParseHandler, and
 * reports the outcome on the main thread to a LoaderCallbacks delegate. doInBackground calls the
 * overridable executeHttpRequest, which fills the shared httpClient and response fields, so a
 * subclass changes only how the request is built. The load timer starts in the constructor, so the
 * tracked time includes any wait before the task executes. Cancelling aborts the request, shuts
 * down the client, and drops the handler and delegate.
 */
package com.valdelor.bungiemobile;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class DownloadAndParseTask extends AsyncTask<Void, Void, Boolean> {

	private static final String TAG = "DownloadAndParseTask";
	
	protected String url;
	protected ParseHandler parseHandler;
	protected LoaderCallbacks loaderDelegate;

	protected HttpGet httpGet               = null;
	protected HttpPost httpPost             = null;
	protected HttpClient httpClient         = null;
	protected HttpResponse response         = null;
	protected String requestBody;
	/**
	 * Set true at the end of onPostExecute whether the load succeeded or failed.
	 */
	protected boolean complete = false;
	protected long msStartTime, msEndTime;
	
	public DownloadAndParseTask(String url, ParseHandler parseHandler, LoaderCallbacks loaderDelegate) {
		super();
		startLoadTimer();
		this.url              = url;
		this.parseHandler     = parseHandler;
		this.loaderDelegate   = loaderDelegate;

		TorrinoLog.debug(TAG, "Load url: " + url);
	}
	
	public boolean isComplete() {
		return complete;
	}
	
	protected void startLoadTimer() {
		msStartTime = SystemClock.elapsedRealtime();
	}
	
	protected void endLoadTimer(boolean loadSuccess) {
		msEndTime = SystemClock.elapsedRealtime();
		TorrinoLog.trackUrlLoadTime(TAG, url, (int)(msEndTime - msStartTime), loadSuccess);
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		boolean didParseRequest = false;
		// Returns false without sending any request when the task is already cancelled or
		// AppSettings reports no internet access.
		if ( !this.isCancelled() && AppSettings.getInstance().canAccessInternet()) {
			BufferedInputStream bis = null;
			try {
				executeHttpRequest();
				// A cancel that arrives during the request returns before the body is read.
				if ( this.isCancelled() ) {
					return false;
				}
				bis = new BufferedInputStream(response.getEntity().getContent(), 4000);
	
				// Parse the stream
				parseHandler.parseInputStream(bis);
				// Any exception from the request or the parser leaves this false and is only
				// logged, so the delegate receives onLoadFail.
				didParseRequest = true;
	
			} catch (Exception e) {
				TorrinoLog.exception(e);
			} finally {
				// The finally block runs on every path through the try, including the early
				// cancelled return, so the client is always shut down; errors during shutdown are
				// ignored.
				if (httpClient != null) {
					try {
						httpClient.getConnectionManager().shutdown();
					} catch (Exception e) {
						
					}
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						TorrinoLog.exception(e);
					}
				}
			}
		}
		
		return didParseRequest;
	}

	protected void executeHttpRequest() throws ClientProtocolException, IOException {
		httpClient = new TorrinoHttpClient();

		// Get
		httpGet = new HttpGet(url);
		response = httpClient.execute(httpGet);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		TorrinoLog.debug(TAG, "Task was cancelled");

		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		if (httpGet != null) {
			httpGet.abort();
			TorrinoLog.debug(TAG, "Aborted HTTPGet: " + httpGet.toString());
			httpGet = null;
		}
		if (httpPost != null) {
			httpPost.abort();
			httpPost = null;
		}
		if (response != null) {
			response = null;
		}

		// Clearing these stops the cancelled task from keeping the handler and delegate reachable.
		url = null;
		requestBody = null;
		parseHandler = null;
		this.loaderDelegate = null;
	}

	@Override
	protected void onPostExecute(Boolean didParseRequest) {
		if ( !this.isCancelled() ) {
			// Stops the load timer started in the constructor and tracks the load time
			this.endLoadTimer(didParseRequest);
			
			TorrinoLog.dispatchAnalytics();
			
			// On success the delegate receives the handler that holds the parsed results; on
			// failure it also empties the in-memory cache.
			if (didParseRequest) {
				loaderDelegate.onLoadSuccess(this.parseHandler);
			} else {
				loaderDelegate.onLoadFail(this.parseHandler);
				AppCache.getInstance().clearCacheMemory();
			}
		}
		complete = true;
	}

}
