/*
 * Display side driven by MapApartmentPresenter. It receives map apartments for the list and
 * markers, pages of other apartments with a refresh flag and the current search parameters, the
 * city list, and loading calls.
 */
package unnamed;

import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.MapCitiesDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.List;

public interface MapView2 {
    void showLoading(SearchParamsDTO searchParams, boolean show);

    void showApartments(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList);

    void showOtherApartments(List<OtherApartmentDTO.ListsEntity> otherApartmentList, boolean isRefresh, SearchParamsDTO searchParams);

    void showCityList(List<MapCitiesDTO.DataBean> cityList);

    void showMarkers(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList);
}
