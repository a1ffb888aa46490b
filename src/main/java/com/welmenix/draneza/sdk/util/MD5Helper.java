/*
 * Turns MD5 digests into 32-character lowercase hex strings. getMD5 returns "" if MD5 is
 * unavailable, while the other two methods return null. getSignature sorts the given values, joins
 * them, appends the secret and hashes the result.
 */
package com.welmenix.draneza.sdk.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class MD5Helper {

	/**
	 * 获取MD5加密后字符串
	 */
	public static String getMD5(String str){
		MessageDigest messageDigest = null; 
		try {
			messageDigest = MessageDigest.getInstance("MD5");
	    } catch (Exception e) {
	    	e.printStackTrace();
	        return "";
	    }
		byte[] byteArray = str.getBytes(StandardCharsets.UTF_8);
		byte[] md5Bytes = messageDigest.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		 for (int i = 0; i < md5Bytes.length; i++) {
		     // Masks the signed byte into 0–255; values below 16 get a leading "0", so 0x0A
		     // becomes "0a" and each byte always gives two characters.
		     int val = ((int) md5Bytes[i]) & 0xff;
		     if (val < 16){
		    	 hexValue.append("0");
		     }
		     hexValue.append(Integer.toHexString(val));
		 }
		return hexValue.toString();
	}

	public static String getMD5buffer(StringBuffer str){
		try {
			MessageDigest alga = MessageDigest.getInstance("MD5");
			StringBuffer codedate = new StringBuffer();
			try {
				byte[] digesta = alga.digest(str.toString().getBytes("UTF-8"));
				for (byte a : digesta) {
					// Writes the high and low nibble as one hex digit each, so 0xF3 becomes "f"
					// then "3".
					codedate.append(Integer.toHexString((a & 0xf0) >>> 4)).append(
							Integer.toHexString(a & 0x0f));
				}
			} catch (java.io.UnsupportedEncodingException e1) {
				// If UTF-8 is rejected, it falls back to the platform's default charset.
				byte[] digesta = alga.digest(str.toString().getBytes());
				for (byte a : digesta) {
					codedate.append(Integer.toHexString((a & 0xf0) >>> 4)).append(
							Integer.toHexString(a & 0x0f));
				}
			}
			return codedate.toString() ;
		} catch (NoSuchAlgorithmException e) {
			return null ;
		}

	}

	
	/**
	 * 数字签名
	 */
	public String getSignature(List list,String appSecret){
		// Sorts the caller's list in place. Elements must be mutually comparable Strings, or the
		// sort or the cast below throws.
		Collections.sort(list);
		StringBuffer sb = new StringBuffer();
		for (String string : (List<String>) list) {
			sb.append(string);
		}
		
		// The secret goes after the sorted values, so ["b","a"] with secret "s" hashes "abs".
		sb.append(appSecret);
		try {
			MessageDigest alga = MessageDigest.getInstance("MD5");
			StringBuffer codedate = new StringBuffer();
			try {
				byte[] digesta = alga.digest(sb.toString().getBytes("UTF-8"));
				for (byte a : digesta) {
					codedate.append(Integer.toHexString((a & 0xf0) >>> 4)).append(
							Integer.toHexString(a & 0x0f));
				}
			} catch (UnsupportedEncodingException e1) {
				byte[] digesta = alga.digest(sb.toString().getBytes());
				for (byte a : digesta) {
					codedate.append(Integer.toHexString((a & 0xf0) >>> 4)).append(
							Integer.toHexString(a & 0x0f));
				}
			}
			return codedate.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}		
	}

}
