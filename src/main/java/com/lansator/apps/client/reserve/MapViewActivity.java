/*
 * An activity with no behaviour of its own beyond BaseActivity.
 */
package com.lansator.apps.client.reserve;

import com.lansator.apps.client.BaseActivity;

public class MapViewActivity extends BaseActivity {
}
