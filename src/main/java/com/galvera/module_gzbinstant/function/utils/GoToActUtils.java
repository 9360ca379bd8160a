/*
 * Static helpers that open other modules' screens by ARouter path, copying the caller's arguments
 * into extras and starting each screen for a result from the given Activity. Each call attaches a
 * CustomNavigationCallback built on that same Activity, and results come back to its
 * onActivityResult under the request code used.
 */
package com.galvera.module_gzbinstant.function.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.module_gzbinstant.function.bean.VCardInfoEntitiy;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;

import java.util.ArrayList;

public class GoToActUtils {

    public static void goToChatActByArouter(final Activity mContext, String jid, String shareTitle, String shareContent, int intentType, String remark, String chatTitle, int type) {
        Postcard postcard = ARouter.getInstance().build("/chat/GZBChatMain");
        postcard.withString("jid", jid);
        postcard.withString("shareTitle", shareTitle);
        postcard.withString("shareContent", shareContent);
        postcard.withInt("intentType", intentType);
        postcard.withString("remark", remark);
        // The receiving screen must read chatTitle from the key "title", not "chatTitle".
        postcard.withString("title", chatTitle);
        postcard.withInt("type", type);
        // goToChooseFolderByArouter also uses request code 1005, so results from both screens
        // arrive with the same code.
        postcard.navigation(mContext, 1005, new CustomNavigationCallback(mContext));
    }



    public static void goToBookCanCheckActByArouter(final Activity mContext, String jid, ArrayList<VCardInfoEntitiy> sAids, String tag) {
        Postcard postcard = ARouter.getInstance().build("/chat/BookListCanCheck");
        postcard.withString("jid", jid);
        postcard.withObject("aids", sAids);
        // Here "type" carries the String tag, while the chat route sends "type" as an int.
        postcard.withString("type",tag);
        // The result comes back under IntentConstants.REQ_VCARD_JIDS.
        postcard.navigation(mContext, IntentConstants.REQ_VCARD_JIDS, new CustomNavigationCallback(mContext));
    }

    /**
     * 转发到gzb私有云
     *
     * @param mContext
     * @param shareContent
     */
    public static void goToChooseFolderByArouter(final Activity mContext, String shareContent) {
        Postcard postcard = ARouter.getInstance().build("/skyDrive/GzbChooseFolderActivity");
        postcard.withString("shareContent", shareContent);
        postcard.navigation(mContext, 1005, new CustomNavigationCallback(mContext));
    }

}
