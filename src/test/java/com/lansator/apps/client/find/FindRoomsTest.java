/*
 * Tests the finding flows against the server's seed: the home feed, hot cities, a city's room list
 * with paging, sorting and filters, another apartment's rooms, both map modes, keyword search, a
 * push and a room link. @Before points the app at the server before each test. Screens are built
 * from the intents earlier screens started, and TestServer.settle follows every request.
 * networkDown simulates a failed request by pointing the host at a closed port, and
 * TestServer.pointApp restores it. boundRow binds a RecyclerView row on its own so it can be read
 * or tapped even if it was never laid out.
 */
package com.lansator.apps.client.find;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.TestServer;
import com.lansator.apps.client.WelcomeActivity;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.apartment.list.mapList.MapApartmentListFragment;
import com.lansator.apps.client.apartment.map.MapActivity;
import com.lansator.apps.client.apartment.map.ProvinceMapActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.reserve.SearchKeywordActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.SearchKeywordsEntity;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.lansator.apps.client.util.JPushReceiver;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

import unnamed.CacheList;
import unnamed.LocationManager;
import unnamed.PushTagManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finding jobs against the replacement server's seed: city 1 (Sanya, map type 1) has apartment 101 with rooms
 * 1001 and 1002 and apartment 102 with rooms 1003 and 1004; Sanya and Xiamen are the hot cities.
 * City 4 (Fuzhou) has 12 rooms, more than one page of 10.
 */
@RunWith(RobolectricTestRunner.class)
public class FindRoomsTest {
    private Application app;

    @Before
    public void pointAtServer() {
        // Runs before every test, so each test starts with the host set to the server and the
        // app's task in front.
        app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
    }

