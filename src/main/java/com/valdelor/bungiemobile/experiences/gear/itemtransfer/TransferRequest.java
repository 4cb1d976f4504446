/*
 * Moves one item along an ordered path of participants, one hop per step: a step index points at
 * the current holder, and each hop goes to the next participant, or to the previous one when
 * stepping backwards. The factories build the paths: character then vault, vault then character,
 * or source, vault, destination. Callers check hasMoreSteps, read getCurrentParticipants for the
 * hop, and call transferSucceeded once it completes, passing the same direction flag to all three.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a transfer request. A transfer request is the source and eventual destination of
 * a piece of gear
 */
public final class TransferRequest implements Serializable {
    final String m_itemInstanceId;
    final Long m_itemHash;
    final List<TransferParticipant> m_participants = new ArrayList<>(3);

    //Where in the participant list we are.
    private int m_currentStep = 0;

    private TransferRequest(String itemInstanceId, Long itemHash, List<TransferParticipant> participants) {
        m_itemInstanceId = itemInstanceId;
        m_itemHash = itemHash;
        m_participants.addAll(participants);
    }

    public int currentStep() {
        return m_currentStep;
    }

    /**
     * Moves the index by one with no bounds check; hasMoreSteps decides whether another hop
     * exists.
     */
    public void transferSucceeded(boolean shouldStepBackwards) {
        if(shouldStepBackwards) {
            m_currentStep--;
        } else {
            m_currentStep++;
        }
    }

    /**
     * For the three-participant path going forward, step 0 gives 0+1<3, true; step 1 gives 2<3,
     * true; step 2 gives 3<3, false. Going backwards from step 2, it stays true until step 0.
     */
    public boolean hasMoreSteps(boolean shouldStepBackwards) {
        if(shouldStepBackwards) {
            return currentStep() > 0;
        } else {
            return currentStep() + 1 < m_participants.size();
        }
    }

    /**
     * Returns {from, to}; hasMoreSteps with the same flag must have returned true, otherwise the
     * neighbour index falls outside the list and get throws.
     */
    public TransferParticipant[] getCurrentParticipants(boolean shouldStepBackwards) {
        if(shouldStepBackwards) {
            return new TransferParticipant[]{m_participants.get(m_currentStep), m_participants.get(m_currentStep -1)};
        } else {
            return new TransferParticipant[]{m_participants.get(m_currentStep), m_participants.get(m_currentStep +1)};
        }
    }

    public static TransferRequest transferToVault(DestinyCharacterId source, String itemInstanceId, Long itemHash) {
        List<TransferParticipant> participants = new ArrayList<>(2);
        participants.add(new TransferParticipant(source));
        participants.add(new TransferParticipant(new DestinyMembershipId(source)));
        return new TransferRequest(itemInstanceId, itemHash, participants);
    }

    public static TransferRequest transferFromVault(DestinyCharacterId destination, String itemInstanceId, Long itemHash) {
        List<TransferParticipant> participants = new ArrayList<>(2);
        participants.add(new TransferParticipant(new DestinyMembershipId(destination)));
        participants.add(new TransferParticipant(destination));
        return new TransferRequest(itemInstanceId, itemHash, participants);
    }

    public static TransferRequest transferCharacterToCharacter(DestinyCharacterId source, DestinyCharacterId destination, String itemInstanceId, Long itemHash) {
        List<TransferParticipant> participants = new ArrayList<>(3);
        participants.add(new TransferParticipant(source));
        participants.add(new TransferParticipant(new DestinyMembershipId(source)));
        participants.add(new TransferParticipant(destination));
        return new TransferRequest(itemInstanceId, itemHash, participants);
    }
}
