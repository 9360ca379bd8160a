/*
 * Stand-in for the phone's gallery and camera: the activity that answers ACTION_PICK and
 * ACTION_GET_CONTENT for pictures and MediaStore.ACTION_IMAGE_CAPTURE. It lists the pictures on
 * the phone's storage (PhoneMedia); the one the user taps is the pick (its media store uri) or what
 * the camera takes (written as a JPEG to EXTRA_OUTPUT, else returned as a thumbnail in the extra
 * "data"). Back returns no picture.
 */
package com.galvera.stubs.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;

public class PhoneGallery extends Activity {

    /** Makes the gallery and the camera known to the package manager, as a phone's own apps are. */
    static void install(Application app) throws IntentFilter.MalformedMimeTypeException {
        ComponentName me = new ComponentName(app, PhoneGallery.class);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(me);
        for (String action : new String[]{Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE}) {
            IntentFilter f = action.equals(MediaStore.ACTION_IMAGE_CAPTURE) ? new IntentFilter(action) : new IntentFilter(action, "image/*");
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addCategory(Intent.CATEGORY_OPENABLE);
            pm.addIntentFilterForActivity(me, f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<File> pictures = PhoneMedia.pictures();
        for (int i = 0; i < pictures.size(); i++) {
            File picture = pictures.get(i);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
            TextView row = new TextView(this);
            row.setText(picture.getName());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> pick(picture, uri));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private void pick(File picture, Uri uri) {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction())) {
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
            return;
        }
        try (InputStream in = new FileInputStream(picture);
             OutputStream out = output == null ? null : getContentResolver().openOutputStream(output)) {
            Bitmap shot = BitmapFactory.decodeStream(in);
            if (out != null) {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("data",
                        Bitmap.createScaledBitmap(shot, 160, 160 * shot.getHeight() / shot.getWidth(), true)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        finish();
    }
}
