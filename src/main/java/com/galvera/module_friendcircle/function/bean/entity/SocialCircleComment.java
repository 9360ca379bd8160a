/*
 * Empty class with no members, so instances hold no state.
 */
package com.galvera.module_friendcircle.function.bean.entity;

public class SocialCircleComment {
}
