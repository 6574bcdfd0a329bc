/*
 * Holds fully qualified class names as public string constants, grouped by screen area, plus one
 * instance method that asks the package manager for activities and logs their names. The constants
 * need no instance; the method needs the Context given to the constructor, since it reaches the
 * package manager through it. Most values name activities, and a few, such as those ending in
 * Fragment, name fragment classes. Nothing here checks that any named class exists, so renaming or
 * moving a class means editing its string by hand.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

/**
 * Static constants and the stored context are independent: reading a constant never touches
 * mContext.
 */
public class ActivityName {
	// 注册、登录、等修改用户信息界面
	public final static String LoginActivity = "com.velderel.fjhealth.login.LoginHealthActivity";
	/**
	 * The values are plain literals, compared only as text, so a typo in a package or class name
	 * is not caught at compile time.
	 */
	public final static String RegisterType = "com.velderel.fjhealth.login.RegisterType";
	public final static String RegisterTypeChild = "com.velderel.fjhealth.login.RegisterTypeChild";
	public final static String RegisterActivity = "com.velderel.fjhealth.login.RegisterHealthActivity";
	public final static String FoundPwd = "com.velderel.fjhealth.login.ActivityFoundPwd";
	public final static String ChooseDepartment = "com.velderel.fjhealth.login.ActivityChooseDepartment";
	public final static String ChooseProfession = "com.velderel.fjhealth.login.ActivityChooseProfession";
	public final static String ChooseHospital = "com.velderel.fjhealth.login.ActivityChooseHospital";
	public final static String ChooseLocation = "com.velderel.fjhealth.login.ActivityChooseLocation";
	public final static String EnterpriseInfo = "com.velderel.fjhealth.login.ActivityEnterpriseInfo";
	public final static String EcterpriceMemberClassfy = "com.velderel.fjhealth.login.ActivityEcterpriceMemberClassfy";
	public final static String EditPersonageInfo = "com.velderel.fjhealth.login.EditPersonageInfo";
	public final static String UserAgreement = "com.velderel.fjhealth.login.UserAgreement";	
	
	// 主界面（地址切换）地址管理地址选择、地址添加	
	public final static String MainActivity = "com.velderel.fjhealth.ui.MainActivity";
	/**
	 * The address entries use a different package prefix from MainActivity above, so group
	 * comments do not imply one shared package.
	 */
	public final static String AddressMgrActivity = "com.common.myinfo.address.AddressMgrActivity";	
	public final static String AddOrUpdateAddressActivity = "com.common.myinfo.address.AddOrUpdateAddressActivity";	
	
	// 主界面日历签到
	public final static String CLANDER = "com.velderel.fjhealth.ui.clander.UserSignActivity";	
	
	// 主界面（首页）
	public final static String ADDRESS = "com.velderel.fjhealth.ui.AddressActivity";
	/**
	 * ADDRESS and these home-page entries share the ui package, while FragmentHomePage further
	 * down lives under another prefix.
	 */
	public final static String Feedback = "com.velderel.fjhealth.ui.FeedbackActivity";
	public final static String HomeSearchResult = "com.velderel.fjhealth.ui.ActivityHomeSearchResult";
	public final static String DetailInfo = "com.velderel.fjhealth.ui.DetailInfoActivity";
	public final static String DetailOther = "com.velderel.fjhealth.ui.DetailOther";
	
	// 主界面（产业圈）
	public final static String InsideDetails = "com.velderel.fjhealth.ui.ActivityInsideDetails";
	public final static String InsideInfomation = "com.velderel.fjhealth.ui.ActivityInsideInformation";
	public final static String OtherBenefits = "com.velderel.fjhealth.ui.OtherBenefits";
	public final static String ReleaseDemand = "com.velderel.fjhealth.ui.ReleaseDemand";
	public final static String DemandDetail = "com.velderel.fjhealth.ui.DemandDetail";
	public final static String IdentificationChange = "com.velderel.fjhealth.ui.ActivityIdentificationChange";
	public final static String MemberCenter = "com.velderel.fjhealth.ui.ActivityMemberCenter";
	public final static String RequirementDetail = "com.velderel.fjhealth.ui.ActivityRequirementDetail";
	public final static String DemandDetails = "com.velderel.fjhealth.ui.ActivityDemandDetails";
	public final static String MyRelease = "com.velderel.fjhealth.ui.ActivityMyRelease";
	public final static String OthersApplyRecord = "com.velderel.fjhealth.ui.ActivityOthersApplyRecord";
	public final static String ApplyRecord = "com.velderel.fjhealth.ui.ActivityApplyRecord";
	
	//个人中心
	public final static String ChangePersonalInfo = "com.velderel.fjhealth.ui.ActivityChangePersonalInfo";
	/**
	 * These personal-centre entries sit in the ui package, separate from MineFragment declared
	 * near the end under a second personal-centre comment.
	 */
	public final static String ChangeEnterpriseInfo = "com.velderel.fjhealth.ui.ActivityChangeEnterpriseInfo";
	public final static String Settings = "com.velderel.fjhealth.ui.ActivitySettings";
	
