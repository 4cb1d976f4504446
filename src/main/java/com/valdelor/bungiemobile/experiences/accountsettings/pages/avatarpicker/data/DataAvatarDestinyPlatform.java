/*
 * Groups a Destiny account's characters under the platform they belong to, for the avatar picker.
 * newInstances walks each Destiny account of a Torrino account and calls newInstance on it.
 * newInstance turns one account into a list of (character id, nameplate model) pairs and looks up
 * a platform name string resource, and accounts it rejects are dropped. Each nameplate model is
 * built from the character, the account's grimoire score and the world database.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;

import java.util.ArrayList;
import java.util.List;

public class DataAvatarDestinyPlatform {
    private List<Pair<DestinyCharacterId, CharacterNameplateView.Model>> m_characters;
    /**
     * Stays 0 when the membership type is null, because the constructor only assigns it in the
     * non-null case; getPlatformNameResId then returns 0, which is never a valid Android resource
     * id.
     */
    private @StringRes int m_platformNameResId;

    public DataAvatarDestinyPlatform(@Nullable final BnetTorrinoMembershipType membershipType, @NonNull final List<Pair<DestinyCharacterId, CharacterNameplateView.Model>> characters) {
        m_characters = characters;
        if (membershipType != null) {
            // Bridges two BnetTorrinoMembershipType classes in different packages through their
            // integer value, because the name lookup takes the com.valdelor.bungienet type.
            m_platformNameResId = BnetTorrinoMembershipTypeUtilities.getNameResId(com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(membershipType.getValue()));
        }
    }

    @NonNull
    public List<Pair<DestinyCharacterId, CharacterNameplateView.Model>> getCharacters() {
        return m_characters;
    }

    public @StringRes int getPlatformNameResId() {
        return m_platformNameResId;
    }

    public static DataAvatarDestinyPlatform newInstance(@Nullable final BnetDestinyAccountBrief destinyAccount, @NonNull final BnetDatabaseWorld worldDatabase) {
        // Returns null unless the account has user info and at least one character. An account
        // whose characters all fail to produce an id still passes this check, so it yields an
        // instance with an empty list rather than null.
        if (destinyAccount != null && destinyAccount.characters != null && destinyAccount.characters.size() != 0 && destinyAccount.userInfo != null) {
            final List<Pair<DestinyCharacterId, CharacterNameplateView.Model>> characters = new ArrayList<>();
            // Read once and passed to every character's nameplate model, since the score sits on
            // the account rather than on each character.
            final Integer destinyAccountGrimoireScore = destinyAccount.grimoireScore;

            for (final BnetDestinyCharacterBrief character : destinyAccount.characters) {
                final DestinyCharacterId destinyCharacterId = DestinyCharacterId.newInstance(character);

                // A character without a usable id is skipped; the remaining characters of the
                // account are still added.
                if (destinyCharacterId == null) {
                    continue;
                }

                final CharacterNameplateView.Model characterNameplateModelForCharacter = new CharacterNameplateView.Model(character, destinyAccountGrimoireScore, worldDatabase);
                final Pair<DestinyCharacterId, CharacterNameplateView.Model> characterPair = new Pair<>(destinyCharacterId, characterNameplateModelForCharacter);
                characters.add(characterPair);
            }

            return new DataAvatarDestinyPlatform(destinyAccount.userInfo.membershipType, characters);
        }

        return null;
    }

    public static List<DataAvatarDestinyPlatform> newInstances(@Nullable final BnetTorrinoAccount torrinoAccount, @NonNull final BnetDatabaseWorld worldDatabase) {
        // Returns null, not an empty list, when the Torrino account is missing or has no Destiny
        // accounts. If it has accounts but every one is rejected, the result is an empty list
        // instead; for example, two accounts where one has no characters give a list of one.
        if (torrinoAccount != null && torrinoAccount.destinyAccounts != null && torrinoAccount.destinyAccounts.size() != 0) {
            final List<DataAvatarDestinyPlatform> avatarPickerCharacters = new ArrayList<>();

            for (final BnetDestinyAccountBrief destinyAccount : torrinoAccount.destinyAccounts) {
                final DataAvatarDestinyPlatform avatarPickerCharacter = DataAvatarDestinyPlatform.newInstance(destinyAccount, worldDatabase);

                if (avatarPickerCharacter != null) {
                    avatarPickerCharacters.add(avatarPickerCharacter);
                }
            }

            return avatarPickerCharacters;
        }

        return null;
    }
}
