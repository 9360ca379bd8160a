/*
 * Runs the same captcha flow inside a centered EasyPopup rather than an AlertDialog. The
 * constructor builds the popup at once. Its OnViewListener receives the inflated view, binds the
 * widgets, starts the first captcha request and attaches the handlers. showAction1Pop then
 * displays the popup. Image taps refetch the captcha, confirm passes the typed code and the latest
 * key to the listener, and cancel closes the popup.
 */
package com.galvera.libbase.base.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.galvera.libbase.R;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.bean.GraphCodeBean;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

/**
 * （图形验证码弹出框）
 */
public  class  SmsCaptchaDialog2 {
    private Activity context;
    private Button btnConfirm,btn_cancel;

    private onClicklistener listener;//确认监听

    private EditText et_captcha;
    private ImageView ivCaptcha;

    /**
     * Built in the constructor and reused by every show; the button handlers refer to it to close
     * the popup.
     */
    private EasyPopup actionPop1;
    public interface onClicklistener {

        void onConfirmListener(String code,String key);

    }


    public SmsCaptchaDialog2(@NonNull Activity context, onClicklistener listener) {
        this.context = context;
        this.listener = listener;
        initBottomAction1Pop();
    }
    /**
     * Key from the latest captcha response with a non-null image; null until one arrives and
     * overwritten on each refresh.
     */
    private String graphCodeKey;

    /**
     * Each call replaces actionPop1 with a newly built popup. The builder sets full width, this
     * layout and animation, a black dim at 0.5 behind the popup, and focus and outside handling,
     * and apply() completes it.
     */
    public void initBottomAction1Pop() {
        actionPop1 = EasyPopup.create()
                .setContext(context)
                .setWidth((int) ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentView(R.layout.dialog_sms_code_captcha)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {

                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {

                        btnConfirm = view.findViewById(R.id.btn_confirm);
                        btn_cancel = view.findViewById(R.id.btn_cancel);
                        et_captcha = view.findViewById(R.id.et_captcha);
                        ivCaptcha = view.findViewById(R.id.iv_captcha);
                        // The request starts here, after ivCaptcha is bound, rather than in the
                        // constructor, so the image has a view to load into.
                        getGraphCode();
                        ivCaptcha.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getGraphCode();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String code = et_captcha.getText().toString();
                                // Dismissal below runs after both branches. An empty entry
                                // therefore shows the toast and still closes the popup without
                                // calling the listener.
                                if(StringUtils.isEmpty(code)){
                                    ToastUtils.showShortToast("请输入图形验证码");
                                }else {
                                    listener.onConfirmListener(code,graphCodeKey);
                                }
                                actionPop1.dismiss();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPop1.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Shows the popup at Gravity.CENTER with zero x and y offsets relative to the anchor view; it
     * relies on the constructor having already built actionPop1.
     */
    public void showAction1Pop(View anchorView) {
        actionPop1.showAtLocation(anchorView, Gravity.CENTER, 0,0);
    }

    /**
     * Shared by the initial load and image taps. Each call issues a fresh request, and the last
     * successful response to arrive sets both the image and the key.
     */
    public void getGraphCode(){
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/user-service/")
                .createSApi(CommonApi.class)
                .getGraphCode()
                .compose(Transformer.<BaseResult2<GraphCodeBean>>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<GraphCodeBean>>() {

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShortToast("获取图形验证码失败!");
                    }

                    @Override
                    protected void onSuccess(BaseResult2<GraphCodeBean> response) {
                        try {
                            // A null response, content or image string shows the failure toast and
                            // keeps the old image and key.
                            if(response!=null&&response.getContent()!=null&&response.getContent().getCodeImage()!=null){
                                String codeImage = response.getContent().getCodeImage();
                                graphCodeKey=response.getContent().getKey();
                                // An empty string skips decoding, though the key is already
                                // updated. Without a comma, indexOf returns -1 and the whole
                                // string is decoded; for "x,AAAA" only "AAAA" is decoded.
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
                            // Decode and bitmap errors are only printed, leaving the last image
                            // shown.
                            e.printStackTrace();
                        }
                    }
                });

    }


}
