package com.galvera.android.web.jsbridge;

/**
 * JSBridge, JS向Native传递结果数据的回调类，当Native处理完毕后，会将返回值给回到JS
 * @param <T> 返回数据类型
 */
public interface CompletionHandler<T> {
	/**
	 * Ends the call with no value for JS. The overload below carries one.
	 */
	void complete();

	void complete(T retValue);

	void setProgressData(T value);
}
