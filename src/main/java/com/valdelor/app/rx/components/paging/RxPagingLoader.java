package com.valdelor.app.rx.components.paging;

import com.airbnb.rxgroups.ObservableGroup;
import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.RxFragmentModel;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action3;

/**
 * Runs each emission through the model callback, then the component callback, then the view
 * callback, and passes the data on unchanged.
 */
public class RxPagingLoader implements IRxLoader {
    private final StartLoader m_startLoader;
    /**
     * This is called each time the observable emits and is called
     * before the {@link #m_componentViewCallback} and {@link #m_viewCallback} callbacks.
     */
    private final Action1 m_modelCallback;
    /**
     * This is called each time the observable emits and is called
     * after the {@link #m_modelCallback} callback and
     * before the {@link #m_viewCallback} callback.
     */
    private final Action3<RxPagingLoader, RxFragmentAutoModel, Object> m_componentViewCallback;
    /**
     * This is called each time the observable emits,
     * after the {@link #m_modelCallback} and {@link #m_componentViewCallback}.
     */
    private final Action1 m_viewCallback;

    private final String m_tag;
    private final ObservableGroup m_observableGroup;

    public RxPagingLoader(StartLoader startLoader, Action1 modelCallback, Action1 viewCallback, Action3<RxPagingLoader, RxFragmentAutoModel, Object> componentViewCallback, String tag, ObservableGroup observableGroup) {
        m_startLoader = startLoader;
        m_modelCallback = modelCallback;
        m_viewCallback = viewCallback;
        m_componentViewCallback = componentViewCallback;
        m_tag = tag;
        m_observableGroup = observableGroup;
    }

    /**
     * Each map returns its input, so the callbacks act only as side effects. Reordering the maps
     * breaks the order documented on the fields.
     */
    public Observable constructObservable(RxFragmentAutoModel context, int loaderId) {
        return m_startLoader.getObservable(context, loaderId)
                          .map(data -> {
                              // An exception thrown in any callback ends the stream with an error,
                              // and the later callbacks are skipped for that item.
                              m_modelCallback.call(data);
                              return data;
                          })
                          .map(data -> {
                              // Passes this loader so the receiver can find the section associated
                              // with it.
                              m_componentViewCallback.call(this, context, data);
                              return data;
                          })
                          .map(data -> {
                              // The view callback receives only the model, not the emitted data.
                              m_viewCallback.call(context);
                              return data;
                          });

    }

    /**
     * A tag used to identify this loader outside of the loaded id
     */
    @Override
    public String getTag() {
        // Loading views are matched to loaders by this tag.
        return m_tag;
    }

    public Action1 getViewCallback() {
        return m_viewCallback;
    }

    public interface StartLoader {
        Observable getObservable(RxFragmentModel context, int loaderId);
    }
}
