/*
 * Describes a city-list response: a status code and message around a DataBean that holds two
 * lists. One list holds hot cities; the other holds provinces, each carrying its own city list.
 * All nested types are static and Serializable, so each can be created and serialized without an
 * outer instance. Accessors store and return the given objects directly, and lists are neither
 * copied nor checked, so a null list stays null.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ReserveCityInfoDTO implements Serializable {

    private int Status;
    private String Msg;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The two lists are independent; nothing in this class links a city in HotCityList to an entry
     * in AllCityList.
     */
    public static class DataBean implements Serializable {
        private List<HotCityListBean> HotCityList;
        private List<AllCityListBean> AllCityList;

        public List<HotCityListBean> getHotCityList() {
            return HotCityList;
        }

        public void setHotCityList(List<HotCityListBean> HotCityList) {
            this.HotCityList = HotCityList;
        }

        public List<AllCityListBean> getAllCityList() {
            return AllCityList;
        }

        public void setAllCityList(List<AllCityListBean> AllCityList) {
            this.AllCityList = AllCityList;
        }

        /**
         * A hot city carries an id, name, sort position, image source, two time strings and a map
         * flag.
         */
        public static class HotCityListBean implements Serializable {

            private String CityId;
            private String CityName;
            /**
             * SortOrder is only stored; this class never sorts HotCityList, so ordering by it is
             * left to whatever reads the list.
             */
            private int SortOrder;
            private String ImageSrc;
            /**
             * UpdateTime and CreateTime are plain strings and are never parsed here.
             */
            private String UpdateTime;
            private String CreateTime;
            /**
             * The flag is spelled HavingMap here but HavaingMap in CityListBean, so the two city
             * types expose differently named booleans, isHavingMap and isHavaingMap.
             */
            private boolean HavingMap;

            public boolean isHavingMap() {
                return HavingMap;
            }

            public void setHavingMap(boolean havingMap) {
                HavingMap = havingMap;
            }

            public String getCityId() {
                return CityId;
            }

            public void setCityId(String CityId) {
                this.CityId = CityId;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getSortOrder() {
                return SortOrder;
            }

            public void setSortOrder(int SortOrder) {
                this.SortOrder = SortOrder;
            }

            public String getImageSrc() {
                return ImageSrc;
            }

            public void setImageSrc(String ImageSrc) {
                this.ImageSrc = ImageSrc;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }

        /**
         * Groups cities by province: ProvinceId and ProvinceName plus the nested CityList.
         */
        public static class AllCityListBean implements Serializable {

            private String ProvinceId;
            private String ProvinceName;
            private List<CityListBean> CityList;

            public String getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(String ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public List<CityListBean> getCityList() {
                return CityList;
            }

            public void setCityList(List<CityListBean> CityList) {
                this.CityList = CityList;
            }

            /**
             * A city inside a province carries only an id, a name and the map flag, a subset of
             * what HotCityListBean stores.
             */
            public static class CityListBean implements Serializable {

                private String CityId;
                private String CityName;
                /**
                 * Reads false until a value is set.
                 */
                private boolean HavaingMap;

                public boolean isHavaingMap() {
                    return HavaingMap;
                }

                public void setHavaingMap(boolean havaingMap) {
                    HavaingMap = havaingMap;
                }

                public String getCityId() {
                    return CityId;
                }

                public void setCityId(String CityId) {
                    this.CityId = CityId;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }
            }
        }
    }
}
