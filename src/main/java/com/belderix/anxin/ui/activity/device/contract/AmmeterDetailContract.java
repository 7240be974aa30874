/*
 * Pairs the ammeter detail view, which shows a message string, with a presenter that is attached,
 * detached and handed a dsn string.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface AmmeterDetailContract {

    interface View extends BaseView {
        void showInfo(String msg);
    }

    interface Present extends BasePresent {
        void attach();
        void detach();
        void setdsn(String dsn);
    }
}
