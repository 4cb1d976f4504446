/*
 * Adds nothing to RxFragmentAutoModel, for fragments that need no model state.
 */
package com.valdelor.app.rx;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class EmptyModel extends RxFragmentAutoModel {
}
