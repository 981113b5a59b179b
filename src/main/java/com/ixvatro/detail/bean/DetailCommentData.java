/*
 * Comment model, Serializable so it can be passed whole, with its replies list and parent link. A
 * comment can hold replies of the same type, and a reply can point back to its parent, so one
 * graph is reachable from either end. Java serialization writes each object once per stream, so
 * these back links do not recurse without end. Accessors are plain field access except for the
 * user-name pair and holderViewFlag.
 */
package com.ixvatro.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论实体类
 */

public class DetailCommentData implements Serializable{

	private String articleId;
	private String categoryId;
	private String sysCode;
	private String title;
	private String articleType;
	private String area;//评论地区
	private String content; //评论内容
	private ArrayList<String> imageUrls; //评论图片链接地址
	private int likes; //点赞数
	private String openId;//评论用户的openid
	private String date;
	private String userIcon;
	private String userName;
	private String username;
	private String id;//评论ID
	private String image;
	/**
	 * There is no getter; only setReplies writes this list.
	 */
	private ArrayList<DetailCommentData> replies; //该条评论的回复数据
	/**
	 * The initializer's 0 is overwritten by the constructor, so new instances start at 1 until
	 * setHolderViewFlag changes it.
	 */
	private int holderViewFlag = 0;
	private int userSysType; //评论者用户的sysType
	private String userOpenId;  //评论者用户的openId
	private String userType; //评论者用户的type
	private String replyTo;  //回复的用户名
	/**
	 * Back reference: serializing a reply also serializes its parent and everything the parent
	 * reaches.
	 */
	private DetailCommentData parent; //回复评论数据的父数据

	public DetailCommentData()
	{
		// Deserialization does not run this constructor; a restored object keeps whatever flag
		// value was serialized.
		holderViewFlag = 1;
	}

	/**
	 * 省市信息
	 */
	public String getArea()
	{
		return area;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	/**
	 * A single image URL, separate from imageUrls; getImage returns it unchanged.
	 */
	public void setImage(String url) {
		image = url;
	}


	/**
	 * 点赞数
	 */
	public int getLikes() {
		return likes;
	}

	public String getOpenId() {
		return openId;
	}

	/**
	 * 评论者头像
	 */
	public String getUserIcon() {
		return userIcon;
	}

	/**
	 * 评论者用户名
	 */
	public String getUserName() {
		// Reads the username field, which both setUserName and setUsername fill, so either setter
		// works.
		return username;
	}

	public int getUserSysType() {
		return userSysType;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * 回复的用户名
	 */
	public String getReplyTo() {
		return replyTo;
	}

	public DetailCommentData getParent() {
		return parent;
	}

	/**
	 * 评论时间
	 */
	public String getDate()
	{
		return date;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getSysCode() {
		return sysCode;
	}

	public String getTitle() {
		return title;
	}

	public String getArticleType() {
		return articleType;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setArticleType(String articleType) {
		this.articleType = articleType;
	}

	/**
	 * 省市信息
	 */
	public void setArea(String area) {
		this.area = area;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	/**
	 * 点赞数
	 */
	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/**
	 * 评论时间
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * 评论者头像
	 */
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	/**
	 * 评论者用户名
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserSysType(int userSysType) {
		this.userSysType = userSysType;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * 回复的用户名
	 */
	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public void setParent(DetailCommentData parent) {
		this.parent = parent;
	}

	public void setReplies(ArrayList<DetailCommentData> replies) {
		this.replies = replies;
	}

	public void setUserName(String userName){
		// Writes both name fields, while setUsername updates only username; getUserName reads only
		// username.
		this.userName = userName;
		this.username = userName;
	}

	public String getImage() {
		return image;
	}

	public int getHolderViewFlag() {
		return holderViewFlag;
	}

	public void setHolderViewFlag(int holderViewFlag) {
		this.holderViewFlag = holderViewFlag;
	}
}
