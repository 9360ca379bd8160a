package com.galvera.libbase.base.constant;

/**
 * Function:  做一些edittext统一设定的常量类
 * 统一设置edittext的样式/maxLength等等
 */

public class EdittextSetConstant {

    public static final int ETCONTENT_LENTH=400;//edittext最大输入长度

}
