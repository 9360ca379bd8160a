/*
 * Hosts the app's four-tab home screen and gates use behind a privacy agreement popup. addBusiness
 * builds the fragment and tab lists, wires them to a non-swipeable pager and creates the
 * presenters. It then starts background services when logged in, clears stored staff-session keys
 * and runs checkAgreement. A user without the stored agreed flag sees the agreement popup; one who
 * has it only triggers a remote version lookup, whose result in getKeyResultSuccess either stores
 * the version or opens the policy update popup. EventBus events and the back key drive tab
 * switching and exit.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.NoScrollViewPager;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.bean.RouteRuleDto;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.contract.ImportKeyContract;
import com.galvera.libbase.commonmvp.presenter.ImportKeyPrenter;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StatusBarUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.event.StartMoreServiceEvent;
import com.galvera.libutils.event.StartTripEvent;
import com.galvera.main.R;
import com.galvera.main.contract.EmptyContract;
import com.galvera.main.contract.StringContract;
import com.galvera.libbase.base.bean.MyTripTabEntity;
import com.galvera.main.presenter.NotifyPresenter;
import com.galvera.main.presenter.ReservedPresenter;
import com.galvera.main.ui.fragment.MineFragment;
import com.galvera.main.ui.service.RabitMQService;
import com.galvera.module_traffic.function.ui.service.LocationService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import skin.support.widget.SkinCompatSupportable;

/**
 * Acts as the view for three presenters; of their callbacks only getKeyResultSuccess does any
 * work, and the rest are empty.
 */
public class MainActivity extends BaseActivity implements ImportKeyContract.View,StringContract.View2,EmptyContract.Marker, EasyPermissions.PermissionCallbacks, SkinCompatSupportable {
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ReservedPresenter mainPresenter;
    private NotifyPresenter routePresenter;
    private ImportKeyPrenter importKeyPresenter;
    private LinearLayout outLayout;
    /**
     * Zero until the first back press, so that press is always more than two seconds after it and
     * only shows the toast.
     */
    private long lastBackPressTime=0;
    /**
     * Indexed by tab position together with pressedIcons. initFragmentsAndTabs reads index i for
     * each title, so both arrays need at least as many entries as there are titles, four here.
     */
    private int[] normalIcons={R.mipmap.tab_btn_home_nor, R.mipmap.tab_btn_flight_nor, R.mipmap.tab_btn_message_nor, R.mipmap.tab_btn_mine_nor};
    private int[] pressedIcons={R.mipmap.tab_btn_home_press, R.mipmap.tab_btn_flight_press, R.mipmap.tab_btn_message_press, R.mipmap.tab_btn_mine_press};
    /**
     * Page order here fixes the positions hard-coded elsewhere: 1 is guarded by login in
     * onTabSelect and targeted by StartTripEvent, 2 is targeted by StartMoreServiceEvent.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> tabTitles=new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();
    private EasyPopup agreementPopup;
    private TextView tv_content;
    private Button btn_refuse;
    private Button btn_agree;
    /**
     * Snapshot of the stored agreed flag taken in checkAgreement; true means the user agreed
     * earlier. It is not updated when the user taps agree, so getKeyResultSuccess still takes its
     * store-only branch for the lookup fired from that tap.
     */
    private boolean agreeNoteFirst=true;
    /**
     * Remote version text held for the policy popup's agree button, which parses it with
     * Integer.valueOf. It stays empty until getKeyResultSuccess sets it just before the popup
     * shows.
     */
    private String agreeNoteVersion="";
    /**
     * Null until showPolicyUpdateDialog runs, which happens only when agreeNoteFirst is true;
     * showAgreementChangeDialog checks for that.
     */
    private EasyPopup policyPopup;


    @Override
    public int bindLayout() {
        return R.layout.apses_activity_main;
    }

