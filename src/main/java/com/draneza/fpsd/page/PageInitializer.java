/*
 * Three setup hooks that BaseActivity.onCreate calls in declaration order.
 */
package com.draneza.fpsd.page;

public interface PageInitializer {

	public void initData();
	
	public void setupTitle();
	
	public void setupViews();
}
