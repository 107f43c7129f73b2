/*
 * Receives the apartment detail that fetchRatePlan delivers on success.
 */
package unnamed;

import com.lansator.apps.client.returndto.ApartmentDetailDTO;

public interface DetailCallback {
    void onLoaded(ApartmentDetailDTO apartmentDetailDTO);
}
