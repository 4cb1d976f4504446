/*
 * Base for pager pages that show one post-game report. Each page builds its own PgcrModel from the
 * app's world database and definition caches. Once its view exists, it registers with a parent
 * fragment that implements IPgcrDataContainer and copies in that parent's current data. Later data
 * arrives through onModelUpdated, which copies the report into this page's model and calls the
 * subclass's onModelCreated to rebuild the list. Adapter setup triggers the same rebuild, and
 * onDestroy unregisters from the parent.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;
import com.valdelor.core.data.DefinitionCaches;

// This class is designed to make it easy to make 'Pager style' item fragments to display in a DynamicPagerAdapter
public abstract class PgcrPagerFragment extends ListDBFragment<PgcrModel> implements DynamicFragmentPagerAdapter.Refreshable, IPgcrDataListener {

    /**
     * No loaders are registered here: the data comes from the parent container, not from a load of
     * this page's own.
     */
    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // Builds the list as soon as the adapter exists, using whatever data the model already
        // holds.
        onModelCreated();
    }

    /**
     * Subclass hook that rebuilds the adapter contents from getModel(); it is called on adapter
     * setup and on every model update.
     */
    abstract void onModelCreated();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment parent = getParentFragment();
        if( parent instanceof IPgcrDataContainer ) {
            IPgcrDataContainer parentListener = (IPgcrDataContainer) parent;
            parentListener.addListener(this);
            // Pulls the parent's current model right away, so a page created after the data
            // arrived still shows it.
            onModelUpdated(parentListener.getPgcrModel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Fragment parent = getParentFragment();
        if( parent instanceof IPgcrDataContainer ) {
            IPgcrDataContainer parentListener = (IPgcrDataContainer) parent;
            parentListener.removeListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // registerLoaders is empty here, so a refresh does only the superclass refresh unless a
        // subclass overrides it.
        registerLoaders(getContext());
        super.onRefresh();
    }

    @Override
    public PgcrModel createModel() {
        BnetDatabaseWorld dBase = BnetApp.get(getContext()).assetManager().worldDatabase();
        DefinitionCaches definitionCaches = BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches();
        return new PgcrModel(definitionCaches, dBase);
    }

    @Override
    public void onModelUpdated(PgcrModel data) {
        // When the incoming report data is null, this model keeps its old data, but the list is
        // still rebuilt.
        if( data.getPgcrData() != null ) {
            getModel().updatePgcrDataDefined(data.getPgcrData());
        }
        onModelCreated();
    }
}
