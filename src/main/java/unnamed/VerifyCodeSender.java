/*
 * Asks the server to send a verification-code message to a phone number, and inserts an image-code
 * step when the server requires one. sendVerifyCode posts the phone and the current verifyCode. If
 * the reply asks for an image code, fetchImageCode downloads a Base64 image and showImageCode
 * shows it in a ValidateDialog. Submitting the dialog stores the typed code and calls
 * sendVerifyCode again. The loop ends when the server reports the message sent, which calls
 * callback.onVerified, or with an error. The context must be an Activity, since the loading dialog
 * casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.ValidateDTO;
import com.lansator.apps.client.returndto.ValidateImgDTO;

public class VerifyCodeSender {
    private static final String TAG = VerifyCodeSender.class.getSimpleName();
    Context context;
    String phone;
    int codeType;
    /**
     * Created for the first image code and kept afterwards, so a refreshed image only replaces its
     * bitmap.
     */
    ValidateDialog imageCodeDialog = null;
    /**
     * Null on the first request; after that it holds the dialog input and is sent with each
     * request.
     */
    String verifyCode;
    Callback callback;

    public interface Callback {
        void onVerified();
        void onError(Exception ex);
    }

    public VerifyCodeSender(Context context, String phone, int codeType, Callback callback) {
        this.context = context;
        this.phone = phone;
        this.codeType = codeType;
        this.callback = callback;
    }

    public void sendVerifyCode() {
        LoadingDialog.show((Activity) context);
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("vericode", verifyCode);

        new HttpClient(context).post(ServerCfg.HOSTNEW, "user/send_validate_code_message", params, new ResponseCallback<ValidateDTO>() {
            @Override
            public void onSuccess(ValidateDTO response) {
                handleValidate(response);
            }

            @Override
            public void onFailure(Request error, Exception ex) {
                ToastUtils.show(mContext, ex.getMessage());
                LoadingDialog.dismiss();
            }

            public void handleValidate(ValidateDTO validateDTO) {
                // With status 0, the image-code flag takes priority and leads to a fetch with the
                // loading dialog still open; handleImageCode dismisses it later. The message-sent
                // flag alone counts as success.
                if (validateDTO != null && validateDTO.getStatus() == 0) {
                    if (validateDTO.getData().isSendImgMSG()) {
                        fetchImageCode();
                        LogUtils.logDebug("----------------------------", validateDTO.getData().isSendMSG() + "---" +validateDTO.getData().isSendImgMSG());
                    } else if (validateDTO.getData().isSendMSG()){
                        LogUtils.logDebug("----------------------------", validateDTO.getData().isSendMSG() + "---" +validateDTO.getData().isSendImgMSG());
                        LoadingDialog.dismiss();
                        callback.onVerified();
                        if (imageCodeDialog != null) imageCodeDialog.dismiss();
                    } else {
                        LoadingDialog.dismiss();
                        // onError fires only when no image code has been typed yet. After an image
                        // code, the check below shows a toast instead, and if a new image was also
                        // requested, the toast appears along with the fresh image.
                        if (TextUtils.isEmpty(verifyCode)) callback.onError(new Exception("发送失败，请重试"));
                    }
                    if (!validateDTO.getData().isSendMSG() && !TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.show(mContext, "图片验证码错误，请重新输入!");
                    }
                } else if (validateDTO != null && validateDTO.getStatus() == 6) {
                    // Status 6 keeps the dialog open and clears its input for another try; any
                    // other status closes it.
                    LoadingDialog.dismiss();
                    ToastUtils.show(mContext, validateDTO.getMsg());
                    if (imageCodeDialog != null) imageCodeDialog.clearInput();
                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.show(mContext, validateDTO.getMsg());
                    if (imageCodeDialog != null) imageCodeDialog.dismiss();
                }
            }
        });
    }

    public void fetchImageCode() {
        RequestParams params = new RequestParams();
        new HttpClient(context).get(ServerCfg.HOSTNEW, "user/get_verify_code", params, new ResponseCallback<ValidateImgDTO>() {
            @Override
            public void onSuccess(ValidateImgDTO response) {
                handleImageCode(response);
            }

            public void handleImageCode(ValidateImgDTO validateImgDTO) {
                LoadingDialog.dismiss();
                // A failed decode yields null and is reported through onError instead of opening
                // the dialog.
                Bitmap vCodeImg  = decodeBase64Image(validateImgDTO.getData());
                if (vCodeImg != null) {
                    showImageCode(vCodeImg);
                } else {
                    callback.onError(new Exception("发送失败，请重试"));
                }
            }

            @Override
            public void onFailure(Request error, Exception ex) {
                // The base callback's failure handling runs before the error is passed on.
                super.onFailure(error, ex);
                callback.onError(ex);
            }
        });
    }

    private void showImageCode(Bitmap vCodeImg) {
        if(imageCodeDialog != null) {
            imageCodeDialog.setBitmap(vCodeImg);
        } else {
            imageCodeDialog = new ValidateDialog(context, vCodeImg, new ValidateDialog.OnValidateListener() {
                @Override
                public void onSubmit(String userInputCode) {
                    verifyCode = userInputCode;
                    sendVerifyCode();
                }

                @Override
                public void onReset() {
                    fetchImageCode();
                }
            });
        }
        imageCodeDialog.show();
    }

    private Bitmap decodeBase64Image(String data) {
        Bitmap bitmap = null;
        try {
            // Bad Base64 throws and is caught, leaving the result null, and decodeByteArray also
            // returns null for bytes it cannot read as an image, so callers need only check for
            // null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
