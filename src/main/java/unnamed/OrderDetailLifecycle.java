/*
 * The methods cover intent delivery and activity results, taps on the apartment, map, contact and
 * action buttons, page tracking, and a countdown that the screen starts and stops.
 */
package unnamed;

import android.content.Intent;

/**
 * What OrderDetailActivity asks of its presenter.
 */
public interface OrderDetailLifecycle {
    void initFromIntent(Intent intent);

    void returnResult();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void openApartment();

    void onActionClick(boolean isCancel);

    void trackMapClick();

    void callContact();

    void trackPageStart();

    void trackPageEnd();

    void startCountdown();

    void stopCountdown();
}
