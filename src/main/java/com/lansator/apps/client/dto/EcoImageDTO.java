/*
 * Serializable image record for an Eco entry; only the picture URL and the mark flag are exposed,
 * both through getters.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * 生态圈介质信息(图片)
 */
public class EcoImageDTO implements Serializable
{
    int Id;
    String TypeId;
    int EcoId;
    String ImgTitle;
    String ImgDesc;
    boolean ImgStatus;
    boolean IsMark;
    int ImgSort;
    String PicUrl;

    public String getPicUrl()
    {
        return PicUrl;
    }

    public boolean isMark() {
        return IsMark;
    }
}
