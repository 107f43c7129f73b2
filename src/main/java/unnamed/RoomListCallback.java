/*
 * Result of a room list request: the rooms plus the new-filter flag, or a failure.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnApartmentInfo.DataBean;

import java.util.List;

public interface RoomListCallback {
    void onLoadSucceeded(final List<DataBean.ListBean> rooms, boolean hasNewFilter);
    void onLoadFailed();
}
