/*
 * Drives the list and map screen: it reads the search parameters from the launching Activity's
 * "dto" extra, loads the city's apartments into map markers and a list, and loads room types page
 * by page for the selected apartment. ApartmentLoader does the network work and calls back into
 * this class through ApartmentsLoadListener and RoomsLoadListener, and this class then pushes the
 * results to the RoomListView. The searchParams object is shared with the loader, which moves its
 * page counter. reloadRoomTypes must set selectedApartment before reloadPage or a date change can
 * load anything, because a null apartment makes the loader finish the Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 列表/地图通用Presenter
 */
public class ApartmentListPresenter2 implements ApartmentsLoadListener, ApartmentListView2, RoomsLoadListener {

    private RoomListView view;
    private Context context;

    private SearchParamsDTO searchParams;                    //搜索参数
    private ApartmentLoader apartmentLoader;                          //公寓加载器
    private String cityName;                                 //城市名称
    /**
     * Holds every page of room types loaded so far; a reload clears it first.
     */
    private List<OtherApartmentDTO.ListsEntity> roomList = new ArrayList<>();


    private MapApartmentDTO.DataBean.ApartmentListBean selectedApartment; //当前选中的公寓

    private DatePickerPopup datePopup;            //时间选择弹窗


    /**
     * The context must be an Activity whose intent carries a SearchParamsDTO under "dto"; its city
     * name goes to the view at once, so the extra has to be present here.
     */
    public ApartmentListPresenter2(Context context, RoomListView view) {
        this.context = context;
        this.view = view;
        apartmentLoader = new ApartmentLoader();
        searchParams = (SearchParamsDTO) ((Activity) context).getIntent().getSerializableExtra("dto");
        this.cityName = searchParams.getCityName();
        view.setCityName(cityName);
    }

    /**
     * Apartment加载完毕回调
     *
     * @param apartmentList
     */
    @Override
    public void onApartmentsLoaded(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentList) {
        view.showMapMarkers(apartmentList);
        view.showApartments(apartmentList);
    }

    /**
     * RoomType加载完毕回调
     *
     * @param roomList
     * @param isReload
     */
    @Override
    public void onRoomsLoaded(List<OtherApartmentDTO.ListsEntity> roomList, boolean isReload) {
        // The view receives only the newly loaded page together with the reload flag, while
        // this.roomList keeps the running total.
        if (isReload) {
            this.roomList.clear();
        }
        if (roomList != null) {
            this.roomList.addAll(roomList);
        }
        view.showRoomTypes(roomList, searchParams, isReload);
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * 初始化数据加载
     */
    @Override
    public void loadInitialData() {
        // The false flag tells the view this is not a date change; the apartments that come back
        // arrive in onApartmentsLoaded, which shows them as markers first and then as a list.
        view.setSearchParams(searchParams, false);
        apartmentLoader.loadApartmentsByCity(context, searchParams.getCityId(), this);
    }

    /**
     * 重新加载公寓房型列表
     *
     * @param isClearAll 是否清空已有房源
     */
    @Override
    public void reloadRoomTypes(MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, boolean isClearAll) {
        // Reads the intent extra again if searchParams is null.
        if (searchParams == null) {
            searchParams = (SearchParamsDTO) ((Activity) context).getIntent().getSerializableExtra("dto");
        }
        // Kept so that reloadPage and a date change reload the same apartment.
        this.selectedApartment = selectedApartment;
        apartmentLoader.loadRoomTypes(context, isClearAll, searchParams, selectedApartment, this);
    }

    @Override
    public void showDatePicker(View anchorView) {
        // A new popup is built only when there is none or the last one has closed, so repeated
        // taps do not stack popups.
        if (datePopup == null || !datePopup.isShowing()) {
            datePopup = new DatePickerPopup(context, anchorView, new DatePickerPopup.DateRangeCallback() {
                @Override
                public void onDateRangeSelected(VDate checkInDate, VDate checkOutDate) {
                    // Each date is stored as year, month and day joined by dashes, exactly as
                    // VDate returns each part, with no zero padding.
                    searchParams.setCheckInDate(checkInDate.getYear() + "-" + checkInDate.getMonth() + "-" + checkInDate.getDay());
                    searchParams.setCheckOutDate(checkOutDate.getYear() + "-" + checkOutDate.getMonth() + "-" + checkOutDate.getDay());
                    // A new date range always starts again at page 1 for the current apartment.
                    apartmentLoader.loadRoomTypes(context, true, searchParams, selectedApartment, ApartmentListPresenter2.this);
                    Properties properties = new Properties();
                    properties.put("入住时间", searchParams.getCheckInDate());
                    properties.put("退房时间", searchParams.getCheckOutDate());
                    MTACfg.count(context, "地图模式修改日期", properties);

                    view.setSearchParams(searchParams, true);
                }
            });
            // The range is preselected when either date is already set.
            if (searchParams.getCheckInDate() != null || searchParams.getCheckOutDate() != null) {
                VDate checkInDate = AppUtils.parseDate(searchParams.getCheckInDate());
                VDate checkOutDate = AppUtils.parseDate(searchParams.getCheckOutDate());
                datePopup.setDateRange(checkInDate, checkOutDate);
            }
            datePopup.show();
        }
    }

    @Override
    public void reloadPage(boolean isClearAll) {
        apartmentLoader.loadRoomTypes(context, isClearAll, searchParams, selectedApartment, this);
    }
}
