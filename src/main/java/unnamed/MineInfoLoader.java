/*
 * Contract for fetching the profile summary and reporting it to a listener.
 */
package unnamed;

import android.content.Context;

public interface MineInfoLoader {

  void loadMineInfo(Context context, MineInfoListener listener);

}
