/*
 * Loads image files into bitmaps that are scaled down near a target size and turned upright from
 * their EXIF orientation, fits bitmaps into a box, and writes bitmaps to files. decodeBitmap
 * chains the other helpers: getOptions reads only the dimensions, a sample size is picked from
 * them, the full decode runs, and then getOrientationRotate and rotateBitmap straighten the
 * result. Failures are logged and come back as null or a zero angle, not as exceptions.
 */
package com.jm.toolkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Maps EXIF orientation to clockwise degrees. Only the three pure rotation values are
     * recognised, so mirrored orientations, a missing tag, an empty path or an IOException all
     * yield 0.
     */
    public static int getOrientationRotate(String filePath) {
        int orientation = 0;
        int rotate = 0;

        try {
            if (!TextUtils.isEmpty(filePath)) {
                ExifInterface exif = new ExifInterface(filePath);
                orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotate;
    }

    public static BitmapFactory.Options getOptions(File bitmapFile) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true;
        // Any exception, including one from a null file or from getCanonicalPath, is logged, and
        // the options are returned as they stand.
        try {
            BitmapFactory.decodeFile(bitmapFile.getCanonicalPath(), bitmapOptions);
        } catch (Exception e) {
            Log.e(TAG, "CAN NOT get bitmap options", e);
        }

        return bitmapOptions;
    }

    /**
     * Rotates about the bitmap centre with filtering. For angle 0 or a null bitmap the same
     * instance comes back, so callers must compare references before recycling the input.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateAngle) {
        Bitmap returnBitmap = null;

        if (rotateAngle != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            returnBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } else {
            returnBitmap = bitmap;
        }

        return returnBitmap;
    }

    public static Bitmap decodeBitmap(String path, int width, int height) {
        File bitmapFile = new File(path);
        Log.e(TAG, "bitmapFile.length():" + bitmapFile.length());

        // A missing file skips decoding and returns null; a width or height of zero or less falls
        // back to 300.
        if (bitmapFile.exists()) {
            if (width <= 0) {
                width = 300;
            }

            if (height <= 0) {
                height = 300;
            }


            //read inJustDecodeBounds,to get width and height
            BitmapFactory.Options bitmapOptions = getOptions(bitmapFile);

            //get inSampleSize
            int widthSize = bitmapOptions.outWidth / width;
            // Per-axis ratios use integer division: a 4000x3000 image at 300x300 gives 13 and 10,
            // and the larger ratio, 13, is kept so both sides end near the target.
            int heightSize = bitmapOptions.outHeight / height;
            int inSampleSize = (widthSize > heightSize ? widthSize : heightSize);

            // small ratios round up to a power of two, larger ones to a multiple of 8
            if (inSampleSize <= 8) {
                bitmapOptions.inSampleSize = 1;

                // Doubles from 1 until the ratio is reached, so 3 becomes 4 and 5 becomes 8; a
                // ratio of 0, from an image smaller than the target, leaves 1.
                while (bitmapOptions.inSampleSize < inSampleSize) {
                    bitmapOptions.inSampleSize <<= 1;
                }
            } else {
                // Example: 13 gives ((13 + 7) / 8) * 8 = 16.
                bitmapOptions.inSampleSize = ((inSampleSize + 7) / 8) * 8;
            }

            // This flag must be cleared, or the next decodeFile would again read bounds only and
            // return no bitmap.
            bitmapOptions.inJustDecodeBounds = false;

            //generate bitmap
            try {
                // If decoding yields null, rotateBitmap passes the null through, the two
                // references match, nothing is recycled and null is returned.
                Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);

                //rotate bitmap
                int rotate = getOrientationRotate(path);
                Bitmap returnBitmap = rotateBitmap(bitmap, rotate);

                // Recycles only when rotation made a new bitmap; recycling the returned instance
                // would hand the caller a dead bitmap.
                if (returnBitmap != bitmap) {
                    bitmap.recycle();
                }

                return returnBitmap;
            } catch (Exception e) {
                Log.e(TAG, "decodeBitmap:" + e.getMessage());
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Scales a bitmap to fit within reqWidth x reqHeight, keeping its aspect ratio. It never
     * enlarges, and it never recycles the input, so the caller owns both bitmaps.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        Bitmap newBit = null;

        if (bitmap == null) {
            newBit = null;
        } else {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();

            // When both sides are already strictly smaller, the original is returned; a side equal
            // to its limit still goes through scaling.
            if (originWidth < reqWidth && originHeight < reqHeight) {
                newBit = bitmap;
            } else {
                try {
                    float scale;
                    Bitmap resizeBitmap = bitmap;

                    // If either limit is zero or less, the original is returned unscaled.
                    if (reqWidth > 0 && reqHeight > 0) {
                        float scaleWidth = ((float) reqWidth) / originWidth;
                        float scaleHeight = ((float) reqHeight) / originHeight;
                        Matrix m = new Matrix();

                        // The smaller factor makes both sides fit: 2000x1000 into 500x500 gives
                        // factors 0.25 and 0.5, and 0.25 yields 500x250.
                        if (scaleWidth < scaleHeight) {
                            scale = scaleWidth;
                        } else {
                            scale = scaleHeight;
                        }

                        m.postScale(scale, scale);
                        resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, m, false);
                    }

                    newBit = resizeBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return newBit;
    }

    /**
     * Writes the bitmap to filePath/saveName, creating the folders and the file as needed. Returns
     * null for a null bitmap, an empty path or name, a false result from compress, or any thrown
     * error.
     */
    public static File saveBitmapToFile(Bitmap bitmap, int quality, Bitmap.CompressFormat compressFormat, String filePath, String saveName) {
        File bitmapFile = null;

        if (bitmap != null && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(saveName)) {
            FileOutputStream fileOutputStream = null;

            try {
                File filePathFolder = new File(filePath);

                if (!filePathFolder.exists()) {
                    filePathFolder.mkdirs();
                }

                // Assigned before writing, and reset to null if creating or compressing it fails
                // afterwards.
                bitmapFile = new File(filePathFolder, saveName);

                if (!bitmapFile.exists()) {
                    bitmapFile.createNewFile();
                }

                bitmapFile.setReadable(true);
                bitmapFile.setWritable(true);
                // FileOutputStream truncates an existing file, so earlier contents are replaced; a
                // file created before a failure stays on disk.
                fileOutputStream = new FileOutputStream(bitmapFile);
                if (!bitmap.compress(compressFormat, quality, fileOutputStream)) {
                    bitmapFile = null;
                }
            } catch (Throwable e) {
                bitmapFile = null;
                Log.e(TAG, "# saveSmallBmp : ", e);
            } finally {
                // Flush and close are tried separately, so a failed flush still closes the stream.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                    } catch (Throwable ignored) {
                        // close below regardless
                    }
                    try {
                        fileOutputStream.close();
                    } catch (Throwable ignored) {
                        // nothing more to do
                    }
                }
            }
        } else {
            Log.e(TAG, "THE ARGS ARE WRONG.");
        }

        return bitmapFile;
    }
}