	// 设置
	public final static String AboutUs = "com.velderel.fjhealth.ui.settings.ActivityAboutUs";
	/**
	 * Although grouped under settings, this value points into the login package, not the settings
	 * package of its neighbours.
	 */
	public final static String ChangePwdActivity = "com.velderel.fjhealth.login.ChangePwdActivity";
	public final static String ContactUs = "com.velderel.fjhealth.ui.settings.ActivityContactUs";
	public final static String Harassment = "com.velderel.fjhealth.ui.settings.ActivityHarassment";
	
	// 圈友	
	public final static String GroupsActivity = "com.easemob.chatuidemo.activity.GroupsActivity";	
	/**
	 * The chat group mixes two package prefixes, so GroupsActivity and Chat differ in package from
	 * the other friend screens.
	 */
	public final static String MyContacts = "com.velderel.fjhealth.ui.chat.ActivityMyFriends";
	public final static String Chat = "com.easemob.chatuidemo.activity.ChatActivity";
	public final static String NewContacts = "com.velderel.fjhealth.ui.chat.ActivityNewContacts";
	public final static String PhoneContacts = "com.velderel.fjhealth.ui.chat.ActivityPhoneContact";
	public final static String AddNewFriend = "com.velderel.fjhealth.ui.chat.ActivityAddNewFriend";
	public final static String MyFriendInfo = "com.velderel.fjhealth.ui.chat.ActivityFriendInfo";
	public final static String FriendsApplyRecord = "com.velderel.fjhealth.ui.chat.ActivityFriendsApplyRecord";
	public final static String AddFriend = "com.velderel.fjhealth.ui.chat.ActivityAddFriends";
	public final static String SearchFriend = "com.velderel.fjhealth.ui.chat.ActivitySearchFriends";
	
	// 消息
	public final static String MessageRecord = "com.velderel.fjhealth.ui.chat.IMActivity";
	
	// 商品详情界面
	public final static String MallProductDetailActivity = "com.common.mall.MallProductDetailActivity";
	
	/**
	 * 购物车
	 */
	public final static String TradeShoppingCartActivity = "com.common.trade.activity.TradeShoppingCartActivity";
	/**
	 * This fragment's value sits in the same activity package as the shopping cart activity.
	 */
	public final static String TradeShoppingCartFragment = "com.common.trade.activity.TradeShoppingCartFragment";
	public final static String TradeConfirmOrderActivity = "com.common.trade.activity.TradeConfirmOrderActivity";
	/**
	 * 我的订单
	 */
	public final static String TradeMyOrderActivity = "com.common.trade.activity.TradeMyOrderActivity";
	/**
	 * Order detail stays in the trade activity package alongside the order list above.
	 */
	public final static String TradeStoreOrderDeatilActivity = "com.common.trade.activity.TradeStoreOrderDeatilActivity";
	
	/**
	 *  添加店铺;商品管理界面
	 */
	public final static String AddStoreActivity = "com.common.mall.mystore.openstore.AddStoreActivity";
	/**
	 * Both store entries share the openstore package.
	 */
	public final static String MallGoodsManageActivity = "com.common.mall.mystore.openstore.MallGoodsManageActivity";
	
	//主界面（首页）
	public final static String FragmentHomePage = "com.common.mainpage.fragment.FragmentHomePage";

    //产品分类界面
 	public final static String ProductClassActivity = "com.common.mall.productClass.ProductClassActivity";
 	/**
 	 * The class activity and class fragment share one package.
 	 */
 	public final static String ProductClassFragment = "com.common.mall.productClass.ProductClassFragment";

 	//商品搜索界面
 	public final static String SearchActivity = "com.common.mall.search.SearchActivity";
 	
 	//登录、注册、忘记密码
 	public final static String PhoneVerityActivity = "com.common.login.PhoneVerityActivity";
 	/**
 	 * These two login entries use a different package from LoginActivity and FoundPwd at the top.
 	 */
 	public final static String ForgotPwdActivity = "com.common.login.ForgotPwdActivity";
 	
 	//我的商城
 	public final static String MyMallActivity = "com.common.mall.MyMallActivity";
 	
 	//我的收藏
 	public final static String MyFavoriteActivity = "com.common.myinfo.myfavorite.MyFavoriteActivity";
 	
 	//店铺列表界面
 	public final static String StoreListFragment = "com.common.mall.storelist.StoreListFragment";
 	
 	//个人中心
 	public final static String MineFragment = "com.common.myinfo.MineFragment";
 	
	
    /**
     * Set only by the constructor; getClassByName dereferences it, so it must be non-null before
     * that call.
     */
    private Context mContext = null;
    
    /**
     * Keeps the caller's context as is, without copying it.
     */
    public ActivityName(Context context) {
        mContext = context;
    }
    
    /*
     * 查询并打印所有Activity的类名
     */
    public String getClassByName(String name) {
        // Starts as null and is not assigned again, so the method returns null for any argument.
        String className = null;
        
        // Uses the stored context; a null mContext throws NullPointerException here.
        PackageManager pmgr = mContext.getPackageManager();
        Intent intent = new Intent();
        // The Intent carries no action, data or category, and MATCH_DEFAULT_ONLY keeps only
        // matches that declare the default category; whatever the package manager resolves for
        // that Intent is what gets logged.
        List<ResolveInfo> items = pmgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // An empty list simply logs nothing.
        for (int i = 0; i < items.size(); i++) {
            // Logs each match's activity class name at info level under the tag "test app".
            Log.i("test app", items.get(i).activityInfo.name);
        }
        return className;
    }

 }
