/*
 * Fetches banners, hot rooms, nearby rooms and hot cities from the server and hands the extracted
 * list to a ResultCallback. Each request method builds a RequestParams map and sends it through
 * HttpClient. The anonymous ResponseCallback's onSuccess forwards to handleResponse, which caches
 * the raw response string from getResponseStr() in the private "choice" preferences file before
 * calling back. The parse methods turn those cached strings back into the same types the callbacks
 * receive. The getters return null for a key that was never saved.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ChoiceApartmentBaseDTO;
import com.lansator.apps.client.returndto.ChoiceBannerDTO;
import com.lansator.apps.client.returndto.ChoiceBannerItem;
import com.lansator.apps.client.returndto.HotCityDTO;
import com.lansator.apps.client.returndto.HousesDTO;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChoiceRepository {
    /**
     * Log tag used when getNearbyListInfo logs the cached nearby JSON.
     */
    private final String tag = ChoiceRepository.class.getSimpleName();
    /**
     * Used for HttpClient, for the default stay dates and for every preferences read and write, so
     * it must be non-null before any method runs.
     */
    private Context context;

    /**
     * Receives the list taken from a successful response. The banner, hot and nearby handlers call
     * it only when that list is non-null; the hot-city handler passes on whatever getData returns.
     */
    public interface ResultCallback<T> {
        void onResult(List<T> data);
    }

    public ChoiceRepository(Context context) {
        this.context = context;
    }

    /**
     * Brings MainActivity forward. CLEAR_TOP together with SINGLE_TOP finishes the activities
     * above an existing MainActivity and delivers this intent to that instance instead of creating
     * a new one. The "code" extra carries the index.
     */
    public static void startMainActivity(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("code", index);
        context.startActivity(intent);
    }

    public void getBanners(final ResultCallback<ChoiceBannerItem> callback) {
        RequestParams params = new RequestParams();
        params.put("client", Integer.valueOf(1));
        new HttpClient(context).post(ServerCfg.HOSTNEW, "base/find_activity_banner", params, new ResponseCallback<ChoiceBannerDTO>() {
            @Override
            public void onSuccess(ChoiceBannerDTO data) {
                handleResponse(data);
            }

            public void handleResponse(ChoiceBannerDTO bannerDTO) {
                List<ChoiceBannerItem> list = bannerDTO.getData();
                // With a null list neither the cache nor the callback is touched, so the
                // previously cached banner JSON stays in place.
                if (list != null) {
                    saveBannerInfo(this.getResponseStr());
                    callback.onResult(list);
                }
            }

        });
    }

    /**
     * Asks for page 1 with 3 hot rooms near the given coordinates for the default check-in and
     * check-out dates. The result is cached under hotListInfo.
     */
    public void getHotHouses(@Nullable double latitude, @Nullable double longitude, final ResultCallback<HousesDTO> callback) {
        RequestParams params = new RequestParams();
        params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
        params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
        params.put("longitude", Double.valueOf(longitude));
        params.put("latitude", Double.valueOf(latitude));
        params.put("page_index", Integer.valueOf(1));
        params.put("page_size", Integer.valueOf(3));
        // Logs the outgoing params at error level.
        LogUtils.logError("--------------getHotList", params.toString());
        new HttpClient(context).post(
                ServerCfg.HOSTNEW,
                "room_type/hot_suggestion_list",
                params,
                new ResponseCallback<ChoiceApartmentBaseDTO>() {
                    @Override
                    public void onSuccess(ChoiceApartmentBaseDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ChoiceApartmentBaseDTO
                                          hotListDTO) {
                        List<HousesDTO> itemCellOutputs = hotListDTO.getData().getApartmentRoomListOutput();
                        if (itemCellOutputs != null) {
                            // Written under the same hotListInfo key as getHotSuggestions, so
                            // whichever of the two succeeds last decides what parseHotHouses later
                            // reads.
                            saveHotListInfo(this.getResponseStr());
                            callback.onResult(itemCellOutputs);
                        }
                    }

                });
    }

    /**
     * Uses the same endpoint as getHotHouses but sends only the two stay dates, with no
     * coordinates or paging fields.
     */
    public void getHotSuggestions(final ResultCallback<HousesDTO> callback) {
        RequestParams params = new RequestParams();
        params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
        params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));

        new HttpClient(context).post(
                ServerCfg.HOSTNEW,
                "room_type/hot_suggestion_list",
                params,
                new ResponseCallback<ChoiceApartmentBaseDTO>() {
                    @Override
                    public void onSuccess(ChoiceApartmentBaseDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ChoiceApartmentBaseDTO hotListDTO) {
                        List<HousesDTO> itemCellOutputs = hotListDTO.getData().getApartmentRoomListOutput();
                        if (itemCellOutputs != null) {
                            saveHotListInfo(this.getResponseStr());
                            callback.onResult(itemCellOutputs);
                        }
                    }

                });
    }

    public void getHotCities(final ResultCallback<HotCityDTO.DataBean> callback) {

        // Builds its own OkHttpClient with 220-second connect and read timeouts and passes it to
        // HttpClient for this request only.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(220, TimeUnit.SECONDS);
        client.setReadTimeout(220, TimeUnit.SECONDS);
        final RequestParams params = new RequestParams();
        params.put("platform", 1);

        new HttpClient(context, client).get(ServerCfg.HOSTNEW,
                "geo/hot_city_list",
                params,
                new ResponseCallback<HotCityDTO>() {
                    @Override
                    public void onSuccess(HotCityDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(HotCityDTO hotCityDTO) {
                        List<HotCityDTO.DataBean> list = hotCityDTO.getData();
                        // Unlike the other handlers, there is no null check here: the raw response
                        // is always cached and the callback may receive a null list.
                        saveHotCityInfo(this.getResponseStr());
                        callback.onResult(list);
                    }
                }

        );
    }

    /**
     * Asks for page 1 with up to 10 rooms around the coordinates, using the same 220-second client
     * setup as getHotCities. Successful lists are cached under nearbyListInfo.
     */
    public void getAroundHouses(double lantitude, double longitude, final ResultCallback<HousesDTO> callback) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(220, TimeUnit.SECONDS);
        client.setReadTimeout(220, TimeUnit.SECONDS);
        RequestParams params = new RequestParams();
        params.put("checkin_date", SystemConfig.getDefaultCheckInDate(context));
        params.put("checkout_date", SystemConfig.getDefaultCheckOutDate(context));
        params.put("longitude", longitude);
        params.put("latitude", lantitude);
        params.put("page_index", 1);
        params.put("page_size", 10);

        new HttpClient(context, client).post(
                ServerCfg.HOSTNEW,
                "room_type/around_suggestion_list",
                params,
                new ResponseCallback<ChoiceApartmentBaseDTO>() {
                    @Override
                    public void onSuccess(ChoiceApartmentBaseDTO data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ChoiceApartmentBaseDTO
                                          aroundListDTO) {
                        List<HousesDTO> itemCellOutputs = aroundListDTO.getData().getApartmentRoomListOutput();
                        if (itemCellOutputs != null) {
                            saveNearbyListInfo(this.getResponseStr());
                            callback.onResult(itemCellOutputs);
                        }
                    }

                }
        );
    }


    /**
     * All four parse methods follow one rule. Null input, a null result from fromJson2 or a status
     * other than 0 gives null. Only status 0 returns the data.
     */
    public List<HotCityDTO.DataBean> parseHotCities(String jsonCityStr) {
        if (jsonCityStr != null) {
            GsonParser gsonParser = new GsonParser();
            HotCityDTO hotCityDTO = gsonParser.fromJson2(jsonCityStr, HotCityDTO.class);
            if (hotCityDTO != null&&hotCityDTO.getStatus() == 0) {
                return hotCityDTO.getData();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public List<ChoiceBannerItem> parseBanners(String jsonBannerStr) {
        if (jsonBannerStr != null) {
            GsonParser gsonParser = new GsonParser();
            ChoiceBannerDTO bannerDTO = gsonParser.fromJson2(jsonBannerStr, ChoiceBannerDTO.class);
            if (bannerDTO != null&&bannerDTO.getStatus() == 0) {
                return bannerDTO.getData();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public List<HousesDTO> parseHotHouses(String jsonHouseStr) {
        if (jsonHouseStr != null) {
            GsonParser gsonParser = new GsonParser();
            ChoiceApartmentBaseDTO baseinfo = gsonParser.fromJson2(jsonHouseStr, ChoiceApartmentBaseDTO.class);
            if (baseinfo != null&&baseinfo.getStatus() == 0) {
                // Returns only the room list inside data, while parseApartmentData returns the
                // whole data object.
                return baseinfo.getData().getApartmentRoomListOutput();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public ChoiceApartmentBaseDTO.Data parseApartmentData(String jsonApartmentDataStr) {
        if (jsonApartmentDataStr != null) {
            GsonParser gsonParser = new GsonParser();
            ChoiceApartmentBaseDTO baseInfo = gsonParser.fromJson2(jsonApartmentDataStr, ChoiceApartmentBaseDTO.class);
            if (baseInfo != null&&baseInfo.getStatus() == 0) {
                return baseInfo.getData();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Every cache method uses the private "choice" file. apply() updates the in-memory copy at
     * once and writes to disk in the background, so a following getter already sees the new
     * string.
     */
    public void saveBannerInfo(String jsonStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bannerInfo", jsonStr);
        editor.apply();
    }

    /**
     * Returns null until a banner response has been saved, and parseBanners turns that into null
     * as well.
     */
    public String getBannerInfo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        return sharedPreferences.getString("bannerInfo", null);
    }

    public String getHotCityInfo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        return sharedPreferences.getString("hotCityInfo", null);
    }

    public void saveHotListInfo(String jsonStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hotListInfo", jsonStr);
        editor.apply();
    }

    public void saveHotCityInfo(String jsonStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hotCityInfo", jsonStr);
        editor.apply();
    }

    /**
     * Holds the JSON from whichever of getHotHouses and getHotSuggestions succeeded last.
     */
    public String getHotListInfo() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        return sharedPreferences.getString("hotListInfo", null);

    }

    public void saveNearbyListInfo(String jsonStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nearbyListInfo", jsonStr);
        editor.apply();
    }

    public String getNearbyListInfo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choice", Context.MODE_PRIVATE);
        // Reads the key twice: once to log it at error level and once to return it.
        LogUtils.logError(tag, sharedPreferences.getString("nearbyListInfo", null));
        return sharedPreferences.getString("nearbyListInfo", null);
    }

}
