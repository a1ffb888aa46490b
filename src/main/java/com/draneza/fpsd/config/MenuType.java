/*
 * Declares four constants, with no fields or methods of their own.
 */
package com.draneza.fpsd.config;

/**
 * 菜单栏所有枚举类型
 */
public enum MenuType {

    MyPaymentType,
    MyMessageType,
    MyCardType,
    MySettingType;
}
