/*
 * Builds the reactive pipeline that loads data for a fragment's model and passes it through
 * callbacks. RxLoader holds one loader's configuration and hands it to the static
 * constructObservable, which wraps the start loader's observable. Each raw item goes to the
 * loading callback, then through the chainer, then to the model callback, after which the model is
 * marked dirty. The view callback runs, and the model is marked clean, only while the fragment is
 * resumed. Connection failures are reported to the failure callback and still propagate as errors.
 */
package com.valdelor.app.rx

import androidx.fragment.app.Fragment
import com.airbnb.rxgroups.ObservableGroup
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.data.Chainer
import rx.Observable
import rx.functions.Action1

class RxLoader<M : RxFragmentModel> (private val m_startLoader: StartRxLoader<in M, *>,
                private val m_chainer: Chainer?,
                private val m_modelCallback: IRxLoader.ModelUpdate<*>?,
                val viewCallback: IRxLoader.ViewsUpdate<in M>?,
                private val m_failureCallback: Action1<RxConnectionDataListener.ConnectionFailure>?,
                private val m_tag: String,
                private val m_observableGroup: ObservableGroup?) : IRxLoader {

    override fun getTag(): String = m_tag

    /**
     * Reload is passed through to the start loader; with no chainer, an identity chainer leaves
     * the stream unchanged.
     */
    fun constructObservable(model: M, fragment : Fragment, reload: Boolean, loadingCallback: (Any) -> Unit): Observable<*> {
        // The chainer may change the item type, so the model callback takes whatever it emits.
        @Suppress("UNCHECKED_CAST")
        return constructObservable(m_startLoader.getObservable(model, reload) as Observable<Any>,
                loadingCallback,
                if (m_chainer != null) m_chainer else Chainer { observable -> observable },
                m_modelCallback as Action1<Any>?,
                viewCallback,
                m_failureCallback,
                model,
                fragment,
                m_observableGroup,
                tag)
    }

    companion object {

        fun <M : RxFragmentModel> constructObservable(observable: Observable<Any>, loadingCallback: (Any) -> Unit, chainer: Chainer, modelCallback: Action1<Any>?, viewCallback: Action1<in M>?, failureCallback: Action1<RxConnectionDataListener.ConnectionFailure>?, model: M, fragment: Fragment, observableGroup: ObservableGroup?, tag: String): Observable<*> {

            // The loading callback sees each item before the chainer acts on it.
            val chainedObservable = chainer.call(observable.map { result ->
                    loadingCallback(result)
                    result
                })

            return chainedObservable.map { result ->
                        if (modelCallback != null) {
                            modelCallback.call(result)
                        }
                        model.markDirty()

                        result
                    }.map { result ->
                        if (viewCallback != null && fragment.isResumed) {
                            // If the fragment is not resumed, the model stays dirty and the views
                            // are left as they were.
                            viewCallback.call(model)
                            model.markClean()
                        }
                        result
                    }.doOnError { ex ->
                        if (failureCallback != null && ex is RxConnectionDataListener.ConnectionFailure) {
                            // doOnError only observes, so the error still reaches the subscriber;
                            // errors of other types skip the callback.
                            failureCallback.call(ex)
                        }
                    }
        }
    }
}
