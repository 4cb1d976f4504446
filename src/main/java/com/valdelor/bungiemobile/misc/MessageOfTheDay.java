/*
 * Looks up the latest "MessageOfTheDay" content item tagged for Android and shows it once in a
 * dialog, along with its image. checkForNewMessage starts a content search. The listener compares
 * the returned item's id with the id stored in the default shared preferences, and only for an
 * unseen item does it request the image. When the image arrives, the listener caches it and sets
 * s_dialogReady. display() then shows the dialog. Callers must call checkForNewMessage first, call
 * display after the asynchronous load has had time to finish, and call dismiss when the owning
 * activity stops. All state is held in static fields that these methods share.
 */
package com.valdelor.bungiemobile.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.BnetContentItemPublicContractSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentQueryPublic;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;

import org.json.JSONException;

public class MessageOfTheDay {

    private static final String TAG = MessageOfTheDay.class.getSimpleName();
    /**
     * The only entry in the query's content type list, so the search returns message-of-the-day
     * items alone.
     */
    private static final String CONTENT_TYPE_MOTD = "MessageOfTheDay";

    /**
     * Keys read from the content item's properties JSON object.
     */
    private static final String CONTENT_PROP_TITLE = "Title";
    private static final String CONTENT_PROP_BODY = "Message";
    private static final String CONTENT_PROP_URL = "Hyperlink";
    private static final String CONTENT_PROP_BUTTON_TEXT = "LinkName";
    private static final String CONTENT_PROP_IMAGE = "Image";
    private static final String CONTENT_TAG = "platform-android";
    /**
     * Preference key that holds the content id of the last message the dialog was attached for.
     */
    private static final String PREF_KEY_LAST_MOTD = "LastMOTD";

    /**
     * Set true only when a search response arrives, not when the search is sent. While it is
     * false, every call to checkForNewMessage starts a new search. It goes back to false when the
     * image response is unusable, or when resetLastSeenMessage runs.
     */
    private static boolean s_checked = false;
    /**
     * True from a successful image load until the next display or clearStaticData.
     */
    private static boolean s_dialogReady = false;

    /**
     * Static cache filled by the listener and read later by display and the dialog constructor.
     */
    private static BnetContentItemPublicContract s_contentItem;
    private static MessageOfTheDayDialog s_dialog;
    private static BitmapDrawable s_motdDrawable;

    /**
     * Builds a query for page 1 with one item, sorted by creation date, with no date limits and
     * tag CONTENT_TAG. It passes the caller as the context for the managed request.
     */
    public static void checkForNewMessage(Activity caller) {
        if (!s_checked) {
            Log.i(TAG, "Checking for new MOTD");
            final BnetContentQueryPublic query = new BnetContentQueryPublic();

            query.currentPage = 1;
            query.itemsPerPage = 1;
            query.contentTypes = new ArrayList<>();
            query.contentTypes.add(CONTENT_TYPE_MOTD);
            query.sortBy = BnetContentSortBy.CreationDate;
            query.creationDate = BnetContentDateRange.All;
            query.modifiedDate = BnetContentDateRange.All;
            query.tag = CONTENT_TAG;

            final MessageOfTheDayListener motdListener = new MessageOfTheDayListener(caller);
            final ConnectionDataToken motdToken = BnetServiceContent.SearchContentEx(query, TorrinoNetSettings.getLocaleString(), false, motdListener, caller, ConnectionConfig.MANAGED);
            // The token is handed to the listener after SearchContentEx returns, and
            // onLoadComplete uses it to recognise the search response.
            motdListener.setToken(motdToken);
        }
    }

    /**
     * Handles two requests in turn, the content search and then the image download. It tells them
     * apart by comparing the response token with the stored tokens.
     */
    private static class MessageOfTheDayListener implements ConnectionDataListener {

        private static final String TAG = MessageOfTheDayListener.class.getSimpleName();

