package com.valdelor.app.rx

import androidx.fragment.app.Fragment
import com.airbnb.rxgroups.ObservableGroup
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.data.Chainer
import rx.Observable
import rx.functions.Action1

class RxLoader (private val m_startLoader: StartRxLoader,
                private val m_chainer: Chainer?,
                private val m_modelCallback: IRxLoader.ModelUpdate?,
                val viewCallback: IRxLoader.ViewsUpdate?,
                private val m_failureCallback: Action1<RxConnectionDataListener.ConnectionFailure>?,
                private val m_tag: String,
                private val m_observableGroup: ObservableGroup?) : IRxLoader {

    override val tag: String
        get() = m_tag

    fun constructObservable(model: RxFragmentModel, fragment : Fragment, reload: Boolean, loadingCallback: (Any) -> Unit): Observable<*> {
        return constructObservable(m_startLoader.getObservable(model, reload),
                loadingCallback,
                if (m_chainer != null) m_chainer else Chainer { observable -> observable },
                m_modelCallback,
                viewCallback,
                m_failureCallback,
                model,
                fragment,
                m_observableGroup,
                tag)
    }

    companion object {

        fun constructObservable(observable: Observable<Any>, loadingCallback: (Any) -> Unit, chainer: Chainer, modelCallback: Action1<Any>?, viewCallback: Action1<RxFragmentModel>?, failureCallback: Action1<RxConnectionDataListener.ConnectionFailure>?, model: RxFragmentModel, fragment: Fragment, observableGroup: ObservableGroup?, tag: String): Observable<*> {

            // loadingCallback sees each raw result before the chainer transforms it.
            val observable2 = chainer.call(observable.map { result ->
                    loadingCallback(result)
                    result
                })

            return observable2.map { result ->
                        if (modelCallback != null) {
                            modelCallback.call(result)
                        }
                        // Marked dirty on every result, even without a model callback.
                        model.markDirty()

                        result
                    }.map { result ->
                        if (viewCallback != null && fragment.isResumed) {
                            viewCallback.call(model)
                            model.markClean()
                        }
                        result
                    }.doOnError { ex ->
                        if (failureCallback != null && ex is RxConnectionDataListener.ConnectionFailure) {
                            failureCallback.call(ex)
                        }
                    }
        }
    }
}
