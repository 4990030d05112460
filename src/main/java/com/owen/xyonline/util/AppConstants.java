package com.owen.xyonline.util;

import android.os.Build;

import java.util.Locale;

/**
 * Most fields are compile-time constants, which Java copies into each class that reads them, so
 * every such class must be recompiled after a value changes. USER_AGENT is the exception among the
 * finals: it is built once, when this class is first loaded, from Build and the default Locale, so
 * a later language change does not alter it. The fields without final (versionCode, currentIndex,
 * updateUrl, userPassword, deviceToken, versionName, PREFERENCES_NAME, REMEMBER_ID_KEY,
 * SERVICE_PHONE_KEY) are mutable state shared by the whole process. Any class can reassign them,
 * nothing here synchronizes access, and their values are lost when the process ends. versionName
 * starts as null while the other strings start empty, so readers must handle both.
 */
public class AppConstants {

	/**** 应用版本号 ****/
	public static int versionCode;

	/**** 当前索引 ****/
	public static int currentIndex = 0;

	/**** 客服电话标识 ****/
	public static final String SERVICE_PHONE = "baseData_servicePhone";

	/**** 产品列表标识 ****/
	public static final String PRODUCT_LIST = "product_list";

	/**** 产品查询标识 ****/
	public static final String PRODUCT_VIEW = "product_view";

	/**** 提交订单 ****/
	public static final String ORDER_SUBMIT = "order_submit";

	/**** 订单支付 ****/
	public static final String ORDER_PAY = "order_pay";

	/**** 购买记录标识 ****/
	public static final String BUY_RECORD = "baseData_buyRecord";

	/**** 产品推广标识 product_popularize ****/
	public static final String PRODUCT_POPULARIZE = "product_popularize";

	/**** 产品推广类别标识 product_popularizeType ****/
	public static final String PRODUCT_POPULARIZE_TYPE = "product_popularizeType";

	/**** 提取金额标识 product_getAmount ****/
	public static final String PRODUCT_GET_AMOUNT = "product_getAmount";

	/**** 创建举报 ****/
	public static final String PRODUCT_REPORT = "product_report";

	/**** 版本更新 ****/
	public static final String NEW_PACKAGE = "package/getNewPackage";

	/*** 存放图片的文件夹 ****/
	public static final String PIC_DIR = "/mnt/sdcard/intelligent/pic/";

	/**
	 * PIC_DIR, VOICE_DIR and INTELLIGENT_DIR are fixed absolute paths under one root. Each ends in
	 * '/' so a file name can be appended directly. None is built from another, so moving the root
	 * means editing all three.
	 */
	public static final String VOICE_DIR = "/mnt/sdcard/intelligent/voice/";

	public static final String INTELLIGENT_DIR = "/mnt/sdcard/intelligent/";

	/***** 我的收藏--收藏产品 *****/
	public static final String COLLECT_ADD = "collect_coll";
	/***** 我的收藏-- 收藏列表 *****/
	public static final String COLLECT_LIST = "collect_list";
	/***** 我的收藏-- 删除收藏 *****/
	public static final String COLLECT_DELETE = "collect_del";
	/***** 我的收藏-- 批量删除 *****/
	public static final String COLLECT_DELETE_BATCH = "collect_delBatch";

	/***** 消息中心-- 消息列表 *****/
	public static final String MESSAGE_LIST = "message_list";

	/***** 修改产品 *****/
	public static final String PRODUCT_MODIFY = "product_modify";
	// 图片上传
	public static final String UPLOAD_FILE = "upData?action=upfile";
	// 发布产品
	public static final String PRODUCT_RELEASE = "product_release";

	/*** 获取社区列表 ***/
	public static final String COMMUNITY_URL = "http://192.168.27.101:8080/zhsq/community.do";

	/** 状态上报 **/
	public static final String UPDATE_STATUS_URL = "http://192.168.27.101:8080/zhsq/updateStatus.do";

	/** judge接口 **/
	public static final String JUDGE_URL = "http://192.168.27.101:8080/zhsq/judge.do";