    @Override
    public void initView(View view) {
        // addBusiness and the delayed popup runnables use these three views, with outLayout
        // serving as the popup anchor.
        outLayout = (LinearLayout) view.findViewById(R.id.ll_out);
        tabLayout = (CommonTabLayout) view.findViewById(R.id.ctl_main_navagition);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.vp);
    }



    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForImageViewInFragment(this,null);
    }

    @Override
    public void addBusiness(Context context) {
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // tab-switch events only while the activity is alive.
        EventBus.getDefault().register(this);
        try {
            // Order matters: the lists must be filled before initTabs hands them to the adapter,
            // and the presenters must exist before verifyCode and checkAgreement use them.
            initFragmentsAndTabs();
            initTabs();
            initPresenters();
            if(LoginStateTool.isLogined()){
                startRabbitMqService();
            }
            routePresenter.verifyCode("com.galvera.apses", "android");
            //退出职员登录状态，清除cookie
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_cookie");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_usercode");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_userid");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_auth");
            if (checkAgreement()) return;
        } catch (Exception e) {
            // Any exception skips every remaining step and is only printed. For example, a failure
            // while building tabs leaves no presenters, no services and no agreement check.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the user has not agreed yet, after building the agreement popup and
     * scheduling it. For a returning user it builds the update popup without showing it and asks
     * for the remote version, which getKeyResultSuccess compares later.
     */
    private boolean checkAgreement() {
        //同意过用户协议的，无需再次弹框
        agreeNoteFirst=OperateAppSPUtil.getAgreeNoteFirst();
        if(agreeNoteFirst){
            showPolicyUpdateDialog(this);
            //获取存储在运维工具上的协议版本号
            importKeyPresenter.getKeyResult("AGREEMENT - VERSION", "AGREEMENT", "VERSION");
        }
        if (!agreeNoteFirst) {
            showAgreementDialog(this);
            // The popup appears 800 ms later rather than at once. showAuthDialog anchors it on
            // outLayout and relies on agreementPopup having been built by the line above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAuthDialog(outLayout);
                }
            }, 800);
            return true;
        }
        return false;
    }

    /**
     * Builds, but does not show, the first-use popup; showAuthDialog displays it. Building it
     * fills the shared agreementPopup, tv_content, btn_refuse and btn_agree fields.
     */
    public void showAgreementDialog(Context mContext) {
        agreementPopup = EasyPopup.create()
                .setContext(mContext)
                //设置布局文件
                .setContentView(com.galvera.libbase.R.layout.base_layout_agreement)
                .setAnimationStyle(com.galvera.libbase.R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        tv_content = (TextView)view.findViewById(com.galvera.libbase.R.id.tv_content);
                        //获取字符串中内容的位置,并更改内容颜色
                        tv_content.setText("    感谢您选择示例空港App!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策和用户协议》内的所有条款，尤其是:\n"+
                                "1.我们对您的个人信息的收集/使用/保护/管理等规则条款，以及您的用户权利等条款; \n"+
                                "2.其他以颜色或加粗进行标识的重要条款。\n"+
                                "您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
                        String agreementTitle = "《隐私政策和用户协议》";
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("    感谢您选择示例空港App!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策和用户协议》内的所有条款，尤其是:\n"+
                                "1.我们对您的个人信息的收集/使用/保护/管理等规则条款，以及您的用户权利等条款; \n"+
                                "2.其他以颜色或加粗进行标识的重要条款。\n"+
                                "您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");

                        // The clickable range starts at the only 《 in the text. end is start plus
                        // 11, the length of agreementTitle including both brackets, so the
                        // brackets themselves are also coloured and clickable.
                        final int start = ("    感谢您选择示例空港App!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策和用户协议》内的所有条款，尤其是:\n"+
                                "1.我们对您的个人信息的收集/使用/保护/管理等规则条款，以及您的用户权利等条款; \n"+
                                "2.其他以颜色或加粗进行标识的重要条款。\n"+
                                "您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!").indexOf("《");
                        final int end = start+(agreementTitle.length());
                        // Tapping the title opens the policy page in the in-app web view.
                        // updateDrawState recolours the span and drops the default link underline.
                        ClickableSpan clickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                RouteConstant.goToEmployeeNativeWebView("隐私政策和用户协议","https://app.airport.example/drill/protocol/protocol.html");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(getResources().getColor(R.color.bg_5d9ffa));
                                ds.setUnderlineText(false);
                            }
                        };
                        builder.setSpan(clickable, start, end, 0);
                        // 当设置了MovementMethod后，如果标签中有文本可点击，将会处理点击事件，否则点击事件将会被忽略。
                        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_content.setText(builder, TextView.BufferType.SPANNABLE);


                        btn_refuse = (Button)view.findViewById(com.galvera.libbase.R.id.btn_refuse);
                        btn_agree = (Button)view.findViewById(com.galvera.libbase.R.id.btn_agree);
                        // Refusing closes the popup and finishes this activity without saving the
                        // agreed flag, so checkAgreement shows this popup again on the next run.
                        btn_refuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                agreementPopup.dismiss();
                                finish();
                            }
                        });
                        btn_agree.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Saves the agreed flag first, then calls initX5 on the
                                // application object and requests the agreement version. Because
                                // agreeNoteFirst is still false, the response only stores that
                                // version. An exception is printed and skips the remaining steps,
                                // including dismiss, so the popup stays open.
                                try {
                                    OperateAppSPUtil.saveAgreeNoteFirst(true);
                                    BaseApplication baseApplication = (BaseApplication) getApplicationContext();
                                    if (baseApplication != null) {
                                        baseApplication.initX5();
                                    }
                                    //获取存储在运维工具上的协议版本号
                                    importKeyPresenter.getKeyResult("AGREEMENT - VERSION", "AGREEMENT", "VERSION");
                                    agreementPopup.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                })
                //设置弹窗内容以外是否可以点击
                .setFocusAndOutsideEnable(false)
                //设置弹窗外布局背景灰色
                .setBackgroundDimEnable(true)
                //设置亮度
                .setDimValue(0.5f)
                //设置灰色背景
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Needs showAgreementDialog to have run first, since agreementPopup is only assigned there.
     */
    public void showAuthDialog(View view) {
        agreementPopup.showAtLocation(view, Gravity.CENTER,0,0);

    }

    /**
     * 更新协议后弹出的弹框
     * @param mContext
     */
    public void showPolicyUpdateDialog(Context mContext) {
         // Reuses the agreement layout with its own title and two clickable ranges. It is only
         // built here and is shown later by showAgreementChangeDialog once the remote version
         // proves newer.
         policyPopup = EasyPopup.create()
                .setContext(mContext)
                //设置布局文件
                .setContentView(com.galvera.libbase.R.layout.base_layout_agreement)
                .setAnimationStyle(com.galvera.libbase.R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        TextView tv_title = (TextView) view.findViewById(com.galvera.libbase.R.id.tv_title);
                        TextView tv_content = (TextView)view.findViewById(com.galvera.libbase.R.id.tv_content);
                        tv_title.setText("示例空港App隐私政策更新确认");
                        tv_content.setText("    尊敬的用户：\n"+
                                "    感谢您选择示例空港App作为您的出行助手。我们深知您的个人信息和隐私安全至关重要，因此，我们一直致力于为您提供更安全、更可靠的服务环境。\n"+
                                "    为了积极响应相关法律法规的要求，并进一步提升您的使用体验，我们对示例空港App的《隐私政策和用户协议》进行了全面的更新与修订。这些修订旨在更清晰地阐述我们如何收集、使用、存储和保护您的个人信息，以确保您的个人权益得到充分保障。\n" +
                                     "隐私政策变更概览：\n"+
                                     "    信息收集：我们明确了在何种情况下会收集您的个人信息，以及这些信息的具体类型和用途。\n"+
                                    "    使用目的：详细说明了我们会如何使用您的个人信息，包括但不限于提供服务、优化用户体验、进行数据分析等。\n"+
                                    "    信息共享与披露：阐述了在何种情况下会与第三方共享您的个人信息，以及我们如何确保这些信息的安全传输和存储。\n"+
                                     "    信息安全：介绍了我们采取的技术和管理措施，以保护您的个人信息免受未经授权的访问、泄露、篡改或损毁。\n"+
                                    "    用户权利：明确了您作为信息主体的权利，包括查询、更正、删除个人信息以及撤回同意等。\n"+
                                    "    重要提示：\n"+
                                    "    请您仔细阅读最新的《隐私政策》全文，以了解详细的变更内容和我们的承诺。\n"+
                                    "    您点击“同意并继续”按钮，即表示您已充分了解并同意本次隐私政策的变更内容，以及我们按照最新隐私政策处理您的个人信息。\n"+
                                    "    您可以点击“隐私政策”选项，即可查阅最新的隐私政策全文。\n"+
                                    "    如果您同意以上协议内容，请点击“同意并继续”按钮，我们将继续为您提供优质的服务。同时，我们也鼓励您定期查阅我们的隐私政策，以了解最新的变更和我们的努力。\n"+
                                    "    再次感谢您的信任与支持！我们承诺将持续努力，为您打造一个更加安全、便捷、高效的出行体验。");
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("    尊敬的用户：\n"+
                                "    感谢您选择示例空港App作为您的出行助手。我们深知您的个人信息和隐私安全至关重要，因此，我们一直致力于为您提供更安全、更可靠的服务环境。\n"+
                                "    为了积极响应相关法律法规的要求，并进一步提升您的使用体验，我们对示例空港App的《隐私政策和用户协议》进行了全面的更新与修订。这些修订旨在更清晰地阐述我们如何收集、使用、存储和保护您的个人信息，以确保您的个人权益得到充分保障。\n" +
                                "隐私政策变更概览：\n"+
                                "    信息收集：我们明确了在何种情况下会收集您的个人信息，以及这些信息的具体类型和用途。\n"+
                                "    使用目的：详细说明了我们会如何使用您的个人信息，包括但不限于提供服务、优化用户体验、进行数据分析等。\n"+
                                "    信息共享与披露：阐述了在何种情况下会与第三方共享您的个人信息，以及我们如何确保这些信息的安全传输和存储。\n"+
                                "    信息安全：介绍了我们采取的技术和管理措施，以保护您的个人信息免受未经授权的访问、泄露、篡改或损毁。\n"+
                                "    用户权利：明确了您作为信息主体的权利，包括查询、更正、删除个人信息以及撤回同意等。\n"+
                                "    重要提示：\n"+
                                "    请您仔细阅读最新的《隐私政策》全文，以了解详细的变更内容和我们的承诺。\n"+
                                "    您点击“同意并继续”按钮，即表示您已充分了解并同意本次隐私政策的变更内容，以及我们按照最新隐私政策处理您的个人信息。\n"+
                                "    您可以点击“隐私政策”选项，即可查阅最新的隐私政策全文。\n"+
                                "    如果您同意以上协议内容，请点击“同意并继续”按钮，我们将继续为您提供优质的服务。同时，我们也鼓励您定期查阅我们的隐私政策，以了解最新的变更和我们的努力。\n"+
                                "    再次感谢您的信任与支持！我们承诺将持续努力，为您打造一个更加安全、便捷、高效的出行体验。");

                        // indexOf finds the first 《, which opens 《隐私政策和用户协议》 in the third
                        // paragraph.
                        final int start = ("    尊敬的用户：\n" +
                                "    感谢您选择示例空港App作为您的出行助手。我们深知您的个人信息和隐私安全至关重要，因此，我们一直致力于为您提供更安全、更可靠的服务环境。\n"+
                                "    为了积极响应相关法律法规的要求，并进一步提升您的使用体验，我们对示例空港App的《隐私政策和用户协议》进行了全面的更新与修订。这些修订旨在更清晰地阐述我们如何收集、使用、存储和保护您的个人信息，以确保您的个人权益得到充分保障。\n" +
                                "隐私政策变更概览：\n"+
                                "    信息收集：我们明确了在何种情况下会收集您的个人信息，以及这些信息的具体类型和用途。\n"+
                                "    使用目的：详细说明了我们会如何使用您的个人信息，包括但不限于提供服务、优化用户体验、进行数据分析等。\n"+
                                "    信息共享与披露：阐述了在何种情况下会与第三方共享您的个人信息，以及我们如何确保这些信息的安全传输和存储。\n"+
                                "    信息安全：介绍了我们采取的技术和管理措施，以保护您的个人信息免受未经授权的访问、泄露、篡改或损毁。\n"+
                                "    用户权利：明确了您作为信息主体的权利，包括查询、更正、删除个人信息以及撤回同意等。\n"+
                                "    重要提示：\n"+
                                "    请您仔细阅读最新的《隐私政策》全文，以了解详细的变更内容和我们的承诺。\n"+
                                "    您点击“同意并继续”按钮，即表示您已充分了解并同意本次隐私政策的变更内容，以及我们按照最新隐私政策处理您的个人信息。\n"+
                                "    您可以点击“隐私政策”选项，即可查阅最新的隐私政策全文。\n"+
                                "    如果您同意以上协议内容，请点击“同意并继续”按钮，我们将继续为您提供优质的服务。同时，我们也鼓励您定期查阅我们的隐私政策，以了解最新的变更和我们的努力。\n"+
                                "    再次感谢您的信任与支持！我们承诺将持续努力，为您打造一个更加安全、便捷、高效的出行体验。").indexOf("《");
                        // Adding 11, that title's length including both brackets, ends the span
                        // just after its closing bracket.
                        final int end = start+(11);
                        ClickableSpan clickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                RouteConstant.goToEmployeeNativeWebView("隐私政策和用户协议","https://app.airport.example/drill/protocol/protocol.html");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(getResources().getColor(R.color.bg_5d9ffa));
                                ds.setUnderlineText(false);
                            }
                        };
                        builder.setSpan(clickable, start, end, 0);

                        // Searching for the whole 《隐私政策》 token skips the longer title, whose text
                        // continues past 政策 with 和, and lands on the later, shorter one.
                        final int start1 = ("    尊敬的用户：\n"+
                                "    感谢您选择示例空港App作为您的出行助手。我们深知您的个人信息和隐私安全至关重要，因此，我们一直致力于为您提供更安全、更可靠的服务环境。\n"+
                                "    为了积极响应相关法律法规的要求，并进一步提升您的使用体验，我们对示例空港App的《隐私政策和用户协议》进行了全面的更新与修订。这些修订旨在更清晰地阐述我们如何收集、使用、存储和保护您的个人信息，以确保您的个人权益得到充分保障。\n" +
                                "隐私政策变更概览：\n"+
                                "    信息收集：我们明确了在何种情况下会收集您的个人信息，以及这些信息的具体类型和用途。\n"+
                                "    使用目的：详细说明了我们会如何使用您的个人信息，包括但不限于提供服务、优化用户体验、进行数据分析等。\n"+
                                "    信息共享与披露：阐述了在何种情况下会与第三方共享您的个人信息，以及我们如何确保这些信息的安全传输和存储。\n"+
                                "    信息安全：介绍了我们采取的技术和管理措施，以保护您的个人信息免受未经授权的访问、泄露、篡改或损毁。\n"+
                                "    用户权利：明确了您作为信息主体的权利，包括查询、更正、删除个人信息以及撤回同意等。\n"+
                                "    重要提示：\n"+
                                "    请您仔细阅读最新的《隐私政策》全文，以了解详细的变更内容和我们的承诺。\n"+
                                "    您点击“同意并继续”按钮，即表示您已充分了解并同意本次隐私政策的变更内容，以及我们按照最新隐私政策处理您的个人信息。\n"+
                                "    您可以点击“隐私政策”选项，即可查阅最新的隐私政策全文。\n"+
                                "    如果您同意以上协议内容，请点击“同意并继续”按钮，我们将继续为您提供优质的服务。同时，我们也鼓励您定期查阅我们的隐私政策，以了解最新的变更和我们的努力。\n"+
                                "    再次感谢您的信任与支持！我们承诺将持续努力，为您打造一个更加安全、便捷、高效的出行体验。").indexOf("《隐私政策》");
                        // 6 is the length of 《隐私政策》 with brackets, so exactly those six characters
                        // become the second link.
                        final int end1 = start1+(6);
                        // Opens the same page as the first span, under the shorter title.
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                RouteConstant.goToEmployeeNativeWebView("隐私政策","https://app.airport.example/drill/protocol/protocol.html");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(getResources().getColor(R.color.bg_5d9ffa));
                                ds.setUnderlineText(false);
                            }
                        }, start1, end1, 0);
                        // 当设置了MovementMethod后，如果标签中有文本可点击，将会处理点击事件，否则点击事件将会被忽略。
                        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_content.setText(builder, TextView.BufferType.SPANNABLE);

                        Button btn_refuse = (Button)view.findViewById(com.galvera.libbase.R.id.btn_refuse);
                        Button btn_agree = (Button)view.findViewById(com.galvera.libbase.R.id.btn_agree);
                        // Refusing the updated policy also finishes the activity. The stored
                        // version stays unchanged, so the next lookup with the same remote version
                        // offers this popup again.
                        btn_refuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                policyPopup.dismiss();
                                finish();
                            }
                        });
                        btn_agree.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Stores the newer version so later lookups with the same number
                                // no longer exceed it. If agreeNoteVersion does not parse as an
                                // integer, the exception is caught and printed before dismiss
                                // runs, and the popup stays open.
                                try {
                                    OperateAppSPUtil.saveAgreeNoteVersion(Integer.valueOf(agreeNoteVersion));
                                    //同意协议版本升级后，暂时不做处理
                                    policyPopup.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                })
                //设置弹窗内容以外是否可以点击
                .setFocusAndOutsideEnable(false)
                //设置弹窗外布局背景灰色
                .setBackgroundDimEnable(true)
                //设置亮度
                .setDimValue(0.5f)
                //设置灰色背景
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Called from the delayed runnable in getKeyResultSuccess; does nothing when policyPopup was
     * never built.
     */
    public void showAgreementChangeDialog(View view) {
        if (policyPopup != null){
            policyPopup.showAtLocation(view, Gravity.CENTER,0,0);
        }

    }
    private void initTabs() {

        TabFragmetPagerAdapter fragmentPagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With swiping off, pages change only through the tab strip and the event handlers. This
        // lets onTabSelect apply its login rule to tab 1.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(fragmentPagerAdapter);
        // An offscreen limit equal to the page count, four, keeps every fragment alive across tab
        // switches instead of letting the pager drop distant ones.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Captured before any change so a rejected selection can be put back on both the
                // strip and the pager.
                int currentItem = viewPager.getCurrentItem();
                //未登录情况下,点击行程后，保持当前页并跳转登录
                if(!LoginStateTool.isLogined()&&position==1){
                    tabLayout.setCurrentTab(currentItem);
                    viewPager.setCurrentItem(currentItem);
                    // 3 is passed through as the login request value; the strip and pager stay on
                    // the page that was showing.
                    RouteConstant.goTologinActivityWithDialog(MainActivity.this, 3);
                }else{
                    // Strip and pager are set together so the highlighted tab always matches the
                    // visible page.
                    tabLayout.setCurrentTab(position);
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                //重选
            }
        });
    }

    /**
     * 初始化子视图
     */
    private void initFragmentsAndTabs() {
        // Both lists are cleared before refilling, so a repeated call cannot duplicate pages or
        // tabs.
        fragments.clear();
        BaseFragment homeFragment= FragmentUtils.getHomeFragment();
        fragments.add(homeFragment);
        BaseFragment tripFragment= FragmentUtils.getTripFragment();
        fragments.add(tripFragment);
        BaseFragment airportServiceFragment = FragmentUtils.getAirportServiceFragment();
        fragments.add(airportServiceFragment);
        MineFragment mineFragment=new MineFragment();
        fragments.add(mineFragment);
        // 模块未打包(无路由)时该页为空白页
        for (int i = 0; i < fragments.size(); i++) if (fragments.get(i) == null) fragments.set(i, new Fragment());
        tabEntities.clear();
        tabTitles.clear();
        tabTitles.add("首页");
        tabTitles.add("行程");
        tabTitles.add("机场服务");
        tabTitles.add("我的");

        // Each title gets the icons at the same index, passing the pressed icon before the normal
        // one.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new MyTripTabEntity(tabTitles.get(i),pressedIcons[i],normalIcons[i]));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled and consumed; every other key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTimePress = System.currentTimeMillis();
            // A second press within two seconds exits. For example, a press at 10,000 ms shows the
            // toast and stores 10,000. A press at 11,500 ms gives 1,500, not above 2,000, so
            // exitApp runs; a press at 12,500 would show the toast again instead.
            if ((currentTimePress - lastBackPressTime) > 2 * 1000) {
                ToastUtils.showShortToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ViewManager.getInstance().exitApp(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only from addBusiness, and only when the user is logged in.
     */
    private void startRabbitMqService() {
        Intent intent = new Intent(this, RabitMQService.class);

        // 在后台或前台启动服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // 到达机场的位置服务(机场交通)
        startService(new Intent(this, LocationService.class));

        //初始化时发送一次登录事件
        EventBus.getDefault().post(new LoginEvent(false));
    }

    /**
     * Each presenter gets this activity as its view. importKeyPresenter answers through
     * getKeyResultSuccess and getKeyResultFail, which drive the agreement version flow.
     */
    private void initPresenters() {
        mainPresenter = new ReservedPresenter(this);
        routePresenter = new NotifyPresenter(this);
        importKeyPresenter = new ImportKeyPrenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartMoreServiceEvent startMoreServiceEvent){
        // A false flag is ignored; true jumps to page 2 by setting strip and pager together.
        if (startMoreServiceEvent.isStartMoreService()){
            tabLayout.setCurrentTab(2);
            viewPager.setCurrentItem(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartTripEvent startTripEvent){
        // Sets strip and pager directly, without the login check that onTabSelect performs for
        // this page.
        if(startTripEvent.isStartTrip()){
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void applySkin() {
        // A skin change only logs a line; nothing is restyled here.
        Log.i(TAG,"MAINSKIN");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void getKeyResultSuccess(RouteRuleListResult result) {
        // Only the first entry of a non-empty result is used. Its hint is treated as the version
        // in decimal text, for example "3".
        if(result!=null&&result.getContent()!=null&&result.getContent().size()>0){
            RouteRuleDto routeRuleDto =  (RouteRuleDto)result.getContent().get(0);
            if(routeRuleDto.getHint()!=null){
                String version = routeRuleDto.getHint();
                int agreeNoteVersion = OperateAppSPUtil.getAgreeNoteVersion();
                //若用户已同意过协议且新版本号更高，弹框提示
                if (agreeNoteFirst) {
                    if (!StringUtils.isEmpty(version) && Integer.valueOf(version) > agreeNoteVersion) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.agreeNoteVersion = version;
                                showAgreementChangeDialog(outLayout);
                            }
                        }, 800);
                    }
                } else {
                    OperateAppSPUtil.saveAgreeNoteVersion(Integer.valueOf(version));
                }
            }

        }
    }

    @Override
    public void getKeyResultFail(String msg) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void loadFail(String errorType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addListener() {

    }

    @Override
    public void onError2(String errorInfo) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first to keep the base handling. Forwarding then lets EasyPermissions route
        // the result to onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
