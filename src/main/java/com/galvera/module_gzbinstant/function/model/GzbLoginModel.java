/*
 * Drives the toolkit lifecycle for login. initToolkit creates the chat media directories, then
 * initializes the JM toolkit, its VoIP toolkit and the ToolkitHandler in that order, all against
 * the current activity. The remaining methods delegate to toolkit managers and assume
 * initialization has already happened. Only getAllConversations reports back to the presenter.
 */
package com.galvera.module_gzbinstant.function.model;

import android.app.Activity;
import android.os.Environment;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.config.ToolkitConfig;
import com.jm.toolkit.manager.conversation.ConversationManager;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.jm.toolkit.manager.login.LoginManager;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.config.VoIPToolkitConfig;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.function.constants.ChatConfig;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;
import com.galvera.module_gzbinstant.function.ui.service.ToolkitHandler;

import java.io.File;
import java.util.List;

public class GzbLoginModel implements GzbLoginContract.Model {

    @Override
    public void initToolkit() {
        Activity activity = ViewManager.getInstance().currentActivity();
        // With no current activity, nothing is initialized and the call silently does nothing.
        if (activity != null) {
            // Directories are created before configuration, so the image directory handed to the
            // platform config already exists.
            setupChatDirs();

            ToolkitConfig config = new ToolkitConfig();

            // 工作目录配置
            ToolkitConfig.Platform platform = new ToolkitConfig.Platform();
            // The base directory is app-private internal storage, while the log and VoIP paths sit
            // under external storage.
            platform.setBaseDir(activity.getFilesDir().getAbsolutePath());
            platform.setImageDir(ChatConfig.PHOTO_SAVE_DIR);
            config.setPlatform(platform);

            // 日志存储配置
            ToolkitConfig.Logger logger = new ToolkitConfig.Logger();
            logger.setAsync(false);
            logger.setPath(Environment.getExternalStorageDirectory().getPath() + "/JMSdkDemoApp/log");
            config.setLogger(logger);
            // 初始化 ToolkitSDK
            JMToolkit.instance().initialize(config);

            // VoIP 初始化
            VoIPToolkitConfig voIPToolkitConfig = new VoIPToolkitConfig();
            voIPToolkitConfig.setBaseDir(Environment.getExternalStorageDirectory().getPath() + "/JMSdkDemoApp/");
            voIPToolkitConfig.setEnableVideo(true);
            // VoIP setup follows the main toolkit initialization, takes the activity as its
            // context and enables video.
            JMVoIPToolkit.instance().initialize(activity, voIPToolkitConfig);

            ToolkitHandler.instance().initialize(activity);

        }
    }

    /**
     * Creates each of the four chat save directories only if it is missing. mkdirs builds parent
     * directories too, and its boolean result is ignored, so a failed creation goes unnoticed.
     */
    private void setupChatDirs() {
        File videoDir = new File(ChatConfig.VIDEO_SAVE_DIR);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File audioDir = new File(ChatConfig.AUDIO_SAVE_DIR);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

        File fileDir = new File(ChatConfig.FILE_SAVE_DIR);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File photoDir = new File(ChatConfig.PHOTO_SAVE_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
    }

    /**
     * Passes the inner and outer address pairs straight to the login manager, and nothing is
     * reported back.
     */
    @Override
    public void setServerAddress(String innerIp, int inPort, String outIp, int outPort, GzbLoginPresenter presenter) {
        LoginManager loginManager = JMToolkit.instance().getLoginManager();
        loginManager.setServerAddress(innerIp, inPort, outIp, outPort);
    }

    @Override
    public void getLogin(String account, String pwd, GzbLoginPresenter presenter) {
        LoginManager loginManager = JMToolkit.instance().getLoginManager();
        // Any existing session is logged out first, so every login starts fresh. Nothing here
        // reports the login result to the presenter.
        loginManager.logout();
        loginManager.login(account, pwd);
    }

    @Override
    public void putSipConfigToSp(SipConfig sipConfig) {

    }

    /**
     * The conversation list goes to getAllConversationsSuccess, and an SDK error goes to loadFail.
     */
    @Override
    public void getAllConversations(GzbLoginPresenter presenter) {
        ConversationManager conversationManager = JMToolkit.instance().getConversationManager();
        conversationManager.getAllConversations(new IJMCallback<List<Conversation>, JMResult>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                presenter.getAllConversationsSuccess(conversations);
            }

            @Override
            public void onError(JMResult jmResult) {
                presenter.loadFail(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }
}
