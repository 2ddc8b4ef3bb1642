/*
 * Declares the account endpoints as a Retrofit interface, and Retrofit builds the implementation
 * at runtime from the annotations. There are three login calls: mobile with pwd, mobile with code,
 * and a set of WeChat profile fields. bindPhone sends a mobile and code together with the openid
 * and unionid fields and an invite_code. The other calls read or change the user's profile, agent
 * settings, grant URLs, sharing pages and pid lookup. Each method returns an RxJava Observable, so
 * nothing is sent when the method is called; the request goes out when the Observable is
 * subscribed to.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.AutoGetIdBean;
import com.belsadex.tkbd.moudle.network.bean.BindInviteUserBean;
import com.belsadex.tkbd.moudle.network.bean.BindPhoneBean;
import com.belsadex.tkbd.moudle.network.bean.ChangeUserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.CheckInviteBean;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.belsadex.tkbd.moudle.network.bean.GrantUrlBean;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;
import com.belsadex.tkbd.moudle.network.bean.LoginByWxBean;
import com.belsadex.tkbd.moudle.network.bean.SaveAgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ShareAppBean;
import com.belsadex.tkbd.moudle.network.bean.ShareFansBean;
import com.belsadex.tkbd.moudle.network.bean.UpAvatarToken;
import com.belsadex.tkbd.moudle.network.bean.UserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ZxpBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("v1/common/getCaptcha")
    Observable<GetCaptchaBean> getCaptcha(@Field("mobile") String mobile);

    /**
     * 手机号密码登陆
     */
    @FormUrlEncoded
    @POST("v1/login/login")
    Observable<LoginBeanByPhonePwd> loginByPhonePwd(@Field("mobile") String mobile, @Field("pwd") String pwd);

    /**
     * 手机号验证码快速登陆
     */
    @FormUrlEncoded
    @POST(" v1/login/quickLogin")
    Observable<LoginBeanByPhonePwd> quickLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 微信登陆
     */
    @FormUrlEncoded
    @POST("v1/login/wechatLogin")
    Observable<LoginByWxBean> loginByWx(
            @Field("openid") String openid,
            @Field("unionid") String unionid,
            @Field("nickname") String nickname,
            @Field("headimgurl") String headimgurl,
            @Field("sex") String sex,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city
    );


    /**
     * 绑定手机号
     */

    @FormUrlEncoded
    @POST("v1/login/bindMobile")
    Observable<BindPhoneBean> bindPhone(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("openid") String openid,
            @Field("unionid") String unionid,
            @Field("invite_code") String invite_code
    );

    /**
     * 判断用户是否被邀请过
     */
    @GET("v1/login/checkInvite")
    Observable<CheckInviteBean> checkInvite(@Query("mobile") String tele);


    /**
     * 绑定邀请码
     */

    @FormUrlEncoded
    @POST("v1/user/bindInviteUser")
    Observable<BindInviteUserBean> bindInviteUser(@Field("invite_code") String code);

    /**
     * 更换用户的昵称和头像
     */


    @FormUrlEncoded
    @POST("v1/user/modifyUser")
    Observable<ChangeUserInfoBean> changeUserInfo(@Field("nickname") String name, @Field("avatar") String avatar);

    /**
     * 转换链接
     */
    @FormUrlEncoded
    @POST("v1/tools/convertLink")
    Observable<ConvertLinkBean> loadConvertLink(@Field("content") String url);

    /**
     * 获取淘宝授权链接
     */
    @GET("v1/user/getTbGrantUrl")
    Observable<GrantUrlBean> loadGrantUrl();

    /**
     * 获取拼多多授权链接
     */
    @GET("v1/user/getPddGrantUrl")
    Observable<GrantUrlBean> loadPddGrantUrl();


    /**
     * 获取用户的信息
     */
    @GET("v1/user/userInfo")
    Observable<UserInfoBean> loadUserInfo();

    /**
     * 获取用户授权信息
     */
    @GET("v1/user/grantInfo")
    Observable<GrantPowerBean> loadGrantInfo();

    /**
     * 获取用户代理的 基本信息
     * 代理的编辑信息
     */
    @GET("v1/user/getGrantInfo")
    Observable<AgentInfoBean> loadAgentInfo();


    /**
     * 保存代理信息
     * 代理编辑信息
     */

    @FormUrlEncoded
    @POST("v1/user/saveUserInfo")
    Observable<SaveAgentInfoBean> saveAgentInfo(
            @Field("id") String id,
            @Field("title") String title,
            @Field("pid") String pid,
            @Field("relation_id") String relation_id,
            @Field("wechat") String wechat,
            @Field("notice") String notice,
            @Field("customer_name") String customer_name
    );

    /**
     * 获取上传头像的token
     */
    @GET("v1/user/upAvatarToken")
    Observable<UpAvatarToken> upAvatarToken();


    /**
     * app展示页数据
     */
    @GET("v1/appset/shareApp")
    Observable<ShareAppBean> loadShareApp();

    /**
     * 粉丝专享app展示页
     * 用于粉丝专享 分享
     */
    @GET("v1/appset/shareFans")
    Observable<ShareFansBean> loadShareFans();


    /**
     * 通过淘口令获取pid
     */
    @FormUrlEncoded
    @POST("v1/tools/getPidByTpwd")
    Observable<AutoGetIdBean> loadAutoPid(@Field("content") String password);


    /**
     * 获取助手推广权限
     */
    @GET("v1/appset/getZxpInfo")
    Observable<ZxpBean> getZxpInfo();
}
