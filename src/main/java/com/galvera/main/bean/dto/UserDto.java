package com.galvera.main.bean.dto;

import com.galvera.libbase.base.bean.UserDtoFromGateWay;

/**
 * 注册返回的用户(POST register)
 */
public class UserDto extends UserDtoFromGateWay {
}
