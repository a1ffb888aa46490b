/*
 * Static wrapper over View.findViewById that returns its result unchanged.
 */
package com.draneza.fpsd.utils;

import android.view.View;

public class ViewUtils {

	/**
	 * findViewById的简单封装使代码在写起来更加简洁，但是加了一层函数调用
	 */
	public static View findView(View view, int id) {
		return view.findViewById(id);
	}

}
