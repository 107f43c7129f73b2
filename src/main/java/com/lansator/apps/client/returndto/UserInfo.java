/*
 * Holds a reply with the user's mobile, nick, header, level and union_id; nick, header and level
 * have setters, so the held profile can be updated in place.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class UserInfo extends BaseData {
    UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public static class UserInfoData implements Serializable {
        String mobile;
        String nick;
        String header;
        int level;
        String union_id;

        public String getMobile() {
            // Only the mobile getter guards against null and returns "" instead, so getNick() and
            // the others can still return null.
            return mobile == null ? "" : mobile;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getUnion_id() {
            return union_id;
        }
    }
}
