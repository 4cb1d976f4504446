/*
 * Shows a one-button info dialog built from strings. newInstance stores the title, subtitle,
 * message and icon path in the fragment's argument Bundle under the ARG_ keys. The generated extra
 * injector copies them back into the m_ fields, and the generated view binding fills the four view
 * fields and wires up the okay button. onViewCreated reads both sets of fields, so it needs the
 * extras and the views to be set by then. It copies the strings into the views, collapses an empty
 * message, and picks the icon source.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.f2prateek.dart.InjectExtra;

import org.apache.commons.lang3.StringUtils;

/**
 * A basic dialog that has an icon in the top-left, a title, a subtitle, a message, and an 'Okay' button
 * in the bottom-right.
 */
public class DefaultInfoDialog extends TorrinoInjectedDialogFragment {
    @BindView(R.id.DefaultInfoDialog_IconImageView)     LoaderImageView     m_imageView;
    @BindView(R.id.DefaultInfoDialog_TitleTextView)     TextView            m_titleTextView;
    @BindView(R.id.DefaultInfoDialog_SubtitleTextView)  TextView            m_subtitleTextView;
    @BindView(R.id.DefaultInfoDialog_MessageTextView)   TextView            m_messageTextView;

    @InjectExtra(ARG_TITLE)           String m_title;
    @InjectExtra(ARG_SUBTITLE)        String m_subtitle;
    @InjectExtra(ARG_MESSAGE)         String m_message;
    @InjectExtra(ARG_ICON_RES_ID)     @Nullable int m_iconResID;
    @InjectExtra(ARG_ICON_PATH)       @Nullable String m_iconPath;

    /**
     * These values are read by the extra injector as literal strings, so renaming a key here means
     * changing it there too.
     */
    private static final String ARG_TITLE = "DefaultInfoDialog_TITLE";
    private static final String ARG_SUBTITLE = "DefaultInfoDialog_SUBTITLE";
    private static final String ARG_MESSAGE = "DefaultInfoDialog_MESSAGE";
    private static final String ARG_ICON_RES_ID = "DefaultInfoDialog_ICON_RES_ID";
    private static final String ARG_ICON_PATH = "DefaultInfoDialog_ARG_ICON_PATH";

    /**
     * Title, subtitle and message must be non-null, or injection throws. A null or empty iconPath
     * means no icon is set at all, because no resource id is stored either.
     */
    public static DefaultInfoDialog newInstance(final String title, final String subtitle, final String message, final String iconPath) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_ICON_PATH, iconPath);
        final DefaultInfoDialog frag = new DefaultInfoDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_default_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Title and subtitle are shown as given, with no empty check, so their views keep their
        // layout space even when empty.
        m_titleTextView.setText(m_title);
        m_subtitleTextView.setText(m_subtitle);

        // StringUtils.isEmpty treats null and zero-length alike. Either one hides the message view
        // with GONE, so it takes no space in the layout.
        if (!StringUtils.isEmpty(m_message)) {
            m_messageTextView.setText(m_message);
            m_messageTextView.setVisibility(View.VISIBLE);
        } else {
            // Clear the text, in case we're recycling an existing dialog.
            m_messageTextView.setText(null);
            m_messageTextView.setVisibility(View.GONE);
        }

        // show the image, either by loading into the loader, or by using a drawable resource
        if (!TextUtils.isEmpty(m_iconPath)) {
            // A non-empty path takes precedence: when both a path and a non-zero resource id are
            // set, only the path is loaded, through the app-wide ImageRequester.
            final ImageRequester imageRequester = BnetApp.imageRequester();
            m_imageView.loadImage(imageRequester, m_iconPath);
        } else if (m_iconResID != 0) {
            // This runs only for an empty path and a non-zero id. With neither set, m_imageView is
            // not touched and keeps whatever the layout gave it.
            m_imageView.setImageResource(m_iconResID);
        }
    }

    /**
     * The generated view binding calls this through a debouncing click listener, so rapid repeated
     * taps collapse into one dismiss.
     */
    @OnClick(R.id.DefaultInfoDialog_OkayButton)
    void onOkayButtonClick(final View v) {
        dismiss();
    }
}
