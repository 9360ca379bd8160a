/*
 * One carousel entry with getters only. HomeMainFragment shows its title and image, then opens
 * jumpUrl when the page is tapped.
 */
package com.galvera.module_home.bean;

/**
 * 首页轮播图(configure/rotationChart/queryRotationChart 的一项)
 */
public class BannerData {
    private String title;//标题
    private String url;//图片地址或文件id
    private String jumpUrl;//点击后打开的网页

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
