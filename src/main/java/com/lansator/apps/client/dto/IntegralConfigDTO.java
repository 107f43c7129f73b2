package com.lansator.apps.client.dto;

/**
 * 积分配置参数
 */
public class IntegralConfigDTO
{
    //积分兑换比率 one equal to es_exchangeRate exchange  rate
    String ExchangeRate;
    /**
     * There are no accessors, so fields are reached only inside this package or by reflection.
     * Rates and numbers are text and need parsing.
     */
    String ExpiryValue;
    String ExpireUnit;
    //初次分享的积分 number
    String GiveIntegral_number;
    //初次分享的积分 item Name
    String GiveIntegral_giveIntegralItemName;
    //微信推广赠送积分  number between
    String StorageRatio_numberBetween;
    //微信推广赠送积分  ratio
    String StorageRatio_ratio;
    //客栈直接赠送积分  Name
    String GiveIntegral_itemScript;
    //微信推广赠送积分  Name
    String StorageRatio_itemScript;
    //初次分享是否开启
    boolean GiveIntegral_OpenFlag;
}
