/*
 * Flat carrier for one club content record: many String fields, two String lists, an int hotIndex
 * and two booleans, each exposed by a plain getter and setter with no validation, parsing or
 * cross-field logic. Counts, flags and times are all kept as text exactly as set, so any numeric
 * or boolean reading is left to callers. It does not override getItemType; ClubHealthBean and
 * ClubNoteBean extend it and supply their own codes, 316 and 315, while ClubProgramBean collects
 * instances in its cmsArticlesList. Nothing here is synchronized, and the list getters hand back
 * the stored reference itself.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class ClubBaseBean extends DetailBaseBean {
	/**
	 * Does nothing, so a new instance starts with every String and List null, hotIndex 0, and
	 * isFirst and isLast false.
	 */
	public ClubBaseBean(){
		
	}
	/**
	 * These five plural counters are independent of the similarly named comment_Num,
	 * favorites_Num, like_Num, forward_Num and page_Views fields below; setting one never updates
	 * its counterpart, so readers must use the field the data source actually fills.
	 */
	private String commentsNums;
	private String favoritesNums;
	private String likeNums;
	private String forwardNums;
	private String pageViewNums;
	
	/**
	 * set_Time, broadcast_Time, pastTime, learnTime and publishTime are opaque strings; no format
	 * is checked or converted here.
	 */
	private String set_Time;
	private String content_Url;
	private String description;
	/**
	 * is_Chosen and is_Around are flags stored as text, so a caller compares the string rather
	 * than testing a boolean, and gets null if it was never set.
	 */
	private String is_Chosen;
	private String content;
	private String page_Views;
	private String broadcast_Time;
	private String pastTime;
	private String learnTime;
	private String is_Around;
	private String forward_Num;
	private String preview_Video_Url;
	/**
	 * Kept apart from page_Views; the class never derives one from the other, so whoever fills the
	 * bean must set both.
	 */
	private String page_Views_False;
	private String quesGender;
	private String favorites_Num;
	/**
	 * coverPicAddresses holds a list, while cover_Pic_Urls below is a single string; the two are
	 * not linked, and the list is stored by reference, so later changes to the caller's list show
	 * through getCoverPicAddresses.
	 */
	private List<String> coverPicAddresses;
	private String publishTime;
	/**
	 * Like coverPicAddresses, tags is a list kept by reference, and it is unrelated to the String
	 * article_Tags field.
	 */
	private List<String> tags;
	private String article_Author;
	/**
	 * author and article_Author are separate fields, as are description and article_Description;
	 * each getter returns only its own field and never falls back to the other.
	 */
	private String author;
	private String quesAge;
	private String quesContent;
	private String comment_Num;
	private String short_Video_Path;
	/**
	 * getTitile and setTitile follow this spelling; the field is distinct from article_Title, and
	 * neither one fills the other.
	 */
	private String titile;
	/**
	 * video_Path, short_Video_Path, program_Video_Path and preview_Video_Url are four unrelated
	 * strings; none is built from another.
	 */
	private String video_Path;
	private String article_Tags;
	private String like_Num;
	private String article_View_Type;
	private String cover_Pic_Urls;
	private String content_Type;
	private String video_Duration;
	private String article_Title;
	private String health_Service_Account;
	/**
	 * article_Id and relative_Article_Id are independent strings; the bean does not check that
	 * they differ or that either is present.
	 */
	private String article_Id;
	private String program_Video_Path;
	private String relative_Article_Id;
	private String article_Description;
	private String type;
	
	/**
	 * Both default to false; the accessors are isFirst/setFirst and isLast/setLast, so under
	 * JavaBeans naming the properties are first and last, not isFirst and isLast.
	 */
	private boolean isFirst;
	private boolean isLast;
	
	
	public String getArticle_Author() {
		return article_Author;
	}
	public String getArticle_Description() {
		return article_Description;
	}
	public String getArticle_Id() {
		return article_Id;
	}
	public String getArticle_Tags() {
		return article_Tags;
	}
	public String getArticle_Title() {
		return article_Title;
	}
	public String getArticle_View_Type() {
		return article_View_Type;
	}
	public String getAuthor() {
		return author;
	}
	public String getBroadcast_Time() {
		return broadcast_Time;
	}
	public String getComment_Num() {
		return comment_Num;
	}
	public String getContent() {
		return content;
	}
	public String getContent_Type() {
		return content_Type;
	}
	public String getContent_Url() {
		return content_Url;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers that modify it change this bean; it
	 * is null if never set.
	 */
	public List<String> getCoverPicAddresses() {
		return coverPicAddresses;
	}
	public String getCover_Pic_Urls() {
		return cover_Pic_Urls;
	}
	public String getDescription() {
		return description;
	}
	public String getFavorites_Num() {
		return favorites_Num;
	}
	public String getForward_Num() {
		return forward_Num;
	}
	public String getHealth_Service_Account() {
		return health_Service_Account;
	}
	public String getIs_Around() {
		return is_Around;
	}
	public String getIs_Chosen() {
		return is_Chosen;
	}
	public String getLearnTime() {
		return learnTime;
	}
	public String getLike_Num() {
		return like_Num;
	}
	public String getPage_Views() {
		return page_Views;
	}
	public String getPage_Views_False() {
		return page_Views_False;
	}
	public String getPastTime() {
		return pastTime;
	}
	public String getPreview_Video_Url() {
		return preview_Video_Url;
	}
	public String getProgram_Video_Path() {
		return program_Video_Path;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getQuesAge() {
		return quesAge;
	}
	public String getQuesContent() {
		return quesContent;
	}
	public String getQuesGender() {
		return quesGender;
	}
	public String getRelative_Article_Id() {
		return relative_Article_Id;
	}
	public String getSet_Time() {
		return set_Time;
	}
	public String getShort_Video_Path() {
		return short_Video_Path;
	}
	public List<String> getTags() {
		return tags;
	}
	public String getTitile() {
		return titile;
	}
	public String getType() {
		return type;
	}
	public String getVideo_Duration() {
		return video_Duration;
	}
	public String getVideo_Path() {
		return video_Path;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public boolean isLast() {
		return isLast;
	}
	public void setArticle_Author(String article_Author) {
		this.article_Author = article_Author;
	}
	public void setArticle_Description(String article_Description) {
		this.article_Description = article_Description;
	}
	public void setArticle_Id(String article_Id) {
		this.article_Id = article_Id;
	}
	
	public void setArticle_Tags(String article_Tags) {
		this.article_Tags = article_Tags;
	}
	public void setArticle_Title(String article_Title) {
		this.article_Title = article_Title;
	}
	public void setArticle_View_Type(String article_View_Type) {
		this.article_View_Type = article_View_Type;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setBroadcast_Time(String broadcast_Time) {
		this.broadcast_Time = broadcast_Time;
	}
	public void setComment_Num(String comment_Num) {
		this.comment_Num = comment_Num;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setContent_Type(String content_Type) {
		this.content_Type = content_Type;
	}
	public void setContent_Url(String content_Url) {
		this.content_Url = content_Url;
	}
	public void setCoverPicAddresses(List<String> coverPicAddresses) {
		this.coverPicAddresses = coverPicAddresses;
	}
	public void setCover_Pic_Urls(String cover_Pic_Urls) {
		this.cover_Pic_Urls = cover_Pic_Urls;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFavorites_Num(String favorites_Num) {
		this.favorites_Num = favorites_Num;
	}
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public void setForward_Num(String forward_Num) {
		this.forward_Num = forward_Num;
	}
	public void setHealth_Service_Account(String health_Service_Account) {
		this.health_Service_Account = health_Service_Account;
	}
	public void setIs_Around(String is_Around) {
		this.is_Around = is_Around;
	}
	public void setIs_Chosen(String is_Chosen) {
		this.is_Chosen = is_Chosen;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
	public void setLearnTime(String learnTime) {
		this.learnTime = learnTime;
	}
	public void setLike_Num(String like_Num) {
		this.like_Num = like_Num;
	}
	public void setPage_Views(String page_Views) {
		this.page_Views = page_Views;
	}
	public void setPage_Views_False(String page_Views_False) {
		this.page_Views_False = page_Views_False;
	}
	public void setPastTime(String pastTime) {
		this.pastTime = pastTime;
	}
	public void setPreview_Video_Url(String preview_Video_Url) {
		this.preview_Video_Url = preview_Video_Url;
	}
	public void setProgram_Video_Path(String program_Video_Path) {
		this.program_Video_Path = program_Video_Path;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public void setQuesAge(String quesAge) {
		this.quesAge = quesAge;
	}
	public void setQuesContent(String quesContent) {
		this.quesContent = quesContent;
	}
	public void setQuesGender(String quesGender) {
		this.quesGender = quesGender;
	}
	public void setRelative_Article_Id(String relative_Article_Id) {
		this.relative_Article_Id = relative_Article_Id;
	}
	public void setSet_Time(String set_Time) {
		this.set_Time = set_Time;
	}
	public void setShort_Video_Path(String short_Video_Path) {
		this.short_Video_Path = short_Video_Path;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public void setTitile(String titile) {
		this.titile = titile;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVideo_Duration(String video_Duration) {
		this.video_Duration = video_Duration;
	}
	public void setVideo_Path(String video_Path) {
		this.video_Path = video_Path;
	}
	public String getCommentsNums() {
		return commentsNums;
	}
	public String getFavoritesNums() {
		return favoritesNums;
	}
	public String getForwardNums() {
		return forwardNums;
	}
	public String getLikeNums() {
		return likeNums;
	}
	public String getPageViewNums() {
		return pageViewNums;
	}
	public void setCommentsNums(String commentsNums) {
		this.commentsNums = commentsNums;
	}
	public void setFavoritesNums(String favoritesNums) {
		this.favoritesNums = favoritesNums;
	}
	public void setForwardNums(String forwardNums) {
		this.forwardNums = forwardNums;
	}
	public void setLikeNums(String likeNums) {
		this.likeNums = likeNums;
	}
	public void setPageViewNums(String pageViewNums) {
		this.pageViewNums = pageViewNums;
	}
	
	//section
	private String viewCode;
	/**
	 * Stored independently of content_Type; setting one leaves the other untouched.
	 */
	private String contentTypeName;
	private String healthServiceAccountName;
	private String healthServiceAccountIcon;
	/**
	 * live_Stream_Url, pullAddress, pushAddress and playUrl are separate strings; the bean never
	 * derives one address from another, so each must be set on its own.
	 */
	private String live_Stream_Url;
	private String groupId;
	private String pullAddress;
	private String pushAddress;
	private String playUrl;
	/**
	 * Kept as a String, so any status check is a string comparison done by the caller.
	 */
	private String roomStatus;
	//club
	private String isAbout;
	/**
	 * isSubscribe, isNoted, isQuestions, isCollect and isMark are String flags with getIs/setIs
	 * accessors, so unlike isFirst and isLast their property names keep the is prefix.
	 */
	private String isSubscribe;
	private String programTypeName;
	private String programTypeIcon;
	private String isNoted;
	private String isQuestions;
	/**
	 * A count kept as text, like the other Num fields; parsing it, and handling a null or
	 * non-numeric value, fall to the caller.
	 */
	private String spectatorNum;
	/**
	 * The only int field; it starts at 0, so an unset value cannot be told apart from a real zero,
	 * unlike the String fields, which stay null when unset.
	 */
	private int hotIndex;
	private String isCollect;
	private String isMark;
	/**
	 * Held as one String, not a List; any splitting is up to the caller.
	 */
	private String usersList;
	/**
	 * category_Id, categoryColor and categoryName match same-named fields in ClubProgramBean, but
	 * each class holds its own values and nothing copies them between the two.
	 */
	private String category_Id;
	private String categoryColor;
	private String categoryName;
	/**
	 * program_Type is separate from programTypeName and programTypeIcon above; none is looked up
	 * from another.
	 */
	private String program_Type;
	public String getSpectatorNum() {
		return spectatorNum;
	}
	public int getHotIndex() {
		return hotIndex;
	}
	public String getIsAbout() {
		return isAbout;
	}
	public String getIsSubscribe() {
		return isSubscribe;
	}
	public String getProgramTypeName() {
		return programTypeName;
	}
	public String getProgramTypeIcon() {
		return programTypeIcon;
	}
	public String getIsCollect() {
		return isCollect;
	}
	public String getIsNoted() {
		return isNoted;
	}
	public String getIsMark() {
		return isMark;
	}
	public String getIsQuestions() {
		return isQuestions;
	}
	public String getUsersList() {
		return usersList;
	}
	public String getProgram_Type() {
		return program_Type;
	}
	public String getCategory_Id() {
		return category_Id;
	}
	public String getCategoryColor() {
		return categoryColor;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getViewCode() {
		return viewCode;
	}
	public String getContentTypeName() {
		return contentTypeName;
	}
	public String getPullAddress() {
		return pullAddress;
	}
	public String getPushAddress() {
		return pushAddress;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public String getRoomStatus() {
		return roomStatus;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getHealthServiceAccountName() {
		return healthServiceAccountName;
	}
	public String getHealthServiceAccountIcon() {
		return healthServiceAccountIcon;
	}
	public String getLive_Stream_Url() {
		return live_Stream_Url;
	}
	public void setSpectatorNum(String spectatorNum) {
		this.spectatorNum = spectatorNum;
	}
	/**
	 * Accepts any int, including negatives; no range is enforced.
	 */
	public void setHotIndex(int hotIndex) {
		this.hotIndex = hotIndex;
	}
	public void setIsAbout(String isAbout) {
		this.isAbout = isAbout;
	}
	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}
	public void setProgramTypeName(String programTypeName) {
		this.programTypeName = programTypeName;
	}
	public void setProgramTypeIcon(String programTypeIcon) {
		this.programTypeIcon = programTypeIcon;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public void setIsNoted(String isNoted) {
		this.isNoted = isNoted;
	}
	public void setIsMark(String isMark) {
		this.isMark = isMark;
	}
	public void setIsQuestions(String isQuestions) {
		this.isQuestions = isQuestions;
	}
	public void setUsersList(String usersList) {
		this.usersList = usersList;
	}
	public void setProgram_Type(String program_Type) {
		this.program_Type = program_Type;
	}
	public void setCategory_Id(String category_Id) {
		this.category_Id = category_Id;
	}
	public void setCategoryColor(String categoryColor) {
		this.categoryColor = categoryColor;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}
	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}
	public void setPullAddress(String pullAddress) {
		this.pullAddress = pullAddress;
	}
	public void setPushAddress(String pushAddress) {
		this.pushAddress = pushAddress;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setHealthServiceAccountName(String healthServiceAccountName) {
		this.healthServiceAccountName = healthServiceAccountName;
	}
	public void setHealthServiceAccountIcon(String healthServiceAccountIcon) {
		this.healthServiceAccountIcon = healthServiceAccountIcon;
	}
	public void setLive_Stream_Url(String live_Stream_Url) {
		this.live_Stream_Url = live_Stream_Url;
	}

}