	/** 默认请求结果码 **/
	public static final String DEFAULT_CODE = "0";
	/** 我的消息 **/
	public static final String MY_MESSAGE = "user/mymessage";
	/** 查看我的消息 **/
	public static final String MY_MESSAGE_VIEW = "user/mymessageView";
	/** 账户资金记录 **/
	public static final String ACCOUNT_LOG = "account/accountLog";
	/** 账户详细记录 **/
	public static final String ACCOUNT_LOG_DETAIL = "account/accountLogDetail";

	/** 自动投标列表 **/
	public static final String BORROW_AUTO = "account/borrowAuto";

	/** 自动投标设置详情 **/
	public static final String OPEN_BORROW_AUTO_DETAIL = "account/openBorrowAutoDetail";

	/** 开启自动投标 **/
	public static final String OPEN_BORROW_AUTO = "account/openBorrowAuto";

	/** 设置后索引页 获取用户设置的投标索引 **/
	public static final String SET_BORROW_AUTO_INDEX = "account/setBorrowAutoIndex";

	/** 修改 删除自动投标设置 **/
	public static final String SET_BORROW_AUTO = "account/setBorrowAuto";

	/** 获取手势密码 **/
	public static final String GET_GESTURE = "login/getGesture";

	/** 保存手势密码 **/
	public static final String GESTURE = "login/gesture";

	/** 添加借款提现 **/
	public static final String ADD_BORROW_CASH = "account/addBorrowCash";

	/** 借款提现 **/
	public static final String BORROW_CASH = "account/borrowCash";

	/** 删除借款提现 **/
	public static final String DELETE_BORROW_CASH = "account/deleteBorrowCash";

	/** 添加账户提现 **/
	public static final String ADD_ACCOUNT_CASH = "account/addAccountCash";

	/** 账户提现 **/
	public static final String ACCOUNT_CASH = "account/accountCash";

	/** 取消账户提现 **/
	public static final String CANCEL_ACCOUNT_CASH = "account/cancelAccountCash";

	/** 获取充值信息 **/
	public static final String ACCOUNT_RECHARGE = "account/accountRecharge";
	/** 充值页面 **/
	public static final String ADD_RECHARGE = "user/addRecharge";

	/** 充值详情 **/
	public static final String ADD_RECHARGE_DETAIL = "account/addRechargeDetail";

	/** 充值接口 **/
	public static final String ACCOUNT_ADD_RECHARGE = "account/addRecharge";

	/** 获取配置 **/
	public static final String TENDER_CONFIG = "tender/getConfig";

	/** 提交银行卡处理 编辑 **/
	public static final String EDIT_USER_BANK_CHANGE = "account/editUserBankChange";

	/** 添加银行卡 **/
	public static final String SUBMIT_USER_BANK = "user/getuserbanksubmit";

	/** 账户提现详情 **/
	public static final String ACCOUNT_CASH_DETAIL = "account/getAccountCashDetail";

	/** 邀请信息 **/
	public static final String INVITE_INFO = "user/inviteInfo";

	/** 注册是否需要验证码 **/
	public static final String NEED_VERIFY_CODE = "appAuth/needVerfiyCode";

	/** 获取当前用户的信息 **/
	public static final String MEMBER_INFO = "appAuth/getMemberInfo";

	/** 个人中心信息 **/
	public static final String INDEX_DATA = "account/getIndexData";

	/** 绑定，未绑定手机，未激活邮箱 **/
	public static final String USER_ACCOUNT_VIEW = "account/userAccountview";

	/** 用户提交个人信息 验证 **/
	public static final String USER_CONFIRM = "account/userConfirm";

	/** 实名认证 **/
	public static final String REALNAME_CONFIRM = "account/realnameConfirm";

	/** 确认新手机号 ***/
	public static final String CONFIRM_NEW_PHONE = "account/confirmNewPhone";

	/** 确认原手机号 **/
	public static final String CONFIRM_OLD_PHONE = "account/confirmOldPhone";

	/** 修改手机号码 **/
	public static final String EDIT_USER_PHONE = "account/editUserPhone";

