package com.galvera.module_skydrive.function.fileicon;

import com.galvera.module_skydrive.R;

public class FileIconMapper {

    /**
     * Matches by substring in the lowercased extension (the whole name if it has no dot), so the
     * first branch that hits wins. For example, "report.txt.pdf" gets the pdf icon. fileName must
     * not be null.
     */
    public static int getFileIcon(String fileName){
        int iconId = 0;
        fileName = fileName.toLowerCase();
        fileName = fileName.substring(fileName.lastIndexOf('.') + 1);
        if (fileName.contains("txt")){
            iconId = R.mipmap.skydrive_file_txt;
        } else if (fileName.contains("word")||fileName.contains("doc")){
            iconId = R.mipmap.skydrive_file_word;
        } else if (fileName.contains("excel")||fileName.contains("xls")){
            iconId = R.mipmap.skydrive_file_excel;
        } else if (fileName.contains("pdf")){
            iconId = R.mipmap.skydrive_file_pdf;
        }else if (fileName.contains("ppt")){
            iconId = R.mipmap.skydrive_file_ppt;
        }else if (fileName.contains("mp3")){
            iconId = R.mipmap.skydrive_file_mp3;
        }else if (fileName.contains("mp4")||fileName.contains("wmv")||fileName.contains("mpeg")||fileName.contains("avi")
                ||fileName.contains("mov")||fileName.contains("asf")){
            iconId = R.mipmap.skydrive_file_video;
        }else if (fileName.contains("jpg")||fileName.contains("png")||fileName.contains("jpeg")){
            iconId = R.mipmap.skydrive_file_jpg;
        }
        else {
            // Any name that matches none of the substrings above falls back to the unknown-file
            // icon.
            iconId = R.mipmap.skydrive_file_unknow;
        }
        return iconId;
    }

}
