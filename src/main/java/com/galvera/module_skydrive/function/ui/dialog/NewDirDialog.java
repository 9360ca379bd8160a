/*
 * Shows a two-field dialog for entering a folder or file name and passes the combined text to an
 * OnConfirmListener. The title, starting name and listener come in through the constructor and are
 * applied in onCreate once the views exist. Confirm requires a non-empty name, dismisses the
 * dialog, then calls the listener with the name followed by the second field, which holds the
 * extension when a file is being renamed.
 */
package com.galvera.module_skydrive.function.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_skydrive.R;

public class NewDirDialog extends AlertDialog {

  private OnConfirmListener listener;

  private EditText typeEdit;

  private Button confirmButton;

  private Button cancelButton;

  private EditText nameEdit;
  private TextView titleView;
  private String title;
  private String defaultName;
  private Context context;

  public NewDirDialog(@NonNull Context context, String title, String defaultName, OnConfirmListener listener) {
    super(context);
    this.listener = listener;
    this.context=context;
    this.title = title;
    this.defaultName = defaultName;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.skydrive_dialog_new_dir);
    initViews();

    confirmButton.setOnClickListener(this::onConfirmClick);

    cancelButton.setOnClickListener(this::onCancelClick);
    // AlertDialog can set FLAG_ALT_FOCUSABLE_IM on its window, which stops the soft keyboard from
    // appearing for the EditTexts; clearing it lets the user type. getWindow() may return null,
    // which the catch absorbs.
    try{
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }catch(NullPointerException e){
      e.printStackTrace();
    }
  }

  private void onConfirmClick(View view) {
    String name = nameEdit.getText().toString().trim();
    String type = typeEdit.getText().toString().trim();
    // Only the name is required, and the extension field may be empty. The listener must be
    // non-null and gets the two joined, so "notes" and ".txt" give "notes.txt".
    if (StringUtils.isEmpty(name)) {
      ToastUtils.showShortToast("请输入名称");
      return;
    }

    dismiss();
    listener.onConfirm(name+type);
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void initViews() {
    confirmButton = findViewById(R.id.btn_confirm);
    cancelButton = findViewById(R.id.btn_cancel);
    nameEdit = findViewById(R.id.et_name);
    titleView = findViewById(R.id.tv_title);
    typeEdit = findViewById(R.id.et_type);
    titleView.setText(title);
    nameEdit.setText(defaultName);
    // when renaming a file, keep the extension in its own field
    if(!StringUtils.isEmpty(title) &&title.equals("请输入文件名称")&&!StringUtils.isEmpty(defaultName)){
      if(defaultName.contains(".")){
        nameEdit.setText(defaultName.substring(0,defaultName.lastIndexOf(".")));
        typeEdit.setText(defaultName.substring(defaultName.lastIndexOf("."),defaultName.length()));
        ViewUtils.setTextLastByEdittext(typeEdit);
      }
    }
    ViewUtils.setTextLastByEdittext(nameEdit);
  }

  public interface OnConfirmListener {
    public void onConfirm(String dirName);
  }
}
