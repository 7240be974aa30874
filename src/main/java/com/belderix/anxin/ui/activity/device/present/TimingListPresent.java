/*
 * Presenter for one device line's timer list. It sends query, start/stop and rename commands
 * through SendCommandUtil, each tagged with a random request id, and onCommand matches the replies
 * pushed over the persistent channel against those ids. Replies are only received between attach
 * and detach. A successful rename of a running timer is followed by a start command, and each
 * action reply leads to a new query. The query reply refills timingData in place and passes it to
 * the view.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.bean.TimingBean;
import com.belderix.anxin.enumeration.DeviceAction;
import com.belderix.anxin.ui.activity.device.contract.TimingListContract;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suqi.commonutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单相空开某一路的定时列表：timeQuery 查询，timeAction 启停，setTime 改名。
 * 列表对象始终是同一个，适配器直接持有它。
 */
public class TimingListPresent implements TimingListContract.Present, IOnPushListener {

    private final TimingListContract.View mView;
    private final List<TimingBean> timingData = new ArrayList<>();
    /**
     * 各命令的 reqid，-1 表示尚未发送
     */
    private int queryId = -1;
    private int actionId = -1;
    private int renameId = -1;
    /**
     * 改名的那一条改名前是否在运行，setTime 成功后据此重新启动
     */
    private TimingBean renaming;

    public TimingListPresent(TimingListContract.View view) {
        mView = view;
    }

    @Override
    public void attach() {
        PersistentEventDispatcher.getInstance().registerOnPushListener(this, true);
    }

    @Override
    public void detach() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    @Override
    public void requestTiming(int line_id) {
        queryId = newReqId();
        JSONObject object = new JSONObject();
        object.put("action", DeviceAction.TIMEQUERY);
        // queryId is overwritten on every call, so only the reply to the latest query is accepted.
        SendCommandUtil.getInstance().sendCommand(mView.getDevice_id(), 0, line_id, object.toJSONString(), queryId);
    }

    @Override
    public List<TimingBean> getTimingData() {
        return timingData;
    }

    @Override
    public void startOrstop(int position) {
        TimingBean bean = timingData.get(position);
        // taskstatus 0 为已停止
        String value = bean.getTaskstatus() == 0 ? "start" : "stop";
        // Only the latest actionId is kept, so a reply to an earlier start or stop that arrives
        // after this one is ignored.
        actionId = newReqId();
        SendCommandUtil.getInstance().managerTiming(mView.getDevice_id(), 0, mView.getLineId(), value, bean.getRowId(), actionId);
    }

    /**
     * 以原有设置重新 setTime，只换 timingName；position 为列表位置
     */
    @Override
    public void updateTimingName(String name, int position) {
        TimingBean bean = timingData.get(position);
        JSONObject jsonObject = new JSONObject();
        JSONObject valueObject = new JSONObject();
        jsonObject.put("action", DeviceAction.SETTIME);
        jsonObject.put("rowId", bean.getRowId());
        jsonObject.put("taskType", bean.getTaskType());
        jsonObject.put("cycleType", bean.getCycleType());
        jsonObject.put("timingName", name);
        // cycleType 0 sends a single time value. Type 2 adds week and type 3 adds day, and any
        // other non-zero type sends only hour and minute.
        if (bean.getCycleType() == 0) {
            valueObject.put("time", bean.getTime());
        } else {
            if (bean.getCycleType() == 2) {
                valueObject.put("week", bean.getWeek());
            } else if (bean.getCycleType() == 3) {
                valueObject.put("day", bean.getDay());
            }
            valueObject.put("hour", bean.getHour());
            valueObject.put("minute", bean.getMinute());
        }
        jsonObject.put("value", valueObject);
        // The bean itself is kept, so the reply handler can still read its taskstatus and rowId
        // after a later query has replaced the list contents.
        renaming = bean;
        renameId = newReqId();
        SendCommandUtil.getInstance().sendCommand(mView.getDevice_id(), 0, mView.getLineId(), jsonObject.toJSONString(), renameId);
    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        // Decoded with the platform default charset.
        String s1 = new String(payload);
        if (StringUtils.isTrimEmpty(s1)) {
            return;
        }
        // Only status and down topics are considered, and a reply is matched by its reqid rather
        // than by its topic.
        if (!topic.endsWith("/status") && !topic.endsWith("/down")) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(s1);
        } catch (Exception ex) {
            // A parse failure is printed and then handled like a missing reqid.
            ex.printStackTrace();
        }
        if (jsonObject == null || jsonObject.getInteger("reqid") == null) {
            return;
        }
        int reqid = jsonObject.getInteger("reqid");
        // A query reply must also carry a status object. Since ids come from 1..999, two pending
        // commands can share an id, and in that case this branch is checked before rename and
        // action.
        if (reqid == queryId && jsonObject.containsKey("status")) {
            JSONObject status = jsonObject.getJSONObject("status");
            if (DeviceAction.TIMEQUERY.equals(status.getString("action"))) {
                // A missing value array clears the list, so the view shows an empty list rather
                // than old timers.
                List<TimingBean> list = status.getJSONArray("value") == null ? null
                        : JSON.parseArray(status.getJSONArray("value").toJSONString(), TimingBean.class);
                timingData.clear();
                if (list != null) {
                    timingData.addAll(list);
                }
                mView.showList(timingData);
                mView.hide();
            }
        } else if (reqid == renameId) {
            // Cleared first, so a repeated reply with the same reqid is not handled a second time.
            renameId = -1;
            // setTime 成功且原来在运行：像编辑定时一样重新 start
            if (Integer.valueOf(0).equals(jsonObject.getInteger("repstatus")) && renaming.getTaskstatus() != 0) {
                actionId = newReqId();
                SendCommandUtil.getInstance().managerTiming(mView.getDevice_id(), 0, mView.getLineId(), "start", renaming.getRowId(), actionId);
            } else {
                // A failed rename, or a rename of a stopped timer, just reloads the list.
                requestTiming(mView.getLineId());
            }
        } else if (reqid == actionId) {
            actionId = -1;
            requestTiming(mView.getLineId());
        }
    }

    /**
     * 1..999：0 是设备主动上报用的 reqid
     */
    private static int newReqId() {
        // Math.random() * 999 lies in [0, 999), so the cast gives 0..998 and the +1 gives 1..999.
        // For example, 0.5 gives 499 + 1 = 500.
        return (int) (Math.random() * 999) + 1;
    }

    @Override
    public boolean shouldHandle(String topic) {
        // Accepts every topic; the filtering happens in onCommand.
        return true;
    }
}
