/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.galvera.module_friendcircle.function.bean.commentandreplay;

public class CommentRepliesBean {
}
