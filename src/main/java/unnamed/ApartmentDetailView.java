/*
 * Display side of the detail screen. The presenter calls resetViews and then supplies each section
 * already formatted as strings or lists. showFullyBooked can arrive before any data, triggered by
 * the intent flag alone.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.CommentDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;

import java.util.List;

public interface ApartmentDetailView {
    void resetViews();
    void showMapInfo(int mapType, String roomName, String apartmentName, List<String> list2);
    void showBasicInfo(ApartmentDetailDTO detail);
    /**
     * coverStr is null whenever hasFullIntro is false.
     */
    void showCover(ApartmentDetailDTO detail, String text, boolean hasFullIntro, @Nullable String coverStr);
    void showOtherApartment(HouseParamsDTO houseParamsDTO, OtherApartmentDTO apartments);
    void showTips(HouseParamsDTO houseParamsDTO,String text);
    void showMiniDesc(String roomDesc);
    /**
     * fullyBookedType is the key of the detail's fully-booked pair, and the tips are its value.
     */
    void showPrice(String price,int fullyBookedType,@Nullable String fullyBookedTips);
    void showAddress(String mapUrl,String text);
    void showAmenities(List<ApartmentDetailDTO.ApartmentAmenitiesBean> list);
    void showComments(List<CommentDTO> commentlist,String count,String score);
    void showFullyBooked();
    void showDistance(String distance);
}
