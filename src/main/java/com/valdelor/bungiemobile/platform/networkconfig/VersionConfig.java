/*
 * Holds one parsed config: an alternate subdomain, a CDN host and the FeatureStatus of six
 * features, read from a defaults or per-version JSON block. NetworkConfig builds one from the
 * defaults, then applies a per-version instance through override, which copies only the values
 * that the second block set. Each query reports a feature as disabled only when its status exists
 * and says so, so absent or unparseable entries and a null context count as enabled.
 */
package com.valdelor.bungiemobile.platform.networkconfig;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionConfig {

	private static final String TAG = VersionConfig.class.getSimpleName();
	private static int s_disabledCount = 5;
	
	private FeatureStatus m_global;
	private FeatureStatus m_authentication;
	private FeatureStatus m_friends;
	private FeatureStatus m_messages;
	private FeatureStatus m_forums;
	private FeatureStatus m_gear;
	
	private String m_subdomain;				//Alternate subdomain for bungienet.
	private String m_cdnHost;					//Alternate cdn host to be used.
	
	public String alternateSubdomain() { return m_subdomain; }
	public String getCdnHost() { return m_cdnHost; }
	
	//<--Overall network availability status.-->
	public boolean isGlobalDisabled( Context context ) { 
		// A missing global entry or a null context yields false, meaning the network is treated as
		// available.
		boolean result = false; 
		if( m_global != null && context != null ) {
			result = m_global.isCurrentlyDisabled(context); 
		}
		return result;
	}
	
	//<--Authentication status information-->
	public boolean authenticationIsDisabled( Context context ) { 
		boolean result = false;
		if( m_authentication != null && context != null ) {
			result = m_authentication.isCurrentlyDisabled(context); 
		}
		return result;
	}
	
	
	//<--Friends status information-->
	public boolean isFriendsDisabled( Context context ) {
		boolean result = false;
		if( m_friends != null && context != null ) {
			result = m_friends.isCurrentlyDisabled(context);
		}
		return result;
	}
	
	//-- Messages status information. 
	public boolean isMessagesDisabled( Context context ) {
		boolean result = false;
		if( m_messages != null && context != null ) {
			result = m_messages.isCurrentlyDisabled(context);
		}
		return result;
	}
	
	//-- Forums status info
	public boolean isForumsDisabled( Context context ) {
		boolean result = false;
		if ( m_forums != null && context != null ) {
			result = m_forums.isCurrentlyDisabled(context);
		}
		return result;
	}
	
	//-- Gear geometry status info
	public boolean isGearGeometryDisabled( Context context ) {
		boolean result = false;
		if ( m_gear != null && context != null ) {
			result = m_gear.isCurrentlyDisabled(context);
		}
		return result;
	}
	
	/**
	 * All fields stay null, so every check returns false and both hosts are null until a parsed
	 * config replaces this one.
	 */
	public VersionConfig(){}
	
	public VersionConfig( JSONObject jsonObject ) {
		if( jsonObject != null ) {
			// optString with a null fallback returns null for an absent key, and validateString
			// also turns blank text into null, so override treats an empty subdomain as unset.
			m_subdomain = jsonObject.optString(NetworkConfig.JSON_SUBDOMAIN, null);
			m_subdomain = validateString( m_subdomain );
			
			m_cdnHost = jsonObject.optString( NetworkConfig.JSON_CDN_HOST, null );
			m_cdnHost = validateString( m_cdnHost );
				
			// Each feature parses on its own; a missing or malformed entry leaves only that field
			// null.
			m_global = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_GLOBAL );
			m_authentication = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_AUTHENTICATION );
			m_friends = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_FRIENDS );
			m_messages = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_MESSAGES );
			m_forums = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_FORUMS );
			m_gear = parseFeatureStatus( jsonObject, NetworkConfig.JSON_FEATURE_GEAR_GEOMETRY );
		}
	}
	
	private String validateString( String theStringToCheck ) {
		String result = theStringToCheck;
		// Whitespace-only text such as " " counts as empty.
		if( result != null && result.trim().length() == 0 ) {
			result = null;
		}
		
		return result;
	}
	
	private FeatureStatus parseFeatureStatus(JSONObject jsonObject, String featureName ) {
		FeatureStatus featureStatus = null;
		try {
			// getJSONObject throws JSONException when the key is absent, so a feature that is not
			// listed ends up null without aborting the others.
			JSONObject feature = jsonObject.getJSONObject( featureName );
			featureStatus = new FeatureStatus(feature, featureName);
		} 
		catch (IllegalArgumentException e) { 
			Log.w( TAG, "Failed to parse FeatureStatus: Invalid Argument"); 
		} 
		catch (JSONException e) { 
			Log.w( TAG, "Failed to parse FeatureStatus: Malformed JSON");
		}
		return featureStatus;
	}
	
	/**
	 * Overrides members, only setting non-null values in override to this object. 
	 */
	public void override( VersionConfig override) {
		// A field the override leaves null keeps its default value. For example, defaults with
		// forums off and an override naming only friends keep forums off.
		if( override.m_subdomain != null ) { m_subdomain = override.m_subdomain; }
		if( override.m_authentication != null ) { m_authentication = override.m_authentication; }
		if( override.m_global != null ) { m_global = override.m_global; }
		if( override.m_friends != null ) { m_friends = override.m_friends; }
		if( override.m_messages != null ) { m_messages = override.m_messages; }
		if( override.m_forums != null ) { m_forums = override.m_forums;}
		if( override.m_cdnHost != null ) { m_cdnHost = override.m_cdnHost; }
		if( override.m_gear != null ) { m_gear = override.m_gear; }
	}

	
}
