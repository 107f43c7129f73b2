/*
 * Fetches the user's profile summary from the user/get_outline endpoint with no parameters and
 * reports it to the listener. Success is delivered only while the captured context is non-null;
 * failure runs the base callback handling and then calls the listener's onRefreshStart.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.MineInfoEntity;

public class MineInfoLoaderImpl implements MineInfoLoader {

  @Override
  public void loadMineInfo(final Context context, final MineInfoListener listener) {
    // A new client is created for each call.
    HttpClient client = new HttpClient(context);
    client.request(ServerCfg.HOSTNEW, "user/get_outline",
        new RequestParams(), new ResponseCallback<MineInfoEntity>() {
          @Override
          public void onSuccess(MineInfoEntity object) {
            onMineInfoLoaded(object);
          }

          public void onMineInfoLoaded(MineInfoEntity mineInfoEntity) {
            if (context != null) {
              listener.onMineInfoLoaded(mineInfoEntity);
            }
          }


         @Override
          public void onFailure(Request error, Exception msg) {
            super.onFailure(error, msg);
            listener.onRefreshStart();
          }

        });
  }
}
