/*
 * Actions the list screen invokes on its presenter: page loads, score or price sorting, the filter
 * popup, and showing a load that is still in progress.
 */
package unnamed;

import android.view.View;

import com.lansator.apps.client.returndto.SearchParamsDTO;

public interface ApartmentListActions {
    void loadPage(SearchParamsDTO dto, boolean hasNewFilter);
    void sortByScore(SearchParamsDTO dto);
    void showPriceSortPopup(SearchParamsDTO dto, View view);
    void showFilterPopup(SearchParamsDTO dto, View view);
    void reloadIfPending();
}
