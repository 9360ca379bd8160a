/*
 * Extends the base notice with a typed extraInfo for check-in reminders. The nested bean holds
 * counter, floor, title and coordinates. Every value stays a string, as the sample shows the
 * counter as "111".
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

import com.google.gson.annotations.SerializedName;

public class NoticeCheckInDto extends BaseNoticeMsgDto {

	/**
	 * extraInfo : {"counter":"111","floorNumber":"A2","title":""}
	 */

	private ExtraInfoBean extraInfo;

	public ExtraInfoBean getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(ExtraInfoBean extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Latitude and longitude are strings, so a caller must parse them. Text that is empty or not
	 * numeric fails at that parse.
	 */
	public static class ExtraInfoBean {

		private String counter;
		private String floorNumber;
		/**
		 * Gson binds the JSON key "title" to this field. Without the annotation it would look for
		 * the key "titleX", and the title would stay null.
		 */
		@SerializedName("title")
		private String titleX;
		private String longitude;
		private String latitude;

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getFloorNumber() {
			return floorNumber;
		}

		public void setFloorNumber(String floorNumber) {
			this.floorNumber = floorNumber;
		}

		public String getCounter() {
			return counter;
		}

		public void setCounter(String counter) {
			this.counter = counter;
		}

		public String getTitleX() {
			return titleX;
		}

		public void setTitleX(String titleX) {
			this.titleX = titleX;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}
	}
}
