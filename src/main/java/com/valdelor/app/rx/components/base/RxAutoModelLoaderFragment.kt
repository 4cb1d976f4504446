/*
 * Wraps the base loader fragment's register, registerRefreshable, registerWithDatabase,
 * registerRefreshableWithDatabase and startLoader calls so that callers supply only an observable
 * source, an optional chainer, an action and a tag. Every helper builds the same pair of
 * callbacks: a model update that stores each loaded value in the fragment's model with putData
 * under the tag, and a views update that reads it back with getData under that same tag. The views
 * update casts the value without a runtime check and passes it to the caller's action. Optional
 * Kotlin failure lambdas are adapted into IRxLoader.FailureHandler objects, and absent ones become
 * null.
 */
package com.valdelor.app.rx.components.base

import com.valdelor.app.rx.Action1Nullable
import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.RxLoaderFragment
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.Chainer
import com.valdelor.core.data.IRefreshable
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable
import rx.functions.Func0
import rx.functions.Func1

/**
 * Loader fragment whose model is always an RxFragmentAutoModel. The helpers here register loaders that
 * store their data in the model under the loader's tag and hand that data to your action when the views update.
 */
abstract class RxAutoModelLoaderFragment<M : RxFragmentAutoModel> : RxLoaderFragment<M>() {

