/*
 * Holds a user's profile: ids, name, phone, email, card number and card id, sex, birthday,
 * address, job, income, city, login history, channel id, picture, balance, password, level id and
 * name, and integral points. Every field has a getter, but only channel id, picture, balance,
 * source, phone, email, name and password have setters. The class is Serializable, so standard
 * Java serialization writes out all of these fields.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class UserInfoDTO implements Serializable{
    String UserID;
    String UserName;
    String UserTel;
    String anyhome_CardNo;
    int SourceFrom;
    String anyhome_UserCardID;
    String Sex;
    String UserEmail;
    String CreateTime;
    String LastLoginIP;
    String LastLoginTime;
    int LoginTimes;
    String Address;
    String Birthday;
    String ChannelId;
    String UserPic;
    String Job;
    String MonthIncome;
    String LiveCity;

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public String getUserPic() {
        return UserPic;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    /**
     * Balance is declared after its accessors; in Java the position of a field declaration does
     * not change how methods reach it.
     */
    float Balance;
    /**
     * Pwd is not transient, so it is serialized along with the other fields.
     */
    String Pwd;

    public void setSourceFrom(int sourceFrom) {
        SourceFrom = sourceFrom;
    }
    public void setUserTel(String userTel) {
        UserTel = userTel;
    }
    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }
    public void setUserName(String userName) {
        UserName = userName;
    }


    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    /**
     * UserLevelID is a String here, while UserLevelDTO keeps userLevelID as an int, so matching
     * the two needs a conversion.
     */
    String UserLevelID;

    String userLevelName;
    /**
     * Integral is a float, matching the float Integetal in UserIntegralDTO but not the int
     * Integetal in SendIntegralDTO.
     */
    float Integral;

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public String getAnyhome_CardNo() {
        return anyhome_CardNo;
    }
    public int getSourceFrom() {
        return SourceFrom;
    }
    public String getAnyhome_UserCardID() {
        return anyhome_UserCardID;
    }
    public String getSex() {
        return Sex;
    }
    public String getUserEmail() {
        return UserEmail;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public String getLastLoginIP() {
        return LastLoginIP;
    }
    public String getLastLoginTime() {
        return LastLoginTime;
    }
    public int getLoginTimes() {
        return LoginTimes;
    }
    public String getAddress() {
        return Address;
    }
    public String getPwd() {
        return Pwd;
    }
    public String getUserLevelID() {
        return UserLevelID;
    }
    public String getUserLevelName() {
        return userLevelName;
    }

    public String getBirthday() {
        return Birthday;
    }
    public String getMonthIncome() {
        return MonthIncome;
    }
    public String getLiveCity() {
        return LiveCity;
    }
    public String getJob() {
        return Job;
    }
    public float getIntegral() {
        return Integral;
    }
}
