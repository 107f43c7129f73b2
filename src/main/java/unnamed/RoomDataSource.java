/*
 * Contract for loading one room type's detail and the other room types of its apartment, each
 * reported through its own callback.
 */
package unnamed;

import android.content.Context;

import com.lansator.apps.client.returndto.HouseParamsDTO;

public interface RoomDataSource {

    void fetchRatePlan(Context context, HouseParamsDTO dto, DetailCallback callback);

    void fetchOtherApartments(Context context, HouseParamsDTO dto, OtherApartmentListener listener);
}
