/*
 * Runs the app's main screen, where a bottom RadioGroup switches between tab fragments that are
 * created on first use, added under their class simple name as tag, and afterwards only shown or
 * hidden. On creation it either shows a first-run consent dialog and defers setup until the user
 * accepts, or calls firstStartAppTo at once; that method recovers fragments kept by the
 * FragmentManager, builds the views and handles any VersionBean passed in the launching intent.
 * loadVersion, called from there and on presenter results, toggles an authorization card and may
 * offer an update. Accepting the update goes through a storage permission request, a download with
 * a progress dialog, an install-permission check on Android O and above, and an install intent.
 * Declining it, having no update, or a failed response leads on to an ad dialog and then to
 * discernDialog, each after a 300 ms delay; onNewIntent routes a "checkType" extra to a tab.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;
import com.belsadex.tkbd.presenter.MainAtPtr;
import com.belsadex.tkbd.subsidy.ui.activity.SubsidyMainActivity;
import com.belsadex.tkbd.ui.dialog.AdDialog;
import com.belsadex.tkbd.ui.dialog.FirstAppDialog;
import com.belsadex.tkbd.ui.dialog.InstallApkDialog;
import com.belsadex.tkbd.ui.dialog.VersionDialog;
import com.belsadex.tkbd.ui.fragment.FindFragment;
import com.belsadex.tkbd.ui.fragment.HotListFragment;
import com.belsadex.tkbd.ui.fragment.LivingAndDouFragment;
import com.belsadex.tkbd.ui.fragment.MaterialFragment;
import com.belsadex.tkbd.ui.fragment.UserFragment;
import com.belsadex.tkbd.ui.utils.NotificationUtil;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.DownApkUtil;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.OnDownloadListener;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.ToAgreeFrist;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IMainView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the IMainView that the MainAtPtr from createPresenter reports to, and as the listener
 * for both the tab group and the clickable cards.
 */
public class MainActivity extends BaseMVPActivity<MainAtPtr> implements RadioGroup.OnCheckedChangeListener, IMainView, View.OnClickListener {


    private RadioGroup mRgBtm;
    private FragmentManager fragmentManager;
    /**
     * Tab fragments keyed by class simple name, the same string used as their FragmentManager tag,
     * so they can be found again after recreation. A value may be null when restoration finds no
     * fragment for a tag; hideAllFragment skips such entries.
     */
    private Map<String, Fragment> fragments = new HashMap<>();
    private CardView mNoPowerCardView;
    private PushAgent mPushAgent;
    /**
     * Set invisible when the atma_rb_2 tab is opened and visible again when any tab handled in
     * onCheckedChanged is chosen.
     */
    private View halving_view;
    /**
     * Static flag, true from onCreate until onDestroy, readable by other classes without an
     * instance of this activity.
     */
    public static boolean isLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the copyShare preference to an empty string on every creation of this activity.
        SpUtil.putString(this, SpUtil.copyShare, "" );
        isLive = true;
        setContentView(R.layout.activity_main);

