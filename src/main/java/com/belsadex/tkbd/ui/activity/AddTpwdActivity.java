/*
 * Lets the user create or edit a text template for one of four platform codes, inserting tag
 * placeholders at the cursor and choosing a delimiter. onCreate wires the views, then initData
 * asks the presenter for the delimiter list and the platform's tags and, when an id extra is
 * present, fills in the existing template. The presenter answers through loadTpwdTag,
 * loadTpwdDelimiter and createTpwdtpl, which fill the tag grid, set the delimiter label and close
 * the screen. Saving sends the text, delimiter label, default flag and platform to either create
 * or edit, depending on id.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdDelimiterBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.presenter.AddTpwdAtPtr;
import com.belsadex.tkbd.ui.adapter.AddTpwdTagAdapter;
import com.belsadex.tkbd.ui.customview.HandlerPopWindow;
import com.belsadex.tkbd.ui.dialog.TgExplainDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IAddTpwdAtView;

/**
 * The MVP base supplies mvpPresenter from createPresenter; this class is both the presenter's view
 * callback and the click handler for back, save, explanation and the delimiter row.
 */
public class AddTpwdActivity extends BaseMVPActivity<AddTpwdAtPtr> implements IAddTpwdAtView, View.OnClickListener {
    private ImageView mImBack;
    private TextView mTvSave, mTvitle, mTvPlatForm, mTvExplain, mTvLimiter;
    private EditText mEtContent;
    private CheckBox mCkSelected;
    private RelativeLayout mRlLimiter;
    private LinearLayout mLLRoot;
    private RecyclerView mRecyclview;
    /**
     * Built anew on each tap of the delimiter row and kept so the item listener can dismiss it.
     */
    private HandlerPopWindow handlerPopWindow;   //编辑分隔符
    /**
     * Last successful delimiter response; while it is null the delimiter row ignores taps.
     */
    private TpwdDelimiterBean tpwdDelimiterBean;
    /**
     * Platform code from the intent: 0 shows the delimiter row, 1 to 3 hide it.
     */
    private int platform = 0;  //默认0
    /**
     * A nonzero id switches save to the edit call and makes the delimiter callback keep the
     * passed-in delimiter.
     */
    private int id;//id等于0是新建口令
    //为编辑口令准备的数据
    private int is_default;
    private String content;
    private String delimiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tpwd);
        initView();
        initData();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_addtpwd_back);
        mTvSave = findViewById(R.id.at_addtpwd_save);
        mTvitle = findViewById(R.id.at_addtpwd_title);
        mTvPlatForm = findViewById(R.id.at_addtpwd_platform);
        mTvExplain = findViewById(R.id.at_addtpwd_explain);
        mEtContent = findViewById(R.id.at_addtpwd_etcontent);
        mTvLimiter = findViewById(R.id.at_addtpwd_delimiter);
        mRlLimiter = findViewById(R.id.at_addtpwdrl_delimitertv);
        mLLRoot = findViewById(R.id.at_addtpwd_ll_root);
        mCkSelected = findViewById(R.id.at_addtpwd_check);
        mRlLimiter.setOnClickListener(this);
        mRecyclview = findViewById(R.id.at_addtpwd_recycleView);   //recycleview
        // Tags are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclview.setLayoutManager(gridLayoutManager);
        mImBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvExplain.setOnClickListener(this);

    }

    private void initData() {
        // The delimiter request goes out before id and the edit extras are read; loadTpwdDelimiter
        // checks both when its response arrives to choose which label to show.
        mvpPresenter.loadTpwdDelimiter();
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        platform = intent.getIntExtra("platform", 0);
        mvpPresenter.loadTpwdTag(platform);
        // A platform code outside 0 to 3 leaves the label and the delimiter row as the layout
        // defines them.
        if (platform == 0) {
            //淘宝
            mTvPlatForm.setText("淘宝平台口令");
            mRlLimiter.setVisibility(View.VISIBLE);
        } else if (platform == 1) {
            //拼多多
            mTvPlatForm.setText("拼多多平台口令");
            mRlLimiter.setVisibility(View.GONE);  //拼多多口令不需要分割符
        } else if (platform == 2) {
            //京东
            mTvPlatForm.setText("京东平台口令");
            mRlLimiter.setVisibility(View.GONE);  //京东口令不需要分割符
        } else if (platform == 3) {
            mTvPlatForm.setText("唯品会平台口令");
            mRlLimiter.setVisibility(View.GONE);
        }
      //修改口令 把传递过来的数据恢复 仅仅id不等于0 才是修改说有 为编辑口令准备
        if (id != 0) {
            is_default = intent.getIntExtra("is_default", 0);
            mCkSelected.setChecked(is_default == 1 ? true : false);
            content = intent.getStringExtra("content");
            mEtContent.setText(content);
            delimiter = intent.getStringExtra("delimiter");
            mTvLimiter.setText(delimiter);
            // Only edit mode changes the title; new templates keep the layout's title.
            mTvitle.setText("修改口令模板");
        }

    }

    @Override
    protected AddTpwdAtPtr createPresenter() {
        return new AddTpwdAtPtr(this);
    }

    @Override
    public void loadTpwdTag(TpwdTagBean tpwdTagBean) {
        // Only a success code builds the adapter; on failure the grid gets no adapter and the
        // server message is toasted.
        if (tpwdTagBean.getCode() == Config.httpSuccesscode) {
            //加载完毕tag
            AddTpwdTagAdapter addTpwdTagAdapter = new AddTpwdTagAdapter(tpwdTagBean.getData(), this, new AddTpwdTagAdapter.OnItemListener() {
                @Override
                public void onClickItem(String text) {
                    // Inserts the tapped tag at the cursor and moves the cursor just past it: with
                    // the cursor at 4 and a tag of length 7, the cursor ends at 11.
                    int cursorPos = mEtContent.getSelectionStart();
                    Editable editable = mEtContent.getText();
                    editable.insert(cursorPos, text);
                    mEtContent.setText(null);
                    mEtContent.setText(editable);
                    mEtContent.setSelection(cursorPos + text.length());
                }
            });
            mRecyclview.setAdapter(addTpwdTagAdapter);
        } else {
            ToastUtils.showToast(tpwdTagBean.getMsg());
        }
    }

    @Override
    public void loadTpwdDelimiter(TpwdDelimiterBean tpwdDelimiterBean) {
        if (tpwdDelimiterBean.getCode() == Config.httpSuccesscode) {
            this.tpwdDelimiterBean = tpwdDelimiterBean;
            // For a new template the first delimiter from the server becomes the default, so the
            // list needs at least one entry; when editing, the delimiter from the intent is shown
            // instead.
            mTvLimiter.setText(id == 0 ?
                    tpwdDelimiterBean.getData().get(0)
                    : delimiter);
        } else {
            ToastUtils.showToast(tpwdDelimiterBean.getMsg());
        }
    }

    @Override
    public void createTpwdtpl(AddTpwdBean addTpwdBean) {
        // The screen closes only when the call succeeds and the data flag is true; a success code
        // with false data leaves it open without a message.
        if (addTpwdBean.getCode() == Config.httpSuccesscode) {
            if (addTpwdBean.isData())
                finish();
        } else {
            ToastUtils.showToast(addTpwdBean.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_addtpwd_back:
                finish();
                break;
            case R.id.at_addtpwd_explain:
                TgExplainDialog tgExplainDialog = new TgExplainDialog();
                tgExplainDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.at_addtpwdrl_delimitertv:
                //分割符号
                if (tpwdDelimiterBean == null)
                    return;
                // The popup lists the loaded delimiters and is shown at the bottom of the root
                // layout; the clicked position indexes that same list, so the label gets the
                // chosen entry.
                handlerPopWindow = new HandlerPopWindow(this, android.R.id.content);
                handlerPopWindow.loadData(tpwdDelimiterBean.getData(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTvLimiter.setText(tpwdDelimiterBean.getData().get(position));
                        handlerPopWindow.dismiss();
                    }
                });
                handlerPopWindow.showAtLocation(mLLRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.at_addtpwd_save:
                //保存 提交 content,delimiter,is_default,platform
                String mContent = mEtContent.getText().toString();
                String mDelimiter = mTvLimiter.getText().toString();
                int mIs_default = mCkSelected.isChecked() == true ? 1 : 0;
                // id 0 creates a new template; any other id edits that one with the same fields.
                if (id == 0) {
                    mvpPresenter.createTpwdtpl(mContent, mDelimiter, mIs_default, platform);
                } else {
                    mvpPresenter.editTpwdtpl(id, mContent, mDelimiter, mIs_default, platform);
                }
                break;
        }
    }

}
