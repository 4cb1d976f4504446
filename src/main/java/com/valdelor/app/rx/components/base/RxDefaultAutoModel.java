/*
 * Concrete, empty RxFragmentAutoModel that RxDefaultAutoFragment creates as its model.
 */
package com.valdelor.app.rx.components.base;

public final class RxDefaultAutoModel extends RxFragmentAutoModel {}