        private final Context m_context;
        private ConnectionDataToken m_imageToken;
        private ConnectionDataToken m_motdToken;

        public MessageOfTheDayListener(Context context) {
            m_context = context;
        }

        public void setToken(ConnectionDataToken token) {
            m_motdToken = token;
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object response) {
            // The search branch requires both the matching token and the search result type.
            // Clearing m_motdToken afterwards keeps a later response from matching this branch.
            if ((token.equals(m_motdToken)) && response instanceof BnetContentItemPublicContractSearchResult) {
                s_checked = true;
                m_motdToken = null;
                final BnetContentItemPublicContractSearchResult searchResult = (BnetContentItemPublicContractSearchResult) response;
                // With no results, s_checked stays true, so no further search runs until
                // resetLastSeenMessage.
                if (searchResult.results.size() > 0) {
                    s_contentItem = searchResult.results.get(0);

                    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(m_context);
                    final String lastSeenId = settings.getString(PREF_KEY_LAST_MOTD, "");

                    // If it's not what we've seen before, load the image.
                    if (!lastSeenId.equals(s_contentItem.contentId)) {
                        try {
                            // The Image property is turned into the request URL by getFinalUrl. If
                            // the property is missing, the JSONException is only printed, no image
                            // is requested, the dialog never becomes ready, and s_checked remains
                            // true.
                            final String fullUrl = TorrinoNetSettings.getFinalUrl(s_contentItem.properties.getString(CONTENT_PROP_IMAGE), m_context);
                            Log.i(TAG, "New MOTD found, loading image... " + fullUrl);
                            m_imageToken = GlobalConnectionManager.requestImage(fullUrl, this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Seen it before, just exit!
                        Log.i(TAG, "no new MOTD found.");
                    }

                } else {
                    // Nothing came back, we don't have a message to show
                    Log.i(TAG, "no new MOTD found.");
                }

            } else if (token.equals(m_imageToken)) {
                Log.i(TAG, "Received imageToken response");
                // Received the response to our request for image, either a bitmap or raw bytes.
                m_imageToken = null;
                // Accepts either a Bitmap or raw bytes. Any other response, null included, resets
                // s_checked so the next checkForNewMessage searches again.
                if (response == null || !(response instanceof Bitmap)) {
                    if (response != null && response instanceof byte[]) {
                        final byte[] tempBytes = (byte[]) response;
                        Log.i(TAG, "Image loaded, ready to display MOTD.");
                        Bitmap loadedImage = BitmapFactory.decodeByteArray(tempBytes, 0, tempBytes.length);
                        s_motdDrawable = new BitmapDrawable(m_context.getResources(), loadedImage);
                        s_dialogReady = true;
                    } else {
                        s_checked = false;
                    }

                } else {
                    Log.i(TAG, "Bitmap Loaded.");
                    final Bitmap loadedImage = (Bitmap) response;
                    s_motdDrawable = new BitmapDrawable(m_context.getResources(), loadedImage);
                    s_dialogReady = true;
                }
            }
        }

        /**
         * Only clears the matching token. A failed search leaves s_checked false, so the next
         * check retries. A failed image leaves it true, so no retry happens until a reset.
         */
        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String statusMessage) {
            if (token.equals(m_motdToken)) {
                m_motdToken = null;
            } else if (token.equals(m_imageToken)) {
                m_imageToken = null;
            }
        }
    }

