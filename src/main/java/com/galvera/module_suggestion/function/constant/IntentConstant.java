/*
 * Holds the request and result codes and the intent extra keys for passing a new complaint or
 * suggestion between screens.
 */
package com.galvera.module_suggestion.function.constant;

/**
 * 描述：路由跳转常量
 */
public class IntentConstant {
    //添加投诉建议的请求码
    public static final int REQUESTCODE_ADDSUGGESTION = 1001;
    //添加投诉建议的结果码
    public static final int RESULTCODE_ADDSUGGESTION = 1002;

    /**
     * 添加投诉建议intent装载参数
     */
    public static final String ADD_adviceContent = "adviceContent";
    /**
     * These keys match the addAdvice query names. The source is absent here because the model
     * supplies it.
     */
    public static final String ADD_adviceType = "adviceType";
    public static final String ADD_advicerId = "advicerId";
    public static final String ADD_advicerName = "advicerName";
    public static final String ADD_advicerPhone = "advicerPhone";
    public static final String ADD_advicerType = "advicerType";
    public static final String ADD_needReply ="needReply";
}
