/*
 * Binds the views of the video detail page to the matching fields of an ActDetailVideo, after
 * letting the base binder bind the fields it handles. Each field is found by its layout id and
 * cast to the field's type. unbind clears the same ten fields so the target keeps no view
 * references once the page is torn down.
 */
package com.dorvivan.kiid.act.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActDetailVideo$$ViewBinder<T extends ActDetailVideo> extends BaseActivity$$ViewBinder<T> {

  /**
   * super.bind runs first so the base activity's fields are set before this page's own. The quoted
   * field description is used in the error raised when a required id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_land_bar, "field 'llLand'");
    target.llLand = finder.castView(view, R.id.ll_land_bar, "field 'llLand'");
    view = finder.findRequiredView(source, R.id.tv_video_title_land, "field 'tvTitleLand'");
    target.tvTitleLand = finder.castView(view, R.id.tv_video_title_land, "field 'tvTitleLand'");
    view = finder.findRequiredView(source, R.id.img_player_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_player_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.video_view_player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view_player, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_video_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_train_goal, "field 'tvGoal'");
    target.tvGoal = finder.castView(view, R.id.tv_train_goal, "field 'tvGoal'");
    view = finder.findRequiredView(source, R.id.tv_traing_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_traing_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_age_section, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age_section, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_video_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_video_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.sb_switch, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.sb_switch, "field 'switchButton'");
  }

  /**
   * Clears the same ten fields that bind sets, after the base binder clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llLand = null;
    target.tvTitleLand = null;
    target.imgClose = null;
    target.mVideoView = null;
    target.tvTitle = null;
    target.tvGoal = null;
    target.tvTime = null;
    target.tvAge = null;
    target.tvIntro = null;
    target.switchButton = null;
  }
}
