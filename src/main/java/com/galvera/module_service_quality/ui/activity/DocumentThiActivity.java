/*
 * Third level of the lookup: lists the documents filed under a dictCode and parentDictCode pair,
 * and opens or downloads a document's file when it is tapped. start puts both codes and a title
 * into the Intent; initView reads them and builds the list and a progress dialog, and addBusiness
 * creates DocumentFilePresenter and calls loadDocumentsBy. A tap asks loadById for the file;
 * showFile opens a stored file directly, while showFileDownloaded offers a download that runs
 * under the progress dialog. showFileDeleted and onRequestFinish close that dialog, and either
 * offer to open the file or show a failure toast.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.DocumentAdapter;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentPageContract;
import com.galvera.module_service_quality.presenter2.DocumentFilePresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述: 标准查询第三级页面
 */
public class DocumentThiActivity extends BaseActivity implements DocumentPageContract.View2 {

    private MyToolbar toolbar;
    private QDCRecyclerView recyclerView;
    /**
     * Passed to DocumentAdapter and indexed by click position; showDocuments refills this same
     * instance.
     */
    private List<DocumentDto> documents = new ArrayList<>();

    private DocumentAdapter adapter;
    private LinearLayout noDataLayout;
    private LinearLayout reloadLayout;
    private LinearLayout loadLayout;

    private DocumentFilePresenter presenter;
    /**
     * dictCode and parentDictCode always go together into every loadDocumentsBy call: the first
     * load, pull-to-refresh and reload.
     */
    private String dictCode;
    private String parentDictCode;
    private String title;


    /**
     * A single dialog built in initView and reused by every download.
     */
    private ProgressDialog progressDialog;
    @Override
    public int bindLayout() {
        return R.layout.quality_activity_document_thi;
    }

    @Override
    public void initView(View contentView) {
        parentDictCode = getIntent().getStringExtra("parentDictCode");
        dictCode = getIntent().getStringExtra("dictCode");
        // The title comes from the "name" extra, which start writes; a missing extra gives null.
        title = getIntent().getStringExtra("name");
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle(title);
        //返回
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));


        recyclerView = findViewById(R.id.rv_doucment);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        initRecyclerView();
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
    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(lm);
        // The tapped document's id goes to loadById, and the reply comes through showFile or
        // showFileDownloaded.
        adapter = new DocumentAdapter(this, documents, new DocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //进入标准更多详情页面
                presenter.loadById(documents.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        // Only pull-to-refresh is on; the document list is always requested whole.
        recyclerView.setLoadMoreEnable(false);
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(()->refreshData());
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
    }

    /**
     * 函数功能描述: 刷新数据
     */
    private void refreshData() {
        // With no network, no request is sent, so the spinner is stopped here instead of in a
        // callback.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadDocumentsBy(dictCode, parentDictCode);
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }
        }
    }

    /**
     * 函数功能描述: 重新加载数据
     * @param view
     */
    private void onReloadClick(View view) {
        // Shows the loading panel while the same code-pair load repeats.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadDocumentsBy(dictCode, parentDictCode);
    }

    @Override
    public void addBusiness(Context mContext) {
        presenter = new DocumentFilePresenter(this);
        // The first load uses the codes read in initView, so initView must run first.
        presenter.loadDocumentsBy(dictCode, parentDictCode);
    }


    /**
     * The only writer of the three extras initView reads; the key names must match on both sides.
     */
    public static void start(Context context, String dictCode, String parentDictCode, String name) {
        Intent intent = new Intent(context, DocumentThiActivity.class);
        intent.putExtra("dictCode", dictCode);
        intent.putExtra("parentDictCode", parentDictCode);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    @Override
    public void onRequestStart() {
        // Leaves only the no-data panel visible.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDocuments(List<DocumentDto> data) {
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);


        // Refills in place and notifies the adapter; an empty result still shows the list panel,
        // just with no rows.
        documents.clear();
        documents.addAll(data);
        adapter.notifyDataSetChanged();

        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        recyclerView.setNoMoreText("已加载完全部数据");
    }


    @Override
    public void showFile(DocumentFileDto file) {
        // Opens the local copy at PathConstant.DOCUMENT_PATH + "/" + file name; the name is also
        // the detail page title.
        DocumentDetailActivity.start(this, PathConstant.DOCUMENT_PATH + "/" + file.getFileName(), file.getFileName());
    }

    @Override
    public void showFileDownloaded(DocumentFileDto file) {
        // Only the confirm button has a handler, and it starts the download.
        DialogUtils.showClickListenerDialog(
                this,
                "文件未下载，是否下载 <" + file.getFileName() + ">",
                (dialog, which) -> startDownload(file, dialog, which));
    }

    /**
     * 函数功能描述: 开始下载
     *
     * @param file
     * @param dialog
     * @param which
     */
    private void startDownload(DocumentFileDto file, DialogInterface dialog, int which) {
        // The button handler dismisses the shared progressDialog field, which is the same dialog
        // it is attached to; the presenter is not touched.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "隐藏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
        // The activity is passed along with the file; completion is then handled by
        // showFileDeleted and failure by onRequestFinish.
        presenter.openDocument(file, this);
    }


    @Override
    public void showFileDeleted(DocumentFileDto file) {
        // Dismisses the progress dialog first, whether or not the user already hid it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A finishing page gets a toast instead of a dialog; otherwise a dialog offers to open the
        // file, with no handler for cancel.
        if (isFinishing()) {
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
     * 函数功能描述: 打开下载完成文件
     * @param file
     * @param dialog
     * @param which
     */
    private void openDownloadedFile(DocumentFileDto file, DialogInterface dialog, int which) {
        // Uses the same path rule as showFile.
        DocumentDetailActivity.start(this, PathConstant.DOCUMENT_PATH+"/"+file.getFileName(), file.getFileName());
    }

    @Override
    public void onRequestFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Also stops the list's refresh indicators before the failure toast; the panels stay as
        // they were.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        ToastUtils.showShortToast("下载失败请重试");
    }
}
