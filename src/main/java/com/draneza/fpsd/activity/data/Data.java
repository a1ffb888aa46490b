/*
 * Holds fixed lookup tables from code strings to Chinese display labels for identity document
 * types, organisation levels and payment methods.
 */
package com.draneza.fpsd.activity.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 字典表数据
 */
@SuppressWarnings("serial")
public class Data {
    /**
     * 证件类型
     */
    public static final Map IDENTITYTYPE = new HashMap() {
        {
            // Each table is an anonymous HashMap filled in an instance initializer, hence the
            // suppressed serial warning; the raw Map type means get returns Object, and a code not
            // listed returns null.
            put("01", "身份证");
            put("02", "临时居民身份证");
            put("03", "户口簿");
            put("04", "军人身份证");
            put("05", "武装警察身份证");
            put("06", "港澳居民通行证");
            put("07", "台湾居民通行证");
            put("08", "护照");
            put("09", "其他证件");
            put("10", "港澳台居民往来内地通行证");
            put("11", "外交人员身份证");
            put("12", "外国人居留许可证");
            put("13", "边民出入境通行证");
            // Codes 47 and 48 map to the same label, so the label alone cannot tell them apart.
            put("47", "港澳居民来往内地通行证");
            put("48", "港澳居民来往内地通行证");
            put("49", "台湾居民来往大陆通行证");
        }
    };
    /**
     * 机构级别
     */
    public static final Map NUMBER = new HashMap() {
        {
            // Keys are level numbers written without leading zeros, so "01" finds nothing here.
            put("1", "一级机构:");
            put("2", "二级机构:");
            put("3", "三级机构:");
            put("4", "四级机构:");
            put("5", "五级机构:");
            put("6", "六级机构:");
            put("7", "七级机构:");
            put("8", "八级机构:");
            put("9", "九级机构:");
            put("10", "十级机构:");
        }
    };

    /**
     * 交易方式
     */
    public static final Map PAYTYPE = new HashMap() {
        {
            put("01", "线下收费（POS）");
            put("02", "线下收费（现金）");
            // A single space and the literal text "null" both map to a space, so those inputs
            // display as blank instead of the lookup returning null.
            put(" ", " ");
            put("null", " ");
        }
    };
}
