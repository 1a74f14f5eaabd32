package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): registration, password reset and login, the baby
 * profile and its assessment (quizzes are data.json's "quizs"), the post-purchase assessment, the
 * user's own page and the list of babies. Login answers how far the user got: no baby
 * ("register"), a default baby without assessment answers ("registerBaby"), or all done
 * ("registerBabyTest").
 */
final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void install(final Backend backend) {
        backend.post("common/validate/phone", body -> {
            if (backend.userByPhone(Backend.string(body, "phone")) != null) {
                throw new Backend.Failure(10000, "手机号码已注册");
            }
            return null;
        });
        backend.post("user/check/regist", body -> {
            registered(backend, Backend.string(body, "phone"));
            return null;
        });
        backend.post("user/regist", body -> {
            String phone = Backend.string(body, "phone");
            if (backend.userByPhone(phone) != null) {
                throw new Backend.Failure(10000, "手机号码已注册");
            }
            backend.useCode(phone, "REGISTER", Backend.string(body, "validCode"));
            Backend.User user = backend.addUser(phone, Backend.md5(Backend.string(body, "pwd")), Backend.string(body, "nickname"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", backend.login(user));
            return data;
        });
        backend.post("user/forgetpwd", body -> {
            String phone = Backend.string(body, "phone");
            Backend.User user = registered(backend, phone);
            backend.useCode(phone, "FORGETPWD", Backend.string(body, "validCode"));
            user.pwd = Backend.md5(Backend.string(body, "pwd"));
            return null;
        });
        backend.post("user/login", body -> {
            Backend.User user = backend.userByPhone(Backend.string(body, "phone"));
            if (user == null || !user.pwd.equals(Backend.md5(Backend.string(body, "pwd")))) {
                throw new Backend.Failure("手机号或密码错误");
            }
            Backend.Baby baby = user.baby(user.defaultBabyId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", backend.login(user));
            data.put("babyId", baby == null ? 0 : baby.id);
            data.put("integrity", baby == null ? "register" : baby.answers.isEmpty() ? "registerBaby" : "registerBabyTest");
            return data;
        });
        backend.post("user/add/babyinfo", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = backend.addBaby(user, Backend.string(body, "name"),
                    body.get("brithday").getAsLong(), Backend.string(body, "sex"));
            baby.relationship = Backend.string(body, "relationship");
            if (user.baby(user.defaultBabyId) == null) {
                user.defaultBabyId = baby.id;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("babyId", baby.id);
            return data;
        });
        backend.post("user/quizs", body -> {
            baby(backend.user(body), body);
            return backend.data.getAsJsonArray("quizs");
        });
        backend.post("user/quizAnswer", body -> {
            Backend.Baby baby = baby(backend.user(body), body);
            answer(baby, body);
            // true: the baby is past the courses' 0-3 years
            return baby.birthday < System.currentTimeMillis() - 3 * 365L * 24 * 3600 * 1000;
        });
        backend.post("index/buysuccess/quiz", body -> {
            Backend.User user = backend.user(body);
            vip(user);
            baby(user, body);
            return backend.data.getAsJsonArray("quizs");
        });
        backend.post("index/buysuccess/addquizAnswers", body -> {
            Backend.User user = backend.user(body);
            vip(user);
            answer(baby(user, body), body);
            user.finishVipTest = true;
            return null;
        });
        backend.post("user/load/info", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = user.baby(user.defaultBabyId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickname", user.nickname);
            data.put("phone", user.phone);
            data.put("babyName", baby == null ? "" : baby.nickname);
            data.put("babyImg", baby == null ? "" : baby.headImg);
            return data;
        });
        backend.post("user/my/baby", body -> {
            Backend.User user = backend.user(body);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Backend.Baby baby : user.babies) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", baby.id);
                item.put("nickname", baby.nickname);
                item.put("headImg", baby.headImg);
                item.put("birthday", baby.birthday);
                item.put("sex", baby.sex);
                item.put("isDefault", baby.id == user.defaultBabyId);
                list.add(item);
            }
            return list;
        });
        backend.post("user/set/defaultbaby", body -> {
            Backend.User user = backend.user(body);
            user.defaultBabyId = baby(user, body).id;
            return null;
        });
        backend.post("user/del/baby", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = user.baby(Backend.integer(body, "id"));
            if (baby == null) {
                throw new Backend.Failure("宝宝不存在");
            }
            if (baby.id == user.defaultBabyId) {
                throw new Backend.Failure("默认宝宝不能删除");
            }
            user.babies.remove(baby);
            return null;
        });
        backend.post("user/upd/baby", body -> {
            Backend.User user = backend.user(body);
            JsonArray changes = body.getAsJsonArray("baby");
            for (JsonElement e : changes) {
                if (user.baby(Backend.integer(e.getAsJsonObject(), "id")) == null) {
                    throw new Backend.Failure("宝宝不存在");
                }
            }
            for (JsonElement e : changes) {
                JsonObject change = e.getAsJsonObject();
                Backend.Baby baby = user.baby(Backend.integer(change, "id"));
                baby.nickname = Backend.string(change, "nickname");
                baby.headImg = Backend.string(change, "headImg");
            }
            return null;
        });
    }

    private static Backend.User registered(Backend backend, String phone) {
        Backend.User user = backend.userByPhone(phone);
        if (user == null) {
            throw new Backend.Failure("该手机号未注册");
        }
        return user;
    }

    /** The user's baby that the request's babyId names. */
    private static Backend.Baby baby(Backend.User user, JsonObject body) {
        Backend.Baby baby = user.baby(Backend.integer(body, "babyId"));
        if (baby == null) {
            throw new Backend.Failure("宝宝不存在");
        }
        return baby;
    }

    private static void vip(Backend.User user) {
        if (!user.vip) {
            throw new Backend.Failure("尚未购买年费会员");
        }
    }

    private static void answer(Backend.Baby baby, JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("answers")) {
            JsonObject answer = e.getAsJsonObject();
            baby.answers.put(Backend.integer(answer, "id"), Backend.string(answer, "answer"));
        }
    }
}
