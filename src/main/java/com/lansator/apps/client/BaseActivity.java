package com.lansator.apps.client;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. OrderSource is the path by which the user reached a room (an
 * analytics property value); it starts empty, since some paths open the room without setting it.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String ORDERSOURCE_BANNER = "banner";
    public static final String ORDERSOURCE_DESTINATION = "destination";
    public static final String ORDERSOURCE_MAP = "map";
    public static final String ORDERSOURCE_ORDERDETAIL = "orderdetail";
    public static final String ORDERSOURCE_PROMOTION = "promotion";

    public static String OrderSource = "";
}
