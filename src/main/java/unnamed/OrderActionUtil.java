/*
 * Helpers shared by the order list rows and the order detail screen. drawableForStatus maps a
 * display status to an icon, and applyStatusButtons sets the text and visibility of a row's two
 * action buttons. showCancelDialog asks for a reason and hands it to cancelOrder, which posts the
 * cancellation and reports through a CancelCallback. Status 1 offers payment and 5 offers a
 * review. Callers in this package set 4 once an order is cancelled or its pay time runs out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.common.ui.ChoosePopupWindow;
import com.lansator.apps.client.returndto.CancelOrderDTO;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**订单状态按钮与取消订单**/
public class OrderActionUtil {

    /**
     * Returns 0 for any status outside 1 to 6. Passed to setBackgroundResource, 0 removes the
     * background, so an unknown status shows no icon.
     */
    public static int drawableForStatus(int status) {
        switch (status) {
            case 1:
                return R.drawable.icon_order_status_pay;
            case 2:
                return R.drawable.icon_order_status_unconfirm;
            case 3:
                return R.drawable.icon_order_status_living;
            case 4:
                return R.drawable.icon_order_status_cancel;
            case 5:
                return R.drawable.icon_order_status_comment;
            case 6:
                return R.drawable.icon_order_status_done;
        }
        return 0;
    }

    /**
     * Both buttons are made visible first because each case only hides what it does not need, so a
     * recycled row never keeps an earlier GONE. With listType 1 the center button is always hidden
     * and only statuses 1 and 5 keep the right one. Any other listType keeps the center button for
     * every status from 1 to 6.
     */
    public static void applyStatusButtons(Context context, int listType, int status,
                                          TextView center, TextView right) {
        center.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        // A reused row may still wear the orange pay style; both layouts give the right button
        // this background and 8 dp of padding, the same padding the pay style sets.
        right.setBackgroundResource(R.drawable.round_corner_btn_blue_solide_selector);

        switch (status) {
            case 1:
                if (listType == 1) {
                    center.setVisibility(View.GONE);
                    right.setText("立即支付");
                    right.setBackgroundDrawable(context.getResources().getDrawable(
                                    R.drawable.round_corner_btn_orange_solide_selector));
                    int vPadding = AppUtils.dpToPx(context, 8);
                    right.setPadding(vPadding, vPadding, vPadding, vPadding);
                } else {
                    right.setText("立即支付");
                    center.setText("取消订单");
                }
                break;
            case 2:
                if (listType == 1) {
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                } else {
                    right.setVisibility(View.GONE);
                    center.setText("再来一单");
                }
                break;
            case 3:
                if (listType == 1) {
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                } else {
                    center.setText("取消订单");
                    right.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (listType == 1) {
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                } else {
                    right.setVisibility(View.GONE);
                    center.setText("再来一单");
                }
                break;
            case 5:
                if (listType == 1) {
                    // The review label comes from the configured strings when they exist; see
                    // commentButtonText.
                    right.setText(commentButtonText(context));
                    center.setVisibility(View.GONE);
                } else {
                    right.setText(commentButtonText(context));
                    center.setText("再来一单");
                }
                break;
            case 6:
                if (listType == 1) {
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                } else {
                    right.setVisibility(View.GONE);
                    center.setText("再来一单");
                }
                break;
        }
    }

    /**
     * cancelOrder calls onCancelSuccess from its success handler and onCancelFailure, with a fixed
     * message, from its failure handler.
     */
    public interface CancelCallback {
        void onCancelSuccess();
        void onCancelFailure(String message);
    }

    /**
     * Shows a popup of six fixed cancellation reasons. The picked position indexes the same list,
     * so the remark sent is exactly the text that was shown; the request itself goes through
     * cancelOrder.
     */
    public static void showCancelDialog(final Context context, View view, final String orderId,
                                        final CancelCallback callback) {
        final List<String> reasons = new ArrayList<>();
        reasons.add("公寓位置不合适");
        reasons.add("无法支付");
        reasons.add("行程改变了");
        reasons.add("通过其他途径预订");
        reasons.add("重复预订");
        reasons.add("其他");
        ChoosePopupWindow cancelWindow =
                new ChoosePopupWindow(context, "取消原因", reasons, new ChoosePopupWindow.CallBack() {
                    @Override
                    public void setPosition(int position) {
                        cancelOrder(context, false, orderId, reasons.get(position), callback);
                    }
                });
        cancelWindow.show();
    }

    /**
     * The context must be an Activity, since it is cast to show the loading dialog before the
     * request starts. Sends order_id and cancel_remark by POST to order/do_cancel. On failure this
     * method dismisses the dialog itself; on success the dialog stays up and dismissing it is left
     * to the CancelCallback.
     */
    public static void cancelOrder(Context context, boolean showLoading, String orderId, String reason,
                                   final CancelCallback callback) {
        LoadingDialog.show((Activity) context);
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("cancel_remark", reason);
        HttpClient client = new HttpClient(context);
        client.post(ServerCfg.HOSTNEW, "order/do_cancel", params, new ResponseCallback<CancelOrderDTO>() {
            @Override
            public void onSuccess(CancelOrderDTO o) {
                handleCancelResult(o);
            }
            public void handleCancelResult(CancelOrderDTO result) {
                callback.onCancelSuccess();
            }
            @Override
            public void onFailure(Request error, Exception e) {
                super.onFailure(error, e);
                callback.onCancelFailure("数据错误");
                LoadingDialog.dismiss();
            }
        }.showTip());
    }

    /**
     * Uses the configured review button name, falling back to a built-in label when SystemConfig
     * has no comment strings.
     */
    private static String commentButtonText(Context context) {
        ConfigEntity.DataEntity.DefaultStrings commentStrings = SystemConfig.getComment(context);
        return (commentStrings != null) ? commentStrings.getBtnName() : "立即点评";
    }
}
