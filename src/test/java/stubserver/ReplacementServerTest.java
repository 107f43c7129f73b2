package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's own rules that the app's jobs rest on, over HTTP with the JDK's cookie handling. */
public class ReplacementServerTest {
    ReplacementServer server;
    CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    HttpClient http = HttpClient.newBuilder().cookieHandler(cookies).build();

    @Before
    public void start() throws Exception {
        server = ReplacementServer.startLocal();
    }

    @After
    public void stop() {
        server.stop();
    }

    JsonObject post(String path, String json) throws Exception {
        HttpRequest req = HttpRequest.newBuilder(URI.create("http://" + server.address() + "/" + path))
                .header("Content-Type", "application/json; charset=utf-8").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return JsonParser.parseString(http.send(req, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    void logIn() throws Exception {
        post("user/send_validate_code_message", "{\"mobile\":\"13800000001\"}");
        post("user/user_code_login", "{\"mobile\":\"13800000001\",\"code\":\"" + server.lastCode("13800000001") + "\"}");
    }

    @Test
    public void totalSumsEachNightsPriceTimesRooms() throws Exception {
        LocalDate in = LocalDate.now().plusDays(30);
        int expected = 0;
        for (LocalDate d = in; d.isBefore(in.plusDays(3)); d = d.plusDays(1)) {
            expected += (d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY ? 458 : 388) * 2;
        }
        JsonObject data = post("order/calculate_total_price", "{\"room_type_id\":1001,\"begin_date\":\"" + in + "\",\"end_date\":\""
                + in.plusDays(3) + "\",\"room_count\":2}").getAsJsonObject("data");
        assertEquals(3, data.getAsJsonArray("day_price_list").size());
        assertEquals(expected, data.get("total_price").getAsInt());
        assertEquals(598 * 3 * 2, data.get("total_basic_price").getAsInt());
    }

    @Test
    public void orderMovesFromUnpaidToWaitingCheckInToCancelled() throws Exception {
        logIn();
        LocalDate in = LocalDate.now().plusDays(40);
        String dates = "\"begin_date\":\"" + in + "\",\"end_date\":\"" + in.plusDays(1) + "\"";
        int total = post("order/preview_order", "{\"room_type_id\":2002," + dates + ",\"room_count\":1}")
                .getAsJsonObject("data").get("total_price").getAsInt();
        JsonObject order = post("order/do_submit", "{\"room_type_id\":2002," + dates + ",\"total_price\":" + total
                + ",\"room_count\":1,\"contact_name\":\"张三\",\"contact_phone\":\"13800000001\",\"coupon_item_id_list\":[],\"is_book_blackgold\":0}")
                .getAsJsonObject("data");
        int id = order.get("order_id").getAsInt();
        assertEquals(1, order.get("user_display_status").getAsInt());
        server.markPaid(id);
        assertEquals(3, post("order/get_detail", "{\"order_id\":" + id + "}").getAsJsonObject("data").get("user_display_status").getAsInt());
        post("order/do_cancel", "{\"order_id\":\"" + id + "\",\"cancel_remark\":\"\"}");
        assertEquals(4, post("order/get_detail", "{\"order_id\":" + id + "}").getAsJsonObject("data").get("user_display_status").getAsInt());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheRightOneLogsIn() throws Exception {
        post("user/send_validate_code_message", "{\"mobile\":\"13800000009\"}");
        JsonObject wrong = post("user/user_code_login", "{\"mobile\":\"13800000009\",\"code\":\"000000x\"}");
        assertEquals(1, wrong.get("status").getAsInt());
        assertTrue(cookies.getCookieStore().getCookies().isEmpty());
        post("user/user_code_login", "{\"mobile\":\"13800000009\",\"code\":\"" + server.lastCode("13800000009") + "\"}");
        assertEquals(0, post("coupon/get_my_coupons", "{\"type\":1}").get("status").getAsInt());
    }
}
