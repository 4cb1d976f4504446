/*
 * Loads a Destiny account for the transfer popup and copies its character summaries into the popup
 * model in two stages. The background callback captures the characters into a private list. The
 * later data-success callback copies that list into the model that the fragment renders.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

import java.util.ArrayList;
import java.util.List;

public class ItemTransferPoppAccountLoader extends DestinyAccountAccountLoader<ItemTransferPopupModel> {

    /**
     * Carries the characters from the background callback to the model callback: the first fills
     * it and the second reads it.
     */
    private final List<BnetDestinyCharacterSummary> m_characters = new ArrayList<>();

    public ItemTransferPoppAccountLoader(final Context context, final DestinyMembershipId destinyMembershipId, final boolean forceNetRefresh) {
        super(context, destinyMembershipId, forceNetRefresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyAccount result) {
        if (result != null && result.data != null) {
            final BnetDestinyAccount account = result.data;
            // The list is cleared only when a result with data arrives. An account with a null
            // character list then leaves it empty rather than holding entries from an earlier
            // load.
            m_characters.clear();
            if (account.characters != null) {
                m_characters.addAll(account.characters);
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final ItemTransferPopupModel model, final BnetServiceResultDestinyAccount result) {
        // Clearing before copying replaces the model's list instead of appending to it, so a
        // reload does not duplicate characters.
        model.m_characters.clear();
        model.m_characters.addAll(m_characters);
    }

}
