package com.valdelor.bungienet.platform.rx;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelor.bungienet.platform.StatefulData;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Helper methods for commonly performed rx operations on torrino data.
 */
public abstract class RxUtils
{
    public static synchronized <T> Observable.Transformer<T, T> applyDefaultSchedulers()
    {
        return tObservable -> tObservable
                .subscribeOn(workerThread())
                .observeOn(mainThread());
    }

    public static Scheduler mainThread()
    {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler workerThread()
    {
        return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static <T, R> Observable.Transformer<T, R>  applyTransform(final Func1<T, R> mapping)
    {
        return tObservable -> tObservable.observeOn(workerThread())
                .map(mapping)
                .observeOn(mainThread());
    }

    /**
     * An rx transformer that transforms a StatefulData in to observable of the actual data.
     */
    public static <T> Observable.Transformer<StatefulData<T>, T> unwrapData()
    {
        return (result) -> result.map(x -> x.data);
    }

    /**
     * Filters out duplicate items from the same subject
     */
    public static <T> Func1<T, Boolean> onChange()
    {
        return new OnChangeFilter<T>();
    }

    /**
     * Creates a handler that passes connection failures to GlobalConnectionManager
     * and logs any other errors.
     */
    public static Action1<Throwable> defaultErrorHandler(final Context context, final boolean reportError)
    {
        return new RxConnectionDataListener.DefaultConnectionFailureHandler(context, reportError);
    }
}
