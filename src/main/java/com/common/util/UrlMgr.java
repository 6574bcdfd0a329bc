/*
 * Keeps the app's server endpoint paths as string constants and indexes them by field name once,
 * when the class loads, so callers can look a path up by a string. The static block runs
 * buildUrls. It reflects over every declared field except mMap and stores each field's value under
 * that field's name. getJsonUrlByName then only reads the map, so the key "LOGIN" yields the path
 * held by the LOGIN constant. Adding an endpoint needs only a new static String field, and its
 * name becomes the lookup key.
 */
package com.common.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UrlMgr {
	/**
	 * Filled during class initialization by buildUrls and only read afterwards. It must stay
	 * declared above the static block so that it is non-null when buildUrls runs.
	 */
	protected static Map<String,String> mMap = new HashMap<String,String>();

	static {
		// Runs before the constants below in text order, yet they already hold their values here.
		// Static final String fields with literal initializers are compile-time constants, which
		// the JVM sets before any static initializer runs. A field with a computed value would
		// still be null at this point and would be stored as null.
		buildUrls();
	}

	public static String getJsonUrlByName(String name) {
		// Null, empty and unregistered names all give null, so callers must check the result. Keys
		// are exact, case-sensitive field names: "login" finds nothing, while "LOGIN" finds the
		// login path.
		if (null != name && name.length() != 0 && mMap.containsKey(name)) {
			return mMap.get(name);
		}
		return null;
	}

	/**
	 * Each constant's field name is its key in mMap, so renaming a field changes the string
	 * callers must pass to getJsonUrlByName.
	 */
	public static final String  REGISTER="/service/index.php?controller=register";
	public static final String  LOGIN="/service/index.php?controller=login";
	public static final String  RANDOM_CDOE="/service/index.php?controller=randomcode";
	public static final String  VALIDATE_CODE="/service/index.php?controller=validate";//验证验证码
	public static final String  CHANGE_PWD="/service/index.php?controller=resetpassword";
	public static final String  QUERY_PRODUCT="/service/index.php?controller=recson&action=products_result";
	public static final String  QUERY_PRODUCT_CLASS1="service/index.php?controller=recson&action=ptype";
	public static final String  QUERY_PRODUCT_CLASS2="service/index.php?controller=recson&action=ptypemore";
	public static final String  HOME_PAGER="/service/index.php?controller=recson&action=home";
	public static final String  HOME_LIKE="/service/index.php?controller=recson&action=like";
	
	public static final String  ADDAPPLY="/service/index.php?controller=apply&action=add";//申请认证 

	public static final String  PRODUCT_DETAIL="/service/index.php?controller=recson&action=products_item";

	//收货地址相关接口
	public static final  String QUERY_ADDRESS="/service/index.php?controller=address";
	public static final  String ADD_ADDRESS="/service/index.php?controller=address&action=add";
	public static final  String DEL_ADDRESS="/service/index.php?controller=address&action=del";
	public static final  String UPDATE_ADDRESS="/service/index.php?controller=address&action=update";
	
	//搜索相关接口
	public static final  String SEARCH="/service/index.php?controller=seek";//联想搜索
	
	//我的收藏接口
	public static final  String QUERY_MYFAVORITE="/service/index.php?controller=favorite";
	public static final  String ADD_MYFAVORITE="/service/index.php?controller=favorite&action=add";
	public static final  String DEL_MYFAVORITE="/service/index.php?controller=favorite&action=del";
	
	//用户反馈意见
	public static final  String FEEDBACK="/service/index.php?controller=feedback";//用户反馈意见
	
	//购物流程接口
	public static final  String QUERY_MALL="/service/index.php?controller=mall";//商品详情页面
	
	//个人信息与修改个人信息接口
	public static final  String GetInfomation="/service/index.php?controller=member";
	public static final  String Change_MEMBER_INFO="/service/index.php?controller=member&action=update";
	public static final  String ResetPwd="/service/index.php?controller=forget_password";
	public static final  String Logout="/service/index.php?controller=logout";
	public static final  String ObtainProvinceCity="/service/index.php?controller=diqu";//省市
	public static final  String ObtainProfession="/service/index.php?controller=profession";//专业
	public static final  String ObtainDepartmentlInfo="/service/index.php?controller=division";//科室
	public static final  String ObtainHospitalInfo="/service/index.php?controller=hospital";//医院名称
	public static final  String ObtainMyFriends="/service/index.php?controller=friend";//我的朋友
	public static final  String ADD_NEW_SHOP="/service/index.php?controller=shopat";
	
	//新增接口
	public static final  String OauthLogin="/service/index.php?controller=oauth";//第三方登录
	public static final  String OBTAIN_MOBILE_CODE="/service/index.php?controller=getcode";
	
	public static final  String QUERY_MY_SHOP_DETAIL="/service/index.php?controller=shops_member";//查询我的商铺详情
	  
	public static final  String GetInsideInfo="/service/index.php?controller=news";//站内信
	public static final  String ObtainNewContacts="/service/index.php?controller=know_friend";
	
	public static final  String ObtainSearchFriends="/service/index.php?controller=friend_seek";
	
	
	//求职相关接口
	public static final String  MAINPAGR="/service/index.php?controller=job_list";//订阅信息
	
	public static final String  WORKADDRESS="/service/index.php?controller=user";
	public static final String  ApplyRecord="/service/index.php?controller=apply";//申请纪录
	

	public static final String  OTHERREMAND="/service/index.php?controller=remaining_jobs";
	public static final String  OTHER_BENEFITS="/service/index.php?controller=fuli";
	public static final String  COMPANYMESSAGE="/service/index.php?controller=message_detail";

	public static final String  ServiceApplyCount="/service/index.php?controller=apply_count";//申请认证 --审核记录

	public static final String  SEARCH_INFO="/service/index.php?controller=friend_list";
	
	public static final String  ADD_IDENTITYINFO="/service/index.php?controller=member_mobile";

	public static final String  ADD_IDENTITY="/service/index.php?controller=member_identity";


	public static final String  ServiceOtherApplyMyPost="/service/index.php?controller=apply_requirement";//认证单位工作职位


	public static final String  ServiceDelApply="/service/index.php?controller=apply&action=del";//删除审核记录

	public static final String  ServiceApplyStatus="/service/index.php?controller=apply_count&action=update";//审核通过

	public static final String  ServiceMyRelease="/service/index.php?controller=requirement";//认证单位-我贴出的职位
	public static final String  ServiceYiDaoYe="/service/index.php?controller=guidance";//引导页
	public static final String  XUQIUFABU="/service/index.php?controller=requirement&action=add";//需求发布

	public static final String  ServiceDelMyRelease="/service/index.php?controller=requirement&action=del";//删除我发布的职位
	
	
	
	// 以字段名为键，把本类声明的所有接口地址登记到 mMap 中
	private static void buildUrls() {
		// getDeclaredFields returns fields of every visibility, including mMap, but no inherited
		// ones. Their order does not matter, since each field goes to its own key.
		Field[] fds = UrlMgr.class.getDeclaredFields();
		for (int i = 0; i < fds.length; i++) {
			try {
				// Skips the map field, whose value is a Map and would fail the String cast.
				if ("mMap".compareTo(fds[i].getName()) != 0) {
					// Field.get ignores its argument for static fields. An instance field would
					// throw IllegalArgumentException, which is caught, and that field is left out.
					// A static field of a non-String type throws ClassCastException, which neither
					// catch handles, so class initialization would fail.
					mMap.put(fds[i].getName(),(String)fds[i].get(fds[i].getName()));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
}
