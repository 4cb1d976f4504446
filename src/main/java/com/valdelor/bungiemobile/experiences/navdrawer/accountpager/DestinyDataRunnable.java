/*
 * A Runnable that also exposes a data state and a typed result.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountpager;

import com.valdelor.bungiemobile.platform.DestinyDataState;

public interface DestinyDataRunnable<T> extends Runnable {
    DestinyDataState getState();
    T getData();
}
