/*
 * Holds the route paths for the ARouter navigation library and the static helpers that turn a menu
 * entry's display name into a page change. The dispatchers goToIntentWithTravel and
 * goToIntentWithEmployee switch on that name. Fixed entries open a route constant, and some
 * entries first check LoginStateTool and show a login dialog when no one is logged in. Other
 * entries open linkUrl in a web view picked by openMode. Web pages receive url, titleName and
 * sometimes isFromEmployee as extras. Redirects to login go through goToLoginActivity, which picks
 * task flags from a refresh type. initShowPop builds a consent popup, and
 * showAgreementChangeDialog displays it.
 */
package com.galvera.libbase.base.constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.R;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.flightcheckin.FlightCheckInTools;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.StartMoreServiceEvent;
import com.galvera.libutils.event.StartTripEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so no instance is needed. The four *_info strings and builder are public
 * and non-final, so any caller in the process can reassign them for all other callers.
 */
public class RouteConstant {
    /**
     * These values travel to the login page as the "refreshLoginType" int extra. In
     * goToLoginActivity only LOGIN_REFRESH_TYPE403 changes the intent flags. The other three
     * values reach the login page only as the extra.
     */
    public static final int LOGIN_REFRESH_TYPE403 = 1;	//403
    public static final int LOGIN_REFRESH_TYPE_LOGINOUT = 2; //手动登出
    public static final int LOGIN_REFRESH_TYPE_DIALOG = 3; //弹框
    public static final int LOGIN_REFRESH_TYPE_LOGIN = 4; //跳转到登录页面

