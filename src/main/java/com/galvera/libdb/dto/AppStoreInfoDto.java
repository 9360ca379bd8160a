package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AppStoreInfoDto {

    @Id
    private Long appId;

    private String appName;

    private String version;

    private int build;

    private double fileSize;

    private int downloadCount;

    private long updateTimestamp;

    private String downloadAddress;

    private String logoAddress;

    private String packageName;

    @Generated(hash = 1376988528)
    public AppStoreInfoDto(Long appId, String appName, String version, int build,
            double fileSize, int downloadCount, long updateTimestamp,
            String downloadAddress, String logoAddress, String packageName) {
        this.appId = appId;
        this.appName = appName;
        this.version = version;
        this.build = build;
        this.fileSize = fileSize;
        this.downloadCount = downloadCount;
        this.updateTimestamp = updateTimestamp;
        this.downloadAddress = downloadAddress;
        this.logoAddress = logoAddress;
        this.packageName = packageName;
    }

    @Generated(hash = 684395308)
    public AppStoreInfoDto() {
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLogoAddress() {
        return this.logoAddress;
    }

    public void setLogoAddress(String logoAddress) {
        this.logoAddress = logoAddress;
    }

    public String getDownloadAddress() {
        return this.downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public double getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public int getBuild() {
        return this.build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Long getAppId() {
        return this.appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }



}
