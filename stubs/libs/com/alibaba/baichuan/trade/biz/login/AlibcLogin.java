// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): the Taobao login. Not logged in until
// showLogin, which stands in for the Taobao login page and answers onSuccess at once (no Taobao
// account here), so the grant flow after it runs.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin instance = new AlibcLogin();

    private boolean login;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        login = true;
        callback.onSuccess(0, "", "");
    }
}
