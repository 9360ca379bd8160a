package com.norsabex.umesdk.data;

import java.io.Serializable;

/**
 * 请求参数的标记接口:参数对象以 "rparams" 放入请求的 Bundle(putSerializable)
 */
public interface C2sParamInf extends Serializable {
}
