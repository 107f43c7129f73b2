/*
 * Sends the two HTTP requests behind the apartment screen: apartments for a city, handed to an
 * ApartmentsLoadListener, and one page of room types for a selected apartment, handed to a
 * RoomsLoadListener. Both requests go through HttpClient against ServerCfg.HOSTNEW and report
 * through ResponseCallback, and both failure handlers show a toast. loadRoomTypes also advances
 * the page counter held in the caller's SearchParamsDTO, so the caller and this loader share that
 * state across calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓数据加载器
 */
public class ApartmentLoader {

    private String tag = ApartmentLoader.class.getSimpleName();

    /**
     * 根据城市加载公寓地图标点
     */
    public void loadApartmentsByCity(final Context context, String cityId, final ApartmentsLoadListener listener) {
        RequestParams params = new RequestParams();
        // The response's data list is passed to the listener unchanged; a failure only shows the
        // error message as a toast.
        params.add("city_id", cityId);
        new HttpClient(context).
                postParams(ServerCfg.HOSTNEW, "apartment/find_by_city_id", params, new ResponseCallback<MapApartmentDTO>() {
                    @Override
                    public void onSuccess(MapApartmentDTO response) {
                        listener.onApartmentsLoaded(response.getData());
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        ToastUtils.showToast(context, e.getMessage());
                        super.onFailure(error, e);
                    }
                });
    }

    /**
     * 加载房源列表
     *
     * @param isRefresh         是否刷新请求
     * @param searchParams      请求参数
     * @param selectedApartment 当前选中的公寓，为空时关闭页面
     * @param listener          加载回调
     */
    public void loadRoomTypes(final Context context, final boolean isRefresh, final SearchParamsDTO searchParams,MapApartmentDTO.DataBean.ApartmentListBean selectedApartment, final RoomsLoadListener listener) {
        // With no selected apartment the screen is closed and no request is sent.
        if (selectedApartment == null) {
            ((Activity) context).finish();
        } else {
            // The page counter lives in the shared searchParams and changes before the request is
            // sent; a next-page request that fails steps it back again. For example, page 3 with
            // isRefresh false is sent as page 4.
            if (isRefresh) {
                searchParams.setCurrentPage(1);
            } else {
                searchParams.setCurrentPage(searchParams.getCurrentPage() + 1);
            }
            RequestParams params = new RequestParams();
            // An apartment id of 0 is left out of the query.
            if (selectedApartment.getApartmentId() != 0) {
                params.add("apartment_id", selectedApartment.getApartmentId());
            }
            // The user's dates are used only when both are set; otherwise both defaults from
            // SystemConfig are sent, never one of each.
            if (searchParams.getCheckInDate() != null && searchParams.getCheckOutDate() != null) {
                params.add("checkin_date", searchParams.getCheckInDate());
                params.add("checkout_date", searchParams.getCheckOutDate());
            } else {//无选择日期
                params.add("checkin_date", SystemConfig.getDefaultCheckInDate(context));
                params.add("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
            }
            // A page counter of 0 is sent as page 1.
            params.add("page_index", searchParams.getCurrentPage() != 0 ? searchParams.getCurrentPage() : 1);
            params.add("page_size", "10");
            final List<OtherApartmentDTO.ListsEntity> roomList = new ArrayList<>();
            new HttpClient(context).getWithParams(ServerCfg.HOSTNEW, "room_type/get_list",
                    params, new ResponseCallback<OtherApartmentDTO>() {
                        @Override
                        public void onSuccess(OtherApartmentDTO response) {
                            LogUtils.logError(tag, response.getMsg() + "---");
                            LoadingDialog.dismiss();
                            // Status 0 with data calls onRoomsLoaded even when the list is null or
                            // empty, so the listener must handle both. Status 0 without data calls
                            // onLoadFailed, and any other status calls onLoadFailed and shows the
                            // server message, or a generic message when there is none.
                            if (response != null && response.getStatus() == 0) {
                                if (response.getData() != null) {

                                    List<OtherApartmentDTO.ListsEntity> housesdtolist = response.getData().getList();
                                    if (housesdtolist != null && housesdtolist.size() > 0) {
                                        LogUtils.logError(ApartmentLoader.this.tag, "housesdtolist size: " + housesdtolist.size());
                                        for (OtherApartmentDTO.ListsEntity dto : housesdtolist) {
                                            roomList.add(dto);
                                        }
                                        LogUtils.logError(tag, "housesdtolist: " + housesdtolist.size());
                                    }
                                    listener.onRoomsLoaded(housesdtolist, isRefresh);
                                } else {
                                    listener.onLoadFailed();
                                }
                            } else {
                                if (response != null && response.getMsg() != null) {
                                    listener.onLoadFailed();
                                    ToastUtils.showToast(context, response.getMsg());
                                } else {
                                    listener.onLoadFailed();
                                    ToastUtils.showToast(context, "服务器异常");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Request error, Exception e) {
                            super.onFailure(error, e);
                            // A failed next-page request steps the counter back so the same page
                            // is asked for next time; for example, page 4 fails, the counter
                            // returns to 3, and the next load sends 4 again. A refresh already set
                            // the counter to 1 and is left alone.
                            if (!isRefresh) {
                                searchParams.setCurrentPage(searchParams.getCurrentPage() - 1);
                            }
                            ToastUtils.showToast(context, e.getMessage());
                            listener.onLoadFailed();
                            // The loading dialog is dismissed in this handler and at the start of
                            // onSuccess.
                            LoadingDialog.dismiss();
                        }
                    }.showTip());
        }
    }
}
