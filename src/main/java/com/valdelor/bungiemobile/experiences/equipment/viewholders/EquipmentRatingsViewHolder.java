/*
 * Shows a character's level, light and the strength, discipline and intellect stats in one list
 * row, with each stat clickable. A Model is built once from a character summary: it copies the
 * level and light, looks up stat definitions in the world database and answers every text, icon
 * and definition query. populate then reads the Model to fill the level and light rows. Through
 * populateBox it also fills three BoxViewHolders wrapped around the stat box views. Every click
 * goes through a DestinyStatOnClickListener, which passes its stored stat and definition to
 * whatever StatClickListener is set at the moment of the click.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatOverrideDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyStatUtilities;

import java.util.HashMap;
import java.util.Map;

public class EquipmentRatingsViewHolder extends ItemViewHolder {
    @BindView(R.id.EQUIPMENTRATINGS_LEVEL_TEXTVIEW)       TextView m_levelTextView;
    @BindView(R.id.EQUIPMENTRATINGS_LEVEL_VALUE_TEXTVIEW) TextView m_levelValueTextView;

    @BindView(R.id.EQUIPMENTRATINGS_LIGHT_CONTAINER) View m_lightContainer;
    @BindView(R.id.EQUIPMENTRATINGS_LIGHT_TEXTVIEW)       TextView m_lightTextView;
    @BindView(R.id.EQUIPMENTRATINGS_LIGHT_VALUE_TEXTVIEW) TextView m_lightValueTextView;

    @BindView(R.id.EQUIPMENTRATINGS_STRENGTH_BOX)   View m_strengthBox;
    @BindView(R.id.EQUIPMENTRATINGS_DISCIPLINE_BOX) View m_disciplineBox;
    @BindView(R.id.EQUIPMENTRATINGS_INTELLECT_BOX)  View m_intellectBox;

    /**
     * There is one holder per stat box. Each is created in the constructor around a bound box view
     * and reused on every populate.
     */
    private final BoxViewHolder m_strengthBoxViewHolder;
    private final BoxViewHolder m_disciplineBoxViewHolder;
    private final BoxViewHolder m_intellectBoxViewHolder;

    public interface StatClickListener {
        void onEquipmentRatingsStatClicked(BnetDestinyStat stat, BnetDestinyStatDefinition statDef);
    }

    /**
     * This may stay null, and clicks are then ignored. It is read at click time, so it can be set
     * before or after populate.
     */
    private StatClickListener m_statClickListener;

    public EquipmentRatingsViewHolder(View itemView) {
        super(itemView);

        // The box views must already be bound when super returns, since each BoxViewHolder is
        // built around one of them here.
        m_strengthBoxViewHolder = new BoxViewHolder(m_strengthBox);
        m_disciplineBoxViewHolder = new BoxViewHolder(m_disciplineBox);
        m_intellectBoxViewHolder = new BoxViewHolder(m_intellectBox);
    }

    public void setStatClickListener(StatClickListener listener) {
        m_statClickListener = listener;
    }

    /**
     * Fills a name/value pair of views for one stat and points both views at one listener carrying
     * the stat and its definition. A missing definition yields an empty name, and a missing value
     * yields null text, which a TextView shows as empty. isUpperCase upper-cases only a non-null
     * name.
     */
    private void setStatWithTitle(Model model, BnetDestinyStatUtilities.Stat stat, TextView statNameView, TextView statValueView, boolean isUpperCase) {
        String statName = model.getStatName(stat);
        if (statName != null && isUpperCase) {
            statName = statName.toUpperCase();
        }
        statNameView.setText(statName);

        BnetDestinyStat statValue = model.getStatValue(stat);
        String statText = model.getStatValueText(stat);
        statValueView.setText(statText);

        // def onClicks
        BnetDestinyStatDefinition statDef = model.getStatDefinition(stat);
        DestinyStatOnClickListener listener = new DestinyStatOnClickListener(statValue, statDef);
        statNameView.setOnClickListener(listener);
        statValueView.setOnClickListener(listener);
    }

    public void populate(Model model, ImageRequester imageRequester) {

        // The level row has no stat behind it, so its listener reports a click with a null stat
        // and a null definition.
        DestinyStatOnClickListener listener = new DestinyStatOnClickListener(null, null);

        // character level
        m_levelTextView.setVisibility(View.VISIBLE);
        m_levelValueTextView.setVisibility(View.VISIBLE);
        m_levelValueTextView.setText(model.getCharacterLevelText());

        m_levelTextView.setOnClickListener(listener);
        m_levelValueTextView.setOnClickListener(listener);

        String lightText = model.getLightText();
        // Light is shown only when the character has a power level and a Light definition was
        // cached. For example, a summary with no characterBase gives null lightText and hides the
        // light container.
        boolean hasLightDefinition = model.hasStatDefinition(BnetDestinyStatUtilities.Stat.Light);

        // light
        if (lightText != null && hasLightDefinition) {
            setStatWithTitle(model, BnetDestinyStatUtilities.Stat.Light, m_lightTextView, m_lightValueTextView, true);
            // Replaces the value text that setStatWithTitle wrote with the power level. The row
            // therefore shows characterBase.powerLevel rather than the Light stat's value.
            m_lightValueTextView.setText(lightText);
            // The container is bound as optional, so it is null in layouts without it. In that
            // case only the visibility change is skipped.
            if(m_lightContainer != null) {
                m_lightContainer.setVisibility(View.VISIBLE);
            }
        }
        else {
            if(m_lightContainer != null) {
                m_lightContainer.setVisibility(View.GONE);
            }
        }

        // The three boxes are filled the same way. Defense is cached in the Model but has no box
        // here.
        populateBox(model, BnetDestinyStatUtilities.Stat.Strength, imageRequester, m_strengthBoxViewHolder);
        populateBox(model, BnetDestinyStatUtilities.Stat.Discipline, imageRequester, m_disciplineBoxViewHolder);
        populateBox(model, BnetDestinyStatUtilities.Stat.Intellect, imageRequester, m_intellectBoxViewHolder);
    }


    /**
     * Loads the stat's icon (an empty path when there is no definition) and sets the value text.
     * It then makes the box visible and sets one click listener on the whole box, carrying the
     * stat and its definition.
     */
    private void populateBox(Model model, BnetDestinyStatUtilities.Stat stat, ImageRequester imageRequester, BoxViewHolder vh){
        String iconPath = model.getStatIcon(stat);
        String value = model.getStatValueText(stat);
        vh.populate(value, iconPath, imageRequester);
        View mgmtView = vh.getView();
        mgmtView.setVisibility(View.VISIBLE);

        // def onClicks
        BnetDestinyStat statValue = model.getStatValue(stat);
        BnetDestinyStatDefinition statDef = model.getStatDefinition(stat);
        DestinyStatOnClickListener listener = new DestinyStatOnClickListener(statValue, statDef);
        mgmtView.setOnClickListener(listener);
    }

    /**
     * The layout this holder's itemView is expected to come from. It must contain every view id
     * that the binding requires.
     */
    public static int getDefaultLayoutResId() {
        return R.layout.equipment_ratings;
    }

    /**
     * Wraps one stat box, made of an icon and a value label. The box view itself is kept for
     * visibility and clicks.
     */
    static class BoxViewHolder extends ItemViewHolder {
        private View        m_view;
        @BindView(R.id.EQUIPMENTRATINGS_BOX_IMAGE)  LoaderImageView m_imageView;
        @BindView(R.id.EQUIPMENTRATINGS_BOX_TEXT)   TextView        m_textView;

        public BoxViewHolder(View itemView) {
            super(itemView);
            m_view = itemView;

            // The icon and label are made non-clickable so that taps reach the box view, whose
            // listener populateBox sets.
            m_imageView.setClickable(false);
            m_textView.setClickable(false);
        }

        public void populate(String text, String iconPath, ImageRequester imageRequester) {
            m_imageView.loadImage(imageRequester, iconPath);
            m_textView.setText(text);
        }

        public View getView(){
            return m_view;
        }
    }

    /**
     * Holds everything populate needs. It is built from a character summary and not changed
     * afterwards. Stats and definitions are keyed by the stat id string of each Stat value.
     */
    public static class Model {
        private String m_lightText;
        private int m_characterLevel;
        private Map<String,BnetDestinyStat> m_destinyStats;

        private Map<String, BnetDestinyStatDefinition> m_statDefinitions = new HashMap<>();

        public Model(BnetDestinyCharacterSummary characterSummary) {
            BnetDestinyCharacterBase characterBase = characterSummary.characterBase  ;
            // A null base level becomes 0, so getCharacterLevelText then returns "0".
            m_characterLevel                   = (characterSummary.baseCharacterLevel == null) ? 0 : characterSummary.baseCharacterLevel;
            // The power level becomes text here, so 300 becomes "300". With no characterBase it
            // stays null and the light row is hidden.
            m_lightText                        = (characterBase != null) ? "" + characterBase.powerLevel : null;

            BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;

            // overrides
            Map<Long,BnetDestinyStatOverrideDefinition> statOverrideDefs = null;
            // Overrides are looked up only for a nonzero build stat group hash. A null or 0 hash
            // leaves statOverrideDefs null.
            if(characterBase != null && characterBase.buildStatGroupHash != null && characterBase.buildStatGroupHash != 0){
                BnetDestinyStatGroupDefinition statGroupDef = database.getBnetDestinyStatGroupDefinition(characterBase.buildStatGroupHash);
                statOverrideDefs = statGroupDef.overrides;
            }

            // Only these five stats get definitions cached. Other entries in the stats map can
            // still be read by getStatValue but have no definition.
            BnetDestinyStatUtilities.Stat[] statEnums = {BnetDestinyStatUtilities.Stat.Light, BnetDestinyStatUtilities.Stat.Defense, BnetDestinyStatUtilities.Stat.Intellect, BnetDestinyStatUtilities.Stat.Discipline, BnetDestinyStatUtilities.Stat.Strength};
            if(characterBase != null && characterBase.stats != null) {
                m_destinyStats = characterBase.stats  ;

                for (BnetDestinyStatUtilities.Stat iter : statEnums) {
                    String id = iter.getStatId();
                    BnetDestinyStat stat = m_destinyStats.get(id);
                    // A stat missing from the map, or one without a hash, gets no entry, so
                    // hasStatDefinition returns false for it. The looked-up definition is stored
                    // even when it is null, and containsKey still counts it as present.
                    if (stat != null && stat.statHash != null) {
                        BnetDestinyStatDefinition statDef = database.getBnetDestinyStatDefinition(stat.statHash);
                        m_statDefinitions.put(id, statDef);

                        // An override found for a stat is only logged. It does not change the
                        // cached definition.
                        if(statOverrideDefs != null && statOverrideDefs.containsKey(stat.statHash)) {
                            BnetDestinyStatOverrideDefinition statOverride = statOverrideDefs.get(stat.statHash);
                            Log.d("STAT OVERRIDE", "statOverride: " + statOverride.displayDescription);
                        }
                    }
                }
            }
            else {
                // With no stats, an empty map keeps later lookups returning null instead of
                // failing.
                m_destinyStats = new HashMap<>();
            }
        }

        public String getCharacterLevelText() {
            return "" + m_characterLevel;
        }

        public String getLightText() {
            return m_lightText;
        }

        /**
         * Never returns null. A missing definition or a missing name gives an empty string.
         */
        public String getStatName(BnetDestinyStatUtilities.Stat stat) {
            BnetDestinyStatDefinition statDef = getStatDefinition(stat);
            String statName = null;
            if(statDef != null) {
                statName = statDef.statName;
            }
            if(statName == null) {
                statName = "";
            }
            return statName;
        }

        /**
         * Returns null when the stat or its value is missing. Otherwise it returns the value as
         * text, so 42 becomes "42".
         */
        public String getStatValueText(BnetDestinyStatUtilities.Stat stat) {
            BnetDestinyStat statDef  = getStatValue(stat);
            String statValue = null;
            if(statDef != null && statDef.value != null) {
                statValue = "" + statDef.value;
            }
            return statValue;
        }

        /**
         * Never returns null. A missing definition or a missing icon gives an empty path, which is
         * passed on to the image loader.
         */
        public String getStatIcon(BnetDestinyStatUtilities.Stat stat) {
            BnetDestinyStatDefinition statDef = getStatDefinition(stat);
            String statIcon = null;
            if(statDef != null) {
                statIcon = statDef.icon;
            }
            if(statIcon == null) {
                statIcon = "";
            }
            return statIcon;
        }

        /**
         * True whenever the constructor stored an entry for the id, even a null definition.
         */
        public boolean hasStatDefinition(BnetDestinyStatUtilities.Stat statEnum) {
            String id = statEnum.getStatId();
            return m_statDefinitions.containsKey(id);
        }

        /**
         * Returns null for a null Stat, an empty id, or an id with no cached definition.
         */
        private BnetDestinyStatDefinition getStatDefinition(BnetDestinyStatUtilities.Stat statEnum) {
            BnetDestinyStatDefinition definition = null;
            if(statEnum != null && !TextUtils.isEmpty(statEnum.getStatId())) {
                String id = statEnum.getStatId();
                definition = m_statDefinitions.get(id);
            }
            return definition;
        }
        /**
         * Returns null for an empty id or for a stat absent from the stats map.
         */
        private BnetDestinyStat getStatValue(BnetDestinyStatUtilities.Stat statEnum) {
            BnetDestinyStat value = null;
            String id = statEnum.getStatId();
            if(!TextUtils.isEmpty(id)) {
                value = m_destinyStats.get(id);
            }
            return value;
        }
    }

    /**
     * Non-static so that onClick reads the outer holder's current m_statClickListener. The stat
     * and definition are fixed when the listener is created, and either may be null.
     */
    private class DestinyStatOnClickListener implements View.OnClickListener {
        private BnetDestinyStat          m_stat;
        private BnetDestinyStatDefinition m_statDefinition;

        public DestinyStatOnClickListener(BnetDestinyStat stat, BnetDestinyStatDefinition statDefinition) {
            m_stat = stat;
            m_statDefinition = statDefinition;
        }

        @Override
        public void onClick(View v) {
            if (m_statClickListener != null) {
                m_statClickListener.onEquipmentRatingsStatClicked(m_stat, m_statDefinition);
            }
        }
    }
}
