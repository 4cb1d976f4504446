/*
 * Declares four navigation callbacks, taking a clan name, a character id, a membership id or an
 * activity message; each implementer decides what each one opens.
 */
package com.valdelor.bungiemobile.experiences.profile.actions;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;

public interface ProfileActivityActions {
    void goToClan(String clanName);
    void goToCharacter(DestinyCharacterId id);
    void goToGrimoire(DestinyMembershipId membershipId);
    void goToActivityMessage(BnetActivityMessage message);
}
