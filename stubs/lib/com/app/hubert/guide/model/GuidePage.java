// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide): one page of a guide, the views it
// highlights and the layout with its hint.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        this.layoutResId = resId;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
