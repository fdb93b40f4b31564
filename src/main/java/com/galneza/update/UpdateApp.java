package com.galneza.update;

public class UpdateApp {
	
	private boolean result;
	private String message;
	private String versions="";
	private String url="";
	private String type="";
	private String updatetip="";
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setResult(boolean result){
		this.result=result;
	}
	
	public boolean getResult(){
		return result;
	}
	
	public String getMessage() {
		return message;
	}
	public void setVersions(String versions) {
		this.versions = versions;
	}
	public String getVersions() {
		return versions;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setUpdatetip(String updatetip) {
		this.updatetip = updatetip;
	}
	public String getUpdatetip() {
		return updatetip;
	}

	@Override
	public String toString() {
		return "UpdateApp [result=" + result + ", message=" + message
				+ ", versions=" + versions + ", url=" + url + ", type="
				+ type + ", updatetip=" + updatetip + "]";
	}
	
	

}
