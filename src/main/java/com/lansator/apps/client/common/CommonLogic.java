/*
 * Static helpers that build the request object for an apartment detail or apartment list screen
 * and then start that activity. Both take the check-in and check-out dates from the arguments, or
 * from SystemConfig defaults when an argument is null. Both also put a "title" extra naming where
 * the user came from.
 */
package com.lansator.apps.client.common;

import android.content.Context;
import android.content.Intent;

import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.Date;

import unnamed.AppUtils;

/**
 * 通用页面跳转Logic
 */
public class CommonLogic {

    /**
     * 跳转到单个酒店详情的地方
     */
    public static void startApartmentDetailActivity(Context context, String hotelId, String cityId,
                                                    Date checkInDate, Date checkOutDate, String startFrom) {

        HouseParamsDTO houseParamsDTO = new HouseParamsDTO();
        String postCheckInDate, postCheckOutDate;

        // A null date falls back to the configured default. A given date is formatted as
        // year-month-day by AppUtils.formatYmd.
        if (checkInDate == null) {
            postCheckInDate = SystemConfig.getDefaultCheckInDate(context);
        } else {
            postCheckInDate = AppUtils.formatYmd(checkInDate);
        }

        if (checkOutDate == null) {
            postCheckOutDate = SystemConfig.getDefaultCheckOutDate(context);
        } else {
            postCheckOutDate = AppUtils.formatYmd(checkOutDate);
        }
        houseParamsDTO.setCheck_in(postCheckInDate);
        houseParamsDTO.setCheck_out(postCheckOutDate);
        // Both ids must be numeric strings, or parsing throws NumberFormatException. The cityId
        // argument is stored as the room id.
        houseParamsDTO.setApartment_id(Integer.valueOf(hotelId));
        houseParamsDTO.setRoom_id(Integer.parseInt(cityId));

        Intent intent = new Intent(context, ApartmentDetailActivity.class);

        if (startFrom != null) {
            intent.putExtra("title", startFrom);
        } else {
            // Without a startFrom, the title is a fixed "unknown source" label.
            intent.putExtra("title", "未知来源");
        }

        intent.putExtra("dto", houseParamsDTO);
        context.startActivity(intent);
    }

    public static void startApartmentListActivity(Context context, String cityName, String cityId, String keyWord,
                                                  Date checkInDate, Date checkOutDate, String startFrom) {

        String postCheckInDate, postCheckOutDate;
        if (checkInDate == null) {
            postCheckInDate = SystemConfig.getDefaultCheckInDate(context);
        } else {
            postCheckInDate = AppUtils.formatYmd(checkInDate);
        }

        if (checkOutDate == null) {
            postCheckOutDate = SystemConfig.getDefaultCheckOutDate(context);
        } else {
            postCheckOutDate = AppUtils.formatYmd(checkOutDate);
        }

        SearchParamsDTO dto = new SearchParamsDTO();
        // The city id is set only when one is given; a null id leaves the DTO's own value
        // untouched.
        if (cityId != null) {
            dto.setCityId(cityId);
        }
        dto.setCityName(cityName);
        // The name and keyword are copied even when they are null.
        dto.setKeyWord(keyWord);
        dto.setCheckInDate(postCheckInDate);
        dto.setCheckOutDate(postCheckOutDate);

        Intent intent = new Intent(context, ApartmentListActivity.class);

        if (startFrom != null) {
            intent.putExtra("title", startFrom);
        } else {
            intent.putExtra("title", "未知来源");
        }

        intent.putExtra("dto", dto);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
