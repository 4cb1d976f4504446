/*
 * Holds what the item-transfer popup shows: a list of character summaries, a character identity
 * string and the transfer outcome. The outcome is pending, succeeded, or failed with a reason. The
 * loaders in this package write these values, and reset puts the outcome back to pending.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

import java.util.ArrayList;
import java.util.List;

public class ItemTransferPopupModel extends TorrinoLoaderModel {

    public final List<BnetDestinyCharacterSummary> m_characters = new ArrayList<>();

    private String m_failureReason;

    public String characterIdentity;

    // null -> pending    TRUE -> transfer succeeded   FALSE -> transfer failed
    private Boolean m_transferSuccess = null;

    public void moveSuccess() {
        m_transferSuccess = true;
    }

    /**
     * The reason is stored as given and may be null.
     */
    public void moveFailure(String failureReason) {
        m_failureReason = failureReason;
        m_transferSuccess = false;
    }

    public String getFailureReason() {
        return m_failureReason;
    }

    public Boolean transferSuccess() {
        return m_transferSuccess;
    }

    /**
     * Clears both the outcome and the reason, so transferSuccess reads null again.
     */
    public void reset() {
        m_transferSuccess = null;
        m_failureReason = null;
    }
}
