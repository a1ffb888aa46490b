/*
 * Binds the title bar, caption and image views of NewPosterActivity by id, casting each to the
 * type of its field. reset nulls the same four fields, and a missing id makes inject throw for
 * that field.
 */
package com.draneza.fpsd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class NewPosterActivity$$ViewInjector implements ButterKnife.Injector<NewPosterActivity> {

  @Override public void inject(final ButterKnife.Finder finder, final NewPosterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.tv_poster_text, "field 'posterText'");
    target.posterText = finder.castView(view, R.id.tv_poster_text, "field 'posterText'");
    view = finder.findRequiredView(source, R.id.iv_poster_imageView, "field 'posterImageView'");
    target.posterImageView = finder.castView(view, R.id.iv_poster_imageView, "field 'posterImageView'");
  }

  /**
   * After reset all four fields are null, so later view handlers must not run until inject is
   * called again.
   */
  @Override public void reset(NewPosterActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.posterText = null;
    target.posterImageView = null;
  }
}