    /**
     * Can be called to display the last cached MOTD that we downloaded (should happen
     * after the listener is successful and gets the image back).
     */
    public static synchronized void display(Activity caller) {
        // s_dialogReady is cleared before showing, so one loaded message is shown at most once. If
        // the constructor throws JSONException, the flag is already false and nothing is shown.
        if (s_dialogReady && !dialogIsShowing() && shouldDisplay(caller)) {
            s_dialogReady = false;
            Log.i(TAG, "Displaying MOTD!");
            try {
                s_dialog = new MessageOfTheDayDialog(caller, s_contentItem);
                s_dialog.setOwnerActivity(caller);
                s_dialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean dialogIsShowing() {
        return (s_dialog != null && s_dialog.isShowing());
    }

    /**
     * Returns false only for a phone in landscape. In that case display leaves s_dialogReady set,
     * so a later call in portrait can still show the message.
     */
    private static synchronized boolean shouldDisplay(Activity caller) {
        boolean retVal = true;
        if (caller.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && Utilities.getDeviceType() == BnetClientDeviceType.AndroidPhone) {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Can be called to dismiss the dialog (should happen onStop or some such in your activity).
     */
    public static synchronized void dismiss(Activity caller) {
        // Dismisses only when the given activity owns the dialog. A call from any other activity
        // leaves the dialog open.
        if (s_dialog != null && dialogIsShowing()) {
            if (caller == s_dialog.getOwnerActivity()) {
                Log.d(TAG, "dismiss MOTD dialog");
                s_dialog.dismiss();
                clearStaticData();
            }
        }
    }

    /**
     * Leaves s_checked untouched, so once a message has been shown or dismissed, no new search
     * runs until resetLastSeenMessage.
     */
    private static synchronized void clearStaticData() {
        s_dialog = null;
        s_contentItem = null;
        s_motdDrawable = null;
        s_dialogReady = false;
    }

    /**
     * Removes the stored id and clears the cached state, so the next checkForNewMessage searches
     * again and shows even the same message.
     */
    public static synchronized void resetLastSeenMessage(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().remove(PREF_KEY_LAST_MOTD).commit();
        s_checked = false;
        clearStaticData();
    }

    private static class MessageOfTheDayDialog extends Dialog implements View.OnClickListener {

        private final String m_contentId;
        private final String m_contentUrl;

        /**
         * Fills the title, image, body and both buttons from the item's properties. Any missing
         * property throws JSONException out to display.
         */
        public MessageOfTheDayDialog(Context context, BnetContentItemPublicContract contentItem) throws JSONException {
            super(context);
            m_contentId = contentItem.contentId;
            m_contentUrl = s_contentItem.properties.getString(CONTENT_PROP_URL);
            // The layout must be set before the findViewById calls below, or they find no views.
            setContentView(R.layout.message_of_the_day_dialog);

            final String titleText = contentItem.properties.getString(CONTENT_PROP_TITLE);
            setTitle(titleText);

            final LoaderImageView titleImage = (LoaderImageView) findViewById(R.id.MOTD_title_image);
            // Uses the drawable the listener cached for this message.
            titleImage.setImageDrawable(s_motdDrawable);

            final String bodyText = contentItem.properties.getString(CONTENT_PROP_BODY);
            final TextView bodyView = (TextView) findViewById(R.id.MOTD_body_text);
            bodyView.setText(bodyText);

            final Button doneButton = (Button) findViewById(R.id.MOTD_done_button);
            doneButton.setOnClickListener(this);

            final Button motdButton = (Button) findViewById(R.id.MOTD_button);
            motdButton.setText(contentItem.properties.getString(CONTENT_PROP_BUTTON_TEXT));
            motdButton.setOnClickListener(this);
        }

        /**
         * The id is stored only once the dialog is actually attached, so a message that never
         * appears is not marked as seen. commit writes synchronously.
         */
        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            preferences.edit().putString(PREF_KEY_LAST_MOTD, m_contentId).commit();
        }

        /**
         * Clears the shared state however the dialog goes away: the done button,
         * dismiss(Activity), or any other route.
         */
        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            MessageOfTheDay.clearStaticData();
        }

        /**
         * The link button opens the stored URL with ACTION_VIEW and keeps the dialog open. The
         * done button closes it.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.MOTD_button) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_contentUrl)));
            } else if (view.getId() == R.id.MOTD_done_button) {
                dismiss();
            }
        }
    }
}
