/*
 * Serializable paged response with a total record count, current page, page size, result code and
 * three lists of promotions, activities and hot promotions, all read through getters with no
 * setters.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;
import java.util.List;

public class MainActivityDTO implements Serializable {
    int AllRecourdCnt;
    int CurrentPage;
    /**
     * Each list getter returns null, not an empty list, when its field was never assigned.
     */
    List<LansatorPromotionDTO> LansaTorPromotionCollection;
    int PageSize;
    int ResultCode;
    List<ActivityDTO> activityPromotionCollection;
    List<HotActivityDTO> hotPromotionCollection;

    public int getAllRecourdCnt() {
        return AllRecourdCnt;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public List<LansatorPromotionDTO> getLansaTorPromotionCollection() {
        return LansaTorPromotionCollection;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public List<ActivityDTO> getActivityPromotionCollection() {
        return activityPromotionCollection;
    }

    public List<HotActivityDTO> getHotPromotionCollection() {
        return hotPromotionCollection;
    }
}
