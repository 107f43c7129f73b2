/*
 * Holds a user level record with its id, name, integral range, added time, sort key and ratio, and
 * maps a level id to an icon resource. getIconByLevel is static, so a caller needs only the
 * numeric id, such as the int returned by getUserLevelID.
 */
package com.lansator.apps.client.dto;

import com.lansator.apps.client.R;

import java.io.Serializable;

public class UserLevelDTO implements Serializable{

    int userLevelID;
    String userLevelName;
    String BetweenIntegral;
    String addTime;
    String sort;
    String IntegralRatio;

    public int getUserLevelID() {
        return userLevelID;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getBetweenIntegral() {
        return BetweenIntegral;
    }

    public String getAddTime() {
        return addTime;
    }


    public String getSort() {
        return sort;
    }

    public String getIntegralRatio() {
        return IntegralRatio;
    }


    private static final int LEVEL_1=1;//新人
    private static final int LEVEL_2=2;//房客
    private static final int LEVEL_3=3;//房长
    private static final int LEVEL_4=4;//房主
    /**
     * Starts from R.drawable.level_1 and replaces it only when levelId matches one of the four
     * constants. Any other id, such as 0 or 5, falls through the switch and keeps level_1; for
     * example, 3 matches LEVEL_3 and returns R.drawable.level_3.
     */
    public static int getIconByLevel(int levelId){
        int resId= R.drawable.level_1;
        switch (levelId){
            case LEVEL_1:
                resId=R.drawable.level_1;
                break;
            case LEVEL_2:
                resId= R.drawable.level_2;
                break;
            case LEVEL_3:
                resId= R.drawable.level_3;
                break;
            case LEVEL_4:
                resId= R.drawable.level_4;
                break;
        }
        return resId;

    }

}
