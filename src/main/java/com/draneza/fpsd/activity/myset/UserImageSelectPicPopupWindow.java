/*
 * Bottom popup for choosing a profile picture that offers three buttons: take photo, pick photo
 * and cancel. All three share the caller's click listener, which tells them apart by view id and
 * decides when to dismiss.
 */
package com.draneza.fpsd.activity.myset;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.draneza.fpsd.R;

/**
 * 选择头像的底部弹窗：拍照、从相册选择、取消，点击都交给调用方的监听
 */
public class UserImageSelectPicPopupWindow extends PopupWindow {

	public UserImageSelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = View.inflate(context, R.layout.user_image_select_pic_popup, null);
		// One listener for all three buttons, so the caller's onClick must switch on the view id.
		view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A background, even a transparent one, together with focusable lets the back key and
		// touches outside dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
