/*
 * Requests room types for the search parameters and reports the outcome to a callback; the second
 * method excludes the dto's room id.
 */
package unnamed;

import android.content.Context;

import com.lansator.apps.client.returndto.SearchParamsDTO;

public interface RoomTypeFetcher {
    void requestRoomTypes(final Context context, final boolean hasNewFilter, final SearchParamsDTO dto, final RoomListCallback callback);
    void requestExcludingRoomTypes(final Context context, final boolean hasNewFilter, final SearchParamsDTO dto, final RoomListCallback callback);
}
