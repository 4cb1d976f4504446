/*
 * Answers ButterKnife's bind request for a BooksTestFragment by creating a
 * BooksTestFragment_ViewBinding for the target and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.test;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BooksTestFragment_ViewBinder implements ViewBinder<BooksTestFragment> {
  @Override public Unbinder bind(Finder finder, BooksTestFragment target, Object source) {
    return new BooksTestFragment_ViewBinding<>(target, finder, source);
  }
}
