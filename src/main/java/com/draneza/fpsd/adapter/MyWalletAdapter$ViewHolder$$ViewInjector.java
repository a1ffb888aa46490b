/*
 * Binds the ImageView left_menu_my_wallet_image and the TextView left_menu_my_wallet_text to a
 * MyWalletAdapter.ViewHolder, and clears them again.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyWalletAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MyWalletAdapter.ViewHolder> {
	@Override
	public void inject(ButterKnife.Finder finder, MyWalletAdapter.ViewHolder target, Object source) {
		View view;
		// Throws, naming the field, if the row layout lacks the id.
		view = finder.findRequiredView(source, R.id.left_menu_my_wallet_image, "field 'leftMenuMyWalletImage'");
		target.leftMenuMyWalletImage = finder.castView(view, R.id.left_menu_my_wallet_image, "field 'leftMenuMyWalletImage'");
		view = finder.findRequiredView(source, R.id.left_menu_my_wallet_text, "field 'leftMenuMyWalletText'");
		target.leftMenuMyWalletText = finder.castView(view, R.id.left_menu_my_wallet_text, "field 'leftMenuMyWalletText'");
	}

	@Override
	public void reset(MyWalletAdapter.ViewHolder target) {
		// Drops both view references held by the holder.
		target.leftMenuMyWalletImage = null;
		target.leftMenuMyWalletText = null;
	}
}
