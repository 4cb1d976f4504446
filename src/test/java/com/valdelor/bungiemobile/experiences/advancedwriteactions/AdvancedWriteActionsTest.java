package com.valdelor.bungiemobile.experiences.advancedwriteactions;

import android.app.Activity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An action that needs approval, as its push notification opens it: approved, the answer reaches the site. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedWriteActionsTest {
    @Test
    public void approvesTheRequestedAction() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Destiny2/Awa/AwaProvideAuthorizationResult/", "1");
        // The payload's correlation_id c1 and nonce n1 are the values the POST must echo back. The
        // second argument is passed as null.
        AwaNotification notification = AwaNotification.newInstance("{\"correlation_id\": \"c1\", \"nonce\": \"n1\", \"application_id\": 5,"
                + " \"application_name\": \"Vault Helper\", \"description\": \"Move an item\", \"summary\": \"Move\","
                + " \"intro\": \"Vault Helper asks to move an item\", \"seconds_of_permission\": 300, \"type\": 1,"
                + " \"membership_type\": 3, \"membership_id\": \"9\"}", null);

        Activity activity = Robolectric.buildActivity(AdvancedWriteActionsActivity.class,
                AdvancedWriteActionsActivity.getIntentForAwa(RuntimeEnvironment.getApplication(), notification)).setup().get();
        // The intro line from the payload being shown means the notification was read into the
        // screen.
        Shown.text(activity, "Vault Helper asks to move an item");
        activity.findViewById(R.id.AWA_approve_button).performClick();

        // The result text is built from the same format string with the application name, so it
        // matches whatever the string resource holds.
        Shown.text(activity, activity.getString(R.string.AWA_AUTH_RESULT_application_approved_format, "Vault Helper"));
        // Method, path and both ids must match in one request, so an unrelated POST cannot satisfy
        // the wait.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/Destiny2/Awa/AwaProvideAuthorizationResult/") && r.body.contains("\"c1\"") && r.body.contains("\"n1\"")));
    }
}
