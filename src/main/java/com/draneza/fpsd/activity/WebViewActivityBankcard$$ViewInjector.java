/*
 * Binds the four view fields of WebViewActivityBankcard from the given source by resource id, and
 * clears them again on reset, so inject must run before the activity uses those fields.
 */
package com.draneza.fpsd.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class WebViewActivityBankcard$$ViewInjector implements Injector<WebViewActivityBankcard>{

  /**
   * Each field is found as a required view and then cast to the field's type; the quoted
   * description is what ButterKnife reports when a view is missing.
   */
  @Override public void inject(final Finder finder, final WebViewActivityBankcard target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Nulls every injected field; after this the fields must be injected again before any use.
   */
  @Override public void reset(WebViewActivityBankcard target) {
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.myProgressBar = null;
    target.webView = null;
  }
}
