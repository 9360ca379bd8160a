/*
 * Tells whether a path names an existing regular file.
 */
package com.galvera.libutils.common;

import java.io.File;

/**
 * 文件检查
 */
public class FileReadUtil {

    /** 路径是否为已存在的文件 */
    public static boolean fileIsExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        // isFile is false both for directories and for paths that do not exist.
        return new File(path).isFile();
    }
}
