package unnamed;

import android.view.View;

import com.lansator.apps.client.returndto.MapApartmentDTO;

/**
 * 列表/地图通用定义接口
 */
public interface ApartmentDetailCallback {

    /**
     * The same operations as ApartmentListView2 plus setCityName. Note that the reload flag names
     * differ between the two interfaces.
     */
    void loadInitialData();

    void showDatePicker(View view);

    /**
     * @param selectedApartment 当前选中的公寓
     * @param isReload          是否重新加载
     */
    void reloadRoomTypes(MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, boolean isReload);

    void setCityName(String cityName);

    void reloadPage(boolean isLoadMore);
}
