/*
 * Feeds the nav drawer's character spinner. populate turns an account's character briefs into
 * Option rows and, when several platforms exist, appends one Option with no character that stands
 * for the platform switcher. getView and getDropDownView inflate the platform layout for that row
 * and otherwise delegate to getCharacterView. getCharacterView inflates a new collapsed or
 * dropdown character layout, attaches a CharacterViewHolder and has it fill class, race, power
 * level and emblem. That data comes from the world database and from the ImageRequester given to
 * the constructor.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

/**
 * Adapter for the nav drawer spinner that shows selected Destiny character.
 */
public class NavDrawerDestinyAccountSpinnerAdapter extends ArrayAdapter<NavDrawerDestinyAccountSpinnerAdapter.Option> {
    /**
     * Log tag for the debug line in getCharacterView.
     */
    private static final String TAG = NavDrawerDestinyAccountSpinnerAdapter.class.getSimpleName();

    /**
     * The inflater is built from the same context given to ArrayAdapter, and the ImageRequester is
     * handed to every CharacterViewHolder.populate call to load the emblem.
     */
    private LayoutInflater m_layoutInflater;
    private ImageRequester m_imageRequester;

    /* ****************************************************************************************************************
     * Implementation - Public methods
     */
    public NavDrawerDestinyAccountSpinnerAdapter(Context context, int resource, ImageRequester imageRequester) {
        super(context, resource);
        m_layoutInflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    /**
     * Repopulate the spinner with the list of characters and platform switcher.
     * This call also refreshes the data and notifies anything observing.
     *
     * @param destinyAccountBrief If non-null provides the characters to list in the spinner
     * @param hasMultiplePlatforms Controls whether the platform option is also added to the spinner
     */
    public void populate(BnetDestinyAccountBrief destinyAccountBrief, boolean hasMultiplePlatforms) {
        // Clearing first makes each call replace the rows rather than append. A null account or a
        // null character list leaves the spinner empty, and then no platform row is added either.
        clear();

        if (destinyAccountBrief != null && destinyAccountBrief.characters != null) {
            List<BnetDestinyCharacterBrief> characterBriefs = destinyAccountBrief.characters;

            // Rows follow the account's character list order, so row i holds character i.
            for (BnetDestinyCharacterBrief characterBrief : characterBriefs) {
                Option option = new Option(characterBrief);
                add(option);
            }

            // The platform row always goes last. For example, three characters with
            // hasMultiplePlatforms true give rows 0 to 2 for characters and row 3 for the
            // switcher.
            if (hasMultiplePlatforms) {
                Option platformSelectOption = new Option(null);
                add(platformSelectOption);
            }
        }

        notifyDataSetChanged();
    }

    /* ****************************************************************************************************************
     * Implementation - ArrayAdapter<Option> override methods
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Option option = getItem(position);

        // The platform row gets a newly inflated layout of its own, and convertView is not reused.
        if (option.isPlatformSelect()) {
            view = m_layoutInflater.inflate(R.layout.nav_drawer_destiny_account_platform_item, parent, false);
        } else {
            // Passing true selects the dropdown variant of the character layout; getView below
            // passes false for the collapsed spinner face.
            view = getCharacterView(position, convertView, parent, true);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Option option = getItem(position);

        if (option.isPlatformSelect()) {
            view = m_layoutInflater.inflate(R.layout.nav_drawer_destiny_account_platform_item, parent, false);
        } else {
            view = getCharacterView(position, convertView, parent, false);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Only one view type is reported even though platform and character rows use different
        // layouts. Since no path here reuses convertView, each row still gets the layout it needs.
        return 1;
    }

    /* ****************************************************************************************************************
     * Implementation - Private methods
     */
    private View getCharacterView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        View view = null;
        final CharacterViewHolder viewHolder;

        // A new layout is inflated on every call, so each call also builds a new
        // CharacterViewHolder.
        if (isDropDown) {
            view = CharacterViewHolder.inflateDefaultDropDownLayout(m_layoutInflater, parent);
        } else {
            view = CharacterViewHolder.inflateDefaultLayout(m_layoutInflater, parent);
        }

        // The holder is stored as the view's tag and read back from it below before it is filled.
        view.setTag(new CharacterViewHolder(view));

        Option option = getItem(position);
        // Only character rows reach this method, because both callers send the platform row
        // elsewhere, so the brief is non-null and the log line can read its emblemPath.
        BnetDestinyCharacterBrief characterBrief = option.getCharacterBrief();

        viewHolder = (CharacterViewHolder) view.getTag();
        viewHolder.populate(characterBrief, m_imageRequester);

        Log.d(TAG, "position: " + position + " " + characterBrief.emblemPath);

        return view;
    }

