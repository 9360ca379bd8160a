/*
 * Shows a dialog with a title, a name field and a type field, and passes the trimmed name joined
 * with the type to the caller's listener on confirm. The constructor only stores its arguments.
 * onCreate inflates the layout, binds and fills the views through setView, then attaches the
 * button handlers, which use those bound fields.
 */
package com.galvera.module_skydrive.function.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_skydrive.R;

public class NewDirDialog extends AlertDialog {

    private EditText etName;
    private EditText etType;

    private Button btnCommit;
    private Button btnCancel;
    private onClickListener listener;
    private Context context;
    private TextView tvTitle;
    private String title;
    private String mContent;

    public NewDirDialog(@NonNull Context context, String title, String mContent, onClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
        this.mContent = mContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skydrive_dialog_new_dir);
        // This must follow setContentView, because setView looks up views in the inflated layout
        // and the handlers below depend on the fields it assigns.
        setView();

        btnCommit.setOnClickListener(view -> {
            String sName = etName.getText().toString().trim();
            String sType = etType.getText().toString().trim();
            // A blank name, for example "   " after trimming, keeps the dialog open and shows a
            // toast. An empty type is accepted.
            if (StringUtils.isEmpty(sName)) {
                ToastUtils.showShortToast("请输入名称");
            } else {
                dismiss();
                // No separator is added because the type keeps its leading dot, so "notes" plus
                // ".txt" gives "notes.txt".
                listener.click(sName+sType);
            }
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        // let the soft keyboard show up for the edit texts inside the dialog
        try {
            // getWindow() can return null. That NullPointerException is caught and printed so
            // creation still completes.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置页面元素
     */
    private void setView(){
        btnCommit = (Button) findViewById(R.id.btn_confirm);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        etName = (EditText) findViewById(R.id.et_name);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etType=(EditText)findViewById(R.id.et_type);
        tvTitle.setText(title);

        etName.setText(mContent);
        // The content is split at its last dot only for the file-name prompt title, so "a.b.pdf"
        // becomes name "a.b" and type ".pdf". Any other content stays whole in the name field, and
        // the type field stays empty.
        if (!StringUtils.isEmpty(title)&&title.equals("请输入文件名称")&&!StringUtils.isEmpty(mContent)&&mContent.contains(".")){
            etName.setText(mContent.substring(0,mContent.lastIndexOf(".")));
            etType.setText(mContent.substring(mContent.lastIndexOf("."),mContent.length()));
            ViewUtils.setTextLastByEdittext(etType);
        }
        ViewUtils.setTextLastByEdittext(etName);
    }


    public interface onClickListener{
        void click(String content);
    }
}
