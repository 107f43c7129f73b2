/* Stand-in for the push SDK's tag callback (not the vendor's SDK): PushTagManager.setTags answers through it. */
package unnamed;

import java.util.Set;

public interface TagCallback {
    void onTagResult(int code, String alias, Set<String> tags);
}
