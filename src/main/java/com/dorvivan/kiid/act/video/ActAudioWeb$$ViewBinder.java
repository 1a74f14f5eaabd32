/*
 * Binds ActAudioWeb's web view, title, share icon and toolbar into its fields after the base class
 * binding, and clears them on unbind. The share icon and img_back both go to the activity's single
 * onClick, which switches on view id. img_back is looked up only to attach that listener and has
 * no field. Each description string names the field or method in the error reported if a required
 * view is missing.
 */
package com.dorvivan.kiid.act.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActAudioWeb$$ViewBinder<T extends ActAudioWeb> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_audio_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_audio_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_audio_share, "field 'mImgAudio' and method 'onClick'");
    target.mImgAudio = finder.castView(view, R.id.img_audio_share, "field 'mImgAudio'");
    // The listener is debounced, so a fast repeat tap does not open the share panel twice in quick
    // succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tool_bar_layout, "field 'rlToolBar'");
    target.rlToolBar = finder.castView(view, R.id.rl_tool_bar_layout, "field 'rlToolBar'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.mTitle = null;
    target.mImgAudio = null;
    target.rlToolBar = null;
  }
}
