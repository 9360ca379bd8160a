/*
 * Empty class that declares nothing, so it carries no data.
 */
package com.galvera.module_friendcircle.function.bean.dto;

public class SocialCircleMsgQo {
}
