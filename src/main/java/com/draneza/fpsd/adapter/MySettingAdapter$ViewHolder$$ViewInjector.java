/*
 * Binds the ImageView left_menu_my_setting_image and the TextView left_menu_my_setting_text to a
 * MySettingAdapter.ViewHolder, and clears them again.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MySettingAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MySettingAdapter.ViewHolder> {
	@Override
	public void inject(ButterKnife.Finder finder, MySettingAdapter.ViewHolder target, Object source) {
		View view;
		// Throws, naming the field, if the row layout lacks the id.
		view = finder.findRequiredView(source, R.id.left_menu_my_setting_image, "field 'leftMenuMySettingImage'");
		target.leftMenuMySettingImage = finder.castView(view, R.id.left_menu_my_setting_image, "field 'leftMenuMySettingImage'");
		view = finder.findRequiredView(source, R.id.left_menu_my_setting_text, "field 'leftMenuMySettingText'");
		target.leftMenuMySettingText = finder.castView(view, R.id.left_menu_my_setting_text, "field 'leftMenuMySettingText'");
	}

	@Override
	public void reset(MySettingAdapter.ViewHolder target) {
		// Drops both view references held by the holder.
		target.leftMenuMySettingImage = null;
		target.leftMenuMySettingText = null;
	}
}
