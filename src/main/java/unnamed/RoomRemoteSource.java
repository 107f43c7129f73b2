/*
 * Implements RoomDataSource over HTTP. fetchRatePlan loads one room type's detail, and
 * fetchOtherApartments loads the first four other room types of the same apartment. Both use the
 * default stay dates unless the DTO has both dates. fetchRatePlan casts the Context to Activity to
 * show a loading dialog and to finish the screen when the detail cannot be used, so it needs an
 * Activity. fetchOtherApartments reports failure through listener.onReload instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ApartmentDetailBaseDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.squareup.okhttp.Request;

public class RoomRemoteSource implements RoomDataSource {
    /**
     * The tag is taken from the interface, so these logs appear as RoomDataSource.
     */
    private static final String tag = RoomDataSource.class.getSimpleName();

    @Override
    public void fetchRatePlan(final Context context, HouseParamsDTO dto, final DetailCallback callback) {
        // The dialog is dismissed in handleResponse and in onFailure.
        LoadingDialog.show((Activity) context);
        LogUtils.logDebug(tag, "getRatePlan");
        RequestParams params = new RequestParams();
        params.put("room_type_id", Integer.valueOf(dto.getRoom_id()));
        // Both dates must be present; if either is missing, both defaults are sent so the pair
        // stays consistent.
        if (dto.getCheck_in() != null && dto.getCheck_out() != null) {
            params.put("checkin_date", dto.getCheck_in());
            params.put("checkout_date", dto.getCheck_out());
        } else {
            params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
            params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
        }
        // Coordinates are optional, and without a last known location the request goes out without
        // them.
        LocationInfo info = LocationManager.getInstance().getLastLocation();
        if (info != null) {
            params.put("longitude", Double.valueOf(info.getLongitude()));
            params.put("latitude", Double.valueOf(info.getLatitude()));
        }
        HttpClient httpClient = new HttpClient(context);
        httpClient.get(
                ServerCfg.HOSTNEW,
                "room_type/get_by_id",
                params,
                new ResponseCallback<ApartmentDetailBaseDTO>() {
                    @Override
                    public void onSuccess(ApartmentDetailBaseDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApartmentDetailBaseDTO
                                          detailBaseDTO) {
                        LoadingDialog.dismiss();
                        // Success needs a non-null body, non-null data and status 0. Otherwise the
                        // server's msg is shown if present, or else a generic server-error text,
                        // and in both cases the activity is finished.
                        if (detailBaseDTO != null && detailBaseDTO.getData() != null && detailBaseDTO.getStatus() == 0) {
                            callback.onLoaded(detailBaseDTO.getData());
                        } else if (detailBaseDTO != null && detailBaseDTO.getMsg() != null) {
                            ToastUtils.showToast(context, detailBaseDTO.getMsg());
                            ((Activity) context).finish();
                        } else {
                            ToastUtils.showToast(context, "服务器异常");
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        super.onFailure(error, e);
                        ((Activity) context).finish();
                        ToastUtils.showToast(context, e.getMessage());
                        LoadingDialog.dismiss();
                    }
                }.showTip()
        );
    }

    @Override
    public void fetchOtherApartments(final Context context, final HouseParamsDTO dto, final OtherApartmentListener listener) {
        RequestParams params = new RequestParams();
        params.put("city_id", Integer.valueOf(dto.getCity_id()));
        params.put("apartment_id", Integer.valueOf(dto.getApartment_id()));
        // Leaves the room type currently shown out of the returned list.
        params.put("exclude_room_type_id", Integer.valueOf(dto.getRoom_id()));
        if (dto.getCheck_in() != null && dto.getCheck_out() != null) {
            params.put("checkin_date", dto.getCheck_in());
            params.put("checkout_date", dto.getCheck_out());
        } else {
            params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
            params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
        }
        // show_test is 1 only when the DTO flag is exactly 1; any other value sends 0.
        if (dto.getIsShowTest() == 1) {
            params.put("show_test", Integer.valueOf(dto.getIsShowTest()));
        } else {
            params.put("show_test", Integer.valueOf(0));
        }
        params.put("page_index", Integer.valueOf(1));
        // Asks for page 1 with at most 4 room types.
        params.put("page_size", Integer.valueOf(4));
        HttpClient httpClient = new HttpClient(context);
        httpClient.post(ServerCfg.HOSTNEW,
                "room_type/get_list",
                params,
                new ResponseCallback<OtherApartmentDTO>() {
                    @Override
                    public void onSuccess(OtherApartmentDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(OtherApartmentDTO otherApartmentDTO) {
                        // The list is logged only when it is present, but the listener is called
                        // even when data or its list is null.
                        if (otherApartmentDTO.getData() != null && otherApartmentDTO.getData().getList() != null) {
                            LogUtils.logError("------------------", otherApartmentDTO.getData().getList().toString());
                        }
                        listener.onApartmentLoaded(otherApartmentDTO);
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        super.onFailure(error, e);
                        ToastUtils.showToast(context, e.getMessage());
                        // After the base failure handling and a toast, the listener is told to
                        // offer a reload.
                        listener.onReload();
                    }
                });

    }


}
