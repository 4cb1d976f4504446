/*
 * Sets the fragment's action bar title and subtitle for a character-activity screen. getLoader
 * hands out a CharacterActivityActionBarLoader only for the loader index this component was built
 * with. When that load reports back through onUpdateViews, and again on every resume, the title is
 * rebuilt from the fragment's dialog title string and the model's character subtitle. The subtitle
 * is read only when the model also implements CharacterActivityModel, which the generic bound on M
 * does not require.
 */
package com.valdelor.bungiemobile.experiences.stats.components;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

/**
 * This determines what we will use for our action bar titles; the model must implement CharacterActivityModel
 */
public class CharacterActivityActionBarComponent<M extends TorrinoLoaderModel & BnetServiceLoaderDestiny.GetCharacterSummary.SuccessHandler> extends BaseFragmentComponent<M> {
    private final ComponentFragment<M> m_fragment;
    private final int m_loaderIndex;
    private final DestinyCharacterId m_destinyCharacterId;

    public CharacterActivityActionBarComponent(ComponentFragment<M> fragment, int loaderIndex, DestinyCharacterId destinyCharacterId) {
        m_fragment = fragment;
        m_loaderIndex = loaderIndex;
        m_destinyCharacterId = destinyCharacterId;
    }

    @Override
    public TorrinoLoader<M> getLoader(Context context, int loaderIndex, boolean isRefreshing) {
        // Any other index returns null, so other components on the same fragment can supply
        // loaders for their own indexes.
        if (m_loaderIndex == loaderIndex) {
            return new CharacterActivityActionBarLoader<>(context, m_destinyCharacterId);
        } else {
            return null;
        }
    }

    @Override
    public void onUpdateViews(Context context, M model, int loaderIndex) {
        // The titles are rebuilt only when the fragment's ackLoader accepts this component's index
        // paired with the reporting index.
        if (m_fragment.ackLoader(m_loaderIndex, loaderIndex)) {
            setActionbarTitles();
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Titles are reapplied on resume even without a new load, using whatever subtitle the
        // model already holds, which may still be null.
        setActionbarTitles();
    }

    private void setActionbarTitles() {
        Activity activity = m_fragment.getActivity();
        M model = m_fragment.getModel();
        // Does nothing when the fragment has no activity or the model lacks
        // CharacterActivityModel. The subtitle passed on may be null if the loader could not build
        // one.
        if (model instanceof CharacterActivityModel && activity != null) {
            CharacterActivityModel characterActivityModel = (CharacterActivityModel) model;
            m_fragment.setActionBarTitle(activity.getString(m_fragment.getDialogTitle()), characterActivityModel.getCharacterSubtitle());
        }
    }
}
