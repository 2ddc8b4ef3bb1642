package com.belsadex.tkbd.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.belsadex.tkbd.ui.activity.ActivityGoodsActivity;
import com.belsadex.tkbd.ui.activity.AdressListActivity;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.FastBuyActivity;
import com.belsadex.tkbd.ui.activity.GoodsListActivity;
import com.belsadex.tkbd.ui.activity.HookWebViewActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.JDMainActivity;
import com.belsadex.tkbd.ui.activity.LivingActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.activity.NearByActivity;
import com.belsadex.tkbd.ui.activity.OrderActivity;
import com.belsadex.tkbd.ui.activity.PDDMainActivity;
import com.belsadex.tkbd.ui.activity.PddBrandGoodsActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddThemeListActivity;
import com.belsadex.tkbd.ui.activity.ShareFriendActivity;
import com.belsadex.tkbd.ui.activity.TiXianActivity;
import com.belsadex.tkbd.ui.activity.TkChatActivity;
import com.belsadex.tkbd.ui.activity.TkTiXianActivity;
import com.belsadex.tkbd.ui.activity.WalletActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.TopBasePopWindowBean;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;
import com.belsadex.tkbd.vph.ui.activity.VphMainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ToSelectActivity {
    public static String OrterTonext = "OrterTonext";
    /**
     * Bundle key for the page title passed to the web view screens; a missing title becomes an
     * empty string.
     */
    public static String TITLE="title";
    /**
     * Bundle key for the target link whose prefix and keywords pick the destination.
     */
    public static String TONEXT="toNext";

    //跳转的逻辑
    public static void toChangedActivity(Context context, Bundle bundle){
        String ontoNext = bundle.getString(TONEXT);
        String stringExtra1 = bundle.getString(OrterTonext);
        // split2 starts empty, so the goods branches, which test split2.length, start nothing for
        // links that carry no path segment.
        String[] split; String[] split2 = new String[0]; String head = "";String body="";
        if (ontoNext == null) {
            return;
        }
        //判断跳转逻辑
        if (ontoNext.startsWith("tkbd://")){//如果以tkbd开头
            split = ontoNext.split("//");
            if (split[1].contains("/")){//带参数的url
                split2 = split[1].split("/");//从带参数的url中解析出主要内容
                head = split2[0];
                body = split2[1];
            }else {
                head = split[1];
            }
            if (ontoNext.startsWith("tkbd://hookurl")){
                Intent intent = new Intent(context, HookWebViewActivity.class);
                intent.putExtra("url", ontoNext.substring("tkbd://hookurl?url=".length(), ontoNext.length()));
                intent.putExtra("title", bundle.getString(TITLE, ""));
                context.startActivity(intent);
            }else if (ontoNext.contains("livelist")){
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("checkType", "livelist");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (ontoNext.contains("live")){//直播
                Intent intent = new Intent(context, LivingActivity.class);
                Bundle bundle1 = new Bundle();
                // body must be a decimal integer, otherwise Integer.parseInt throws
                // NumberFormatException. The id travels inside a nested Bundle under the "bundle"
                // extra.
                bundle1.putInt("live_id", Integer.parseInt(body));
                intent.putExtra("bundle", bundle1);
                context.startActivity(intent);
            }else if (ontoNext.contains("goods")){//判断goods类型
                if (ontoNext.contains("tbgoods")){//淘宝商品
                    //跳转到原生 淘宝详情
                    Intent intent = new Intent(context, DetailActivity.class);
                    if (split2.length>1){//如果是一个参数的url
                        //通过解析出来的String类型的内容 去转换为long类型的
                        intent.putExtra("item_id", Long.parseLong(split2[1]));
                        if (split2.length > 2) {
                            intent.putExtra("coupon_id", split2[2]);
                        }
                        context.startActivity(intent);
                    }
                }else if (ontoNext.contains("pddgoods")){
                    //跳转到拼多多 详情
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    if (split2.length>1){
                        // Parsing and then appending "" requires the id to be numeric and
                        // normalises it, e.g. "007" becomes "7". The screen receives it as a
                        // String.
                        intent.putExtra("goods_id", Long.parseLong(split2[1])+"");
                        context.startActivity(intent);
                    }
                }else if (ontoNext.contains("jdgoods")){
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    if (split2.length>1){//如果是一个参数的url
                        intent.putExtra("goods_id", Long.parseLong(split2[1])+"");
                        context.startActivity(intent);
                    }
                }else if (ontoNext.contains("vphgoods")){
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    if (split2.length>1){//如果是一个参数的url
                        intent.putExtra("goods_id", Long.parseLong(split2[1])+"");
                        context.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("goodId", Long.parseLong(body));
                    context.startActivity(intent);
                }
            }else if (ontoNext.contains("topnav")) {//顶部导航栏切换，此处不处理
            } else if (ontoNext.contains("ucenter")) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task. The checkType extra carries the keyword to MainActivity.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("checkType", "ucenter");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (ontoNext.contains("hotsale")||ontoNext.contains("kefu")){
                //此处不处理
            }else if (ontoNext.contains("open_baichuanWebview")) {//可以处理 阿里百川 淘宝
                HashMap<String, String> exParams = new HashMap<>();
                //构造淘客参数
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                AlibcTaokeParams alibcTaokeParams= new AlibcTaokeParams("", "", "");
                alibcShowParams.setBackUrl("alisdk://");
                String uur = ontoNext.substring("tkbd://open_baichuanWebview?url=".length());
                AlibcTrade.openByUrl((Activity)context,"", uur, null, new WebViewClient(),new WebChromeClient(), alibcShowParams,alibcTaokeParams,exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {}

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only failure code -1 shows its message to the user; other codes and
                        // successful trades show nothing.
                        if (code==-1){
                            ToastUtils.showToast(msg);
                        }
                    }
                });
            }else if (ontoNext.contains("address")) {
                context.startActivity(new Intent(context, AdressListActivity.class));
            }else if (ontoNext.contains("chatroom")) {
                //聊天室
                context.startActivity(new Intent(context, TkChatActivity.class));
            }else if (ontoNext.contains("login")) {
                context.startActivity(new Intent(context, LoginOrRegisterActivity.class));
            }else if (ontoNext.contains("nearbuy")){
                context.startActivity(new Intent(context, NearByActivity.class));
            }else if (ontoNext.contains("ninebuy")){
                // ninebuy, twobuy, jinribaokuan, juhuasuan and taoqianggou all open
                // ActivityGoodsActivity. They differ only in the module extra and pass an empty
                // title.
                Intent intent = new Intent(context, ActivityGoodsActivity.class);
                intent.putExtra("module","ninebuy");
                intent.putExtra("title", "");
                context.startActivity(intent);
            }else if (ontoNext.contains("twobuy")){
                Intent intent = new Intent(context, ActivityGoodsActivity.class);
                intent.putExtra("module","twobuy");
                intent.putExtra("title", "");
                context.startActivity(intent);
            }else if (ontoNext.contains("jinribaokuan")){
                Intent intent = new Intent(context, ActivityGoodsActivity.class);
                intent.putExtra("module","jinribaokuan");
                intent.putExtra("title", "");
                context.startActivity(intent);
            }else if (ontoNext.contains("jdcenter")){
                context.startActivity(new Intent(context,JDMainActivity.class));
            }else if (ontoNext.contains("vphcenter")){
                context.startActivity(new Intent(context, VphMainActivity.class));
            }else if (ontoNext.contains("juhuasuan")){
                Intent intent = new Intent(context, ActivityGoodsActivity.class);
                intent.putExtra("module","juhuasuan");
                intent.putExtra("title", "");
                context.startActivity(intent);
            }else if (ontoNext.contains("taoqianggou")){
                Intent intent = new Intent(context, ActivityGoodsActivity.class);
                intent.putExtra("module","taoqianggou");
                intent.putExtra("title", "");
                context.startActivity(intent);
            }else if (ontoNext.contains("video")){
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("checkType", "video");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (ontoNext.contains("cat")){
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("cid", Integer.parseInt(body));
                context.startActivity(intent);
            }else if (ontoNext.contains("index")){
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("checkType", "index");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (ontoNext.contains("pddpinpai")){
                context.startActivity(new Intent(context, PddBrandGoodsActivity.class));
            }else if (ontoNext.contains("wallet")){
                context.startActivity(new Intent(context, WalletActivity.class));
            }else if (ontoNext.contains("pddtheme")){
                context.startActivity(new Intent(context, PddThemeListActivity.class));
            }else if (ontoNext.contains("pddcenter")){
                context.startActivity(new Intent(context, PDDMainActivity.class));
            }else if (ontoNext.contains("invitepeople")){
                context.startActivity(new Intent(context, ShareFriendActivity.class));
            }else if (ontoNext.contains("tborderlist")){
                Intent intent = new Intent(context, OrderActivity.class);
                // The stored role is parsed with Integer.parseInt, so it must be a decimal integer
                // string. Platform values 1, 2, 3 and 4 go with the tborderlist, pddorderlist,
                // jdorderlist and vphorderlist keywords.
                intent.putExtra("urole", Integer.parseInt(SpUtil.getString(context, SpUtil.urole)));
                intent.putExtra("platform", 1);
                context.startActivity(intent);
            }else if (ontoNext.contains("pddorderlist")){
                int urole = Integer.parseInt(SpUtil.getString(context, SpUtil.urole));
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("urole", urole);
                intent.putExtra("platform", 2);
                context.startActivity(intent);
            }else if (ontoNext.contains("jdorderlist")){
                int urole = Integer.parseInt(SpUtil.getString(context, SpUtil.urole));
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("urole", urole);
                intent.putExtra("platform", 3);
                context.startActivity(intent);
            }else if (ontoNext.contains("vphorderlist")){
                int urole = Integer.parseInt(SpUtil.getString(context, SpUtil.urole));
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("urole", urole);
                intent.putExtra("platform", 4);
                context.startActivity(intent);
            }else if (ontoNext.startsWith("tkbd://shareaction")) {
                String actionParam = ontoNext.substring("tkbd://shareaction?".length());
                RxBus.getInstance().post(new TopBasePopWindowBean(actionParam));
            }else if (ontoNext.contains("withdraw")){
                String urole = SpUtil.getString(context, SpUtil.urole);
                // The role is compared as the string "1" without parsing, so any other value opens
                // TiXianActivity.
                if ("1".equals(urole)){
                    context.startActivity(new Intent(context,TkTiXianActivity.class));
                }else {
                    context.startActivity(new Intent(context, TiXianActivity.class));
                }
            }else if (ontoNext.contains("fastbuy")) {
                context.startActivity(new Intent(context, FastBuyActivity.class));
            }
        }else if (ontoNext.startsWith("pinduoduo://")) {
            //如果是拼多多的链接 先判断是否安装了拼多多客户端
            if (checkHasInstalledApp(context, "com.xunmeng.pinduoduo")) {//如果安装了拼多多客户端
                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ontoNext));
                context.startActivity(intent);
            } else {//如果没有安装客户端
                // When the package is not found, the OrterTonext URL is opened in the in-app web
                // view instead.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", stringExtra1);
                intent.putExtra("title", bundle.getString(TITLE, ""));
                context.startActivity(intent);
            }
        }else if (ontoNext.startsWith("http")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", ontoNext);
            intent.putExtra("title", bundle.getString(TITLE, ""));
            context.startActivity(intent);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName ：应用包名
     */
    public static boolean checkHasInstalledApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException for an absent package. That exception, or
        // any RuntimeException, leaves pi null, which reads as not installed.
        PackageInfo pi = null;
        try {
            // 找不到包名时视为未安装
            pi = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
        }
        if (pi == null) {
            return false;
        }
        return true;
    }

    /**
     * 对字符串进行UTF-8的URL编码
     */
    public static String getURLEncoderString(String str) {
        String result = "";
        // A null input gives an empty string instead of throwing.
        if (null == str) {
            return "";
        }
        try {
            // URLEncoder applies form encoding, e.g. "a b&c" becomes "a+b%26c". UTF-8 is a charset
            // every Java platform must support, so the empty fallback result is not expected.
            result = java.net.URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
