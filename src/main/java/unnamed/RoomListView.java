/*
 * Display side of the list and map screen, fed by ApartmentListPresenter2 with the city name, the
 * search parameters, the apartments and pages of room types.
 */
package unnamed;

import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.List;

/**
 * 房型列表展示View定义
 */
public interface RoomListView {

    void setSearchParams(SearchParamsDTO params, boolean isChangeDate);

    void setCityName(String cityName);

    void showApartments(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList);

    /**
     * isRefresh is true when the rooms are page 1 of a new request.
     */
    void showRoomTypes(List<OtherApartmentDTO.ListsEntity> roomList, SearchParamsDTO searchParams, boolean isRefresh);

    /**
     * 地图模式显示标点
     */
    void showMapMarkers(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList);
}
