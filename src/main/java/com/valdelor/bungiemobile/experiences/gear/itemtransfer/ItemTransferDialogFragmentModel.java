/*
 * Keeps the transfer dialog's state: the characters on offer, start and finish flags, the outcome
 * and the failure messages.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

import java.util.HashMap;
import java.util.Map;

/**
 * The view model for the item transfer dialog
 */
class ItemTransferDialogFragmentModel extends RxFragmentAutoModel {
    final Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined> m_characters = new HashMap<>(3);
    boolean m_transferStarted;
    boolean m_transferFinished;
    /**
     * Success means only that this is non-null; the stored value itself is never read here.
     */
    private Integer m_transferSuccess;

    String m_failureMessage;
    String m_alternateFailureMessage;

    boolean transferSuccess() {
        return m_transferSuccess != null;
    }

    /**
     * Copies entries into the existing map rather than keeping the caller's map; a null argument
     * leaves it empty.
     */
    void updateCharacters(final Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined> characters) {
        m_characters.clear();
        if(characters != null) {
            m_characters.putAll(characters);
        }
    }

    /**
     * Passing null here has the same effect as setTransferFailed.
     */
    void updateSuccess(Integer success) {
        m_transferSuccess = success;
    }

    void setTransferFailed() {
        m_transferSuccess = null;
    }
}
