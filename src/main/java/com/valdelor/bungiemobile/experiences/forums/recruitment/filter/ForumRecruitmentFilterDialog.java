/*
 * Shows platform and activity filter spinners in a dialog and reports the chosen values to the
 * browse fragment that targets it. onCreate loads the option lists into adapters,
 * getViewFromBinding captures the two spinners, and onCreateView pairs each spinner with its
 * adapter and the incoming filters. On dismissal the selected entries that carry a real setting
 * are sent to updateFilters, unless the activity is only changing configuration.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentFilterDialogBinding;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentFiltersBinding;
import com.valdelor.bungiemobile.experiences.forums.recruitment.RecruitmentUtil;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseFragment;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumRecruitmentFilterDialog extends TorrinoMobileFragment<RxDefaultAutoModel> {

    /**
     * Holds the filters passed in through the "FILTERS" extra; it is package-private so the extra
     * injector in this package can assign it.
     */
    ArrayList          m_filters;
    Spinner m_platformSpinner;
    Spinner m_activitySpinner;

    private ArrayAdapter m_platformAdapter;
    private ArrayAdapter m_activityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();

        RecruitmentUtil.Data data = RecruitmentUtil.getRecruitmentData(context);
        // If any list is missing the recruitment data cannot be used, so the user sees an error, a
        // fresh core settings request is made and the dialog closes before any adapters are built.
        if (data == null || data.m_platformItems == null || data.m_activitiesItems == null || data.m_miscItems == null) {
            ToastUtils.show(context, R.string.TOAST_generic_error, Toast.LENGTH_LONG);
            CoreSettings.request(null, context);
            // Allowing state loss lets the dismissal go through even after the state has been
            // saved.
            dismissAllowingStateLoss();
            return;
        }

        m_platformAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, data.m_platformItems);
        m_activityAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, data.m_activitiesItems);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setTitle(R.string.FORUMS_recruitment_filter_dialog_title);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The spinners are assigned only in getViewFromBinding, so this step works only if
        // super.onCreateView has already inflated the layout through it.
        RecruitmentUtil.setupSpinner(m_platformSpinner, m_platformAdapter, m_filters);
        RecruitmentUtil.setupSpinner(m_activitySpinner, m_activityAdapter, m_filters);

        return view;
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ForumRecruitmentFilterDialogBinding binding = ForumRecruitmentFilterDialogBinding.inflate(inflater, container, false);

        // The filters layout is bound against the dialog's root view to reach the two spinners
        // inside it.
        ForumRecruitmentFiltersBinding filtersBinding = ForumRecruitmentFiltersBinding.bind(binding.getRoot());
        m_platformSpinner = filtersBinding.recruitmentFilterPlatform;
        m_activitySpinner = filtersBinding.recruitmentFilterActivity;

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Activity activity = getActivity();
        // Skipped during configuration changes, so a rotation that dismisses and recreates the
        // dialog does not push filters to the browse fragment.
        if (activity != null && !activity.isChangingConfigurations()) {
            // Tell the browse fragment about our changes
            Fragment f = getTargetFragment();
            if (f instanceof ForumRecruitmentBrowseFragment) {
                // These casts assume that the adapters hold CoreItem entries.
                CoreItem platform = (CoreItem) m_platformSpinner.getSelectedItem();
                CoreItem activityTag = (CoreItem) m_activitySpinner.getSelectedItem();

                ArrayList filters = new ArrayList(3);
                // Entries without a setting are dropped, so a text-only selection contributes
                // nothing and the list ends up with zero, one or two items.
                addIfNotNull(filters, platform);
                addIfNotNull(filters, activityTag);
                ((ForumRecruitmentBrowseFragment) f).updateFilters(filters);
            }
        }
    }

    private void addIfNotNull(List list, CoreItem coreItem) {
        if (coreItem != null && coreItem.m_setting != null) {
            list.add(coreItem);
        }
    }

}
