package com.valdelor.bungiemobile.experiences.about;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {
    private static final String CONTENT = "/platform/Content/GetContentByTagAndType/%s/InformationBlock/en/";

    @Test
    public void privacyShowsTheSitesPrivacyBlock() {
        StandIn standIn = OlderScreens.start();
        standIn.put(String.format(CONTENT, "torrino privacy page"), "{\"properties\": {\"CustomHTML\": \"<p>We keep little.</p>\"}}");

        assertEquals("We keep little.", shownText(Robolectric.buildActivity(PrivacyActivity.class).setup().get()));
    }

    @Test
    public void termsShowTheSitesTermsBlock() {
        StandIn standIn = OlderScreens.start();
        standIn.put(String.format(CONTENT, "torrino terms page"), "{\"properties\": {\"CustomHTML\": \"<p>Play fair.</p>\"}}");

        assertEquals("Play fair.", shownText(Robolectric.buildActivity(TermsActivity.class).setup().get()));
    }

    private static String shownText(Activity activity) {
        waitFor(() -> {
            TextView text = activity.findViewById(R.id.firehose_text);
            return text != null && text.getVisibility() == View.VISIBLE && text.length() > 0;
        });
        return ((TextView) activity.findViewById(R.id.firehose_text)).getText().toString().trim();
    }
}
