/*
 * Holds an order preview reply: total prices, a room-count cap, a reminder, a cancellation
 * deadline as text and several flags. The flags mix types: is_cancelable is a boolean, while the
 * others are ints that read 0 when never set.
 */
package com.lansator.apps.client.returndto;

public class ReturnOrderPreview extends BaseData {
    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        int is_show_upgrade_msg;
        int is_blackgold_room;
        int total_price;
        int max_room_count;
        int sliver_total_price;
        int upgrade_preferential_price;
        String remind_msg;
        String last_cancel_time;
        boolean is_cancelable;

        public int getIs_blackgold_room() {
            return is_blackgold_room;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getMax_room_count() {
            return max_room_count;
        }

        public int getSliver_total_price() {
            return sliver_total_price;
        }

        public int getUpgrade_preferential_price() {
            return upgrade_preferential_price;
        }

        public String getRemind_msg() {
            return remind_msg;
        }

        public String getLast_cancel_time() {
            return last_cancel_time;
        }

        public boolean isIs_cancelable() {
            return is_cancelable;
        }

        /**
         * This getter drops the get prefix and keeps the field's name, so callers write
         * is_show_upgrade_msg() and get an int, not a boolean.
         */
        public int is_show_upgrade_msg() {
            return is_show_upgrade_msg;
        }
    }
}
