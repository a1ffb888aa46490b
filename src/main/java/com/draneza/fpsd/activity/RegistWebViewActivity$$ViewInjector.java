/*
 * Binds the seven views of a RegistWebViewActivity to its fields by resource id, and clears them
 * again. inject looks up each id with findRequiredView and casts the view to the field's type. The
 * description string names the field in the error ButterKnife raises when a view is absent or of
 * another type. reset sets the same seven fields to null, so it undoes exactly what inject set.
 */
package com.draneza.fpsd.activity;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class RegistWebViewActivity$$ViewInjector implements ButterKnife.Injector<RegistWebViewActivity> {

	  @Override
	  public void inject(final ButterKnife.Finder finder, final RegistWebViewActivity target, Object source) {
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
	    target.btRefresh = finder.castView(
	        finder.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh'"), 
	        R.id.bt_refresh, "field 'btRefresh'");
	    target.llErrPage = finder.castView(
	        finder.findRequiredView(source, R.id.ll_err_page, "field 'llErrPage'"), 
	        R.id.ll_err_page, "field 'llErrPage'");
	  }

	  /**
	   * Drops the view references; any use of these fields after this call meets null.
	   */
	  @Override
	  public void reset(RegistWebViewActivity target) {
	    target.titleBackBar = null;
	    target.titleTextBar = null;
	    target.titleRightBar = null;
	    target.myProgressBar = null;
	    target.webView = null;
	    target.btRefresh = null;
	    target.llErrPage = null;
	  }
	}
