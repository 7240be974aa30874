/*
 * Shows one bill record from the "bill" extra: its time, whether it was a recharge or a charge,
 * the signed amount and how it was paid. All the work happens in initView; the screen has no
 * events and no injected dependencies.
 */
package com.belderix.anxin.ui.activity.device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.BillDetailBean;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

public class BillDetailActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_recharge_type)
    TextView tvRechargeType;
    BillDetailBean bill;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        bill = getIntent().getParcelableExtra("bill");
        // The title bar is built before the null check, so a missing bill still gives a titled,
        // empty page.
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitle(getString(R.string.pay_detail))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        if (bill == null) return;
        // The T between date and time is replaced by a space; a blank value shows nothing.
        tvTime.setText(StringUtils.isTrimEmpty(bill.getCreated_at()) ? "" : bill.getCreated_at().replace("T", " "));
        // Only bill_type 1 counts as a recharge, shown in the theme colour with a plus sign; any
        // other type is a charge in black with a minus sign. Money 12.5 shows as "+12.50" or
        // "-12.50".
        boolean isRecharge = bill.getBill_type() == 1;
        tvRechargeType.setText(getString(isRecharge ? R.string.type_recharge : R.string.type_charging));
        tvMoney.setTextColor(getResources().getColor(isRecharge ? R.color.theme_color : R.color.ammeter_black));
        tvMoney.setText(String.format(isRecharge ? "+%.2f" : "-%.2f", bill.getMoney()));
        String pay_type = "";
        // Pay types 0 to 3 map to the ali_pay, wechat, unionpay and balance strings; any other
        // value leaves the field empty.
        switch (bill.getPay_type()) {
            case 0:
                pay_type = getString(R.string.ali_pay);
                break;
            case 1:
                pay_type = getString(R.string.wechat);
                break;
            case 2:
                pay_type = getString(R.string.unionpay);
                break;
            case 3:
                pay_type = getString(R.string.balance);
                break;
        }
        tvPayType.setText(StringUtils.isTrimEmpty(pay_type) ? "" : pay_type);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setupActivityComponent() {

    }
}
