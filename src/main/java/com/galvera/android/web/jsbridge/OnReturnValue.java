package com.galvera.android.web.jsbridge;

/**
 * 返回值接口对象
 * 
 * @param <T> 返回数据类型
 */

public interface OnReturnValue<T> {

	/**
	 * 接受返回值
	 * 
	 * @param retValue 返回值
	 */
	public void onValue(T retValue);
}
