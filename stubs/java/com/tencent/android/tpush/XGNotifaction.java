/* Stand-in for Tencent XG push: one notification as the push service hands it over. */
package com.tencent.android.tpush;

public class XGNotifaction {
	private final String title;
	private final String content;
	private final String customContent;
	private final int notifyId;

	public XGNotifaction(int notifyId, String title, String content, String customContent) {
		this.notifyId = notifyId;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	public int getNotifyId() {
		return notifyId;
	}
}
