package unnamed;

import android.content.Intent;

/**
 * Actions which may be invoked by UI components to tell the presenter to perform specific tasks, like refresh orders.
 */
public interface OrderListActions {

    /**
     * Reads the order type from the intent and starts the first load.
     */
    void handleIntent(Intent intent);

    void reloadOrders();

    void onItemClick(int position);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Position is the list index reached while scrolling, used to decide when to fetch the next
     * page.
     */
    void onScrolled(int position);

    /**
     * The three actions below forward the current order type to the view.
     */
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();
}
