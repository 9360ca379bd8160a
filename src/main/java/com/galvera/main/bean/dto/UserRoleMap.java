package com.galvera.main.bean.dto;

import com.galvera.main.bean.entity.Role;
import com.galvera.main.bean.entity.User;

/**
 * 用户角色关联表
 */
public class UserRoleMap {
    //id:Long
    private Long id;
    //角色
    private Role role;
    //用户
    private User user;
}
