/*
 * Stand-in for the phone's media store (MediaStore, authority "media"): the files on the phone's
 * shared storage. At the start the sample files of stubs/phone/storage (or the folder named by the
 * property apses.phone.storage) are put on the storage, and queries of the images, video, audio
 * and files tables list the storage's files of that kind with the columns asked for; an item's uri
 * (the table's uri and the id) names that file alone and opens it.
 */
package com.galvera.stubs.phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PhoneMedia extends ContentProvider {
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "wmv");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "amr", "m4a", "aac", "ogg");

    /** Puts the sample files on the phone's storage and answers MediaStore queries from then on. */
    static void install() throws IOException {
        File from = new File(System.getProperty("apses.phone.storage", "stubs/phone/storage"));
        copy(from, Environment.getExternalStorageDirectory());
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                target.mkdirs();
                copy(f, target);
            } else if (!target.exists()) {
                Files.copy(f.toPath(), target.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> found = files(uri);
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < found.size(); i++) {
            if (item(uri) > 0 && i + 1 != item(uri)) {
                continue; // an item's uri: that row alone
            }
            File f = found.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = column(columns[c], f, i + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The storage's pictures as the images table lists them: their ids are 1, 2, … in this order. */
    static List<File> pictures() {
        return files(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** The files of the table the uri names (images, video, audio, else all), newest first. */
    private static List<File> files(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        List<String> kind = path.contains("/images/") ? IMAGES : path.contains("/video/") ? VIDEOS
                : path.contains("/audio/") ? AUDIOS : null;
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), kind, found);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    /** The id an item's uri ends in, else 0. */
    private static int item(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Integer.parseInt(last) : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files(uri).get(item(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static Object column(String name, File f, long id) {
        switch (name) {
            case MediaStore.MediaColumns._ID: return id;
            case MediaStore.MediaColumns.DATA: return f.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
            case MediaStore.MediaColumns.TITLE: return f.getName();
            case MediaStore.MediaColumns.SIZE: return f.length();
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED: return f.lastModified() / 1000;
            case MediaStore.MediaColumns.MIME_TYPE: return null;
            default: return 0;
        }
    }

    private static void collect(File dir, List<String> kind, List<File> out) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                collect(f, kind, out);
            } else if (kind == null || kind.contains(extension(f))) {
                out.add(f);
            }
        }
    }

    private static String extension(File f) {
        String n = f.getName();
        return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
