/*
 * Stands in for the media store with FakeMediaProvider under the "media" authority, which answers
 * each query from the static TABLES map keyed by URI string; setUp refills the map before each
 * test. One test calls FileFilter's image, video and audio loaders directly. The other starts
 * NormalFilePickActivity with caller suffixes, waits for its list to fill, and checks which files
 * pass the suffix filter. It then picks one file and checks that file comes back in the activity's
 * result intent.
 */
package com.galvera.libfilepicker;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.AudioFile;
import com.galvera.libfilepicker.filter.entity.BaseFile;
import com.galvera.libfilepicker.filter.entity.ImageFile;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各选择界面列出哪些文件:图片/视频/音频取各自的媒体库,文件按调用方给的后缀筛选
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerFilterTest {

    /** 调用方(聊天、网盘、圈子)传入的后缀 */
    private static final String[] CALLER_SUFFIX = {"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"};

    /**
     * The map is static because Robolectric creates the provider instance itself and the provider
     * has no other link to the test; setUp clears it so rows do not pile up across tests.
     */
    private static final Map<String, List<Object[]>> TABLES = new HashMap<>();

    /** 假的媒体库:按 Uri 返回预置的记录,列为 _id、_data、_display_name、_size、date_added、duration */
    public static class FakeMediaProvider extends ContentProvider {
        private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "date_added", "duration"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor always has the six fixed columns whatever projection is asked for, and a
            // URI with no rows gets an empty cursor rather than null.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            List<Object[]> rows = TABLES.get(uri.toString());
            if (rows != null) {
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
            }
            return cursor;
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

    @Before
    public void setUp() {
        TABLES.clear();
        // Registering under "media", the media store authority, routes the content resolver's
        // MediaStore queries to this provider.
        Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
        // Ids count up from 1 across all tables, and each row's date_added is 1700000000 minus its
        // id, so a.jpg gets 1699999999 and b.png 1699999998.
        long id = 1;
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id++, "/sdcard/DCIM/a.jpg", 0);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id++, "/sdcard/Pictures/b.png", 0);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id++, "/sdcard/DCIM/c.mp4", 65000);
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id++, "/sdcard/Music/d.mp3", 180000);
        Uri files = MediaStore.Files.getContentUri("external");
        add(files, id++, "/sdcard/Download/report.PDF", 0);
        add(files, id++, "/sdcard/Download/plan.docx", 0);
        add(files, id++, "/sdcard/Documents/slides.pptx", 0);
        add(files, id++, "/sdcard/Documents/sheet.xlsx", 0);
        // The same a.jpg also appears in the files table; it must stay out of the document list
        // because jpg is not among the caller suffixes.
        add(files, id++, "/sdcard/DCIM/a.jpg", 0);
        add(files, id++, "/sdcard/Download/notes.txt.bak", 0);
        add(files, id++, "/sdcard/Download/archive.zip", 0);
        // A row with a null path and a null display name is included to show the loaders cope with
        // it; it appears in no expected list.
        add(files, id++, null, 0);
    }

    @Test
    public void mediaPickersListTheirOwnLibraries() {
        List<ImageFile> images = FileFilter.getImages(RuntimeEnvironment.getApplication().getContentResolver());
        List<VideoFile> videos = FileFilter.getVideos(RuntimeEnvironment.getApplication().getContentResolver());
        List<AudioFile> audios = FileFilter.getAudios(RuntimeEnvironment.getApplication().getContentResolver());

        assertEquals("[/sdcard/DCIM/a.jpg, /sdcard/Pictures/b.png]", paths(images));
        assertEquals("[/sdcard/DCIM/c.mp4]", paths(videos));
        assertEquals(65000, videos.get(0).getDuration());
        assertEquals("[/sdcard/Music/d.mp3]", paths(audios));
        assertEquals(180000, audios.get(0).getDuration());
    }

    @Test
    public void filePickerListsTheCallersSuffixesAndReturnsThePick() {
        // Both the per-media read permissions and the older storage permission are granted, so the
        // activity can read files on either permission model.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalFilePickActivity.class)
                .putExtra("MaxNumber", 9)
                .putExtra("isNeedFolderList", true)
                .putExtra("Suffix", CALLER_SUFFIX);
        ActivityController<NormalFilePickActivity> controller = Robolectric.buildActivity(NormalFilePickActivity.class, intent).setup();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_pick);
        BaseListAdapter<?, ?> adapter = (BaseListAdapter<?, ?>) list.getAdapter();
        // The list fills asynchronously after setup, so the test waits until the adapter has items
        // before it compares them.
        until("the files listed", () -> !adapter.getItems().isEmpty());

        assertEquals("[/sdcard/Download/report.PDF, /sdcard/Download/plan.docx, /sdcard/Documents/slides.pptx, /sdcard/Documents/sheet.xlsx]",
                paths(adapter.getItems()));

        // The RecyclerView creates no view holders until it is measured and laid out; without
        // this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Position 1 is plan.docx, the second entry in the expected list above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_pick_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked files come back as a parcelable list under "ResultPickFILE", and only the
        // clicked file is in it.
        ArrayList<NormalFile> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("ResultPickFILE");
        assertEquals("[/sdcard/Download/plan.docx]", paths(picked));
    }

    private static void add(Uri uri, long id, String path, long duration) {
        List<Object[]> rows = TABLES.get(uri.toString());
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(uri.toString(), rows);
        }
        // The display name is the text after the last slash, for example "/sdcard/DCIM/a.jpg"
        // gives "a.jpg"; a null path gives a null name.
        String name = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
        // Every row gets the same 1024-byte size, and only the duration changes between media
        // types.
        rows.add(new Object[]{id, path, name, 1024L, 1700000000L - id, duration});
    }

    private static String paths(List<?> files) {
        List<String> paths = new ArrayList<>();
        for (Object file : files) {
            // Every list passed in holds BaseFile subclasses, so the cast lets images, videos,
            // audio and picked files share one formatter.
            paths.add(((BaseFile) file).getPath());
        }
        return paths.toString();
    }
}
