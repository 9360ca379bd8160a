/*
 * Tests the personal file drive screens against the session rule's server records of folders
 * ("drive_dirs"), files ("drive_files") and stored bytes ("space"). openMyFiles routes through
 * ARouter from a plain activity and builds the started screen once its root listing arrives.
 * driveFile seeds a file record with id 7 straight into the records, and rowWithText and operate
 * find a list row or an operation cell by the text it shows. Each test acts through the UI, then
 * checks the records: creating, uploading and collecting; renaming and the kept sort order; moving
 * through the folder picker; saving a chat's file; and the collected list and trash.
 */
package com.galvera.module_skydrive;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.ui.activity.ChooseFolderActivity;
import com.galvera.module_skydrive.function.ui.activity.FileByTypeActivity;
import com.galvera.module_skydrive.function.ui.activity.FileMainIndexActivity;
import com.galvera.module_skydrive.function.ui.activity.TrashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我的文件 (/myfilenavigation/main), the lists by type, the trash, and saving a chat's file through
 * /skyDrive/GzbChooseFolderActivity, against the server stand-in with 李娜 (10002) logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveTest {
    /**
     * Supplies the server (staff.server) and the record lookup staff.find that every test uses.
     */
    @Rule
    public final StaffSession staff = new StaffSession();

    private FileMainIndexActivity openMyFiles() {
        // A plain activity is only the context ARouter navigates from; the intent it starts is
        // read back from its shadow.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.MyFileMainNavigation).withString("fromActivityInfo", "EmployeeMineFragment").navigation(mine);
        Intent route = shadowOf(mine).getNextStartedActivity();
        // Checking the target class first makes a wrong route fail here rather than later as a
        // missing view.
        assertEquals(FileMainIndexActivity.class.getName(), route.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView lays out rows whose view holders
        // rowWithText can fetch.
        FileMainIndexActivity files = Robolectric.buildActivity(FileMainIndexActivity.class, route).setup().visible().get();
        RecyclerView rv = files.findViewById(R.id.recycler_view);
        // One entry is listed at first, as the later counts of 2 after a new folder and 3 after an
        // upload show.
        until("root folder listed", () -> rv.getAdapter().getItemCount() > 0);
        return files;
    }

    private static View rowWithText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to the row and idling the main looper for 100 ms lets that row get bound;
            // without it an off-screen position has no view holder and the lookup below throws a
            // NullPointerException.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Only an exact match on the folder-name label counts; if no row matches, an
            // AssertionError names the missing text.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_folder_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private Map<String, Object> driveFile(String name, long dir) throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(local.toPath(), "早班 08:00".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> f = new LinkedHashMap<>();
        // Always id 7, so lookups by id 7 and the picker bean with id 7 all refer to this file;
        // seeding twice in one test would give two records with that id.
        f.put("id", 7L);
        f.put("userId", StaffSession.ME);
        // 0 is the root and 1 is the folder 值班表: the move test expects 1 after picking 值班表, and
        // the back test expects 0 after returning to the root.
        f.put("directoryId", dir);
        f.put("fileName", name);
        // trash 0 and collected false make this an ordinary listed file; tests flip these fields
        // later to move it into the trash or the collected list.
        f.put("trash", 0);
        f.put("collected", false);
        f.put("uploadDateTime", "2026-12-16 09:00");
        // Callers change the seeded record through the returned map, for example marking it
        // collected.
        staff.server.records("drive_files").add(f);
        return f;
    }

    private static void operate(FileMainIndexActivity files, String what) {
        GridView grid = files.findViewById(R.id.gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh cell is inflated for each index only to read its label; performItemClick
            // then passes that cell with both position and id set to i.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (what.contentEquals(((TextView) cell.findViewById(R.id.tv)).getText())) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no operation " + what);
    }

    @Test
    public void myFilesCreatesAFolderUploadsAndCollects() throws Exception {
        FileMainIndexActivity files = openMyFiles();
        RecyclerView rv = files.findViewById(R.id.recycler_view);
        assertNotNull(rowWithText(rv, "值班表"));

        // The name dialog is taken as the latest dialog right after this click.
        files.findViewById(R.id.iv_left1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("航班资料");
        dialog.findViewById(R.id.btn_confirm).performClick();
        until("folder created", () -> staff.find("drive_dirs", "directoryName", "航班资料") != null);
        // Two entries: the one listed at first plus the new folder.
        until("listed", () -> rv.getAdapter().getItemCount() == 2);

        // The file picker is skipped: a NormalFile pointing at a real cache file is handed to
        // onActivityResult by reflection, with request code 1024 and RESULT_OK, as a picker result
        // would be.
        File local = new File(files.getCacheDir(), "roster.txt");
        Files.write(local.toPath(), "早班 08:00".getBytes(StandardCharsets.UTF_8));
        NormalFile picked = new NormalFile();
        picked.setPath(local.getAbsolutePath());
        ArrayList<NormalFile> list = new ArrayList<>();
        list.add(picked);
        ReflectionHelpers.callInstanceMethod(files, "onActivityResult", ClassParameter.from(int.class, 1024),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putParcelableArrayListExtra("ResultPickFILE", list)));
        // The file record appears only after the upload, so the test waits before reading it.
        until("file registered after its upload", () -> staff.find("drive_files", "fileName", "roster.txt") != null);
        Map<String, Object> file = staff.find("drive_files", "fileName", "roster.txt");
        // The file's fileIndex must match the id of a "space" record, showing the bytes were
        // stored and not just the name.
        assertNotNull("the drive names stored bytes", staff.find("space", "id", file.get("fileIndex")));
        until("file listed", () -> rv.getAdapter().getItemCount() == 3);

        // This is clicked before the row tap; the grid operation that follows acts on the row
        // tapped after it.
        files.findViewById(R.id.ll_right_title).performClick();
        rowWithText(rv, "roster.txt").performClick();
        operate(files, "收藏");
        until("collected", () -> Boolean.TRUE.equals(staff.find("drive_files", "fileName", "roster.txt").get("collected")));
    }

    @Test
    public void renameKeepsTheExtensionAndTheSortOrderIsKept() throws Exception {
        // Seeded in the root, so the list shows the existing entry plus this file.
        driveFile("roster.txt", 0);
        FileMainIndexActivity files = openMyFiles();
        RecyclerView rv = files.findViewById(R.id.recycler_view);
        until("file listed", () -> rv.getAdapter().getItemCount() == 2);
        files.findViewById(R.id.ll_right_title).performClick();
        rowWithText(rv, "roster.txt").performClick();
        operate(files, "重命名");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_name);
        // Worked case: "roster.txt" is offered as "roster", and typing 排班表 must produce 排班表.txt,
        // with the extension added back.
        assertEquals("the name is edited without its extension", "roster", name.getText().toString());
        name.setText("排班表");
        dialog.findViewById(R.id.btn_confirm).performClick();
        until("renamed", () -> staff.find("drive_files", "fileName", "排班表.txt") != null);

        files.findViewById(R.id.iv_left2).performClick();
        // The sort menu is a PopupWindow, so it is found through the application shadow and not
        // through the activity.
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sort.findViewById(R.id.ll_order_file_size).performClick();
        // The choice is stored under "field" in the "Apses" preferences, where the default is
        // "name"; picking size stores "size".
        assertEquals("size", SharedPreferencesHelper.getInstance(files, "Apses").getSharedPreference("field", "name"));
        FileMainIndexActivity again = openMyFiles();
        // A newly opened screen must load the stored value into its fieldName field, which is read
        // by reflection.
        assertEquals("the next visit sorts the same way", "size", ReflectionHelpers.getField(again, "fieldName"));
    }

    @Test
    public void movingAFileIntoAFolderThroughChooseFolder() throws Exception {
        // The file starts in the root (0), and the picker has 值班表 open.
        ChooseFolderActivity choose = chooseAFolderForRoster(0);
        RecyclerView rv = choose.findViewById(R.id.recycler_view);
        // This click moves the checked file into the folder the picker currently shows.
        choose.findViewById(R.id.ll_right_title2).performClick();
        until("moved", () -> choose.isFinishing());
        // The expected outcome is result code 1004 and the file now in directory 1, the folder
        // 值班表.
        assertEquals(1004, shadowOf(choose).getResultCode());
        assertEquals(1L, ((Number) staff.find("drive_files", "id", 7).get("directoryId")).longValue());
    }

    @Test
    public void afterBackInTheFolderPickerTheFileMovesToTheFolderShown() throws Exception {
        // Here the file starts in 值班表 (1).
        ChooseFolderActivity choose = chooseAFolderForRoster(1);
        RecyclerView rv = choose.findViewById(R.id.recycler_view);
        // 值班表 has no subfolders, so the picker's list is empty inside it.
        until("值班表 holds no folder", () -> rv.getAdapter().getItemCount() == 0);
        choose.findViewById(R.id.ll_left_title).performClick();
        // Going back shows the root level again, which holds one folder.
        until("back at 我的文件", () -> rv.getAdapter().getItemCount() == 1);
        choose.findViewById(R.id.ll_right_title2).performClick();
        until("moved", () -> choose.isFinishing());
        // The move goes to the folder shown after going back, the root, so directoryId ends at 0
        // instead of staying 1.
        assertEquals(0L, ((Number) staff.find("drive_files", "id", 7).get("directoryId")).longValue());
    }

    @Test
    public void chatFileIsSavedIntoTheChosenFolder() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(local.toPath(), "纪要".getBytes(StandardCharsets.UTF_8));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat side passes the local file path as shareContent, with request code 1005; the
        // picker is then built from the intent it started.
        ARouter.getInstance().build(RouteConstant.GzbChooseFolder).withString("shareContent", local.getAbsolutePath()).navigation(chat, 1005);
        Intent route = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseFolderActivity.class.getName(), route.getComponent().getClassName());
        ChooseFolderActivity choose = Robolectric.buildActivity(ChooseFolderActivity.class, route).setup().visible().get();
        RecyclerView rv = choose.findViewById(R.id.recycler_view);
        // getChildCount counts row views that are laid out, not adapter items, so this waits for
        // the single folder row to be attached.
        until("folders listed", () -> rv.getChildCount() == 1);
        rowWithText(rv, "值班表").performClick();
        choose.findViewById(R.id.ll_right_title2).performClick();
        until("saved", () -> choose.isFinishing());
        Map<String, Object> saved = staff.find("drive_files", "fileName", "minutes.txt");
        // Saved into 值班表 (directory 1), with a "space" record for its bytes just like an upload.
        assertEquals(1L, ((Number) saved.get("directoryId")).longValue());
        assertNotNull(staff.find("space", "id", saved.get("fileIndex")));
    }

    @Test
    public void collectedListAndTrashRestoreAndEmpty() throws Exception {
        driveFile("roster.txt", 0).put("collected", true);
        // In this test, type 3 opens the list of collected files.
        FileByTypeActivity collected = Robolectric.buildActivity(FileByTypeActivity.class,
                new Intent().putExtra("type", 3)).setup().visible().get();
        // The custom recycler wraps an inner RecyclerView, and the adapter lives on that inner
        // one.
        RecyclerView list = ((com.galvera.qdcaresrecyclerview.GalveRaRecyclerView) collected.findViewById(R.id.rlv)).getRecyclerView();
        until("collected file listed", () -> list.getAdapter().getItemCount() == 1);

        // Both the file and folder 1 are put in the trash by editing the records directly, so the
        // trash lists two rows.
        staff.find("drive_files", "id", 7).put("trash", 1);
        staff.find("drive_dirs", "directoryId", 1).put("trash", 1);
        TrashActivity trash = Robolectric.buildActivity(TrashActivity.class).setup().visible().get();
        RecyclerView rv = trash.findViewById(R.id.recycler_view);
        until("trash listed", () -> rv.getChildCount() == 2);
        View fileRow = rowWithText(rv, "roster.txt");
        // Scrolling the row by its own width reveals the hidden action buttons the way a swipe
        // would, so that 还原 can be clicked.
        fileRow.scrollTo(fileRow.getWidth(), 0); // swiped open
        clickText(fileRow, "还原");
        until("file restored", () -> ((Number) staff.find("drive_files", "id", 7).get("trash")).intValue() == 0);

        // Emptying the trash asks for confirmation, which StaffSession.confirm() answers.
        trash.findViewById(R.id.ll_right_title2).performClick();
        StaffSession.confirm();
        // Emptying removes the trashed folder's record entirely, while the file restored earlier
        // is no longer in the trash and stays.
        until("trash emptied", () -> staff.find("drive_dirs", "directoryId", 1) == null);
        assertNotNull("what was restored stays", staff.find("drive_files", "id", 7));
    }

    private static void clickText(View view, String text) {
        View clickable = withText(view, text);
        if (clickable == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // withText can return a label inside a clickable container, so the loop climbs through the
        // parents until one takes clicks.
        while (!clickable.isClickable()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
    }

    /** Puts roster.txt (id 7) in the given folder, opens the folder picker for it and opens 值班表 there. */
    private ChooseFolderActivity chooseAFolderForRoster(long directoryId) throws Exception {
        driveFile("roster.txt", directoryId);
        FileAndDirBean bean = new FileAndDirBean();
        bean.setId(7L);
        ArrayList<FileAndDirBean> checked = new ArrayList<>();
        checked.add(bean);
        // The picker gets an empty list of checked folders and one checked file, the bean with id
        // 7 that matches the seeded record.
        Intent intent = new Intent().putExtra("checkDirs", new ArrayList<FileAndDirBean>()).putExtra("checkFiles", checked);
        ChooseFolderActivity choose = Robolectric.buildActivity(ChooseFolderActivity.class, intent).setup().visible().get();
        RecyclerView rv = choose.findViewById(R.id.recycler_view);
        until("folders listed", () -> rv.getChildCount() == 1);
        // 值班表 is opened before returning, so every caller starts inside that folder.
        rowWithText(rv, "值班表").performClick();
        return choose;
    }
}
