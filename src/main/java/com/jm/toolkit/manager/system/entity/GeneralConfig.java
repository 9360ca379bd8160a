/*
 * Holds only string constants that name general configuration keys, with no state or methods, so
 * each constant is just a lookup name and any value comes from wherever these keys are read. Most
 * keys are dotted lowercase paths grouped by area, such as client, msg, org, image, conference and
 * security. Entries marked @Deprecated stay available, so existing callers still compile but get a
 * deprecation warning. Some keys come in pairs where one adds a ".read" suffix. Each member of a
 * pair is a separate string and must be looked up by its own name.
 */
package com.jm.toolkit.manager.system.entity;

public class GeneralConfig {

    // 配置版本号(只读)
    public final static String GC_GENERAL_CONFIG_VERSION = "general.config.version";
    // 是否支持手机的本地通讯录
    @Deprecated
    public final static String GC_LOCAL_CONTACTS_ENABLED = "localContacts.enabled";
    // 匹配号码的正则表达式 android
    public final static String GC_NUM_REGEX_ANDROID = "num.regex.android";
    // url链接的正则 已同步到JAVA层(只读)
    public final static String GC_URL_REGEX = "url.regex";
    // 设备绑定开关
    public final static String GC_CLIENT_BIND = "client.device.bind.enabled";
    // 支持短信分享
    public final static String GC_CLIENT_SMS_SHARE_APP = "client.sms.shareApp";
    // 自动拉起相机拍照
    public final static String GC_AUTO_CAMERA_OPEN = "call.auto.camera.open";
    // 引导页面的URL
    public final static String GC_CLIENT_GUIDE_URL = "client.guide.url";
    // 关于我们页面的URL
    public final static String GC_CLIENT_ABOUTUS_URL = "client.aboutUs.url";
    // 关于我们页面是否由后菜单地址
    public final static String GC_CLIENT_ABOUTUS_URL_ENABLED = "client.aboutUs.url.enabled";
    // 是否支持修改密码
    public final static String GC_CLIENT_MODIFY_PWD_ENABLED = "client.modify.pwd.enabled";
    // 修改密码页面的URL 注:修改密码页面是由IM绘制
    public final static String GC_CLIENT_MODIFYPWD_URL = "client.modifyPwd.url";
    // 是否支持找回密码
    public final static String GC_CLIENT_RETRIEVE_PWD_ENABLED = "client.retrieve.pwd.enabled";
    // 找回密码页面的URL
    public final static String GC_CLIENT_RESETPWD_URL = "client.resetPwd.url";
    // 分享app随机码字典URL
    public final static String GC_CLIENT_SHARE_QRCODE_URL = "client.share.qrCode.url";
    // umeng 分享标题
    public final static String GC_CLIENT_SHARE_UMENG_TITLE = "client.share.umeng.title";
    // umeng 分享内容
    public final static String GC_CLIENT_SHARE_UMENG_DESC = "client.share.umeng.desc";
    // umeng 分享网址URL
    public final static String GC_CLIENT_SHARE_UMENG_WEBSITE_URL = "client.share.umeng.website.url";
    // vos 会议专线
    public final static String GC_VOS_CONFWIRENUMBER = "vos.confWireNumber";
    // vos 会议专线(名称)
    public final static String GC_VOS_CONFWIRENUMBER_NAME = "vos.confWireNumber.name";
    // 应用内容心跳级别间隔时间(单位:秒)
    public final static String GC_MSG_IDLE_TIME = "msg.idleTime";
    // 应用非活跃状态心跳级别间隔时间(单位:秒)
    public final static String GC_MSG_IDLE_TIME_READ = "msg.idleTime.read";
    // 消息撤销时间限制(单位:分钟)
    public final static String GC_MSG_CANCEL_LIMIT_MINUTES = "msg.cancel.limitMinutes";
    // 消息延时通知设置
    public final static String GC_MSG_ALERT_ADAPTIVE_ENABLED = "msg.alert.adaptive.enabled";
    // 信纸是否显示组织架构企业标识
    public final static String GC_APP_AGENT_CORPFLAG_SHOW = "app.agent.corpFlag.show";
    // 组织架构刷新定时器，单位分钟
    public final static String GC_ORG_REFRESH_INTERVALMINUTES = "org.refresh.intervalMinutes";
    // 本地VCARD缓存刷新定时器，单位分钟
    public final static String GC_ORG_VCARDREFRESH_INTERVALMINUTES = "org.vcardRefresh.intervalMinutes";
    // 表情收藏，可收藏的最大数量
    public final static String GC_EMOTICON_COLLECT_MAXCOUNT = "emoticon.collect.maxCount";
    // 图片转文件的大小限制
    public final static String GC_IMAGE_AS_FILE_LIMIT = "image.asFileLimit";
    // 表情收藏开关
    public final static String GC_EMOTICON_COLLECT_ENABLED = "emoticon.collect.enabled";
    // 数据清理,本地通话记录周期间隔
    public static final String GC_MSG_CLIENT_RECYCLE_ENABLED = "msg.client.recycle.enabled";
    /**
     * Counterpart of the key above with a ".read" suffix, the same naming the idle-time pair uses;
     * the existing comment above covers both lines.
     */
    public static final String GC_MSG_CLIENT_RECYCLE_ENABLED_READ = "msg.client.recycle.enabled.read";
    // 数据清理,本地会话周期间隔
    public static final String GC_MSG_RECYCLE_INTERVAL = "msg.recycle.interval";
    /**
     * ".read" counterpart of the recycle-interval key, following the same pairing as the key two
     * lines up.
     */
    public static final String GC_MSG_RECYCLE_INTERVAL_READ = "msg.recycle.interval.read";

