/*
 * Inflates its own search-bar layout into itself and wires three inputs. The back button calls
 * bCallBack. The search button and the keyboard's search or Enter key both run search(), which
 * passes the current text to ICallBack. Both callbacks are read at click time, so they can be set
 * at any point.
 */
package com.galvera.libbase.base.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvera.libbase.R;

/**
 * 搜索栏：返回、输入框、搜索按钮；键盘搜索键与搜索按钮都回调 ICallBack
 */
public class SearchView extends LinearLayout {

    private EditText etSearch;
    private ICallBack searchCallBack;
    private bCallBack backCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.views_search_layout, this);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search_back).setOnClickListener(v -> {
            if (backCallBack != null) {
                backCallBack.BackAciton();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        if (searchCallBack != null) {
            // The text is passed as typed, including empty or whitespace-only input.
            searchCallBack.SearchAciton(etSearch.getText().toString());
        }
    }

    public void setOnClickSearch(ICallBack callBack) {
        this.searchCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        this.backCallBack = callBack;
    }
}