    /* ****************************************************************************************************************
     * Inner classes
     */
    public static class Option {
        /**
         * Null marks the platform-switcher row; any non-null brief makes a character row.
         */
        private BnetDestinyCharacterBrief m_characterBrief;

        public Option(BnetDestinyCharacterBrief characterBrief) {
            m_characterBrief = characterBrief;
        }

        public BnetDestinyCharacterBrief getCharacterBrief() {
            return m_characterBrief;
        }

        public boolean isPlatformSelect() {
            return m_characterBrief == null;
        }
    }

    /**
     * Holds one character row's views, bound by the generated _ViewBinding: emblem image, class
     * text, optional race text and power level.
     */
    public static class CharacterViewHolder extends ItemViewHolder {
        private static final String TAG = CharacterViewHolder.class.getSimpleName();

        @BindView(R.id.loaderImageView)
        LoaderImageView m_loaderImageView;

        @BindView(R.id.classText)
        TextView m_classText;

        @BindView(R.id.raceText)
        TextView m_raceText;

        @BindView(R.id.powerLevelTextView)
        TextView m_powerLevelTextView;

        public CharacterViewHolder(View view) {
            super(view);
        }

        /**
         * Class and race names are looked up by hash in the app's world database and chosen by
         * gender, and the emblem path goes to the image view's loader.
         */
        public void populate(BnetDestinyCharacterBrief characterBrief, ImageRequester imageRequester) {
            // A null level leaves the power level text unchanged rather than blanking it.
            if (characterBrief.level != null) {
                m_powerLevelTextView.setText(characterBrief.level + "");
            }

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            String className = null;
            // Any gender other than Female, including null, selects the male class and race names.
            boolean isFemale = characterBrief.genderType == BnetDestinyGender.Female;

            // Without a class hash className stays null, and the class text is set to null.
            if (characterBrief.classHash != null) {
                long classHash = characterBrief.classHash;
                BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);

                if (isFemale) {
                    className = classDefinition.classNameFemale;
                } else {
                    className = classDefinition.classNameMale;
                }
            }

            m_classText.setText(className);

            // Layouts without a race view leave m_raceText null, and then this whole block is
            // skipped.
            if (m_raceText != null) {
                String raceName = null;

                if (characterBrief.raceHash != null) {
                    BnetDestinyRaceDefinition raceDefinition = worldDatabase.getBnetDestinyRaceDefinition(characterBrief.raceHash);

                    if (isFemale) {
                        raceName = raceDefinition.raceNameFemale;
                    } else {
                        raceName = raceDefinition.raceNameMale;
                    }
                }

                m_raceText.setText(raceName);
            }

            Log.d(TAG, characterBrief.emblemPath);
            // The emblem path is passed unchanged to LoaderImageView together with the adapter's
            // ImageRequester.
            m_loaderImageView.loadImage(imageRequester, characterBrief.emblemPath);
        }

        /**
         * Layout for the collapsed spinner face. It is inflated without attaching to parent, so
         * the spinner adds it itself.
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            return layoutInflater.inflate(R.layout.nav_drawer_destiny_account_character_item, parent, false);
        }

        /**
         * Layout for rows in the open dropdown list, also inflated without attaching to parent.
         */
        public static View inflateDefaultDropDownLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            return layoutInflater.inflate(R.layout.nav_drawer_destiny_account_character_dropdown_item, parent, false);
        }
    }
}
