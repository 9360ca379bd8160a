/*
 * Holds the download library's default save root with a trailing separator, computed once when the
 * class loads.
 */
package com.galvera.module_skydrive.function.path;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class DownloadPaths {

    public static final String savePathRoot = FileDownloadUtils.getDefaultSaveRootPath() + File.separator;



}
