/*
 * Keeps the branch status list of one device and fills it from push replies and HTTP alias calls.
 * requestLineInfo shows the wait dialog, starts a 10 s timeout and sends a statusQuery under a
 * random request id. onCommand takes replies on "/status" and "/down" topics and matches their
 * reqid to hide the dialog and stop the timer. For the view's device, it then either replaces the
 * whole list (lineId 0) or patches one entry by rowid. Branch aliases come from getLineName, or
 * from createName when the server has none or their count differs from the list. They are merged
 * into entries whose rowid equals an alias record's line. The push callback and the HTTP callbacks
 * read and write the shared list and names.
 */
package com.belderix.anxin.ui.activity.device.present;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.LineNameBean;
import com.belderix.anxin.bean.StatusQueryBean;
import com.belderix.anxin.ui.activity.device.contract.BranchListContract;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchListPresent implements BranchListContract.Present,IOnPushListener {

    /**
     * Entries are keyed by rowid. The list is replaced by a new one on each full statusQuery reply
     * and changed in place by single-line replies.
     */
    ArrayList<BranchStatusBean> list =new ArrayList<>();
    /**
     * Alias records: an entry takes line_alias when its rowid equals the record's line. Empty
     * until getLineName or createName succeeds.
     */
    List<LineNameBean> names=new ArrayList<>();
    private final BranchListContract.View mView;
    /**
     * Holds -1 until the first requestLineInfo. After that it is Math.random()*1000 truncated, so
     * it lies in 0..999, e.g. 0.4567 gives 456.
     */
    private int requestId=-1;
    /**
     * Created lazily on the first requestLineInfo and kept for later requests.
     */
    private CountDownTimer timer;

    @Override
    public void onCommand(String topic, byte[] payload) {
        String s1=new String(payload);
        if (StringUtils.isTrimEmpty(s1)){
            return;
        }
        if(topic.endsWith("/status") ||topic.endsWith("/down")){
            JSONObject jsonObject = null;
            try{
                jsonObject = JSON.parseObject(s1);
            }catch(Exception ex){
                ex.printStackTrace();
            }
            if(jsonObject != null){
                // Messages without a reqid key are ignored entirely, status pushes included. A
                // present but null reqid reads as 0.
                if (jsonObject.containsKey("reqid")){

                    /**
                     * 如果回复的消息属于自己需要，则认为请求成功，流程结束
                     */
                    int reqid =jsonObject.getInteger("reqid")==null?0:jsonObject.getInteger("reqid");
                    // Only the reply to this presenter's latest statusQuery stops the timeout.
                    if (reqid==requestId){
                        //隐藏菊花对话框
                        mView.hide();
                        if (timer!=null)
                            timer.cancel();
                    }
                    // A reply that matches the id held by Util only hides the dialog; the timeout
                    // keeps running.
                    if (reqid==Util.getSaveRequireId()){
                        mView.hide();
                    }
                    if (jsonObject.containsKey("status")){
                        String action = jsonObject.getJSONObject("status").getString("action");
                        String deviceId=JSON.parseObject(s1).getString("deviceId");
                        // Ignores replies for other devices, and those without a deviceId.
                        if (!mView.getDevice_id().equals(deviceId))
                            return;
                        // lineId 0 carries the full branch list; any other value addresses the
                        // single entry with that rowid.
                        int lineId=JSON.parseObject(s1).getInteger("lineId");
                        // Actions other than the three handled below leave the list and the view
                        // unchanged.
                        switch (action) {
                            case "statusQuery":
                                //开关、工作状态查询
                                if (lineId == 0) {
                                    //全部分路
                                    list=new ArrayList<>(JSON.parseArray(jsonObject.getJSONObject("status")
                                            .getJSONArray("value").toString(), BranchStatusBean.class));
                                    // An empty value array still replaces the list, but the view
                                    // is not given the new list.
                                    if (list.size() > 0) {
                                        // When aliases are already loaded, every entry is checked
                                        // against every alias record. A later record with the same
                                        // line overwrites an earlier one.
                                        if (names.size()>0){
                                            for (int i = 0; i <list.size() ; i++) {
                                                for (int j = 0; j < names.size(); j++) {
                                                    if (list.get(i).rowid==names.get(j).line){
                                                        list.get(i).lineName=names.get(j).line_alias;
                                                    }
                                                }
                                                
                                            }
                                        }else {
                                            //没有分路别名信息，先去获取
                                            getLineName();
                                        }
                                        // The list is shown at once. Aliases fetched by
                                        // getLineName are applied later and shown through
                                        // refreshList.
                                        mView.ShowList(list);
                                    }

                                } else {
                                    // A single-line reply copies six status fields into the entry
                                    // with the matching rowid and reapplies its alias. If no entry
                                    // matches, the view is not refreshed.
                                    StatusQueryBean bean=JSON.parseObject(JSON.parseObject(s1).getJSONObject("status").getJSONObject("value")
                                            .toJSONString(), StatusQueryBean.class);
                                    for (int i =0 ;i<list.size();i++){
                                        if (list.get(i).rowid==lineId){
                                            list.get(i).Switch_state=bean.Switch_state;
                                            list.get(i).online=bean.online;
                                            list.get(i).Fault_type=bean.Fault_type;
                                            list.get(i).LeakTpye=bean.LeakTpye;
                                            list.get(i).Switch_mode=bean.Switch_mode;
                                            list.get(i).Power_state=bean.Power_state;
                                            for (int j = 0; j < names.size(); j++) {
                                                if (list.get(i).rowid==names.get(j).line){
                                                    list.get(i).lineName=names.get(j).line_alias;
                                                }
                                            }
                                            mView.refreshList();
                                        }
                                    }
                                }
                                break;
                            // Both actions update only PowerP and Energy of the matching entry;
                            // every other field in the value is dropped.
                            case "parameterQuery":
                            case "AllQuery":
                                BranchStatusBean bean= JSON.parseObject(JSON.parseObject(s1).getJSONObject("status").getJSONObject("value")
                                        .toJSONString(), BranchStatusBean.class);
                                for (int i = 0; i <list.size() ; i++) {
                                    if (list.get(i).rowid==lineId){
                                        list.get(i).PowerP=bean.PowerP;
                                        list.get(i).Energy=bean.Energy;
                                        mView.refreshList();
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

    public BranchListPresent(BranchListContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void attach() {
        PersistentEventDispatcher.getInstance().registerOnPushListener(this,true);
    }

    @Override
    public void deAttach() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
        if (timer!=null)
            timer.cancel();
    }


    /**
     * 获取分路信息  statusQuery
     */
    @Override
    public void requestLineInfo() {
        // The dialog is shown before the timer starts, so onFinish's requestFail always follows a
        // shown dialog.
        mView.show();
        if (timer==null){
            // One 10 s timer reused across requests; only a matching reqid or deAttach cancels
            // it, otherwise onFinish reports the request as failed.
            timer=new CountDownTimer(10000,10000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    mView.requestFail();
                }
            };
        }
        timer.start();

        // A fresh id for each request means a late reply to an earlier request no longer cancels
        // the timer.
        requestId=(int) (Math.random()*1000);
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","statusQuery");
        jsonObject.put("value",1);
        // The body is {"action":"statusQuery","value":1}. It is sent with requestId so onCommand
        // can recognise the reply.
        SendCommandUtil.getInstance().sendCommand(mView.getDevice_id(),1,0,jsonObject.toJSONString(),requestId);
    }

    @Override
    public BranchStatusBean getData(int i) {
        // No bounds check: an index outside the current list throws IndexOutOfBoundsException.
        return list.get(i);
    }

    /**
     * 获取分路别名
     */
    @Override
    public void getLineName() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getBranchLineName(mView.getDevice_id(), Util.getToken(),
                new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A non-zero code leaves names and the list as they were.
                        if (Util.getCode(result)==0){
                            names= JSON.parseArray(JSON.parseObject(result).getJSONArray("data").toString(), LineNameBean.class);
                            if (names.size()>0){
                                // Aliases are merged only when their count equals the list size.
                                // For example, 4 aliases for 5 branches go to createName instead.
                                if (names.size()==list.size()){
                                    for (int i = 0; i <names.size() ; i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).rowid==names.get(i).line){
                                                list.get(j).lineName=names.get(i).line_alias;
                                            }
                                        }
                                    }
                                    mView.refreshList();
                                }else{    //name和分路 无法一一对应
                                    createName();
                                }
                            }else {
                                createName();
                            }
                        }
                    }
                    // Transport failures are ignored, and the list keeps any aliases it already
                    // had.
                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }

    @Override
    public void updateName(int lineId, String name) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .updateLineName(mView.getDevice_id(),lineId, name, Util.getToken(),null,null,null,
                        new ApiCallback<ApiException, String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (Util.getCode(result)==0){
                                    // After a successful rename, all aliases are fetched again
                                    // rather than the one entry being patched, so the list
                                    // reflects the server's state.
                                    getLineName();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // A failed rename is shown to the user as the exception text.
                                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(e.toString());
                            }
                        });
    }

    @Override
    public void createName() {
        // Rowids of entries whose linetype is not 1 are packed at the front of lineIds, and the
        // remaining slots stay 0. For example, linetypes [1,2,2] with rowids [0,1,2] give [1,2,0]
        // with n = 2. Both the array length and the count sent below are list.size().
        int[] lineIds=new int[list.size()];
        int n=0;
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).linetype !=1){          //linetype  分路类型
                lineIds[n]=list.get(i).rowid;
                n++;
            }
        }
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().createLineName(mView.getDevice_id(), list.size(),
                lineIds, Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (Util.getCode(result)==0){
                            // The server's reply replaces names and is merged without the count
                            // check that getLineName applies.
                            names=JSON.parseArray(JSON.parseObject(result).getJSONArray("data").toString(), LineNameBean.class);
                            for (int i = 0; i <names.size() ; i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).rowid==names.get(i).line){
                                        list.get(j).lineName=names.get(i).line_alias;
                                    }
                                }
                            }
                            mView.refreshList();
                        }
                    }

                    // Failures are ignored, and entries keep the names they already had.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    public ArrayList<BranchStatusBean> getList() {
        // Returns the live list rather than a copy, so callers see later in-place updates.
        return list;
    }

    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }
}
