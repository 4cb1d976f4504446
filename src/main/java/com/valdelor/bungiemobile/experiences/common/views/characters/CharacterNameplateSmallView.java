package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.ILoadingView;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Hand-laid frame with the icon at top left, the class name beside it, the level text at the right
 * and the bar along the bottom. The loading overlay covers all of them.
 */
public class CharacterNameplateSmallView extends FrameLayout implements ILoadingView {
    public static class Model {
        public final BnetDestinyCharacterSummary characterSummary;
        public final BnetDestinyCharacterBrief characterBrief;

        public final String emblemPath;
        public final String className;
        public final String levelText;


        /**
         * The summary and the class definition are both dereferenced, so neither may be null. A
         * missing base falls back to class hash 0 and male naming.
         */
        public Model(BnetDestinyCharacterSummary newCharacterSummary , BnetDatabaseWorld worldDatabase) {
            characterSummary = newCharacterSummary;
            characterBrief = null;

            long classHash = 0;
            BnetDestinyGender characterGender = BnetDestinyGender.Male;
            if (characterSummary.characterBase != null) {
                BnetDestinyCharacterBase characterBase = characterSummary.characterBase;
                characterGender = characterBase.genderType;
                classHash = characterBase.classHash == null ? 0 : characterBase.classHash;
            }

            // A missing level shows as "0".
            levelText = (characterSummary.characterLevel == null ? "0" : String.valueOf(characterSummary.characterLevel));
            emblemPath = characterSummary.emblemPath;
            // Any gender other than Female, including a null genderType, picks the male class
            // name.
            final boolean useFemaleClassName = ((characterGender == BnetDestinyGender.Female) ? true : false);
            final BnetDestinyClassDefinition classDef = worldDatabase.getBnetDestinyClassDefinition(classHash);
            className = useFemaleClassName ? classDef.classNameFemale : classDef.classNameMale;
        }

    }

    private int m_iconDimension;
    private int m_defaultMargin;
    private int m_progressBarHeight;

    private LoaderImageView m_iconImageView;
    private AutoHideProgressBarLoadingView m_loadingView;
    private TextView m_levelTextView;
    private TextView m_classTextView;
    private CharacterLevelProgressBar m_progressBar;

    protected CharacterNameplateSmallView() {
        super(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //the height of the view should be equal to the icon dimension plus the progress bar height
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored. For example, a 48px icon plus a 4px bar always
        // gives 52px.
        int height = m_iconDimension + m_progressBarHeight;

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        //loading view should be the same size as the measure since it is only shown above
        int loadingViewWidth = width;
        int loadingViewHeight = height;

        int loadingViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(loadingViewWidth, MeasureSpec.EXACTLY);
        int loadingViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(loadingViewHeight, MeasureSpec.EXACTLY);

        m_loadingView.measure(loadingViewWidthMeasureSpec, loadingViewHeightMeasureSpec);

        //icon always measured as exactly icon dimension
        int iconMeasureSpec = MeasureSpec.makeMeasureSpec(m_iconDimension, MeasureSpec.EXACTLY);
        m_iconImageView.measure(iconMeasureSpec, iconMeasureSpec);

        //measure level text, needs to be measured so we know how much space the text in the middle can take
        int levelTextViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width-m_iconDimension, MeasureSpec.AT_MOST);
        int levelTextViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(m_iconDimension, MeasureSpec.AT_MOST);
        m_levelTextView.measure(levelTextViewWidthMeasureSpec, levelTextViewHeightMeasureSpec);

        //extra width would be the whole width, minus the icon dimension, minus the text to the right, minus the paddings around the text in the center
        int extraWidth = (width - m_iconDimension - m_levelTextView.getMeasuredWidth()-m_defaultMargin-m_defaultMargin);

        //measure text in the middle
        int classTextViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(extraWidth, MeasureSpec.AT_MOST);
        // The class name gets whatever width the icon, level text and two margins leave. For
        // example, width 300, icon 48, level 60 and margins of 8 leave 176. Unlike the other
        // children, this goes through measureChild, so the class text's layout params also shape
        // its spec.
        measureChild(m_classTextView, classTextViewWidthMeasureSpec, levelTextViewHeightMeasureSpec);

        int progressBarWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int progressBarHeightMeasureSpec = MeasureSpec.makeMeasureSpec(m_progressBarHeight, MeasureSpec.EXACTLY);
        m_progressBar.measure(progressBarWidthMeasureSpec, progressBarHeightMeasureSpec);

        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //width and height of the view
        int width = r-l;
        int height = b-t;

        //layout loading view above everything so it fills the whole thing
        m_loadingView.layout(0,0,width,height);

        int iconWidth = m_iconImageView.getMeasuredWidth();
        int iconHeight = m_iconImageView.getMeasuredHeight();
        //lay icon to top left corner
        int iconLeft = 0;
        int iconTop = 0;
        // The icon sits at the origin, so its right and bottom edges equal its measured size.
        m_iconImageView.layout(iconLeft, iconTop, iconWidth, iconHeight);


        //progress bar always needs to be at the very bottom and fill the whole width

        int progressBarHeight = m_progressBar.getMeasuredHeight();
        int progressBarLeft = 0;
        int progressBarRight = width;
        int progressBarBottom = height;
        // With height 52 and bar 4, the bar spans 48 to 52.
        int progressBarTop = progressBarBottom-progressBarHeight;
        m_progressBar.layout(progressBarLeft,progressBarTop, progressBarRight, progressBarBottom);


        //remove progress bar from center y calculation, so the text we're placing never
        //intersects the progress bar
        int absoluteHeight =  height-progressBarHeight;

        //level text view needs to be placed at the right and vertically centered
        int levelTextWidth = m_levelTextView.getMeasuredWidth();
        int levelTextHeight = m_levelTextView.getMeasuredHeight();
        int levelTextRight = width-m_defaultMargin;
        int levelTextLeft = levelTextRight-levelTextWidth;
        // For example, a content height of 48 and a text height of 20 give a top of 14.
        int levelTextTop = (absoluteHeight-levelTextHeight)/2; //center y calculation
        int levelTextBottom = levelTextTop+levelTextHeight;
        m_levelTextView.layout(levelTextLeft,levelTextTop, levelTextRight, levelTextBottom);

        //class text is placed right of the icon and vertically centered
        int classNameTextWidth = m_classTextView.getMeasuredWidth();
        int classNameTextHeight = m_classTextView.getMeasuredHeight();
        int classNameTextTop = (absoluteHeight - classNameTextHeight)/2; //center y calculation
        int classNameTextBottom = classNameTextTop+classNameTextHeight;
        // Measure capped the class width, so its right edge reaches at most the level text's left
        // edge.
        int classNameTextLeft = m_iconDimension+m_defaultMargin;
        int classNameTextRight = classNameTextLeft+classNameTextWidth;
        m_classTextView.layout(classNameTextLeft, classNameTextTop, classNameTextRight, classNameTextBottom);
    }

    @Override
    public void onLoadingViewLoadingUpdate(boolean loading) {
        // Only the overlay receives the loading state; the other children keep their content.
        m_loadingView.onLoadingViewLoadingUpdate(loading);
    }
}