        halving_view = findViewById(R.id.atma_rg_btm_halving);
        umengIntent(getIntent());
        // An empty firstApp preference means the consent dialog was never accepted. Setup is then
        // deferred to clickRight, which stores "false" so later launches take the else branch;
        // until clickRight runs, fragmentManager and the tab views are not set up.
        if ("".equals(SpUtil.getString(this, SpUtil.firstApp))) {
            FirstAppDialog mfirstAppDialog = new FirstAppDialog();
            mfirstAppDialog.setOnClickListener(new FirstAppDialog.OnClickListener() {
                @Override
                public void clickRight() {
                    firstStartAppTo(savedInstanceState);
                    SpUtil.putString(MainActivity.this, SpUtil.firstApp, "false");
                    // Tells RxBus subscribers that the user accepted the first-run dialog.
                    RxBus.getInstance().post(new ToAgreeFrist());
                    // Hands over to NotificationUtil for the notification settings step; the
                    // callback given here has an empty body.
                    NotificationUtil.OpenNotificationSetting(MainActivity.this, new NotificationUtil.OnNextLitener() {
                        @Override
                        public void onNext() {

                        }
                    });
                }
            });
            mfirstAppDialog.show(getSupportFragmentManager(), "");
        } else {
            firstStartAppTo(savedInstanceState);
        }
    }

    /**
     * Time in milliseconds of the last back press that did not exit. Starting at 0 makes the first
     * press only show the toast, because the current time minus 0 is far above 1500.
     */
    private long firstPutBack = 0;

    @Override
    public void onBackPressed() {
        Date date = new Date();
        // Example: presses at 10,000 and 11,200 ms differ by 1,200, below 1500, so the second one
        // finishes via super. A press at 11,600 instead differs by 1,600, so it shows the toast
        // again and becomes the new reference time.
        if ((date.getTime() - firstPutBack) < 1500) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast("再按一次退出折小美");
            firstPutBack = date.getTime();
        }
    }

    /**
     * 初始化友盟推送别名
     */
    private void initUmengAlias() {
        // Registers the stored userId as alias of type "zxm" through both addAlias and setAlias,
        // ignoring results. The tag is then chosen from the role: urole "1" removes "maijia" and
        // adds "taoke", and any other value, empty included, does the reverse. Only login calls
        // this, and only when the bean reports a logged-in user.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.addAlias(SpUtil.getString(this, SpUtil.userId), "zxm", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        mPushAgent.setAlias(SpUtil.getString(this, SpUtil.userId), "zxm", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });

        if ("1".equals(SpUtil.getString(TkbdApp.getInstance(), SpUtil.urole))) {
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "maijia");
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "taoke");
        } else {

            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "taoke");
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "maijia");
        }

    }

    public void firstStartAppTo(Bundle savedInstanceState) {

        // Must be set before initView, because checking the first radio button there fires
        // onCheckedChanged, which uses fragmentManager.
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds the fragments added before. Reloading
        // them into the map by tag lets the tab code show them instead of adding a second copy;
        // tabs never opened give null.
        if (savedInstanceState != null){
            fragments.put(FindFragment.class.getSimpleName(), fragmentManager.findFragmentByTag(FindFragment.class.getSimpleName()));
            fragments.put(HotListFragment.class.getSimpleName(), fragmentManager.findFragmentByTag(HotListFragment.class.getSimpleName()));
            fragments.put(LivingAndDouFragment.class.getSimpleName(), fragmentManager.findFragmentByTag(LivingAndDouFragment.class.getSimpleName()));
            fragments.put(MaterialFragment.class.getSimpleName(), fragmentManager.findFragmentByTag(MaterialFragment.class.getSimpleName()));
            fragments.put(UserFragment.class.getSimpleName(), fragmentManager.findFragmentByTag(UserFragment.class.getSimpleName()));
        }
        // initData has an empty body, so this call has no effect.
        initData();
        initView();
        // A VersionBean may arrive in the launching intent under "versionBean". It is processed
        // with isFirstLoad false, so the update and ad dialogs can follow.
        VersionBean version = getIntent().getParcelableExtra("versionBean");
        if (version != null) {
            loadVersion(version,false);
        }
    }

    @Override
    protected MainAtPtr createPresenter() {
        return new MainAtPtr(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Runs the empty initData before super on each return from the stopped state.
        initData();
        super.onRestart();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Card shown by loadVersion when the account lacks authorization; onClick handles taps on
        // it.
        mNoPowerCardView = (CardView) findViewById(R.id.main_cardview_nopower);
        mNoPowerCardView.setOnClickListener(this);
        // Checking child 0 fires this listener at once, which selects the initial tab.
        mRgBtm = (RadioGroup) findViewById(R.id.atma_rg_btm);
        mRgBtm.setOnCheckedChangeListener(this);
        ((RadioButton) mRgBtm.getChildAt(0)).setChecked(true);
        // atma_rb_2 uses a click listener rather than onCheckedChanged, which has no case for it.
        // It shows LivingAndDouFragment (created and added with its tag if absent) and then checks
        // atma_rb_6. That id has no case in the switch either, so checking it moves the radio
        // selection without switching fragments again.
        findViewById(R.id.atma_rb_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                halving_view.setVisibility(View.INVISIBLE);
                Fragment fragmentPromotion = fragments.get(LivingAndDouFragment.class.getSimpleName());
                hideAllFragment();
                if (fragmentPromotion == null) {
                    fragmentPromotion = new LivingAndDouFragment();
                    fragments.put(LivingAndDouFragment.class.getSimpleName(), fragmentPromotion);
                    fragmentManager.beginTransaction().add(R.id.atma_fragment, fragmentPromotion, LivingAndDouFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(fragmentPromotion).commitAllowingStateLoss();
                }
                ((RadioButton) findViewById(R.id.atma_rb_6)).setChecked(true);
            }
        });
    }


    // click
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case looks up its fragment, hides every fragment, then either adds a new one under
        // its tag or shows the existing one. The fragment is added after hideAllFragment, so it is
        // never hidden by it. Ids without a case leave the fragments as they are.
        switch (checkedId) {
            case R.id.atma_rb_1:
                halving_view.setVisibility(View.VISIBLE);
                Fragment fragment_1 = fragments.get(FindFragment.class.getSimpleName());
                hideAllFragment();
                if (fragment_1 == null) {
                    fragment_1 = new FindFragment();
                    fragments.put(FindFragment.class.getSimpleName(), fragment_1);
                    fragmentManager.beginTransaction().add(R.id.atma_fragment, fragment_1, FindFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(fragment_1).commitAllowingStateLoss();
                }

                break;
            case R.id.atma_rb_3:
                halving_view.setVisibility(View.VISIBLE);
                Fragment fragment_3 = fragments.get(HotListFragment.class.getSimpleName());
                hideAllFragment();
                if (fragment_3 == null) {
                    fragment_3 = new HotListFragment();
                    fragments.put(HotListFragment.class.getSimpleName(), fragment_3);
                    fragmentManager.beginTransaction().add(R.id.atma_fragment, fragment_3, HotListFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(fragment_3).commitAllowingStateLoss();
                }
                break;
            case R.id.atma_rb_4:
                halving_view.setVisibility(View.VISIBLE);
                Fragment fragment_4 = fragments.get(MaterialFragment.class.getSimpleName());
                hideAllFragment();
                if (fragment_4 == null) {
                    fragment_4 = new MaterialFragment();
                    fragments.put(MaterialFragment.class.getSimpleName(), fragment_4);
                    fragmentManager.beginTransaction().add(R.id.atma_fragment, fragment_4, MaterialFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(fragment_4).commitAllowingStateLoss();
                }
                break;

            case R.id.atma_rb_5:
                halving_view.setVisibility(View.VISIBLE);
                Fragment fragment_5 = fragments.get(UserFragment.class.getSimpleName());
                hideAllFragment();
                if (fragment_5 == null) {
                    fragment_5 = new UserFragment();
                    fragments.put(UserFragment.class.getSimpleName(), fragment_5);
                    fragmentManager.beginTransaction().add(R.id.atma_fragment, fragment_5, UserFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(fragment_5).commitAllowingStateLoss();
                }

                break;
            default:
                break;
        }
    }

    // hide fragment
    private void hideAllFragment() {
        // Hides each fragment in its own transaction. commitAllowingStateLoss lets this run after
        // the state has been saved without throwing.
        for (Fragment f : fragments.values()) {
            if (f == null) continue;
            fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
        }
    }

    /**
     * Last successful version response. downLoadApk, installProcess and onActivityResult read the
     * APK URL from it, so they rely on a successful loadVersion having run first.
     */
    private VersionBean mVersionBean;


    /**
     * 版本检测，未授权检测
     */
    @Override
    public void loadVersion(final VersionBean versionBean, boolean isFirstLoad) {
        // Only a response whose code equals Config.httpSuccesscode is stored and acted on. Any
        // other response shows its message and calls discernDialog after 300 ms.
        if (versionBean.getCode() == Config.httpSuccesscode) {
            mVersionBean = versionBean;
            // An is_tbgrant of "1" hides the authorization card; any other value, null included,
            // shows it.
            if ("1".equals(versionBean.getData().getIs_tbgrant())) {
                mNoPowerCardView.setVisibility(View.GONE);
            } else {
                mNoPowerCardView.setVisibility(View.VISIBLE);
            }
            // With isFirstLoad true only the card is refreshed, and no update or ad dialog is
            // shown.
            if (isFirstLoad) {
                return;
            }
            // A non-null up_version opens the update dialog with its version and instruction text;
            // otherwise the flow goes straight to the ad dialog.
            if (versionBean != null && versionBean.getData().getUp_version() != null) {
                new VersionDialog(this,
                        new VersionDialog.BackCallback() {//弹窗
                            @Override
                            public void clickLeft() {//取消
                                // With force equal to 1, declining shows a toast and ends the
                                // process after 200 ms. Because that delay is posted, showAdDialog
                                // on the next line still runs first.
                                if (versionBean.getData().getUp_version().getForce() == 1) {
                                    ToastUtils.showToast("请更新App");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            System.exit(0);
                                        }
                                    }, 200);
                                }
                                showAdDialog(versionBean);

                            }

                            @Override
                            public void clickRight() {//马上更新
                                // The flag tells the permission callback to start the download
                                // once storage access is granted.
                                isNeedDownApk = true;
                                verifyStoragePermission(MainActivity.this);//下载
                            }

                            @Override
                            public void clickBack() {
                                // Clearing the flag means a later permission grant will not start
                                // a download.
                                isNeedDownApk = false;
                                showAdDialog(versionBean);
                            }
                        }).show(versionBean.getData().getUp_version().getVersion(), versionBean.getData().getUp_version().getInstruction());//版本号,提示内容
            } else {
                showAdDialog(versionBean);
            }
        } else {
            ToastUtils.showToast(versionBean.getMsg());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Inherited discernDialog, reached here when the version request did not
                    // succeed.
                    discernDialog();
                }
            }, 300);
        }
    }

    @Override
    public void ImPower(ImPowerBean versionBean) {
        super.ImPower(versionBean);
        // After the base class handles the event, the version data is requested again so the
        // authorization card matches the new state.
        mvpPresenter.loadVersion();
    }


    /**
     * 内部跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The extra is removed so the same intent is not routed twice. "video" and "livelist" set
        // LivingAndDouFragment.checkedId to 0 and 2 before showing it, "ucenter" shows
        // UserFragment, and "index" shows FindFragment. A null or unknown value changes nothing.
        // Checking atma_rb_5 or atma_rb_1 afterwards fires onCheckedChanged if the selection
        // changes, which repeats the hide and show for that same fragment.
        String activity = intent.getStringExtra("checkType");
        if (activity != null) {
            intent.removeExtra("checkType");
        }
        if ("video".equals(activity)) {
            Fragment fragmentVideo = fragments.get(LivingAndDouFragment.class.getSimpleName());
            LivingAndDouFragment.checkedId = 0;
            hideAllFragment();
            if (fragmentVideo == null) {
                fragmentVideo = new LivingAndDouFragment();
                fragments.put(LivingAndDouFragment.class.getSimpleName(), fragmentVideo);
                fragmentManager.beginTransaction().add(R.id.atma_fragment, fragmentVideo, LivingAndDouFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().show(fragmentVideo).commitAllowingStateLoss();
            ((RadioButton) findViewById(R.id.atma_rb_6)).setChecked(true);
        }
        if ("livelist".equals(activity)) {
            Fragment fragmentVideo = fragments.get(LivingAndDouFragment.class.getSimpleName());
            LivingAndDouFragment.checkedId = 2;
            hideAllFragment();
            if (fragmentVideo == null) {
                fragmentVideo = new LivingAndDouFragment();
                fragments.put(LivingAndDouFragment.class.getSimpleName(), fragmentVideo);
                fragmentManager.beginTransaction().add(R.id.atma_fragment, fragmentVideo, LivingAndDouFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().show(fragmentVideo).commitAllowingStateLoss();
            ((RadioButton) findViewById(R.id.atma_rb_6)).setChecked(true);
        }
        if ("ucenter".equals(activity)) {
            Fragment userFragment = fragments.get(UserFragment.class.getSimpleName());
            hideAllFragment();
            if (userFragment == null) {
                userFragment = new UserFragment();
                fragments.put(UserFragment.class.getSimpleName(), userFragment);
                fragmentManager.beginTransaction().add(R.id.atma_fragment, userFragment, UserFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().show(userFragment).commitAllowingStateLoss();
            ((RadioButton) findViewById(R.id.atma_rb_5)).setChecked(true);
        }
        if ("index".equals(activity)) {
            Fragment findFragment = fragments.get(FindFragment.class.getSimpleName());
            hideAllFragment();
            if (findFragment == null) {
                findFragment = new FindFragment();
                fragments.put(FindFragment.class.getSimpleName(), findFragment);
                fragmentManager.beginTransaction().add(R.id.atma_fragment, findFragment, FindFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().show(findFragment).commitAllowingStateLoss();
            ((RadioButton) findViewById(R.id.atma_rb_1)).setChecked(true);
        }


        super.onNewIntent(intent);
    }

    //    进度弹窗
    private void downLoadApk() {
        // The DownApkUtil is kept in a field so the cancel button and back-key handlers can set
        // its cancel flag. The dialog ignores outside touches, and its negative button cancels the
        // download and dismisses.
        downApkUtil = new DownApkUtil();
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                downApkUtil.setCancleApp(true);
                pd.dismiss();
            }
        });
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While the dialog is showing, Back cancels the download and sends the user to the
                // home screen. Returning true consumes the key so the dialog does not close; other
                // keys return false and keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (pd != null && pd.isShowing()) {
                        if (downApkUtil != null) {
                            downApkUtil.setCancleApp(true);
                        }
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }

        });
        pd.show();
        // Downloads into the "zxm" folder under FileUtils.getSDPath. On success, installProcess
        // does not use the File passed here; it rebuilds the path from that folder and the URL's
        // last segment.
        downApkUtil.download(mVersionBean.getData().getUp_version().getApk_url(), FileUtils.getSDPath(this) + "/zxm", new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                pd.dismiss();
                installProcess();
            }

            @Override
            public void onDownloading(int progress) {
                // Progress goes straight to setProgress, measured against the ProgressDialog
                // default maximum of 100.
                pd.setProgress(progress);

            }

            @Override
            public void onDownloadFailed() {
                Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            @Override
            public void onDownloadStop() {

            }
        });
    }

    /**
     * 安装下载的App包
     */
    protected void installApk(File file) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getApplicationContext().getPackageName();
            Uri apkUri = FileProvider.getUriForFile(this, authority + ".provider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private boolean isNeedDownApk = false;
    private DownApkUtil downApkUtil;

    @Override
    protected void onDestroy() {
        isLive = false;
        super.onDestroy();
    }


    /**
     * Returns the text after the last '/'. Example: "x/y/app.apk" gives "app.apk"; a URL without
     * '/' gives lastIndexOf -1, so the whole string; a trailing '/' gives an empty name.
     */
    @NonNull
    public static String getNameFromUrl(String url) {

        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    public void login(UnLoginBean bean) {
        // The version is reloaded on every login event, but push aliases and tags are set only for
        // a logged-in user.
        mvpPresenter.loadVersion();
        if (bean.isLogined()) {
            initUmengAlias();
        }
        super.login(bean);
    }


    private void verifyStoragePermission(Activity activity) {
        // Requests both storage permissions and receives one Boolean. When it is true and
        // isNeedDownApk is set, the download starts; when false, a toast asks the user to enable
        // the permission in settings.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            if (isNeedDownApk) {
                                downLoadApk();
                            }
                            // 已经获取权限
                        } else {
                            // 未获取权限
                            ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                        }
                    }

                });
    }

    private void installProcess() {
        // From Android O an app needs canRequestPackageInstalls to start an install. Without it,
        // InstallApkDialog is shown and its confirm opens the settings page; older versions
        // install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                InstallApkDialog mInstallApkDialog = new InstallApkDialog();
                mInstallApkDialog.show(getSupportFragmentManager(), "");
                mInstallApkDialog.setOnSureListener(new InstallApkDialog.OnSureListener() {
                    @Override
                    public void click() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
            } else {
                installApk(new File(FileUtils.getSDPath(this) + "/zxm/" + getNameFromUrl(mVersionBean.getData().getUp_version().getApk_url())));
            }
        } else {
            installApk(new File(FileUtils.getSDPath(this) + "/zxm/" + getNameFromUrl(mVersionBean.getData().getUp_version().getApk_url())));
        }

    }

    /**
     * 8.0
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Opens this app's unknown-sources settings page through the package: URI. The result
        // returns to onActivityResult under request code 10086.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //注意刚才的requestCode
        switch (requestCode) {
            case 10086:
                // Installs when the result is RESULT_OK or when the install permission is now
                // granted, whatever resultCode was returned.
                if (resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls())) {
                    //获取到权限，继续安装
                    installApk(new File(FileUtils.getSDPath(this) + "/zxm/" + getNameFromUrl(mVersionBean.getData().getUp_version().getApk_url())));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * 友盟通知跳转
     */
    private void umengIntent(Intent intent) {
        // If the launching intent carries an "intentUri" extra, it is passed under
        // ToSelectActivity.TONEXT to toChangedActivity. This runs in onCreate before the first-run
        // check.
        Bundle bundle = intent.getExtras();
        Bundle bundle_New = new Bundle();
        if (bundle != null && bundle.getString("intentUri") != null) {
            bundle_New.putString(ToSelectActivity.TONEXT, bundle.getString("intentUri"));
            ToSelectActivity.toChangedActivity(MainActivity.this, bundle_New);
        }
    }

    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_cardview_nopower:
                // An empty tokenId sends the user to LoginOrRegisterActivity; otherwise
                // PowerActivity opens with platform 0.
                if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                } else {
                    Intent intentNoPower = new Intent(this, PowerActivity.class);
                    intentNoPower.putExtra("platform", 0);
                    startActivity(intentNoPower);
                }

                break;
            case R.id.main_click:
                startActivity(new Intent(this, SubsidyMainActivity.class));
                break;
        }
    }

    /**
     * Created during field initialization, so its Runnables run on the thread that created the
     * activity.
     */
    private Handler handler = new Handler();

    public void showAdDialog(VersionBean version) {
        // The showAdDialog flag allows at most one ad dialog per activity instance. The ad data is
        // passed under the AdDialogBean class name, and dismissing through cancleItem calls
        // discernDialog after 300 ms. The else branch does the same, so every path through this
        // method ends in discernDialog.
        if (version != null && version.getData().getAd_dialog() != null && !showAdDialog) {
            AdDialog mAdDialog = new AdDialog();
            mAdDialog.setAdDialogListener(new AdDialog.AdDialogListener() {
                @Override
                public void cancleItem() {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.super.discernDialog();
                        }
                    }, 300);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putParcelable(VersionBean.DataBean.AdDialogBean.class.getName(), version.getData().getAd_dialog());
            mAdDialog.setArguments(bundle);
            mAdDialog.show(getSupportFragmentManager(), AdDialog.class.getName());
            showAdDialog = true;
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    discernDialog();
                }
            }, 300);
        }

    }

    /**
     * Set once the ad dialog has been shown and never reset, so later calls skip it.
     */
    private boolean showAdDialog = false;
}
