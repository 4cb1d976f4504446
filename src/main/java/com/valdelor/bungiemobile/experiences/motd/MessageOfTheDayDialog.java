/*
 * Shows the message of the day as a dialog fragment with a title image, a title, body text and an
 * optional link button. newInstance packs the content item, its id and the image bitmap under keys
 * that match the @InjectExtra fields read by MessageOfTheDayDialog$$ExtraInjector, and
 * MessageOfTheDayDialog_ViewBinding sets the four @BindView fields. On creation the content id is
 * saved as LastMOTD, which MotdService compares against so it skips a message already shown. The
 * views are filled from the item's JSON properties, the button fires an ACTION_VIEW intent for the
 * hyperlink, and detaching clears MessageOfTheDay's shared state.
 */
package com.valdelor.bungiemobile.experiences.motd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.f2prateek.dart.InjectExtra;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOfTheDayDialog extends InjectedFragment implements View.OnClickListener {
    private static final String     ARG_CONTENT_ITEM = "CONTENT_ITEM";
    private static final String     ARG_CONTENT_ID   = "CONTENT_ID";
    private static final String     ARG_IMAGE        = "IMAGE";
    /**
     * Set from the Hyperlink property in populateJson and read by onClick; it stays null if
     * populateJson throws before reaching it.
     */
    private String m_contentUrl;

    @InjectExtra(ARG_CONTENT_ITEM) BnetContentItemPublicContract m_contentItem;
    @InjectExtra(ARG_CONTENT_ID) String                          m_contentId;

    @InjectExtra(ARG_IMAGE) Bitmap                           m_image;

    @BindView(R.id.motd_title_img) ImageView m_titleImageView;
    @BindView(R.id.motd_title_text) TextView m_titleTextView;
    @BindView(R.id.motd_body_text) TextView  m_bodyTextView;
    @BindView(R.id.motd_button) Button       m_motdButton;

    /**
     * Returns null when contentItem or its contentId is null, which MessageOfTheDay.display logs
     * as a failure; when contentItem is valid, drawable must be non-null because its bitmap is
     * read unconditionally.
     */
    public static MessageOfTheDayDialog newInstance(BnetContentItemPublicContract contentItem, BitmapDrawable drawable) {
        MessageOfTheDayDialog motdDialog = null;
        if (contentItem != null && contentItem.contentId != null) {
            final String contentId = contentItem.contentId;
            final Bitmap image = drawable.getBitmap();

            final Bundle args = new Bundle();
            args.putSerializable(ARG_CONTENT_ITEM, contentItem);
            args.putString(ARG_CONTENT_ID, contentId);
            // The content item is stored with putSerializable and the image with putParcelable,
            // the same types the injector casts them back to.
            args.putParcelable(ARG_IMAGE, image);
            motdDialog = new MessageOfTheDayDialog();
            motdDialog.setArguments(args);
        }
        return motdDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getActivity();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        // Records the id as soon as the dialog is created, before any view exists, so the message
        // counts as seen; commit writes synchronously, so MotdService's next read sees the new
        // value.
        settings.edit().putString("LastMOTD", m_contentId).commit();
        BnetApp.analytics().trackScreenView(MessageOfTheDay.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // m_contentItem is required by the injector, so only its properties can be null; in that
        // case populateJson is skipped and only the image is set.
        JSONObject properties = m_contentItem.properties;
        if (properties != null) {
            try {
                // A JSONException stops populateJson at the first missing key; for example, a
                // missing LinkName leaves the title and body filled but does not touch the button.
                populateJson(properties);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        m_titleImageView.setImageBitmap(m_image);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When isTablet is false, the dialog window is stretched to full width with its height
        // wrapping the content; otherwise the default window size stays.
        if (!isTablet()) {
            WindowManager.LayoutParams params = getDialog().getWindow()
                                                                                        .getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow()
                    .setAttributes(params);
        }

    }


    @Override
    public void onRefresh() { }

    private void populateJson(JSONObject properties) throws JSONException {

        // Reassigns m_contentId from the item itself, the same field newInstance copied into
        // CONTENT_ID.
        m_contentId = m_contentItem.contentId;

        m_contentUrl = properties.getString(MessageOfTheDay.CONTENT_PROP_URL);

        String title = properties.getString(MessageOfTheDay.CONTENT_PROP_TITLE);
        m_titleTextView.setText(title);

        String bodyText = properties.getString(MessageOfTheDay.CONTENT_PROP_BODY);
        m_bodyTextView.setText(bodyText);

        String buttonText = properties.getString(MessageOfTheDay.CONTENT_PROP_BUTTON_TEXT);

        // The button shows only when LinkName is non-empty and URLUtil accepts Hyperlink as a
        // valid URL; for example, the text "Read more" with an empty Hyperlink hides it.
        if (TextUtils.isEmpty(buttonText) || !URLUtil.isValidUrl(m_contentUrl)) {
            m_motdButton.setVisibility(View.GONE);
        } else {
            m_motdButton.setText(buttonText);
            // The click listener is attached only on this branch, so onClick runs only after the
            // URL has passed isValidUrl.
            m_motdButton.setOnClickListener(this);
            m_motdButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onReload() { }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching, not dismissal, resets MessageOfTheDay's static dialog and cached content, so
        // display cannot show this message again once the fragment leaves its activity.
        MessageOfTheDay.clearStaticData();
    }

    @Override
    public int getDialogTitle() { return R.string.app_name; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismissal event is recorded before the base class handles the dismiss.
        BnetApp.analytics()
                .trackEvent(MessageOfTheDay.TAG,
                        MessageOfTheDay.ANALYTICS_MOTD_CATEGORY,
                        MessageOfTheDay.ANALYTICS_MOTD_DISMISSED_ACTION,
                        MessageOfTheDay.ANALYTICS_MOTD_DISMISSED_LABEL,
                        MessageOfTheDay.ANALYTICS_MOTD_DISMISSED_VALUE);
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.motd_dialog_layout; }

    @Override
    public void onClick(View v) {
        // Only the MOTD button is handled; any other view id is ignored.
        if (v.getId() == R.id.motd_button) {
            BnetApp.analytics()
                    .trackEvent(MessageOfTheDay.TAG,
                            MessageOfTheDay.ANALYTICS_MOTD_CATEGORY,
                            MessageOfTheDay.ANALYTICS_MOTD_BUTTON_CLICKED_ACTION,
                            MessageOfTheDay.ANALYTICS_MOTD_BUTTON_CLICKED_LABEL,
                            MessageOfTheDay.ANALYTICS_MOTD_BUTTON_CLICKED_VALUE);
            Context c = getActivity();
            // getActivity returns null once the fragment is detached, and then no intent is
            // started.
            if (c != null) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_contentUrl));
                c.startActivity(intent);
            }
        }
    }
}
