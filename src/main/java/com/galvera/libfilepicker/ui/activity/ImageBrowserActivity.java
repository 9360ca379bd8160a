/*
 * Full-screen pager that browses device images, either all of them or those directly in one
 * folder, and lets the user check or uncheck each one within a limit. It starts with the selection
 * and index passed in, then loads images off the main thread. Loaded images are marked selected by
 * path, and the pager opens at the given index. Every exit returns the updated selection with
 * RESULT_OK, and ImageBrowserDone tells the caller whether Done or Back was used.
 */
package com.galvera.libfilepicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.ImageFile;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 图片预览:左右滑动浏览当前文件夹的图片,可选中或反选
 * 参数:MaxNumber、ImageBrowserInitIndex 初始位置、ImageBrowserSelectedList 已选中的图片、
 * ImageBrowserFolder 文件夹(为空时为全部);结果:ImageBrowserSelectedList,点完成时 ImageBrowserDone 为 true
 */
public class ImageBrowserActivity extends AppCompatActivity {

    public static final String IMAGE_BROWSER_INIT_INDEX = "ImageBrowserInitIndex";
    public static final String IMAGE_BROWSER_SELECTED_LIST = "ImageBrowserSelectedList";
    public static final String IMAGE_BROWSER_FOLDER = "ImageBrowserFolder";
    public static final String IMAGE_BROWSER_DONE = "ImageBrowserDone";

    private int maxNumber;
    private ArrayList<ImageFile> selectedList;
    /**
     * Filled by showImages on the UI thread and read by the pager adapter; replaced as a whole on
     * each load.
     */
    private final List<ImageFile> images = new ArrayList<>();
    /**
     * Index into images of the page shown; it can lie outside images before loading, and refresh
     * and toggleCurrent check its range.
     */
    private int currentIndex;

    private TextView titleView;
    private ImageView checkBox;
    private TextView doneView;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_image_browser);
        maxNumber = getIntent().getIntExtra(BaseFilePickActivity.MAX_NUMBER, 9);
        currentIndex = getIntent().getIntExtra(IMAGE_BROWSER_INIT_INDEX, 0);
        // Missing extras give an empty list, so later code never handles a null selection.
        selectedList = getIntent().getParcelableArrayListExtra(IMAGE_BROWSER_SELECTED_LIST);
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        titleView = findViewById(R.id.tv_browser_title);
        checkBox = findViewById(R.id.cbx_browser);
        doneView = findViewById(R.id.tv_browser_done);
        pager = findViewById(R.id.vp_browser);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(true);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept in step with the pager so the checkbox and title act on the visible image.
                currentIndex = position;
                refresh();
            }
        });
        // Runs before images load, so the title shows the fallback text and the checkbox is
        // unchecked until showImages calls refresh again.
        refresh();
        loadImages(getIntent().getStringExtra(IMAGE_BROWSER_FOLDER));
    }

    private void loadImages(final String folder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageFile> all = FileFilter.getImages(getContentResolver());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showImages(all, folder);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only direct children of the folder are kept: a file matches when its parent path equals
     * folder exactly, and a null folder keeps every image.
     */
    private void showImages(List<ImageFile> all, String folder) {
        Set<String> selectedPaths = new HashSet<>();
        for (ImageFile file : selectedList) {
            selectedPaths.add(file.getPath());
        }
        images.clear();
        for (ImageFile file : all) {
            File parent = new File(file.getPath()).getParentFile();
            if (folder == null || (parent != null && folder.equals(parent.getPath()))) {
                // The selection is matched by path because the query returns new objects, while
                // selectedList still holds the objects passed in.
                file.setSelected(selectedPaths.contains(file.getPath()));
                images.add(file);
            }
        }
        // A new adapter is set on each load so the pager rebuilds its pages from the refilled
        // images list.
        pager.setAdapter(new ImagePagerAdapter());
        if (currentIndex >= 0 && currentIndex < images.size()) {
            // Jumps without animation, and only when the index is inside the loaded list.
            pager.setCurrentItem(currentIndex, false);
        }
        refresh();
    }

    private void toggleCurrent() {
        if (currentIndex < 0 || currentIndex >= images.size()) {
            return;
        }
        ImageFile file = images.get(currentIndex);
        if (file.isSelected()) {
            file.setSelected(false);
            // Walks backwards so removing an entry doesn't shift the ones still to be checked, and
            // removes every entry with the same path.
            for (int i = selectedList.size() - 1; i >= 0; i--) {
                if (selectedList.get(i).getPath().equals(file.getPath())) {
                    selectedList.remove(i);
                }
            }
        } else if (selectedList.size() >= maxNumber) {
            ToastHelper.getInstance(this).showToast(R.string.vw_up_to_max);
        } else {
            file.setSelected(true);
            selectedList.add(file);
        }
        refresh();
    }

    private void refresh() {
        boolean valid = currentIndex >= 0 && currentIndex < images.size();
        // Shows a 1-based position: index 2 of 10 images gives "3/10".
        titleView.setText(valid ? (currentIndex + 1) + "/" + images.size() : getString(R.string.vw_browse_image));
        checkBox.setSelected(valid && images.get(currentIndex).isSelected());
        doneView.setText(getString(R.string.vw_done) + "(" + selectedList.size() + "/" + maxNumber + ")");
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK with the selection, but marks it as not done.
        finishWithResult(false);
    }

    private void finishWithResult(boolean done) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(IMAGE_BROWSER_SELECTED_LIST, selectedList);
        data.putExtra(IMAGE_BROWSER_DONE, done);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds one ImageView per page on demand and removes it when the page is destroyed; the view
     * itself serves as the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check works because instantiateItem returns the ImageView it added.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageBrowserActivity.this);
            // FIT_CENTER shows the whole image without cropping, unlike the cropped thumbnails in
            // the list.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageBrowserActivity.this).load(images.get(position).getPath()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
