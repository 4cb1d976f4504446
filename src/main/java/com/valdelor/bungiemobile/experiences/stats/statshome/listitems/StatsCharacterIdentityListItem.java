/*
 * Builds and shows the identity row at the top of the stats screen: the player name as the title,
 * a lowercase line with race, gender, class and level as the subtitle, and an emblem image.
 * Model.newInstance collects these values from the account brief for the given character. It
 * resolves race, gender and class hashes through the world database and replaces any missing text
 * with "-". The list item keeps the model as its data together with an image requester. When the
 * adapter binds a row, onBindView passes both to ViewHolder.populate, which writes the text and
 * starts the emblem load.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoAccountUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAccountBriefUtilities;

public class StatsCharacterIdentityListItem extends AdapterChildItem<StatsCharacterIdentityListItem.Model, StatsCharacterIdentityListItem.ViewHolder> {

    /**
     * Immutable once built, and only newInstance can create one because the constructor is
     * private.
     */
    public static class Model {

        private String m_playerInfoText;
        private final String m_playerName;
        private final String m_emblemPath;

        /**
         * Lets a missing value show as a dash instead of the word "null" when it is joined into
         * the subtitle.
         */
        private static String makeTextNotNull(@Nullable String text) {
            return (text == null) ? "-" : text;
        }

        @NonNull
        public static StatsCharacterIdentityListItem.Model newInstance(@NonNull Context context, @Nullable BnetTorrinoAccount torrinoAccount, @NonNull DestinyCharacterId destinyCharacterId, @NonNull BnetDatabaseWorld worldDatabase) {
            String playerName = null;
            String raceName = null;
            String genderName = null;
            String className = null;
            String emblemPath = null;
            int level = 0;
            // The account brief is looked up for the character's id, and the character brief is
            // then looked up inside that account.
            final BnetDestinyAccountBrief accountBrief = BnetTorrinoAccountUtilities.getAccountBrief(torrinoAccount, destinyCharacterId);
            if (accountBrief != null && accountBrief.userInfo != null) {
                playerName = accountBrief.userInfo.displayName;
            }
            final String characterId = destinyCharacterId.m_characterId;
            final BnetDestinyCharacterBrief character = BnetDestinyAccountBriefUtilities.getCharacterBrief(accountBrief, characterId);
            if (character != null) {
                emblemPath = character.emblemPath;

                // Each hash is resolved only when it is present; a present hash is assumed to
                // exist in the world database, because the name is read from the result without a
                // null check.
                if (character.raceHash != null) {
                    final BnetDestinyRaceDefinition raceDefinition = worldDatabase.getBnetDestinyRaceDefinition(character.raceHash);
                    raceName = raceDefinition.raceName;
                }
                if (character.genderHash != null) {
                    final BnetDestinyGenderDefinition genderDefinition = worldDatabase.getBnetDestinyGenderDefinition(character.genderHash);
                    genderName = genderDefinition.genderName;
                }
                if (character.classHash != null) {
                    final BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(character.classHash);
                    className = classDefinition.className;
                }
                // A missing level is shown as 0.
                level = character.level == null ? 0 : character.level;
            }
            // The emblem path is not replaced, because it stays nullable for the image loader.
            playerName = makeTextNotNull(playerName);
            raceName = makeTextNotNull(raceName);
            genderName = makeTextNotNull(genderName);
            className = makeTextNotNull(className);

            return new Model(context, playerName, raceName, genderName, className, emblemPath, level);
        }

        private Model(@NonNull Context context, @NonNull String playerName, @NonNull String raceName, @NonNull String genderName, @NonNull String className, @Nullable String emblemPath, int level) {
            m_playerName = playerName;
            final String levelText = context.getString(R.string.STATS_level);
            // For example, with no character found and a level label L this gives "// - // - // -
            // L 0", which is then lowercased.
            m_playerInfoText = "// " + raceName + " // " + genderName + " // " + className + " " + levelText + " " + level;
            // The whole line is lowercased, including the level label taken from the string
            // resource.
            m_playerInfoText = m_playerInfoText.toLowerCase();

            m_emblemPath = emblemPath;
        }

        @NonNull
        public String getPlayerInfoText() {
            return m_playerInfoText;
        }
        @NonNull
        public String getPlayerName() {
            return m_playerName;
        }

        @Nullable
        public String getEmblemPath() {
            return m_emblemPath;
        }
    }

    /**
     * Set by the public constructor; the protected no-argument constructor leaves it null.
     */
    private ImageRequester m_imageRequester;

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public StatsCharacterIdentityListItem.ViewHolder createViewHolder(View view) {
        return new StatsCharacterIdentityListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull StatsCharacterIdentityListItem.ViewHolder holder) {
        final StatsCharacterIdentityListItem.Model model = getData();
        // The model comes from getData(), and the public constructor accepts a null model, which
        // would reach populate here.
        holder.populate(model, m_imageRequester);
    }

    @Override
    public float colSpan() {
        // The row spans one full column of the sectioned adapter.
        return 1.0f;
    }

    protected StatsCharacterIdentityListItem() {
        super(null);
    }

    public StatsCharacterIdentityListItem(@Nullable StatsCharacterIdentityListItem.Model data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    public static class ViewHolder extends ItemViewHolder {

        /**
         * The layout ids below must exist in this layout for the generated binding to succeed.
         */
        public static int getDefaultLayoutResId() { return R.layout.stats_character_identity_list_item; }

        @BindView(R.id.ACCT_CHAR_emblemImageView) LoaderImageView m_imageView;
        @BindView(R.id.ACCT_CHAR_textView)        TextView m_titleTextView;
        @BindView(R.id.ACCT_CHAR_subtitle)        TextView m_subtitleTextView;

        public ViewHolder(@NonNull View view) {
            super(view);
        }

        /**
         * Call only after the views have been bound, because it writes directly to the bound
         * fields.
         */
        public void populate(@NonNull StatsCharacterIdentityListItem.Model model, @NonNull ImageRequester imageRequester) {
            String playerName = model.getPlayerName();
            String playerInfoText = model.getPlayerInfoText();
            String emblemPath = model.getEmblemPath();

            m_titleTextView.setText(playerName);
            m_subtitleTextView.setText(playerInfoText);
            // The emblem path may be null when the character was not found.
            m_imageView.loadImage(imageRequester, emblemPath);
        }
    }
}
