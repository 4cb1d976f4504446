/*
 * A nameplate card for one character: emblem background image, class, race, power level, and an
 * optional progression metric with its title. The constructor inflates the layout through view
 * binding and caches each child view in fields. populate() then copies a Model's precomputed
 * strings into those views. Whether the metric has a title decides two things: if the title row
 * shows, and if a translucent overlay darkens the background. A Model is built from a character
 * component plus an optional metric and background path, falling back to the emblem background.
 */
package com.valdelor.bungiemobile.common.views.character;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.CharacterNamePlateBinding;
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric;
import com.valdelor.bungiemobile.experiences.metrics.views.D2MetricNameplateBannerView;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CharacterNameplateView extends FrameLayout {
    public CharacterNameplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterNameplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attach set to true makes the inflated layout a child of this frame, so
        // every bound view lives inside it.
        final CharacterNamePlateBinding binding = CharacterNamePlateBinding.inflate(inflater, this, true);
        m_backgroundLinearLayout = binding.NAMEPLATEBackgroundLinearLayout;
        m_backgroundImageView = binding.NAMEPLATEBackgroundImageView;
        m_classTextView = binding.NAMEPLATEClassTextView;
        m_raceGenderTextView = binding.NAMEPLATERaceGenderTextView;
        m_powerLevelTextView = binding.NAMEPLATEPowerLevelTextView;
        m_metricTextView = binding.NAMEPLATEMetricTextView;
        m_metricBannerView = binding.NAMEPLATEMetricBannerView;
        m_metricTitleTextView = binding.NAMEPLATEMetricTitleTextView;

        // Placeholder text so the layout shows in editor previews, where there is no character
        // data.
        if (this.isInEditMode()) {
            m_backgroundImageView.setBackgroundResource(R.color.common_dark_blue_disabled);
            m_classTextView.setText("Titan");
            m_raceGenderTextView.setText("Awoken");
            m_powerLevelTextView.setText("9999");
            m_metricTextView.setText("1:23.45");
            m_metricTitleTextView.setText("Weekly // Crucible // Final Blows");

            requestLayout();
        }
    }

    /**
     * Uses the background the Model resolved when it was built, which is the emblem background
     * unless an override was given.
     */
    public void populate(final Model vm) {
        populate(vm, vm.backgroundPath);
    }
    /**
     * Lets a caller show a different background than the one the Model resolved.
     */
    public void populate(final Model vm, String backgroundPath) {
        //  Load up the background image
        m_backgroundImageView.loadImage(backgroundPath);

        // The resource is formatted with the power level and then parsed as HTML, so any markup in
        // the string resource renders as styled text.
        final String powerLvl = getContext().getString(R.string.CHARACTER_NAMEPLATE_power_level, vm.powerLevel);
        m_powerLevelTextView.setText(Utilities.fromHtml(powerLvl));
        m_raceGenderTextView.setText(vm.race);
        m_classTextView.setText(vm.className);

        // info for progression metric
        String metricTitle = null;
        String metricText = null;
        // Both texts stay null when there is no metric, and metricText also stays null when the
        // metric has no objective. Setting null leaves the text views empty.
        if (vm.m_metric != null) {
            metricTitle = vm.m_metric.titleWithTimeIntervalAndCategory();
            if (vm.m_metric.getObjective() != null) {
                metricText = vm.m_metric.getObjective().getProgressOnlyStatus();
            }
        }
        m_metricTextView.setText(metricText);
        // The banner receives the metric even when it is null, so it is left to handle the missing
        // case itself.
        m_metricBannerView.showMetric(vm.m_metric);
        m_metricTitleTextView.setText(metricTitle);
        // Example: a metric with a title gives false here, so the title row is VISIBLE and the
        // background is translucent. No metric leaves the title null, so the row is GONE and the
        // overlay transparent.
        boolean shouldHideOverlay = TextUtils.isEmpty(metricTitle);
        m_metricTitleTextView.setVisibility(shouldHideOverlay ? GONE : VISIBLE);

        Context context = getContext();
        int overlayColor = 0;
        // If there is no context, overlayColor stays 0, which as an ARGB color is fully
        // transparent.
        if (context != null) {
            overlayColor = shouldHideOverlay ?
                    ContextCompat.getColor(context, R.color.transparent) :
                    ContextCompat.getColor(context, R.color.translucent_background);
        }
        m_backgroundLinearLayout.setBackgroundColor(overlayColor);
    }
    /**
     * Resolves every display value once, at construction, so populate() only copies fields into
     * views.
     */
    public static class Model {
        public Model(final BnetDestinyCharacterComponentDefined character) {
            this(character, null, null);
        }
        public Model(final BnetDestinyCharacterComponentDefined character, final D2Metric snowflakeMetric) {
            this(character, snowflakeMetric, null);
        }
        /**
         * The character must be non-null because its getters and m_data are read right away. The
         * metric and background may be null.
         */
        public Model(final BnetDestinyCharacterComponentDefined character, final D2Metric snowflakeMetric, String background) {
            m_character = character;
            m_metric = snowflakeMetric;

            className = character.getClassName();
            raceGender = character.getGenderedRaceName();
            race = character.getRaceName();

            powerLevel = character.m_data.getLight();

            //  If background is null we fall back to the normal background
            backgroundPath = background == null ? character.m_data.getEmblemBackgroundPath() : background;
        }
        public final BnetDestinyCharacterComponentDefined m_character;
        /**
         * May be null; populate() checks before reading the title or objective.
         */
        final D2Metric                                            m_metric;

        String              className;
        String              raceGender;
        String              race;
        final Integer       powerLevel;
        final String        backgroundPath;
    }

    /**
     * Assigned once in the constructor from the binding and never replaced.
     */
    LinearLayout m_backgroundLinearLayout;
    LoaderImageView m_backgroundImageView;
    AppCompatTextView m_classTextView;
    AppCompatTextView m_raceGenderTextView;
    AppCompatTextView m_powerLevelTextView;
    AppCompatTextView m_metricTextView;
    D2MetricNameplateBannerView m_metricBannerView;
    TextView m_metricTitleTextView;
}
