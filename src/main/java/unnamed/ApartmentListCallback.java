/*
 * Receives a city's apartments fetched by ApartmentRepository.searchByKeyword.
 */
package unnamed;

import com.lansator.apps.client.returndto.MapApartmentDTO;

import java.util.List;

public interface ApartmentListCallback {

    void onNearbyApartmentsLoaded(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList);
}
