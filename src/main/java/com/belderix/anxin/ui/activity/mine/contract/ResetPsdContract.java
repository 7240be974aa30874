/*
 * Pairs the reset-password screen with its presenter: resetPsd takes the old and new passwords,
 * and the view is answered through resetSuccess or resetFail with a code.
 */
package com.belderix.anxin.ui.activity.mine.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface ResetPsdContract {
    interface View extends BaseView {
        void resetSuccess();

        void checkPsd();

        void resetFail(int failCode);
    }

    interface Present extends BasePresent {
        void resetPsd(String oldPsd, String newPsd);
    }

}
