/*
 * Base activity that restores and saves Icepick-annotated state around the framework lifecycle. It
 * sets the content view from a layout id that each subclass supplies.
 */
package com.valdelor.app.activities;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Returning 0 skips setContentView, so the subclass sets up its own view.
   */
  public abstract int getContentLayout();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Restored before super.onCreate, so the fields are in place before getContentLayout runs.
    Icepick.restoreInstanceState(this, savedInstanceState);
    super.onCreate(savedInstanceState);
    final int contentLayout = getContentLayout();
    if (contentLayout != 0) {
      setContentView(contentLayout);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
