/*
 * Receives a city's apartments from ApartmentLoader.loadApartmentsByCity.
 */
package unnamed;

import com.lansator.apps.client.returndto.MapApartmentDTO;

import java.util.List;

public interface ApartmentsLoadListener {
    void onApartmentsLoaded(List<MapApartmentDTO.DataBean.ApartmentListBean> apartments);
}
