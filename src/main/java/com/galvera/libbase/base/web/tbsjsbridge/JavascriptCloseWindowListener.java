package com.galvera.libbase.base.web.tbsjsbridge;

/**
 * js请求关闭网页时的回调
 */
public interface JavascriptCloseWindowListener {
    /**
     * 在js调用关闭时,判断是否需要再次确认是否关闭
     * @return true 关闭 , false 不关闭
     */
    boolean onClose();
}
