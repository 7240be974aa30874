// Stand-in for the Aliyun IoT dm SDK device label component.
package com.aliyun.alink.dm.api;

import com.aliyun.alink.dm.model.RequestModel;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;

import java.util.List;
import java.util.Map;

public interface IDeviceLabel {
    void labelUpdate(RequestModel<List<Map<String, String>>> request, IConnectSendListener listener);
}
