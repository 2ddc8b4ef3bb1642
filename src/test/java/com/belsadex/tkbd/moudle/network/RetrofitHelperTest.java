/*
 * Checks a request's path from a presenter through RetrofitHelper's interceptors to the backend
 * and back into a bean. The backend records each call's method, query, form and headers, and each
 * test compares them with what the interceptors add. assertSigned recomputes the signature from
 * whichever map carried the parameters. Replaced answers show that grant and unread notices go out
 * on RxBus while the presenter still receives the whole answer.
 */
package com.belsadex.tkbd.moudle.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.presenter.ActivityGoodsAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** A presenter's request through RetrofitHelper and its interceptors to the stand-in, and back. */
public class RetrofitHelperTest extends JobTestBase {

    @Test
    public void presenterRequestReachesViewAsBean() throws Exception {
        // A token is stored before the request so the token interceptor has a value to copy into
        // the tokenid header.
        SpUtil.putString(TkbdApp.getInstance(), SpUtil.tokenId, "token-1");
        AtomicReference<ActivityGoodBean> got = new AtomicReference<>();
        new ActivityGoodsAtPtr(got::set).loadActivityGoodsList("ninebuy", 2, 1);
        waitFor("the bean", () -> got.get() != null);

        assertEquals(1, got.get().getCode());
        assertEquals("九块九包邮", got.get().getData().getTitle());
        assertEquals("测试商品", got.get().getData().getList().get(0).getStitle());

        // The first recorded call to the path is this test's only request to it.
        Backend.Call call = backend.calls("v1/activity/goods").get(0);
        assertEquals("GET", call.method);
        assertEquals("ninebuy", call.param("module"));
        assertEquals("2", call.param("page"));
        // TokenInterceptor: the stored login token; AddHeadIntercept: the global headers
        assertEquals("token-1", call.headers.get("tokenid"));
        assertEquals("android", call.headers.get("platform"));
        assertTrue(call.headers.containsKey("version"));
        // SignIntercept: timestamp and the signature over all parameters, in the query for a GET
        assertSigned(call.query);
    }

    @Test
    public void formPostIsSignedInItsFieldsAndLoggedOutSendsNoToken() throws Exception {
        AtomicReference<DiscernBean> got = new AtomicReference<>();
        // A presenter with a null view drives the API call directly. This exercises only the
        // network path and BaseObserver's delivery to onNext.
        new BasePresenter<Object>(null).addSubscription(RetrofitHelper.getFindApiService().tpwdSearch("￥abc￥"),
                new BaseObserver<DiscernBean>() {
                    @Override
                    public void onNext(DiscernBean value) {
                        got.set(value);
                    }
                });
        waitFor("the answer", () -> got.get() != null);
        Backend.Call call = backend.calls("v1/search/tpwdSearch").get(0);
        assertEquals("￥abc￥", call.form.get("content"));
        // No token is stored in this test, yet the tokenid header is still present with an empty
        // value.
        assertEquals("", call.headers.get("tokenid"));
        assertSigned(call.form);
        // For a form POST, the timestamp and sign go into the form, so nothing is added to the
        // query.
        assertTrue(call.query.isEmpty());
    }

    @Test
    public void answersPostGrantAndUnreadEventsAndStayReadable() throws Exception {
        List<Object> events = new ArrayList<>();
        // Subscribing before the request captures whatever the interceptor posts while the answer
        // passes through.
        RxBus.getInstance().toObserverable(ImPowerBean.class).subscribe(events::add);
        RxBus.getInstance().toObserverable(UnReadBean.class).subscribe(events::add);
        // The answer carries the grant status code and an unread count of 3, so both an
        // ImPowerBean and an UnReadBean are expected.
        backend.answer("v1/activity/goods", "{\"code\":" + Config.ImpowerStatus + ",\"msg\":\"请先授权\",\"unread\":3}");
        AtomicReference<ActivityGoodBean> got = new AtomicReference<>();
        new ActivityGoodsAtPtr(got::set).loadActivityGoodsList("ninebuy", 1, 1);
        waitFor("the bean", () -> got.get() != null);

        // the interceptor only peeks: the presenter still reads the whole answer
        assertEquals("请先授权", got.get().getMsg());
        // The grant event comes before the unread event for one answer.
        assertEquals(2, events.size());
        assertEquals(Config.ImpowerStatus, ((ImPowerBean) events.get(0)).getType());
        assertEquals(3, ((UnReadBean) events.get(1)).getUnRead());

        // a plain success answer posts neither
        events.clear();
        got.set(null);
        backend.answer("v1/activity/goods", "{\"code\":1,\"msg\":\"ok\"}");
        new ActivityGoodsAtPtr(got::set).loadActivityGoodsList("ninebuy", 1, 1);
        waitFor("the bean", () -> got.get() != null);
        assertTrue(events.isEmpty());
    }

    /** sign = md5("YOUR_SIGN_SALT@" + the sorted "key=value" pairs joined with "&"), timestamp included. */
    private static void assertSigned(Map<String, String> params) throws Exception {
        assertTrue(params.containsKey("timestamp"));
        // A TreeSet sorts whole "key=value" strings. For example, "page=2" comes before
        // "pagesize=10" because '=' sorts below 's'. Only sign itself is excluded.
        TreeSet<String> pairs = new TreeSet<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        // For example, the pairs module=ninebuy, page=2 and timestamp=T join into
        // "module=ninebuy&page=2&timestamp=T" after the fixed prefix, and that string is digested
        // as UTF-8.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_SIGN_SALT@" + String.join("&", pairs)).getBytes("UTF-8"));
        // %032x writes the digest as lowercase hex padded to 32 digits, so a digest that starts
        // with zero bytes keeps its full length.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("sign"));
    }
}
