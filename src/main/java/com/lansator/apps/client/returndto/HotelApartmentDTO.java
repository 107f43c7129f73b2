/*
 * Response envelope for a paged apartment listing. Status and Msg sit beside a DataEntity that
 * carries the paging counters PageIndex, PageCount, PageSize and RowCount, an untyped Data slot
 * and a Lists of ListsEntity rows. Each row describes one unit: id, name, area, occupancy, room
 * counts, average score, image urls, low price, owning apartment, distance, source type and a
 * position. Nothing here checks Status or the consistency of the paging values; they are whatever
 * a deserializer or caller sets.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class HotelApartmentDTO implements Serializable{

    /**
     * These fields have no initial values, so an unset response reports Status 0, a null Msg and a
     * null Data.
     */
    private int Status;
    private String Msg;
    private DataEntity Data;

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public DataEntity getData() {
        return Data;
    }

    /**
     * DataEntity is static, so it can be created and serialized on its own, unlike the inner Data
     * class of CommentListBaseDTO.
     */
    public static class DataEntity implements Serializable {

        /**
         * The paging values are stored as received: no method derives PageCount from RowCount and
         * PageSize, or checks PageIndex against PageCount.
         */
        private int PageIndex;
        private int PageCount;
        private int PageSize;
        private int RowCount;
        /**
         * Typed Object, so its runtime type depends on the producer; Java serialization of a
         * DataEntity needs this value to be Serializable or null.
         */
        private Object Data;
        /**
         * Null until setLists is called. getLists returns the stored list itself, so changes a
         * caller makes to it show up in this object.
         */
        private List<ListsEntity> Lists;

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setRowCount(int RowCount) {
            this.RowCount = RowCount;
        }

        public void setData(Object Data) {
            this.Data = Data;
        }

        public void setLists(List<ListsEntity> Lists) {
            this.Lists = Lists;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getPageCount() {
            return PageCount;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getRowCount() {
            return RowCount;
        }

        public Object getData() {
            return Data;
        }

        public List<ListsEntity> getLists() {
            return Lists;
        }

        /**
         * One listing row. Prices, area, distance and score are doubles, while counts and ids are
         * ints.
         */
        public static class ListsEntity implements Serializable {

            private int Id;
            private String Name;
            private double MaxArea;
            private int EntersNumber;
            private int BedroomCount;
            private int SittingRoomCount;
            private int KitchenCount;
            private double CommentAvgScore;
            /**
             * OriginalUrl holds a single url string and listOriginalUrl holds a list. The two are
             * set independently, and nothing keeps them in step.
             */
            private String OriginalUrl;
            private double LowPrice;
            private int ApartmentId;
            private String ApartmentName;
            private double straightLineDistance;
            private int SourceType;
            private List<String> listOriginalUrl;
            /**
             * position is only stored and returned; no other member of the row reads or updates
             * it.
             */
            private int position;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setMaxArea(double MaxArea) {
                this.MaxArea = MaxArea;
            }

            public void setEntersNumber(int EntersNumber) {
                this.EntersNumber = EntersNumber;
            }

            public void setBedroomCount(int BedroomCount) {
                this.BedroomCount = BedroomCount;
            }

            public void setSittingRoomCount(int SittingRoomCount) {
                this.SittingRoomCount = SittingRoomCount;
            }

            public void setKitchenCount(int KitchenCount) {
                this.KitchenCount = KitchenCount;
            }

            public void setCommentAvgScore(double CommentAvgScore) {
                this.CommentAvgScore = CommentAvgScore;
            }

            public void setOriginalUrl(String OriginalUrl) {
                this.OriginalUrl = OriginalUrl;
            }

            public void setLowPrice(double LowPrice) {
                this.LowPrice = LowPrice;
            }

            public void setApartmentId(int ApartmentId) {
                this.ApartmentId = ApartmentId;
            }

            public void setApartmentName(String ApartmentName) {
                this.ApartmentName = ApartmentName;
            }

            public void setStraightLineDistance(double StraightLineDistance) {
                this.straightLineDistance = StraightLineDistance;
            }

            public void setSourceType(int SourceType) {
                this.SourceType = SourceType;
            }

            public void setListOriginalUrl(List<String> ListOriginalUrl) {
                this.listOriginalUrl = ListOriginalUrl;
            }

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public double getMaxArea() {
                return MaxArea;
            }

            public int getEntersNumber() {
                return EntersNumber;
            }

            public int getBedroomCount() {
                return BedroomCount;
            }

            public int getSittingRoomCount() {
                return SittingRoomCount;
            }

            public int getKitchenCount() {
                return KitchenCount;
            }

            public double getCommentAvgScore() {
                return CommentAvgScore;
            }

            public String getOriginalUrl() {
                return OriginalUrl;
            }

            public double getLowPrice() {
                return LowPrice;
            }

            public int getApartmentId() {
                return ApartmentId;
            }

            public String getApartmentName() {
                return ApartmentName;
            }

            public double getStraightLineDistance() {
                return straightLineDistance;
            }

            public int getSourceType() {
                return SourceType;
            }

            public List<String> getListOriginalUrl() {
                return listOriginalUrl;
            }
        }
    }
}
