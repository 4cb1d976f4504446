package com.valdelor.bungiemobile.experiences.books;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.books.offers.BookOfferActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksScreenTest {
    @Test
    public void bookOfferShowsItsCode() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Wren");
        standIn.put("/platform/Destiny/2/MyAccount/RecordBooks/5/Completion/", "{\"data\": {\"recordBookHash\": 5, \"isComplete\": true,"
                + " \"discountExpirationDate\": \"2027-01-31T00:00:00Z\", \"discountReward\": {\"discountCode\": \"RB-7731\", \"isUsed\": false}}}");
        OlderWorld.ready(standIn, "DestinyRecordBookDefinition", "{\"5\": {\"hash\": 5, \"rewardImage\": \"/img/book.png\"}}");
        BnetDestinyRecordBook book = new BnetDestinyRecordBook();
        book.bookHash = 5L;

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookOfferActivity.startActivity(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"), book);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BookOfferActivity activity = Robolectric.buildActivity(BookOfferActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("RB-7731"));
    }
}
