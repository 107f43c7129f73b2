/*
 * MapApartmentPresenter implements this to receive pages of rows, clearing its kept rows first
 * when isRefresh is true.
 */
package unnamed;

import com.lansator.apps.client.returndto.OtherApartmentDTO;

import java.util.List;

public interface OtherApartmentView {
    void onApartmentsLoaded(List<OtherApartmentDTO.ListsEntity> data, boolean isRefresh);

    void onLoadFinished();
}
