/*
 * Declares what a reservation screen must offer its controller: dialogs and messages, a loading
 * indicator, state display, activity results and closing the page.
 */
package unnamed;

import android.content.Intent;

public interface ReserveView {
    void showDialog(String title, String content);

    void refreshView();

    void finishPage();

    void showMessage(String title, String content);

    void showLoading();

    void hideLoading();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showState(int state);

    void handleIntent(Intent intent);
}
