// Stand-in for com.suqi.commonutils's HttpApiWrapper.
package com.suqi.commonutils.http;

import android.content.Context;

import java.util.List;

import io.reactivex.Observable;

/**
 * The app's server calls: each one POSTs to {anxin.server}api/{method name} (see HttpRequests).
 * Rx calls emit the raw body on the main thread; callback calls answer through ApiCallback.
 */
public class HttpApiWrapper {
    private static final HttpApiWrapper INSTANCE = new HttpApiWrapper();

    private HttpApiWrapper() {
    }

    /** The context is not needed: the base URL is read from a system property at each call. */
    public static HttpApiWrapper getInstance(Context context) {
        return INSTANCE;
    }

    //---------------- 账号 ----------------
    public Observable<String> login(String account, String password) {
        return HttpRequests.rx("login", "account", account, "password", password);
    }

    public Observable<String> getMqttInfo(String token) {
        return HttpRequests.rx("getMqttInfo", "token", token);
    }

    public Observable<String> register(String phone, String verCode, String password) {
        return HttpRequests.rx("register", "phone", phone, "verCode", verCode, "password", password);
    }

    public void getVerCode(String phone, int type, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getVerCode", false, callback, "phone", phone, "type", type);
    }

    public void forgetPassword(String phone, String verCode, String password, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("forgetPassword", false, callback, "phone", phone, "verCode", verCode, "password", password);
    }

    public void updateCid(String token, String cid, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("updateCid", false, callback, "token", token, "cid", cid);
    }

    public void getUserInfo(String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getUserInfo", false, callback, "token", token);
    }

    public void updateUserInfo(String token, String nickName, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("updateUserInfo", false, callback, "token", token, "nick_name", nickName);
    }

    public void resetPassword(String oldPassword, String newPassword, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("resetPassword", false, callback, "old_password", oldPassword, "new_password", newPassword, "token", token);
    }

    public void updatePhone(String newPhone, String password, String verCode, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("updatePhone", false, callback, "phone", newPhone, "password", password, "verCode", verCode, "token", token);
    }

    public void getVersion(String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getVersion", false, callback, "token", token);
    }

    public void getFaq(String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getFaq", false, callback, "token", token);
    }

    //---------------- 首页 ----------------
    public void getDeviceList(String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getDeviceList", false, callback, "token", token);
    }

    public void getWeather(float lat, float lon, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getWeather", false, callback, "lat", lat, "lon", lon, "token", token);
    }

    public void getHomelog(String token, String type, String deviceIds, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getHomelog", false, callback, "token", token, "type", type, "device_ids", deviceIds);
    }

    public void cancleHomelog(String token, String timeAlarm, String timeFault, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("cancleHomelog", false, callback, "token", token, "time_alarm", timeAlarm, "time_fault", timeFault);
    }

    public void getMainPic(String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getMainPic", false, callback, "token", token);
    }

    //---------------- 设备 ----------------
    public void bindDevice(String deviceId, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("bindDevice", false, callback, "device_id", deviceId, "token", token);
    }

    public void setDeviceName(String name, String deviceId, String token, List<String> area, List<String> areaCode,
                              String address, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("setDeviceName", false, callback, "device_alias", name, "device_id", deviceId, "token", token,
                "area", area, "area_code", areaCode, "address", address);
    }

    public void setDeviceLocation(String alias, String deviceId, String token, List<String> area, List<String> areaCode,
                                  String address, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("setDeviceLocation", false, callback, "device_alias", alias, "device_id", deviceId, "token", token,
                "area", area, "area_code", areaCode, "address", address);
    }

    public void bindShareDevice(String deviceId, String captcha, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("bindShareDevice", false, callback, "device_id", deviceId, "captcha", captcha, "token", token);
    }

    public void unBindDevice(String deviceId, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("unBindDevice", false, callback, "device_id", deviceId, "token", token);
    }

    public void getCaptcha(String token, String deviceId, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getCaptcha", false, callback, "token", token, "device_id", deviceId);
    }

    public void getBindDeviceUser(String deviceId, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getBindDeviceUser", false, callback, "device_id", deviceId, "token", token);
    }

    public void getBranchLineName(String deviceId, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getBranchLineName", false, callback, "device_id", deviceId, "token", token);
    }

    public void createLineName(String deviceId, int lineTotal, int[] lines, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("createLineName", false, callback, "device_id", deviceId, "line_total", lineTotal, "lines", lines, "token", token);
    }

    public void updateLineName(String deviceId, int line, String alias, String token, List<String> area, List<String> areaCode,
                               String address, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("updateLineName", false, callback, "device_id", deviceId, "line", line, "line_alias", alias, "token", token,
                "area", area, "area_code", areaCode, "address", address);
    }

    public void getCurrentPice(String token, String deviceId, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getCurrentPice", false, callback, "token", token, "device_id", deviceId);
    }

    public void getEnergy(String token, String deviceId, String lineId, int year, String begin, String end, int tag,
                          ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getEnergy", false, callback, "token", token, "device_id", deviceId, "line_id", lineId, "year", year,
                "begin", begin, "end", end, "tag", tag);
    }

    public void getlog(String token, String deviceId, String type, String page, String pageSize, String startDate, String endDate,
                       ApiCallback<ApiException, String> callback) {
        HttpRequests.call("getlog", false, callback, "token", token, "device_id", deviceId, "type", type, "page", page,
                "page_size", pageSize, "start_date", startDate, "end_date", endDate);
    }

    //---------------- 充值 ----------------
    public Observable<String> deviceBalance(String token, String deviceId) {
        return HttpRequests.rx("deviceBalance", "token", token, "device_id", deviceId);
    }

    public Observable<String> bills(String token, String deviceId, int page, int pageSize) {
        return HttpRequests.rx("bills", "token", token, "device_id", deviceId, "page", page, "page_size", pageSize);
    }

    public Observable<String> signOrder(String token, String deviceId, float amount) {
        return HttpRequests.rx("signOrder", "token", token, "device_id", deviceId, "amount", amount);
    }

    public Observable<String> getWeChat(String token, String deviceId, float amount) {
        return HttpRequests.rx("getWeChat", "token", token, "device_id", deviceId, "amount", amount);
    }

    public Observable<String> payResult(String token, String result) {
        return HttpRequests.rx("payResult", "token", token, "result", result);
    }
}
