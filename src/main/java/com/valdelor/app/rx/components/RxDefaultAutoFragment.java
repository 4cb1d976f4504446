/*
 * Base for component fragments that need no model of their own: createModel is final and always
 * returns a new RxDefaultAutoModel.
 */
package com.valdelor.app.rx.components;

import com.valdelor.app.rx.components.base.RxComponentFragment;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;

public abstract class RxDefaultAutoFragment extends RxComponentFragment<RxDefaultAutoModel> {
    /**
     * {@inheritDoc}
     */
    @Override
    public final RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }
}