    /**
     * 跳转到登录页面，refreshLoginType 为 LOGIN_REFRESH_TYPE403 时清空任务栈，否则清除栈顶以上页面
     */
    @SuppressLint("WrongConstant")
    public static void goToLoginActivity(int refreshLoginType) {
        // With the 403 type, FLAG_ACTIVITY_CLEAR_TASK empties the whole task, so Back cannot
        // return to pages opened before the redirect. Any other type uses FLAG_ACTIVITY_CLEAR_TOP,
        // which only removes activities above an existing login instance. FLAG_ACTIVITY_NEW_TASK
        // appears in both branches because navigation() without a context starts the activity from
        // the application context, and Android requires that flag when starting an activity from a
        // non-Activity context.
        if (refreshLoginType == LOGIN_REFRESH_TYPE403) {
            ARouter.getInstance().build(Login_main).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withInt("refreshLoginType", refreshLoginType).navigation();
        } else {
            ARouter.getInstance().build(Login_main).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withInt("refreshLoginType", refreshLoginType).navigation();
        }
    }
    /**
     * 弹框提示
     *
     * @param  context 上下文
     */
    public static void goTologinActivityWithDialog(Context context, int refreshType) {
        // The dialog's confirm button calls goToLoginActivity with LOGIN_REFRESH_TYPE_DIALOG, so
        // the login page opens through the CLEAR_TOP branch and keeps the pages below it.
        DialogUtils.showClickListenerDialog(context,"此功能需要您登录后进行查看", "去登录"
                , new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //跳转到登录页面
                        RouteConstant.goToLoginActivity(LOGIN_REFRESH_TYPE_DIALOG);
                        // The dialog is dismissed after navigation has been requested, so the
                        // login page is already starting when the dialog closes.
                        dialogInterface.dismiss();
                    }
                });
    }

    public static final String Login_main = "/login/main";
    public static final String main = "/main/main";
    public static final String CostomerServiceMain = "/customerservice/csmain";
    public static final String Suggestion = "/suggestion/suggestmain";
    public static final String FlightInfo = "/flightinfo/flighmain";
    public static final String FlightSelectCity = "/flightinfo/selectCity";
    public static final String ChooseLocation = "/traffic/chooseLocation";
    public static final String ChooseFile = "/chooseFile/main";
    public static final String MyFileMainNavigation = "/myfilenavigation/main";
    public static final String GzbChooseFolder = "/skyDrive/GzbChooseFolderActivity";
    public static final String TestMain = "/traffic/testmain";
    public static final String FlightQueryFragment = "/flightQueryFragment/main";
    public static final String MineUserInfoAuthEdit = "/main/MineUserInfoAuthEdit";
    public static final String InNavi = "/innavigation/main";

    /**
     * These paths name fragment and activity entry points. Callers pass them to ARouter build()
     * exactly like the activity paths above.
     */
    public static final String Trip_Fragment_Main = "/trip/tripmain";
    public static final String Home_Fragment_Main = "/home/homemain";
    public static final String AirportService_Fragment_Main = "/airportService/asmain";
    public static final String My_Fragment_Main = "/my/mymain";
    public static final String Mine_My_Fragment_Main = "/mine/main";
    public static final String Me_Login = "/me/main/melogin";
    public static final String Employee_My_Fragment_Main = "/employeemy/main";
    public static final String NativeWebviewMain = "/NativeWebview/main";
    public static final String WebViewMapMain = "/webviewmap/main";
    public static final String WebViewMain = "/webview/main";
    public static final String INSTANT = "/instant/main";
    public static final String LandscapeWebviewMain = "/LandscapeNativeWebview/main";
    public static final String INSTANTBINDNUM = "/instant/BindNum";
    public static final String GZBINSTANT = "/gzbinstant/main";
    /**
     * TRANSIT and the later Transit constant hold the same path "/transit/main", so either name
     * resolves to the same destination.
     */
    public static final String TRANSIT = "/transit/main";
    public static final String FLIGHTLIST = "/flight/flightlist";
    public static final String FLIGHTDETAILS = "/flight/flightDetails";
    public static final String EMPLOYEEMAIN = "/EmployeeMain/main";
    public static final String NETPLAY = "/netplay/netplay";

    public static final String SUPERVISE = "/supervise/main";
    public static final String DOCUMENT = "/document/main";
    public static final String QUESTIONNAIRE = "/questionnaire/main";
    public static final String MYTASK = "/mytask/main";

    public static final String Inquire = "/inquire/main";
    public static final String LostAndFound = "/lost/lfmain";
    public static final String LostAndFoundEmployee = "/lost/employeemain";
    public static final String ChatMain = "/chat/GZBChatMain";
    public static final String DIDI = "/didi/main";
    public static final String USERINFO = "/userinfo/main";
    public static final String FUNCTION = "/function/main";
    public static final String HOTEL = "/hotel/main";
    public static final String WARNING = "/warning/main";

    public static final String FriendCircle = "/friendcircle/main";
    public static final String FriendCircleDetail = "/friendcircle/CommentAndReplyProActivity";    //动态详情页 去评论及回复
    public static final String CheckIn = "/CheckIn/main";   //移动值机页面
    public static final String CheckInBoardCard = "/CheckIn/bardcard";  //移动值机登机牌页面
    public static final String ChatLoginMain = "/chat/loginMain";
    public static final String ChatLoginIndexMain = "/gzbchat/loginIndexMain";
    public static final String ChatBookListCanCheck = "/chat/BookListCanCheck";
    public static final String Notification = "/Notification/main";
    public static final String HistoryVersion = "/historyversion/main"; //历史版本更新页面
    public static final String ACSChatMain = "/chatacs/GZBChatMain";
    public static final String MessageDialogActivityIndex = "/MessageDialogActivity/index"; //消息详情Dialog
    public static final String MsgListMain = "/msglist/msgmain";
    public static final String MsgListMainFragment = "/msglist/msgmainfragment";
    //人工帮助页面
    public static final String ArtificialHelpMainTraveller = "/artificialhelp/travellerahtmain";
    public static final String ArtificialHelpMainEmployee = "/artificialhelp/employeemain";
    public static final String VRIndex = "/traffic/vRIndex"; //VR导航

    public static final String TrafficMain = "/traffic/trafficmain"; //机场交通入口

    public static final String Transit = "/transit/main";
    public static final String BtnMore = "/showairservice/main";
    /**
     * openMode is compared only with WEBCORE_NAVICAT, which selects NativeWebviewMain. Any other
     * non-empty value, including WEBCORE_TBSX5, falls through to WebViewMain in the dispatchers.
     */
    public static final String WEBCORE_NAVICAT = "navicat";
    public static final String WEBCORE_TBSX5 = "tbsx5";

    /**
     * Long consent texts are kept as plain strings that can be passed as the description to
     * initShowPop. The leading spaces and "\n" breaks give the paragraph layout seen in the popup.
     */
    public static String vcheck_info = "    尊敬的用户：\n" +
            "    感谢您选择示例航空港App作为您的出行助手。我们深知您的个人信息和隐私安全至关重要，因此在您使用移动值机功能时，特此向您说明我们将如何处理和保护您的个人信息。\n" +
            "为了向您提供移动值机服务，我们需要收集以下信息：\n" +
            "    身份证号：用于验证您的身份，确保值机过程的准确性和安全性。\n" +
            "    客票号：识别您的航班信息，以便为您办理值机手续。\n" +
            "    护照号（对于国际航班）：作为国际旅行证件，用于验证您的身份和国籍。\n" +
            "    手机号码：用于接收值机确认信息、航班变动通知等重要信息。\n" +
            "    我们承诺，这些信息将仅用于办理移动值机业务，并提供给航旅纵横（一家专业的航空信息服务提供商）进行处理，以确保服务的顺利进行。\n" +
            "    我们采取严格的技术和管理措施，保护您的个人信息免受未经授权的访问、泄露、篡改或损毁。同时，我们与航旅纵横签订了保密协议，确保您的个人信息在传输和存储过程中的安全性。\n" +
            "用户同意：\n" +
            "    如您同意以上关于个人信息收集和使用的条款，请点击“同意并继续”按钮，我们将立即为您办理移动值机手续，并提供更优质的服务。\n" +
            "重要提示：\n" +
            "    请确保您提供的信息准确无误，以免影响值机过程和您的出行体验。\n" +
            "    我们建议您定期查看我们的隐私政策，以了解最新的个人信息保护措施和变更。\n" +
            "继续服务：\n" +
            "    如果您同意以上内容并希望继续使用我们的移动值机服务，请点击“同意并继续”按钮。我们将竭诚为您提供便捷、高效的出行服务。\n" +
            "    再次感谢您的信任与支持！祝您旅途愉快！";

    public static String vip_info = "    感谢您选择示例航空港App!我们非常重视您的个人信息和隐私保护。当您使用贵宾服务相关功能时，我们将向您收集您的姓名、身份证、护照、港澳通行证、台湾通行证、军官证、士兵证、常旅客卡号等个人隐私信息，以便为您提供示例航空港贵宾旅客服务。如您同意以上内容，请点击\"同意并继续”，继续使用我们服务!";

    public static String special_travelers_info = "    感谢您选择示例航空港App!我们非常重视您的个人信息和隐私保护。当您使用特殊旅客预约功能时，我们将向您收集您的姓名、手机号码、身份证、护照、港澳通行证、台湾通行证、军官证、士兵证、身体状况等个人隐私信息，以便为您提供示例航空港特殊旅客服务。如您同意以上内容，请点击\"同意并继续”，继续使用我们服务!";

    public static String park_info = "    感谢您选择示例航空港App!我们非常重视您的个人信息和隐私保护。当您使用停车缴费、出租司机应用功能时，我们将向您收集您的车辆信息，以便为您提供上述与车辆相关的服务。如您同意以上内容，请点击\"同意并继续”，继续使用我们服务!";

    /**
     * This method starts no activity itself. It posts StartMoreServiceEvent(true) on the default
     * EventBus and leaves the reaction to whatever subscriber is registered at that moment.
     */
    private static void goToAirportServiceFragment() {
        EventBus.getDefault().post(new StartMoreServiceEvent(true));
    }

    /**
     * Opens the ACS chat route for a result with request code 1005, and CustomNavigationCallback
     * receives the routing outcome. The calling activity is then finished, so it leaves the back
     * stack.
     */
    public static void goToChatAcsActByArouter(Activity activity) {
        ARouter.getInstance().build(ACSChatMain).navigation(activity, 1005,
                new CustomNavigationCallback(activity));
        activity.finish();
    }

    /**
     * 回到首页并切换到行程页
     *
     * @param activity
     */
    public static void goTripFragment(Activity activity) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity to the front and removes the
        // pages above it. The caller is then finished. StartTripEvent is a plain post, not a
        // sticky one, so only subscribers registered when this line runs receive it.
        ARouter.getInstance().build(RouteConstant.main).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        activity.finish();
        EventBus.getDefault().post(new StartTripEvent(true));
    }

    /**
     * 横屏打开网页
     *
     * @param name
     * @param linkUrl
     */
    public static void goToLandscapeWebView(String name, String linkUrl) {
        // Same extras as goToWebView but on the landscape route. isFromEmployee is always false
        // here, even when the employee dispatcher calls this method.
        ARouter.getInstance().build(RouteConstant.LandscapeWebviewMain).withString(
                "url", linkUrl)
                .withString("titleName", name)
                .withBoolean("isFromEmployee", false).navigation();
    }

    /**
     * goToWebView and goToEmployeeWebView build identical requests except for the isFromEmployee
     * extra, which is false here and true in the employee variant.
     */
    public static void goToWebView(String name, String linkUrl) {
        ARouter.getInstance().build(RouteConstant.WebViewMain).withString(
                "url", linkUrl)
                .withString("titleName", name)
                .withBoolean("isFromEmployee", false).navigation();
    }

    //员工APP
    public static void goToEmployeeWebView(String name, String linkUrl) {
        ARouter.getInstance().build(RouteConstant.WebViewMain).withString(
                "url", linkUrl)
                .withString("titleName", name)
                .withBoolean("isFromEmployee", true).navigation();
    }

    /**
     * Unlike the employee variant, this method puts no isFromEmployee extra, so the target page
     * sees whatever default it uses for a missing extra.
     */
    public static void goToNativeWebView(String name, String linkUrl) {
        ARouter.getInstance().build(NativeWebviewMain).withString(
                "url", linkUrl)
                .withString("titleName", name).navigation();
    }

    //员工APP
    public static void goToEmployeeNativeWebView(String name, String linkUrl) {
        ARouter.getInstance().build(RouteConstant.NativeWebviewMain).withString(
                "url", linkUrl)
                .withString("titleName", name)
                .withBoolean("isFromEmployee", true).navigation();
    }

    /**
     * 我的界面：乘客APP
     *
     * @param name
     * @param linkUrl
     */
    public static void goToIntentWithTravel(Context context, String name, String linkUrl, String userId, String openMode
            , View clickView) {
        // Normalises openMode before the switch. A value that StringUtils.isEmpty reports as empty
        // becomes "", and any other value is trimmed, so " navicat " still equals WEBCORE_NAVICAT
        // further down.
        if (StringUtils.isEmpty(openMode)) {
            openMode = "";
        } else {
            openMode = openMode.trim();
        }
        // A Java switch on a null String throws NullPointerException, so this early return must
        // stay ahead of the switch. An empty name opens nothing.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        // Cases match the exact display labels. A label with different text or extra whitespace
        // misses every case and lands in default, which treats it as a plain web link.
        switch (name) {
            case "一键上网":
                ARouter.getInstance().build(RouteConstant.NETPLAY).navigation();
                break;
            case "预约中转":
                ARouter.getInstance().build(RouteConstant.TRANSIT).navigation();
                break;
            // For these login-gated labels, a user who is not logged in gets the login dialog and
            // the method returns at once. A logged-in user with a null linkUrl gets no navigation.
            // For example, name "贵宾服务" with openMode "navicat" opens NativeWebviewMain titled
            // "贵宾服务", while openMode "" opens WebViewMain.
            case "贵宾服务":
            case "特殊旅客":
                if (!LoginStateTool.isLogined()) {
                    goTologinActivityWithDialog(context, LOGIN_REFRESH_TYPE_DIALOG);
                    return;
                }
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl);
                        } else {
                            goToWebView(name, linkUrl);
                        }
                    } else {
                        goToWebView(name, linkUrl);
                    }
                }
                break;
            case "智能客服":
                ARouter.getInstance().build(CostomerServiceMain).navigation();
                break;
            case "查询服务":
            case "出行指南":
                ARouter.getInstance().build(Inquire).navigation();
                break;
            case "VR导航":
                // The current time in milliseconds, turned into a decimal string, becomes the time
                // argument of gotoVRStoreList.
                gotoVRStoreList(context, String.valueOf(System.currentTimeMillis()));
                break;
            case "投诉建议":
                ARouter.getInstance().build(Suggestion).navigation();
                break;
            case "航班动态":
                // Only the traveller path adds isTrip=1. The employee dispatcher opens FlightInfo
                // with no extras.
                ARouter.getInstance().build(FlightInfo).withInt("isTrip",1).navigation();
                break;
            case "机场交通":
            case "来往路线":
                ARouter.getInstance().build(TrafficMain).navigation();
                break;
            case "停车缴费":
                // Uses the same login gate and openMode choice as the 贵宾服务 case, under a different
                // label.
                if (!LoginStateTool.isLogined()) {
                    goTologinActivityWithDialog(context, LOGIN_REFRESH_TYPE_DIALOG);
                    return;
                }
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl);
                        } else {
                            goToWebView(name, linkUrl);
                        }
                    } else {
                        goToWebView(name,linkUrl);
                    }
                }
                break;
            case "打车预约":
                break;
            case "员工班车":
                // Uses the same login gate and web-view choice again. The order matters: a user
                // who is not logged in never reaches the linkUrl check.
                if (!LoginStateTool.isLogined()) {
                    goTologinActivityWithDialog(context, LOGIN_REFRESH_TYPE_DIALOG);
                    return;
                }
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl);
                        } else {
                            goToWebView(name, linkUrl);
                        }
                    } else {
                        goToWebView(name, linkUrl);
                    }
                }
                break;
            case "支付宝":
                goToAliPay(context);
                break;
            case "失物招领":
                ARouter.getInstance().build(LostAndFound).navigation();
                break;
            case "人工帮助":
                // userId is appended as a query string, and no login check is made here. For
                // example, linkUrl "/help" with userId "42" becomes "/help?userId=42", and a null
                // userId is concatenated as the text "null".
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        LoginStateTool.isLogined();
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl + "?userId=" + userId);
                        } else {
                            goToWebView(name, linkUrl + "?userId=" + userId);
                        }
                    } else {
                        goToWebView(name, linkUrl + "?userId=" + userId);
                    }
                }
                break;
            case "行李查询":
            case "行李追踪":
                // The query string comes first, then the fragment "#/search". For example, "/bag"
                // with userId "7" becomes "/bag?userId=7#/search". This case does not test linkUrl
                // for null before concatenating.
                if (!StringUtils.isEmpty(openMode)) {
                    if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                        goToNativeWebView(name, linkUrl + "?userId=" + userId + "#/search");
                    } else {
                        goToWebView(name, linkUrl + "?userId=" + userId + "#/search");
                    }
                } else {
                    goToWebView(name, linkUrl + "?userId=" + userId + "#/search");
                }
                break;
            case "高峰小时架次":
                // Always opens in landscape, whatever openMode says.
                goToLandscapeWebView(name, linkUrl);
                break;
            case "调查问卷":
                ARouter.getInstance().build(QUESTIONNAIRE).navigation();
                break;
            case "协同办公":
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl);
                        } else {
                            goToWebView(name, linkUrl);
                        }
                    } else {
                        goToWebView(name, linkUrl);
                    }
                }
                break;
            case "移动值机":
                // The traveller path passes clickView to goToCheckInAct. The employee dispatcher
                // calls the overload that takes only the context.
                if (!LoginStateTool.isLogined()) {
                    goTologinActivityWithDialog(context, LOGIN_REFRESH_TYPE_DIALOG);
                } else {
                    FlightCheckInTools.getInstance().goToCheckInAct(context, clickView);
                }
                break;
            case "更多服务":
                goToAirportServiceFragment();
                break;
            default:
                // Any label not listed above opens linkUrl as a web page titled with the label,
                // but only when linkUrl is non-null. Otherwise nothing happens.
                if (null != linkUrl) {
                    if (!StringUtils.isEmpty(openMode)) {
                        if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                            goToNativeWebView(name, linkUrl);
                        } else {
                            goToWebView(name, linkUrl);
                        }
                    } else {
                        goToWebView(name, linkUrl);
                    }
                }
                break;
        }

    }

    /**
     * The fid passed to BusinessUtil.gotoStoreList is a fixed constant, and only the time argument
     * changes between calls.
     */
    public static void gotoVRStoreList(Context context,String time ) {//开启VR列表页 (登录不影响)
        String fid="JDJC_QD";
        BusinessUtil.gotoStoreList(context,fid,time);
    }
    /**
     * 我的界面：员工APP
     *
     * @param name
     * @param linkUrl
     */
    public static void goToIntentWithEmployee(Context context, String name, String linkUrl, String userId, String openMode) {
        // Applies the same openMode normalisation as the traveller dispatcher, so the comparison
        // with WEBCORE_NAVICAT is whitespace-tolerant.
        if (StringUtils.isEmpty(openMode)) {
            openMode = "";
        } else {
            openMode = openMode.trim();
        }

        if (StringUtils.isEmpty(name)) {
            return;
        }
        // The employee labels overlap with the traveller ones but lead to different targets. For
        // example, 失物招领 opens LostAndFoundEmployee, and web pages go through the employee helpers,
        // which set isFromEmployee to true.
        switch (name) {
            case "一键上网":
                ARouter.getInstance().build(NETPLAY).navigation();
                break;
            case "机场交通":
            case "来往路线":
                ARouter.getInstance().build(TrafficMain).navigation();
                break;
            case "行李查询":
            case "行李追踪":
                // linkUrl is rewritten once, before the branch, so all three calls below get the
                // same URL with "?userId=...#/search" attached.
                linkUrl = linkUrl + "?userId=" + userId + "#/search";
                if (!StringUtils.isEmpty(openMode)) {
                    if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                        goToEmployeeNativeWebView(name, linkUrl);
                    } else {
                        goToEmployeeWebView(name, linkUrl);
                    }
                } else {
                    goToEmployeeWebView(name, linkUrl);
                }
                break;
            case "室内导航":
            case "人工服务":
            case "人工帮助":
                // All three labels share this branch. Each appends only "?userId=" plus userId,
                // with no fragment, and nothing checks login first.
                linkUrl = linkUrl + "?userId=" + userId;
                if (!StringUtils.isEmpty(openMode)) {
                    if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                        goToEmployeeNativeWebView(name, linkUrl);
                    } else {
                        goToEmployeeWebView(name, linkUrl);
                    }
                } else {
                    goToEmployeeWebView(name, linkUrl);
                }
                break;
            // Unlike the traveller dispatcher, no isTrip extra is added here.
            case "航班动态":
                ARouter.getInstance().build(FlightInfo).navigation();
                break;
            case "查询服务":
            case "出行指南":
                ARouter.getInstance().build(Inquire).navigation();
                break;
            case "投诉建议":
                ARouter.getInstance().build(Suggestion).navigation();
                break;
            case "预约中转":
                ARouter.getInstance().build(TRANSIT).navigation();
                break;
            case "智能客服":
                ARouter.getInstance().build(CostomerServiceMain).navigation();
                break;
            // Uses the same login gate as in the traveller dispatcher. Without a login the dialog
            // appears, and no check-in page opens.
            case "移动值机":
                if (!LoginStateTool.isLogined()) {
                    goTologinActivityWithDialog(context, LOGIN_REFRESH_TYPE_DIALOG);
                } else {
                    FlightCheckInTools.getInstance().goToCheckInAct(context);
                }
                break;
            case "失物招领":
                ARouter.getInstance().build(LostAndFoundEmployee).navigation();
                break;
            case "酒店录入":
                ARouter.getInstance().build(HOTEL).navigation();
                break;
            case "航班列表":
                ARouter.getInstance().build(FLIGHTLIST).navigation();
                break;
            case "标准查询":
                ARouter.getInstance().build(DOCUMENT).navigation();
                break;
            case "服务监察":
                ARouter.getInstance().build(SUPERVISE).navigation();
                break;
            case "手动预警":
                ARouter.getInstance().build(WARNING).navigation();
                break;
            case "调查问卷":
                ARouter.getInstance().build(QUESTIONNAIRE).navigation();
                break;
            case "我的任务":
                ARouter.getInstance().build(MYTASK).navigation();
                break;
            // 中转查询 opens the same TRANSIT route as 预约中转.
            case "中转查询":
                ARouter.getInstance().build(TRANSIT).navigation();
                break;
            case "打车预约":
                break;
            case "支付宝":
                goToAliPay(context);
                break;
            case "高峰小时架次":
                // goToLandscapeWebView hard-codes isFromEmployee to false, so this employee entry
                // arrives without the employee flag.
                goToLandscapeWebView(name, linkUrl);
                break;
            default:
                // The employee default makes no null check on linkUrl and passes it through
                // unchanged to whichever helper openMode selects.
                if (!StringUtils.isEmpty(openMode)) {
                    if (openMode.equals(RouteConstant.WEBCORE_NAVICAT)) {
                        goToEmployeeNativeWebView(name, linkUrl);
                    } else {
                        goToEmployeeWebView(name, linkUrl);
                    }
                } else {
                    goToEmployeeWebView(name, linkUrl);
                }
                break;

        }
    }

    /***
     * 打开支付宝
     */
    private static void goToAliPay(Context mContext) {
        // startActivity throws ActivityNotFoundException when no installed app handles the
        // alipayqr scheme. The catch turns that failure, or any other exception from building the
        // intent, into a short toast instead of a crash.
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity context, and
            // FLAG_ACTIVITY_CLEAR_TASK clears the target's task before it starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("打开失败，请检查是否安装了支付宝");
        }
    }

    /**
     * 修改身份信息页面
     *
     * @param activity
     * @param isFromEmployee
     * @param title
     * @param requestCode
     */
    public static void goToMineUserInfoAuthEditActivity(Activity activity, boolean isFromEmployee, String title, String name, String idCard, int requestCode) {
        // Navigates for a result, so the outcome comes back to activity.onActivityResult under the
        // given requestCode. isFromEmployee is passed through as given.
        ARouter.getInstance().build(MineUserInfoAuthEdit)
                .withString("idCard", idCard)
                .withString("title", title)
                .withString("name", name)
                .withBoolean("isFromEmployee", isFromEmployee).navigation(activity, requestCode);
    }

    /**
     * 确认弹框
     *
     * @param context
     * @param title       标题
     * @param description 内容
     */
    public static EasyPopup initShowPop(final Context context, final String title, final String description) {
        // Builds and configures the popup but does not show it. Callers must hand the returned
        // instance to showAgreementChangeDialog, or call showAtLocation on it, to display it.
        return EasyPopup.create()
                //上下文和布局设置(必须)
                .setContext(context)
                .setContentView(R.layout.base_layout_agreement)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup basePopup) {
                        // initViews runs with the inflated base_layout_agreement view, so these
                        // ids must exist in that layout, or findViewById returns null and the
                        // setText calls throw.
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        tv_title.setText(title);
                        tv_content.setText(description);
                        SpannableStringBuilder mSpannableString = new SpannableStringBuilder();
                        mSpannableString.append(description);
                        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                        // This second setText replaces the plain text set just above with a
                        // SPANNABLE buffer. Together with LinkMovementMethod, that lets clickable
                        // spans in the displayed text react to taps.
                        tv_content.setText(mSpannableString, TextView.BufferType.SPANNABLE);
                        Button btn_refuse = (Button) view.findViewById(R.id.btn_refuse);
                        btn_refuse.setText("取消");
                        Button btn_agree = (Button) view.findViewById(R.id.btn_agree);
                        // Cancel only dismisses the popup and saves no agreement flag, so the
                        // consent popup can be shown again later.
                        btn_refuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                basePopup.dismiss();
                            }
                        });
                        btn_agree.setText("同意并继续");
                        // The confirm button's click view is passed on as the view argument to
                        // goToCheckInAct.
                        btn_agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //记录已同意移动值机说明，再进入值机
                                basePopup.dismiss();
                                // The agreement flag is written before goToCheckInAct runs, so
                                // anything that reads it during that call already sees true.
                                OperateAppSPUtil.saveAgreeNoteCheckInFirst(true);
                                FlightCheckInTools.getInstance().goToCheckInAct(context, view);
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Shows the popup centred in the window of parent with no offset. The popup must come from
     * initShowPop or another applied EasyPopup.
     */
    public static void showAgreementChangeDialog(EasyPopup popup_, View parent) {
        popup_.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * A public static field with no initialiser other than null, shared by every caller in the
     * process.
     */
    public static AlertDialog.Builder builder = null;

    public static void checkIn() {
    }

}
