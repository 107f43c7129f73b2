/*
 * Describes one review: the author's id, name and picture, content and creation time, the room it
 * refers to, a reply flag with answer text and answer time, an approval count and a recommend
 * flag. It also carries a nested ApartmentSmallCommentObjectDTO and a list of
 * ApartmentCommentPicDTO pictures. Every field is package-private and read through getters only;
 * none has a setter.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: ReviewDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class ReviewDTO implements Serializable {
	/** fabiaoyonghu imgurl */
	String         UserPic;
	/** fabiaoyonghuid */
	String         UserId;
	/** fabiaoyonghu */
	String         UserName;
	/**
	 * CommentId is an int, while the user and room ids are strings, so the ids cannot be compared
	 * with each other without conversion.
	 */
	int            CommentId;
	/** neirong */
	String         Content;
	/** fabiaoshijian */
	String         CreatedTime;
	/** fangjianid */
	String         RoomId;
	/** fangjianming */
	String         RoomName;
	/** shifouyoushangjiahuifu */
	boolean        IsReply;
	/** shangjiahuifu */
	String         Answer;
	/**  shangjiahuifushijian*/
	String         AnswerTime;
	/** dianzanshuliang */
	int            ApproveCount;
	boolean recommendType;
	/** ErJiHuiFuDuiXiang */
	ApartmentSmallCommentObjectDTO subcomment_infoCollection;
	List<ApartmentCommentPicDTO>   subcomment_picList;

    public ApartmentSmallCommentObjectDTO getSubcomment_infoCollection() {
        return subcomment_infoCollection;
    }

    public List<ApartmentCommentPicDTO> getSubcomment_picList() {
        return subcomment_picList;
    }

    public String getUserPic() {
		return UserPic;
	}
	
	public String getUserId() {
		return UserId;
	}
	
	public String getUserName() {
		return UserName;
	}
	
	public int getCommentId() {
		return CommentId;
	}
	
	public String getContent() {
		return Content;
	}
	
	public String getCreatedTime() {
		return CreatedTime;
	}
	
	public String getRoomId() {
		return RoomId;
	}
	
	public String getRoomName() {
		return RoomName;
	}
	
	/**
	 * Named with a doubled is prefix because the field itself is called IsReply.
	 */
	public boolean isIsReply() {
		return IsReply;
	}
	
	public String getAnswer() {
		return Answer;
	}
	
	public String getAnswerTime() {
		return AnswerTime;
	}
	
	public int getApproveCount() {
		return ApproveCount;
	}
	
	public boolean isRecommendType() {
		return recommendType;
	}
}
