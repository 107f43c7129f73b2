/*
 * Response envelope with Status, Msg and a DataEntity that carries an int Type, share text and
 * link fields (ShareContent, ShareTitle, ShareLink) and an InviteFriendsURL. It has the same
 * Status/Msg/Data layout as HotelApartmentDTO, but the two classes share no base type, so code
 * handling one cannot take the other.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class InviteFriendsDTO implements Serializable {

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
     * Static nested, so it can be created without an InviteFriendsDTO. All strings are null and
     * Type is 0 until set, and nothing checks that any link is present or that ShareLink and
     * InviteFriendsURL differ.
     */
    public static class DataEntity implements Serializable {

        private int Type;
        private String ShareContent;
        private String ShareTitle;
        private String ShareLink;
        private String InviteFriendsURL;

        public void setType(int Type) {
            this.Type = Type;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public void setShareLink(String ShareLink) {
            this.ShareLink = ShareLink;
        }

        public void setInviteFriendsURL(String InviteFriendsURL) {
            this.InviteFriendsURL = InviteFriendsURL;
        }

        public int getType() {
            return Type;
        }

        public String getShareContent() {
            return ShareContent;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public String getShareLink() {
            return ShareLink;
        }

        public String getInviteFriendsURL() {
            return InviteFriendsURL;
        }
    }
}
