package com.galvera.module_service_quality.bean.dto;

import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;

/**
 * 上传文件(space)的结果
 */
public class FilePostDto extends UploadFileResultDto {
}
