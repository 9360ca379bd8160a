/*
 * Getter-only holder, filled reflectively when the captcha response is parsed.
 */
package com.galvera.libbase.commonmvp.bean;

/**
 * 图形验证码:图片(base64 data URI)与校验key
 */
public class GraphCodeBean {
    private String codeImage;
    private String key;

    public String getCodeImage() {
        return codeImage;
    }

    public String getKey() {
        return key;
    }
}
