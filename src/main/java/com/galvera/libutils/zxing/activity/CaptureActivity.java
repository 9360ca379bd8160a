/*
 * Scans codes from the camera. It builds a full-screen preview with a hint and opens the camera
 * once both the camera permission and the preview surface are available. It requests preview
 * frames one at a time, decodes each on a background HandlerThread and posts the outcome back to
 * the main thread. A decoded text is returned under RESULT with RESULT_OK and the activity
 * finishes; a miss asks for the next frame. The decode thread lives from onResume to onPause, and
 * the camera is closed both in onPause and when the surface is destroyed.
 */
package com.galvera.libutils.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码页:相机预览帧交给 ZXing 识别,识别成功后以 extra "result" 返回文本(RESULT_OK)
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Extra key under which callers read the decoded text from the result Intent.
     */
    public static final String RESULT = "result";
    /**
     * Request code that onRequestPermissionsResult matches against to pick out the camera request.
     */
    private static final int RC_CAMERA = 0x2101;

    private SurfaceView surfaceView;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. Decode outcomes come back through it.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Written on the decode thread and read in the preview callback, hence volatile. While true it
     * keeps a second frame from starting a decode.
     */
    private volatile boolean decoding;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume and the permission result open the
     * camera only when it is set.
     */
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintParams.bottomMargin = 120;
        root.addView(hint, hintParams);
        setContentView(root);
        // The camera is not opened here. Opening waits for surfaceCreated, onResume or the
        // permission result.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread is made on every resume because onPause quits the previous one.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without opening the camera. If the permission is granted,
            // onRequestPermissionsResult opens it.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
            return;
        }
        // After a pause that kept the surface, surfaceCreated does not fire again, so the camera
        // must be reopened here. Otherwise surfaceCreated opens it.
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before the decode thread is quit, so no new frames are handed over.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_CAMERA) {
            return;
        }
        // An empty grantResults, as from a cancelled request, falls to the denial branch, which
        // shows a toast and ends the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (surfaceReady) {
                openCamera(surfaceView.getHolder());
            }
        } else {
            Toast.makeText(this, "没有相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Opens the camera only if the permission is already held. Otherwise the permission result
        // opens it after the grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    /**
     * Called from surfaceCreated, onResume and the permission result. The null check keeps a
     * second call from opening the camera twice.
     */
    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                return;
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview by 90 degrees. Frame bytes given to decode stay
            // in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            // Releases a camera that was opened but failed while its preview was being set up, and
            // leaves camera null so a later call can retry.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame arrives
            // for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 取下一帧预览 */
    private void requestFrame() {
        // Once the camera is closed this returns without re-arming, which ends the frame loop.
        if (camera == null) {
            return;
        }
        // A one-shot callback delivers a single frame. The loop continues only because a failed
        // decode calls requestFrame again, so at most one frame is in flight.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // Skips the frame if a decode is already running, the decode handler is missing,
                // or no data arrived.
                if (decoding || decodeHandler == null || data == null) {
                    return;
                }
                // The preview size is read here, before posting, so the decode thread never
                // touches the camera.
                final Camera.Size size = cam.getParameters().getPreviewSize();
                // Set before posting so that any frame arriving meanwhile is dropped by the check
                // above.
                decoding = true;
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, size.width, size.height);
                        // Cleared on the decode thread before the outcome is posted, so the next
                        // requested frame can be decoded.
                        decoding = false;
                        // The outcome is handled on the main thread, where the camera and the
                        // activity are used.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (text != null) {
                                    onDecoded(text);
                                } else {
                                    // Requests the next frame after a miss. If the camera was
                                    // closed in the meantime, requestFrame returns without doing
                                    // anything.
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void onDecoded(String text) {
        Intent intent = new Intent();
        intent.putExtra(RESULT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 识别一帧 YUV(NV21)预览数据,识别不到返回 null
     */
    public static String decode(byte[] data, int width, int height) {
        // A new reader and hint map are built on every call, so decode keeps no state between
        // frames or threads.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR Code, Code 128 and PDF417 are tried. Other formats give null.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.PDF_417));
        // Text in byte segments is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Spends more time per frame for a better chance of finding a code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        // The crop is the whole frame and it is not mirrored. Luminance comes from the first
        // width*height bytes, the Y plane of NV21.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset runs whether the decode succeeded or failed.
            reader.reset();
        }
    }
}