	/** 用户资料 **/
	public static final String USER_DATA = "account/userData";

	/** 获取手机验证码 **/
	public static final String GET_PHONE_CODE = "default/getPhoneCode";

	/** 修改支付密码 提交数据 **/
	public static final String EDIT_PAY_PASSWORD = "account/editPayPassword";

	/** 忘记交易密码第二步 **/
	public static final String FORGET_PASSWORD_NEXT = "account/forgetPasswordNext";

	/** 忘记交易密码第一步 **/
	public static final String FORGET_PAY_PASSWORD = "account/forgetPayPassword";

	/** 激活邮箱 提交 **/
	public static final String MAIL_CONFIRM_SUBMIT = "account/mailConfirmSubmit";

	/** 激活邮箱 发送激活邮箱链接 ***/
	public static final String MAIL_CONFIRM_SEND = "account/mailConfirmSend";

	/** 获取公告列表 **/
	public static final String TENDER_NOTICE = "tender/notice";

	/** 积分商城 **/
	public static final String CREDIT_SHOP = "tender/creditShop";

	/** 广告 **/
	public static final String AD_INDEX = "ad/index";

	/** 用户信用积分列表 **/
	public static final String USER_CREDIT_LIST = "account/userCreditList";

	/** 推广人活动，推广邀请奖列表 **/
	public static final String SPREADS_REWARD_LIST = "account/userSpreadsRewardList";

	/** 积分兑换商品 **/
	public static final String CREDIT_TO_THING = "user/creditToThing";

	/** 我的红包 **/
	public static final String MY_RED_PAPER = "user/myredpaper";
	/**
	 * This holds the same string as MY_RED_PAPER, so equals between them is true. A switch on
	 * strings cannot list both as separate cases, since duplicate labels do not compile. Changing
	 * only one value makes the two names point to different endpoints.
	 */
	public static final String MY_RED_PAPER_ALT = "user/myredpaper";

	/** 添加约标 **/
	public static final String ADD_YU_BIAO = "account/addYuBiao";

	/** 约标列表 **/
	public static final String YUEBIAO_LIST = "user/getYuebiaoList";

	/** 调用购买Vip接口 **/
	public static final String BUY_VIP = "tender/buysvip";

	/** 联系方式配置 **/
	public static final String CONTACT_CONFIG = "config/contact";

	/** 我的当前投资 **/
	public static final String MY_NOW = "user/mynow";

	public static final String MY_WAIT = "user/mywait";

	/** 获取配置 **/
	public static final String TENDER_CONFIG_ALT = "tender/getConfig";

	/** 我的个人银行账户 **/
	public static final String USER_BANK = "user/getuserbank";

	/** 用户VIP信息 **/
	public static final String USERS_VIP = "user/getUsersVip";

	/** 用户客服信息 */
	public static final String USERS_ADMIN_LIST = "tender/getUsersAdminList";

	/** 修改客服 */
	public static final String CHANGE_KEFU = "user/changeKefu";

	/** 签到操作接口 */
	public static final String USER_CHECK_IN = "account/userQiandao";

	/** 签到日历列表 */
	public static final String USER_CHECK_IN_LIST = "account/userQianDaoList";
	
	/**刷新用户账户资金*/
	public static final String REFRESH_USER_ACCOUNT = "account/refreshUserAccount";

	/** 标记1 */
	public static final int FLAG_ONE = 1;

	/** 标记2 */
	public static final int FLAG_TWO = 2;

	/** 发送广播的action */
	public static final String SEND_BROADCAST_ACTION = "sendBraodcast";

	/** 登录成功的广播action */
	public static final String LOGIN_SUCCESS_ACTION = "loginSucessBraodcast";

	/** 注册成功的广播action */
	public static final String REGISTER_SUCCESS_ACTION = "registsuccess";

	/** 选择的广播action */
	public static final String CHOOSE_ACTION = "chooseBraodcast";

	/** 请求错误的广播action */
	public static final String REQUEST_ERROR_ACTION = "request_error";

	/** 数据库名 **/
	public static final String DATABASE_NAME = "electrictoy.db";

