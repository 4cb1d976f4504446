/*
 * Shows a character nameplate dressed in a chosen emblem. newInstance stores the character id and
 * emblem hash as arguments, which are injected into the fields that getLocalLoader reads. The
 * single automatic loader, at LOADER_INDEX, fills an EmblemDialogModel, and updateViews copies its
 * nameplate model and emblem paths into the nameplate view. The loading view component created in
 * onCreate is tied to the nameplate view in onViewCreated, so onCreate must run first.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

public class EmblemDialog extends ComponentFragment<EmblemDialogModel> {
    private static final int LOADER_INDEX = 0;

    // arguments
    private static final String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private static final String ARG_EMBLEM_HASH = "ARG_EMBLEM_HASH";

    @BindView(R.id.DIALOG_EMBLEM_nameplateView) CharacterNameplateView m_nameplateView;

    public static EmblemDialog newInstance(DestinyCharacterId destinyCharacterId, long emblemHash) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putLong(ARG_EMBLEM_HASH, emblemHash);
        final EmblemDialog fragment = new EmblemDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_EMBLEM_HASH) long                  m_emblemHash;

    // components
    private LoadingViewComponent m_loadingViewComponent;

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_loadingViewComponent = addComponent(new LoadingViewComponent<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered under the same LOADER_INDEX that updateViews checks before populating the
        // view.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX, m_nameplateView);
    }

    @Override
    protected void updateViews(Context context, EmblemDialogModel model, int loaderId) {
        super.updateViews(context, model, loaderId);

        final CharacterNameplateView.Model nameplateModel = model.nameplateModel;
        // Populates only when the loader produced a nameplate model and ackLoader accepts loaderId
        // for LOADER_INDEX; a result without character data leaves the view untouched.
        if(nameplateModel != null && ackLoader(LOADER_INDEX, loaderId)) {
            String backgroundUrl = model.emblemBackgroundPath;
            String iconUrl = model.emblemIconPath;
            m_nameplateView.populate(nameplateModel, iconUrl, backgroundUrl, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<EmblemDialogModel> getLocalLoader(Context context, int loaderIndex, boolean forceRefresh) {
        // Builds the loader from the injected fields, so the arguments must have been injected
        // before loading starts.
        return new EmblemDialogLoader(context, m_destinyCharacterId, m_emblemHash, forceRefresh);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }


    @Override
    public EmblemDialogModel createModel() {
        return new EmblemDialogModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_emblem;
    }
}
