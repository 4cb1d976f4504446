/*
 * Collects a title, source URL and description for a community content submission, checks them
 * locally, and sends them through RxBnetServiceCommunitycontent.SubmitContent as a one-shot loader
 * tagged "submit". The submit button is disabled while a request is started, and re-enabled on
 * validation failure, connection failure or a result that is not true. A true result, stored in
 * the model's m_success, finishes the host activity; Cancel stops the "submit" loader and finishes
 * as well. The view fields are assigned only in getViewFromBinding, so onSubmit and the callbacks
 * depend on it having run first.
 */
package com.valdelor.bungiemobile.experiences.creations.submit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.CreationsSubmitFragmentBinding;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCommunityContentSubmission;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCommunitycontent;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

public class CreationsSubmitFragment extends TorrinoMobileFragment<CreationsSubmitFragmentModel> {

    public static CreationsSubmitFragment newInstance() {
        return new CreationsSubmitFragment();
    }

    @Override
    protected void registerLoaders(Context context) { }

    EditText m_titleView;
    EditText m_descriptionView;
    EditText m_urlView;
    Button m_submitButton;

    private void startSubmitLoader(BnetCommunityContentSubmission submission) {
        final Context context = getContext();
        // Nothing is sent when there is no submission or the fragment has no context.
        if (submission == null || context == null) {
            return;
        }

        // The loader ignores its model and forceRefresh arguments and uses the context and
        // submission captured from this call.
        final StartRxLoader<CreationsSubmitFragmentModel, Boolean> startSubmit = (m, forceRefresh) -> {
            return RxBnetServiceCommunitycontent.SubmitContent(
                context,
                submission
            );
        };

        final CreationsSubmitFragmentModel model = getModel();
        // The third argument stores the server's Boolean on the model, and onSubmitSuccess later
        // reads that stored value; the tag "submit" is the one onCancel stops.
        startLoader(
            startSubmit,
            null,
            (Boolean success) -> model.handleSubmitContentSuccess(success),
            this::onSubmitSuccess,
            this::onSubmitFailure,
            "submit");
    }

    private void onSubmitFailure(RxConnectionDataListener.ConnectionFailure failure) {
        m_submitButton.setEnabled(true);
    }

    private void onSubmitSuccess(CreationsSubmitFragmentModel model) {
        // Boolean.TRUE.equals treats a null result as failure, so an absent result re-enables the
        // button rather than closing the screen.
        if (Boolean.TRUE.equals(model.m_success)) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            m_submitButton.setEnabled(true);
        }
    }

    public void onCancel() {
        // Stops the loader tagged "submit" before finishing the activity.
        stopOneShotLoader("submit");
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onSubmit() {
        // The constructor receives the URL first, then the title, then the description.
        BnetCommunityContentSubmission submission = new BnetCommunityContentSubmission(
            m_urlView.getText().toString(),
            m_titleView.getText().toString(),
            m_descriptionView.getText().toString()
        );

        if (validateSubmission(submission)) {
            m_submitButton.setEnabled(false);
            startSubmitLoader(submission);
        } else {
            m_submitButton.setEnabled(true);
        }
    }

    private void clearErrors() {
        m_titleView.setError(null);
        m_urlView.setError(null);
        m_descriptionView.setError(null);
    }

    /**
     * Checks every field rather than stopping at the first failure, so each invalid field gets its
     * own error; the URL must be non-empty and match Patterns.WEB_URL, so "example.com" passes
     * while "not a url" fails on its spaces.
     */
    private boolean validateSubmission(BnetCommunityContentSubmission submission) {
        boolean success = true;

        // Removes errors left from the previous attempt so corrected fields stop showing them.
        clearErrors();

        if (submission != null) {
            if (TextUtils.isEmpty(submission.getTitle())) {
                m_titleView.setError(getString(R.string.CREATIONS_SUBMIT_error_title));
                success = false;
            }
            if (TextUtils.isEmpty(submission.getSourceUrl()) || !Patterns.WEB_URL.matcher(submission.getSourceUrl()).matches()) {
                m_urlView.setError(getString(R.string.CREATIONS_SUBMIT_error_url));
                success = false;
            }
            if (TextUtils.isEmpty(submission.getDescription())) {
                m_descriptionView.setError(getString(R.string.CREATIONS_SUBMIT_error_description));
                success = false;
            }
        } else {
            success = false;
        }

        return success;
    }

    @Override
    public CreationsSubmitFragmentModel createModel() {
        return new CreationsSubmitFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflator, ViewGroup container) {
        // Inflates without attaching to the container; the returned root is attached by the
        // caller.
        final CreationsSubmitFragmentBinding binding = CreationsSubmitFragmentBinding.inflate(inflator, container, false);

        m_titleView = binding.CREATIONSSUBMITTitle;
        m_descriptionView = binding.CREATIONSSUBMITDescription;
        m_urlView = binding.CREATIONSSUBMITUrl;
        m_submitButton = binding.CREATIONSSUBMITSubmit;
        m_submitButton.setOnClickListener(v -> onSubmit());
        binding.CREATIONSSUBMITCancel.setOnClickListener(v -> onCancel());

        return binding.getRoot();
    }
}
