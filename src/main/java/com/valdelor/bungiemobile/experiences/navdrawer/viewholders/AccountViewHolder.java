/*
 * Subclasses ItemViewHolder with a protected constructor that passes null to its superclass.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.viewholders;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class AccountViewHolder extends ItemViewHolder {
  protected AccountViewHolder() {
    super(null);
  }
}
