/*
 * Defines the app's status and error codes, each pairing a name string with an int value, grouped
 * by range: 0–4 general, 50–58 request, 100–120 network, 200–207 login, 300–302 data and 615 for
 * auth failure. fromInt turns an int back into a constant through a static map that it fills on
 * its first call, and falls back to ERR_UNKNOWN for values that no constant carries.
 */
package com.jm.toolkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Code for exceptions all over the app.
 *
 */
public enum JMErrorCode {
	OK("ok", 0),
	ERR_NOT_READY ("ERR_NOT_READY", 1),
	ERR_UNKNOWN ("ERR_UNKNOWN", 2),
	ERR_ARG ("ERR_ARG", 3),
	ERR_SERVER ("ERR_SERVER", 4),

	REQUEST_ERR ("REQUEST_ERR", 50),					// 错误的请求

	REQUEST_ERR_BAD_REQUEST ("REQUEST_ERR_BAD_REQUEST", 51),
	REQUEST_ERR_CONFLICT ("REQUEST_ERR_CONFLICT", 52),
	REQUEST_ERR_FEATURE_NOT_IMPL ("REQUEST_ERR_FEATURE_NOT_IMPL", 53),
	REQUEST_ERR_FORBIDDEN ("REQUEST_ERR_FORBIDDEN", 54),
	REQUEST_ERR_GONE ("REQUEST_ERR_GONE", 55),
	REQUEST_ERR_INTERNAL_SERVER_ERROR ("REQUEST_ERR_INTERNAL_SERVER_ERROR", 56),
	REQUEST_ERR_NOT_ALLOWED ("REQUEST_ERR_NOT_ALLOWED", 57),
	REQUEST_ERR_NOT_AUTHORIZED ("REQUEST_ERR_NOT_AUTHORIZED", 58),

	NETWORK_ERR ("NETWORK_ERR", 100),						// 网络错误 无法连接网络或网络断开
	NETWORK_ERR_STREAM("NETWORK_ERR_STREAM", 101),			// 网络错误 因为数据流出现异常而断开
	NETWORK_ERR_DISCONNECTED("NETWORK_ERR_DISCONNECTED", 102),                  // 网络错误 主动断开连接
	NETWORK_TIMEOUT("NETWORK_TIMEOUT", 103),				// 连接超时
	NETWORK_DISCONNECT_BY_USER("NETWORK_DISCONNECT_BY_USER", 104),					// 主动断开连接
	NETWORK_ERR_AUTH("NETWORK_ERR_AUTH", 105),
	NETWORK_ERR_CONFLICT("NETWORK_ERR_CONFLICT", 106),
	NETWORK_ERR_UNKNOWN_POLICY_VIOLATION("NETWORK_ERR_UNKNOWN_POLICY_VIOLATION", 107),
	NETWORK_ERR_ACCOUNT_DELETED("NETWORK_ERR_ACCOUNT_DELETED", 108),
	NETWORK_ERR_ACCOUNT_LIMITED("NETWORK_ERR_ACCOUNT_LIMITED", 109),
	NETWORK_ERR_COMPANY_REMOVED("NETWORK_ERR_COMPANY_REMOVED", 110),
	NETWORK_ERR_COMPANY_LIMITED("NETWORK_ERR_COMPANY_LIMITED", 111),
	NETWORK_ERR_RES_LIMITED("NETWORK_ERR_RES_LIMITED", 112),
	NETWORK_ERR_LICENSE_DISABLED("NETWORK_ERR_LICENSE_DISABLED", 113),
	NETWORK_ERR_VERSION_LIMITED("NETWORK_ERR_VERSION_LIMITED", 114),
	NETWORK_ERR_SERVER_UPGRADING("NETWORK_ERR_SERVER_UPGRADING", 115),
	NETWORK_ERR_PASSWORD_MODIFIED("NETWORK_ERR_PASSWORD_MODIFIED", 116),
	NETWORK_ERR_WEAK_PASSWORD("NETWORK_ERR_WEAK_PASSWORD", 117),
	NETWORK_ERR_IP_WHITE_LIMITER("NETWORK_ERR_IP_WHITE_LIMITER", 118),
	NETWORK_ERR_LOGIN_COUNT_LIMITER("NETWORK_ERR_LOGIN_COUNT_LIMITER", 119),
	NETWORK_ERR_POLICY_VIOLATION("NETWORK_ERR_POLICY_VIOLATION", 120),
	
	LOGIN_SUCCESS("LOGIN_SUCCESS", 200),					// 登录成功
	LOGIN_ERR_OFFLINE_MODE("LOGIN_ERR_OFFLINE_MODE", 201),			// 登录错误
	LOGIN_ERR_STATE("LOGIN_ERR_STATE", 202),
	LOGIN_ERR_USER_NOT_FOUND("LOGIN_ERR_USER_NOT_FOUND", 203),		// 登录错误  无此帐号
	LOGIN_ERR_ACCOUNT_LOCKED("LOGIN_ERR_ACCOUNT_LOCKED", 204),		// 登录错误  帐号锁定
	LOGIN_ERR_INACTIVE("LOGIN_ERR_INACTIVE", 205),					// 登录错误  帐号不活跃
	/**
	 * The name string differs from the constant's identifier, so getName() returns
	 * "NETWORK_ERR_CLIENT_BIND" while name() returns "LOGIN_ERR_CLIENT_BIND".
	 */
	LOGIN_ERR_CLIENT_BIND("NETWORK_ERR_CLIENT_BIND", 206),	// 登录错误  帐号被客户端绑定多次
	LOGIN_LOGOUT_SUCCESS("LOGIN_LOGOUT_SUCCESS", 207),// 别处登录, 强制登出

	ERROR_AUTH_FAIL("AUTHFAIL", 615),

	/**
	 * Shares value 52 with REQUEST_ERR_CONFLICT, and fromInt fills its map in declaration order
	 * with later puts overwriting earlier ones, so fromInt(52) returns this constant.
	 */
	MOBILE_NUM_IS_BINDED("MOBILE_NUM_IS_BINDED", 52),

	DATA_ERR_EXCEPTION("DATA_ERR_EXCEPTION", 300),		// 数据错误 一般为登录后获取数据错误
	DATA_ERR_NODATA("DATA_ERR_NODATA", 301),			// 数据错误 无数据 或 服务器返回空数据
	DATA_ERR_NOCACHE("DATA_ERR_NOCACHE", 302);			// 数据错误 由于未登录录导致数据为空


	private String name;
	private int value;

	/**
	 * Value-to-constant index that stays empty until the first fromInt call fills it.
	 */
	private static Map<Integer, JMErrorCode> map = new ConcurrentHashMap<>();
	
	public int getValue() {
        return value;
    }


    /**
     * Returns the name string given to the constructor, which need not match the enum identifier:
     * ERROR_AUTH_FAIL carries "AUTHFAIL".
     */
    public String getName() {
        return name;
    }

	JMErrorCode(String name, int value) {
        this.name = name;
        this.value = value;
    }
	
	/**
	 * Being synchronized joins the empty check and the fill into one step, so concurrent first
	 * callers never see a half-filled map. An unmatched value such as 999 yields ERR_UNKNOWN, and
	 * callers cannot tell that apart from a real value of 2.
	 */
	public static synchronized JMErrorCode fromInt(int e){
		if (map.isEmpty()) {
			for(JMErrorCode code : JMErrorCode.values()){
				map.put(code.value, code);
			}
		}

		JMErrorCode errorCode = map.get(e);
		if (null == errorCode) {
			errorCode = ERR_UNKNOWN;
		}

		return errorCode;
	}
}
