/*
 * Fetches the full city list from the server, stores the response text in shared preferences and
 * passes the cities to a ReserveFragment. requestAllCityList works asynchronously: only a non-null
 * reply with at least one city is saved under "allCityListInfo" in the "reserveCityInfo" file and
 * then forwarded through setCities. getCachedCityList reads that same key back, and parseCityList
 * turns such a string into city beans, which lets a caller rebuild the list without a request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.AllCityDTO;

import java.util.List;

public class CityListRepository {
    private static final String TAG = ReserveFragment.class.getSimpleName();
    private Context context;
    private ReserveFragment callback;

    public CityListRepository(Context context, ReserveFragment callback) {
        this.context = context;
        this.callback = callback;
    }

    public void requestAllCityList(){
        RequestParams params = new RequestParams();
        new ApiClient(context).request(ServerCfg.HOSTNEW, "geo/all_city_list", params, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                handleCityList((AllCityDTO) object);
            }

            public void handleCityList(AllCityDTO allCity) {
                if (allCity != null && allCity.getData().size() > 0) {
                    // Saving comes before the callback check, so the cache is refreshed even when
                    // no fragment was supplied; an empty reply leaves the previous cache
                    // untouched.
                    saveCityList(getResponseStr());
                    if(callback != null){
                        callback.setCities(allCity.getData());
                    }
                }
            }
        });
    }

    private void saveCityList(String responseStr) {
        SharedPreferences sp = context.getSharedPreferences("reserveCityInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("allCityListInfo", responseStr);
        editor.apply();
    }

    public String getCachedCityList(){
        SharedPreferences sp = context.getSharedPreferences("reserveCityInfo", Context.MODE_PRIVATE);
        // Returns null until a list has been saved once, which parseCityList treats as having no
        // list.
        return sp.getString("allCityListInfo", null);
    }

    /**
     * Returns null for null input, for an unparsed result or for any status other than 0, so
     * callers must check for null.
     */
    public List<AllCityDTO.CityBean> parseCityList(String jsonCityList){
        List<AllCityDTO.CityBean> list = null;
        if (jsonCityList != null) {
            AllCityDTO allcityDTO = new GsonParser().fromJson2(jsonCityList, AllCityDTO.class);
            if (allcityDTO != null && allcityDTO.getStatus() == 0) {
                list = allcityDTO.getData();
            }
        }
        return list;
    }

}
