/*
 * Abstract base for screens that show one user's profile, found either by user id or by gamertag.
 * Reload first tries appCache under a key built from the identifier, and on a miss asks remoteData
 * by id, or by gamertag when no id is set. When neither identifier is set it shows the
 * load-problem dialog. loadProfile copies a Profile into the view's text and image widgets. A
 * failed load hides the loading indicator and shows both the problem dialog and the offline state.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.GamerpicImageView;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.Profile;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;

import java.io.Serializable;

public abstract class ProfileFragment extends TorrinoLoaderFragment implements LoaderCallbacks {
   private static final String   TAG = "ProfileFragment";

   protected String              userId;
   protected String              gamertag;
   protected Profile             profile;

   /**
    * Each setter clears the other identifier, so after a setter call only one is set; the id wins
    * in getCacheKey and onReload.
    */
   public void setUserId(String newUserId) {
      userId      = newUserId;
      gamertag    = null;
   }

   public void setGamertag(String newGamertag) {
      userId      = null;
      gamertag    = newGamertag;
   }

   protected void restoreInstanceState(Bundle savedState) {
      TorrinoLog.debug(TAG, "restoreInstanceState");
      // Restores only if at least one key was saved, and reads both, so the one that was not saved
      // comes back null.
      if ( savedState != null && (savedState.containsKey("userId") || savedState.containsKey("gamertag")) ) {
         TorrinoLog.debug(TAG, "Saved state found :)");
         userId      = savedState.getString("userId");
         gamertag    = savedState.getString("gamertag");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      TorrinoLog.debug(TAG, "Saving instance state");
      // Either value may be null; restoreInstanceState then reads it back as null.
      outState.putString("userId", userId);
      outState.putString("gamertag", gamertag);

      super.onSaveInstanceState(outState);
   }

   /**
    * The key follows the same precedence as onReload: userId "42" gives "profile:42", and with
    * only gamertag "Foo" the key is "profile:Foo".
    */
   protected String getCacheKey() {
      return "profile:" + (userId != null ? userId : (gamertag != null ? gamertag : ""));
   }

   @Override
   protected void onRefresh() {
      TorrinoLog.info(TAG, "Refreshing profile");

      String cacheKey = getCacheKey();

      // Dropping the entry makes loadFromCache in onReload miss, which forces a remote load.
      appCache.remove(cacheKey);
      onReload();
   }

   @Override
   protected void onReload() {
      // A cache hit has already filled the views through loadProfile, so nothing else is done.
      if ( !loadFromCache() ) {
         //if we didn't load from cache then we need to reload
         showLoading();

         if ( userId != null ) {
            remoteData.loadProfileById(this, userId);
         } else if ( gamertag != null ) {
            remoteData.loadProfileByGamertag(this, gamertag);
         } else {
            hideLoading();
            showLoadProblemDialog();
         }
      }
   }

   @Override
   protected boolean loadFromCache() {
      final String cacheKey = getCacheKey();
      final Serializable cachedProfile = appCache.get(cacheKey);

      boolean result = false;

      // The instanceof test rejects both a missing entry and a cached object of any other type.
      if ( cachedProfile instanceof Profile ) {
         TorrinoLog.debug(TAG, "Load cached profile success");

         loadProfile( (Profile)cachedProfile );
         result = true;

      } else {
         TorrinoLog.debug(TAG, "Load cached profile failure");
      }

      return result;
   }

   protected void loadProfile(Profile newProfile) {
      profile = newProfile;

      // With no username the profile is stored, but none of the widgets are changed.
      if ( profile.username != null ) {

         TextView usernameTextView = (TextView) view.findViewById(R.id.profile_username_textview);
         usernameTextView.setText(profile.username);

         TextView userTitleTextView = (TextView) view.findViewById(R.id.profile_user_title_textview);
         userTitleTextView.setText(profile.userTitle);

         TextView signupDateTextView = (TextView) view.findViewById(R.id.profile_signup_date_textview);
         // A failure while formatting the signup date is only logged, and the rest of the profile
         // still loads.
         try {
            signupDateTextView.setText( DateFormat.getDateFormat(context).format(profile.createdDate) );
         } catch ( Exception e ) {
            TorrinoLog.exception(e);
         }

         RemoteImageView themeImage = (RemoteImageView) view.findViewById(R.id.profile_theme_image);
         // The image paths are relative, so each one is joined to the endpoint base URL from
         // appSettings.
         themeImage.loadImage(appSettings.getEndpointBaseUrl() + profile.themeImagePath);

         RemoteImageView avatarImage = (RemoteImageView) view.findViewById(R.id.profile_avatar_image);
         avatarImage.loadImage(appSettings.getEndpointBaseUrl() + profile.avatarImagePath);

         GamerpicImageView gamerpic       = (GamerpicImageView) view.findViewById(R.id.profile_gamerpic_imageview);
         TextView          status         = (TextView) view.findViewById(R.id.profile_current_game_textview);
         TextView          gamertagView   = (TextView) view.findViewById(R.id.profile_gamertag_textview);

         // An empty gamertag is handled the same as a missing one: the gamerpic is cleared and a
         // placeholder text is shown.
         if ( profile.gamertag != null && profile.gamertag.length() > 0 ) {

            gamertagView.setText(profile.gamertag);
            gamerpic.loadGamerpic(profile.gamertag);

            status.setText("");

         } else {

            gamerpic.setImageBitmap(null);

            gamertagView.setText("Gamertag not available");
            status.setText("");

         }
      }

   }

   @Override
   public void onLoadFail(ParseHandler profileParseHandler) {
      TorrinoLog.debug(TAG, "loadFail");

      // The indicator is hidden first so that the dialog and the offline state are not shown
      // beneath it.
      hideLoading();
      showLoadProblemDialog();
      showOffline();
   }
}
