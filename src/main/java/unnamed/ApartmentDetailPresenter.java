/*
 * Presents one room's detail screen. loadData reads a HouseParamsDTO from the hosting Activity's
 * "dto" extra and asks the remote source for the detail. onLoaded stores it, resets the view,
 * pushes each section as preformatted strings and lists, and then chains a request for other
 * apartments that returns through onApartmentLoaded. Every action method reads the stored detail
 * and most read houseParams, so they rely on a load having completed. Popups are created lazily
 * and reused, and their public showing flags stop a second copy from opening. The context is cast
 * to Activity, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.apartment.detail.comment.CommentActivity;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.CommentDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.ArrayList;
import java.util.List;

public class ApartmentDetailPresenter implements DetailCallback, ApartmentDetailActions,OtherApartmentListener {
    private Context context;
    /**
     * Assigned only in onLoaded and null until then; every action method dereferences it.
     */
    private ApartmentDetailDTO detail;
    private RoomDataSource loader;
    /**
     * Read from the intent in loadData and then changed here: the city id is copied in on load,
     * and check dates are cleared for promotion orders. The same object is handed to the view in
     * showTips and showOtherApartment.
     */
    private HouseParamsDTO houseParams;
    /**
     * The popup fields are created on first use and kept, so later taps reuse one window instead
     * of stacking new ones.
     */
    private FeaturePopupWindow featurePopup;
    private ShareHelper sharePopup;
    private DatePickerPopup datePopup;
    private FacilityPopWindow amenitiesPopup;
    private ApartmentDetailView view;
    public ApartmentDetailPresenter(Context context, ApartmentDetailView view) {
        this.context = context;
        this.view = view;
        this.loader = new RoomRemoteSource();
    }

    @Override
    public void loadData() {
        // When the "dto" extra is absent this is null and no fetch is made, so onLoaded never
        // runs.
        houseParams = (HouseParamsDTO) ((Activity) context).getIntent().getSerializableExtra("dto");
        // Any nonzero "isfully" extra shows the fully-booked state at once, before any detail
        // arrives.
        if (((Activity) context).getIntent().getIntExtra("isfully",0)!=0){
            view.showFullyBooked();
        }

        LogUtils.logError("--------------------------houseparams",houseParams+"");
        if (houseParams != null) {
            // The presenter is the callback, so the result comes back through onLoaded.
            loader.fetchRatePlan(context, houseParams, this);
        }
    }
    @Override
    public void showFeaturePopup(View view) {
        // When the intro has all three of cover text, cover image and description URL, the web
        // page with "?app=true" appended replaces the local popup.
        if (hasFullIntro(detail)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", detail.getIntro().getDesc_url() + "?app=true");
            intent.putExtra("title","");
            context.startActivity(intent);
        } else {
            // The popup keeps the detail it was built with, so a detail loaded later is not passed
            // to an existing popup.
            if (featurePopup == null) {
                featurePopup = new FeaturePopupWindow(context, view, detail);
                featurePopup.show();
            } else {
                if (!featurePopup.showing) {
                    featurePopup.show();
                }
            }
        }
    }

    @Override
    public void showSharePopup(View view) {
        ShareContent shareContent = new ShareContent();
        shareContent.setContent("为你推荐栖木公寓。" + detail.getApartment_name() + "," + detail.getRoom_type_mini_desc() + ",快来看看吧。");
        shareContent.setTitle("");
        shareContent.setShareType(4);
        shareContent.setUrl("http://m.apartments.example/apartment/detail?room_type_id=" + detail.getRoom_type_id());
        // Image choice: with no bitmap URL in the params and at least one image, the first image
        // is used. Otherwise the params URL is used, which is null when both are missing.
        if (houseParams.getBitmapUrl() == null && !detail.getImages().isEmpty()) {
            shareContent.setImageUrl(detail.getImages().get(0));
        } else {
            shareContent.setImageUrl(houseParams.getBitmapUrl());
        }
        if (sharePopup == null) {
            sharePopup = new ShareHelper(context, view, shareContent);
            sharePopup.show();
        } else {
            // While a share is in progress the tap is ignored. Otherwise the existing helper gets
            // the new anchor and content before showing.
            if (!sharePopup.isSharing) {
                sharePopup.update(view,shareContent);
                sharePopup.show();
            }
        }
    }

    @Override
    public void showDatePicker(View view, String url) {

        // Promotion orders drop the carried dates, so the picker opens with no range selected.
        if (BaseActivity.OrderSource == BaseActivity.ORDERSOURCE_PROMOTION)
        {
            houseParams.setCheck_out(null);
            houseParams.setCheck_in(null);
        }

        LogUtils.logError("ApartmentDetailActivty", "checkin: " + houseParams.getCheck_in() + " ,checkout: " + houseParams.getCheck_out());
        // A new picker is built on every call unless one is already showing. Its range callback
        // does nothing.
        if (datePopup == null || !datePopup.isShowing()) {
            datePopup = new DatePickerPopup(context, String.valueOf(detail.getRoom_type_id()), url, detail, view, new DatePickerPopup.DateRangeCallback() {
                @Override
                public void onDateRangeSelected(VDate start, VDate end) {}
            });
            VDate checkin = AppUtils.parseDate(houseParams.getCheck_in());
            VDate checkout = AppUtils.parseDate(houseParams.getCheck_out());
            // A range is set only when check-in parses, and check-out may still be null at that
            // point.
            if (checkin != null) {
                datePopup.setDateRange(checkin, checkout);
            }
            datePopup.show();
        }
    }

    @Override
    public void showAmenities(View view) {
        // Apartment amenities come first, then room-type amenities. The list is rebuilt on every
        // call so the popup gets current data.
        List<ApartmentDetailDTO.ApartmentAmenitiesBean> data = new ArrayList<>();
        if (detail.getApartment_amenities() != null && detail.getApartment_amenities().size() > 0) {
            data.addAll(detail.getApartment_amenities());
        }
        if (detail.getRoom_type_amenities() != null && detail.getRoom_type_amenities().size() > 0) {
            data.addAll(detail.getRoom_type_amenities());
        }
        if (amenitiesPopup == null) {
            amenitiesPopup = new FacilityPopWindow(context, data, view);
        }
        // setData refreshes the reused popup with the newly merged list before it is shown again.
        if (!amenitiesPopup.showing) {
            amenitiesPopup.setData(data, view);
            amenitiesPopup.show();
        }
    }

    @Override
    public void callPhone() {
        AppUtils.dialPhone(context, detail.getContact_telephone());
    }

    @Override
    public void openMap() {
        // Source type 1 and the coordinates are passed as strings. ApartmentUtils picks the map
        // screen from the detail's map type.
        ApartmentUtils.openMap(context,1,detail.getLongitude()+"",detail.getLatitude()+"",detail.getApartment_name(),detail.getRoom_type_name(),detail.getAddress(),detail.getMap_type());
    }

    @Override
    public void openCityMap() {
        // Only a null city name shows the no-location toast, while an empty name still opens the
        // dialog.
        if (detail.getCity_name() != null) {
            MessageDialog messageDialog = new MessageDialog(context, detail.getCity_name(), "");
            messageDialog.show();
        } else {
            ToastUtils.showToast(context, "暂无位置信息");
        }
    }

    @Override
    public void openComments() {
        Intent intent = new Intent(context, CommentActivity.class);
        LogUtils.logError("ApartmentDetailActivty", "roomid" + detail.getRoom_type_id());
        intent.putExtra("roomId", detail.getRoom_type_id());
        // The first image is sent as "url" only when the image list is non-empty.
        if (detail.getImages() != null && detail.getImages().size() > 0) {
            intent.putExtra("url", detail.getImages().get(0));
        }
        context.startActivity(intent);
    }

    @Override
    public void openApartmentList() {
        // List type 2 is requested. The dates come from the incoming params, while the apartment,
        // room and city ids come from the loaded detail, with the city id as a string.
        Intent bIntent = new Intent(context, ApartmentListActivity.class);
        SearchParamsDTO searchParams = new SearchParamsDTO();
        searchParams.setCheckInDate(houseParams.getCheck_in());
        searchParams.setCheckOutDate(houseParams.getCheck_out());
        searchParams.setIsShowTest(houseParams.getIsShowTest());
        searchParams.setApartmentId(detail.getApartment_id());
        searchParams.setRoomId(detail.getRoom_type_id());
        searchParams.setCityId(detail.getCity_id() + "");
        bIntent.putExtra("dto", searchParams);
        bIntent.putExtra("listType", 2);
        context.startActivity(bIntent);
    }

    @Override
    public void onLoaded(ApartmentDetailDTO detail) {
        this.detail = new ApartmentDetailDTO();
        this.detail = detail;
        // The view is reset before any section is bound. bindMap may skip the address entirely
        // when the map type is neither 1 nor 2.
        view.resetViews();
        this.bindMap(detail);
        view.showBasicInfo(detail);
        this.bindBedInfo(detail);
        this.bindRoomDesc(detail);
        // The fully-booked pair is split: its key goes as the type code and its value as the
        // optional tips text.
        view.showPrice(detail.getPrice() + "",detail.getFully_booked_type().getKey(),detail.getFully_booked_type().getValue());
        List<ApartmentDetailDTO.ApartmentAmenitiesBean> amenities = new ArrayList<>();

        if (detail.getApartment_amenities() != null && detail.getApartment_amenities().size() > 0) {
            amenities.addAll(detail.getApartment_amenities());
        }

        if (detail.getRoom_type_amenities() != null && detail.getRoom_type_amenities().size() > 0) {
            amenities.addAll(detail.getRoom_type_amenities());
        }
        view.showAmenities(amenities);
        view.showDistance(formatDistance(String.valueOf(detail.getDistance())));
        this.bindComments(detail);
        bindCover(detail);
        // The city id must be set before showTips and the other-apartment fetch, because both
        // receive this params object.
        houseParams.setCity_id(detail.getCity_id());
        // Both branches build the same joined text. The second turns a null part into "" rather
        // than "null". Each "|||||" marker becomes CRLF, for example "A|||||B" becomes "A", line
        // break, "B".
        if (!TextUtils.isEmpty(detail.getRoom_type_tips()) && !TextUtils.isEmpty(detail.getApartment_tips())) {
            view.showTips(houseParams,(detail.getRoom_type_tips() + "" + detail.getApartment_tips()).replace("|||||", "\r\n"));
        } else {
            view.showTips(houseParams, ((detail.getRoom_type_tips() == null ? "" : detail.getRoom_type_tips())
                    + (detail.getApartment_tips() == null ? "" : detail.getApartment_tips())).replace("|||||", "\r\n"));
        }

        // This second request runs only after a successful detail load, and its result arrives in
        // onApartmentLoaded.
        loader.fetchOtherApartments(context,houseParams,this);
    }

    @Override
    public void onApartmentLoaded(OtherApartmentDTO otherApartments) {
        view.showOtherApartment(houseParams,otherApartments);
    }

    @Override
    public void onReload() {

    }

    /**
     * With a full intro, the cover text and image come from the intro. Otherwise the image is null
     * and the text is the half-width form of the room and apartment descriptions, with markers
     * turned into line breaks. Null descriptions are written back into the detail as "".
     */
    private void bindCover(ApartmentDetailDTO detail) {
        boolean hasFullIntro = hasFullIntro(detail);
        String coverStr, coverText;
        if (hasFullIntro) {
            coverText = detail.getIntro().getCover_desc();
            coverStr = detail.getIntro().getCover_image();
        } else {
            coverStr = null;
            if (detail.getRoom_type_desc() == null)
                detail.setRoom_type_desc("");
            if (detail.getApartment_desc() == null)
                detail.setApartment_desc("");
            if (TextUtils.isEmpty(detail.getRoom_type_desc() + detail.getApartment_desc()))
                coverText = "";
            else
                coverText = AppUtils.toHalfWidth(detail.getRoom_type_desc() + detail.getApartment_desc()).replace("|||||", "\r\n");
        }
        view.showCover(detail, coverText, hasFullIntro, coverStr);
    }

    private void bindComments(ApartmentDetailDTO detail) {
        // At most one comment, the first, is shown alongside the total count and the formatted
        // average score.
        List<CommentDTO> list = new ArrayList<>();
        list.clear();
        if (detail.getFirst_comment() != null) {
            list.add(detail.getFirst_comment());
        }
        String count = detail.getComment_count() + "";
        String avgScore = AppUtils.formatDecimal(detail.getComment_avg_score());
        view.showComments(list,count,avgScore);
    }

    private void bindRoomDesc(ApartmentDetailDTO detail) {
        String roomDesc = detail.getRoom_type_mini_desc();
        view.showMiniDesc(roomDesc);
    }

    private void bindBedInfo(ApartmentDetailDTO detail) {
        String apartmentName = detail.getApartment_name()
                .replaceAll("", "(").replaceAll("", ")");
        String roomName = detail.getRoom_type_name()
                .replaceAll("", "(").replaceAll("", ")");
        // Each bed type becomes " (" + size + " " + count. The room summary is then inserted at
        // index 0, and map type 1 is always passed.
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < detail.getBed_types().size(); i++) {
            list2.add(" (" + detail.getBed_types().get(i).getSize()
                    + " " + detail.getBed_types().get(i).getCount() + "");
        }
        list2.add(0, buildRoomSummary(detail));
        view.showMapInfo(1,roomName,apartmentName,list2);
    }
    /**
     * Map types 1 and 2 each choose a different static-map URL builder. Any other value returns
     * early, so no address is shown.
     */
    private void bindMap(ApartmentDetailDTO roomDetail) {
        String url;
        if (roomDetail.getMap_type() == 1) {
            url = AppUtils.baiduStaticMapUrl(context,
                    String.valueOf(roomDetail.getLatitude()),
                    String.valueOf(roomDetail.getLongitude()));
        } else if (roomDetail.getMap_type() == 2) {
            url = AppUtils.googleStaticMapUrl(context,
                    String.valueOf(roomDetail.getLatitude()),
                    String.valueOf(roomDetail.getLongitude()));
        } else {
            return;
        }
        view.showAddress(url,roomDetail.getAddress());
    }
    /**
     * Room counts are appended only when above zero, and a three-space gap follows only if any
     * were added. Example: bedroom 2, sitting 1, kitchen 0, bathroom 1, area 30, beds 2 gives "211
     * 302".
     */
    private String buildRoomSummary(ApartmentDetailDTO detail) {
        String roomDesc = "";
        roomDesc += detail.getBedroom_count() > 0 ? detail.getBedroom_count() + "" : "";
        roomDesc += detail.getSitting_room_count() > 0 ? detail.getSitting_room_count() + "" : "";
        roomDesc += detail.getKitchen_count() > 0 ? detail.getKitchen_count() + "" : "";
        roomDesc += detail.getBathroom_count() > 0 ? detail.getBathroom_count() + "" : "";
        roomDesc += "" + (roomDesc.equals("") ? "" : "   ") + "";
        roomDesc += detail.getMax_area() + "" + detail.getBed_count() + "";
        return roomDesc;
    }
    /**
     * An empty string or "0" becomes "". Input with no decimal point is returned unchanged. A zero
     * integer part gives truncated metres, and any other input keeps only the integer part.
     * Examples: "0.5" becomes "500", "2.7" becomes "2", "5" stays "5".
     */
    public static String formatDistance(String distance) {
        String result;
        if (!distance.equals("") && !distance.equals("0")) {
            int index = distance.indexOf(".");
            if (index == -1) {
                result = distance + "";
            } else {
                String km = distance.substring(0, index);
                result = km.equals("0")
                        ? String.valueOf((int) (Double.parseDouble(distance) * 1000)) + ""
                        : km + "";
            }
        } else {
            result = "";
        }
        return result;
    }
    /**
     * All four intro fields must be non-null, and a single missing one sends the screen to the
     * local popup and description cover.
     */
    private boolean hasFullIntro(ApartmentDetailDTO detail) {
        return detail.getIntro() != null
                && detail.getIntro().getCover_desc() != null
                && detail.getIntro().getCover_image() != null
                && detail.getIntro().getDesc_url() != null;
    }

}
