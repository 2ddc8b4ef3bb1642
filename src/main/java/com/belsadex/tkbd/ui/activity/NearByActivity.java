/*
 * Screen listing nearby items with a city picker on top. On creation the presenter is asked for
 * the list once, and its answer arrives in loadNearBuyList(bean), which installs a fresh adapter.
 * Tapping the select label parses the bundled province.json into three index-aligned lists and
 * opens a three-wheel picker on them. The joined province, city and area names are written into
 * the city label. The picker's choice is not passed to the presenter here, so it changes only the
 * label.
 */
package com.belsadex.tkbd.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.NearByBean;
import com.belsadex.tkbd.moudle.network.bean.ShengBean;
import com.belsadex.tkbd.moudle.network.utils.GetJsonDataUtil;
import com.belsadex.tkbd.presenter.NearBuyAtPtr;
import com.belsadex.tkbd.ui.adapter.NearByAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.INearBuyView;

import java.util.ArrayList;
import java.util.List;

public class NearByActivity extends BaseMVPActivity<NearBuyAtPtr> implements View.OnClickListener, INearBuyView {
    private TextView mTvCity;
    private TextView mTvSelectCity;
    private RecyclerView mRecycle;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        initView();
        initData();
    }

    @Override
    protected NearBuyAtPtr createPresenter() {
        return new NearBuyAtPtr(this);
    }

    private void initData() {
        mvpPresenter.loadNearBuyList();
    }

    private void initView() {
        mTvCity = (TextView) findViewById(R.id.at_nearBy_city);
        mTvSelectCity = (TextView) findViewById(R.id.at_nearBy_selectCity);
        mImBack = (ImageView) findViewById(R.id.at_nearBy_back);
        mTvSelectCity.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mRecycle = (RecyclerView) findViewById(R.id.at_nearBuy_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecycle.setLayoutManager(manager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_nearBy_back:
                finish();
                break;
            case R.id.at_nearBy_selectCity:
                // The picker reads the three option lists, so parsing has to finish before
                // showPickerView builds it.
                parseData();
                showPickerView();
                break;
        }
    }

    /**
     * Picker data by level. Index i picks a province in options1Items. options2Items.get(i) holds
     * that province's city names, and options3Items.get(i).get(c) holds the area names of city c.
     * The selection listener indexes all three with the same positions.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void parseData() {
        // Reads the asset through GetJsonDataUtil, and Gson turns it into ShengBean objects. Each
        // province has a name and a city list, and each city has a name and an area list.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        Gson gson = new Gson();
        List<ShengBean> list = gson.fromJson(JsonData, new TypeToken<List<ShengBean>>() {
        }.getType());
        options1Items = list;
        for (int i = 0; i < list.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < list.get(i).city.size(); c++) {//遍历该省份的所有城市
                String CityName = list.get(i).city.get(c).name;
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with a null or empty area list gets one empty string. The third wheel
                // then still has an entry at index 0, and the selected text becomes just province
                // plus city.
                if (list.get(i).city.get(c).area == null || list.get(i).city.get(c).area.size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(list.get(i).city.get(c).area);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(NearByActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names are concatenated with no separator: selecting province "A", city "B" and
                // area "C" shows "ABC".
                String city = options1Items.get(options1).name + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);//返回的分别是三个级别的选中位置
                mTvCity.setText(city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    @Override
    public void loadNearBuyList(NearByBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            // Each successful response replaces the adapter completely, because this screen does
            // no paging.
            mRecycle.setAdapter(new NearByAdapter(bean.getData(), this));
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