    @Test
    public void homeFeedShowsTheServersBannersHotCitiesAndRooms() {
        LocationManager.getInstance().init(app); // as WelcomeActivity does before the tabs: the fix is known
        LocationManager.getInstance().takeLastLocation();
        // Runs the location result posted to the main looper before MainActivity asks for the
        // feed.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // two banners are running: shown padded at both ends for the loop
        ViewPager banners = (ViewPager) main.findViewById(R.id.vp_main_list_head);
        // Two banners plus one padding page at each end gives 4.
        assertEquals(4, banners.getAdapter().getCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.hot_city)).getAdapter().getCount());
        // the room near the fix (Hangzhou), then the three hottest rooms
        assertEquals(4, ((ViewPager) main.findViewById(R.id.apartment_city)).getAdapter().getCount());
        // The hot city answer is stored under "hotCityInfo" in "choice", the entry the next test
        // seeds by hand.
        assertNotNull(app.getSharedPreferences("choice", 0).getString("hotCityInfo", null));

        // a tap is an up within 200 ms of the down: a first, cancelled touch loads the code it runs
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // All four events share one down time and event time, so the final up comes 0 ms after
            // its down, at (10, 10) inside the banner.
            banners.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner tap must start WebViewActivity with a link to one of the server's pages.
        assertTrue(page.getStringExtra("url").contains("/page/"));
    }

    @Test
    public void aCityNoLongerHotLeavesTheHomePager() {
        // an earlier run cached Fuzhou as the first hot city; the app starts with the network down
        app.getSharedPreferences("choice", 0).edit().putString("hotCityInfo", "{\"status\":0,\"data\":[{\"city_id\":4,\"city_name\":\"福州\"},"
                + "{\"city_id\":1,\"city_name\":\"三亚\"},{\"city_id\":2,\"city_name\":\"厦门\"}]}").commit();
        // The network is down before MainActivity is built, so its first hot city request fails
        // and only the cached list is there.
        networkDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        TestServer.pointApp(app); // up again: the timed refresh a minute on names Sanya and Xiamen
        // Advances the main looper's clock one minute so that the timed refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestServer.settle();
        ViewGroup cities = (ViewGroup) main.findViewById(R.id.hot_city);
        // A sorted set compares the names without regard to order or repeated pages, and the
        // cached Fuzhou must not be among them.
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < cities.getChildCount(); i++) {
            shown.add(((TextView) cities.getChildAt(i).findViewById(R.id.item_hot_city_name)).getText().toString());
        }
        assertEquals(new TreeSet<>(Arrays.asList("三亚", "厦门")), shown);
    }

    @Test
    public void aHotCityOpensItsRoomList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        ViewGroup cities = (ViewGroup) main.findViewById(R.id.hot_city);
        // Does not stop at the first match, so every page named Sanya gets the click.
        for (int i = 0; i < cities.getChildCount(); i++) {
            View page = cities.getChildAt(i);
            if (((TextView) page.findViewById(R.id.item_hot_city_name)).getText().toString().equals("三亚")) {
                page.performClick();
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ApartmentListActivity.class.getName(), next.getComponent().getClassName());
        // The seed gives city 1 a map type of 1, which the list is opened with.
        assertEquals(1, next.getIntExtra("isHaveMap", 0));
        // City 1 has four rooms in the seed: two in apartment 101 and two in 102.
        assertEquals(4, rowCount(openList(next), R.id.apartment_list_listview));
    }

    @Test
    public void aCitysListShowsItsRoomsPagesOnSortsByPriceAndAFilterNarrowsIt() {
        SearchParamsDTO fuzhou = new SearchParamsDTO();
        fuzhou.setCityId("4");
        RecyclerView rows = rows(openList(listIntent(fuzhou)), R.id.apartment_list_listview);
        // Fuzhou has 12 rooms; the first page holds 10.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000); // to the end: page two is appended
        TestServer.settle();
        // The scroll to the end loaded page two: 10 plus 2 gives 12.
        assertEquals(12, rows.getAdapter().getItemCount());

        ApartmentListActivity list = openList(listIntent(sanya()));
        rows = rows(list, R.id.apartment_list_listview);

        list.findViewById(R.id.apartment_list_price).performClick(); // fetches the sort types and filters from the config
        TestServer.settle();
        // The config is there after the first click and settle, so this click opens the sort
        // popup.
        list.findViewById(R.id.apartment_list_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sorts = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.choose_list);
        sorts.performItemClick(null, 1, 1); // price, high to low
        TestServer.settle();
        // After the sort, row 0 must be the room with the highest price.
        assertEquals("别墅三居", ((TextView) boundRow(rows, 0).findViewById(R.id.item_main_room_name)).getText().toString());

        list.findViewById(R.id.apartment_list_more_term).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView filters = (ListView) popup.findViewById(R.id.filter_list);
        // Row 1 of the filter list holds the bedroom choices.
        ViewGroup bedrooms = (ViewGroup) filters.getChildAt(1).findViewById(R.id.filter_item_grid);
        bedrooms.getChildAt(2).performClick(); // two bedrooms
        popup.findViewById(R.id.more_term_sure).performClick();
        TestServer.settle();
        // Only one Sanya room matches the chosen filter.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainAndAFailedRefreshRepeatsNoRow() throws Exception {
        SearchParamsDTO fuzhou = new SearchParamsDTO();
        fuzhou.setCityId("4");
        ApartmentListActivity list = openList(listIntent(fuzhou));
        RecyclerView rows = rows(list, R.id.apartment_list_listview);
        networkDown(); // while page two loads
        // Page two's request goes to the closed port and fails.
        rows.scrollBy(0, 100000);
        TestServer.settle();
        TestServer.pointApp(app); // and up again
        // Scrolling back a little and then to the end again asks for the next page once more. 12
        // rows afterwards means the failed page was asked for again and not appended twice.
        rows.scrollBy(0, -10);
        rows.scrollBy(0, 100000);
        TestServer.settle();
        assertEquals(12, rows.getAdapter().getItemCount());

        networkDown(); // while a pull to refresh loads
        // The refresh listener sits in SwipeRefreshLayout's private mListener; calling onRefresh
        // on it does what a pull gesture would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.findViewById(R.id.apartment_list_listview))).onRefresh();
        TestServer.settle();
        TestServer.pointApp(app);
        rows.scrollBy(0, -10);
        rows.scrollBy(0, 100000);
        TestServer.settle();
        // Still 12 after the failed refresh and the next page: the refresh dropped no rows, and
        // loading again repeated none.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void otherRoomsOfAnApartmentLeaveOutTheGivenRoomAndOpenTheDetail() {
        SearchParamsDTO dto = sanya();
        dto.setApartmentId(101);
        dto.setRoomId(1001);
        // listType 2 opens the list as the other rooms of apartment 101, given room 1001.
        ApartmentListActivity list = openList(listIntent(dto).putExtra("listType", 2));
        assertEquals("该公寓其他房型", ((TextView) list.findViewById(R.id.apartment_list_title)).getText().toString());
        assertFalse(list.findViewById(R.id.apartment_list_price).isShown()); // sort and filters would search the whole city
        // Apartment 101 has rooms 1001 and 1002; leaving out 1001 leaves one row.
        assertEquals(1, rowCount(list, R.id.apartment_list_listview));
        clickRow(rows(list, R.id.apartment_list_listview), 0);
        assertEquals(1002, detailOpened().getRoom_id());
    }

    @Test
    public void mapModeShowsApartmentsAMarkersRoomsForPickedDatesAndHandsTheSearchBack() {
        MapApartmentListFragment map = Robolectric.buildActivity(MapApartmentListFragment.class,
                new Intent(app, MapApartmentListFragment.class).putExtra("dto", sanya())).setup().get();
        TestServer.settle();
        BaiduMap baidu = ((MapView) map.findViewById(R.id.map_apartment)).getMap();
        // One marker per apartment of city 1: 101 and 102.
        assertEquals(2, baidu.getOverlays().size());
        baidu.clickMarker(marker(baidu, "三亚湾海景公寓"));
        TestServer.settle();
        RecyclerView rows = rows(map, R.id.map_apartment_list);
        // The marker's apartment has two rooms in the seed.
        assertEquals(2, rows.getAdapter().getItemCount());

        map.findViewById(R.id.map_apartment_date_layout).performClick();
        String checkIn = pickTomorrowAndTheDayAfter();
        TestServer.settle();
        // After the new dates the same apartment's two rooms are listed again.
        assertEquals(2, rows.getAdapter().getItemCount());
        clickRow(rows, 1);
        HouseParamsDTO room = detailOpened();
        assertEquals(1002, room.getRoom_id());
        // The detail must carry the picked dates, not the ones the map was opened with.
        assertEquals(checkIn, room.getCheck_in());
        map.onBackPressed();
        // Going back returns RESULT_FIRST_USER with the search, including the new check-in, under
        // "resultDto".
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(map).getResultCode());
        assertEquals(checkIn, ((SearchParamsDTO) shadowOf(map).getResultIntent().getSerializableExtra("resultDto")).getCheckInDate());
    }

    @Test
    public void destinationMapGoesFromProvinceToCityToApartmentToRoom() {
        ProvinceMapActivity provinces = Robolectric.buildActivity(ProvinceMapActivity.class).setup().get();
        TestServer.settle();
        BaiduMap map = ((MapView) provinces.findViewById(R.id.map_apartment)).getMap();
        // The province map is expected to show three markers.
        assertEquals(3, map.getOverlays().size());
        map.clickMarker(marker(map, "海南"));
        // The province marker starts MapActivity, which is built from that intent.
        MapActivity cityMap = Robolectric.buildActivity(MapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestServer.settle();
        map = ((MapView) cityMap.findViewById(R.id.map_apartment)).getMap();
        map.clickMarker(marker(map, "三亚"));
        TestServer.settle();
        map.clickMarker(marker(map, "亚龙湾度假公寓"));
        TestServer.settle();
        RecyclerView rows = rows(cityMap, R.id.map_apartment_list);
        // Apartment 102 has rooms 1003 and 1004 in the seed.
        assertEquals(2, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        assertEquals(102, detailOpened().getApartment_id());
    }

    @Test
    public void aKeywordFromTheSearchHistoryListsTheMatchingRooms() {
        SearchKeywordsEntity entry = new SearchKeywordsEntity();
        entry.setName("海景");
        entry.setCityId("1");
        entry.setCityName("三亚");
        // Adds the entry to the "keywords" cache list that the history shows when
        // SearchKeywordActivity starts.
        new CacheList<SearchKeywordsEntity>(app, "keywords", 9, null).add(entry);
        SearchKeywordActivity search = Robolectric.buildActivity(SearchKeywordActivity.class).setup().get();
        ListView history = (ListView) search.findViewById(R.id.search_keyword_flowlayout);
        // The row view comes from the adapter, because the list has not been laid out, and the
        // click handler receives it.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        // The list opened for the keyword in city 1 shows its two matching rooms.
        assertEquals(2, rowCount(openList(shadowOf(app).getNextStartedActivity()), R.id.apartment_list_listview));
    }

    @Test
    public void typedTextListsTheMatchingPlacesAResultOpensItsRoomsAndAFailedSearchClearsThem() {
        SearchKeywordActivity search = Robolectric.buildActivity(SearchKeywordActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_keyword_keywords)).setText("海景");
        TestServer.settle();
        ListView results = (ListView) search.findViewById(R.id.search_keyword_listview);
        assertTrue(results.isShown());
        assertEquals(3, results.getAdapter().getCount()); // apartment 101 and its two rooms
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // The first result opens a list with the apartment's two rooms.
        assertEquals(2, rowCount(openList(shadowOf(app).getNextStartedActivity()), R.id.apartment_list_listview));

        networkDown(); // the next text's search fails: the last text's results go
        ((EditText) search.findViewById(R.id.search_keyword_keywords)).setText("海景房");
        TestServer.settle();
        // The failed search empties the results instead of keeping those of the earlier text.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void anOpenedCityPushOpensThatCitysList() {
        // The push alert's JSON carries code "1" and the city's id and name; the receiver starts
        // that city's list.
        new JPushReceiver().onReceive(app, new Intent(PushTagManager.ACTION_NOTIFICATION_OPENED)
                .putExtra(PushTagManager.EXTRA_ALERT, "{\"code\":\"1\",\"cityName\":\"三亚\",\"cityId\":\"1\"}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ApartmentListActivity.class.getName(), next.getComponent().getClassName());
        // City 1's four rooms, as in the hot city test.
        assertEquals(4, rowCount(openList(next), R.id.apartment_list_listview));
    }

    @Test
    public void aRoomLinkOpensThatRoomOverTheTabsAndALinkWithoutNumbersOpensTheTabsAlone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // With this flag set the welcome screen skips the guide and starts the tabs.
        app.getSharedPreferences("navigation", 0).edit().putBoolean("1.0.0_isShowNavigation", true).commit(); // not a first run
        // The r parameter is apartment, room, check-in and check-out, separated by commas:
        // apartment 102 and room 1003.
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("lansator://room?r=102,1003,2030-3-5,2030-3-7"))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // MainActivity, built from the welcome screen's intent, must open the room's detail over
        // the tabs.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        HouseParamsDTO room = detailOpened();
        assertEquals(1003, room.getRoom_id());
        assertEquals("2030-3-5", room.getCheck_in());

        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("lansator://room?r=apartment,room,2030-3-5,2030-3-7"))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent tabs = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tabs.getComponent().getClassName());
        // Without numeric ids the tabs start with no ParamsDTO extra, so no detail opens.
        assertFalse(tabs.hasExtra("ParamsDTO"));
    }

    /** Points the app's host setting at a closed port: every request fails as with the network down. */
    private void networkDown() {
        // Nothing listens on port 1 of the loopback address, so every request fails until pointApp
        // sets the host back.
        TestServer.host(app, "127.0.0.1:1");
    }

    private static SearchParamsDTO sanya() {
        SearchParamsDTO dto = new SearchParamsDTO();
        dto.setCityId("1");
        dto.setCityName("三亚");
        return dto;
    }

    private Intent listIntent(SearchParamsDTO dto) {
        // Every list opened through here is passed type 1 along with the search.
        return new Intent(app, ApartmentListActivity.class).putExtra("dto", dto).putExtra("type", 1);
    }

    private static ApartmentListActivity openList(Intent intent) {
        ApartmentListActivity list = Robolectric.buildActivity(ApartmentListActivity.class, intent).setup().get();
        TestServer.settle();
        return list;
    }

    private static RecyclerView rows(Activity a, int id) {
        // The view at the id is a LoadMoreSwipeRefreshLayout; the rows are in the RecyclerView it
        // holds.
        return ((LoadMoreSwipeRefreshLayout) a.findViewById(id)).getRecyclerView();
    }

    private static int rowCount(Activity a, int id) {
        return rows(a, id).getAdapter().getItemCount();
    }

    /** Row i as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView rows, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // A fresh holder of the row's view type is created and bound for position i, independent
        // of layout or scroll position. Click listeners set while binding are on the returned
        // view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static void clickRow(RecyclerView rows, int i) {
        boundRow(rows, i).performClick();
    }

    private HouseParamsDTO detailOpened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ApartmentDetailActivity.class.getName(), next.getComponent().getClassName());
        return (HouseParamsDTO) next.getSerializableExtra("dto");
    }

    /** Waits for the date popup (it builds its month grid on a thread), taps the two days after today; returns "y-M-d". */
    private String pickTomorrowAndTheDayAfter() {
        View content = null;
        // Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s, until the
        // popup with the month grid appears. If it never appears, content stays null and the next
        // line throws.
        for (int i = 0; i < 250 && content == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            if (popup != null && popup.getContentView().findViewById(R.id.include_date_gridview) != null) {
                content = popup.getContentView();
            }
            SystemClock.sleep(20);
        }
        RecyclerView days = (RecyclerView) content.findViewById(R.id.include_date_gridview);
        int today = -1, picked = 0;
        // Scans the cells in order, marks the cell whose text is the today label, and taps the
        // first two cells after it whose text is only digits. That skips padding and label cells,
        // and the scan stops once two are picked.
        for (int i = 0; i < days.getAdapter().getItemCount() && picked < 2; i++) {
            View cell = boundRow(days, i);
            String text = ((TextView) cell.findViewById(R.id.item_date_day)).getText().toString();
            if (text.equals("今天")) {
                today = i;
            } else if (today >= 0 && text.matches("\\d+")) {
                cell.performClick();
                picked++;
            }
        }
        // Runs what the two taps posted to the main looper within the next 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH starts at 0, hence the +1. Nothing is zero-padded, so March 5 gives a
        // string ending in "-3-5".
        return tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-" + tomorrow.get(Calendar.DAY_OF_MONTH);
    }

    private static Marker marker(BaiduMap map, String title) {
        for (Object o : map.getOverlays()) {
            // Only Marker overlays with a matching title are returned; if none matches, the
            // AssertionError names the missing title.
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                return (Marker) o;
            }
        }
        throw new AssertionError("no marker " + title);
    }
}
