/*
 * Lets the tests reach the app's server directly, without the UI, so they can set up state such as
 * orders and finished trips. send builds a form POST from name/value pairs against the base URL in
 * the rentcar.server system property. post parses the reply as JSON, and book and finishedTrip
 * chain such posts into booking and whole-trip flows. All calls are synchronous and block until
 * the reply is read.
 */
package zl.fszl.yt.cn.rentcar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import host.Phone;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The tests' own calls to the backend stand-in, as another device or the ordering and pay screens make them. */
public final class Backend {

    /** Seed data: user 13800000000 (id 1023) with a finished 4-hour trip; car 鲁FD12345 (1011, 江淮iEV5, 25元/h, 200元/day) at shop 1002. */
    public static final String TEL = "13800000000";

    /**
     * Only static helpers, so no instances.
     */
    private Backend() {
    }

    /** A form POST (fields as name, value, ...); answers the body as it came. */
    public static String send(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Takes the fields two at a time: ("a", "1", "b", "2") posts a=1 and b=2. An odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The base URL is read on every call, so it follows whatever the property holds at that
        // moment.
        Request request = new Request.Builder().url(System.getProperty("rentcar.server") + path).post(form.build()).build();
        // A new client for each call. execute() blocks, and the whole body is read into one
        // string.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A form POST answered with a JSON object. */
    public static JsonObject post(String path, String... fields) throws IOException {
        // Malformed JSON makes Gson throw, and so does a reply that is valid JSON but not an
        // object.
        return JsonParser.parseString(send(path, fields)).getAsJsonObject();
    }

    /** A new unpaid order of the account for the car at its shop (returned there), from minutes from now for minutes; answers its id. */
    public static String book(String account, String car, String shop, int from, int minutes) throws IOException {
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The long literal keeps the product from overflowing int for large offsets. from = 40000
        // would give 2.4 × 10⁹, past Integer.MAX_VALUE.
        long pickup = System.currentTimeMillis() + from * 60_000L;
        // Both times are cut to the minute by the pattern. With from = 0 and minutes = 240, pickup
        // is now and return is four hours later. The order id comes back from the OrderId field as
        // a string.
        return post("/OrderProcess/RentCar", "IsCheck", "0", "AccountId", account, "CarId", car, "PickShopId", shop,
                "ReturnShopId", shop, "PickupTime", minute.format(new Date(pickup)),
                "ReturnTime", minute.format(new Date(pickup + minutes * 60_000L)), "DeviceNo", Phone.IMEI).get("OrderId").getAsString();
    }

    /** The same for the seed car 1011 at shop 1002. */
    public static String book(String account, int from, int minutes) throws IOException {
        return book(account, "1011", "1002", from, minutes);
    }

    /** A trip of user 1023 booked now, paid by balance, opened and returned: it costs 25 元 an hour, at most 200. */
    public static void finishedTrip(int hours) throws IOException {
        // Books from now for whole hours: hours = 4 gives a 240-minute order.
        String id = book("1023", 0, hours * 60);
        // The steps follow a trip in order: pay, open the door, then return it. None of the
        // replies is checked.
        post("/OrderProcess/PayByBalance", "AccountId", "1023", "OrderId", id);
        post("/OrderProcess/GetDoorOpen", "AccountId", "1023");
        post("/Account/OverOrderBYOrder", "OrderId", id, "DeviceNo", Phone.IMEI);
    }
}
