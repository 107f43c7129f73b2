package unnamed;

import android.view.View;

import com.lansator.apps.client.returndto.MapApartmentDTO;

/**
 * 列表/地图通用定义接口
 */
public interface ApartmentDetailCallback {

    /**
     * The operations of ApartmentListView2 under the map presenter's names, plus searchByKeyword.
     * Note that the reload flag names differ between the two interfaces.
     */
    void loadInitial();

    void showDatePicker(View view);

    /**
     * @param selectedApartment 当前选中的公寓
     * @param isReload          是否重新加载
     */
    void selectApartment(MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, boolean isReload);

    void searchByKeyword(String cityName);

    void loadApartments(boolean isLoadMore);
}
