/*
 * Shared OkHttp MediaType constants, each parsed once when the class loads. All four strings are
 * well-formed, so none of them is null.
 */
package com.galvera.libbase.base.constant;

import okhttp3.MediaType;

/**
 * 上传文件的MediaType
 */
public class MediaTypeConstant {
    public static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    public static final MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
    public static final MediaType MEDIA_TYPE_AUDIO = MediaType.parse("audio/mpeg");
    public static final MediaType MEDIA_TYPE_OBJECT = MediaType.parse("application/octet-stream");
}
