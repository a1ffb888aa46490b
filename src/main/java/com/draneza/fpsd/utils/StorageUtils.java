/*
 * Returns the external storage root with a trailing separator, so file names can be appended
 * directly.
 */
package com.draneza.fpsd.utils;

import android.os.Environment;

import java.io.File;

/**
 * 数据存储工具类
 * 
 */
public class StorageUtils {

	/**
	 * 获取数据存储路径
	 */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

}
