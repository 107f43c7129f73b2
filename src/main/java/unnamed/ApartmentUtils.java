/*
 * Static helpers for apartment screens. They build a room summary string, parse yyyy-MM-dd dates,
 * format distances, and start the detail or map activity with parameters packed into intent
 * extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.apartment.location.ApartmentLocationActivity;
import com.lansator.apps.client.apartment.location.MapBoxActivity;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.MapDetailParamsDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApartmentUtils {
    private static final String TAG = ApartmentDetailActivity.class.getSimpleName();

    /**
     * Same construction as the presenter's summary, but with a two-space gap. For example, bedroom
     * 1, bathroom 1, area 25, beds 1 gives "11  251".
     */
    public static String buildRoomSummary(ApartmentDetailDTO detail) {
        String roomDesc = "";
        roomDesc += detail.getBedroom_count() > 0 ? detail.getBedroom_count() + "" : "";
        roomDesc += detail.getSitting_room_count() > 0 ? detail.getSitting_room_count() + "" : "";
        roomDesc += detail.getKitchen_count() > 0 ? detail.getKitchen_count() + "" : "";
        roomDesc += detail.getBathroom_count() > 0 ? detail.getBathroom_count() + "" : "";
        roomDesc += "" + (roomDesc.equals("") ? "" : "  ") + "";
        roomDesc += detail.getMax_area() + "" + detail.getBed_count() + "";
        return roomDesc;
    }
    /**
     * A null input, or text that fails to parse in the default locale, returns null. A parse
     * failure also prints its stack trace.
     */
    public static Date parseDate(String date) {
        Date targetDate = null;
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                targetDate = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return targetDate;
    }
    /**
     * Unlike the presenter's version, there is no empty or zero check: "" and "0" are returned
     * unchanged. "0.5" gives "500" and "3.2" gives "3", while null throws.
     */
    public static String formatDistance(String distance) {
        String result;
        int index = distance.indexOf(".");
        if (index == -1) {
            result = distance + "";
        } else {
            String km = distance.substring(0, index);
            result = km.equals("0")
                    ? String.valueOf((int) (Double.parseDouble(distance) * 1000)) + ""
                    : km + "";
        }
        return result;
    }

    /**
     * Only the apartment and room ids are set, passed under "dto", the key loadData reads.
     */
    public static void openApartmentDetail(Context context, int apartmentId, int roomTypeId) {
        HouseParamsDTO houseParams = new HouseParamsDTO();
        houseParams.setApartment_id(apartmentId);
        houseParams.setRoom_id(roomTypeId);
        Intent intent = new Intent(context, ApartmentDetailActivity.class);
        intent.putExtra("dto", houseParams);
        context.startActivity(intent);
    }

    public static void openMap(Context context, int sourceType, String longitude, String latitude, String apartmentName,
                               String roomTypeName, String address, int mapType) {
        MapDetailParamsDTO params = new MapDetailParamsDTO();
        params.setAddress(address);
        params.setApartmentName(apartmentName);
        params.setRoomName(roomTypeName);
        params.setLatitude(latitude);
        params.setLongitude(longitude);
        params.setMapType(mapType);
        params.setSourceType(sourceType);

        // Type 1 and type 2 each open a different map activity. Any other value shows the
        // no-location toast and starts nothing.
        if (mapType == 1) {
            Intent intent = new Intent(context, ApartmentLocationActivity.class);
            intent.putExtra("params",params);
            context.startActivity(intent);
        } else if (mapType == 2){
            Intent intent2 = new Intent(context, MapBoxActivity.class);
            intent2.putExtra("params",params);
            context.startActivity(intent2);
        } else {
            ToastUtils.showToast(context, "暂无位置信息");
        }
    }
}
