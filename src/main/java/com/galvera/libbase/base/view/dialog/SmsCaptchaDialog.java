/*
 * Collects the answer to an image captcha. On creation it binds the views, attaches handlers and
 * requests a captcha, then shows the decoded image and remembers the key returned with it. Tapping
 * the image requests a fresh captcha, which replaces both the picture and the key. Confirm passes
 * the typed code together with the most recently received key to the listener.
 */
package com.galvera.libbase.base.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.galvera.libbase.R;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.bean.GraphCodeBean;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

/**
 * （图形验证码弹出框）
 */
public  class  SmsCaptchaDialog extends AlertDialog {
    private Activity context;
    private Button btnConfirm,btn_cancel;

    private onClicklistener listener;//确认监听

    private EditText et_captcha;
    private ImageView ivCaptcha;

    public interface onClicklistener {

        void onConfirmListener(String code,String key);

    }

    public SmsCaptchaDialog(@NonNull Activity context, onClicklistener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }
    /**
     * Key from the latest captcha response. It stays null until a response carrying a non-null
     * image arrives, and each later response of that kind overwrites it.
     */
    private String graphCodeKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms_code_captcha);
        setView();
        setListener();
        // The first request starts only after setView has bound ivCaptcha, so the asynchronous
        // result has a view to load into.
        getGraphCode();
    }
    private void setListener() {
        ivCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGraphCode();
            }
        });
        btnConfirm.setOnClickListener(view -> {
            String code = et_captcha.getText().toString();
            // An empty entry keeps the dialog open. A non-empty one closes it and passes
            // graphCodeKey, which is still null if no captcha response has been stored yet.
            if(StringUtils.isEmpty(code)){
                ToastUtils.showShortToast("请输入图形验证码");
            }else {
                dismiss();
                listener.onConfirmListener(code,graphCodeKey);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setView() {
        btnConfirm = findViewById(R.id.btn_confirm);
        btn_cancel = findViewById(R.id.btn_cancel);
        et_captcha = findViewById(R.id.et_captcha);
        ivCaptcha = findViewById(R.id.iv_captcha);
    }
    /**
     * Each call issues an independent request and earlier ones are not cancelled, so the last
     * successful response to arrive decides both the image and the key.
     */
    public void getGraphCode(){
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/user-service/")
                .createSApi(CommonApi.class)
                .getGraphCode()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<GraphCodeBean>>() {

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShortToast("获取图形验证码失败!");
                    }

                    @Override
                    protected void onSuccess(BaseResult2<GraphCodeBean> response) {
                        try {
                            // A null response, content or image string counts as failure; the
                            // previous image and key stay in place.
                            if(response!=null&&response.getContent()!=null&&response.getContent().getCodeImage()!=null){
                                String codeImage = response.getContent().getCodeImage();
                                graphCodeKey=response.getContent().getKey();
                                // An empty image string skips decoding but the key above is
                                // already updated. With no comma, indexOf gives -1 and
                                // substring(0) decodes the whole string; for "x,AAAA" only "AAAA"
                                // is decoded.
                                if(!StringUtils.isEmpty(codeImage)){
                                    // 去掉逗号前的 data URI 前缀后解码
                                    byte[] decode = Base64.decode(codeImage.substring(codeImage.indexOf(",") + 1), Base64.DEFAULT);
                                    Bitmap bitmap = ImageUtils.bytes2Bitmap(decode);
                                    Glide.with(context).load(bitmap).into(ivCaptcha);
                                }
                            }else{
                                ToastUtils.showShortToast("获取图形验证码失败!");
                            }
                        }catch (Exception e){
                            // Decode and bitmap errors are only printed, with no toast, so the
                            // previous image stays visible.
                            e.printStackTrace();
                        }
                    }
                });

    }


}
