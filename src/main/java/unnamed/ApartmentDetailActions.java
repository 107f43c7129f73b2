/*
 * Operations a room detail screen can trigger: loading data, showing feature, date, share and
 * amenity popups, and opening call, map, comment and list screens.
 */
package unnamed;

import android.view.View;

public interface ApartmentDetailActions {
    void loadData();

    void showFeaturePopup(View v);

    void showDatePicker(View v,String title);
    void callPhone();

    void showSharePopup(View v);

    void openMap();

    void showAmenities(View v);

    void openCityMap();

    void openComments();

    void openApartmentList();
}
