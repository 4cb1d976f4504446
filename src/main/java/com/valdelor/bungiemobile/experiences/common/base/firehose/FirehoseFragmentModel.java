package com.valdelor.bungiemobile.experiences.common.base.firehose;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

import org.json.JSONException;

/**
 * The model of a {@link FirehoseFragmentLegacy}: the content item's HTML as text, its links made
 * absolute against the platform's site.
 */
public class FirehoseFragmentModel extends TorrinoLoaderModel {
    private Spanned m_parsedContent;

    public Spanned getParsedContent() {
        return m_parsedContent;
    }

    public void setParsedContent(Spanned parsedContent) {
        m_parsedContent = parsedContent;
    }

    /**
     * The item's "CustomHTML" property as text, or null when it has none.
     */
    public static Spanned parse(Context context, BnetContentItemPublicContract contentItem) {
        if (contentItem == null || contentItem.properties == null) {
            return null;
        }
        String html;
        try {
            html = contentItem.properties.getString("CustomHTML");
        } catch (JSONException e) {
            return null;
        }

        Spannable text = new SpannableString(Html.fromHtml(html));
        String baseUrl = TorrinoNetSettings.getBaseURLString(context);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            String url = span.getURL();
            // Links to the site's own pages are written without the site.
            if (!url.startsWith("http")) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(new URLSpan(url.startsWith("/") ? baseUrl + url : baseUrl + "/" + url), start, end, flags);
            }
        }
        return text;
    }
}
