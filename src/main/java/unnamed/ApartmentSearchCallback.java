/*
 * Receives the city list fetched by ApartmentRepository.loadInitial.
 */
package unnamed;

import com.lansator.apps.client.returndto.MapCitiesDTO;

import java.util.List;

public interface ApartmentSearchCallback {

    void onCitiesLoaded(List<MapCitiesDTO.DataBean> cityList);

}
