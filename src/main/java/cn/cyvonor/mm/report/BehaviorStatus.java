/*
 * Catalog of reportable user actions, each pairing the numeric code sent to the server with a
 * Chinese description. ReportManager maps request URLs onto these codes, and the static helpers
 * look up a description by code or export the whole set as BehaviorEntry objects or a
 * code-to-description map. Codes run from 0 to 60 in declaration order with no repeats. The
 * helpers depend on this, because a duplicate key would give the first match in getValueByKey but
 * the last one in toMap.
 */
package cn.cyvonor.mm.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum BehaviorStatus {
	//用户模块
	LOGOUT(0,"退出登录"), //退出登录
	PASSWORD_LOGIN(1,"密码登录"),//登录
	CODE_LOGIN(2,"验证码登录"),//登录
	APP_REGISTER(3,"APP注册"),//注册
	H5_REGISTER(4,"H5注册"),//H5_REGISTER
	LOGIN_CODE(5,"登录获取验证码"),//登录,发送验证码
	APP_REGISTER_CODE(6,"APP注册获取验证码"),//发送验证码
	H5_REGISTER_CODE(7,"H5注册获取验证码"),//发送验证码
	FORGOT_PWD_CODE(8,"忘记密码获取验证码"),//发送验证码
	FORGOT_PWD(9,"忘记密码"),//找回密码
	RESET_PWD(10,"重置密码"),//修改密码

	//贷款模块
	QUERY_BILL_LIST(11,"查看我的账单列表"),//贷款记录列表
	QUERY_BILL_DETAIL(12,"查看账单详情"),//贷款记录详情
	QUERY_COUPONS_LIST(13,"查看我的卡券列表"),
	QUERY_COUPONS_DETAIL(14,"查看卡券详情"),
	QUERY_MESSAGE_LIST(15,"查看消息列表"),//消息列表

	//在线客服
	INTO_CUSTOMER_SERVICE(16,"进入在线客服页面"),//进入在线客服页面
	INTO_COMMON_PROBLEM(17,"进入常见问题页面"),//进入常见问题页面
	INTO_OPINION(18,"进入意见反馈页面"),//进入意见反馈

	SUBMIT_OPINION(19,"提交意见反馈"),//意见反馈

	//个人信息
	EDIT_USER_FACE(20,"修改用户头像"),//修改用户头像

	APPLY(21,"立即申请"),//立即申请

	INTO_USER_INFO(22,"进入个人信息页面"),//进入个人信息页面

	INTO_LIAN_BINDING(23,"进入连连邦卡"),//进入连连邦卡页面
	LIAN_BINDING(24,"连连邦卡"),//连连邦卡

	SAVE_USER_INFO(25,"保存个人信息"),//保存个人信息
	INTO_OPERATORS(26,"进入运营商认证页面"),//进入运营商认证页面
	SUBMIT_SERVICE_PWD(27,"提交运营商服务密码"),//提交服务密码
	SUBMIT_CODE(28,"提交验证码"),//提交验证码
	OPERATORS(29,"运营商认证"),//运营商认证
	INTO_COMPANY_INFO(30,"进入单位信息页面"),//进入单位信息页面
	SAVE_COMPANY_INFO(31,"保存单位信息"),//保存单位信息
	INTO_CONTACTS(32,"进入联系人页面"),//进入联系人页面
	SAVE_CONTACTS(33,"保存联系人"),//保存联系人
	INTO_ZHIMA_AUTHER(34,"进入芝麻授权页面"),//进入芝麻授权页面
	GO_ZHIMA_AUTHER(35,"立即芝麻授权"),//授权
	SKIP_ZHIMA_AUTHER(36,"跳过芝麻授权"),//授权
	ZHIMA_AUTHER(37,"芝麻授权"),//授权
	INTO_VIVO_DETECTION_CONFIRM(38,"进入活体检测确定页面"),//进入活体检测页面
	INTO_VIVO_DETECTION(39,"进入活体检测"),//进入活体检测页面
	VIVO_DETECTION(40,"活体检测"),
	USER_INFO_BACK_INDEX(41,"个人信息返回首页"),//个人信息返回首页
	OPERATORS_BACK_USER_INFO(42,"运营商认证返回个人信息"),//运营商认证返回个人信息
	COMPANY_INFO_BACK_OPERATORS(43,"单位信息返回运营商认证"),//单位信息返回运营商认证
	CONTACTS_BACK_COMPANY_INFO(44,"联系人返回单位信息"),//联系人返回单位信息
	ZHIMA_BACK_CONTACTS(45,"芝麻信用返回联系人"),//芝麻信用返回联系人
	RECOGNITION_BACK_INDEX(46,"活体检测返回首页"),//活体检测返回首页
	USER_INFO_BACK_RAPIDLY(47,"个人信息返回急速申请"),//个人信息返回急速申请
	OPERATORS_BACK_RAPIDLY(48,"运营商认证返回急速申请"),//运营商认证返回急速申请

	COMPANY_INFO_BACK_RAPIDLY(49,"单位信息返回急速申请"),//单位信息返回急速申请
	CONTACTS_BACK_RAPIDLY(50,"联系人返回急速申请"),//联系人返回急速申请
	ZHIMA_BACK_RAPIDLY(51,"芝麻信用返回急速申请"),//芝麻信用返回急速申请
	IMAGE_BACK_ZHIMA(52,"手持拍照返回芝麻认证页"),//手持拍照返回芝麻认证页
	IMAGE_BACK_INDEX(53,"手持拍照返回首页"),//手持拍照返回首页

	CONTINUE_APPLY(54,"继续申请"),//继续申请
	CANCEL_APPLY(55,"取消申请"),//取消申请
	APPLY_REFUND(56,"申请还款"),//申请还款
	INTO_IMAGE(57,"进入手持拍照页面"),//进入手持拍照页面
	SUBMIT_APPLY(58,"提交申请"),//提交申请

	CLICK_GUIDE_APP(59,"点击导流APP"),//点击导流APP
	VERSION_UPDATE(60,"版本更新");//版本更新

	/**
	 * Numeric code that is reported to the server; value holds the matching description.
	 */
	private int key;
	private String value;

	public int getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Takes an Integer that is auto-unboxed into the int field; every constant passes a literal,
	 * so it is never null.
	 */
	BehaviorStatus(Integer key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * @param key
	 * @return 对应的value
	 */
	public static String getValueByKey(final int key) {
		// Linear scan over a fresh values() array. For example, key 35 returns "立即芝麻授权", while an
		// unknown key such as -1 or 61 returns an empty string rather than null.
		BehaviorStatus[] statuses = BehaviorStatus.values();
		for (int i = 0; i < statuses.length; i++) {
			if (statuses[i].getKey() == key) {
				return statuses[i].getValue();
			}
		}

		return "";
	}

	public static List<BehaviorEntry> toKavs() {
		// Builds a new list in declaration order with one entry per constant, 61 in all, running
		// from code 0 to code 60.
		List<BehaviorEntry> list = new ArrayList<>();
		BehaviorStatus[] statuses = BehaviorStatus.values();
		for (int i = 0; i < statuses.length; i++) {
			BehaviorEntry behavior = new BehaviorEntry();
			behavior.setKey(statuses[i].getKey());
			behavior.setValue(statuses[i].getValue());
			list.add(behavior);
		}

		return list;
	}

	public static Map<Integer, String> toMap() {
		// Holds the same pairs as toKavs, keyed by code; HashMap iteration does not follow
		// declaration order.
		Map<Integer, String> map = new HashMap<>();
		BehaviorStatus[] statuses = BehaviorStatus.values();
		for (int i = 0; i < statuses.length; i++) {
			map.put(statuses[i].getKey(), statuses[i].getValue());
		}

		return map;
	}
}
