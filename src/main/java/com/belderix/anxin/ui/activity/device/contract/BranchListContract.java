/*
 * Pairs the branch list screen with its presenter for one device's branch lines. The view supplies
 * the device id through getDevice_id, shows BranchStatusBean lists, and handles refresh and
 * failed-request calls. The presenter holds the list, hands out entries by index, and requests
 * line info and line names.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface BranchListContract {

    interface View extends BaseView {
        void ShowList(List<BranchStatusBean> data);
        void refreshList();
        void requestFail();
        String getDevice_id();
        void show();

        void hide();
    }

    interface Present extends BasePresent {
        void attach();

        void deAttach();

        ArrayList<BranchStatusBean> getList();

        BranchStatusBean getData(int index);

        /**
         * Renames the branch line with the given rowid.
         */
        void updateName(int lineId,String name);

        void getLineName();

        void createName();

        void requestLineInfo();
    }
}
