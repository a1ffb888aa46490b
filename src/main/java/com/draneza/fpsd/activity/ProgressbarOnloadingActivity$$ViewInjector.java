/*
 * Binds the progress bar and the percentage label of ProgressbarOnloadingActivity by id. reset
 * nulls both fields.
 */
package com.draneza.fpsd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class ProgressbarOnloadingActivity$$ViewInjector implements ButterKnife.Injector<ProgressbarOnloadingActivity> {

  @Override public void inject(final ButterKnife.Finder finder, final ProgressbarOnloadingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.id_progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override public void reset(ProgressbarOnloadingActivity target) {
    target.mProgressBar = null;
    target.tvNumber = null;
  }
}
