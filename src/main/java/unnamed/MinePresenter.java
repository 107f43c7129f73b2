/*
 * Contract for click handling by view id, refreshing and activity results.
 */
package unnamed;

import android.content.Intent;

public interface MinePresenter {

  void handleClick(int viewId);

  void refresh();

  void onActivityResult(int requestCode, int resultCode, Intent data);

}
