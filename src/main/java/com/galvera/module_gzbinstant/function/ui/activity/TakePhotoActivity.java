/*
 * Opens the system camera, writes the bitmap it returns to a timestamped JPEG in
 * ChatConfig.PHOTO_SAVE_DIR, and finishes with that file's path as the result.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galvera.module_gzbinstant.function.constants.ChatConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照:交给相机拍一张,存进聊天图片目录,返回 path 与 take_photo=true
 */
public class TakePhotoActivity extends Activity {
    private static final int CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated activity does not launch a second camera.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture intent carries no output uri, so the camera returns a small bitmap under the
        // data extra; a null intent or null extras means no picture.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (resultCode == RESULT_OK && bitmap != null) {
            File dir = new File(ChatConfig.PHOTO_SAVE_DIR);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even if compress throws. JPEG quality is 90 out
            // of 100.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()).putExtra("take_photo", true));
            } catch (Exception e) {
                // A write failure reports cancel. A camera cancel sets no result at all, which
                // leaves the default RESULT_CANCELED.
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
