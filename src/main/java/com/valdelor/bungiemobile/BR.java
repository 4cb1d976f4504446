package com.valdelor.bungiemobile;

/**
 * Ids of the data-binding variables that the app's layouts declare (what the data-binding compiler generates as
 * BR): LoreBookFragmentBindingImpl's view model, vm. 0 is _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
