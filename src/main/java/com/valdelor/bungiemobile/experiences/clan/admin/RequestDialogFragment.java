/*
 * Shows a plain dialog with an optional line of text and registers no loaders of its own. The
 * binding supplies the text view, and onViewCreated shows or hides it depending on whether a title
 * string was injected. The model is a default one, and onCreate rejects arguments that carry an
 * OBSERVABLE_FACTORY entry.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.app.rx.RxDialogFragment;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.databinding.RequestDialogFragmentBinding;
import com.valdelor.core.assetmanager.AssetManager;

public class RequestDialogFragment<D> extends RxDialogFragment<RxDefaultAutoModel> {

    /**
     * Stays null unless TITLE_TEXT was injected.
     */
    String m_titleText;

    TextView m_textView;

    @Override
    protected AssetManager getAssetManager() {
        // Resolves the asset manager through the application object on each call, so it needs an
        // attached context.
        return BnetApp.get(getContext()).getAssetManager();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        RequestDialogFragmentBinding binding = RequestDialogFragmentBinding.inflate(inflater, container, false);
        m_textView = binding.REQUESTDIALOGText;
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            // Throws ClassCastException when an observable factory was passed
            if (args.getSerializable("OBSERVABLE_FACTORY") != null) {
                throw new ClassCastException();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no title the text view is GONE, so it takes no layout space rather than showing
        // empty.
        m_textView.setVisibility(m_titleText == null ? View.GONE : View.VISIBLE);

        if(m_titleText != null) {
            m_textView.setText(m_titleText);
        }
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }
}