	/** 数据库版本号 **/
	public static final int DB_VERSION = 1;

	/** 数据库创建标识 **/
	public static final String PUBLIC_DB_CREATE = "public_dbcreate";

	/** 数据库是否被创建键 **/
	public static final String DB_CREATED_KEY = "dbiscreated";

	/** 我的收藏 **/
	public static final String MY_FAVORITE = "myfavorite";

	/** 更新包下载地址 */
	public static String updateUrl = "";

	/** 用户密码标识 */
	public static String userPassword = "";

	/** deviceToken标识 */
	public static String deviceToken = "";

	/** SharedPreferences名 */
	public static String PREFERENCES_NAME = "XYPreferences";

	/** 省标识 */
	public static final String PROVINCE = "province";

	/** 应用版本名 */
	public static String versionName;

	/** 服务器地址 **/
	public static final String SERVER_URL = "http://service.example/app/";

	/** 发送短信 **/
	public static final String SEND_SMS_API = "appAuth/toGetSms";

	/** 注册 **/
	public static final String REGISTER_API = "appAuth/register";

	/** 注册 **/
	public static final String LOGIN_REGISTER_API = "login/register";

	/** 登录 **/
	public static final String APP_LOGIN_API = "appAuth/appLogin";

	/** 退出登录 **/
	public static final String APP_LOGOUT_API = "appAuth/appLogout";

	/** 获取广告信息 **/
	public static final String AD_INFO_API = "bootAd/getAdInfo";

	/** 取验证码 **/
	public static final String GET_VERIFY_CODE = "appAuth/getVerifyCode";

	/** User-Agent标识 */
	public static final String USER_AGENT = "Mozilla/5.0(Linux; U;XYONLINE-APP;XYCLIENT; Android "
			+ Build.VERSION.RELEASE
			+ "; "
			+ Locale.getDefault().getLanguage()
			+ "; "
			+ Build.MODEL
			+ ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

	/** 首页信息 **/
	public static final String HOME_PAGE_INFO = "homePage/getInfo4HomePage";

	/** 首页分页信息 **/
	public static final String HOME_PAGE_INFO_PAGED = "homePage/getInfo4HomePageByPageNoSize";

	/** 首页功能菜单 **/
	public static final String ALL_FN_MENUS = "homePage/getAllFnMenusInfo";

	/** 根据编号获取下级的功能菜单 **/
	public static final String FN_MENUS_BY_MODULE = "homePage/getAllFnMenusInfoByMoudelId";
	/**
	 * This has the same value as FN_MENUS_BY_MODULE, as TENDER_CONFIG_ALT does for TENDER_CONFIG
	 * and INVEST for TENDER_INVEST. The same switch and editing rules apply to each pair.
	 */
	public static final String FN_MENUS_BY_MODULE_ALT = "homePage/getAllFnMenusInfoByMoudelId";

	/** 影视页面信息 **/
	public static final String TV_PAGE_INFO = "tvPage/getTvPageInfo";

	/** 电视点播列表 **/
	public static final String VODS_INFO = "tvPage/getVodsInfo";

	/** 电视录播列表 **/
	public static final String VIDEOS_INFO = "tvPage/getVideosInfo";

	/** 更改用户性别 **/
	public static final String UPDATE_USER_SEX = "appAuth/updateUserSex";

	/** 更改用户昵称 **/
	public static final String UPDATE_USER_NICK = "appAuth/updateUserNick";

	/** 根据类别查询利农信息列表 **/
	public static final String AGRICULTURE_LIST = "rural/getAgricultureListByType";

	/** 根据类别查询政务列表 **/
	public static final String GOV_AFFAIR_LIST = "gov/getGovAffairListByType";

	/** 获取开奖分类列表 **/
	public static final String LOTTERY_CLASS_LIST = "lottery/getLotteryClassList";

	/** 根据类别查询开奖记录 **/
	public static final String LOTTERY_LIST = "lottery/getLotteryListByType";

	/** 投标接口 **/
	public static final String TENDER_INVEST = "tender/invest";

