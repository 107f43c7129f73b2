/*
 * Sits between a MapView2 screen and an ApartmentRepository: view-side requests such as keyword
 * search, apartment selection, date changes and paging become repository calls, and results are
 * forwarded to the view. The presenter passes itself to every repository call it makes, which is
 * why it implements the list, search and detail callback interfaces as well as OtherApartmentView.
 * One SearchParamsDTO is shared by all requests, so a selected apartment id and chosen dates carry
 * over into every later load.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.MapCitiesDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MapApartmentPresenter implements ApartmentListCallback, ApartmentSearchCallback, ApartmentDetailCallback, OtherApartmentView {
    private Context context;
    private MapView2 mapView;
    private ApartmentRepository apartmentLoader;
    private SearchParamsDTO searchParams = new SearchParamsDTO();
    /**
     * Rows gathered across pages. It is cleared only by a refresh and otherwise grows with each
     * page.
     */
    private List<OtherApartmentDTO.ListsEntity> otherApartments = new ArrayList<>();
    private MapApartmentDTO.DataBean.ApartmentListBean selectedApartment;
    private DatePickerPopup datePicker;

    public MapApartmentPresenter(Context context, MapView2 mapView) {
        this.context = context;
        this.mapView = mapView;
        apartmentLoader = new ApartmentRepository();
    }

    @Override
    public void onNearbyApartmentsLoaded(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList) {
        //绘制全部公寓列表
        mapView.showApartments(apartmentList);

        // showApartments runs even for an empty list, but markers are drawn only when there is at
        // least one apartment.
        if (apartmentList.size() != 0) {
            mapView.showMarkers(apartmentList);
        }
    }

    @Override
    public void onApartmentsLoaded(List<OtherApartmentDTO.ListsEntity> apartments, boolean isRefresh) {
        // A refresh replaces the kept rows and any other load appends to them. The view receives
        // only this batch and the flag, not the whole kept list.
        if (isRefresh) otherApartments.clear();
        otherApartments.addAll(apartments);

        mapView.showOtherApartments(apartments, isRefresh, searchParams);
    }

    @Override
    public void onCitiesLoaded(List<MapCitiesDTO.DataBean> cityList) {
        mapView.showCityList(cityList);
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void searchByKeyword(String keyword) {
        mapView.showLoading(searchParams, false);

        apartmentLoader.searchByKeyword(context, keyword, this);
    }

    @Override
    public void selectApartment(MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, boolean refresh) {
        this.selectedApartment = selectedApartment;
        // The id stays in the shared parameters, so later paging and date-change reloads send it
        // too.
        searchParams.setApartmentId(this.selectedApartment.getApartmentId());
        apartmentLoader.loadApartments(context, refresh, searchParams, this);
    }

    @Override
    public void showDatePicker(View datePickerView) {
        // A new popup is built only when none exists or the last one is no longer showing, so a
        // second tap while it is open does nothing.
        if (datePicker == null || !datePicker.isShowing()) {
            datePicker = new DatePickerPopup(context, datePickerView, new DatePickerPopup.DateRangeCallback() {
                @Override
                public void onDateRangeSelected(VDate checkInDate, VDate checkOutDate) {
                    // Both dates are written as year, month and day joined by hyphens. A full
                    // refresh follows, and the loading call and analytics event then use these
                    // stored strings.
                    searchParams.setCheckInDate(checkInDate.getYear() + "-" + checkInDate.getMonth() + "-" + checkInDate.getDay());
                    searchParams.setCheckOutDate(checkOutDate.getYear() + "-" + checkOutDate.getMonth() + "-" + checkOutDate.getDay());
                    apartmentLoader.loadApartments(context, true, searchParams, MapApartmentPresenter.this);

                    mapView.showLoading(searchParams, true);

                    Properties p = new Properties();
                    p.put("入住时间", searchParams.getCheckInDate());
                    p.put("退房时间", searchParams.getCheckOutDate());
                    MTACfg.count(context, "目的地地图-点击修改日期次数", p);
                }
            });

            // The previous range is restored when either date was set; AppUtils.parseDate then
            // receives the other value even if it is still null.
            if (searchParams.getCheckInDate() != null || searchParams.getCheckOutDate() != null) {
                datePicker.setDateRange(AppUtils.parseDate(searchParams.getCheckInDate()), AppUtils.parseDate(searchParams.getCheckOutDate()));
            }
            datePicker.show();
        }
    }

    @Override
    public void loadApartments(boolean refresh) {
        apartmentLoader.loadApartments(context, refresh, searchParams, this);
    }

    @Override
    public void loadInitial() {
        apartmentLoader.loadInitial(context, this);
    }
}
