/*
 * Builds the currency transaction history activity the way Android would start it: an explicit
 * intent carrying a DestinyMembershipId extra. Before that, CurrentPlayer answers the memberships
 * lookup for the signed-in membership. The test waits for the header card's display name, then for
 * the list to hold more than one child. It taps the second child and expects the details activity
 * to be started.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.details.CurrencyTransactionDetailsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The currency transaction history of the signed-in user's game account (nothing in the app starts it; Android starts
 * it with its membership extra): the account's card in the header, the transactions (its fragment's own sample
 * data); a transaction opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CurrencyTransactionHistoryTest {
    @Test
    public void showsTheAccountAndATransactionOpensItsDetails() {
        // The answer names the destiny membership "Ana Nine" with CurrentPlayer.DESTINY_ID, the
        // same id put into the intent extra below, so the header can match the account to it. The
        // two trailing empty strings are passed to start unchanged.
        CurrentPlayer.start(s -> s.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [{\"membershipType\": 3,"
                + " \"membershipId\": \"" + CurrentPlayer.DESTINY_ID + "\", \"displayName\": \"Ana Nine\"}], \"torrinoNetUser\": {\"membershipId\": \""
                + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}"), "", "");

        // The intent uses CurrentApp's class name as its action string and sets the component by
        // package and class name, as a start from outside the app would. "DestinyMembership" is
        // the extra key the activity is given its account under.
        Intent intent = new Intent(CurrentApp.class.getName()).setClassName("com.valdelor.bungiemobile", CurrencyTransactionHistoryActivity.class.getName())
                .putExtra("DestinyMembership", new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, CurrentPlayer.DESTINY_ID));
        Activity activity = Robolectric.buildActivity(CurrencyTransactionHistoryActivity.class, intent).setup().get();
        Shown.text(activity, "Ana Nine");
        RecyclerView list = activity.findViewById(R.id.CURRENCY_TRANSACTION_HISTORY_FRAGMENT_list_view);
        // Child 0 is taken by the header card, so the list needs more than one child before a
        // transaction row exists to tap. Child 1 is then the first transaction row.
        CurrentApp.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Robolectric records started activities instead of launching them, so the result of the
        // tap is read from the activity shadow's queue of started intents.
        assertEquals(CurrencyTransactionDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
