/*
 * Profile screen for another user, built on ProfileFragment's cache-based profile loading.
 * loadFromCache shows either a found-profile header, with the messages button and presence, or a
 * not-found header with gamertag, presence, gamerpic and an email invite field. Presence comes
 * from the friends map cached per signed-in user and is keyed by gamertag. The
 * wasPushedByMessagesDetail flag decides whether the messages button pops back or pushes a new
 * messages detail screen.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.GamerpicImageView;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.ProfileParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.XboxLiveFriend;

import java.io.Serializable;
import java.util.HashMap;

public class FriendProfileFragment extends ProfileFragment implements View.OnClickListener   {
	private static final String TAG = "FriendProfileFragment";

	public FriendProfileFragment() {
		pageName = "/FriendProfileFragment";
		
		wasPushedByMessagesDetail = false;
	}

	public String getTitle() {
		return null; 
	}
	
	/**
	 * When true, the messages button pops this screen instead of pushing a new
	 * MessagesDetailFragment.
	 */
	protected boolean wasPushedByMessagesDetail;
	
	public void setWasPushedByMessagesDetail(boolean newWasPushedByMessagesDetail) {
		wasPushedByMessagesDetail = newWasPushedByMessagesDetail;
	}

	private static final String wasPushedByMessagesDetailKey = "wasPushedByMessagesDetailKey";
	
	@Override 
	protected void restoreInstanceState(Bundle savedInstanceState) {
		super.restoreInstanceState(savedInstanceState);
		
		// The flag is overwritten only when the bundle holds the key. Otherwise it keeps the value
		// set by the constructor or by the setter.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(wasPushedByMessagesDetailKey)) {
				wasPushedByMessagesDetail = savedInstanceState.getBoolean(wasPushedByMessagesDetailKey);
			}
		}
	}
	
	// profile
	protected View profileFoundView;
	protected View profileNotFoundView;
	protected View profileActionsView;
	protected View errorView;
	
	protected EditText emailEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TorrinoLog.debug(TAG, "onCreateView");
		// State is restored before inflating, so the flag is ready before any click can read it.
		restoreInstanceState(savedInstanceState);
		
		view = inflater.inflate(R.layout.friend_profile_fragment_layout, container, false);

		this.profileFoundView = view.findViewById(R.id.friend_profile_header_view);
		this.profileNotFoundView = view.findViewById(R.id.friend_no_profile_header_view);
		this.profileActionsView = view.findViewById(R.id.friend_profile_actions_view);
		this.errorView = view.findViewById(R.id.friend_profile_fragment_error_textview);

		ImageButton messagesButton = (ImageButton)profileActionsView.findViewById(R.id.messages_imagebutton);
		messagesButton.setOnClickListener(this);

		ImageButton reachStatsButton = (ImageButton)profileActionsView.findViewById(R.id.reach_stats_imagebutton);
		reachStatsButton.setOnClickListener(this);
		
		Button sendInviteButton = (Button)profileNotFoundView.findViewById(R.id.no_profile_email_send_button);
		sendInviteButton.setOnClickListener(this);

		emailEditText = (EditText)profileNotFoundView.findViewById(R.id.no_profile_email_edittext);

		return view;
	}

	@Override
	public void onPause() {
		// Hides the soft keyboard from the invite email field before the fragment pauses.
		if (emailEditText != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
		}

		super.onPause();
	}

	protected void sendInviteEmail() {
		emailEditText = (EditText)profileNotFoundView.findViewById(R.id.no_profile_email_edittext);
		String emailAddress = emailEditText.getText().toString();

		// The field is cleared before the check, so even an empty submit clears it. An empty
		// address sends nothing.
		emailEditText.setText("");

		if (emailAddress != null && emailAddress.length() > 0) {
			Intent inviteEmailIntent = new Intent(Intent.ACTION_SEND);

			inviteEmailIntent.setType("text/plain");
			inviteEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
			inviteEmailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.InviteEmailSubject));
			inviteEmailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.InviteEmailBody));

			try {
				// Opens a chooser for any app handling plain-text ACTION_SEND. If no such app
				// exists, a toast reports it instead of crashing.
				startActivity(Intent.createChooser(inviteEmailIntent, "Send invite"));
			} catch (ActivityNotFoundException ex) {
				TorrinoLog.toast(TAG, "There are no email clients installed");
			}
		}
	}

	protected String getGamertag() {
		// A non-empty gamertag from the loaded profile takes priority. A null or empty profile
		// gamertag falls back to the gamertag field, which may itself be null.
		String returnGamertag = this.gamertag;

		if (profile != null 
				&& profile.gamertag != null
				&& profile.gamertag.length() > 0) {
			returnGamertag = profile.gamertag;
		}
		return returnGamertag;
	}
	
	protected void setPresenceText(String newGamertag, TextView textView) {
		Serializable cachedFriendsMap = appCache.get("friendsMap:"+userData.getUserID());

		// When the cache has no friends map or the gamertag is not a key in it, the text view is
		// left unchanged.
		if (newGamertag != null
				&& cachedFriendsMap != null 
				&& cachedFriendsMap instanceof HashMap<?, ?>) {
			@SuppressWarnings("unchecked")
			HashMap<String, XboxLiveFriend> friendsMap = (HashMap<String, XboxLiveFriend>)cachedFriendsMap;
			if (friendsMap.containsKey(newGamertag)) {
				XboxLiveFriend currentFriend = friendsMap.get(newGamertag);
				String presence = null;
				if (currentFriend != null) {
					// An empty or null current game falls back to the online status. Text
					// containing "Offline" is drawn in the offline colour, anything else in blue.
					presence = currentFriend.currentGame;

					if (presence == null || presence.length() == 0) {
						presence = currentFriend.onlineStatus;
					}

					textView.setText(presence);
					if (presence.contains("Offline")) {
						textView.setTextColor(context.getResources().getColor(R.color.friends_offline_color));
					} else {
						textView.setTextColor(context.getResources().getColor(R.color.torrino_blue));
					}
				}
			}
		}
	}
	
	@Override
	protected boolean loadFromCache() {
		boolean didLoadFromCache;

		// The superclass load runs first. Its result is returned unchanged, and the branches below
		// read the profile only after it.
		didLoadFromCache = super.loadFromCache();
		// Clears the error state and makes the actions row visible again on every load.
		hideErrorView();
		
		View messagesButtonLayout = profileActionsView.findViewById(R.id.friend_profile_messages_button_layout);
		View reachStatsButtonLayout = profileActionsView.findViewById(R.id.friend_profile_reach_stats_button_layout);
		
		String thisGamertag = getGamertag();
		
		// A profile counts as found only when it has a username. Otherwise the not-found header is
		// filled from whichever gamertag getGamertag returns.
		if (profile != null && profile.username != null) {
			messagesButtonLayout.setVisibility(View.VISIBLE);
			
			profileFoundView.setVisibility(View.VISIBLE);
			profileNotFoundView.setVisibility(View.GONE);

			TextView presenceTextView = (TextView)profileFoundView.findViewById(R.id.profile_current_game_textview);
			setPresenceText(thisGamertag, presenceTextView);
		} else {
			messagesButtonLayout.setVisibility(View.GONE);
			
			profileFoundView.setVisibility(View.GONE);
			profileNotFoundView.setVisibility(View.VISIBLE);

			if (thisGamertag != null) {
				TextView gamertagTextView = (TextView)profileNotFoundView.findViewById(R.id.no_profile_gamertag_textview);
				gamertagTextView.setText(thisGamertag);
				
				TextView presenceTextView = (TextView)profileNotFoundView.findViewById(R.id.no_profile_presence_textview);
				setPresenceText(thisGamertag, presenceTextView);
				
				GamerpicImageView gamerpicImageView = (GamerpicImageView)profileNotFoundView.findViewById(R.id.no_profile_gamerpic_image);
		        gamerpicImageView.loadGamerpic(thisGamertag);
			}
		}
		
		// The reach stats button needs only a gamertag from either source, so it can show even
		// when no profile was found.
		if (thisGamertag != null) {
			reachStatsButtonLayout.setVisibility(View.VISIBLE);
		} else {
			reachStatsButtonLayout.setVisibility(View.GONE);
		}

		return didLoadFromCache;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		  	case R.id.no_profile_email_send_button:
		  		sendInviteEmail();
		  		// Focus moves to the send button after sending.
		  		v.requestFocus();
		  		break;
			case R.id.messages_imagebutton:
				if (wasPushedByMessagesDetail) {
					popFragment(this);
				} else {
					if (profile != null) {
						MessagesDetailFragment messagesDetailFragment = new MessagesDetailFragment();
						messagesDetailFragment.setUserId(profile.profileId);
						messagesDetailFragment.setUserName(profile.username);
						messagesDetailFragment.setWasPushedByFriendProfile(true);
						
						pushFragment(messagesDetailFragment);
					}
				}
				break;
			case R.id.reach_stats_imagebutton:
				// Unlike getGamertag, this branch uses the profile gamertag whenever it is
				// non-null, even if empty. It falls back to the field only when the profile or its
				// gamertag is null.
				if (profile != null && profile.gamertag != null) {
					launchWebView(appSettings.getMobileReachStatsUrl(profile.gamertag));
				} else if (this.gamertag != null) {
					launchWebView(appSettings.getMobileReachStatsUrl(this.gamertag));
				}
				
				break;
			default:
				break;
		}
	}
	
	/**
	 * Hides the actions row and both headers. hideErrorView restores only the actions row, and
	 * loadFromCache then picks the header.
	 */
	protected void showErrorView() {
		profileFoundView.setVisibility(View.GONE);
		profileNotFoundView.setVisibility(View.GONE);
		profileActionsView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	protected void hideErrorView() {
		errorView.setVisibility(View.GONE);
		profileActionsView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadSuccess(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadSuccess");
		// Only profile responses are acted on. hideLoading below still runs for any handler type.
		if (parseHandler instanceof ProfileParseHandler) {
			TorrinoLog.debug(TAG, "responseStatus = "+((TorrinoApiParseHandler)parseHandler).responseStatus);
			TorrinoLog.debug(TAG, "responseReason = "+((TorrinoApiParseHandler)parseHandler).responseReason);

			switch (((TorrinoApiParseHandler)parseHandler).responseStatus) {
			case 0:
				// Status 0 counts as success only if the superclass cache load reports it.
				// Otherwise it falls through to onLoadFail.
				if (loadFromCache() == false) {
					TorrinoLog.debug(TAG, "Just kidding...");
					onLoadFail(parseHandler);
				}
				break;
			case 8:
				// Status 8 leaves the current screen as it is, with no error view.
				break;
			default:
				showErrorView();
				break;
			}
		}
		hideLoading();
	}

	@Override
	public void onLoadFail(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadFail");
		// Any load failure hides the profile content behind the error view and ends loading.
		showErrorView();
		hideLoading();
	}
}
