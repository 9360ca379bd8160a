/*
 * Holds one instant warning report and orders reports by submit time so the newest come first.
 * compareTo puts reports whose time StringUtils.isEmpty reports as empty ahead of all others. It
 * only parses times with DateTimeUtils when both times are present.
 */
package com.galvera.module_service_quality.bean.dto;

import android.support.annotation.NonNull;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;

import java.util.List;

/**
 * 功能描述: 即时预警Item
 */

public class WarningPutDto implements Comparable<WarningPutDto>{

    private String submitterName;//所属员工登录名
    private String submitterMobile;//所属员工电话
    private List<WarningDeptDto> departmentDtoList;//即时预警的code
    /**
     * Stored apart from departmentDtoList and never rebuilt from it here, so changing the list
     * leaves this text as it was.
     */
    private String deptNames;//显示预警部门名称（员工上报即时预警的部门名称）
    private String submitTime;//提交时间        例如2018-08-07 15:11:22
    private String warnContent;//预警的内容

    public String getWarnContent() {
        return warnContent;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public String getSubmitterMobile() {
        return submitterMobile;
    }

    public void setSubmitterMobile(String submitterMobile) {
        this.submitterMobile = submitterMobile;
    }

    public List<WarningDeptDto> getDepartmentDtoList() {
        return departmentDtoList;
    }

    public void setDepartmentDtoList(List<WarningDeptDto> departmentDtoList) {
        this.departmentDtoList = departmentDtoList;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    @Override
    public int compareTo(@NonNull WarningPutDto warningPutDto) {
        boolean thisEmpty = StringUtils.isEmpty(this.submitTime);
        boolean thatEmpty = StringUtils.isEmpty(warningPutDto.submitTime);
        if (thisEmpty || thatEmpty) {
            // Two empty times tie; an empty time against a filled one returns -1 for the empty
            // side, so it sorts first.
            return thisEmpty == thatEmpty ? 0 : (thisEmpty ? -1 : 1);
        }
        long sThis = DateTimeUtils.YMDHMSDFParse(this.submitTime);
        long sThat = DateTimeUtils.YMDHMSDFParse(warningPutDto.submitTime);
        // A later time returns -1, giving descending order: 15:11:22 against 09:00:00 on the same
        // day yields -1, so the 15:11:22 report comes first.
        if (sThis > sThat) {
            return -1;
        } else if (sThis < sThat) {
            return 1;
        } else {
            // Equal times tie, so a sorted set using this ordering keeps only one report per
            // submit time.
            return 0;
        }
    }
}
