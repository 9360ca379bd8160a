package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 文件上传(space)的结果
 */
public class UploadFileResultDto extends com.galvera.libbase.commonmvp.bean.UploadFileResultDto {
}
