/*
 * Models the response that describes the current version of the city data: a status code, a
 * message, and a DataEntity carrying the data key, an integer version, the creation and update
 * times as text, and an id. Every accessor simply sets or returns its field.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class CityInfoVersionDTO implements Serializable{

	private int Status;

	/**
	 * 提示信息
	 */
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
		return this.Status;
	}

	public String getMsg() {
		return this.Msg;
	}

	public DataEntity getData() {
		return this.Data;
	}

	/**
	 * Static nested, unlike CityInfoDTO.Data, so it needs no enclosing instance and is serialized
	 * on its own.
	 */
	public static class DataEntity implements Serializable {
		/**
		 * 城市数据的Key
		 */
		private String Key;

		/**
		 * 版本
		 */
		private int Version;

		/**
		 * Both timestamps are kept as strings that nothing here parses or compares, so ordering by
		 * time needs parsing first, while Version is already an int.
		 */
		private String UpdateTime;

		private String CreateTime;

		private int Id;

		public void setKey(String Key) {
			this.Key = Key;
		}

		public void setVersion(int Version) {
			this.Version = Version;
		}

		public void setUpdateTime(String UpdateTime) {
			this.UpdateTime = UpdateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public String getKey() {
			return this.Key;
		}

		public int getVersion() {
			return this.Version;
		}

		public String getUpdateTime() {
			return this.UpdateTime;
		}

		public String getCreateTime() {
			return this.CreateTime;
		}

		public int getId() {
			return this.Id;
		}
	}
}
