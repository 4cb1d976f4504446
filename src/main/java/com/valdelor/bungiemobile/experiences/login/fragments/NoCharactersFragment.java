/*
 * Shows a screen with two image buttons, each of which opens a web page through an ACTION_VIEW
 * intent. Each page path is a string resource formatted with the locale string from
 * TorrinoNetSettings, and getFinalUrl turns that path into the URL that is parsed and sent. Clicks
 * reach the handlers through the @OnClick bindings. Refresh and reload do nothing because this
 * screen loads no data.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

public class NoCharactersFragment extends TorrinoInjectedFragment {
    /**
     * Returns a new instance of {@link NoCharactersFragment}.
     */
    public static NoCharactersFragment newInstance() {
        return new NoCharactersFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything should already be bound by ButterKnife
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain both button ids named in the @OnClick annotations, or binding
        // throws IllegalStateException.
        return R.layout.no_characters_fragment;
    }

    @OnClick(R.id.NO_CHARACTERS_get_destiny_imagebutton)
    public void onClickGetDestiny(View view) {
        Activity activity = getActivity();
        // The locale string fills the placeholder in the redirect path resource.
        String preorderPath = activity.getString(R.string.PreOrderRedirectPath, TorrinoNetSettings.getLocaleString());
        String preorderURLString = TorrinoNetSettings.getFinalUrl(preorderPath, activity);
        Uri preorderURL = Uri.parse(preorderURLString);
        // The viewer is chosen by the system for the parsed URI; the fragment does not load the
        // page itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, preorderURL));
    }

    @OnClick(R.id.NO_CHARACTERS_about_destiny_imagebutton)
    public void onClickAboutDestiny(View view) {
        Activity activity = getActivity();
        // Follows the same steps as onClickGetDestiny but with LearnMoreRedirectPath. The
        // preorder-named variables hold the learn-more path and URL here.
        String preorderPath = activity.getString(R.string.LearnMoreRedirectPath, TorrinoNetSettings.getLocaleString());
        String preorderURLString = TorrinoNetSettings.getFinalUrl(preorderPath, activity);
        Uri preorderURL = Uri.parse(preorderURLString);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, preorderURL));
    }

    @Override
    public void onRefresh() {
        // There's nothing to refresh in this screen
    }

    @Override
    protected void onReload() {
        // There's nothing to load in this screen
    }
}
