/*
 * Mediates between the room list view and the room type fetcher. Page loads use either the full
 * list or, in the other fetch mode, the list with one room type excluded. Sort and filter choices
 * update the search parameters and ask the view to save them. They then request page one again,
 * always through requestRoomTypes whatever the fetch mode. A loading flag keeps a second page load
 * from starting while one is outstanding: plain page loads set it, and either fetcher callback
 * clears it. The filter popup is created once and then reused, while the sort popup is rebuilt
 * whenever sortState is 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.common.ui.ChoosePopupWindow;
import com.lansator.apps.client.returndto.ConfigEntity.DataEntity.FiltersEntity;
import com.lansator.apps.client.returndto.ConfigEntity.DataEntity.SortTypeEntity;
import com.lansator.apps.client.returndto.ReturnApartmentInfo.DataBean;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.ArrayList;
import java.util.List;

public class ApartmentListPresenter implements RoomListCallback, ApartmentListActions {
    private Context context;
    private ApartmentListView view;
    private RoomTypeFetcher roomTypeFetcher;
    /**
     * True while a plain page load is outstanding. Loads started by a filter or sort choice
     * neither check it nor set it.
     */
    private boolean loading;

    private ChoosePopupWindow sortPopup;
    /**
     * 0 until a price sort is chosen from the popup, then 1. sortByScore sets it back to 0, so the
     * next price popup is built new instead of refreshed.
     */
    private int sortState = 0;
    private MoreFilterPopup filterPopup;
	/**
	 * 1 selects requestRoomTypes, and any other value selects requestExcludingRoomTypes; this only
	 * affects loadPage.
	 */
	private int fetchMode;

    public ApartmentListPresenter(Context context, ApartmentListView view, int fetchMode) {
        this.context = context;
        this.view = view;
        roomTypeFetcher = new RoomTypeFetcherImpl();
        this.fetchMode = fetchMode;
    }

    @Override
    public void loadPage(SearchParamsDTO dto, boolean hasNewFilter) {
        // A new filter always goes through, even during a load, because it restarts at page 1. A
        // plain next-page request is dropped while another is loading. Only plain loads set the
        // flag, so a filter load in flight does not block paging.
        if (!loading || hasNewFilter) {
            if (!hasNewFilter)
                loading = true;
            LogUtils.logError("persenter", "init date" + dto.getCurrentPage());
            if( fetchMode == 1)
            	roomTypeFetcher.requestRoomTypes(context, hasNewFilter, dto, this);
            else
            	roomTypeFetcher.requestExcludingRoomTypes(context, hasNewFilter, dto, this);
        }
    }

    @Override
    public void reloadIfPending() {
        if (loading)
            view.showLoading();
    }

    @Override
    public void sortByScore(SearchParamsDTO dto) {
        sortState = 0;
        // This value is sent as the request's sort_type; sortState 0 makes the next price popup a
        // new one.
        dto.setSortType("3");
        view.saveSearchParams(dto);

        LogUtils.logError("persenter", "click score" + dto.getCurrentPage());
        // true makes the fetcher reset the page to 1.
        roomTypeFetcher.requestRoomTypes(context, true, dto, this);
    }

    @Override
    public void showPriceSortPopup(final SearchParamsDTO dto, View view) {
        final SortTypeEntity sortType = SystemConfig.getSortType(context);
        if (sortType == null) {
            ToastUtils.showToast(context, "未获取到排序信息");
            return;
        }

        final List<String> sortTexts = new ArrayList<String>();
        int checked = 0;
        // Collects the titles in config order and finds the row whose value matches the current
        // sort. With values "1" and "2" and a current sort of "2", checked is 1; with no match it
        // stays 0.
        for (SortTypeEntity.ValuesEntity value : sortType.getValues()) {
            sortTexts.add(value.getTitle());

            if (value.getValue().equals(dto.getSortType()))
                checked = sortType.getValues().indexOf(value);
        }
        // On first use the popup is built without a checked row. Later it is refreshed in place
        // with the current row checked.
        if (sortState == 0)
        {
            sortPopup = new ChoosePopupWindow(context, "价格排序", sortTexts, new ChoosePopupWindow.CallBack() {

                    @Override
                    public void setPosition(int Position) {
                        // Position indexes the same values list that the titles were built from,
                        // so each title and value line up.
                        dto.setSortType(sortType.getValues().get(Position).getValue());
                        ApartmentListPresenter.this.view.saveSearchParams(dto);

                        LogUtils.logError("persenter", "price sort" + dto.getCurrentPage());
                        roomTypeFetcher.requestRoomTypes(context, true, dto, ApartmentListPresenter.this);
                        MTACfg.count(context, sortTexts.get(Position));

                        ApartmentListPresenter.this.view.showSortLabel(sortTexts.get(Position));
                        
                        ApartmentListPresenter.this.view.showLoading();

                        // From now on the popup is refreshed in place instead of rebuilt.
                        sortState = 1;
                    }
                });
            sortPopup.show();
        }
        else
        {
            sortPopup.refreshData("价格排序", sortTexts, checked, new ChoosePopupWindow.CallBack() {

                    @Override
                    public void setPosition(int Position) {
                        dto.setSortType(sortType.getValues().get(Position).getValue());
                        ApartmentListPresenter.this.view.saveSearchParams(dto);

                        LogUtils.logError("persenter", "price sort" + dto.getCurrentPage());
                        roomTypeFetcher.requestRoomTypes(context, true, dto, ApartmentListPresenter.this);
                        MTACfg.count(context, sortTexts.get(Position));

                        ApartmentListPresenter.this.view.showSortLabel(sortTexts.get(Position));

						ApartmentListPresenter.this.view.showLoading();

                        sortState = 1;
                    }
                });
            sortPopup.show();
        }
    }

    @Override
    public void showFilterPopup(final SearchParamsDTO dto, View view) {
        // Counted on every request for the popup, before any check can return.
        MTACfg.count(context, "修改更多筛选次数");
        // The city's filter choices are copied onto the dto once. Later calls keep the dto's own
        // list, whose checked values the fetcher sends.
        if (dto.getFiltersBeans() == null) {
            List<FiltersEntity> filterBeans = SystemConfig.getFiltersCity(context, dto.getCityId());
            if (filterBeans == null) {
                ToastUtils.showToast(context, "未获取到筛选信息");
                return;
            }
            dto.setFiltersBeans(filterBeans);
        }
        // Built once, with the first anchor view. Later calls pass only the new params and
        // listener, and only while the popup is not showing.
        if (filterPopup == null) {
            filterPopup = new MoreFilterPopup(view, context, dto,
                    new MoreFilterPopup.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(SearchParamsDTO params) {
                           ApartmentListPresenter.this.view.saveSearchParams(params);

                            LogUtils.logError("persenter", "fliter" + params.getCurrentPage());
                            roomTypeFetcher.requestRoomTypes(context, true, params, ApartmentListPresenter.this);
							ApartmentListPresenter.this.view.showLoading();
                            
                            // Runs after the request has started, so the view learns of the new
                            // parameters while the load is running.
                            ApartmentListPresenter.this.view.onFilterApplied(params);
                        }
                    });
        } else {
            // While the popup is showing, its params are left as they are; show() is still called
            // below.
            if (!filterPopup.showing)
            {
                filterPopup.setParams(dto, new MoreFilterPopup.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(SearchParamsDTO params) {
                            ApartmentListPresenter.this.view.saveSearchParams(params);

                            LogUtils.logError("persenter", "fliter" + params.getCurrentPage());
                            roomTypeFetcher.requestRoomTypes(context, true, params, ApartmentListPresenter.this);

                            ApartmentListPresenter.this.view.showLoading();

                            ApartmentListPresenter.this.view.onFilterApplied(params);
                        }
                    });
            }

        }
        filterPopup.show();
    }

    @Override
    public void onLoadSucceeded(List<DataBean.ListBean> rooms, boolean hasNewFilter) {
        // The flag is cleared on success and on failure alike, so the next page load can run.
        loading = false;
        LogUtils.logError("persenter", "on success" + hasNewFilter);
        // The fetch's new-filter flag is passed on as the view's isRefresh.
        view.showRooms(rooms, hasNewFilter);
    }

    @Override
    public void onLoadFailed() {
        loading = false;
        view.showLoadError();
    }
}
