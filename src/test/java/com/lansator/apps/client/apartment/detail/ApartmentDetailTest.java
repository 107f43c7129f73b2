/*
 * Tests the room detail screen against the replacement server. Each test reaches the detail the
 * way a user does: openDetail builds city 1's room list for fixed future dates, taps a row, keeps
 * the HouseParamsDTO it passes in the params field, and builds the detail from that intent.
 * Expected values are not hard-coded. serverData asks the server directly for the same ids and
 * dates, so each assertion compares what the screen shows with what the server answers.
 * TestServer.settle follows every step that sends a request.
 */
package com.lansator.apps.client.apartment.detail;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansator.apps.client.R;
import com.lansator.apps.client.TestServer;
import com.lansator.apps.client.apartment.detail.comment.CommentActivity;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.apartment.location.ApartmentLocationActivity;
import com.lansator.apps.client.reserve.add.mvp.EditOrderActivity;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApartmentDetailTest {
    /**
     * JUnit builds a new instance for each test, so every test gets these fields fresh.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Check-in is 10 days from today and check-out 12, so the dates stay in the future on any run.
     * The same strings go to the list search and to serverData, so both ask for the same stay.
     */
    private final String checkIn = AppUtils.getDateAfterDays(10), checkOut = AppUtils.getDateAfterDays(12);

    /**
     * Written by openDetail and read by the tests afterwards for the room and apartment ids of the
     * opened room.
     */
    private HouseParamsDTO params;

    /** Opens the first room of a city's list, as its row does, and waits for the detail's data. */
    private ApartmentDetailActivity openDetail() {
        return openDetail(0);
    }

    /** Opens the room of the given type (0: the first room) from its row of city 1's list, and waits for the detail's data. */
    private ApartmentDetailActivity openDetail(int roomTypeId) {
        TestServer.pointApp(app);
        SearchParamsDTO search = new SearchParamsDTO();
        search.setCityId("1");
        search.setCheckInDate(checkIn);
        search.setCheckOutDate(checkOut);
        // The list reads its search from the "dto" extra; settle lets the list's rows arrive
        // before any row is tapped.
        ApartmentListActivity list = Robolectric.buildActivity(ApartmentListActivity.class, new Intent(app, ApartmentListActivity.class).putExtra("dto", search)).setup().get();
        TestServer.settle();
        Intent intent;
        int row = 0;
        // Taps rows 0, 1, 2 and so on until a row's room id matches; with roomTypeId 0 the loop
        // stops after row 0. For 1002, if row 0 carries room 1001 the loop goes on to row 1.
        do {
            list.onItemImageClick(row++);
            // Each tap is expected to start the detail; taking the intent here also consumes it,
            // so the next tap's intent is the next one read.
            intent = shadowOf(app).getNextStartedActivity();
            params = (HouseParamsDTO) intent.getSerializableExtra("dto");
        } while (roomTypeId != 0 && params.getRoom_id() != roomTypeId);
        ApartmentDetailActivity detail = Robolectric.buildActivity(ApartmentDetailActivity.class, intent).setup().get();
        TestServer.settle();
        return detail;
    }

    /** The data of the server's answer to a GET. */
    private static JsonObject serverData(String pathAndQuery) throws IOException {
        // The URL is built from the running server's "host:port". Try-with-resources closes the
        // reader, and the answer's "data" member is returned. That member must be a JSON object,
        // or getAsJsonObject throws.
        try (InputStreamReader in = new InputStreamReader(new URL("http://" + TestServer.start() + "/" + pathAndQuery).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFromTheListShowsTheServersPriceAndOtherRooms() throws IOException {
        ApartmentDetailActivity detail = openDetail();
        // The same dates the detail was opened with, so the price asked for matches the one the
        // screen shows.
        String dates = "&checkin_date=" + checkIn + "&checkout_date=" + checkOut;
        JsonObject room = serverData("room_type/get_by_id?room_type_id=" + params.getRoom_id() + dates);
        // Asks for up to four other rooms of the same apartment, leaving out the opened one.
        JsonObject others = serverData("room_type/get_list?city_id=1&page_size=4&apartment_id=" + params.getApartment_id() + "&exclude_room_type_id=" + params.getRoom_id() + dates);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apartment_detail_rootlayout).getVisibility());
        assertEquals(room.get("price").getAsString(), text(detail.getWindow().getDecorView(), R.id.apartment_detail_price));
        // The screen shows at most three other rooms: with four from the server the list has 3
        // rows, with two it has 2.
        assertEquals(Math.min(3, others.getAsJsonArray("list").size()), ((ListView) detail.findViewById(R.id.apartment_detail_others)).getAdapter().getCount());

        detail.findViewById(R.id.apartment_detail_need_know_more).performClick();
        // The link opened is the server's desc_url with "?app=true" appended.
        assertEquals(room.getAsJsonObject("intro").get("desc_url").getAsString() + "?app=true", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aRoomWithoutTipsOfItsOwnShowsItsApartmentsTipsLineByLine() {
        // room 1002 has no tips; its apartment's two tips are joined by the server's separator
        ApartmentDetailActivity detail = openDetail(1002);
        // The two tips must be joined by a carriage return and a line feed.
        assertEquals("入住14:00后\r\n退房12:00前", text(detail.getWindow().getDecorView(), R.id.warm_tips));
    }

    @Test
    public void reserveShowsTheServersTotalAndNextOpensTheOrderForm() throws IOException {
        ApartmentDetailActivity detail = openDetail();
        detail.findViewById(R.id.apartment_detail_reserve).performClick();
        TestServer.settle();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The total for one room over the same dates, as the popup asked for it.
        JsonObject total = serverData("order/calculate_total_price?room_type_id=" + params.getRoom_id() + "&room_count=1&begin_date=" + checkIn + "&end_date=" + checkOut);
        // The int is appended to an empty string, so the popup must show the bare integer with no
        // decimals or currency sign.
        assertEquals(total.get("total_price").getAsInt() + "", text(popup, R.id.popwindow_date_price));

        popup.findViewById(R.id.popwindow_date_next_step).performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(EditOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(checkIn, order.getStringExtra("checkInDate"));
        assertEquals(checkOut, order.getStringExtra("checkOutDate"));
        // getIntExtra gives 0 when payPrice is missing, which would fail against any nonzero
        // total.
        assertEquals(total.get("total_price").getAsInt(), order.getIntExtra("payPrice", 0));
        assertEquals(params.getRoom_id(), ((ApartmentDetailDTO) order.getSerializableExtra("ApartmentDetailDTO")).getRoom_type_id());
    }

    @Test
    public void allCommentsOpensTheCommentsOfTheRoom() throws IOException {
        ApartmentDetailActivity detail = openDetail();
        detail.findViewById(R.id.apartment_detail_comment_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // No dates are passed here; only the images and comment_count are used.
        JsonObject room = serverData("room_type/get_by_id?room_type_id=" + params.getRoom_id());
        assertEquals(params.getRoom_id(), intent.getIntExtra("roomId", 0));
        // The first image's address is passed under "url".
        assertEquals(room.getAsJsonArray("images").get(0).getAsString(), intent.getStringExtra("url"));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        TestServer.settle();
        // Every comment must be in the list after one load, as many rows as comment_count.
        assertEquals(room.get("comment_count").getAsInt(), ((ListView) comments.findViewById(R.id.comment_list)).getAdapter().getCount());
    }

    @Test
    public void aPhotoOpensTheViewerAtThatPhoto() throws IOException {
        ApartmentDetailActivity detail = openDetail();
        JsonArray images = serverData("room_type/get_by_id?room_type_id=" + params.getRoom_id()).getAsJsonArray("images");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.apartment_detail_viewpager);
        // Moves to page 1 and idles so that page is laid out; its view carries its image address
        // as its tag, which findViewWithTag looks up.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewWithTag(images.get(1).getAsString()).performClick();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The viewer's pager is the first child of its content root.
        ViewPager photos = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(images.size(), photos.getAdapter().getCount());
        // The viewer opens at page 1, the photo that was tapped.
        assertEquals(1, photos.getCurrentItem());
    }

    @Test
    public void shareSendsTheRoomsPageToThePickedApp() {
        ApartmentDetailActivity detail = openDetail();
        // Sets the account so the share can go through. It is set back to null before the
        // assertions, so a failing assertion cannot leave it set for later tests.
        ShareSDK.setAccount(new PlatformDb());
        detail.findViewById(R.id.activity_apartment_detail_bar_share).performClick();
        GridView apps = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        // Position and id are both 2; the cast below expects that item to share to QQ.
        apps.performItemClick(null, 2, 2);
        TestServer.settle();
        ShareSDK.setAccount(null);
        assertEquals("分享成功~", ShadowToast.getTextOfLatestToast());
        // The shared link must end with the opened room's id.
        assertTrue(((QQ.ShareParams) ShareSDK.getLastShare()).titleUrl.endsWith("room_type_id=" + params.getRoom_id()));
    }

    @Test
    public void navigationOpensTheInstalledMapApp() {
        ApartmentDetailActivity detail = openDetail();
        detail.findViewById(R.id.apartment_detail_map_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ApartmentLocationActivity map = Robolectric.buildActivity(ApartmentLocationActivity.class, intent).setup().get();
        map.findViewById(R.id.apartment_location_location).performClick();
        // With no map app installed, tapping the location button only shows this toast.
        assertEquals("您没有安装百度或高德地图，请安装后再使用", ShadowToast.getTextOfLatestToast());

        // The ApplicationInfo carries the same package name, so the package manager can list the
        // installed package under that name.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(app.getPackageManager()).installPackage(baidu);
        map.findViewById(R.id.apartment_location_location).performClick();
        // After the install the same tap starts an intent aimed at that package.
        assertEquals("com.baidu.BaiduMap", shadowOf(app).getNextStartedActivity().getPackage());
    }
}
