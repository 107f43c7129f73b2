/*
 * Carries one feedback entry and its reply; callers set content, time, read and reply flags,
 * status, type and mobile, while the id, title, IP fields and reply author and content have
 * getters only.
 */
package com.lansator.apps.client.dto;

/**
 * 
 * @Description 意见反馈数据
 * @File FeedBackDTO.java  
 */
public class FeedBackDTO {
	int Id;
	String Feed_Title;
	String Feed_Content;
	/**
	 * Times are stored as plain strings, so their format is whatever the caller sets; nothing here
	 * parses them.
	 */
	String Feed_Ctime;
	/**
	 * Both flags default to false until a setter is called.
	 */
	boolean Feed_Isread;
	boolean Feed_Isreply;
	String Feed_Ip;
	String Feed_Reply_Uid;
	String Feed_Reply_Content;
	String Feed_Reply_Time;
	String Feed_Reply_Ip;
	int StatusId;
	int TypeId;
	
	/**
	 * UserMobile has a setter but no getter, so it is write-only for code outside this package.
	 */
	String UserMobile;


	
	
	public void setUserMobile(String userMobile) {
		UserMobile = userMobile;
	}

	public void setFeed_Content(String feed_Content) {
		Feed_Content = feed_Content;
	}

	public void setFeed_Ctime(String feed_Ctime) {
		Feed_Ctime = feed_Ctime;
	}

	public void setFeed_Isread(boolean feed_Isread) {
		Feed_Isread = feed_Isread;
	}

	public void setFeed_Isreply(boolean feed_Isreply) {
		Feed_Isreply = feed_Isreply;
	}

	public void setStatusId(int statusId) {
		StatusId = statusId;
	}

	public void setFeed_Reply_Time(String feed_Reply_Time) {
		Feed_Reply_Time = feed_Reply_Time;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public int getId()
	{
		return Id;
	}
	public String getFeed_Title() {
		return Feed_Title;
	}
	public String getFeed_Content() {
		return Feed_Content;
	}
	public String getFeed_Ctime() {
		return Feed_Ctime;
	}
	public boolean isFeed_Isread() {
		return Feed_Isread;
	}
	public boolean isFeed_Isreply() {
		return Feed_Isreply;
	}
	public String getFeed_Ip() {
		return Feed_Ip;
	}
	public int getStatusId() {
		return StatusId;
	}
	public int getTypeId() {
		return TypeId;
	}
	public String getFeed_Reply_Uid() {
		return Feed_Reply_Uid;
	}
	public String getFeed_Reply_Content() {
		return Feed_Reply_Content;
	}
	public String getFeed_Reply_Time() {
		return Feed_Reply_Time;
	}
	public String getFeed_Reply_Ip() {
		return Feed_Reply_Ip;
	}
	
	
}
