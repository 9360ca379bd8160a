// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker): a plain editable photo grid with an add cell and delete marks, written from this project's callers.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 可编辑的九宫格图片：可编辑时每张图带删除角标，图片数少于 maxItemCount 时末尾有“+”格；
 * 点击都回调 Delegate，由调用方增删数据。sortable 只记下开关，不做拖动排序
 */
public class BGASortableNinePhotoLayout extends GridView {
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private boolean sortable = true;
    private final BaseAdapter adapter;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        int spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return isPlusShown() ? data.size() + 1 : data.size();
            }

            @Override
            public Object getItem(int position) {
                return position < data.size() ? data.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(getContext());
                ImageView iv = new BGANinePhotoLayout.SquareImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv);
                if (position >= data.size()) {
                    iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    TextView plus = new TextView(getContext());
                    plus.setText("+");
                    plus.setTextSize(32);
                    plus.setTextColor(Color.parseColor("#9E9E9E"));
                    cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    return cell;
                }
                Glide.with(getContext()).load(data.get(position)).into(iv);
                if (editable) {
                    TextView delete = new TextView(getContext());
                    delete.setText("×");
                    delete.setTextColor(Color.WHITE);
                    delete.setBackgroundColor(Color.parseColor("#99000000"));
                    delete.setPadding(12, 0, 12, 0);
                    delete.setOnClickListener(v -> {
                        if (delegate != null) {
                            delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                        }
                    });
                    cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                }
                return cell;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (delegate == null) {
                return;
            }
            if (position >= data.size()) {
                delegate.onClickAddNinePhotoItem(this, view, position, data);
            } else {
                delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
            }
        });
    }

    private boolean isPlusShown() {
        return editable && plusEnable && data.size() < maxItemCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    /** 在末尾追加多张 */
    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            adapter.notifyDataSetChanged();
        }
    }

    public void addLastItem(String photo) {
        data.add(photo);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        adapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
