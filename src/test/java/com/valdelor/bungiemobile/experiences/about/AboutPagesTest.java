package com.valdelor.bungiemobile.experiences.about;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {
    /**
     * %s is the content tag; "torrino privacy page" gives
     * /platform/Content/GetContentByTagAndType/torrino privacy page/InformationBlock/en/.
     */
    private static final String CONTENT = "/platform/Content/GetContentByTagAndType/%s/InformationBlock/en/";

    @Test
    public void privacyShowsTheSitesPrivacyBlock() {
        StandIn standIn = OlderScreens.start();
        standIn.put(String.format(CONTENT, "torrino privacy page"), "{\"properties\": {\"CustomHTML\": \"<p>We keep little.</p>\"}}");

        assertEquals("We keep little.", shownText(Robolectric.buildActivity(PrivacyActivity.class).setup().get()));
    }

    @Test
    public void linksToTheSitesOwnPagesGetTheSite() {
        StandIn standIn = OlderScreens.start();
        standIn.put(String.format(CONTENT, "torrino privacy page"), "{\"properties\": {\"CustomHTML\": \"<a href='/en/Legal'>Legal</a>\"}}");

        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("Legal", shownText(activity));
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.firehose_text)).getText();
        // The first URLSpan's URL must be "/en/Legal" joined to the base URL, not the bare
        // relative path.
        assertEquals(TorrinoNetSettings.getBaseURLString(activity) + "/en/Legal", text.getSpans(0, text.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void termsShowTheSitesTermsBlock() {
        StandIn standIn = OlderScreens.start();
        standIn.put(String.format(CONTENT, "torrino terms page"), "{\"properties\": {\"CustomHTML\": \"<p>Play fair.</p>\"}}");

        assertEquals("Play fair.", shownText(Robolectric.buildActivity(TermsActivity.class).setup().get()));
    }

    private static String shownText(Activity activity) {
        // The text view is filled after a background load, so this polls until it exists, is
        // visible and is non-empty.
        waitFor(() -> {
            TextView text = activity.findViewById(R.id.firehose_text);
            return text != null && text.getVisibility() == View.VISIBLE && text.length() > 0;
        });
        // trim drops the line breaks that a rendered paragraph adds around its text.
        return ((TextView) activity.findViewById(R.id.firehose_text)).getText().toString().trim();
    }
}
