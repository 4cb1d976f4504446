/*
 * Immutable progress record with a title, a status and an optional reward icon path and name. The
 * constructor warns through Logger when the progress is outside 0 to 1 but stores it anyway.
 */
package com.valdelor.bungieui.listitems.slots.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.base.log.Logger;

public class DetailProgressModel {
  private static final String TAG = "DetailProgressModel";
  public final @NonNull String m_title;
  public final @NonNull String m_status;
  public final float m_progress;
  @Nullable public final String m_rewardIconPath;
  @Nullable public final String m_rewardName;

  /**
   * Leaves the reward icon path and the reward name null.
   */
  public DetailProgressModel(float progress, @NonNull String title, @NonNull String status) {
    this(progress, title, status, null, null);
  }

  public DetailProgressModel(float progress, @NonNull String title, @NonNull String status, @Nullable String rewardIconPath, @Nullable String rewardName) {
    // Only logged: a value such as 1.5 is still stored unchanged and reaches the progress bar as
    // is.
    if (progress < 0.0f || progress > 1.0f) {
      Logger.w(TAG, "progress must be within bound: 0 <= p <= 1.0 but was " + progress);
    }
    m_progress = progress;
    m_title = title;
    m_status = status;
    m_rewardIconPath = rewardIconPath;
    m_rewardName = rewardName;
  }
}
