/*
 * Adapts typed Kotlin lambdas for the fragment's model M and result type R into the untyped
 * callback objects that RxPagingLoaderComponent takes, then registers that component on the
 * fragment. The second overload supplies the has-more check by reading hasMore from the result.
 * Both overloads register nothing and return null while the fragment has no context or observable
 * group.
 */
package com.valdelor.app.rx.components.paging

import android.content.Context

import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResult
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter

import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

fun <M : RxFragmentAutoModel, T, R> RxComponentFragment<M>.addComponentPagingLoader(
    adapter: UiHeterogeneousAdapter,
    sectionIdx: Int,
    startIndex: RxPagingLoaderComponent.StartIndex,
    startLoader: (context: Context, model: M, page: Int) -> Observable<R>,
    dataExtractor: (`object`: R?) -> List<T>,
    addPage: (objects: List<T>) -> Unit,
    hasMoreEvaluator: ((`object`: R?) -> Boolean)?,
    updateModel: ((`object`: R?) -> Unit)?,
    tag: String,
    loaderId: Int
): RxPagingLoaderComponent? {
    // These are copied to locals so the null check below smart-casts them and the lambdas capture
    // non-null values.
    val context = context
    val observableGroup = observableGroup
    return if (context != null && observableGroup != null) {
        // The casts are unchecked; because of erasure, a mismatched model or result fails only
        // where the caller's lambda uses it.
        @Suppress("UNCHECKED_CAST")
        val loaderStarter = RxPagingLoader.StartLoader { model, page -> startLoader.invoke(context, model as M, page) }
        @Suppress("UNCHECKED_CAST")
        val extractor = RxPagingLoaderComponent.DataExtractor { `object` -> dataExtractor.invoke(`object` as R?) }
        // A null page list is skipped rather than passed to addPage.
        @Suppress("UNCHECKED_CAST")
        val pageAdder = Action1<List<*>?> { objects -> (objects as List<T>?)?.let(addPage) }
        // With no evaluator, or when it is given null, the loader is told there are no more pages.
        @Suppress("UNCHECKED_CAST")
        val hasMoreFunc = Func1<Any?, Boolean> { `object` -> hasMoreEvaluator?.invoke(`object` as R?) ?: false }
        // With no updateModel, the model update does nothing.
        @Suppress("UNCHECKED_CAST")
        val modelUpdater = IRxLoader.ModelUpdate<Any?> { `object` -> updateModel?.invoke(`object` as R?) }

        addComponent(RxPagingLoaderComponent(adapter, sectionIdx, startIndex, this, loaderStarter, extractor, pageAdder, hasMoreFunc, modelUpdater, tag, observableGroup, loaderId))
    } else {
        null
    }
}

fun <M : RxFragmentAutoModel, T, R> RxComponentFragment<M>.addComponentPagingLoader(
    adapter: UiHeterogeneousAdapter,
    sectionIdx: Int,
    startIndex: RxPagingLoaderComponent.StartIndex,
    startLoader: (context: Context, model: M, page: Int) -> Observable<R>,
    dataExtractor: (`object`: R?) -> List<T>,
    addPage: (objects: List<T>) -> Unit,
    updateModel: ((`object`: R?) -> Unit)? = null,
    tag: String,
    loaderId: Int
): RxPagingLoaderComponent? {
    // This default expects R to be a BnetSearchResult; a null result yields false, which stops
    // further paging.
    return addComponentPagingLoader(adapter, sectionIdx, startIndex, startLoader, dataExtractor, addPage, { (it as BnetSearchResult?)?.hasMore ?: false }, updateModel, tag, loaderId)
}
