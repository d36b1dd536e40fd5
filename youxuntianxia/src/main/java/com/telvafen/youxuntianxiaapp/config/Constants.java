package com.telvafen.youxuntianxiaapp.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The final String and int fields are compile-time constants, so Java copies them into every class
 * that reads them. Change one and rebuild those classes too.
 */
public class Constants {

    /**
     * Not final: it stays null until something assigns it, so read it only after that assignment.
     */
    public static IWXAPI wx_api;
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public static final int DEBUGLEVEL = 7;  // 日志级别
    public static final String PROJECT_NAME = "搜游记";

    public static final String APK_NAME = "syj.apk";


    /**
     * Has no trailing slash, and every path below starts with one, so BASEURL + LOGIN joins with
     * exactly one slash between them.
     */
    public static final String BASEURL = "https://api.gamesite.example" ;  // 接口根地址

    public static final String LOGIN = "/index/login/login"; // 登录
    public static final String PHONE_CODE = "/index/login/phone/code"; // 发验证码
    public static final String INSTALL_COUNT = "/index/app/install/count"; // 提交数据

    public static final String REGISTER_EXISTS = "/index/register/exists"; // ，注册判断唯一性 接口
    public static final String REGISTER = "/index/register"; // 注册 接口
    public static final String REGISTER_CODE = "/index/register/code"; // 注册获取验证码 接口

    public static final String CHECKURL = "/index/game/checkurl"; // app 首次安装验证游戏包是否存在 接口
    public static final String GAME_INFO = "/index/game/info"; // 游戏详情 接口
    public static final String GAME_LIST = "/index/game/list"; // 游戏列表 接口

    public static final String INFORMATION_TYPE = "/index/information/type"; // 游戏信息分类 接口
    public static final String INFORMATION_LIST = "/index/information/list"; // 游戏信息列表 接口
    public static final String INFORMATION_CONTENT = "/index/information/content"; // 游戏信息列表详情页 接口

    public static final String GAME_SCAN = "/member/game/scan"; //	游戏 浏览记录 接口
    public static final String SCAN_APPEND = "/member/game/scan/append"; //登录后 合并 浏览记录 接口
    public static final String SCAN_DELETE = "/member/game/scan/delete"; //	清空 浏览记录 接口

    public static final String GAME_COLLECT = "/member/game/collect"; //	游戏收藏 游戏收藏 接口
    public static final String COLLECT_DELETE = "/member/game/collect/delete"; //	单一游戏 删除收藏 接口
    public static final String COLLECT_APPEND = "/member/game/collect/append"; //	登录后合并收藏 接口

    public static final String RECENT_LIST = "/member/game/recent/list"; //	最近玩过 接口

    public static final String GIFT_TYPE = "/index/giftbag/type"; // 礼包分类  接口
    public static final String GIFT_BAG = "/member/giftbag"; // 游戏可领礼包  接口
    public static final String GIFT_BAG_HISTORY = "/member/giftbag/history"; // 游戏历史礼包  接口

    public static final String SHARE_LINK = "/index/game/share/link"; // 游戏分享 接口
    public static final String LINK_PAGE = "/index/link/page"; // 游戏分享页面 接口

    public static final String INFO = "/member/info"; // 用户信息 接口
    public static final String MEMBER_EDIT = "/member/edit"; // 会员中心-信息编辑 接口
    public static final String UPLOAD = "/index/static/upload"; // 上传 接口
    public static final String REPASSWORD = "/member/repassword"; // 修改密码 接口
    public static final String BIND_PHONE_CODE = "/member/bind/phone/code"; // 绑定手机验证码 接口
    public static final String BIND_PHONE = "/member/bind/phone"; // 绑定手机 接口
    public static final String VERSION_ACTIVE = "/index/android/version/active"; // 根据版本判断当前是否需要更新 接口
    public static final String VERSION_NEWLY = "/index/android/version/newly"; // android APP下载 接口

    public static final String GAME_AUTH = "/index/game/auth"; // 游戏授权 接口

    public static final String RESET_CODE = "/index/repassword/reset/code"; // 忘记密码-验证码接口
    public static final String RESET_ALTER = "/index/repassword/reset/alter"; // 忘记密码-修改密码接口

    public static final String GAME_TYPE = "/index/game/type"; // 游戏分类 接口


}