    // 全量同步、增量同步方式开关
    public static final String GC_MSG_SYNC_INCR_ENABLED = "msg.sync.incr.enabled";

    // 启动图片
    public static final String GC_CLIENT_START_IMG = "client.start.img";
    /**
     * Default start image key, one of a group of start-image keys that share the "client.start"
     * prefix.
     */
    public static final String GC_CLIENT_START_DEFAULT_IMG = "client.start.default.img";
    /**
     * Priority start image key; the two keys below give its start time and end time.
     */
    public static final String GC_CLIENT_START_PRIORITY_IMG = "client.start.priority.img";
    /**
     * Start-time key for the priority start image, paired with the end-time key on the next line.
     */
    public static final String GC_CLIENT_START_PRIORITY_IMG_START = "client.start.priority.img.start.time";
    /**
     * End-time key for the priority start image, paired with the start-time key above.
     */
    public static final String GC_CLIENT_START_PRIORITY_IMG_END = "client.start.priority.img.end.time";

    /**
     * Key for the largest number of days used when loading call records, per its name.
     */
    public static final String GC_CLIENT_LOADCALLRECORD_MAXDAYS = "client.loadCallRecord.maxDays";
    /**
     * Key for the customer-service vcard URL.
     */
    public static final String GC_CLIENT_CS_VCARD_URL = "client.customerService.vcard.url";
    // 组件配置文件地址
    public static final String GC_CLIENT_UI_DYNAMIC_CONFIG = "client.ui.dynamic.config";

    /**
     * Upper bound key for conference member count, paired with the lower bound on the next line.
     */
    public static final String GC_CONF_MEMBER_MAX_CNT = "conference.member.maxCount";
    /**
     * Lower bound key for conference member count.
     */
    public static final String GC_CONF_MEMBER_MIN_CNT = "conference.member.minCount";

    // publicAccount.customerservice.show 0:显示-云支持, 1: 显示-纳服通, 2: 显示-在线客服, 3:不显示
    @Deprecated
    public final static String GC_PA_CS_SHOW = "publicAccount.customerservice.show";

    // sms.signature : 地市下发的短信签名
    public final static String GC_SMS_SIGNATRUE = "sms.signature";

    // [msg.detail.enabled] 消息详情是否严格按照时间戳先后顺序展示 0为不严格，1为严格
    public final static String GC_MSG_DETAIL_ENABLED = "msg.detail.enabled";

    // 服务条款 URL
    public final static String GC_WEB_SERVICELICENSE_URL = "web.serviceLicense.url";

    // 隐私条款 URL
    public final static String GC_WEB_PRIVACY_LICENSE_URL = "web.privacyLicense.url";

    // 帮助反馈 URL
    public final static String GC_WEB_HELP_LICENSE_URL = "getSystemHelpPage";

    // 在线客服 URL
    public final static String GC_WEB_CS_URL = "web.customerService.url";

