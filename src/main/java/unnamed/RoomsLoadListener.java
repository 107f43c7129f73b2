/*
 * Receives one page of room types, or a failure, from ApartmentLoader.loadRoomTypes.
 */
package unnamed;

import com.lansator.apps.client.returndto.OtherApartmentDTO;

import java.util.List;

public interface RoomsLoadListener {
    void onRoomsLoaded(List<OtherApartmentDTO.ListsEntity> roomList, boolean isRefresh);
    void onLoadFailed();
}
