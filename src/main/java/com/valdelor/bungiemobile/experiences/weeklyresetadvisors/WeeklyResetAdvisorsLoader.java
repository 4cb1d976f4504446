/*
 * Turns a character's advisor response into dialog pages on the background load. The model's item
 * list is cleared first. Each event that BnetDestinyAdvisorDataUtilities.shouldShowEvent accepts
 * then becomes one WeeklyResetAdvisorsEventPageItem, in the order the response lists them. The
 * DestinyCharacterAdvisorLoader base receives the character and refresh flag and delivers the
 * result. The foreground success hook does nothing.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterAdvisorLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event.WeeklyResetAdvisorsEventPageItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;

import java.util.List;

public class WeeklyResetAdvisorsLoader extends DestinyCharacterAdvisorLoader<WeeklyResetAdvisorsModel> {
    public WeeklyResetAdvisorsLoader(Context context, DestinyCharacterId destinyCharacterId, boolean refresh) {
        super(context, destinyCharacterId, refresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyAdvisorData result) {
        WeeklyResetAdvisorsModel model = getModel();

        // Clearing first means a null response or null data leaves the model with no pages rather
        // than stale ones from an earlier load.
        model.items.clear();

        if (result == null || result.data == null) return;

        BnetDestinyAdvisorData data = result.data;

        // The list taken from the model is filled in place and then set back on the model.
        List<WeeklyResetAdvisorBasePageItem> items = model.items.get();

        boolean alwaysShow = false;

        // A null events list yields no pages, and the model ends up holding an empty list.
        if (data.events != null) {
            for (BnetDestinyAdvisorSpecialEvent event : data.events) {
                if (BnetDestinyAdvisorDataUtilities.shouldShowEvent(event) || alwaysShow) {
                    WeeklyResetAdvisorsEventPageItem item = new WeeklyResetAdvisorsEventPageItem(event);
                    items.add(item);
                }
            }
        }

        model.items.set(items);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, WeeklyResetAdvisorsModel model, BnetServiceResultDestinyAdvisorData result) {
        // no op
    }
}