    // 默认登陆语言
    public final static String GC_PLATFORM_DEFAULT_LANGUAGE = "platform.default.lang";
    /**
     * Key for whether user registration is enabled.
     */
    public final static String GC_USER_REGISTER_ENABLED = "user.register.enabled";
    /**
     * Deprecated like the local-contacts and customer-service show keys, so callers still compile
     * but are warned.
     */
    @Deprecated
    public final static String GC_FRIEND_ENABLED = "friend.enabled";
    /**
     * Key for the video feature switch; the conference-only video switch is a separate key further
     * down.
     */
    public static final String GC_VIDEO_ENABLED = "video.enabled";
    /**
     * Key for the red packet switch; the constant name says ENABLE while the key string says
     * "enabled".
     */
    public static final String GC_REDPACKET_ENABLE = "redPacket.enabled";

    // 视频自动拨打配置开关
    public static final String GC_CALL_VIDEO_AUTO_ENABLE = "call.video.auto.enabled";

    /**
     * Key for the conference member sort type.
     */
    public static final String GC_CONFERENCE_MEMBER_SORT_TYPE = "conference.member.sort.type";

    // 视频默认拨打号码类型（mobile，Fixed）
    public static final String GC_CONFERENCE_DEFAULT_CALLNUMTYPE = "conference.default.callNumType";
    //平台名称
    public final static String GC_PLATFORM_NAME = "platform.name";

    /**
     * Key for a version value under the "version" prefix, distinct from the read-only general
     * config version key at the top.
     */
    public final static String GC_EIM_VERSION = "version.eim";

    /**
     * Key for whether corp control is enabled.
     */
    public static final String GC_CORP_CONTROL_ENABLED = "corp.control.enabled";

    /**
     * Key for preset local contacts; its name marks the value as Base64.
     */
    public static final String GC_LOCAL_CONTACTS_PRESET = "localContacts.presetContactsBase64";

    //自动重新登陆
    public final static String GC_LOGIN_AUTO_RESET_PWD_ENABLE = "client.login.auto2ResetPwd.enabled"; // 自动重新登陆开关
    public final static String GC_LOGIN_AUTO_RESET_PWD_MAX_COUNT = "client.login.auto2ResetPwd.maxCount"; //自动重新登陆连续登陆最大次数配置

    /**
     * Conference video switch, kept apart from the general "video.enabled" key.
     */
    public static final String GC_CONF_VIDEO_ENABLED = "conference.video.enabled";

    /**
     * Key for the mobile watermark, under the "custom" prefix; the security group below has its
     * own "watermark.enable" key.
     */
    public static final String GC_MOBILE_WATERMARK_ENABLE = "custom.mobile.watermark";

    //图片分享
    public static final String GC_IMAGE_THUMBNAILGENERATINGLIMIT = "image.thumbnailGeneratingLimit";  //生成缩略图的大小限制
    public static final String GC_IMAGE_THUMBNAILSIZE = "image.thumbnailSize";  //缩略图的尺寸
    public static final String GC_IMAGE_GIFGENERATINGLIMIT = "image.gifGeneratingLimit";//提示无法生成GIF的大小限制

    public static final String GC_IMAGE_THUMBNAIL_GENERATEDBYLOCAL = "image.thumbnail.generatedByLocal";  //生成缩略图使用云端/本地配置



    //安全配置
    public static final String GC_WATERMARK_ENABLE = "watermark.enable";
    /**
     * Key for the screenshot switch in the security group; its name states "disable", the reverse
     * sense of the enable keys around it.
     */
    public static final String GC_SECURITY_SCREENSHOTS_DISABLE = "security.screenshots.disable";

    /**
     * Key for whether online preview is enabled.
     */
    public static final String GC_ONLINEPREVIEW_ENABLE = "onlinePreview.enable";

    /**
     * Skin color key, paired with the skin code key on the next line.
     */
    public static final String GC_CLIENT_UI_SKIN_COLOR = "client.ui.skin.color";
    /**
     * Skin code key, paired with the skin color key above.
     */
    public static final String GC_CLIENT_UI_SKIN_CODE = "client.ui.skin.code";
    //动态组件配置
    public static final String GC_CLIENT_UI_DYNAMIC_MAINTABCONFIG = "client.ui.dynamic.mainTabConfig";
    /**
     * Start of three keys that share the "keda" prefix: a video mute switch, then a URL and an
     * enable switch for the same session extension.
     */
    public static final String GC_KEDA_VIDEO_MUTE = "keda.video.mute";
    public static final String GC_KEDA_TXTS_URL = "keda.sessionExt.txts.url";
    public static final String GC_KEDA_TXTS_ENABLE = "keda.sessionExt.txts.enable";
}
