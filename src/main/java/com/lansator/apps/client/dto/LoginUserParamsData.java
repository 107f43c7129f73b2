/*
 * Login request parameters set once through the constructor, with no getters or setters, so code
 * outside this package cannot read or change them.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * 登录接口参数Bean
 */
public class LoginUserParamsData implements Serializable
{
   String LoginUserName;
   String Ppass;
   //from android or ios
   String UserSourceFrom;

    public LoginUserParamsData(String loginUserName, String ppass, String userSourceFrom) {
        LoginUserName = loginUserName;
        Ppass = ppass;
        UserSourceFrom = userSourceFrom;
    }
}
