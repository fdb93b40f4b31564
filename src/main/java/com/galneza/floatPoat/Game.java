package com.galneza.floatPoat;

public class Game {

	private String id;
	private String gameName;
	private String icon;
	private String score;
	private String gameType;
	private String fileSize;
	private String downloadUrl;
	private String downloadCount;

	public void setId(String id) {
		this.id = id;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setGameType(String gameType) {
		this.gameType = gameType;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getGameName() {
		return gameName;
	}
	public String getIcon() {
		return icon;
	}
	public String getGameType() {
		return gameType;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public String getDownloadCount() {
		return downloadCount;
	}

}
