/*
 * Write-only serializable request parameters: five setters and no getters, with paging given by
 * pagesize and currentPage. No setter checks ranges, so zero or negative pages pass through
 * unchanged.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ActivityParamsDTO implements Serializable {
    String UserId;
    String channelNum;
    int pagesize;
    int clientid;
    int currentPage;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setClientid(int clientid) {
        this.clientid = clientid;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
