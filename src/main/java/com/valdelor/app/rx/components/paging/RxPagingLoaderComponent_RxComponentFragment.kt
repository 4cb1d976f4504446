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

fun RxComponentFragment<*>.addComponentPagingLoader(
    adapter: UiHeterogeneousAdapter,
    sectionIdx: Int,
    startIndex: RxPagingLoaderComponent.StartIndex,
    startLoader: (context: Context, model: RxFragmentAutoModel, page: Int) -> Observable<*>,
    dataExtractor: (`object`: Any?) -> List<*>,
    addPage: (objects: List<*>) -> Unit,
    hasMoreEvaluator: ((`object`: Any?) -> Boolean)?,
    updateModel: ((`object`: Any?) -> Unit)?,
    tag: String,
    loaderId: Int
): RxPagingLoaderComponent? {
    // Local copies let the null checks smart-cast. Without a context or observable group, no
    // component is added and null is returned.
    val context = context
    val observableGroup = observableGroup
    return if (context != null && observableGroup != null) {
        // The fragment's model must be an RxFragmentAutoModel, or this cast throws when a page
        // loads.
        val loaderStarter = RxPagingLoader.StartLoader { model, page -> startLoader.invoke(context, model as RxFragmentAutoModel, page) }
        val extractor = RxPagingLoaderComponent.DataExtractor { `object` -> dataExtractor.invoke(`object`) }
        // A null page list is skipped rather than passed to addPage.
        val pageAdder = Action1<List<*>?> { objects -> objects?.let(addPage) }
        // With no evaluator, hasMore is always false, so only the first page loads.
        val hasMoreFunc = Func1<Any?, Boolean> { `object` -> hasMoreEvaluator?.invoke(`object`) ?: false }
        val modelUpdater = IRxLoader.ModelUpdate<Any?> { `object` -> updateModel?.invoke(`object`) }

        addComponent(RxPagingLoaderComponent(adapter, sectionIdx, startIndex, this, loaderStarter, extractor, pageAdder, hasMoreFunc, modelUpdater, tag, observableGroup, loaderId))
    } else {
        null
    }
}

fun RxComponentFragment<*>.addComponentPagingLoader(
    adapter: UiHeterogeneousAdapter,
    sectionIdx: Int,
    startIndex: RxPagingLoaderComponent.StartIndex,
    startLoader: (context: Context, model: RxFragmentAutoModel, page: Int) -> Observable<*>,
    dataExtractor: (`object`: Any?) -> List<*>,
    addPage: (objects: List<*>) -> Unit,
    updateModel: ((`object`: Any?) -> Unit)? = null,
    tag: String,
    loaderId: Int
): RxPagingLoaderComponent? {
    // The has-more check defaults to BnetSearchResult.hasMore, and a null result or null hasMore
    // means no more pages. Any other result type makes the cast throw.
    return addComponentPagingLoader(adapter, sectionIdx, startIndex, startLoader, dataExtractor, addPage, { (it as BnetSearchResult?)?.hasMore ?: false }, updateModel, tag, loaderId)
}
