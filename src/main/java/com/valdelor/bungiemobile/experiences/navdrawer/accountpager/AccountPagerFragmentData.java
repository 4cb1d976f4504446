/*
 * Pairs LoaderManager callbacks typed to AccountPagerFragmentModel with a nested AsyncTaskLoader
 * that yields a DestinyDataState.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.valdelor.bungiemobile.platform.DestinyDataState;

public class AccountPagerFragmentData implements LoaderManager.LoaderCallbacks<AccountPagerFragmentModel> {
    /**
     * The loader returned here becomes the source for onLoadFinished and onLoaderReset.
     */
    @Override
    public Loader<AccountPagerFragmentModel> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<AccountPagerFragmentModel> loader, AccountPagerFragmentModel data) {

    }

    @Override
    public void onLoaderReset(Loader<AccountPagerFragmentModel> loader) {

    }

    /**
     * As an AsyncTaskLoader, it runs loadInBackground on a worker thread and delivers the return
     * value as the load result.
     */
    public static class RunnableAsyncLoader extends AsyncTaskLoader<DestinyDataState>
    {
        public RunnableAsyncLoader(Context context) {
            super(context);
        }

        @Override
        public DestinyDataState loadInBackground() {
            return null;
        }
    }

}
