/*
 * Connects the volume-settings fragment to its layout. It stores the two seek bars in the
 * fragment's fields and sends debounced back-icon clicks to the fragment's no-argument onClick;
 * unbind clears only the two seek-bar fields.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;

public class MusicSetFragment$$ViewBinder<T extends MusicSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekBar_bg_voice, "field 'mSeekBarBgVoice'");
    target.mSeekBarBgVoice = finder.castView(view, R.id.seekBar_bg_voice, "field 'mSeekBarBgVoice'");
    view = finder.findRequiredView(source, R.id.seekBar_action_voice, "field 'mSeekBarActionVoice'");
    target.mSeekBarActionVoice = finder.castView(view, R.id.seekBar_action_voice, "field 'mSeekBarActionVoice'");
    // The back icon is not stored; it only gets a listener, and the listener calls onClick()
    // without passing the view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSeekBarBgVoice = null;
    target.mSeekBarActionVoice = null;
  }
}
