/*
 * Loads and refreshes the app's network config, a JSON object of defaults plus optional
 * per-version overrides, and publishes the result as a shared VersionConfig. The first instance
 * seeds that config from a cached file, or from the bundled raw resource when no cache parses.
 * requestUpdate then fetches from the server through Volley at most once per five minutes, while
 * forceUpdate fetches at once. Replies come back to onResponse or onErrorResponse on this same
 * object, which cache good configs, record the check time, notify the listener or retry. The
 * config, app version, init flag and last-check time are static and shared by all instances.
 */
package com.valdelor.bungiemobile.platform.networkconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfig implements Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = NetworkConfig.class.getSimpleName();
	
	private static final String CONFIG_FILE = "android_v4.js";
	private static final String CONFIG_DIR = "/Mobile/netconfig/";
	private static final String FILE_NAME ="net.conf";

	public static final String JSON_DEFAULTS = "defaults";
	public static final String JSON_CDN_HOST = "cdn_host";
	public static final String JSON_SUBDOMAIN = "subdomain";
	
	public static final String JSON_FEATURE_GLOBAL = "global";
	public static final String JSON_FEATURE_FRIENDS = "friends";
	public static final String JSON_FEATURE_MESSAGES = "messages";
	public static final String JSON_FEATURE_AUTHENTICATION = "authentication";
	public static final String JSON_FEATURE_FORUMS = "forums";
	public static final String JSON_FEATURE_GEAR_GEOMETRY = "gear_geometry";

	
	public static final String JSON_FEATURESTATUS_MODE = "mode";
	public static final String JSON_FEATURESTATUS_MODE_TEST = "test";
	public static final String JSON_FEATURESTATUS_MODE_KILLSWITCH = "killswitch";
	public static final String JSON_FEATURESTATUS_CUTOFFDATE = "cutOffDate";
	public static final String JSON_FEATURESTATUS_AUDIENCE = "audience";

	private static final int OUT_BUF_SIZE = 1024;
	
	private RequestQueue m_requestQueue;
	private static boolean s_initialized = false;
	
	private static String s_appVersion;
	
	private static final Duration s_updateInterval = Duration.standardMinutes( 5 ); 		//Used for client throttling of check.
	/**
	 * Starting at the epoch makes the first throttle check pass.
	 */
	private static DateTime s_lastChecked = new Instant(0).toDateTime();				//Used for client throttling of check.
	private static VersionConfig s_currentConfig = new VersionConfig();					//Current version specific config. 
	
	private static final int MAX_RETRY = 3;												//Max retries if server is busted.
	private int m_retryCount = 0;
	
	public static VersionConfig getCurrentConfig() { return s_currentConfig; }
	
	public NetworkConfig( Context context, RequestQueue requestQueue ) { 
		m_requestQueue = requestQueue;
		
		// Static setup runs until a cached file has loaded. After a fallback to bundled defaults
		// the flag stays false, so a later instance tries the file again and requestUpdate fetches
		// without waiting for the interval.
		if(s_initialized == false) {
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
				// The version code as text, e.g. "42", is the key of the per-version override
				// block in the config JSON.
				s_appVersion = Integer.toString(pInfo.versionCode);
			} 
			catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
			
			if( initFromFile( context ) ) {
				Log.i(TAG, "NetConfig initialized from file");
				s_initialized = true;
				return;
			} 
			else { 
				initFromLocalDefaults(context); 
				Log.i(TAG, "NetConfig NOT initialized from file");
				s_initialized = false; 
				return;
			}
				
		}
		
	}
	
	private void initFromLocalDefaults( Context outerContext ){
	    try {
	    	InputStream inStream = outerContext.getResources().openRawResource( R.raw.android_v4 );
	    	String localNetconfig = readNetconfigFromStream( inStream );
	        
	    	JSONObject jsonobject = new JSONObject( localNetconfig );
	        parseFromJson( jsonobject );
        } catch (JSONException e) {e.printStackTrace(); }
	}
	
	/**
	 * Joins the lines without their line breaks, and returns null if reading fails.
	 */
	private String readNetconfigFromStream( InputStream inputStream ) {
		String localNetconfig = null;
		BufferedReader bufferedReader;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder sb = new StringBuilder();
			
			String shit = bufferedReader.readLine();
			while( shit != null ) {
				sb.append(shit);
				shit = bufferedReader.readLine();
			}
			
			localNetconfig = sb.toString();
		} 
		catch (IOException e) {	e.printStackTrace(); }
		return localNetconfig;
	}
	
	
	public interface UpdateListener {
		public void netConfigUpdated( VersionConfig config );
	}
	
	private UpdateListener m_updateListener;
	private WeakReference< Context > m_context;
	
	/**
	 * Requests the config from the server regardless of the last check time.
	 * @param context - Context used to build the request.
	 */
	public void forceUpdate( Context context ) {
		forceUpdate(context, null);
	}
	
	/**
	 * Requests the config from the server regardless of the last check time.
	 * @param context - Context used to build the request.
	 * @param listener - Listener to get called when config is updated.
	 */
	public void forceUpdate( Context context, UpdateListener listener ) {
		// Counts every request this instance makes, retries included. retry stops once the count
		// passes MAX_RETRY, so a failing first request plus three retries makes four attempts in
		// all.
		m_retryCount++;
		
		// A weak reference does not keep the context alive while the request is pending; retry and
		// caching skip their work once it is gone.
		m_context = new WeakReference<Context>(context);
		
		// Replaces any earlier listener, including with null from the one-argument overloads.
		m_updateListener = listener;
		
		Log.i( TAG, "Checking for new Netconfig."); 
		String baseUrl = TorrinoNetSettings.getBaseURLString( context );
		String netConfUrl = baseUrl + CONFIG_DIR + CONFIG_FILE;
		// Passing this as both listeners routes the reply to onResponse or onErrorResponse.
		JsonObjectRequest request = new JsonObjectRequest( netConfUrl, null, this, this );
		
		m_requestQueue.add( request );
	}
	
	/**
	 * Will only request a config update if configured interval from last update is exceeded.
	 */
	public void requestUpdate( Context context ) {
		requestUpdate(context, null);
	}
	
	/**
	 * Will only request a config update if configured interval from last update is exceeded.
	 * @param context - Context used to build the request.
	 */
	public void requestUpdate( Context context, UpdateListener listener ) {
		Log.d(TAG, "Requesting Netconfig update...");
		if( !s_initialized ||  shouldUpdate() ) { forceUpdate( context, listener); }
	}
	
	private boolean shouldUpdate() {
		boolean doCheck = false;
		synchronized( s_lastChecked ) {
			// True once five minutes have passed since the last server reply. With the epoch start
			// value, the first call returns true.
			doCheck =  s_lastChecked.plus( s_updateInterval ).isBeforeNow();
		}
		return doCheck;
	}
	
	/**
	 * Returns false when no cache file exists yet or its content does not parse.
	 */
	private boolean initFromFile( Context context ) {
		boolean success = false;
		try {
	    	InputStream inStream = context.openFileInput(FILE_NAME);
	    	String cachedNetConf = readNetconfigFromStream( inStream );
	    	JSONObject jsonobject = new JSONObject( cachedNetConf );
	        success = parseFromJson( jsonobject );
        } 
		catch (FileNotFoundException e) { e.printStackTrace(); } 
		catch (JSONException e) { e.printStackTrace(); }
		
		return success;
	}
	
	private void cacheToFile( Context context, String json ) {
		if (context != null) {
			try {
				// MODE_PRIVATE replaces any earlier cache file.
				BufferedOutputStream bufOut = new BufferedOutputStream( context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE), OUT_BUF_SIZE);
				BufferedWriter bw = new BufferedWriter(new PrintWriter(bufOut), OUT_BUF_SIZE);
				bw.write( json + "\n");
				bw.close();
				Log.i( TAG, "NetConfig saved to file");
			} 
			catch (FileNotFoundException e) { e.printStackTrace(); } 
			catch (IOException e) {	e.printStackTrace(); }
		}
	}
	
	private boolean parseFromJson( JSONObject jsonObject ) {
		boolean success = false;
		try {
			if( jsonObject != null ){
	        	// Defaults are required: if they are missing, getJSONObject throws before the
	        	// assignment, and the previous config stays in place.
	        	s_currentConfig = new VersionConfig( jsonObject.getJSONObject(JSON_DEFAULTS) );
	        	Log.i( TAG, "NetConfig defaults set.");
	        	
	        	// An override block keyed by the running version code replaces only the fields it
	        	// sets, via VersionConfig.override. If that block is malformed, the method reports
	        	// failure although the new defaults are already installed.
	        	if(jsonObject.has(s_appVersion)) {
	        		Log.i( TAG, "Version specific NetConfig override detected.");
	        		JSONObject versionObj = jsonObject.getJSONObject(s_appVersion);
	        		if( versionObj != null && s_currentConfig != null ) {
		        		VersionConfig versionConf = new VersionConfig( versionObj );
		        		s_currentConfig.override( versionConf );
	        		}
	        	}
	        	else {
	        		Log.i( TAG, "No version specific NetConfig override for: " + s_appVersion);
	        	}
	        	
	        	success = true;
			}
		}
		catch (JSONException e) { e.printStackTrace(); }
		
		
		return success;
	}
	
	public static DateTime parseDate(String date) {
		// Joda's DateTime(Object) parses an ISO-8601 string and throws IllegalArgumentException on
		// other text.
		return new DateTime(date);
	}

	@Override
	public void onErrorResponse(VolleyError response) {
		Log.i( TAG, "Netconfig retrieval failed.");
		retry();
	}

	@Override
	public void onResponse(JSONObject response) {
        // Only a config that parsed is written to the cache, and only while the context is still
        // reachable.
        if( parseFromJson(response) ) {
        	if( m_context != null ) {
        		Context ctx = m_context.get();
        		cacheToFile(ctx, response.toString() );
        	}
        }
        // The check time is recorded even when parsing failed, so the throttle also spaces out
        // later fetches after an unusable config.
        synchronized (s_lastChecked) {
        	s_lastChecked = DateTime.now();
		}
        Log.i( TAG, "Updated netconfig from Server");
        if( m_updateListener != null ) {
        	Log.i( TAG, "Netconfig Listener found, notifying them.");
        	// The listener receives the shared config whether or not this response parsed.
        	m_updateListener.netConfigUpdated( s_currentConfig );
        }	
	}
	
	private void retry() {
		// Uses the count from forceUpdate, which has already been incremented for the failed
		// request.
		if(m_retryCount <= MAX_RETRY ) {
			Log.d( TAG, "Failed to get NetConfig. Try " + m_retryCount + "/" + MAX_RETRY );
			Context context = m_context.get();
			if (context != null) {
				// Retries go through the one-argument overload, so the listener passed to the
				// first request is cleared and is not notified of a later success.
				forceUpdate( context );
			}
			else {
				Log.d( TAG, "Failed to retry NetConfig. Context no longer valid." );
			}
		} else {
			Log.d( TAG, "Failed to get NetConfig. Exceeded max retries, giving up.");
		}
	}
	
}
