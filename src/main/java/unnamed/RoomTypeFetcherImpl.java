/*
 * Builds query parameters from a search dto and fetches one page of room types from
 * room_type/get_list, reporting to a RoomListCallback. Both methods follow the same steps: stop on
 * a null dto, reset to page 1 for a new filter, add location and dates, then send the GET. An
 * anonymous response callback handles the reply. requestRoomTypes also sends the keyword, sorting
 * and checked filter values. requestExcludingRoomTypes instead names a room type to leave out and
 * sends page 1 when the page is 0. Status 0 with data passes the server's list, possibly null or
 * empty, to onLoadSucceeded. Any other status or a transport failure calls onLoadFailed and shows
 * a toast; a null data block fails without a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ConfigEntity.DataEntity.FiltersEntity;
import com.lansator.apps.client.returndto.ReturnApartmentInfo;
import com.lansator.apps.client.returndto.ReturnApartmentInfo.DataBean;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RoomTypeFetcherImpl implements RoomTypeFetcher {
    private static final String TAG = RoomTypeFetcherImpl.class.getSimpleName();

    @Override
    public void requestRoomTypes(final Context context, final boolean hasNewFilter, final SearchParamsDTO dto, final RoomListCallback callback) {
        // A null dto finishes the calling activity and sends nothing. The callback is not called,
        // so the presenter's loading flag stays set.
        if (dto == null) {
            LogUtils.logError(TAG, "dto is null");
            ((Activity) context).finish();
            return;
        }
        LogUtils.logError(TAG, "dto not null");
        // The dto is changed in place, so the caller also sees the page reset to 1.
        if (hasNewFilter) {
            dto.setCurrentPage(1);
        }

        RequestParams params = new RequestParams();
        // Here city and apartment are alternatives: apartment_id is sent only when there is no
        // city id.
        if (dto.getCityId() != null)
        {
			params.put("city_id", dto.getCityId());
        } else {
        	 params.put("apartment_id", dto.getApartmentId());
        }

        // Coordinates are sent only once a location is known.
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        if (location != null) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }

        // Both dates must be present; if either is missing, both defaults from SystemConfig are
        // used.
        if (dto.getCheckInDate() != null && dto.getCheckOutDate() != null) {
            params.put("checkin_date", dto.getCheckInDate());
            params.put("checkout_date", dto.getCheckOutDate());
        } else {
            params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
            params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));

        }
        params.put("keyword", dto.getKeyWord());

        // These keys are always sent with empty values.
        params.put("room_types", "");
        params.put("bed_counts", "");
        params.put("price_scopes", "");
        params.put("page_index", dto.getCurrentPage());
        // This method sends the page size as the string "10"; requestExcludingRoomTypes sends the
        // number 10.
        params.put("page_size", "10");
        params.put("show_test", dto.getIsShowTest());

        // 加入排序参数
        params.put("sort_type", dto.getSortType());


        // 加入过滤条件
        List<FiltersEntity> filterList = dto.getFiltersBeans();
        if (filterList != null)
        {
            for (FiltersEntity filterEntity : filterList)
            {
                // Each filter group gets a JSON array of its checked values under the group's
                // name. The array is passed to params once per value, growing as checked values
                // are added. A group with no values never reaches put; a group with values but
                // none checked is passed an empty array.
                JSONArray dataArray = new JSONArray();
                for (FiltersEntity.ValuesEntity value : filterEntity.getValues())
                {
                    if (value.isChecked())
                        dataArray.put(value.getValue());

                    params.put(filterEntity.getName(), dataArray);
                }
            }
        }

        final List<DataBean.ListBean> rooms = new ArrayList<DataBean.ListBean>();
        new HttpClient(
                context)
                .get(ServerCfg.HOSTNEW, "room_type/get_list", params, new ResponseCallback<ReturnApartmentInfo>() {
                    @Override
                    public void onSuccess(ReturnApartmentInfo respDto) {
                        handleResult(respDto);
                    }

                    public void handleResult(ReturnApartmentInfo respDto) {
	                    LogUtils.logError(TAG,respDto.getMsg()+"---");
                        // Status 0 is taken as success, and only then is the data block read.
                        if (respDto != null && respDto.getStatus() == 0) {

                            DataBean data = respDto.getData();
                            if ( data != null ) {

                                final List<DataBean.ListBean> housesdtolist = data.getList();

                                if (housesdtolist != null && housesdtolist.size() > 0) {
                                    for (DataBean.ListBean room : housesdtolist)
                                        rooms.add(room);
                                }
                                // Called even for a null or empty list, so the callback gets that
                                // list as it is.
                                callback.onLoadSucceeded(housesdtolist, hasNewFilter);
                            } else {
                                callback.onLoadFailed();
                            }

                        } else {
                            // Shows the server's message if there is one, otherwise a fixed
                            // server-error text. onLoadFailed runs before the toast in both cases.
                            if (respDto != null && respDto.getMsg() != null) {
                                callback.onLoadFailed();
                                ToastUtils.showToast(context, respDto.getMsg());
                            } else {
                                callback.onLoadFailed();
                                ToastUtils.showToast(context, "服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request error, Exception exception) {
                        // The base class handling runs first. Then the exception message is
                        // toasted, the callback is told of the failure, and the loading dialog is
                        // dismissed.
                        super.onFailure(error, exception);

                        LogUtils.logError("-------asd", "6");
                        ToastUtils.showToast(context, exception.getMessage());
                        callback.onLoadFailed();
                        LoadingDialog.dismiss();
                    }
                }
                .showTip());
    }

    @Override
    public void requestExcludingRoomTypes(final Context context, final boolean hasNewFilter, final SearchParamsDTO dto, final RoomListCallback callback) {
        // Same null-dto handling as requestRoomTypes: the activity is finished and the callback is
        // never called.
        if (dto == null) {
            LogUtils.logError(TAG, "dto is null");
            ((Activity) context).finish();
            return;
        }
        LogUtils.logError(TAG, "dto not null");
        if (hasNewFilter) {
            dto.setCurrentPage(1);
        }

        RequestParams params = new RequestParams();
		// Unlike requestRoomTypes, this method can send both ids, and apartment_id is left out
		// only when it is 0.
		if (dto.getCityId() != null) {
			params.put("city_id", dto.getCityId());
		}
		if( dto.getApartmentId() != 0) {
			params.put("apartment_id", dto.getApartmentId());
		}
		// The dto's room id names the room type to leave out of the results.
		params.put("exclude_room_type_id", dto.getRoomId());
        
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        if (location != null) {
	        params.put("latitude", location.getLatitude());
	        params.put("longitude", location.getLongitude());
        }

        if (dto.getCheckInDate() != null && dto.getCheckOutDate() != null) {
            params.put("checkin_date", dto.getCheckInDate());
            params.put("checkout_date", dto.getCheckOutDate());
        } else {
            params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
            params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
        }
        
        params.put("show_test", dto.getIsShowTest());
        // A page of 0 is sent as 1. With hasNewFilter the page was already set to 1 above.
        params.put("page_index", (dto.getCurrentPage() == 0) ? 1 : dto.getCurrentPage());
        params.put("page_size", 10);
        
        final List<DataBean.ListBean> rooms = new ArrayList<DataBean.ListBean>();
        new HttpClient(
                context)
                .get(ServerCfg.HOSTNEW, "room_type/get_list", params, new ResponseCallback<ReturnApartmentInfo>() {
                    @Override
                    public void onSuccess(ReturnApartmentInfo respDto) {
                        handleResult(respDto);
                    }

                    public void handleResult(ReturnApartmentInfo respDto) {
	                    LogUtils.logError(TAG,respDto.getMsg()+"---");

                        // The loading dialog is dismissed before the reply is inspected, so it
                        // closes on success as well as on failure.
                        LoadingDialog.dismiss();
                        if (respDto != null && respDto.getStatus() == 0) {
                            DataBean data = respDto.getData();
                            if ( data != null ) {
                                final List<DataBean.ListBean> housesdtolist = data.getList();
                                if (housesdtolist != null && housesdtolist.size() > 0) {

                                	LogUtils.logError(TAG, "housesdtolist size: " + housesdtolist.size());
                                    for (DataBean.ListBean room : housesdtolist)
                                        rooms.add(room);
                                    LogUtils.logError(TAG, "housesdtolist: " + housesdtolist.size());
                                }
                                // Same result handling as requestRoomTypes, with the list passed
                                // on whether or not it is empty.
                                callback.onLoadSucceeded(housesdtolist, hasNewFilter);
                            } else {
                                callback.onLoadFailed();
                            }
                        } else {
                            if (respDto != null && respDto.getMsg() != null) {
                                callback.onLoadFailed();
                                ToastUtils.showToast(context, respDto.getMsg());
                            } else {
                                callback.onLoadFailed();
                                ToastUtils.showToast(context, "服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request error, Exception exception) {
                        super.onFailure(error, exception);

                        ToastUtils.showToast(context, exception.getMessage());
                        callback.onLoadFailed();
                        // On transport failure the dialog is dismissed after the callback has run.
                        LoadingDialog.dismiss();
                    }
                }
                .showTip());
    }
}
