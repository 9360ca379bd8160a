/*
 * Turns a server error string into text for display.
 */
package com.galvera.libbase.base;

import com.allen.library.utils.GsonUtils;
import com.galvera.libutils.common.StringUtils;

public class BaseErrorInfoFormatByGson {
    /**
     * 处理服务器错误信息
     */
    public static String errorInfo(String errMsg){
        String result="";
        try {
            // Text starting with "{" yields its parsed message passed through checkNull; other
            // text is returned as is, null returns null, and a parse failure returns an empty
            // string.
            if (errMsg!=null&&errMsg.startsWith("{")) {
                BaseResult baseResult= GsonUtils.getObject(errMsg,BaseResult.class);
                if(baseResult!=null){
                    result= StringUtils.checkNull(baseResult.getMessage());
                }
            }else{
                result=errMsg;
            }
        }catch (Exception e){}
        return result;
    }
}
