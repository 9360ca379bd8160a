/*
 * Stand-in for the phone and its user: the session Phone runs under Robolectric. It starts the app
 * as a phone does (the Application from the manifest, the permissions the manifest asks for
 * granted, the launcher activity), follows the activities and services the app starts, and carries
 * out the commands read from standard input; after each it lets the main looper and the pending
 * requests settle. Like a phone, it keeps the app's data from one start to the next: the
 * preferences and databases are saved at the end of input into apses.phone.data (default
 * target/phone-data) and put back when the next session starts. Not a test: surefire picks it up
 * by no name pattern.
 */
package com.galvera.stubs.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.Window;
import android.view.WindowManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Drives the app from a single JUnit method. run() restores the saved data, installs PhoneMedia
 * and PhoneGallery, opens the launcher activity, then reads input lines and calls settle() before
 * and after each command. The back stack is the list of Entry objects: open() pushes one and
 * close() removes one. follow() runs inside settle() after each looper idle and turns the activity
 * and service starts and finishes that Robolectric recorded into those calls. Commands reach views
 * only through topWindow() and find(), so they act on the newest shown window of the top activity.
 */
@RunWith(PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneSession {

    /** Fake time the main looper runs on after the requests are done, for delayed posts (splash waits and the like). */
    private static final long AFTER_MS = 3000;
    /** Real time the session waits at most for one command to settle. */
    private static final long SETTLE_LIMIT_MS = 30000;

    /** One activity on the back stack. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity parent;
        int requestCode;
    }

    /** JVM threads that show as running while they wait. */
    private static final Set<String> IDLE_THREADS = new HashSet<>(Arrays.asList(
            "Signal Dispatcher", "Attach Listener", "Reference Handler", "Finalizer", "Common-Cleaner"));

    private final List<Entry> stack = new ArrayList<>();
    private final List<Object> services = new ArrayList<>();
    private int serviceStarts;
    private Application app;
    private Toast lastToast;
    private Bitmap screen;
    private long lastTap;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restoreData();
        PhoneMedia.install();
        PhoneGallery.install(app);
        grantPermissions();
        startProviders();
        // the phone's speaker: any sound file plays (for a second)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launch, null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // what came in meanwhile (a push message, a timer) is handled first, as on a phone
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    settle();
                }
                command(line);
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace();
            }
            settle();
            System.out.flush();
        }
        // At end of input each activity is paused, stopped and destroyed without finish(), so
        // isFinishing() stays false in its onDestroy. Started services are never destroyed.
        for (Entry e : new ArrayList<>(stack)) {
            close(e);
        }
        saveData();
    }

    // ------------------------------------------------------------------ the app's data

    private static File dataDir() {
        return new File(System.getProperty("apses.phone.data", "target/phone-data"));
    }

    /** Puts back the preferences (through the editor, as the app may hold them already) and the databases. */
    private void restoreData() throws Exception {
        File prefs = new File(dataDir(), "prefs.json");
        if (prefs.isFile()) {
            Map<String, Map<String, List<Object>>> all = new Gson().fromJson(
                    new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Map<String, List<Object>>>>() { }.getType());
            for (Map.Entry<String, Map<String, List<Object>>> file : all.entrySet()) {
                SharedPreferences.Editor editor = app.getSharedPreferences(file.getKey(), Context.MODE_PRIVATE).edit();
                for (Map.Entry<String, List<Object>> v : file.getValue().entrySet()) {
                    String type = (String) v.getValue().get(0);
                    Object value = v.getValue().get(1);
                    switch (type) {
                        case "Boolean": editor.putBoolean(v.getKey(), (Boolean) value); break;
                        case "Integer": editor.putInt(v.getKey(), ((Number) value).intValue()); break;
                        case "Long": editor.putLong(v.getKey(), ((Number) value).longValue()); break;
                        case "Float": editor.putFloat(v.getKey(), ((Number) value).floatValue()); break;
                        case "String": editor.putString(v.getKey(), (String) value); break;
                        default: editor.putStringSet(v.getKey(), new HashSet<>((List<String>) value));
                    }
                }
                editor.commit();
            }
        }
        File databases = new File(dataDir(), "databases");
        File[] dbs = databases.listFiles();
        if (dbs != null) {
            for (File db : dbs) {
                File to = app.getDatabasePath(db.getName());
                to.getParentFile().mkdirs();
                Files.copy(db.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void saveData() throws Exception {
        File dir = dataDir();
        dir.mkdirs();
        Map<String, Map<String, List<Object>>> all = new TreeMap<>();
        File[] prefFiles = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File f : prefFiles == null ? new File[0] : prefFiles) {
            String name = f.getName().replaceAll("\\.xml$", "");
            Map<String, List<Object>> values = new TreeMap<>();
            for (Map.Entry<String, ?> v : app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
                Object value = v.getValue();
                values.put(v.getKey(), Arrays.asList(value instanceof Set ? "Set" : value.getClass().getSimpleName(), value));
            }
            all.put(name, values);
        }
        Files.write(new File(dir, "prefs.json").toPath(), new Gson().toJson(all).getBytes(StandardCharsets.UTF_8));
        File databases = new File(dir, "databases");
        databases.mkdirs();
        File[] dbs = app.getDatabasePath("x").getParentFile().listFiles();
        for (File db : dbs == null ? new File[0] : dbs) {
            Files.copy(db.toPath(), new File(databases, db.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ------------------------------------------------------------------ commands

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "show":
                show();
                break;
            case "tap":
                userPace();
                tap(arg, false);
                break;
            case "hold":
                userPace();
                tap(arg, true);
                break;
            case "type":
            case "enter": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof EditText)) {
                    System.out.println("no text field " + a[0]);
                    return;
                }
                v.requestFocus(); // a user types into the field they touched
                if (w[0].equals("type")) {
                    ((EditText) v).setText(a.length > 1 ? a[1] : "");
                } else {
                    // the soft keyboard's action key: the field's editor action, through its input connection
                    EditorInfo info = new EditorInfo();
                    v.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                }
                break;
            }
            case "rate": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof RatingBar)) {
                    System.out.println("no rating bar " + a[0]);
                    return;
                }
                rate((RatingBar) v, a.length > 1 ? Float.parseFloat(a[1]) : 0f);
                break;
            }
            case "back":
                back();
                break;
            case "shot":
                shot(arg);
                break;
            default:
                System.out.println("unknown command: " + w[0] + " (show, tap, hold, type, enter, rate, back, shot)");
        }
    }

    /** A user's taps lie a second apart at least (the app ignores a second tap within one, RxViewUtils). */
    private void userPace() throws InterruptedException {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
    }

    private void show() {
        View root = topWindow();
        if (root == null) {
            System.out.println("(no window)");
            return;
        }
        System.out.println("window: " + describeWindow(root));
        dump(root, 0);
    }

    /** Shown and not wholly outside the window, as a pager's other pages are. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private void dump(View v, int depth) {
        if (!onScreen(v)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        String id = idName(v);
        sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            sb.append(" \"").append(oneLine(t.getText())).append('"');
            if (t instanceof EditText && t.getText().length() == 0 && t.getHint() != null) {
                sb.append(" hint=\"").append(oneLine(t.getHint())).append('"');
            }
            if (t instanceof CompoundButton) {
                sb.append(((CompoundButton) t).isChecked() ? " [x]" : " [ ]");
            }
        } else if (v.getContentDescription() != null) {
            sb.append(" \"").append(oneLine(v.getContentDescription())).append('"');
        } else if (imageName(v) != null) {
            sb.append(" [").append(imageName(v)).append(']');
        }
        if (!v.isEnabled()) {
            sb.append(" (disabled)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }

    private void tap(String target, boolean hold) {
        View v = find(target);
        if (v == null) {
            System.out.println("nothing showing " + target);
            return;
        }
        View row = v;
        while (row != null && !(hold ? row.isLongClickable() : row.isClickable())) {
            ViewParent p = row.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(row);
                if (hold) {
                    AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                    if (l != null) {
                        l.onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
                    }
                } else {
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                }
                return;
            }
            row = p instanceof View ? (View) p : null;
        }
        View clicked = row != null ? row : v;
        if (!clicked.isEnabled()) {
            System.out.println("disabled " + target); // a disabled view takes the touch and does nothing
            return;
        }
        if (hold) {
            clicked.performLongClick();
        } else {
            // performClick runs the click listener without any MotionEvent, so an OnTouchListener
            // or onTouchEvent code never sees this tap as it would on a phone.
            clicked.performClick();
        }
    }

    /** A finger put down and lifted on the bar inside the last of that many stars (its last step's middle; the bar fills up to the star touched), so its listeners hear it from the user. */
    private void rate(RatingBar bar, float stars) {
        int left = bar.getPaddingLeft();
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * (stars - bar.getStepSize() / 2) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private void back() {
        View root = topWindow();
        if (root == null) {
            return;
        }
        // through the window's key dispatch (an activity's onKeyDown, else its onBackPressed)
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        if (root.isAttachedToWindow() && root.isShown()) {
            Object owner = windowOwner(root);
            if (owner instanceof Dialog) {
                ((Dialog) owner).onBackPressed();
            } else if (owner instanceof PopupWindow) {
                ((PopupWindow) owner).dismiss();
            }
        }
    }

    private void shot(String file) throws Exception {
        View root = topWindow();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            System.out.println("nothing to draw");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File out = new File(file.isEmpty() ? "shot.png" : file).getAbsoluteFile();
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    // ------------------------------------------------------------------ windows and views

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The top window: the newest showing window of the top activity (its dialogs and popups) or of no activity. */
    private View topWindow() {
        Entry top = top();
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<WindowManager.LayoutParams> params = new ArrayList<>(ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(global, "mParams"));
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (i < params.size() && params.get(i).type == WindowManager.LayoutParams.TYPE_TOAST) {
                continue;
            }
            // an activity's own window lies under its dialogs and popups, even those shown before it
            if (i < params.size() && params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                continue;
            }
            if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
                continue;
            }
            Activity owner = activityOf(v.getContext());
            if (owner != null && (top == null || owner != top.activity)) {
                continue;
            }
            return v;
        }
        return top == null ? null : top.activity.getWindow().getDecorView();
    }

    private String describeWindow(View root) {
        Entry top = top();
        if (top != null && root == top.activity.getWindow().getDecorView()) {
            return "activity " + top.activity.getClass().getName();
        }
        Object owner = windowOwner(root);
        if (owner instanceof Dialog) {
            return "dialog " + owner.getClass().getName();
        }
        if (owner instanceof PopupWindow) {
            return "popup " + owner.getClass().getName();
        }
        return "window " + root.getClass().getName();
    }

    /** The Dialog, PopupWindow or Activity a root view belongs to, if it can be told. */
    private static Object windowOwner(View root) {
        try {
            Window w = ReflectionHelpers.getField(root, "mWindow");
            if (w != null) {
                return w.getCallback();
            }
        } catch (RuntimeException ignored) {
            // not a DecorView
        }
        try {
            return ReflectionHelpers.getField(root, "this$0");
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private static Activity activityOf(Context c) {
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        }
        return null;
    }

    /** The first showing view with that id name, else the first showing that text (exactly, then in part); "TARGET#n" the n-th. */
    private View find(String target) {
        int n = 1;
        if (target.matches(".+#\\d+")) {
            n = Integer.parseInt(target.substring(target.lastIndexOf('#') + 1));
            target = target.substring(0, target.lastIndexOf('#'));
        }
        View root = topWindow();
        if (root == null) {
            return null;
        }
        List<View> all = new ArrayList<>();
        collect(root, all, true);
        View v = match(all, target, n);
        if (v != null) {
            return v;
        }
        // beyond the fold of a scrolling view: a user scrolls it into sight first
        all.clear();
        collect(root, all, false);
        v = match(all, target, n);
        if (v == null) {
            return null;
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        if (!onScreen(v)) {
            swipeAside(v);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return onScreen(v) ? v : null;
    }

    /** A button hidden beside a list row (a swipe menu): the user swipes the row aside until it shows. */
    private static void swipeAside(View v) {
        int right = v.getWidth();
        for (View a = v; a.getParent() instanceof View; a = (View) a.getParent()) {
            View parent = (View) a.getParent();
            right += a.getLeft() - parent.getScrollX();
            if (right > parent.getWidth() && onScreen(parent)
                    && (parent.getParent() instanceof RecyclerView || parent.getParent() instanceof AdapterView)) {
                parent.scrollBy(a.getRight() - parent.getScrollX() - parent.getWidth(), 0); // the whole menu, as a full swipe
                return;
            }
        }
    }

    /** The n-th view matching by the first of id name, text, part of the text that any view matches. */
    private static View match(List<View> all, String target, int n) {
        for (int pass = 0; pass < 3; pass++) {
            int seen = 0;
            for (View v : all) {
                String t = pass == 0 ? idName(v) : textOf(v);
                if (t != null && (pass == 2 ? t.contains(target) : t.equals(target)) && ++seen == n) {
                    return v;
                }
            }
            if (seen > 0) {
                return null;
            }
        }
        return null;
    }

    private static void collect(View v, List<View> out, boolean onScreenOnly) {
        if (onScreenOnly ? !onScreen(v) : !v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, onScreenOnly);
            }
        }
    }

    private static String textOf(View v) {
        if (v instanceof TextView && ((TextView) v).getText() != null) {
            return ((TextView) v).getText().toString().trim();
        }
        return v.getContentDescription() == null ? imageName(v) : v.getContentDescription().toString().trim();
    }

    /** The picture a wordless image shows, by its resource name: what a user sees of an icon button. */
    private static String imageName(View v) {
        if (!(v instanceof ImageView) || ((ImageView) v).getDrawable() == null) {
            return null;
        }
        int res = Shadow.<ShadowDrawable>extract(((ImageView) v).getDrawable()).getCreatedFromResId();
        try {
            return res > 0 ? v.getResources().getResourceEntryName(res) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String oneLine(CharSequence s) {
        return s == null ? "" : s.toString().replace("\n", "\\n");
    }

    // ------------------------------------------------------------------ the phone's side

    private void grantPermissions() throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // Every permission the manifest requests is granted up front, runtime ones included,
            // so the app never meets a permission prompt or a denial as it could on a phone.
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** The providers the manifest declares, created at the app's start as on a phone (Robolectric makes them on first use). */
    @SuppressWarnings("unchecked")
    private void startProviders() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo p : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
            }
        }
    }

    /** Runs the looper and the app's starts and finishes until the requests are answered and nothing more happens. */
    /** A frame drawn as the phone's screen would, so scrolls and animations that advance in draw() move on. */
    private void frame() {
        View root = topWindow();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(screen));
        }
    }

    private void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        long after = 0;
        int calm = 0;
        while (System.currentTimeMillis() < deadline) {
            try {
                main.idle();
                if (follow()) {
                    after = 0;
                    continue;
                }
                Thread.sleep(5);
                if (busy()) {
                    // a request or other background work is under way: let real and looper time pass together
                    main.idleFor(Duration.ofMillis(5));
                    after = 0;
                    calm = 0;
                    continue;
                }
                if (++calm < 20) {
                    continue;
                }
                if (after >= AFTER_MS) {
                    break;
                }
                main.idleFor(Duration.ofMillis(100));
                after += 100;
                frame();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
        }
        // Only the newest toast is reported, and only once. Of several toasts shown during one
        // settle, only the last is printed.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                List<View> views = new ArrayList<>();
                collect(toast.getView(), views, true);
                StringBuilder sb = new StringBuilder();
                for (View v : views) {
                    if (v instanceof TextView) {
                        sb.append(((TextView) v).getText());
                    }
                }
                text = sb.toString();
            }
            System.out.println("toast: " + text);
        }
    }

    /** True while the server stand-in answers a request or another thread of the app is running (not waiting). */
    private static boolean busy() {
        if (!Phone.server().quiet(50)) {
            return true;
        }
        Thread me = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] st = e.getValue();
            if (t == me || st.length == 0 || t.getState() != Thread.State.RUNNABLE || IDLE_THREADS.contains(t.getName())) {
                continue; // (JVM service threads have no Java frames)
            }
            String top = st[0].getClassName();
            if (top.startsWith("sun.nio.ch.") || top.startsWith("java.net.") || top.startsWith("java.io.FileInputStream")) {
                continue; // waiting on a socket or a pipe (its peer is the server stand-in, counted above)
            }
            return true;
        }
        return false;
    }

    /** Starts what the app asked to start and removes what finished; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        for (ShadowActivity.IntentForResult next : started()) {
            Entry top = top();
            open(next.intent, top == null ? null : top.activity, next.requestCode);
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        for (Entry e : new ArrayList<>(stack)) {
            if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                boolean wasTop = e == top();
                // The finished activity is paused, stopped and destroyed before the one below gets
                // onActivityResult and restarts. On Android the one below resumes before the
                // finished one stops.
                close(e);
                if (e.parent != null && e.requestCode >= 0) {
                    ShadowActivity s = shadowOf(e.activity);
                    ReflectionHelpers.callInstanceMethod(e.parent, "onActivityResult",
                            ClassParameter.from(int.class, e.requestCode),
                            ClassParameter.from(int.class, s.getResultCode()),
                            ClassParameter.from(Intent.class, s.getResultIntent()));
                }
                if (wasTop && top() != null) {
                    top().controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The activities started since the last look, oldest first (Robolectric's own getters hand out the newest first). */
    private List<ShadowActivity.IntentForResult> started() {
        Object instrumentation = ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation");
        Object shadow = Shadow.extract(instrumentation);
        List<ShadowActivity.IntentForResult> forResults = ReflectionHelpers.getField(shadow, "startedActivitiesForResults");
        List<Intent> plain = ReflectionHelpers.getField(shadow, "startedActivities");
        List<ShadowActivity.IntentForResult> out = new ArrayList<>(forResults);
        forResults.clear();
        plain.clear();
        return out;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity from, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null) {
                c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        if (c == null) {
            System.out.println("[phone] no app on this phone handles " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(c.getClassName(), false, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("[phone] no activity " + c.getClassName());
            return;
        }
        // Only CLEAR_TASK and CLEAR_TOP are read, and no manifest launchMode, so each start builds
        // a new instance. With FLAG_ACTIVITY_SINGLE_TOP or a singleTop activity, Android would
        // call onNewIntent on the existing one instead.
        int flags = intent.getFlags();
        // CLEAR_TASK alone empties the stack here. Android honours it only together with
        // FLAG_ACTIVITY_NEW_TASK.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) {
                e.activity.finish();
                close(e);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass() == cls) {
                    for (Entry e : new ArrayList<>(stack.subList(i, stack.size()))) {
                        e.activity.finish();
                        close(e);
                    }
                    break;
                }
            }
        }
        Entry below = top();
        if (below != null && !below.activity.isFinishing()) {
            try {
                // The activity below is paused and also stopped before the new one is created.
                // Android stops it only after the new activity shows, so here its onStop runs
                // ahead of the new onCreate.
                below.controller.pause().stop();
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
        }
        Entry e = new Entry();
        e.parent = from;
        e.requestCode = requestCode;
        try {
            e.controller = Robolectric.buildActivity(cls, intent);
            e.activity = e.controller.get();
            stack.add(e);
            e.controller.setup();
        } catch (RuntimeException ex) {
            stack.remove(e);
            System.out.println("error: " + cls.getName() + " did not start: " + ex);
            ex.printStackTrace();
        }
    }

    private void close(Entry e) {
        stack.remove(e);
        try {
            if (!e.activity.isDestroyed()) {
                e.controller.pause().stop().destroy();
            }
        } catch (RuntimeException ex) {
            System.out.println("error: " + ex);
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            c = ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }
        if (c == null) {
            return;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName(), false, getClass().getClassLoader());
            // a running service is not created again: it only gets the new start
            for (Object running : services) {
                ServiceController<?> sc = (ServiceController<?>) running;
                if (sc.get().getClass() == cls) {
                    // The start id counts the starts of all services together, where Android
                    // numbers each service's starts on its own. A service started between two
                    // starts of another makes that other's ids jump, e.g. 1 then 3.
                    sc.withIntent(intent).startCommand(0, ++serviceStarts);
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts));
        } catch (ClassNotFoundException | RuntimeException ex) {
            System.out.println("error: service " + c.getClassName() + " did not start: " + ex);
            ex.printStackTrace();
        }
    }
}
