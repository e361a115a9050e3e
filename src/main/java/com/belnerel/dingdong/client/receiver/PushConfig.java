/*
 * String codes for push message types, compared with the attr field of a push message's custom
 * content. MyPushMessageReceiver checks attr against "201" and "202" and switches on four of these
 * constants.
 */
package com.belnerel.dingdong.client.receiver;

public class PushConfig {
	// 推送消息类型 201:消息中心新消息通知 202:消息中心,有一条群聊新信息来了
	/**  校园通知 */
	public static final String PUSH_SHOOLE_NOTIVTY = "101";
	/**  育儿天地 */
	public static final String PUSH_PARENTING_NOTIVTY = "102";
	/**  游戏活动 */
	public static final String PUSH_GAME_NOTIVTY = "103";
	/**  消息中心新消息通知 */
	public static final String PUSH_IM_CHAT_INDIVIDUAL = "201";
	/**  消息中心,有一条群聊新信息来了 */
	public static final String PUSH_IM_CHAT_GROUP ="202";
	/**  家庭互助 */
	public static final String PUSH_HOME_HLPE ="301";
	/**
	 * In updataUserTips this type marks the "parcare" menu.
	 */
	public static final String PUSH_PARNTSTOLD ="401";
	/**  宝宝签到 */
	public static final String PUSH_BABY_SIGN ="501";
	/**  考勤 */
	public static final String PUSH_ATTENDDANCE ="502";
	/**  儒家文化 */
	public static final String PUSH_RUJIAWENHUA ="601";
	/**  订阅号 */
	public static final String PUSH_SHOOLE_SUBSCRIPTION ="603";
	/**  叮咚通知 */
	public static final String PUSH_DINGDONG ="602";

}
