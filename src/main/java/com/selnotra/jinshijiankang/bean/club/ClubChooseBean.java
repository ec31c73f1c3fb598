/*
 * Describes one selectable service account: five descriptive strings plus two boolean flags,
 * isStateChoose and isCurrentChecked, both false until set. It does not override getItemType, so
 * its item type is whatever DetailBaseBean supplies. ClubThemeDataBean gathers instances into its
 * two lists.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class ClubChooseBean extends DetailBaseBean {
	
	private String service_Account_Desc;
	private String service_Account_Id;
	private String service_Account_Name;
	private String service_Pic;
	/**
	 * service_Pica is stored apart from service_Pic; neither getter falls back to the other.
	 */
	private String service_Pica;
	
	/**
	 * Setting one flag never changes the other; the accessors follow JavaBeans naming, so the
	 * properties are stateChoose and currentChecked.
	 */
	private boolean isStateChoose;
	private boolean isCurrentChecked;
	public String getService_Account_Desc() {
		return service_Account_Desc;
	}
	public void setService_Account_Desc(String service_Account_Desc) {
		this.service_Account_Desc = service_Account_Desc;
	}
	public String getService_Account_Id() {
		return service_Account_Id;
	}
	public void setService_Account_Id(String service_Account_Id) {
		this.service_Account_Id = service_Account_Id;
	}
	public String getService_Account_Name() {
		return service_Account_Name;
	}
	public void setService_Account_Name(String service_Account_Name) {
		this.service_Account_Name = service_Account_Name;
	}
	public String getService_Pic() {
		return service_Pic;
	}
	public void setService_Pic(String service_Pic) {
		this.service_Pic = service_Pic;
	}
	public String getService_Pica() {
		return service_Pica;
	}
	public void setService_Pica(String service_Pica) {
		this.service_Pica = service_Pica;
	}
	public boolean isStateChoose() {
		return isStateChoose;
	}
	public void setStateChoose(boolean isStateChoose) {
		this.isStateChoose = isStateChoose;
	}
	public boolean isCurrentChecked() {
		return isCurrentChecked;
	}
	public void setCurrentChecked(boolean isCurrentChecked) {
		this.isCurrentChecked = isCurrentChecked;
	}
	
}
