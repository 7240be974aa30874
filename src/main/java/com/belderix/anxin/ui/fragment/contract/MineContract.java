/*
 * Pairs a presenter that offers getUserInfo with a view whose showUserInfo takes the resulting
 * UserInfoBean.
 */
package com.belderix.anxin.ui.fragment.contract;

import com.belderix.anxin.bean.UserInfoBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface MineContract {

    interface Present extends BasePresent{
        void getUserInfo();
    }

    interface View extends BaseView{
        void showUserInfo(UserInfoBean userInfoBean);
    }
}
