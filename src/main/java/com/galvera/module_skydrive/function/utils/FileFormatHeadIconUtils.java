package com.galvera.module_skydrive.function.utils;

import com.galvera.module_skydrive.R;

public class FileFormatHeadIconUtils {
    public static int format(String mfileName){
        int formatIcon;
        String fileName=mfileName.toLowerCase();
        if (fileName.contains("txt")){
            formatIcon=R.mipmap.skydrive_file_txt;
        }else if (fileName.contains("word")){
            formatIcon=R.mipmap.skydrive_file_word;
        }else if (fileName.contains("excel")){
            formatIcon=R.mipmap.skydrive_file_excel;
        }else if (fileName.contains("pdf")){
            formatIcon=R.mipmap.skydrive_file_pdf;
        }else if (fileName.contains("ppt")){
            formatIcon=R.mipmap.skydrive_file_ppt;
        }else if (fileName.contains("mp3")){
            formatIcon=R.mipmap.skydrive_file_mp3;
        }else if (fileName.contains("mp4")||fileName.contains("wmv")||fileName.contains("mpeg")||fileName.contains("avi")||fileName.contains("mov")||fileName.contains("asf")){
            formatIcon=R.mipmap.skydrive_file_video;
        }else if (fileName.contains("jpg")||fileName.contains("png")||fileName.contains("jpeg")){
            formatIcon=R.mipmap.skydrive_file_jpg;
        }else {
            formatIcon=R.mipmap.skydrive_file_unknow;
        }
        return formatIcon;
    }
}
