/*
 * Serializable tab descriptor that holds a sort key, a content type and a type name, all as
 * strings.
 */
package com.selnotra.jinshijiankang.bean.club;

import java.io.Serializable;

public class ClubTabBean implements Serializable{

	private String sort;
	private String contentType;
	private String contentTypeName;
	/**
	 * The accessor name omits Type, so bean tools see the property as contentName while the
	 * backing field stays contentTypeName.
	 */
	public String getContentName() {
		return contentTypeName;
	}
	public String getContentType() {
		return contentType;
	}
	public String getSort() {
		return sort;
	}
	public void setContentName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	/**
	 * Leaves sort null until setSort is called.
	 */
	public ClubTabBean(String contentType, String contentTypeName) {
		super();
		this.contentType = contentType;
		this.contentTypeName = contentTypeName;
	}
	public ClubTabBean(){
		
	}
}
