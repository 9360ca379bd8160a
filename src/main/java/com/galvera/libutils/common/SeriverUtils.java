/*
 * Maps work-order status codes to display labels and colours, and decides whether an order is past
 * its deadline. Each method takes the code as a plain string, treats null or empty as unknown, and
 * matches the exact upper-case constants; any other value falls to a default.
 */
package com.galvera.libutils.common;

import android.content.Context;

import com.galvera.libutils.R;

import java.util.Date;

public class SeriverUtils {
    public static String getState(String code) {
        if (StringUtils.isEmpty(code)) return "状态未知";
        String result = "";
        // Codes are matched case-sensitively, so "finish" gets the unknown label, the same as an
        // unrecognised code.
        switch (code) {
            case "TO_BE_RECEIVED":
                result = "待接收";
                break;
            case "TO_BE_DISPATCHED":
                result = "待派工";
                break;
            case "TO_BE_SERVICED":
                result = "待服务";
                break;
            case "SERVICING":
                result = "服务中";
                break;
            case "TO_BE_EVALUATED":
                result = "待评估";
                break;
            case "FINISH":
                result = "完成";
                break;
            default:
                result = "状态未知";
        }
        return result;
    }

    /**
     * 根据状态获取对应颜色
     *
     * @param status
     * @return
     */
    public static int getStateColor(Context context, String status) {
        // Black is the result for empty, null and every code except the two cases below.
        int result = context.getResources().getColor(R.color.colorBlack);
        if (StringUtils.isEmpty(status)) return result;
        switch (status) {
            case "TO_BE_RECEIVED"://待接收
                result = context.getResources().getColor(R.color.color_F8CA00);
                break;
            case "TO_BE_SERVICED"://待服务
                result = context.getResources().getColor(R.color.color_E97F02);
                break;
            default:
                result = context.getResources().getColor(R.color.colorBlack);
        }
        return result;
    }

    /**
     * 是否超时,对于不能超时的状态不做处理
     *
     * @param finalDate 截止时间
     * @return true 为超时
     */
    public static boolean isOverTime(String code, Date finalDate) {
        // A null deadline or empty code gives false; otherwise an order is overtime only when its
        // deadline is strictly earlier than now, e.g. SERVICING due an hour ago gives true and due
        // an hour from now gives false.
        if (StringUtils.isEmpty(code) || finalDate == null) return false;
        //已完成或待评估的工单不算超时
        if ("TO_BE_EVALUATED".equals(code) || "FINISH".equals(code))
            return false;
        else
            return finalDate.compareTo(new Date()) < 0 ? true : false;
    }
}
