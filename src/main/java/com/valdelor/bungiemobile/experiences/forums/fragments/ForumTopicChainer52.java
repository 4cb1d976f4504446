/*
 * Adapts ForumTopicFragment.chainObservable52 to the Chainer interface: an Observable given to
 * call is passed to that static method and its result returned.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.valdelor.core.data.Chainer;
import com.valdelor.core.data.Chainer$_CC;

import rx.Observable;

public final class ForumTopicChainer52 implements Chainer {
    @Override // com.valdelor.core.data.Chainer
    public Object call(Object obj) {
        // The untyped call is handed to the shared Chainer default logic.
        return Chainer$_CC.$default$call(this, obj);
    }

    @Override // com.valdelor.core.data.Chainer
    public final Observable call(Observable observable) {
        return ForumTopicFragment.chainObservable52(observable);
    }
}
