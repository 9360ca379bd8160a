/*
 * Searches standards by keyword and opens the file of a result. The keyboard search action sends
 * the text to DocumentPresenter.searchDocuments and shows the loading panel, and showDocuments
 * then fills the list and shows either the results or the no-data panel. Tapping a result asks the
 * presenter for that document's file by id. The reply comes through showFile, which opens the
 * stored file, or showFileDownloaded, which offers to download it under a progress dialog.
 * showFileDeleted or onRequestFinish closes that dialog: the first offers to open the file, the
 * second reports a failure.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.DocumentAdapter;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentContract;
import com.galvera.module_service_quality.presenter2.DocumentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述: 标准搜索页
 */
public class DocumentSearchActivity extends BaseActivity implements DocumentContract.View2 {

    private MyToolbar toolbar;
    private EditText searchInput;
    private RecyclerView recyclerView;
    /**
     * Passed to DocumentAdapter and indexed by click position; showDocuments refills this same
     * instance.
     */
    private List<DocumentDto> documents = new ArrayList<>();

    private DocumentAdapter adapter;
    private LinearLayout noDataLayout;
    private LinearLayout reloadLayout;
    private LinearLayout loadLayout;

    /**
     * Created in addBusiness without an initial query; a search runs only on the keyboard search
     * action or a reload tap.
     */
    private DocumentPresenter presenter;

    /**
     * A single dialog built in initView and reused by every download; startDownload resets its
     * button and shows it each time.
     */
    private ProgressDialog progressDialog;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_document_search;
    }

    @Override
    public void initView(View contentView) {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);

        toolbar.setMainTitle("标准搜索");
        //返回
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));

        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);


        // The keyword field is looked up on contentView; both the keyboard action and the reload
        // tap read it.
        searchInput = (EditText) contentView.findViewById(R.id.condition);
        recyclerView = findViewById(R.id.rv_doucment);
        //初始化RecyclerView
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        // The tapped result's id is sent to the presenter, which answers through showFile or
        // showFileDownloaded.
        adapter = new DocumentAdapter(this, documents, new DocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //进入标准详情页面
                presenter.loadFileById(documents.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        //初始化下载进度条弹窗
        progressDialog = DialogUtils.newProgressDialog(this, "正在下载文件", false);

    }

    /**
     * 函数功能描述: 返回上一级页面
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
    }

    /**
     * 函数功能描述: 点击软件盘后，调用接口查询查询
     * @param textView
     * @param actionId 输入法动作编号
     * @param keyEvent 按键事件
     * @return
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; every path returns false, so the event is never
        // reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field only shows a toast: nothing is sent and the panels stay as they were.
            if (StringUtils.isEmpty(searchInput.getText().toString())) {
                ToastUtils.showLongToast("请输入搜索内容");
                return false;
            }
            // The request is sent and then the loading panel is shown; showDocuments or
            // onRequestStart later replaces that panel.
            presenter.searchDocuments(searchInput.getText().toString());
            loadLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 函数功能描述: 点击重新加载后，调用接口查询
     * @param view
     */
    private void onReloadClick(View view) {
        // Repeats the search with whatever the field holds now, which may differ from the earlier
        // query; this path has no empty-text check.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.searchDocuments(searchInput.getText().toString());
    }

    @Override
    public void addBusiness(Context mContext) {
        presenter = new DocumentPresenter(this);
    }

    @Override
    public void showDocuments(List<DocumentDto> data) {
        // Refills the shared list in place before choosing a panel, so the adapter is already up
        // to date when it is shown.
        documents.clear();
        documents.addAll(data);
        adapter.notifyDataSetChanged();

        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        // An empty result shows the no-data panel; for example, zero hits leaves the list hidden
        // and the no-data panel visible.
        if(documents.size() == 0){
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestStart() {
        // Leaves only the retry panel visible, so a tap on it searches again.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFile(DocumentFileDto file) {
        // Opens the local copy at PathConstant.DOCUMENT_PATH + "/" + file name; the file name also
        // becomes the detail page title.
        DocumentDetailActivity.start(this, PathConstant.DOCUMENT_PATH + "/" + file.getFileName(), file.getFileName());
    }

    @Override
    public void showFileDownloaded(DocumentFileDto file) {
        // This dialog form takes only a confirm handler, which starts the download.
        DialogUtils.showClickListenerDialog(
                this,
                "文件未下载，是否下载 <" + file.getFileName() + ">",
                (dialog, which) -> startDownload(file, dialog, which));
    }
    /**
     * 函数功能描述: 隐藏下载进度框
     * @param dialog
     * @param which
     */
    private void dismissProgress(DialogInterface dialog, int which) {
        progressDialog.dismiss();
    }

    /**
     * 函数功能描述: 开始下载
     * @param file
     * @param dialog
     * @param which
     */
    private void startDownload(DocumentFileDto file, DialogInterface dialog, int which) {
        // The 隐藏 button only dismisses the dialog and calls nothing on the presenter.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "隐藏", (dialogInterface, position) -> dismissProgress(dialogInterface,position));
        progressDialog.show();
        // The activity is passed along with the file; completion is then handled by
        // showFileDeleted and failure by onRequestFinish.
        presenter.openDocument(file, this);
    }

    @Override
    public void showFileDeleted(DocumentFileDto file) {
        // Dismisses the progress dialog whether or not the user already hid it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A finishing page gets a toast instead of a dialog. Otherwise a dialog offers to open the
        // file, with no handler for cancel.
        if(isFinishing()) {
            ToastUtils.showShortToast("下载 <" + file.getFileName() + ">完成");
        } else {
            DialogUtils.showClickListenerDialog(
                    this,
                    "下载 <" + file.getFileName() + ">完成",
                    "打开文件",
                    "取消",
                    (dialog, which) -> openDownloadedFile(file, dialog, which),
                    null,
                    true);
        }
    }

    /**
     * 函数功能描述: 打开下载完成的文件
     * @param file
     * @param dialog
     * @param which
     */
    private void openDownloadedFile(DocumentFileDto file, DialogInterface dialog, int which) {
        // Uses the same path rule as showFile: the shared directory, a slash, then the file name.
        DocumentDetailActivity.start(this, PathConstant.DOCUMENT_PATH+"/"+file.getFileName(), file.getFileName());
    }

    @Override
    public void onRequestFinish() {
        // Dismisses the download dialog and shows a failure toast; the list panels are not changed
        // here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("下载失败请重试");
    }
}
