package com.draneza.fpsd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据存储类操作封装
 *
 */
public class PrefsUtils {
    /**
     * 向默认数据文件中添加键值的类型为Int的数据
     */
    public static void putInt(Context context, String keyString, int value){
        // This must match the "sp" file in getInt, or reads will not see these writes.
        String spString = "sp";
        putIntInFile(context, keyString, value, spString);
    }

    /**
     * 向数据文件添加键值类型为int的数据
     * @param keyString 要添加的数据的键名
     * @param value  要添加的键名对应的数据
     * @param spString 要添加的数据的数据表名
     */
    public static void putIntInFile(Context context, String keyString, int value,
                                    String spString){
        SharedPreferences sp = context.getSharedPreferences(spString,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(keyString, value);
        // commit() writes synchronously and blocks the caller until the file is saved.
        editor.commit();
    }

    /**
     * 获取一个默认表中类型为int的元素
     * @param keyString 需要获取的元素键名
     * @param defaultValue 设置一个默认值
     */
    public static int getInt(Context context, String keyString, int defaultValue){
        String spString = "sp";
        // Delegates to the "sp" file, the same file that putInt writes.
        return getIntInFile(context, keyString, defaultValue, spString);
    }

    /**
     * 获取某个数据表中的某个int键值
     * @param keyString 需要获取的键名
     * @param defaultValue 默认值
     * @param spString 数据表的名字
     */
    public static int getIntInFile(Context context, String keyString, int defaultValue, String spString){
        SharedPreferences sp = context.getSharedPreferences(spString, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent.
        return sp.getInt(keyString, defaultValue);
    }
}
