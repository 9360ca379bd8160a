/*
 * Acts as a single entry point to the native "jmtoolkit" library: it owns one instance of each
 * feature manager, a private EventBus, and the native start and stop calls. The class load pulls
 * in the native library, and instance() hands out a lazily created shared object. initialize()
 * sends the JSON-serialized config to native code, sets up the system manager and its directories,
 * then initializes the other managers; shutdown() tears them down before stopping the native side.
 * Native code reports back through the static onCallback and onReceiveEvent, which find a holder
 * by id in CallbacksManager. Static helpers also make JPEG thumbnails and copy asset files to
 * disk.
 */
package com.jm.toolkit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.config.ToolkitConfig;
import com.jm.toolkit.manager.JSONRPC.JSONRPCManager;
import com.jm.toolkit.manager.callback.EventCallbackManager;
import com.jm.toolkit.manager.calllist.CallListManager;
import com.jm.toolkit.manager.chatroom.ChatRoomManager;
import com.jm.toolkit.manager.conference.ConfManager;
import com.jm.toolkit.manager.conversation.ConversationManager;
import com.jm.toolkit.manager.cti.CtiManager;
import com.jm.toolkit.manager.emoticon.EmoticonManager;
import com.jm.toolkit.manager.file.FileManager;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.localcontacts.LocalContactsManager;
import com.jm.toolkit.manager.login.LoginManager;
import com.jm.toolkit.manager.message.MessageManager;
import com.jm.toolkit.manager.misc.MiscDataManager;
import com.jm.toolkit.manager.notice.NoticeManager;
import com.jm.toolkit.manager.organization.OrganizationManager;
import com.jm.toolkit.manager.privacy.PrivacyManager;
import com.jm.toolkit.manager.publicaccount.PublicAccountManager;
import com.jm.toolkit.manager.search.SearchManager;
import com.jm.toolkit.manager.status.StatusManager;
import com.jm.toolkit.manager.system.SystemManager;
import com.jm.toolkit.manager.topContact.TopContactManager;
import com.jm.toolkit.manager.usergroup.UserGroupManager;
import com.jm.toolkit.manager.utils.UtilsManager;
import com.jm.toolkit.manager.version.VersionManager;
import com.jm.toolkit.manager.webapp.WebAppManager;
import com.jm.toolkit.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class JMToolkit {
	/**
	 * Log tag used by the static helpers and the native callback dispatchers.
	 */
	private static final String TAG = "JMToolkit";
	/**
	 * Set on the first instance() call; the constructor is public, so objects built directly do
	 * not share this instance's managers or bus.
	 */
	private static JMToolkit _toolkit;
	
	private LoginManager mLoginManager;
	private OrganizationManager mOrgManager;
	private ConfManager mConfManager;
	private ChatRoomManager mChatRoomManager;
	private UtilsManager mUtilsManager;
	private MessageManager mMessageManager;
	private EmoticonManager mEmoticonManager;
	private FileManager mFileManager;
	private JSONRPCManager mJSONRPCManager;
	private MiscDataManager mMiscDataManager;
	private SystemManager mSystemManager;
	private ConversationManager mConversationManager;
	private WebAppManager mWebAppManager;
	private FriendManager mFriendManager;
	private CallListManager mCallListManager;
	private PublicAccountManager mPublicAccountManager;
	private LocalContactsManager mLocalContactsManager;
	private PrivacyManager mPrivacyManager;
	private StatusManager mStatusManager;
	private SearchManager mSearchManager;
	private CtiManager mCtiManager;
	private VersionManager mVersionManager;
	private NoticeManager mNoticeManager;
	private UserGroupManager mUserGroupManager;
	private EventCallbackManager mEventCallbackManager;
	private TopContactManager mTopContactManager;
	
	/**
	 * A bus built here rather than EventBus.getDefault(), so subscribers added through
	 * registerListener only see events sent through postEvent on this object.
	 */
	private EventBus mEventBus;

	static {
		// Runs once when the class is loaded, before any native method can be called; if the
		// library cannot be found, class setup fails with UnsatisfiedLinkError.
		System.loadLibrary("jmtoolkit");
	}

	/**
	 * Creates the shared instance on first use with no locking, so the first call decides which
	 * object every later call returns.
	 */
	public static JMToolkit instance() {
		if(_toolkit == null) {
			_toolkit = new JMToolkit();
		}
		return _toolkit;
	}
	
	/**
	 * Only constructs the managers; their initialize() calls wait until initialize(ToolkitConfig)
	 * runs.
	 */
	public JMToolkit() {
		Log.i(TAG, "JMToolkit version: 0.0.2");
		mLoginManager = new LoginManager();
		mOrgManager = new OrganizationManager();
		mConfManager = new ConfManager();
		mChatRoomManager = new ChatRoomManager();
		mUtilsManager = new UtilsManager();
		mMessageManager = new MessageManager();
		mEmoticonManager = new EmoticonManager();
		mFileManager = new FileManager();
		mJSONRPCManager = new JSONRPCManager();
		mMiscDataManager = new MiscDataManager();
		mSystemManager = new SystemManager();
		mConversationManager = new ConversationManager();
		mWebAppManager = new WebAppManager();
		mFriendManager = new FriendManager();
		mCallListManager = new CallListManager();
		mPublicAccountManager = new PublicAccountManager();
		mLocalContactsManager = new LocalContactsManager();
		mPrivacyManager = new PrivacyManager();
		mStatusManager = new StatusManager();
		mSearchManager = new SearchManager();
		mCtiManager = new CtiManager();
		mVersionManager = new VersionManager();
		mNoticeManager = new NoticeManager();
		mUserGroupManager = new UserGroupManager();
		mEventCallbackManager = new EventCallbackManager();
		mTopContactManager = new TopContactManager();
		mEventBus = EventBus.builder().build();
	}
	
	public LoginManager getLoginManager() {
		return mLoginManager;
	}
	
	public OrganizationManager getOrgManager() {
		return mOrgManager;
	}
	
	public ConfManager getConfManager() {
		return mConfManager;
	}
	
	public ChatRoomManager getChatRoomManager() {
		return mChatRoomManager;
	}
	
	public UtilsManager getUtilsManager() {
		return mUtilsManager;
	}
	
	public MessageManager getMessageManager() {
		return mMessageManager;
	}
	
	public EmoticonManager getEmoticonManager() {
		return mEmoticonManager;
	}
	
	public FileManager getFileManager() {
		return mFileManager;
	}
	
	public JSONRPCManager getJSONRPCManager() {
		return mJSONRPCManager;
	}
	
	public MiscDataManager getMiscDataManager() {
		return mMiscDataManager;
	}
	public SystemManager getSystemManager() {
		return mSystemManager;
	}
	
	public ConversationManager getConversationManager() {
		return mConversationManager;
	}
	
	public WebAppManager getWebAppManager() {
		return mWebAppManager;
	}
	
	public FriendManager getFriendManager() {
		return mFriendManager;
	}
	
	public CallListManager getCallListManager() {
		return mCallListManager;
	}
	
	public PublicAccountManager getPublicAccountManager() {
		return mPublicAccountManager;
	}
	
	public LocalContactsManager getLocalContactsManager() {
		return mLocalContactsManager;
	}
	
	public PrivacyManager getPrivacyManager() {
		return mPrivacyManager;
	}
	
	public StatusManager getStatusManager() {
		return mStatusManager;
	}
	
	public SearchManager getSearchManager() {
		return mSearchManager;
	}
	public CtiManager getCtiManager() {
		return mCtiManager;
	}
	
	public VersionManager getVersionManager() {
		return mVersionManager;
	}
	
	public NoticeManager getNoticeManager() {
		return mNoticeManager;
	}
	
	public UserGroupManager getUserGroupManager() {
		return mUserGroupManager;
	}

	/**
	 * Returns the EventCallbackManager, which is not the CallbacksManager that routes native
	 * results by id.
	 */
	public EventCallbackManager getCallbackManager() {
		return mEventCallbackManager;
	}

	public TopContactManager getTopContactManager() {
		return mTopContactManager;
	}

	public void registerListener(Object object) {
		try {
			getEventBus().register(object);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void unregisterListener(Object object) {
		try {
			getEventBus().unregister(object);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike register and unregister, exceptions from posting are not caught here.
	 */
	public void postEvent(Object event) {
		getEventBus().post(event);
	}
	
	/**
	 * Rebuilds the bus under a class-level lock if the field is null; the constructor normally
	 * sets it, so the null branch is a fallback.
	 */
	private EventBus getEventBus() {
		if(mEventBus == null) {
            synchronized(JMToolkit.class) {
                if(mEventBus == null) {
                	mEventBus = EventBus.builder().build();
                }
            }
        }
        return mEventBus;
	}
	
	/**
	 * Implemented in the library loaded by the static block.
	 */
	native void JNIinitialize(String configContent);
	native void JNIshutdown();
	
	public void initialize(ToolkitConfig config) {
		// Changes fastjson's process-wide default so repeated object references are written out in
		// full rather than as $ref markers, giving the native side a plain JSON config; OR-ing the
		// mask keeps the other default features, and repeating it changes nothing.
		JSON.DEFAULT_GENERATE_FEATURE |= SerializerFeature.DisableCircularReferenceDetect.getMask();
		//call jni constructor
		CallbacksManager.instance().clearCallbacks();
		// Callbacks were cleared just before this call, so no holder registered before this
		// initialize can receive results from the newly started native session.
		JNIinitialize(JSON.toJSONString(config));
		
		// The system manager is set up first, and its base and log directories come from the
		// config, before any other manager initializes.
		mSystemManager.initialize();
		mSystemManager.getDirectoryConfig().setBaseDirectory(config.getPlatform().getBaseDir());
		mSystemManager.getDirectoryConfig().setLogDirectory(config.getLogger().getPath());
		
		// The remaining managers follow in this fixed order; the system manager is not repeated
		// here.
		mLoginManager.initialize();
		mOrgManager.initialize();
		mConfManager.initialize();
		mChatRoomManager.initialize();
		mUtilsManager.initialize();
		mMessageManager.initialize();
		mEmoticonManager.initialize();
		mFileManager.initialize();
		mJSONRPCManager.initialize();
		mMiscDataManager.initialize();
		mConversationManager.initialize();
		mWebAppManager.initialize();
		mFriendManager.initialize();
		mCallListManager.initialize();
		mPublicAccountManager.initialize();
		mLocalContactsManager.initialize();
		mPrivacyManager.initialize();
		mStatusManager.initialize();
		mSearchManager.initialize();
		mCtiManager.initialize();
		mVersionManager.initialize();
		mNoticeManager.initialize();
		mUserGroupManager.initialize();
		mEventCallbackManager.initialize();
		mTopContactManager.initialize();
	}
	
	/**
	 * Clears callbacks first, so native results that arrive during teardown find no holder and are
	 * only logged; JNIshutdown runs last, after every manager has shut down.
	 */
	public void shutdown() {
		CallbacksManager.instance().clearCallbacks();
		mLoginManager.shutdown();
		mOrgManager.shutdown();
		mConfManager.shutdown();
		mChatRoomManager.shutdown();
		mUtilsManager.shutdown();
		mMessageManager.shutdown();
		mEmoticonManager.shutdown();
		mFileManager.shutdown();
		mJSONRPCManager.shutdown();
		mMiscDataManager.shutdown();
		mSystemManager.shutdown();
		mConversationManager.shutdown();
		mWebAppManager.shutdown();
		mFriendManager.shutdown();
		mCallListManager.shutdown();
		mPublicAccountManager.shutdown();
		mLocalContactsManager.shutdown();
		mPrivacyManager.shutdown();
		mStatusManager.shutdown();
		mSearchManager.shutdown();
		mCtiManager.shutdown();
		mVersionManager.shutdown();
		mNoticeManager.shutdown();
		mUserGroupManager.shutdown();
		mEventCallbackManager.shutdown();
		mTopContactManager.shutdown();
		
		JNIshutdown();
	}
	
	/**
	 * Decodes the source through BitmapUtils at the requested size, then saves it as a JPEG at
	 * quality 80, split into a parent directory and file name; for example, target
	 * "/sdcard/t/a.jpg" becomes dir "/sdcard/t" and name "a.jpg". Returns true only when a bitmap
	 * was decoded and the returned file exists.
	 */
	public static boolean createThumbnail(String sources, String target, int dstWidth, int dstHeight) {
		boolean bRet = false;
		Bitmap bmp = BitmapUtils.decodeBitmap(sources, dstWidth, dstHeight);
		if(bmp != null) {
			File fTarget = new File(target);
			fTarget = BitmapUtils.saveBitmapToFile(bmp, 80, Bitmap.CompressFormat.JPEG, fTarget.getParentFile().getAbsolutePath(), fTarget.getName());
			if(fTarget != null && fTarget.exists()) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	public static boolean copyIcuData(Context context, String destFilename) {
		// Copies one fixed asset name to the given path, using the generic copy below.
		return copyAssetFile(context, "icudt57l.dat", destFilename);
	}
	
	/**
	 * @param context
	 * @param assetFilename: filename in assets, eg: user.dat
	 * @param destFilename: save to local file, eg: /data/data/<appname>/databases/user.dat
	 */
	public static boolean copyAssetFile(Context context, String assetFilename, String destFilename) {
		// Stays false unless the whole copy loop finishes; any exception is logged and turns into
		// a false return rather than being thrown.
		boolean bRet = false;

		InputStream is = null;
		FileOutputStream fos = null;
		try {
			AssetManager assetManager = context.getAssets();
			is = assetManager.open(assetFilename);
			File of = new File(destFilename);
			// FileOutputStream creates the destination or truncates an existing one, so an earlier
			// copy is overwritten rather than appended to.
			fos = new FileOutputStream(of);
			int byteCount;
			byte[] buffer = new byte[1024];

			// Copies in 1024-byte chunks, writing only the bytes actually read; a 2500-byte asset
			// is written as 1024, 1024 and 452 bytes, and then read returns -1.
			while((byteCount = is.read(buffer)) != -1) {
				fos.write(buffer, 0, byteCount);
			}
			bRet = true;
		} catch (Exception e) {
			Log.e(TAG, "copy asset file failed:" + e);
		} finally	{
			// Each stream is closed in its own try, so a failure closing the input does not leave
			// the output open; close errors are ignored and do not change the result.
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {}
		}
	    return bRet;
	}
	
	/**
	 * jni callback: pass the result to the callback registered with this id
	 */
	public static void onCallback(int id, String result, String content) {
		// Called from native code with the id of a callback registered earlier; an unknown or
		// already removed id is only logged.
		CallbacksManager.CallbackHolder holder = CallbacksManager.instance().getCallbackHolder(id);
		if(holder == null) {
			Log.e(TAG, "can not find callback with id:" + id);
		} else {
			try {
				// One-shot holders are removed before the callback runs, so the id is dropped even
				// if the callback throws; other holder types stay registered for later results.
				if(holder.getType() == CallbacksManager.CallbackType.CALL_ONCE) {
					CallbacksManager.instance().removeCallbackHolder(id);
				}
				if(holder.getCb() != null) {
					holder.getCb().onCallback(result, content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * jni callback on receive event.
	 */
	public static void onReceiveEvent(int id, String event) {
		// Uses the same id lookup and one-shot removal as onCallback, but sends the single event
		// string to onEvent instead of a result and content pair.
		CallbacksManager.CallbackHolder holder = CallbacksManager.instance().getCallbackHolder(id);
		if(holder == null) {
			Log.e(TAG, "can not find callback with id:" + id);
		} else {
			try {
				if(holder.getType() == CallbacksManager.CallbackType.CALL_ONCE) {
					CallbacksManager.instance().removeCallbackHolder(id);
				}
				if(holder.getCb() != null) {
					holder.getCb().onEvent(event);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
