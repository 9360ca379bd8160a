/*
 * Compresses a list of image files with the Luban library and reports the compressed paths through
 * one callback. Each file gets its own asynchronous Luban job; callbacks write into a result list
 * by input position and bump a shared counter, and the last callback to arrive drops failed
 * entries and calls finish.
 */
package com.galvera.libutils.compressimg;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LuBanCompressUtil {
    /**
     * 鲁班压缩
     *
     * @param context   上下文
     * @param imageList 需要压缩图片列表
     */
    public static void lubanImageList(Context context, List<String> imageList, OnLubanFinishListener listener) {

        // The cast needs an ArrayList at runtime; any other List type throws ClassCastException.
        // The shallow copy keeps the caller's list untouched.
        final ArrayList<String>  imagesList = (ArrayList<String> ) ((ArrayList) imageList).clone();
        // Starts as the input paths so each slot index lines up with its input file until a
        // callback replaces it.
        final ArrayList<String>  newimageList = (ArrayList<String> ) imagesList.clone();
        // A one-element array lets the anonymous callbacks change the count.
        final int[] doneCount = {0};
        // An empty list reports an empty result at once; the loop then runs zero times, so finish
        // is not called again.
        if (imagesList.isEmpty()) {
            listener.finish(newimageList);
        }

        Log.d("lubanLog", "SIZE" + imageList.size());
        for (int i = 0; i < imagesList.size(); i++) {
            File file = new File(imagesList.get(i));
            Log.d("lubanLog", "old／第" + i + "个图片的大小为：" + file.length() / 1024 + "KB");
            Log.d("lubanLog", "old/第" + i + "个图片的路径为：" + imagesList.get(i));
            final int index = i;
            Luban.with(context).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String filePath = file.getAbsolutePath();
                    newimageList.set(index, filePath);
                    doneCount[0]++;
                    Log.d("lubanLog", "new/第" + index + "个图片的大小为：" + file.length() / 1024 + "KB");
                    Log.d("lubanLog", "new/第" + index + "个图片的路径为：" + newimageList.get(index));
                    Log.d("lubanLog", newimageList.size()+"///");
                    // finish is called only once every input has completed, successfully or not.
                    // A failed image is left out, so the list is then shorter than the input.
                    if (doneCount[0] == imagesList.size()) {
                        newimageList.removeAll(Collections.singleton((String) null));
                        listener.finish(newimageList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // null marks the failed slot so removeAll can drop it; e.g. three inputs with
                    // the second failing end as two compressed paths.
                    newimageList.set(index, null);
                    doneCount[0]++;
                    if (doneCount[0] == imagesList.size()) {
                        newimageList.removeAll(Collections.singleton((String) null));
                        listener.finish(newimageList);
                    }
                }
            }).launch();
        }
    }

    public interface OnLubanFinishListener {
        void finish(ArrayList<String> newimageList);
    }
}
