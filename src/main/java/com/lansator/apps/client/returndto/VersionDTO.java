/*
 * Holds a version reply: the current and lowest version numbers as text, a download url, a
 * creation time, a description, an is_force_update int and an id.
 */
package com.lansator.apps.client.returndto;

public class VersionDTO extends BaseData {
    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Version numbers are text, so String.compareTo orders them by character: "1.10" sorts
         * before "1.9", and a numeric order needs each part compared as a number.
         */
        String version_no;
        String lowest_version_no;
        String download_url;
        String create_time;
        String description;
        int is_force_update;
        int app_version_id;

        public String getVersion_no() {
            return version_no;
        }

        public String getLowest_version_no() {
            return lowest_version_no;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_force_update() {
            return is_force_update;
        }

        public int getApp_version_id() {
            return app_version_id;
        }
    }
}
