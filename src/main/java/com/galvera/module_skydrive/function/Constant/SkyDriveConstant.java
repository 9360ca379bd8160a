/*
 * Shared constants for the sky-drive screens: a data key for search text, paired request and
 * result codes for search, move and share, and the root path for saved downloads.
 */
package com.galvera.module_skydrive.function.Constant;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class SkyDriveConstant {

    public static final String DATA_SEARCHSTRING = "searchString";
    public static final int REQUEST_SEARCH = 1001;
    public static final int RESULT_SEARCH = 1002;
    public static final int REQUEST_MOVE = 1003;
    public static final int RESULT_MOVE = 1004;
    public static final int REQUEST_SHARE = 1005;
    public static final int RESULT_SHARE = 2005;

    /**
     * Computed once when the class loads: the downloader library's default save root plus a
     * trailing separator, so a file name can be appended directly.
     */
    public static final String savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator;

}
