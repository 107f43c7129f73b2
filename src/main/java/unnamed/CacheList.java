/*
 * Reads the list once in the constructor: the Java-serialized, Base64 string stored under key in
 * the shared CacheList prefs file, or else the given defaults. After each change through add,
 * remove, clear or setCapacity, it writes the whole list back with apply. Defaults are neither
 * trimmed nor saved until the first change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bounded list kept in SharedPreferences under its key, newest last: adding past the capacity drops the
 * oldest entries. getItems returns the live list, which every change updates in place.
 */
public class CacheList<T extends Serializable> {
    private final SharedPreferences prefs;
    private final String key;
    private int capacity;
    private final ArrayList<T> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public CacheList(Context context, String key, int capacity, List<T> defaults) {
        this.prefs = context.getSharedPreferences("CacheList", Context.MODE_PRIVATE);
        this.key = key;
        this.capacity = capacity;
        String stored = prefs.getString(key, null);
        if (stored != null) {
            try {
                // If the stored text can't be decoded or read, the error is logged and the list
                // starts empty; the defaults are not used in that case.
                items.addAll((List<T>) new ObjectInputStream(new ByteArrayInputStream(
                        Base64.decode(stored, Base64.DEFAULT))).readObject());
            } catch (Exception e) {
                LogUtils.logError("CacheList", e.toString());
            }
        } else if (defaults != null) {
            items.addAll(defaults);
        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Appends, trims the oldest entries, then saves. For example, with capacity 3 and [a, b, c],
     * adding d leaves [b, c, d]. With capacity 0 or below, every add leaves the list empty.
     */
    public void add(T item) {
        items.add(item);
        trim();
        save();
    }

    public void remove(T item) {
        // List.remove(Object) drops only the first equal entry. The list is saved even if nothing
        // matched.
        items.remove(item);
        save();
    }

    public void clear() {
        items.clear();
        save();
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        // Lowering the capacity trims from the front at once, so the oldest entries go first.
        this.capacity = capacity;
        trim();
        save();
    }

    private void trim() {
        while (items.size() > capacity) {
            items.remove(0);
        }
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(items);
            out.close();
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.logError("CacheList", e.toString());
        }
    }
}
