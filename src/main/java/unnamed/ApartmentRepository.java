/*
 * Loads the city list, the apartments of a city and pages of room types over HTTP against
 * ServerCfg.HOSTNEW, each through its own callback type. loadApartments works like
 * ApartmentLoader.loadRoomTypes, but it takes the apartment id from the SearchParamsDTO and
 * reports to an OtherApartmentView. It also restores the page counter it advanced when the server
 * returns a non-zero status or the connection fails. The SearchParamsDTO passed in is changed in
 * place, so callers see its page number move.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.MapCitiesDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓数据加载器
 */
public class ApartmentRepository {

    private String tag = ApartmentRepository.class.getSimpleName();

    /**
     * Only city_id is sent; the response data goes to onNearbyApartmentsLoaded, and a failure only
     * shows a toast.
     */
    public void searchByKeyword(final Context context, String cityId, final ApartmentListCallback callback) {
        RequestParams params = new RequestParams();
        params.add("city_id", cityId);
        new HttpClient(context).
                postParams(ServerCfg.HOSTNEW, "apartment/find_by_city_id", params, new ResponseCallback<MapApartmentDTO>() {
                    @Override
                    public void onSuccess(MapApartmentDTO response) {
                        callback.onNearbyApartmentsLoaded(response.getData());
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        ToastUtils.showToast(context, e.getMessage());
                        super.onFailure(error, e);
                    }
                });
    }

    public void loadApartments(final Context context, final boolean isClearAll, final SearchParamsDTO params, final OtherApartmentView view){
        // Without search parameters the screen is closed and no request is sent.
        if (params == null) {
            ((Activity)context).finish();
        } else {
            // The page counter in params changes before the request and is restored if the
            // request fails. For example, page 2 with isClearAll false is sent as page 3.
            final int previousPage = params.getCurrentPage();
            if (isClearAll) {
                params.setCurrentPage(1);
            } else {
                params.setCurrentPage(params.getCurrentPage() + 1);
            }
            RequestParams requestparams = new RequestParams();
            // An apartment id of 0 is not sent.
            if (params.getApartmentId() != 0) {
                requestparams.add("apartment_id", params.getApartmentId());
            }
            // Both user dates are sent, or both defaults, never one of each.
            if (params.getCheckInDate() != null && params.getCheckOutDate() != null) {
                requestparams.add("checkin_date", params.getCheckInDate());
                requestparams.add("checkout_date", params.getCheckOutDate());
            } else {//无选择日期
                requestparams.add("checkin_date", SystemConfig.getDefaultCheckInDate(context));
                requestparams.add("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
            }
            // A page counter of 0 is sent as page 1.
            requestparams.add("page_index",  params.getCurrentPage() != 0 ?  params.getCurrentPage() : 1);
            requestparams.add("page_size", "10");
            final List<OtherApartmentDTO.ListsEntity> roomList = new ArrayList<>();
            new HttpClient(context).getWithParams(ServerCfg.HOSTNEW, "room_type/get_list",
                    requestparams, new ResponseCallback<OtherApartmentDTO>() {
                        @Override
                        public void onSuccess(OtherApartmentDTO response) {
                            LogUtils.logError(tag, response.getMsg() + "---");
                            LoadingDialog.dismiss();
                            // Status 0 with data passes the list as it is, possibly null or empty,
                            // to onApartmentsLoaded with the clear flag. Status 0 without data
                            // only ends the load and keeps the advanced page.
                            if (response != null && response.getStatus() == 0) {
                                if (response.getData() != null) {

                                    List<OtherApartmentDTO.ListsEntity> housesdtolist = response.getData().getList();
                                    if (housesdtolist != null && housesdtolist.size() > 0) {
                                        LogUtils.logError(tag, "housesdtolist size: " + housesdtolist.size());
                                        for (OtherApartmentDTO.ListsEntity dto : housesdtolist) {
                                            roomList.add(dto);
                                        }
                                        LogUtils.logError(tag, "housesdtolist: " + housesdtolist.size());
                                    }
                                    view.onApartmentsLoaded(housesdtolist, isClearAll);
                                } else {
                                    view.onLoadFinished();
                                }
                            } else {
                                // Any non-zero status restores the counter; for example, page 2
                                // advanced to 3 goes back to 2, so the next load-more asks for 3
                                // again.
                                params.setCurrentPage(previousPage);
                                if (response != null && response.getMsg() != null) {
                                    view.onLoadFinished();
                                    ToastUtils.showToast(context, response.getMsg());
                                } else {
                                    view.onLoadFinished();
                                    ToastUtils.showToast(context, "服务器异常");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Request error, Exception e) {
                            super.onFailure(error, e);
                            // Connection failures restore the counter the same way, then end the
                            // load and close the loading dialog.
                            params.setCurrentPage(previousPage);
                            ToastUtils.showToast(context, e.getMessage());
                            view.onLoadFinished();
                            LoadingDialog.dismiss();
                        }
                    }.showTip());

        }


    }

    /**
     * Fetches every city; here the path is appended straight to the host string, and the data goes
     * to onCitiesLoaded, while a failure shows a toast.
     */
    public void loadInitial(final Context context, final ApartmentSearchCallback callback) {
        new HttpClient(context).get(ServerCfg.HOSTNEW + "/geo/all_city_list",
                new ResponseCallback<MapCitiesDTO>() {
                    @Override
                    public void onSuccess(MapCitiesDTO response) {
                        callback.onCitiesLoaded(response.getData());
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        ToastUtils.showToast(context, e.getMessage());
                        super.onFailure(error, e);
                    }
                }
        );
    }
}
