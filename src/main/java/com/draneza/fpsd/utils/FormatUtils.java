/*
 * Static helpers that turn compact yyyyMMdd and yyyyMMddHHmmss strings into dashed and colon
 * forms, print amount strings with thousands grouping and fixed decimals, strip dashes, and sort
 * primitive arrays in place.
 */
package com.draneza.fpsd.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 格式化工具类
 *
 */
public class FormatUtils {
	/**
	 * 格式化日期
	 */
	public static String formatDate(String date) {
		// The input needs at least eight characters or substring throws, and only the first eight
		// are used, e.g. abcdefgh gives abcd-ef-gh.
		return (date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
	}

	/**
	 * 格式化金额
	 *
	 * @param amt 金额字符串
	 * @param dec 小数位数
	 */
	public static String formatAmount(String amt, int dec){
		if(amt == null || "".equals(amt) || "null".equals(amt)){
			return "-";
		}
		// 已含逗号分隔符的金额原样返回
		if(amt.contains(",") || amt.contains("，")){
			return amt;
		}
		// With dec = 2 the pattern ends in ##0.00, so 1234567.5 prints as 1,234,567.50; a dec of
		// zero or less gives a whole number, rounded HALF_EVEN by DecimalFormat.
		String pat = "###,###,###,###,###,###,###,##0";
		if (dec > 0) {
			pat += ".";
			for (int i = 0; i < dec; i++) {
				pat += "0";
			}
		}
		DecimalFormat df = new DecimalFormat(pat);
		// A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
		return df.format(new BigDecimal(amt));
	}

	/**
	 * Selection sort, ascending: each pass swaps the smallest remaining element into position i.
	 */
	public static void sortInts(int arr[]) {
		for (int i = 0; i < arr.length; i++) {
			int min = i;
			for (int j = i + 1; j < arr.length; j++) {
				if (arr[min] > arr[j]) {
					min = j;
				}
			}
			if (i != min) {
				int temp = arr[min];
				arr[min] = arr[i];
				arr[i] = temp;
			}
		}
	}

	public static void sortLongs(long arr[]) {
		for (int i = 0; i < arr.length; i++) {
			int min = i;
			for (int j = i + 1; j < arr.length; j++) {
				if (arr[min] > arr[j]) {
					min = j;
				}
			}
			if (i != min) {
				long temp = arr[min];
				arr[min] = arr[i];
				arr[i] = temp;
			}
		}
	}

	/**
	 * 格式化时间日期(“yyyyMMddHHmmss”-->"yyyy-MM-dd HH:mm:ss")
	 */
	public static String formatDateTime(String dateTime) {
		return formatDate(dateTime) + " " + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":" + dateTime.substring(12, 14);
	}

	/**
	 * 去掉字符串中的"-"（如"yyyy-MM-dd" -> "yyyyMMdd"）
	 */
	public static String removeDashes(String s){
		return s.replace("-","");
	}
}