    /**
     * Register a loader that will call your action method when the data is ready and will pass you
     * the data directly
     */
    protected fun <T> registerAuto(
            observableFactory: Func1<Boolean, Observable<T>>,
            chainer: Chainer?,
            action: Action1Nullable<T>,
            tag: String) {
        // The loader lambda ignores its model argument and forwards only the force flag to the
        // factory; the same tag goes to register and is captured by both callbacks, which is what
        // lets the views update find the stored value.
        register(
            { _, force -> observableFactory.call(force) },
            chainer,
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    // Stores exactly what the chained observable emitted, so the chainer's output
                    // type is what the action below must accept, not the factory's T.
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    // Reads back by the same tag the model update wrote to; changing one tag
                    // without the other would leave the action reading a different slot.
                    val data = rxAutoFragmentModel.getData(tag)
                    // T is erased, so this cast is not checked here; a value of the wrong type
                    // only fails later, where the action uses it.
                    @Suppress("UNCHECKED_CAST")
                    action.call(data as T)
                }
            },
            tag
        )
    }

    /**
     * Register a loader that will call your action method when the data is ready and will pass you
     * the data directly (no params for the call)
     */
    protected fun <T> registerAuto(
            observableFactory: Func0<Observable<T>>,
            chainer: Chainer?,
            action: Action1Nullable<T>,
            tag: String) {
        // Same wiring as the Func1 overload, but both the model and the force flag are dropped, so
        // a forced reload calls the factory in exactly the same way as a normal load.
        register(
            { _, _ -> observableFactory.call() },
            chainer,
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    val data = rxAutoFragmentModel.getData(tag)
                    @Suppress("UNCHECKED_CAST")
                    action.call(data as T)
                }
            },
            tag
        )
    }

    /**
     * Register a refreshable loader that will call your action method when the data is ready and will pass you
     * the data directly
     */
    protected fun <T> registerAutoRefreshable(
            refreshableLoader: IRefreshable<*>,
            chainer: Chainer?,
            action: Action1Nullable<T>,
            tag: String) {
        // The refreshable is passed as is; its element type is a wildcard, so nothing ties it to T
        // and the unchecked cast in the views update is the only link between them.
        registerRefreshable(
            refreshableLoader,
            chainer,
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    // Stores the refreshable's chained output under tag, replacing whatever this
                    // loader stored before.
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    // Reads the stored value by tag and hands it to the action with an unchecked
                    // cast to T.
                    val data = rxAutoFragmentModel.getData(tag)
                    @Suppress("UNCHECKED_CAST")
                    action.call(data as T)
                }
            },
            tag
        )
    }

    /**
     * Kotlin version of the registerAuto function
     */
    protected fun <T> registerAutoKotlin(startLoader: (M, Boolean) -> Observable<out T>,
                                     action: (T?) -> Any?,
                                     failure: ((RxConnectionDataListener.ConnectionFailure) -> Any?)? = null,
                                     tag: String) {

        // Passes startLoader straight through, so that lambda receives both the model and the
        // force flag; no chainer is given, so the action's T is the loader's T.
        register(startLoader,
                null,
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores each emitted value under tag for the views update below.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads back by tag; the cast is to T?, so a null entry reaches the action
                        // as null.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                if (failure != null) object : IRxLoader.FailureHandler {
                    // Adapts the Kotlin lambda to the FailureHandler interface; the lambda's
                    // return value is discarded.
                    override fun call(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
                        failure(connectionFailure)
                    }
                } else null, tag)
    }

    /**
     * Kotlin version of the registerAuto function with chainer
     */
    protected fun <S, T> registerAutoKotlinChain(startLoader: (M, Boolean) -> Observable<out S>,
                                          chainer: (Observable<S>) -> Observable<out T>,
                                          action: (T?) -> Any?,
                                          failure: ((RxConnectionDataListener.ConnectionFailure) -> Any?)? = null,
                                          tag: String) {

        // The Kotlin chainer is wrapped in a Chainer, and the stored value is what the chainer
        // returns, so the action receives T rather than the loader's S.
        register(startLoader,
                object : Chainer {
                    override fun call(observable: Observable<*>): Observable<*> {
                        // The incoming stream is cast to Observable<S> without a check; this holds
                        // only if the observable handed to the Chainer is the one startLoader
                        // produced.
                        @Suppress("UNCHECKED_CAST")
                        return chainer(observable as Observable<S>)
                    }
                },
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores the chainer's output under tag.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads the chained value back by tag and passes it on as T?.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                if (failure != null) object : IRxLoader.FailureHandler {
                    override fun call(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
                        // Forwards the failure to the optional lambda; when no lambda is given,
                        // null is passed as the handler.
                        failure(connectionFailure)
                    }
                } else null, tag)
    }

    /**
     * Like registerAutoKotlinChain, but the loaded data is combined with the current world database state,
     * so the stored data is a Pair; the model action is called with it after it is stored
     */
    protected fun <T> registerAutoKotlinChainWithDatabase(
            startLoader: (M, Boolean) -> Observable<*>,
            assetManager: AssetManager,
            chainer: (Observable<Any?>) -> Observable<Any?>,
            modelAction: (T?) -> Any?,
            viewAction: (T?) -> Any?,
            failure: ((RxConnectionDataListener.ConnectionFailure) -> Any?)? = null,
            tag: String
    ) {

        // Each load combines the loader's stream with the world database state read from
        // assetManager when this lambda runs; Observable.just captures that one value, so a state
        // change after the call is not seen by this stream.
        registerWithDatabase({ model, force ->
                    startLoader(model, force).combineLatestWith(Observable.just(assetManager.currentWorldDBState))
                },
                object : Chainer {
                    override fun call(observable: Observable<*>): Observable<*> {
                        // The chainer gets the combined stream; the model update below is typed
                        // for Pair, so whatever the chainer returns must still emit Pairs.
                        return chainer(observable as Observable<Any?>)
                    }
                },
                object : IRxLoader.ModelUpdate<Pair<*, *>> {
                    override fun call(data: Pair<*, *>) {
                        // Unlike the other helpers, this model update also runs modelAction, right
                        // after storing and with the same value, so modelAction sees the data
                        // before any views update does.
                        model.putData(tag, data)
                        // The Pair is cast to T without a check, so T must be a Pair type for
                        // modelAction to use its parts.
                        @Suppress("UNCHECKED_CAST")
                        modelAction(data as T?)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Casting to Pair<*, *>? lets a missing entry through as null, while a
                        // stored value that is not a Pair throws ClassCastException here, before
                        // viewAction is called.
                        val data = rxAutoFragmentModel.getData(tag) as Pair<*, *>?
                        @Suppress("UNCHECKED_CAST")
                        viewAction(data as T?)
                    }
                },
                if (failure != null) object : IRxLoader.FailureHandler {
                    override fun call(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
                        failure(connectionFailure)
                    }
                } else null, tag)
    }

    /**
     * Helper to make it easier to do a refreshable loader registration
     */
    protected fun <T> registerAutoRefreshableKotlin(refreshableLoader: IRefreshable<T>,
                                                action: (T?) -> Any?,
                                                failureCallback: ((RxConnectionDataListener.ConnectionFailure) -> Any?)? = null,
                                                tag: String) {

        // An identity Chainer is passed rather than null, so the refreshable's values are stored
        // unchanged.
        registerRefreshable(refreshableLoader, object : Chainer {
            override fun call(observable: Observable<*>): Observable<*> = observable
        },
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores each refreshed value under tag, so a refresh replaces the value
                        // the views update will read.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads the latest stored value by tag and casts it to T?, matching the
                        // refreshable's element type.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                if (failureCallback != null) object : IRxLoader.FailureHandler {
                    // Adapts the optional failure callback; when none is given, null is passed as
                    // the handler.
                    override fun call(error: RxConnectionDataListener.ConnectionFailure) {
                        failureCallback(error)
                    }
                } else null, tag)
    }

    /**
     * Kotlin version of the registerAutoRefreshable function with chainer
     */
    protected fun <S, T> registerAutoRefreshableKotlinChain(refreshable: IRefreshable<S>,
                                                     chainer: (Observable<S>) -> Observable<out T>,
                                                     action: (T?) -> Any?,
                                                     tag: String) {

        // No failure handler argument is passed in this call, unlike
        // registerAutoRefreshableKotlin.
        registerRefreshable(refreshable, object : Chainer {
            override fun call(observable: Observable<*>): Observable<*> {
                // Generics are erased, so this cast is not checked at runtime; the chainer is
                // handed the refreshable's stream, and whatever it returns is what gets stored
                // under tag.
                @Suppress("UNCHECKED_CAST")
                return chainer(observable as Observable<S>)
            }
        },
                object : IRxLoader.ModelUpdate<Any> {
                    // Declared with a non-null Any parameter, so this update is typed to take only
                    // non-null values.
                    override fun call(data: Any) {
                        // Stores the chainer's output under tag for the views update below.
                        model.putData(tag, data)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                }, tag)
    }

    /**
     * Helper to make it easier to do a registerRefreshable with a database
     * CAREFUL - the data is a Pair that includes the database state, so the chainer must handle it
     */
    protected fun <S, T> registerAutoRefreshableKotlinChainWithDB(refreshable: IRefreshable<S>,
                                                           assetManager: AssetManager,
                                                           chainer: (Observable<Pair<S, AssetManager.DBState>>) -> Observable<out T>,
                                                           action: (T?) -> Any?,
                                                           tag: String) {

        // assetManager is passed on so that the refreshable's values arrive paired with the world
        // database state; a null failure handler is passed.
        registerRefreshableWithDatabase(refreshable,
                assetManager,
                object : Chainer {
                    override fun call(observable: Observable<*>): Observable<*> {
                        // The chainer receives Pairs whose second element is the world database
                        // state, and it must pass the Pairs through or map them to Pairs itself,
                        // since the model update below expects a Pair.
                        @Suppress("UNCHECKED_CAST")
                        return chainer(observable as Observable<Pair<S, AssetManager.DBState>>)
                    }
                },
                object : IRxLoader.ModelUpdate<Pair<*, *>> {
                    override fun call(data: Pair<*, *>) {
                        // Stores the Pair, or whatever Pair the chainer produced, under tag.
                        model.putData(tag, data)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    // Here the cast to T happens on read, so the action receives the stored Pair
                    // typed as T; T must match what the chainer emitted.
                    override fun call(rxAutoFragmentModel: M) {
                        @Suppress("UNCHECKED_CAST")
                        val data = rxAutoFragmentModel.getData(tag) as T?
                        action(data)
                    }
                },
                null, tag)
    }

    /**
     * Kotlin version of the startLoaderAuto function with a chainer; the chainer passed in may be null
     */
    fun <S, T> startLoaderAutoKotlinChain(startLoader: (M, Boolean) -> Observable<out S>,
                                   chainer: ((Observable<S>) -> Observable<out T>)?,
                                   action: (T?) -> Any?,
                                   tag: String) {

        // The six-argument call resolves to the base startLoader, while the parameter of the same
        // name is passed as its first argument.
        startLoader(startLoader,
                if (chainer != null) object : Chainer {
                    // Built only when a chainer is given; otherwise null is passed and no Chainer
                    // object exists.
                    override fun call(observable: Observable<*>): Observable<*> {
                        // Unchecked cast of the loader's stream to Observable<S> before it is
                        // handed to the chainer.
                        @Suppress("UNCHECKED_CAST")
                        return chainer(observable as Observable<S>)
                    }
                } else null,
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores the chained value, or the raw value when no chainer was given,
                        // under tag.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // With a null chainer the stored value is the loader's S, yet it is still
                        // cast to T, so callers passing null must use the same type for S and T.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                null, tag)
    }

    /**
     * Kotlin version of the startLoaderAuto function with a chainer and a failure callback;
     * the chainer passed in may be null
     */
    fun <S, T> startLoaderAutoKotlinChain(startLoader: (M, Boolean) -> Observable<out S>,
                                   chainer: ((Observable<S>) -> Observable<out T>)?,
                                   action: (T?) -> Any?,
                                   failureCallback: ((RxConnectionDataListener.ConnectionFailure) -> Any?)?,
                                   tag: String) {

        // Same as the overload above, plus an optional failure callback adapted into a
        // FailureHandler.
        startLoader(startLoader,
                if (chainer != null) object : Chainer {
                    override fun call(observable: Observable<*>): Observable<*> {
                        @Suppress("UNCHECKED_CAST")
                        return chainer(observable as Observable<S>)
                    }
                } else null,
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores each value under tag for the views update below.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads the stored value by tag and passes it on as T?.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                if (failureCallback != null) object : IRxLoader.FailureHandler {
                    // This handler's parameter is nullable, while the Kotlin callback takes a
                    // non-null failure.
                    override fun call(failure: RxConnectionDataListener.ConnectionFailure?) {
                        // A null failure is dropped, so the callback is never called with null.
                        if (failure != null) {
                            failureCallback(failure)
                        }
                    }
                } else null, tag)
    }

    /**
     * Kotlin version of the startLoaderAuto function
     */
    fun <T> startLoaderAutoKotlin(startLoader: (M, Boolean) -> Observable<out T>,
                              action: (T?) -> Any?,
                              failureCallback: ((RxConnectionDataListener.ConnectionFailure) -> Any?)? = null,
                              tag: String) {
        // The outer six-argument call is the base startLoader; inside the lambda, the two-argument
        // call invokes the parameter of the same name.
        startLoader(
            { model, force -> startLoader(model, force) },
            object : Chainer {
                // Identity Chainer: values are stored exactly as the loader emitted them.
                override fun call(observable: Observable<*>): Observable<*> {
                    return observable
                }
            },
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    // Stores each value under tag for the views update below.
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    // Reads the value back by tag and passes it to the action as T?.
                    val data = rxAutoFragmentModel.getData(tag)
                    @Suppress("UNCHECKED_CAST")
                    action(data as T?)
                }
            },
            if (failureCallback != null) object : IRxLoader.FailureHandler {
                // Null failures are ignored, and only non-null ones reach failureCallback.
                override fun call(failure: RxConnectionDataListener.ConnectionFailure?) {
                    if (failure != null) {
                        failureCallback(failure)
                    }
                }
            } else null, tag)
    }

    /**
     * Register a loader whose observable emits stateful values; the data is unwrapped before it is stored
     */
    protected fun <T> registerStateful(
            startLoader: (M, Boolean) -> Observable<out StatefulData<T>>,
            action: (T?) -> Any?,
            handler: IRxLoader.FailureHandler? = null,
            tag: String) {

        // The chainer applies RxUtils.unwrapData to the StatefulData stream, so the model stores
        // that transformer's output rather than the wrapper, and the action receives T.
        register(startLoader,
                object : Chainer {
                    override fun call(observable: Observable<*>): Observable<*> {
                        // Unchecked cast: the loader's stream is taken to emit StatefulData<T>, as
                        // startLoader's declared type says.
                        @Suppress("UNCHECKED_CAST")
                        return (observable as Observable<StatefulData<T>>).compose(RxUtils.unwrapData())
                    }
                },
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores the unwrapped value under tag.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads the unwrapped value back by tag and hands it to the action as T?.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                handler, tag)
    }

    /**
     * Register a refreshable loader of stateful values; only changed values are passed on,
     * and the data is unwrapped before it is stored
     */
    protected fun <T> registerStatefulRefreshable(
            refreshable: IRefreshable<StatefulData<T>>,
            action: (T?) -> Any?,
            handler: IRxLoader.FailureHandler? = null,
            tag: String) {

        // Filters with RxUtils.onChange before unwrapping, so emissions that predicate rejects
        // never reach the model or the action.
        registerRefreshable(refreshable, object : Chainer {
            override fun call(observable: Observable<*>): Observable<*> {
                @Suppress("UNCHECKED_CAST")
                return (observable as Observable<StatefulData<T>>).filter(RxUtils.onChange()).compose(RxUtils.unwrapData())
            }
        },
                object : IRxLoader.ModelUpdate<Any?> {
                    override fun call(o: Any?) {
                        // Stores only values that passed the filter and were unwrapped.
                        model.putData(tag, o)
                    }
                },
                object : IRxLoader.ViewsUpdate<M> {
                    override fun call(rxAutoFragmentModel: M) {
                        // Reads the unwrapped value back by tag and hands it to the action as T?.
                        val data = rxAutoFragmentModel.getData(tag)
                        @Suppress("UNCHECKED_CAST")
                        action(data as T?)
                    }
                },
                handler, tag)
    }

    /**
     * Helper so we can start a loader without explicitly returning a model
     */
    fun <T> startLoaderAuto(
            observableFactory: Func1<Boolean, Observable<T>>,
            chainer: Chainer?,
            action: Action1Nullable<T>,
            error: IRxLoader.FailureHandler?,
            tag: String) {
        // Like the Func1 registerAuto, but through the base startLoader and with a caller-supplied
        // failure handler passed as is; the model argument is ignored.
        startLoader(
            { _, force -> observableFactory.call(force) },
            chainer,
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    // Stores each emitted value under tag.
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    // Reads the stored value back by tag and passes it to the action with an
                    // unchecked cast to T.
                    val data = rxAutoFragmentModel.getData(tag)
                    @Suppress("UNCHECKED_CAST")
                    action.call(data as T)
                }
            },
            error,
            tag
        )
    }

    /**
     * Helper so we can start a loader without explicitly returning a model
     */
    fun <T> startLoaderAuto(
            observableFactory: Func0<Observable<T>>,
            chainer: Chainer?,
            action: Action1Nullable<T>,
            tag: String) {
        // Func0 variant: both the model and the force flag are ignored, and no failure handler is
        // passed.
        startLoader(
            { _, _ -> observableFactory.call() },
            chainer,
            object : IRxLoader.ModelUpdate<Any?> {
                override fun call(o: Any?) {
                    // Stores each emitted value under tag.
                    model.putData(tag, o)
                }
            },
            object : IRxLoader.ViewsUpdate<M> {
                override fun call(rxAutoFragmentModel: M) {
                    // Reads the stored value back by tag and casts it to T without a check before
                    // calling the action.
                    val data = rxAutoFragmentModel.getData(tag)
                    @Suppress("UNCHECKED_CAST")
                    action.call(data as T)
                }

            },
            tag
        )
    }
}
