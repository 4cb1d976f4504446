/*
 * A fragment that loads a content item by the tag passed to newInstance and shows its parsed,
 * formatted text, with clickable links. The tag travels through the fragment arguments into
 * m_contentTag, which getLoader hands to a FirehoseFragmentLoader. While loading only the progress
 * bar shows; when loading ends the text is shown. updateViews then fills the text or, when the
 * model holds no parsed content, shows the error view.
 */
package com.valdelor.bungiemobile.experiences.common.base.firehose;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class FirehoseFragmentLegacy extends TorrinoLoaderFragment<FirehoseFragmentModel> {

    /**
     * The tag is stored under ARG_CONTENT_TAG, the key the extra injector requires when it fills
     * m_contentTag.
     */
    public static FirehoseFragmentLegacy newInstance(String tag) {
        final Bundle args = new Bundle();
        args.putString(ARG_CONTENT_TAG, tag);

        final FirehoseFragmentLegacy fragment = new FirehoseFragmentLegacy();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts in the loading state, showing only the progress bar until the loader callbacks
        // change it.
        m_errorTextView.setVisibility(View.GONE);
        m_firehoseText.setVisibility(View.GONE);
        m_progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.firehose_fragment_v2; }

    @Override
    protected void updateViews(Context context, FirehoseFragmentModel model, int loaderId) {
        // Only acts when ackLoader accepts this loader id for index 0.
        if (ackLoader(LOADER_INDEX, loaderId)) {
            final Spanned formattedText = model.getParsedContent();
            // Null parsed content counts as an error, so the text is left unset.
            boolean hasError = formattedText == null;
            if (!hasError) {
                m_firehoseText.setText(formattedText);
                // LinkMovementMethod makes link spans in the text respond to taps.
                m_firehoseText.setMovementMethod(LinkMovementMethod.getInstance()); // Enable clickable links
                m_firehoseText.setVisibility(View.VISIBLE);
            }

            // The error view is hidden again whenever parsed content is present.
            m_errorTextView.setVisibility(hasError ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected TorrinoLoader<FirehoseFragmentModel> getLoader(Context context, int loaderId, boolean staleDataOk) {
        // m_contentTag is read here, so it must already hold the tag from the arguments.
        return new FirehoseFragmentLoader(context, m_contentTag);
    }

    @Override
    protected FirehoseFragmentModel createModel() {
        return new FirehoseFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // A single automatic loader, matching LOADER_INDEX 0.
        return 1;
    }

    @Override
    protected void onUpdateLoading(FirehoseFragmentModel model, boolean loadStart) {
        super.onUpdateLoading(model, loadStart);
        // On load start only the progress bar shows; on load end the text shows and the progress
        // bar and error view are hidden.
        if (loadStart) {
            safeSetVisibility(m_errorTextView, View.GONE);
            safeSetVisibility(m_firehoseText, View.GONE);
            safeSetVisibility(m_progressBar, View.VISIBLE);
        } else {
            safeSetVisibility(m_errorTextView, View.GONE);
            safeSetVisibility(m_firehoseText, View.VISIBLE);
            safeSetVisibility(m_progressBar, View.GONE);
        }
    }

    /**
     * Skips null views, as the fields are null before binding and after unbind.
     */
    private void safeSetVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private static final int LOADER_INDEX = 0;
    public static final String ARG_CONTENT_TAG = "ARG_CONTENT_TAG";

    @Bind(R.id.firehose_progress_bar)   ProgressBar     m_progressBar;
    @Bind(R.id.firehose_text)           TextView        m_firehoseText;
    @Bind(R.id.error_text_view)         TextView        m_errorTextView;

                                        /**
                                         * Filled from the ARG_CONTENT_TAG argument by the extra
                                         * injector, not by view binding.
                                         */
                                        String          m_contentTag;
}
