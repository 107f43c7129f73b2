/*
 * Read-only record of a sent validation code, with getters but no setters or constructor, so its
 * values can only be filled by code in the same package or by reflection. Send and expiry times
 * are kept as strings.
 */
package com.lansator.apps.client.dto;

public class ValidateCodeMappingDTO{
   int SendType,  //发送类型
        ID, 	   // 编号
        ValidateTypeID  ;//  验证类型

   String HandPhone, //手机号码
          Email,//邮箱
          ValidateCode, //验证码
          SendedTime,//发送时间
          ExpireTime;   //过期时间

   public int getID() {
      return ID;
   }

   public String getHandPhone() {
      return HandPhone;
   }

   public String getEmail() {
      return Email;
   }

   public String getValidateCode() {
      return ValidateCode;
   }

   public String getSendedTime() {
      return SendedTime;
   }

   public int getSendType() {
      return SendType;
   }

   public String getExpireTime() {
      return ExpireTime;
   }

   public int getValidateTypeID() {
      return ValidateTypeID;
   }
}
