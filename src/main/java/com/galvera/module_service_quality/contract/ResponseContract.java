package com.galvera.module_service_quality.contract;

import okhttp3.ResponseBody;

/**
 * A plain holder class for the download callback interface.
 */
public class ResponseContract {
    /**
     * Every callback carries downindex, so progress and results from several downloads can be told
     * apart. Progress, errors and completion each come in a string form and a ResponseBody form.
     */
    public interface ProgressCallback {

        /**
         * 进度结果，返回字符串
         *
         * @param result    进度结果
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onStringResult(String result, int downindex);

        /**
         * 进度结果，返回响应体
         *
         * @param result    进度结果
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onBodyResult(ResponseBody result, int downindex);

        /**
         * 最终结果错误返回
         *
         * @param errorMsg  错误信息
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onStringError(String errorMsg, int downindex);

        /**
         * 最终结果错误返回
         *
         * @param errorMsg  错误响应体
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onBodyError(ResponseBody errorMsg, int downindex);

        /**
         * 最终结果成功后返回字符串
         *
         * @param result    最终结果
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onStringComplete(String result, int downindex);

        /**
         * 最终结果成功后返回响应体
         *
         * @param result    最终结果
         * @param downindex 下载的编号(多文件下载时进度返回)
         */
        void onBodyComplete(ResponseBody result, int downindex);

    }
}
