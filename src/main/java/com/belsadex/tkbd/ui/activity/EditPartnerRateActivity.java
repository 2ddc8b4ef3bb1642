/*
 * Edits nine rebate rates for one user, three per platform, on three identical ViewPager pages
 * that a RadioGroup switches between. The user id and current values arrive as string extras.
 * initView builds the pages and finds every field, and initData then fills them and creates the
 * loading dialog, so that order must hold. Save sends all nine field texts with the uid to the
 * presenter, and savePartner clears the dialog and reports the outcome by toast while the screen
 * stays open.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.SavePartnerRateBean;
import com.belsadex.tkbd.presenter.EditPartnerRateAtPtr;
import com.belsadex.tkbd.ui.customview.LastInputEditText;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IEditPartnerRateView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class EditPartnerRateActivity extends BaseMVPActivity<EditPartnerRateAtPtr> implements IEditPartnerRateView,View.OnClickListener {

    /**
     * Each trio is urate, prate and pprate from one page's inflated view. All three pages share
     * the same ids, so each field is found through its page view, not through the activity.
     */
    private LastInputEditText mTvuRate,mTvPRate,mTvPPRate;
    private LastInputEditText mTvPdduRate,mTvPddPRate,mTvPddPPRate;
    private LastInputEditText mTvJDuRate,mTvJDPRate,mTvJDPPRate;
    /**
     * Values from the intent are used only to fill the fields once; the save reads the fields'
     * current text instead.
     */
    private String uid,urate,prate,pprate,pddurate,pddprate,pddpprate,jdurate,jdprate,jdpprate,nickName;
    private RadioGroup mRg;
    private ImageView mImBack;
    private Button mBtnSave;
    private ViewPager viewPager;
    private PromptDialog promptDialog;
    private TextView mTVName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_partner_rate);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra yields null. For nickName that shows as "用户:null", because string
        // concatenation prints null.
        uid = getIntent().getStringExtra("uid");
        urate = getIntent().getStringExtra("urate");
        prate = getIntent().getStringExtra("prate");
        pprate = getIntent().getStringExtra("pprate");
        pddurate = getIntent().getStringExtra("pddurate");
        pddprate = getIntent().getStringExtra("pddprate");
        pddpprate = getIntent().getStringExtra("pddpprate");
        jdurate = getIntent().getStringExtra("jdurate");
        jdprate = getIntent().getStringExtra("jdprate");
        jdpprate = getIntent().getStringExtra("jdpprate");
        nickName = getIntent().getStringExtra("nickName");
        //set init
        mTVName.setText("用户:"+nickName);
        mTvuRate.setText(urate);
        mTvPRate.setText(prate);
        mTvPPRate.setText(pprate);
        mTvPdduRate.setText(pddurate);
        mTvPddPRate.setText(pddprate);
        mTvPddPPRate.setText(pddpprate);
        mTvJDuRate.setText(jdurate);
        mTvJDPRate.setText(jdprate);
        mTvJDPPRate.setText(jdpprate);
        // The dialog is made here, not in initView, so onClick and savePartner depend on initData
        // having run.
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected EditPartnerRateAtPtr createPresenter() {
        return new EditPartnerRateAtPtr(this);
    }

    private void initView(){
        mTVName = findViewById(R.id.at_editpartner_username);
        mImBack = findViewById(R.id.at_editPartner_back);
        viewPager = findViewById(R.id.at_editPartner_back_viewpager);
        mRg = findViewById(R.id.at_editPartner_rg);
        ((RadioButton)mRg.getChildAt(0)).setChecked(true);
        mImBack.setOnClickListener(this);
        mBtnSave = findViewById(R.id.at_editPartner_btn);
        mBtnSave.setOnClickListener(this);
        // Pages and radio children are paired by index, so child i of the group must be the button
        // for page i. For example, swiping to page 1 checks child 1.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ((RadioButton)mRg.getChildAt(i)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Maps the three button ids to pages 0 to 2; a checked id that is none of them moves
        // nothing.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.at_editPartner_rb1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.at_editPartner_rb2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.at_editPartner_rb3:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });

        // Three copies of the same layout are inflated with no parent, so each page gets its own
        // set of three fields with identical ids.
        View view_taobao = LayoutInflater.from(this).inflate(R.layout.item_editpartner_rate_ll,null);
        View view_pdd = LayoutInflater.from(this).inflate(R.layout.item_editpartner_rate_ll,null);
        View view_jd = LayoutInflater.from(this).inflate(R.layout.item_editpartner_rate_ll,null);

        List<View> views = new ArrayList<>();
        views.add(view_taobao);
        views.add(view_pdd);
        views.add(view_jd);
        // The list order taobao, pdd, jd gives page indices 0, 1, 2, which the radio buttons rb1
        // to rb3 select.
        AdapterViewpager adapterViewpager = new AdapterViewpager(views);
        viewPager.setAdapter(adapterViewpager);

        //淘宝类,默认
        mTvuRate = view_taobao.findViewById(R.id.at_editPartner_tvurate);
        // Only this field moves its cursor to the end when an editor action fires. Returning false
        // leaves the action's normal handling in place.
        mTvuRate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                mTvuRate.setSelection(mTvuRate.getText().length());
                return false;
            }
        });
        mTvPRate = view_taobao.findViewById(R.id.at_editPartner_tvprate);
        mTvPPRate = view_taobao.findViewById(R.id.at_editPartner_tvpprate);

        //pdd
        mTvPdduRate = view_pdd.findViewById(R.id.at_editPartner_tvurate);
        mTvPddPRate = view_pdd.findViewById(R.id.at_editPartner_tvprate);
        mTvPddPPRate = view_pdd.findViewById(R.id.at_editPartner_tvpprate);

        //jd
        mTvJDuRate = view_jd.findViewById(R.id.at_editPartner_tvurate);
        mTvJDPRate = view_jd.findViewById(R.id.at_editPartner_tvprate);
        mTvJDPPRate = view_jd.findViewById(R.id.at_editPartner_tvpprate);
    }

    /**
     * Serves a fixed list of ready-made views; a page is never rebuilt, only added to and removed
     * from the pager.
     */
    public class AdapterViewpager extends PagerAdapter{

        private List<View> mViewList;

        public AdapterViewpager(List<View> mViewList){
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself, so a page matches its key by identity.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in mViewList after removal. The same instance, with whatever the user
            // typed, is added back when the page returns, which also keeps the field references
            // from initView valid.
            container.removeView(mViewList.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_editPartner_back:
                finish();
                break;
            case R.id.at_editPartner_btn:
                //提交
                mvpPresenter.savePartnerFanli(uid,mTvuRate.getText().toString()
                    ,mTvPRate.getText().toString()
                    ,mTvPPRate.getText().toString()
                    ,mTvPdduRate.getText().toString()
                    ,mTvPddPRate.getText().toString()
                    ,mTvPddPPRate.getText().toString()
                    ,mTvJDuRate.getText().toString()
                    ,mTvJDPRate.getText().toString()
                    ,mTvJDPPRate.getText().toString()
                    );
                // The loading dialog stays up until savePartner dismisses it.
                promptDialog.showLoading("保存中",false);

                break;
        }
    }

    @Override
    public void savePartner(SavePartnerRateBean bean) {
        promptDialog.dismissImmediately();
        // Success only shows a toast; the screen stays open with the entered values.
        if(bean.getCode()== Config.httpSuccesscode){
            ToastUtils.showToast("保存成功");
        }else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
