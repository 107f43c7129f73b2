/*
 * Read-only serializable page of sub-comments: page size, total count, current page and result
 * code, all as strings, plus the list itself. Callers must parse the counts themselves, and the
 * list getter returns the stored list, which is null when absent.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;
import java.util.List;

public class ApartmentSmallCommentObjectDTO implements Serializable {

    String PageSize;
    String AllRecourdCnt;
    String CurrentPage;
    String ResultCode;
    List<ApartmentSmallCommentDTO> subcomment_infoCollection;

    public String getAllRecourdCnt() {
        return AllRecourdCnt;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public String getPageSize() {
        return PageSize;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public List<ApartmentSmallCommentDTO> getSubcomment_infoCollection() {
        return subcomment_infoCollection;
    }
}
