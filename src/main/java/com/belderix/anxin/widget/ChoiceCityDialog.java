/*
 * A bottom-sheet dialog for picking a province and then a city from two linked wheels. The
 * constructor sets up the window and layout, parses city/cn_cities.json from assets into a City
 * object, and builds a list of province names, an index-aligned list of each province's city names
 * and a name-to-cities map, then finds the views and configures both wheels. On confirm it reads
 * the chosen city and province codes back from the parsed City by the two wheel positions and
 * reports them, with a display name and the positions, to the listener.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.City;
import com.belderix.anxin.utils.AssetsFileRead;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceCityDialog extends Dialog implements View.OnClickListener {
    private List<String> provinces;
    /**
     * Index-aligned with provinces: entry n holds the city names of province n.
     */
    private List<Shi> proshi;
    private RelativeLayout ral_cancle,ral_sure;
    private WheelView wheelview_province,wheelview_shi;
    private Context context;
    private TextView mTvTitle;
    private String mTitleMsg;
    private City city;
    /**
     * Starting values handed to the province wheel's setSelection in initWheelView.
     */
    private int provincecode = 0;
    private int cityCode;
    public void setOnCityChoiceListener(OnCityChoiceListener onCityChoiceListener) {
        this.onCityChoiceListener = onCityChoiceListener;
    }
     private OnCityChoiceListener onCityChoiceListener;

    /**
     * Province name to its city names, passed to the province wheel through joinDatas.
     */
    private HashMap<String,List<String>> hashMap;
    public ChoiceCityDialog(@NonNull Context context,int provincecode,
    int cityCode) {
        super(context, R.style.BottomDialogStyle);
        // initWindow only touches window attributes, so it can run first; context must be stored
        // before initData, which reads the asset through it, and initView must come before
        // initWheelView, which uses the wheels it finds.
        initWindow();
        setContentView(R.layout.choice_city_dialog);
        this.context = context;
        this.provincecode = provincecode;
        this.cityCode = cityCode;
        initData();
        initView();
        initWheelView();
    }


    /**
     * In the constructor mTitleMsg is still null, so initView leaves the layout's own title; a
     * null or empty title here is stored but leaves the current text.
     */
    public void setTitle(String title) {
        mTitleMsg = title;
        // 视图已在构造时初始化，这里直接更新标题
        if (mTvTitle != null && !TextUtils.isEmpty(mTitleMsg)) {
            mTvTitle.setText(mTitleMsg);
        }
    }


    private void initWindow() {
        Window window = getWindow();
        //使dialog边缘贴合屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置横向全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部
        window.setAttributes(layoutParams);
    }

    private void initData() {
        /*省市数据解析*/
        provinces = new ArrayList<String>();
        proshi = new ArrayList<Shi>();
        city = JSON.parseObject(AssetsFileRead.getJson("city/cn_cities.json", context), City.class);
        hashMap = new HashMap<String, List<String>>();

        // Each province adds one entry to provinces, proshi and hashMap, so a repeated province
        // name replaces its map entry while both lists keep both entries.
        for (int pro = 0; pro <city.getCities().size() ; pro++) {
            provinces.add(city.getCities().get(pro).getName());
            List<String> shilist = new ArrayList<>();
            for (int i = 0; i <city.getCities().get(pro).getCitylist().size() ; i++) {
                String shiName = city.getCities().get(pro).getCitylist().get(i).getName();
                shilist.add(shiName);
            }
            Shi shi = new Shi();
            shi.setShiname(shilist);
            proshi.add(shi);
            hashMap.put(city.getCities().get(pro).getName(),shilist);
        }
    }

    /**
     * Never returns null; without a parse result it returns an empty City.
     */
    public  City getCity() {
        return city !=null?city:new City();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(mTitleMsg)) {
            mTvTitle.setText(mTitleMsg);
        }
        wheelview_province = (WheelView) findViewById(R.id.wheelview_province);
        wheelview_shi = (WheelView)findViewById(R.id.wheelview_shi);

        ral_cancle = (RelativeLayout)findViewById(R.id.ral_cancle);
        ral_cancle.setOnClickListener(this);
        ral_sure = (RelativeLayout)findViewById(R.id.ral_sure);
        ral_sure.setOnClickListener(this);
    }

    private void initWheelView() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 19;
        style.textSize = 15;
        style.holoBorderColor = context.getResources().getColor(R.color.user_line);
        //选择省
        wheelview_province.setStyle(style);
        wheelview_province.setLoop(false);
        wheelview_province.setSkin(WheelView.Skin.Holo);
        wheelview_province.setWheelSize(5);
        wheelview_province.setWheelAdapter(new ArrayWheelAdapter(context));
        wheelview_province.setWheelData(provinces);
        // The province wheel is fully set up before the city wheel reads its selection below.
        wheelview_province.setSelection(provincecode,cityCode,true);
       //选择市
        wheelview_shi.setStyle(style);
        wheelview_shi.setLoop(false);
        wheelview_shi.setSkin(WheelView.Skin.Holo);
        wheelview_shi.setWheelSize(5);
        wheelview_shi.setWheelAdapter(new ArrayWheelAdapter(context));
        // Fills the city wheel with the cities of the currently selected province, found by index
        // in proshi.
        wheelview_shi.setWheelData(proshi.get(wheelview_province.getSelection()).getShiname());

        // Hands the city wheel and, when present, the province-name-to-cities map to the province
        // wheel.
        wheelview_province.join(wheelview_shi);
        if (hashMap!=null){
            wheelview_province.joinDatas(hashMap);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ral_cancle:
                this.dismiss();
                break;
            case R.id.ral_sure:
                StringBuilder name;
                StringBuilder code;
                String provinceName = wheelview_province.getSelectionItem().toString();
                String shiName = wheelview_shi.getSelectionItem().toString();
                // Equal names, such as a city sharing its province's name, are shown once;
                // otherwise the name is "province,city".
                if (TextUtils.equals(provinceName, shiName)) {
                    name = new StringBuilder(shiName);
                } else {
                    name = new StringBuilder(provinceName).append(",").append(shiName);
                }
                // The wheel positions index the same order as the lists built in initData; the
                // listener must be set before confirm, or this throws a NullPointerException.
                onCityChoiceListener.cityChoice(city.getCities().get(wheelview_province.getCurrentPosition())
                        .getCitylist().get(wheelview_shi.getCurrentPosition()).getCode(),
                        city.getCities().get(wheelview_province.getCurrentPosition()).getCode(),name.toString(),wheelview_province.getCurrentPosition(),wheelview_shi.getCurrentPosition());
                this.dismiss();

                break;
        }
    }
    /**
     * Holds one province's list of city names.
     */
    class Shi {
        List<String> shiname;

        public List<String> getShiname() {
            return shiname;
        }

        public void setShiname(List<String> shiname) {
            this.shiname = shiname;
        }
    }

    /**
     * Receives the city code, province code, display name and the two wheel positions.
     */
    public interface OnCityChoiceListener{
        void cityChoice(String shiCode,String provinceCode,String cityName,int provincePosition,int shiPosition);
    }
}
