/*
 * Groups club content into a program section: category and display strings, a list of ClubBaseBean
 * articles, and a marketList of further ClubProgramBean entries, so sections can nest to any
 * depth. All values are stored as given, with counts such as articlesNum kept as text. It does not
 * override getItemType.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class ClubProgramBean extends DetailBaseBean {

	private String articlesNum;
	private String categoryColor;
	private String categoryName;
	private String category_Id;
	/**
	 * Stored by reference; elements may be ClubHealthBean or ClubNoteBean instances, since both
	 * extend ClubBaseBean, and each keeps its own getItemType.
	 */
	private List<ClubBaseBean> cmsArticlesList;
	
	private String content_Type;
	private String display_Model;
	private String hot;
	private String service_Account_Id;
	/**
	 * The list holds this same type, so code that walks nested sections must recurse through
	 * marketList; each nested bean carries its own isLast.
	 */
	private List<ClubProgramBean> marketList;
	
	public String getArticlesNum() {
		return articlesNum;
	}
	public String getCategoryColor() {
		return categoryColor;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCategory_Id() {
		return category_Id;
	}
	public List<ClubBaseBean> getCmsArticlesList() {
		return cmsArticlesList;
	}
	public String getContent_Type() {
		return content_Type;
	}
	public String getDisplay_Model() {
		return display_Model;
	}
	public String getHot() {
		return hot;
	}
	public List<ClubProgramBean> getMarketList() {
		return marketList;
	}
	public String getService_Account_Id() {
		return service_Account_Id;
	}
	public void setArticlesNum(String articlesNum) {
		this.articlesNum = articlesNum;
	}
	public void setCategoryColor(String categoryColor) {
		this.categoryColor = categoryColor;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategory_Id(String category_Id) {
		this.category_Id = category_Id;
	}
	public void setCmsArticlesList(List<ClubBaseBean> cmsArticlesList) {
		this.cmsArticlesList = cmsArticlesList;
	}
	public void setContent_Type(String content_Type) {
		this.content_Type = content_Type;
	}
	public void setDisplay_Model(String display_Model) {
		this.display_Model = display_Model;
	}
	public void setHot(String hot) {
		this.hot = hot;
	}
	public void setMarketList(List<ClubProgramBean> marketList) {
		this.marketList = marketList;
	}
	public void setService_Account_Id(String service_Account_Id) {
		this.service_Account_Id = service_Account_Id;
	}
	public boolean isLast() {
		return isLast;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
		
	/**
	 * Declared after its accessors, which Java permits; it defaults to false and is independent of
	 * ClubBaseBean's isLast.
	 */
	private boolean isLast;

}
