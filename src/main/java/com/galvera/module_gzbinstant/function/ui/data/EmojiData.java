/*
 * Supplies the fixed set of system emoji strings for the picker.
 */
package com.galvera.module_gzbinstant.function.ui.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表情面板里的系统表情
 */
public class EmojiData {
    /**
     * 28 entries written as UTF-16 literals; callers receive them in this order.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE10", "\uD83D\uDE12",
            "\uD83D\uDE14", "\uD83D\uDE1C", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDE34",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39"};

    /**
     * Returns a fresh mutable copy on each call, so callers can edit it without touching EMOJI.
     */
    public static ArrayList<String> initEmojiString() {
        return new ArrayList<>(Arrays.asList(EMOJI));
    }
}
