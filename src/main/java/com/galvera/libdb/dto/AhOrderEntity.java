package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 救护车工单数据 保存到本地数据库里面
 */
@Entity
public class AhOrderEntity {

    @Id
    private Long assistanceId;//救护车工单id

    @NotNull
    private String assistanceStatus;//救护车工单当前状态

    @Generated(hash = 1687448973)
    public AhOrderEntity(Long assistanceId,
            @NotNull String assistanceStatus) {
        this.assistanceId = assistanceId;
        this.assistanceStatus = assistanceStatus;
    }

    @Generated(hash = 211489397)
    public AhOrderEntity() {
    }

    public String getAssistanceStatus() {
        return this.assistanceStatus;
    }

    public void setAssistanceStatus(String assistanceStatus) {
        this.assistanceStatus = assistanceStatus;
    }

    public Long getAssistanceId() {
        return this.assistanceId;
    }

    public void setAssistanceId(Long assistanceId) {
        this.assistanceId = assistanceId;
    }

}