	/** 投标接口 **/
	public static final String INVEST = "tender/invest";

	/** 借款人信息 **/
	public static final String BORROWER_DATA = "tender/borrowerData";

	/** 借款人借款记录 **/
	public static final String BORROW_RECORD = "tender/borrowRecord";

	/** 出借人投标记录 **/
	public static final String INVEST_RECORD = "tender/investRecord";

	/** 验证码 **/
	public static final String CODE = "default/code";

	/** 添加投标任务 **/
	public static final String TENDER_ADD_TASK = "tender/tenderAddTask";

	/** 购买债权转让 **/
	public static final String TRANSFER = "tender/transfer";

	/** 购买全新标 **/
	public static final String BUY_CHANGE_NEW = "tender/buyChangeNew";

	/** 打开投标计算器 **/
	public static final String OPEN_TENDER_CALC = "calculator/open_tender";

	/** 开投标计算 **/
	public static final String CALC_TENDER = "calculator/calcu_tender";

	/** 取vip的配置信息 **/
	public static final String VIP_CONFIG = "config/vip";

	/** 取ep配置信息 **/
	public static final String EP_CONFIG = "config/ep";

	/** 记住id复选框键 **/
	public static String REMEMBER_ID_KEY = "id_reme";

	/** 手机修改登录密码 **/
	public static final String EDIT_LOGIN_PASSWORD_API = "account/editLoginPassword";

	/** 修改用户资料的键 */
	public static final String MODIFY_USER_DATA = "user_modifyData";

	/** 校验密码接口键 */
	public static final String CHECK_PWD_SERVICE = "CheckPwdServiceInterface";

	/** 关于我们 */
	public static final String ABOUT_US = "baseData_aboutUs";

	/** 用户意见反馈 */
	public static final String FEEDBACK = "feedBack";

	/** 找回登录密码接口键 */
	public static final String BACK_PWD_SERVICE = "BackPwdServiceInterface";

	/** 搜索 */
	public static final String SEARCH = "baseData_search";

	/** 品类列表 */
	public static final String LIST_CATEGORY = "baseData_listCategory";

	/***** 服务电话标识 *****/
	public static String SERVICE_PHONE_KEY = "service_phone_no";

	/**** 数据键 ****/
	public static final String ID_KEY = "id";
	public static final String PRODUCT_ID_KEY = "product_id";
	public static final String NAME_KEY = "name";
	public static final String TIME_KEY = "time";
	public static final String PRICE_KEY = "price";
	public static final String ADDRESS_KEY = "address";
	public static final String DETAIL_KEY = "detail";
	public static final String IMAGE_PATH_KEY = "image_path";
	public static final String PRO_NAME_KEY = "pro_name";
	public static final String CITY_NAME_KEY = "city_name";
	// 类型 TYPE_ZERO = 0 , TYPE_ONE = 1, TYPE_TWO = 2;
	public static final int TYPE_ZERO = 0;
	/**
	 * TYPE_ONE and TYPE_TWO share their values with FLAG_ONE and FLAG_TWO. An int alone cannot
	 * show which set it came from, and a switch mixing both sets fails to compile on the duplicate
	 * labels.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	/** 弹幕历史键 */
	public static final String DM_HISTORY_KEY = "dm_history_data";

	/** 结果码 */
	public final static String RESULT_CODE_100010 = "100010";
	/**
	 * Result codes are Strings, so compare them with equals. == matches only when both sides are
	 * the same instance, and a string built at runtime usually is a different instance from these
	 * literals.
	 */
	public final static String RESULT_CODE_100020 = "100020";
	public final static String RESULT_CODE_100030 = "100030";
	public final static String RESULT_CODE_100040 = "100040";
	public final static String RESULT_CODE_100050 = "100050";
	public final static String RESULT_CODE_100070 = "100070";
	public final static String RESULT_CODE_200000 = "200000";
	public final static String RESULT_CODE_200100 = "200100";
	public final static String RESULT_CODE_200200 = "200200";
	public final static String RESULT_CODE_200500 = "200500";

}
