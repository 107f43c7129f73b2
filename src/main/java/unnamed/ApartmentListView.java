/*
 * Callbacks the presenter uses to drive the list screen: showing rooms, where isRefresh carries
 * the fetch's new-filter flag, errors and loading, saving the current search parameters, and
 * showing the chosen sort title.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnApartmentInfo.DataBean;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.List;

public interface ApartmentListView {
    void showRooms(final List<DataBean.ListBean> rooms, boolean isRefresh);
    void showLoadError();
    void showLoading();
    void saveSearchParams(final SearchParamsDTO dto);
    void onFilterApplied(final SearchParamsDTO dto);
    void showSortLabel(String sortType);
}
