/*
 * Keeps request parameters as an ordered list of key/value pairs, which HttpClient turns into a
 * query string, a JSON object or multipart parts. put is only an alias for add, and neither
 * replaces an existing key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    List<Param> params = new ArrayList<>();

    public void add(String key, Object value) {
        params.add(new Param(key, value));
    }

    public void put(String key, Object value) {
        add(key, value);
    }

    public class Param {
        public String key;
        public Object value;

        public Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "key='" + key + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in later requests.
     */
    public List<Param> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "Params{" +
                "params=" + params +
                '}';
    }
}
