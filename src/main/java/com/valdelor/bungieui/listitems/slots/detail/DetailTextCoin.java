/*
 * Detail coin that shows a single piece of text. getData returns the stored CharSequence, and the
 * ViewHolder binds it to the text view that findViews gets from the generated binding.
 */
package com.valdelor.bungieui.listitems.slots.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DetailSlotTextBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

public class DetailTextCoin extends DetailCoin {
  private final @NonNull CharSequence m_data;

  public DetailTextCoin(@NonNull CharSequence text) {
    m_data = text;
  }

  @Override
  public CharSequence getData() {
    return m_data;
  }

  @Override
  public int getLayout() {
    return R.layout.detail_slot_text;
  }

  @Override
  public ICoinViewHolder createSlotViewHolder(View v) {
    return new ViewHolder(v);
  }

  /**
   * Typed on CharSequence to match getData, so bindViews receives the stored text.
   */
  static class ViewHolder extends CoinViewHolder<CharSequence> {
    TextView m_textView;

    ViewHolder(View v) {
      super(v);
    }

    @Override
    public void findViews(View v) {
      DetailSlotTextBinding binding = DetailSlotTextBinding.bind(v);
      m_textView = binding.UISLOTDetail;
    }

    /**
     * setText keeps any spans in the CharSequence that was passed in.
     */
    @CallSuper
    public void bindViews(CharSequence text) {
      m_textView.setText(text);
    }
  }
}
