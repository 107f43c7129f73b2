/*
 * Describes a configuration-style response: a status code and message around a DataEntity.
 * DataEntity holds two untyped values, an update-date string and a SystemConfigsEntity carrying
 * one default-time string. All nested types are static and Serializable, and their accessors pass
 * values through unchanged.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ReturnDateInfo implements Serializable {

    private int Status;
    private String Msg;
    private DataEntity Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public static class DataEntity implements Serializable {

        /**
         * AppVersion and AppPlatform are typed Object, so they hold whatever was assigned, and a
         * reader must check and cast the type before use.
         */
        private Object AppVersion;
        private Object AppPlatform;
        private String UpdateLastDate;
        private SystemConfigsEntity SystemConfigs;

        public Object getAppVersion() {
            return AppVersion;
        }

        public void setAppVersion(Object AppVersion) {
            this.AppVersion = AppVersion;
        }

        public Object getAppPlatform() {
            return AppPlatform;
        }

        public void setAppPlatform(Object AppPlatform) {
            this.AppPlatform = AppPlatform;
        }

        public String getUpdateLastDate() {
            return UpdateLastDate;
        }

        public void setUpdateLastDate(String UpdateLastDate) {
            this.UpdateLastDate = UpdateLastDate;
        }

        public SystemConfigsEntity getSystemConfigs() {
            return SystemConfigs;
        }

        public void setSystemConfigs(SystemConfigsEntity SystemConfigs) {
            this.SystemConfigs = SystemConfigs;
        }

        public static class SystemConfigsEntity implements Serializable {

            /**
             * Kept as a string; no time format is applied or checked here.
             */
            private String AppDefaultTime;

            public String getAppDefaultTime() {
                return AppDefaultTime;
            }

            public void setAppDefaultTime(String AppDefaultTime) {
                this.AppDefaultTime = AppDefaultTime;
            }
        }
    }
}
