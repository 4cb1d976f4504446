package com.valdelor.bungienet.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A caller can check hasMore and isLoading before loadNext, so it does not request past the end of
 * the data. This also avoids starting a second load while a page is in flight.
 */
public interface LiveDataLoader {
    /**
     * Begins a load to get the most recent item viewed to its original position in the list. After
     * this is called, the Loader's adapter should show a loading mechanism to the user, and call
     * {@link #setAdapterLoadingCallBack(Function1) setAdapterLoadingCallBack()} method to show or hide
     * said mechanism.
     */
    public void refresh();
    /**
     * Requests the next page in the list of data that this Loader handles.
     */
    public void loadNext();
    /**
     * Sets a call back, via instance of {@link kotlin.jvm.functions.Function1 }, that the loader
     * calls to indicate that it has started or stopped loading the next or previous piece of data.
     * This should be used to indicate to the user that the next page ({@link #loadNext()}) or the
     * previous page ({@link #refresh()}), in the list of data is loading.
     *
     * @param callback Function to be called before a new page is started loading, and another for
     * after the new page has finished loading.
     */
    public void setAdapterLoadingCallBack(Function1<Boolean, Unit> callback);
    /**
     * Indicates whether or not this Loader can load more items. Generally, this means it is done
     * loading all the items in its data set and it has reached its end.
     * @return True if more data can still be loaded.
     */
    public boolean hasMore();
    /**
     * If the loader is loading a new page, this will return true. True only if there there is a
     * page of data being loaded since the end of the list
     * @return True if the loader is loading the next page in the requested direction
     */
    public boolean isLoading();
}
