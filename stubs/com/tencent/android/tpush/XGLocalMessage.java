// Stand-in for the push service's client SDK, which no registry serves and whose server can't be had.
package com.tencent.android.tpush;

/** A notification that the push service shows on the device at the given date, hour and minute. */
public class XGLocalMessage {

	private int type;
	private String title;
	private String content;
	private String date;
	private String hour;
	private String min;
	private int action_type;
	private String packageName;

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public void setAction_type(int action_type) {
		this.action_type = action_type;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public String toString() {
		return "type=" + type + " title=" + title + " content=" + content + " date=" + date + " hour=" + hour
				+ " min=" + min + " action_type=" + action_type + " package=" + packageName;
	}
}
