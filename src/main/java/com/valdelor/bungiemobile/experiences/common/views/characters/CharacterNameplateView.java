/*
 * Draws one character's nameplate as a single FrameLayout. The background image fills the whole
 * view, and the emblem sits at the top left with the class and race/gender lines beside it. Level
 * and power level are stacked at the right, a level progress bar runs along the bottom, and a
 * loading overlay covers everything. The nested Model turns a character summary or brief, plus
 * world-database class and race definitions, into display strings, and populate pushes them into
 * the child views and hides the overlay. onLayout places children using the sizes onMeasure
 * stored, so it depends on a measure pass having run first.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.ILoadingView;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoAccountUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAccountBriefUtilities;

public class CharacterNameplateView extends FrameLayout implements ILoadingView {

    private final LoaderImageView m_iconImageView;
    private final LoaderImageView m_backgroundImageView;
    private final TextView m_raceGenderTextView;
    private final TextView m_classTextView;
    private final TextView m_levelTextView;
    private final TextView m_powerLevelTextView;
    private final CharacterLevelProgressBar m_progressBar;

    /**
     * Pixel sizes read once in the constructor and shared by onMeasure and onLayout, which must
     * apply them the same way for the vertical centering to line up.
     */
    private final int m_iconDimension;
    private final int m_contentPadding;
    private final int m_progressBarHeight;
    private final int m_defaultMargin;
    private final AutoHideProgressBarLoadingView m_loadingView;

    public CharacterNameplateView(Context context) {
        this(context, null, 0);
    }

    public CharacterNameplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CharacterNameplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stays 0 when no attributes are given or the contentPadding attribute is absent. A zero
        // padding also turns off the extra bottom margin in both onMeasure and onLayout.
        int contentPadding = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CharacterNameplateView);

            if (typedArray != null) {
                contentPadding = typedArray.getDimensionPixelSize(R.styleable.CharacterNameplateView_contentPadding, 0);

                // The TypedArray must be recycled once the value is read, because the styled
                // attributes are pooled.
                typedArray.recycle();
            }
        }

        m_contentPadding = contentPadding;

        final Resources res = context.getResources();

        m_iconDimension = res.getDimensionPixelSize(R.dimen.inventory_icon_size);

        m_progressBarHeight = res.getDimensionPixelSize(R.dimen.character_level_progress_bar_height);

        m_defaultMargin = res.getDimensionPixelSize(R.dimen.default_side_margin);

        // Children are built in code with null attributes but share this view's defStyleAttr.
        m_backgroundImageView = new LoaderImageView(context, null, defStyleAttr);
        m_backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        m_iconImageView = new LoaderImageView(context, null, defStyleAttr);
        m_iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        m_classTextView = new TextView(context, null, defStyleAttr);
        m_classTextView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Medium);
        m_classTextView.setTypeface(null, Typeface.BOLD);
        m_classTextView.setLines(1);
        m_classTextView.setEllipsize(TextUtils.TruncateAt.END);

        m_raceGenderTextView = new TextView(context, null, defStyleAttr);
        m_raceGenderTextView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Medium);
        m_raceGenderTextView.setLines(1);
        m_raceGenderTextView.setEllipsize(TextUtils.TruncateAt.END);

        m_levelTextView = new TextView(context, null, defStyleAttr);
        m_levelTextView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Large);
        // Deriving from the current typeface keeps the family set by the Large text appearance and
        // only adds bold.
        m_levelTextView.setTypeface(Typeface.create(m_levelTextView.getTypeface(), Typeface.BOLD));

        m_powerLevelTextView = new TextView(context, null, defStyleAttr);
        m_powerLevelTextView.setTextAppearance(context, R.style.TextAppearance_AppCompat_Body1_Inverse);

        m_progressBar = new CharacterLevelProgressBar(context, null, defStyleAttr);

        m_loadingView = new AutoHideProgressBarLoadingView(context, null, defStyleAttr);


        // FrameLayout draws children in the order they are added, so the background goes first to
        // sit beneath everything and the loading view goes last to cover the rest.
        addView(m_backgroundImageView);
        addView(m_iconImageView);
        addView(m_classTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(m_raceGenderTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(m_levelTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(m_powerLevelTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(m_progressBar);
        addView(m_loadingView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Layout-editor preview only: fixed sample texts and drawables so the layout can be judged
        // without data.
        if (isInEditMode()) {
            // Load initial, nonsensical values
            m_iconImageView.setBackgroundResource(R.drawable.window_default);

            m_classTextView.setText("Titan");

            m_raceGenderTextView.setText("Awoken Male");

            m_levelTextView.setText("26");

            m_backgroundImageView.setBackgroundResource(R.drawable.forest_white);

            m_progressBar.setFraction(0.65f);

            m_powerLevelTextView.setText("9999");

            m_loadingView.setVisibility(View.GONE);

            final int debugColor = res.getColor(R.color.gray_dark);
            m_levelTextView.setBackgroundColor(debugColor);

            requestLayout();
        }
    }

    /**
     * Uses the image paths already stored in the model.
     */
    public void populate(final CharacterNameplateView.Model model, final ImageRequester imageRequester) {
        populate(model, model.emblemPath, model.backgroundPath, imageRequester);
    }

    /**
     * This overload lets the caller show emblem and background images other than the model's own
     * paths.
     */
    public void populate(final CharacterNameplateView.Model model, final String emblemPath, final String backgroundPath, final ImageRequester imageRequester) {

        // Prefer the summary record; if we don't have one, fall back to the brief
        if (model.characterSummary != null) {
            // Each Model constructor sets exactly one of these two records. If neither is set, the
            // progress bar is left unchanged.
            m_progressBar.populate(model.characterSummary);
        }
        else if (model.characterBrief != null) {
            m_progressBar.populate(model.characterBrief);
        }

        m_levelTextView.setText(model.levelText);

        // The power level is inserted into a formatted string resource instead of being shown
        // bare.
        final String powerText = getContext().getString(R.string.activity_characterselect_grimoire_scoreonly, model.powerLevelText);
        m_powerLevelTextView.setText(powerText);

        m_iconImageView.loadImage(imageRequester, emblemPath);
        m_backgroundImageView.loadImage(imageRequester, backgroundPath);

        m_raceGenderTextView.setText(model.raceGender);
        m_classTextView.setText(model.className);

        // The loading overlay is hidden here whatever loading state was last reported through
        // onLoadingViewLoadingUpdate.
        m_loadingView.setVisibility(View.GONE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The same padding is applied on all four sides.
        final int minRequiredPadding = m_contentPadding;

        final int accessibleWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The usable width after padding on both sides, for example 1080 - 16 - 16 = 1048.
        final int contentWidth = accessibleWidth - minRequiredPadding - minRequiredPadding;

        // Height is fixed by the emblem, the progress bar and the padding
        int targetHeight = m_iconDimension + m_progressBarHeight + minRequiredPadding + minRequiredPadding;

        // The margin is added only with nonzero padding, mirroring the adjustment onLayout makes
        // before centering the text.
        if (minRequiredPadding > 0) {
            targetHeight += m_defaultMargin;
        }

        final int targetHeightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);

        // The loading view is measured against the parent's specs, but onLayout stretches it over
        // the whole view regardless.
        measureChild(m_loadingView, widthMeasureSpec, heightMeasureSpec);

        final int sideWidth = m_iconDimension;

        int sideWidthSpec = MeasureSpec.makeMeasureSpec(sideWidth, MeasureSpec.EXACTLY);
        m_iconImageView.measure(sideWidthSpec, sideWidthSpec);

        // Level and power texts may use at most the content width left after the emblem, and no
        // more than the emblem's height.
        final int levelTextAllowedWidth = MeasureSpec.makeMeasureSpec(contentWidth - sideWidth, MeasureSpec.AT_MOST);
        final int levelTextAllowedHeight = MeasureSpec.makeMeasureSpec(m_iconDimension, MeasureSpec.AT_MOST);

        m_levelTextView.measure(levelTextAllowedWidth, levelTextAllowedHeight);

        m_powerLevelTextView.measure(levelTextAllowedWidth, levelTextAllowedHeight);

        // The right column is as wide as the wider of the two stacked numbers. The middle texts
        // are sized around that width.
        final int rightElementSize = Math.max(m_levelTextView.getMeasuredWidth(), m_powerLevelTextView.getMeasuredWidth());

        // Middle width = content - emblem - right column - two margins (one after the emblem, one
        // before the right column). For example, 1048 - 96 - 120 - 32 = 800.
        final int centerTextAllowedWidth = MeasureSpec.makeMeasureSpec(contentWidth - sideWidth - rightElementSize - m_defaultMargin - m_defaultMargin, MeasureSpec.AT_MOST);
        // measureChild turns these AT_MOST specs into child specs through each text's WRAP_CONTENT
        // params, after subtracting the view's own padding. Single line and end ellipsis then
        // truncate long names.
        measureChild(m_classTextView, centerTextAllowedWidth, levelTextAllowedHeight);
        measureChild(m_raceGenderTextView, centerTextAllowedWidth, levelTextAllowedHeight);

        // The progress bar is forced to exactly the content width and its configured height.
        final int progressBarAllowedWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        final int progressBarAllowedHeight = MeasureSpec.makeMeasureSpec(m_progressBarHeight, MeasureSpec.EXACTLY);

        m_progressBar.measure(progressBarAllowedWidth, progressBarAllowedHeight);

        setMeasuredDimension(widthMeasureSpec, targetHeightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;

        final int paddingLeftRight = m_contentPadding;
        final int paddingTopBottom = m_contentPadding;

        final int innerWidth = width - paddingLeftRight - paddingLeftRight;
        final int innerHeight = height - paddingTopBottom - paddingTopBottom;

        // Background and loading overlay ignore the content padding and cover the full bounds.
        m_backgroundImageView.layout(0, 0, width, height);
        m_loadingView.layout(0, 0, width, height);

        final int iconImageViewWidth = m_iconImageView.getMeasuredWidth();
        final int iconImageViewHeight = m_iconImageView.getMeasuredHeight();

        // Icon view is top left
        m_iconImageView.layout(paddingLeftRight, paddingTopBottom, paddingLeftRight + iconImageViewWidth, paddingTopBottom + iconImageViewHeight);

        // Level bar is bottom, extends to fill remaining bottom space
        {
            final int levelProgressBarHeight = m_progressBar.getMeasuredHeight();
            // The bar is pinned to the bottom inside the padding and spans the full inner width.
            m_progressBar.layout(paddingLeftRight, height - levelProgressBarHeight - paddingTopBottom, width - paddingLeftRight, height - paddingTopBottom);

            int adjustedInnerHeight = innerHeight;

            // Adjust space above the level bar
            adjustedInnerHeight -= levelProgressBarHeight;
            // The bar height and margin are subtracted so the text is centered only in the area
            // above the bar. For example, 152 - 32 = 120 inner, then 120 - 8 - 16 = 96.
            if (paddingTopBottom > 0) {
                adjustedInnerHeight -= m_defaultMargin;
            }

            final int levelTextViewWidth = m_levelTextView.getMeasuredWidth();
            final int levelTextViewHeight = m_levelTextView.getMeasuredHeight();
            final int powerLevelTextViewWidth = m_powerLevelTextView.getMeasuredWidth();
            final int powerLevelTextViewHeight = m_powerLevelTextView.getMeasuredHeight();

            // At the right, level and power level text are stacked vertically
            final int levelTextViewTop = ((adjustedInnerHeight - levelTextViewHeight - powerLevelTextViewHeight) / 2) + paddingTopBottom;

            // The right edge is one margin inside the inner right edge, which matches the margin
            // reserved in onMeasure.
            final int levelTextViewLeft = paddingLeftRight + innerWidth - levelTextViewWidth - m_defaultMargin;
            final int levelTextViewRight = paddingLeftRight + innerWidth - m_defaultMargin;
            final int levelTextViewBottom = levelTextViewTop + levelTextViewHeight;

            m_levelTextView.layout(levelTextViewLeft, levelTextViewTop, levelTextViewRight, levelTextViewBottom);

            final int powerLevelTextViewTop = levelTextViewTop + levelTextViewHeight;
            // Each number is right-aligned on its own, so the narrower one still shares the right
            // edge.
            final int powerLevelTextViewLeft = paddingLeftRight + innerWidth - powerLevelTextViewWidth - m_defaultMargin;
            final int powerLevelTextViewRight = paddingLeftRight + innerWidth - m_defaultMargin;
            final int powerLevelTextViewBottom = powerLevelTextViewTop + powerLevelTextViewHeight;

            m_powerLevelTextView.layout(powerLevelTextViewLeft, powerLevelTextViewTop, powerLevelTextViewRight, powerLevelTextViewBottom);

            // Middle is class name and race/gender
            final int classTextViewWidth = m_classTextView.getMeasuredWidth();
            final int classTextViewHeight = m_classTextView.getMeasuredHeight();
            final int raceGenderTextViewWidth = m_raceGenderTextView.getMeasuredWidth();
            final int raceGenderTextViewHeight = m_raceGenderTextView.getMeasuredHeight();

            // The class and race/gender pair is centered in the same way as the right column, so
            // both blocks share a middle line when their heights match.
            final int classTextViewTop = ((adjustedInnerHeight - classTextViewHeight - raceGenderTextViewHeight) / 2) + paddingTopBottom;

            // The left of each is the same, just right of the emblem
            final int bottomLinesLeft = paddingLeftRight + m_iconDimension + m_defaultMargin;

            // Figure out the top/bottom of both text views, they are stacked vertically
            final int classTextViewBottom = classTextViewTop + classTextViewHeight;
            final int classTextViewRight = bottomLinesLeft + classTextViewWidth;

            m_classTextView.layout(bottomLinesLeft, classTextViewTop, classTextViewRight, classTextViewBottom);

            final int raceGenderTextViewTop = classTextViewTop + classTextViewHeight;
            final int raceGenderTextViewRight = bottomLinesLeft + raceGenderTextViewWidth;
            final int raceGenderTextViewBottom = raceGenderTextViewTop + raceGenderTextViewHeight;

            m_raceGenderTextView.layout(bottomLinesLeft, raceGenderTextViewTop, raceGenderTextViewRight, raceGenderTextViewBottom);
        }
    }

    @Override
    public void onLoadingViewLoadingUpdate(boolean isLoading) {
        // Loading state changes go straight to the overlay, which shows or hides itself.
        m_loadingView.onLoadingViewLoadingUpdate(isLoading);
    }

    /**
     * Display-ready values for one nameplate. className and raceGender are left non-final because
     * newInstance replaces them with the player and clan names.
     */
    public static class Model {
        public final String powerLevelText;
        public final String levelText;
        public final String emblemPath;
        public final String backgroundPath;
        public final BnetDestinyCharacterSummary characterSummary;
        public final BnetDestinyCharacterBrief characterBrief;

        public String className;
        public String raceGender;

        /**
         * Without a characterBase, the defaults stay in place: male gender, hash 0 for race and
         * class, and power 0. Those zero hashes are still looked up in the world database.
         */
        public Model(BnetDestinyCharacterSummary newCharacterSummary, BnetDatabaseWorld worldDatabase) {
            BnetDestinyGender gender = BnetDestinyGender.Male;
            long raceHash = 0;
            long classHash = 0;

            int grimoireScoreInt = 0;
            if (newCharacterSummary.characterBase != null) {
                final BnetDestinyCharacterBase character = newCharacterSummary.characterBase;

                gender = character.genderType;

                raceHash = character.raceHash == null ? 0 : character.raceHash;
                classHash = character.classHash == null ? 0 : character.classHash;
                grimoireScoreInt = character.powerLevel == null ? 0 : character.powerLevel;
            }

            // Leaving the brief null makes populate take the summary branch.
            this.characterBrief = null;

            this.characterSummary = newCharacterSummary;

            // A missing level is shown as "0" instead of failing.
            this.levelText = newCharacterSummary.characterLevel == null ? "0" : String.valueOf(newCharacterSummary.characterLevel);

            this.powerLevelText = String.valueOf(grimoireScoreInt);

            this.emblemPath = newCharacterSummary.emblemPath;
            this.backgroundPath = newCharacterSummary.backgroundPath;

            // Any gender other than Female, including null, selects the male class and race names.
            final boolean female = gender == BnetDestinyGender.Female;

            final BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);
            className = female ? classDefinition.classNameFemale : classDefinition.classNameMale;

            final BnetDestinyRaceDefinition raceDefinition = worldDatabase.getBnetDestinyRaceDefinition(raceHash);
            raceGender = female ? raceDefinition.raceNameFemale : raceDefinition.raceNameMale;

        }

        /**
         * Same mapping as the summary constructor, but taken from a character brief, which keeps
         * its hashes, level and power at the top level.
         */
        public Model(BnetDestinyCharacterBrief newCharacterBrief, Integer grimoireScore, BnetDatabaseWorld worldDatabase) {
            BnetDestinyGender gender = newCharacterBrief.genderType;
            long raceHash = newCharacterBrief.raceHash == null ? 0 : newCharacterBrief.raceHash;
            long classHash = newCharacterBrief.classHash == null ? 0 : newCharacterBrief.classHash;

            this.characterBrief = newCharacterBrief;

            // Leaving the summary null makes populate fall back to the brief for the progress bar.
            this.characterSummary = null;

            this.levelText = newCharacterBrief.level == null ? "0" : String.valueOf(newCharacterBrief.level);

            this.emblemPath = newCharacterBrief.emblemPath;
            this.backgroundPath = newCharacterBrief.backgroundPath;

            // A null power level becomes "0", the same default the summary constructor uses.
            this.powerLevelText = String.valueOf(newCharacterBrief.powerLevel == null ? 0 : newCharacterBrief.powerLevel);

            final boolean female = gender == BnetDestinyGender.Female;

            final BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);
            className = female ? classDefinition.classNameFemale : classDefinition.classNameMale;

            final BnetDestinyRaceDefinition raceDefinition = worldDatabase.getBnetDestinyRaceDefinition(raceHash);
            raceGender = female ? raceDefinition.raceNameFemale : raceDefinition.raceNameMale;

        }

        /**
         * Returns null when the account brief or the character brief for the given id cannot be
         * found. Otherwise it builds the model from the brief and swaps the two middle lines to
         * show the player and clan names.
         */
        public static CharacterNameplateView.Model newInstance(final BnetTorrinoAccount account, final DestinyCharacterId cid, final BnetDatabaseWorld worldDatabase) {
            CharacterNameplateView.Model model = null;

            final BnetDestinyAccountBrief accountBrief = BnetTorrinoAccountUtilities.getAccountBrief(account, cid);
            if (accountBrief != null) {
                final String characterId = cid.m_characterId;
                final BnetDestinyCharacterBrief characterBrief = BnetDestinyAccountBriefUtilities.getCharacterBrief(accountBrief, characterId);
                if (characterBrief != null) {
                    model = new CharacterNameplateView.Model(characterBrief, accountBrief.grimoireScore, worldDatabase);

                    // Add in additional values for player/clan name
                    String playerName = null;
                    String clanName = null;

                    final BnetGroup clanGroup = BnetTorrinoAccountUtilities.getClanGroup(account, cid);
                    // With no clan group, clanName stays null and the second middle line ends up
                    // empty.
                    if (clanGroup != null) {clanName = clanGroup.name;}

                    if (accountBrief.userInfo != null) {
                        playerName = accountBrief.userInfo.displayName;
                    }

                    // The display name from the account brief wins. The Torrino.net user's display
                    // name is used only when that is absent.
                    if (playerName == null  && account.torrinoNetUser != null) {
                        playerName = account.torrinoNetUser.displayName;
                    }

                    // This overwrites the class name and race/gender that the brief constructor
                    // derived, so either line may end up null.
                    model.className = playerName;
                    model.raceGender = clanName;
                }
            }

            return model;
        }

    }
}
