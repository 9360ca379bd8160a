package com.galvera.android.web.jsbridge;

/**
 * JavascriptCloseWindow事件监听接口
 */
public interface JavascriptCloseWindowListener {
	/**
	 * 响应Javascript的window.close()操作
	 * 
	 * @return true 当前窗口不再处理该close操作，由js层来处理（例如提示是否退出当前窗口） <br>
	 *         false 默认当前窗口结束掉
	 */
	boolean onClose();
}
