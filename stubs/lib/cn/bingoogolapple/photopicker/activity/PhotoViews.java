// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker): the views its three activities share.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 顶栏文字按钮与左右翻看图片的页面
 */
final class PhotoViews {

    private PhotoViews() {
    }

    static TextView barText(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(32, 32, 32, 32);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** 每页一张图片;onTap 不为空时点图片调用它 */
    static PagerAdapter pages(final Context context, final List<String> photos, final View.OnClickListener onTap) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (onTap != null) {
                    iv.setOnClickListener(onTap);
                }
                Glide.with(context).load(photos.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
