/*
 * Detail coin that shows a DetailProgressModel as a progress bar, a title and a status. ViewHolder
 * gets the three views from the generated binding in findViews, then bindViews copies the model's
 * fraction and texts into them.
 */
package com.valdelor.bungieui.listitems.slots.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DetailSlotProgressTextBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public class DetailProgressTextCoin extends DetailCoin {
  private final @NonNull DetailProgressModel m_model;

  public DetailProgressTextCoin(@NonNull DetailProgressModel model) {
    m_model = model;
  }

  @Override
  public DetailProgressModel getData() {
    return m_model;
  }

  @Override
  public int getLayout() {
    return R.layout.detail_slot_progress_text;
  }

  @Override
  public ICoinViewHolder createSlotViewHolder(View v) {
    return new ViewHolder(v);
  }

  /**
   * Typed on DetailProgressModel, so bindViews receives the model returned by getData.
   */
  static class ViewHolder extends CoinViewHolder<DetailProgressModel> {
    ProgressBarLayout m_progressBarLayout;
    TextView m_titleTextView;
    TextView m_statusTextView;

    ViewHolder(View v) {
      super(v);
    }

    @Override
    public void findViews(View v) {
      DetailSlotProgressTextBinding binding = DetailSlotProgressTextBinding.bind(v);
      m_progressBarLayout = binding.UISLOTDetail;
      m_titleTextView = binding.UISLOTDetailProgressTitle;
      m_statusTextView = binding.UISLOTDetailProgressStatus;
    }

    @CallSuper
    public void bindViews(DetailProgressModel model) {
      // Passes the stored fraction straight to the bar, including any out-of-range value the model
      // only logged.
      m_progressBarLayout.setFraction(model.m_progress);
      m_titleTextView.setText(model.m_title);
      m_statusTextView.setText(model.m_status);
    }
  }
}
