/*
 * Maps a file name to an icon resource by its lower-cased extension. Names with no matching
 * extension fall back to the unknown-file icon.
 */
package com.galvera.module_skydrive.function.utils;

import com.galvera.module_skydrive.R;

public class FileFormatHeadIconUtils {
    public static int format(String mfileName){
        int formatIcon;
        // A null name throws NullPointerException here.
        String fileName=mfileName.toLowerCase();
        // The name is cut just after its last dot, so "Photo.JPG" becomes "jpg" and gets the jpg
        // icon. With no dot, lastIndexOf gives -1 and +1 gives 0, so the whole name is compared:
        // "pdf" still matches, and "README" falls to unknown.
        fileName=fileName.substring(fileName.lastIndexOf('.')+1);
        if (fileName.equals("txt")){
            formatIcon=R.mipmap.skydrive_file_txt;
        }else if (fileName.equals("word")||fileName.equals("doc")||fileName.equals("docx")){
            formatIcon=R.mipmap.skydrive_file_word;
        }else if (fileName.equals("excel")||fileName.equals("xls")||fileName.equals("xlsx")){
            formatIcon=R.mipmap.skydrive_file_excel;
        }else if (fileName.equals("pdf")){
            formatIcon=R.mipmap.skydrive_file_pdf;
        }else if (fileName.equals("ppt")||fileName.equals("pptx")){
            formatIcon=R.mipmap.skydrive_file_ppt;
        }else if (fileName.equals("mp3")){
            formatIcon=R.mipmap.skydrive_file_mp3;
        }else if (fileName.equals("mp4")||fileName.equals("wmv")||fileName.equals("mpeg")||fileName.equals("avi")||fileName.equals("mov")||fileName.equals("asf")){
            formatIcon=R.mipmap.skydrive_file_video;
        }else if (fileName.equals("jpg")||fileName.equals("png")||fileName.equals("jpeg")){
            formatIcon=R.mipmap.skydrive_file_jpg;
        }else {
            formatIcon=R.mipmap.skydrive_file_unknow;
        }
        return formatIcon;
    }
}
