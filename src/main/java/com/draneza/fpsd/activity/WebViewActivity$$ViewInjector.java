/*
 * Binds five views of a WebViewActivity to its fields by resource id, and clears them again.
 * inject finds each required view and casts it to the field's type; the description names the
 * field in ButterKnife's error if the view is absent or of another type. reset nulls the same five
 * fields.
 */
package com.draneza.fpsd.activity;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class WebViewActivity$$ViewInjector implements ButterKnife.Injector<WebViewActivity> {

	  @Override
	  public void inject(final ButterKnife.Finder finder, final WebViewActivity target, Object source) {
	    target.titleBackBar = finder.castView(
	        finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), 
	        R.id.title_back_bar, "field 'titleBackBar'");
	    target.titleTextBar = finder.castView(
	        finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), 
	        R.id.title_text_bar, "field 'titleTextBar'");
	    target.titleRightBar = finder.castView(
	        finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), 
	        R.id.title_right_bar, "field 'titleRightBar'");
	    target.myProgressBar = finder.castView(
	        finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'"), 
	        R.id.myProgressBar, "field 'myProgressBar'");
	    target.webView = finder.castView(
	        finder.findRequiredView(source, R.id.webView, "field 'webView'"), 
	        R.id.webView, "field 'webView'");
	  }

	  /**
	   * Drops the view references; the fields are null afterwards.
	   */
	  @Override
	  public void reset(WebViewActivity target) {
	    target.titleBackBar = null;
	    target.titleTextBar = null;
	    target.titleRightBar = null;
	    target.myProgressBar = null;
	    target.webView = null;
	  }
	}
