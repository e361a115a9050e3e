package com.belnerel.dingdong.client.adapter;

/**
 * Callbacks from comment, like and more buttons; position is the list row the tap came from.
 */
public interface ClassMoodClickListener {

	/**
	 * 回复按钮
	 * 
	 * @param momentld
	 * 
	 * @param commentld
	 * @param nickName
	 */
	void onCommentAnswerClicked(String momentld, String commentld, String nickName, int position);

	/**
	 * 删除按钮
	 * 
	 * @param momentld
	 * @param commentld
	 * @param position
	 */
	void onCommentDeleteClickListener(String momentld, String commentld, int position);

	/**
	 * 点赞按钮
	 * 
	 * @param momentld
	 * @param userld
	 * @param nickName
	 */
	void onGoodClicked(String momentld, String userld, String nickName, int position);

	/**
	 * 分享/删除按钮
	 * 
	 * @param momentld
	 * @param userld
	 * @param nickName
	 */
	void onMoreBtnClicked(String momentld, String userld, String nickName, String noticeTime, int position);

}
