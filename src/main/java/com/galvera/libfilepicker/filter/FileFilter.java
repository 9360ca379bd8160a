/*
 * Queries the media provider for images, videos, audio or any files, newest first. Each query goes
 * through read: a cursor is opened with a common projection, rows without a path or with a
 * non-matching suffix are dropped, and a type-specific Maker builds each file before fill copies
 * the shared columns. groupByFolder then turns a flat list into an "all files" entry followed by
 * one Directory per parent folder. Callers read duration only from queries that asked for that
 * column.
 */
package com.galvera.libfilepicker.filter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvera.libfilepicker.filter.entity.AudioFile;
import com.galvera.libfilepicker.filter.entity.BaseFile;
import com.galvera.libfilepicker.filter.entity.Directory;
import com.galvera.libfilepicker.filter.entity.ImageFile;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 从 MediaStore 读取各类文件,按加入时间倒序
 */
public class FileFilter {

    /**
     * DATE_ADDED is in seconds; sorting it descending puts the most recently added media first.
     */
    private static final String ORDER = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    /** 图片库中的全部图片 */
    public static List<ImageFile> getImages(ContentResolver resolver) {
        // Images have no duration, so the duration column isn't requested.
        return read(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, null, cursor -> new ImageFile());
    }

    /** 视频库中的全部视频 */
    public static List<VideoFile> getVideos(ContentResolver resolver) {
        // Passes withDuration = true so the cursor contains the column that duration() reads;
        // without it getColumnIndexOrThrow would throw.
        return read(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, null, cursor -> {
            VideoFile file = new VideoFile();
            file.setDuration(duration(cursor));
            return file;
        });
    }

    /** 音频库中的全部音频 */
    public static List<AudioFile> getAudios(ContentResolver resolver) {
        return read(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, null, cursor -> {
            AudioFile file = new AudioFile();
            file.setDuration(duration(cursor));
            return file;
        });
    }

    /**
     * 手机中后缀在 suffixes 之内的文件(不分大小写,"pdf" 与 ".pdf" 相同);suffixes 为空时为全部文件
     */
    public static List<NormalFile> getFiles(ContentResolver resolver, String[] suffixes) {
        // suffixes is passed to hasSuffix for every row; null or empty keeps all rows that have a
        // path.
        return read(resolver, MediaStore.Files.getContentUri("external"), false, suffixes, cursor -> new NormalFile());
    }

    /** 由一条记录建出对应类型的文件 */
    private interface Maker<T extends BaseFile> {
        T make(Cursor cursor);
    }

    /** 读出 uri 下有路径且后缀相符的记录 */
    private static <T extends BaseFile> List<T> read(ContentResolver resolver, Uri uri, boolean withDuration,
                                                     String[] suffixes, Maker<T> maker) {
        List<T> list = new ArrayList<>();
        Cursor cursor = query(resolver, uri, withDuration);
        // A null cursor from the resolver gives an empty list instead of an exception.
        if (cursor == null) {
            return list;
        }
        // The cursor is closed in finally, so a throwing Maker or a missing column still releases
        // it.
        try {
            while (cursor.moveToNext()) {
                // hasSuffix returns false for a null path, so rows without a path never reach the
                // Maker.
                if (hasSuffix(path(cursor), suffixes)) {
                    list.add(fill(maker.make(cursor), cursor));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 按所在文件夹分组,第一组为全部文件(名称为 allName)
     */
    public static <T extends BaseFile> List<Directory<T>> groupByFolder(List<T> files, String allName) {
        // A null path marks this entry as the "all files" directory; showDirectory in the activity
        // uses it as the fallback.
        Directory<T> all = new Directory<>(allName, null);
        // LinkedHashMap keeps folders in the order they first appear. Since the input is newest
        // first, the folder holding the newest file comes first. For /a/1.jpg, /b/2.jpg, /a/3.jpg
        // the result is [all(3), a(2), b(1)].
        Map<String, Directory<T>> folders = new LinkedHashMap<>();
        for (T file : files) {
            all.addFile(file);
            File parent = new File(file.getPath()).getParentFile();
            // A path with no parent is grouped under "/" for both key and name.
            String folderPath = parent == null ? "/" : parent.getPath();
            Directory<T> folder = folders.get(folderPath);
            if (folder == null) {
                folder = new Directory<>(parent == null ? "/" : parent.getName(), folderPath);
                folders.put(folderPath, folder);
            }
            folder.addFile(file);
        }
        List<Directory<T>> result = new ArrayList<>();
        result.add(all);
        // The result always holds at least the "all" entry, even for an empty input list.
        result.addAll(folders.values());
        return result;
    }

    /**
     * Package-private, with the path compared case-insensitively and each suffix given a leading
     * dot if it lacks one. For example, "PDF" becomes ".pdf", which matches "/docs/Report.PDF". A
     * file named "mypdf" with no dot does not match.
     */
    static boolean hasSuffix(String path, String[] suffixes) {
        if (path == null) {
            return false;
        }
        if (suffixes == null || suffixes.length == 0) {
            return true;
        }
        // Locale.ENGLISH keeps lower-casing stable on devices whose default locale has special
        // case rules.
        String lower = path.toLowerCase(Locale.ENGLISH);
        for (String suffix : suffixes) {
            String s = suffix.toLowerCase(Locale.ENGLISH);
            if (!s.startsWith(".")) {
                s = "." + s;
            }
            if (lower.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    private static Cursor query(ContentResolver resolver, Uri uri, boolean withDuration) {
        List<String> projection = new ArrayList<>();
        projection.add(MediaStore.MediaColumns._ID);
        projection.add(MediaStore.MediaColumns.DATA);
        projection.add(MediaStore.MediaColumns.DISPLAY_NAME);
        projection.add(MediaStore.MediaColumns.SIZE);
        projection.add(MediaStore.MediaColumns.DATE_ADDED);
        if (withDuration) {
            projection.add(MediaStore.Video.VideoColumns.DURATION);
        }
        // The projection carries ID, path, display name, size and date added for every query, plus
        // duration only when asked; no selection is passed, so filtering happens in Java.
        return resolver.query(uri, projection.toArray(new String[0]), null, null, ORDER);
    }

    private static long duration(Cursor cursor) {
        // Needs the duration column in the cursor, which is present only when the query was built
        // with withDuration = true.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
    }

    /** 文件路径,没有路径的记录不列出 */
    private static String path(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
    }

    /**
     * Copies the shared columns into a file already built by the Maker and returns the same
     * object, so read can add it in one expression.
     */
    private static <T extends BaseFile> T fill(T file, Cursor cursor) {
        file.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
        file.setPath(path(cursor));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
        // Falls back to the last path segment when the provider gives no display name, so
        // "/music/a.mp3" gets the name "a.mp3".
        file.setName(name != null ? name : new File(file.getPath()).getName());
        file.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
        file.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
        return file;
    }
}
