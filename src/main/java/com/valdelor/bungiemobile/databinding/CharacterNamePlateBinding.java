/*
 * Binds the views of the character_name_plate layout to typed fields. inflate creates the layout
 * and hands its root to bind. bind looks up eight child views by id in a fixed order and either
 * builds the binding from all of them or throws, naming the first id it did not find. Every field
 * is final and set once in the private constructor, so a binding always holds the views found at
 * bind time, and callers reach the root through getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.text.AutoResizeTextView;
import com.valdelor.bungiemobile.experiences.metrics.views.D2MetricNameplateBannerView;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Provides a Java representation of the layout character_name_plate.xml.
 */
public final class CharacterNamePlateBinding {
    /**
     * The root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Returns the root view of the layout.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The native view that holds the character nameplate's background.
     */
    public final LoaderImageView NAMEPLATEBackgroundImageView;

    /**
     * The linear layout behind the character nameplate's contents.
     */
    public final LinearLayout NAMEPLATEBackgroundLinearLayout;

    /**
     * The native view that holds the character nameplate's class.
     */
    public final AutoResizeTextView NAMEPLATEClassTextView;

    /**
     * The view that denotes the metric.
     */
    public final D2MetricNameplateBannerView NAMEPLATEMetricBannerView;

    /**
     * The native view that holds the character nameplate's metric text.
     */
    public final AutoResizeTextView NAMEPLATEMetricTextView;

    /**
     * The native view that holds the character nameplate's metric title.
     */
    public final AppCompatTextView NAMEPLATEMetricTitleTextView;

    /**
     * The native view that holds the character nameplate's power level.
     */
    public final AutoResizeTextView NAMEPLATEPowerLevelTextView;

    /**
     * The native view that holds the character nameplate's race and gender.
     */
    public final AutoResizeTextView NAMEPLATERaceGenderTextView;

    /**
     * Private so that instances come only from bind, after every child view has been found; the
     * root parameter itself is not checked here.
     */
    private CharacterNamePlateBinding(FrameLayout rootView, @NonNull LoaderImageView nameplateBackgroundImageView,
            @NonNull LinearLayout nameplateBackgroundLinearLayout,
            @NonNull AutoResizeTextView nameplateClassTextView,
            @NonNull D2MetricNameplateBannerView nameplateMetricBannerView,
            @NonNull AutoResizeTextView nameplateMetricTextView,
            @NonNull AppCompatTextView nameplateMetricTitleTextView,
            @NonNull AutoResizeTextView nameplatePowerLevelTextView,
            @NonNull AutoResizeTextView nameplateRaceGenderTextView) {
        this.rootView = rootView;
        this.NAMEPLATEBackgroundImageView = nameplateBackgroundImageView;
        this.NAMEPLATEBackgroundLinearLayout = nameplateBackgroundLinearLayout;
        this.NAMEPLATEClassTextView = nameplateClassTextView;
        this.NAMEPLATEMetricBannerView = nameplateMetricBannerView;
        this.NAMEPLATEMetricTextView = nameplateMetricTextView;
        this.NAMEPLATEMetricTitleTextView = nameplateMetricTitleTextView;
        this.NAMEPLATEPowerLevelTextView = nameplatePowerLevelTextView;
        this.NAMEPLATERaceGenderTextView = nameplateRaceGenderTextView;
    }

    /**
     * Creates a new view tree from character_name_plate and binds it; getRoot on the result is the
     * freshly inflated view whether or not it was attached.
     */
    @NonNull
    public static CharacterNamePlateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater give the root the
        // parent's layout params without adding it. The call therefore returns the inflated root
        // rather than the parent, which is what bind needs, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.character_name_plate, parent, false);
        // When attachToParent is true, parent is dereferenced here, so a parent must be supplied
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated character_name_plate tree. rootView must be a FrameLayout, since
     * it is cast below, and must contain all eight ids; otherwise a ClassCastException or
     * NullPointerException is thrown and no binding is returned.
     */
    @NonNull
    public static CharacterNamePlateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the error code with id still holding the value that failed. Lookups run in field
        // order, so if both the background image view and the class text view are missing, only
        // the background image view's id is reported.
        missingId: {
            id = R.id.NAMEPLATE_background_image_view;
            LoaderImageView nameplateBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateBackgroundImageView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_background_linear_layout;
            LinearLayout nameplateBackgroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameplateBackgroundLinearLayout == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_class_text_view;
            AutoResizeTextView nameplateClassTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateClassTextView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_metric_banner_view;
            D2MetricNameplateBannerView nameplateMetricBannerView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateMetricBannerView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_metric_text_view;
            AutoResizeTextView nameplateMetricTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateMetricTextView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_metric_title_text_view;
            AppCompatTextView nameplateMetricTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateMetricTitleTextView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_power_level_text_view;
            AutoResizeTextView nameplatePowerLevelTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameplatePowerLevelTextView == null) {
                break missingId;
            }

            id = R.id.NAMEPLATE_race_gender_text_view;
            AutoResizeTextView nameplateRaceGenderTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateRaceGenderTextView == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views. The root is cast only
            // after the children are checked, so a root of the wrong type that has all ids fails
            // with ClassCastException rather than the missing-view message.
            return new CharacterNamePlateBinding((FrameLayout) rootView, nameplateBackgroundImageView,
                    nameplateBackgroundLinearLayout, nameplateClassTextView, nameplateMetricBannerView,
                    nameplateMetricTextView, nameplateMetricTitleTextView, nameplatePowerLevelTextView,
                    nameplateRaceGenderTextView);
        }
        // Turns the numeric id into its full resource name, of the form package:id/name, so the
        // exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
