/*
 * Func1 from Observable to Observable; the untyped call casts its argument and hands it to the
 * typed call.
 */
package com.valdelor.core.data;

import rx.Observable;
import rx.functions.Func1;

public interface Chainer extends Func1 {
    Observable call(Observable p0);

    @Override
    default Object call(Object x) {
        return call((Observable) x);
    }
}
