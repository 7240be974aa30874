// Stands in for the app's server: accounts (login, register, SMS codes, passwords, phone, profile, IoT topics).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AccountApi {
    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void install(Map<String, StandInServer.Handler> api) {
        api.put("api/login", this::login);
        api.put("api/register", this::register);
        api.put("api/getVerCode", this::getVerCode);
        api.put("api/forgetPassword", this::forgetPassword);
        api.put("api/resetPassword", this::resetPassword);
        api.put("api/updatePhone", this::updatePhone);
        api.put("api/getUserInfo", this::getUserInfo);
        api.put("api/updateUserInfo", this::updateUserInfo);
        api.put("api/uploadHeadImage", this::uploadHeadImage);
        api.put("api/getMqttInfo", this::getMqttInfo);
        api.put("api/updateCid", this::updateCid);
    }

    private JSONObject token(JSONObject u) {
        return new JSONObject().fluentPut("token", s.issueToken(u)).fluentPut("enduser_id", u.getString("enduser_id"));
    }

    private Object login(Req r) {
        JSONObject u = s.userByPhone(r.need("account"));
        if (u == null) throw new ApiError(25001, "用户不存在");
        if (!u.getString("password").equals(r.need("password"))) throw new ApiError(27000, "密码错误");
        return token(u);
    }

    private Object register(Req r) {
        String phone = r.need("phone");
        if (s.userByPhone(phone) != null) throw new ApiError(25000, "用户已存在");
        String password = r.need("password");
        s.checkCode(s.codes, phone + "#1", r.need("verCode"), true);
        String id;
        int n = s.users.size() + 1001;
        while (s.userById(id = "u" + n) != null) n++;
        JSONObject u = new JSONObject().fluentPut("enduser_id", id).fluentPut("cellphone", phone).fluentPut("password", password)
                .fluentPut("nick_name", "用户" + phone.substring(phone.length() - 4)).fluentPut("avatar", "").fluentPut("iot_secret", s.hex(16));
        s.users.add(u);
        return token(u);
    }

    private Object getVerCode(Req r) {
        String phone = r.need("phone");
        int type = r.num("type");
        if (!phone.matches("1\\d{10}")) throw new ApiError(40000, "手机号格式错误");
        if (type != 1 && type != 2) throw new ApiError(40000, "验证码类型错误");
        String code = s.newCode(s.codes, phone + "#" + type);
        // No SMS is sent. The verification code only goes to this process's standard output, so
        // whoever tests registration or a password reset reads it from the console.
        System.out.println("[stand-in server] SMS code for " + phone + " (type " + type + "): " + code + ", valid 5 minutes");
        return new JSONObject().fluentPut("phone", phone).fluentPut("type", type);
    }

    private Object forgetPassword(Req r) {
        String phone = r.need("phone"), password = r.need("password");
        JSONObject u = s.userByPhone(phone);
        if (u == null) throw new ApiError(25001, "用户不存在");
        s.checkCode(s.codes, phone + "#1", r.need("verCode"), false);
        if (u.getString("password").equals(password)) throw new ApiError(27002, "密码与旧密码一致");
        s.codes.remove(phone + "#1");
        u.put("password", password);
        return new JSONObject();
    }

    private Object resetPassword(Req r) {
        JSONObject u = r.user();
        String password = r.need("new_password");
        if (!u.getString("password").equals(r.need("old_password"))) throw new ApiError(27000, "旧密码错误");
        if (u.getString("password").equals(password)) throw new ApiError(27002, "密码与旧密码一致");
        u.put("password", password);
        return new JSONObject();
    }

    private Object updatePhone(Req r) {
        JSONObject u = r.user();
        String phone = r.need("phone");
        if (!u.getString("password").equals(r.need("password"))) throw new ApiError(27000, "密码错误");
        if (s.userByPhone(phone) != null) throw new ApiError(25000, "手机号已被注册");
        s.checkCode(s.codes, phone + "#2", r.need("verCode"), true);
        u.put("cellphone", phone);
        return token(u);
    }

    private Object getUserInfo(Req r) {
        JSONObject u = r.user();
        return new JSONObject().fluentPut("enduser_id", u.getString("enduser_id")).fluentPut("cellphone", u.getString("cellphone"))
                .fluentPut("nick_name", u.getString("nick_name")).fluentPut("avatar", emptyToNull(u.getString("avatar")));
    }

    private static String emptyToNull(String v) {
        return v == null || v.isEmpty() ? null : v;     // no picture yet: no avatar field
    }

    private Object updateUserInfo(Req r) {
        JSONObject u = r.user();
        u.put("nick_name", r.need("nick_name"));
        return new JSONObject().fluentPut("nick_name", u.getString("nick_name"));
    }

    private Object uploadHeadImage(Req r) {
        JSONObject u = r.user();
        Req.Part file = r.files.get("file");
        if (file == null || file.data().length == 0) throw new ApiError(40000, "缺少头像文件");
        u.put("avatar", r.fileUrl(s.storeFile("avatar-" + u.getString("enduser_id"), file.fileName(), file.data())));
        return new JSONObject().fluentPut("avatar", u.getString("avatar"));
    }

    private Object getMqttInfo(Req r) {
        JSONObject u = r.user();
        String id = u.getString("enduser_id"), topic = "/anxin/" + id + "/user/";
        return new JSONObject(true).fluentPut("iot_key", "anxin").fluentPut("iot_name", id).fluentPut("iot_secret", u.getString("iot_secret"))
                .fluentPut("command_up_topic", topic + "up").fluentPut("command_down_topic", topic + "down")
                .fluentPut("status_topic", topic + "status").fluentPut("online_topic", topic + "online");
    }

    private Object updateCid(Req r) {
        JSONObject u = r.user();
        u.put("cid", r.get("cid"));
        return token(u);
    }
}
