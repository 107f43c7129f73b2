/*
 * Actions that the list and map screen asks of its presenter: the initial load, date picking, and
 * reloading room types for the chosen apartment.
 */
package unnamed;

import android.view.View;

import com.lansator.apps.client.returndto.MapApartmentDTO;

/**
 * 列表/地图通用定义接口
 */
public interface ApartmentListView2 {

    void loadInitialData();

    void showDatePicker(View view);

    /**
     * @param selectedApartment 当前选中的公寓
     * @param isRefresh         是否刷新
     */
    void reloadRoomTypes(MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, boolean isRefresh);

    void reloadPage(boolean isRefresh);
}
