/*
 * Turns a character's advisor result into weekly reset pages. A background success clears the
 * model's items and, when data is present, adds one event page for each special event the utility
 * accepts, keeping the events' order. The foreground success hook adds nothing. A null result or
 * null data leaves the list empty, so the dialog shows no pages.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterAdvisorLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event.WeeklyResetAdvisorsEventPageItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;

import java.util.List;

/**
 * A loader to load some weekly reset data
 */
public class WeeklyResetAdvisorsLoader extends DestinyCharacterAdvisorLoader<WeeklyResetAdvisorsModel> {

    public WeeklyResetAdvisorsLoader(Context context, DestinyCharacterId destinyCharacterId, boolean forceNetworkLoad) {
        super(context, destinyCharacterId, forceNetworkLoad);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, WeeklyResetAdvisorsModel model, BnetServiceResultDestinyAdvisorData result) {
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyAdvisorData result) {
        WeeklyResetAdvisorsModel model = getModel();

        // Cleared first, so a reload replaces earlier pages instead of appending to them, and
        // missing data still yields an empty list.
        model.items.clear();

        // Check for data that we care to display
        if (result == null || result.data == null) {
            return;
        }

        BnetDestinyAdvisorData advisorData = result.data;

        List<WeeklyResetAdvisorBasePageItem> pageItems = model.items.get();

        // Check for event data
        if (advisorData.events != null) {
            List<BnetDestinyAdvisorSpecialEvent> events = advisorData.events;
            for (BnetDestinyAdvisorSpecialEvent event : events) {
                // Determine if we should show this event
                if (BnetDestinyAdvisorDataUtilities.shouldShowEvent(event)) {
                    WeeklyResetAdvisorsEventPageItem eventPageItem = new WeeklyResetAdvisorsEventPageItem(event);
                    pageItems.add(eventPageItem);
                }
            }
        }

        // The filled list is set back on the model, and the dialog reads it in updateViews.
        model.items.set(pageItems);
    }

}
