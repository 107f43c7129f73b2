/*
 * Callbacks for a refresh starting and for loaded MineInfoEntity data.
 */
package unnamed;

import com.lansator.apps.client.returndto.MineInfoEntity;

public interface MineInfoListener {
    public void onRefreshStart();
    public void onMineInfoLoaded(MineInfoEntity mineInfo);
}
