// Stand-in for the Aliyun IoT linksdk subscribe callback.
package com.aliyun.alink.linksdk.channel.core.persistent;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IOnSubscribeListener {
    void onSuccess(String topic);

    void onFailed(String topic, AError error);
}
