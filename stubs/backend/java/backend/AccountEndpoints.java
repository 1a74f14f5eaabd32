/*
 * Registers the account routes on a Backend through post, keyed by request path; install has to
 * run before the server takes requests, as Backend.start arranges. Most routes first resolve the
 * caller with backend.user(body), so a missing or expired token ends the request with a Failure
 * that Backend.handle turns into the reply code, and nothing is changed. Learning figures are
 * worked out on each call from the user's history list, which CourseEndpoints fills on
 * user/learn/add. byDay groups that list by local day in the JVM's default zone, so day counts and
 * dateTime values move with that zone. Medals compare the number of distinct trains and course
 * names with each medal's need; FEEDBACK is static, so every Backend in the JVM shares it and
 * nothing here clears it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see Backend): the account screens. Feedback, password and phone
 * changes, purchases, learning history, medals, added babies and invited family members.
 */
public final class AccountEndpoints {
    /** The code type of the SMS an invited family member gets (the app itself sends none). */
    public static final String ACTIVATION = "ACTIVATION";
    /** Feedback received (the UserFeedBackReq bodies), oldest first. */
    public static final List<JsonObject> FEEDBACK = new ArrayList<>();

    private AccountEndpoints() {
    }

    static void install(final Backend backend) {
        backend.post("common/feedback", body -> {
            backend.user(body);
            FEEDBACK.add(body);
            return null;
        });
        backend.post("user/upd/pwd", body -> {
            Backend.User user = backend.user(body);
            if (!user.pwd.equals(Backend.md5(Backend.string(body, "oldPwd")))) {
                throw new Backend.Failure("原密码错误");
            }
            user.pwd = Backend.md5(Backend.string(body, "newPwd"));
            return null;
        });
        backend.post("user/changePwd", body -> {
            Backend.User user = backend.user(body);
            if (!user.pwd.equals(Backend.md5(Backend.string(body, "pwd")))) {
                throw new Backend.Failure("密码错误");
            }
            return null;
        });
        backend.post("user/check/old/phone", body -> {
            Backend.User user = backend.user(body);
            backend.useCode(user.phone, "OPVERIFY", Backend.string(body, "validCode"));
            return null;
        });
        backend.post("user/set/new/phone", body -> {
            Backend.User user = backend.user(body);
            String phone = Backend.string(body, "phone");
            if (backend.userByPhone(phone) != null) {
                throw new Backend.Failure("该手机号已注册");
            }
            backend.useCode(phone, "NPVERIFY", Backend.string(body, "validCode"));
            user.phone = phone;
            return null;
        });
        backend.post("index/purchasehistory", body -> {
            Backend.User user = backend.user(body);
            List<Map<String, Object>> courses = new ArrayList<>();
            for (JsonElement e : boutiqueCourses(backend)) {
                JsonObject course = e.getAsJsonObject();
                if (user.bought.contains(Backend.integer(course, "id"))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("specialName", Backend.string(course, "title"));
                    bean.put("img", Backend.string(course, "img"));
                    bean.put("price", course.get("price").getAsDouble());
                    bean.put("totalCourse", course.getAsJsonArray("courseList").size());
                    courses.add(bean);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("specialCourse", courses);
            return data;
        });
        backend.post("user/learnrecord/head", body -> {
            Backend.User user = backend.user(body);
            int time = 0;
            Set<Integer> trains = new HashSet<>();
            for (JsonObject record : user.history) {
                time += Backend.integer(record, "trainTime");
                trains.add(Backend.integer(record, "trainId"));
            }
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("learnTotalTime", time);
            head.put("totalTrainDayNum", byDay(user).size());
            head.put("totalTrainNum", trains.size());
            return head;
        });
        backend.post("user/learnrecord", body -> {
            Backend.User user = backend.user(body);
            int page = Math.max(1, Backend.integer(body, "page"));
            int size = Backend.integer(body, "pageSize");
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<LocalDate, List<JsonObject>> day : byDay(user).descendingMap().entrySet()) {
                List<Map<String, Object>> trains = new ArrayList<>();
                for (int i = day.getValue().size() - 1; i >= 0; i--) {
                    JsonObject record = day.getValue().get(i);
                    Map<String, Object> train = new LinkedHashMap<>();
                    train.put("courseName", Backend.string(record, "courseName"));
                    train.put("trainName", Backend.string(record, "trainName"));
                    train.put("trainTime", Backend.integer(record, "trainTime"));
                    trains.add(train);
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("dateTime", day.getKey().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                bean.put("trains", trains);
                days.add(bean);
            }
            int from = Math.min(days.size(), (page - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("record", new ArrayList<>(days.subList(from, Math.min(days.size(), from + size))));
            return data;
        });
        backend.post("my/medals", body -> {
            Backend.User user = backend.user(body);
            Set<Integer> trains = new HashSet<>();
            Set<String> courses = new HashSet<>();
            for (JsonObject record : user.history) {
                trains.add(Backend.integer(record, "trainId"));
                courses.add(Backend.string(record, "courseName"));
            }
            JsonObject medals = backend.data.getAsJsonObject("medals");
            List<JsonObject> trainMedals = earned(medals.getAsJsonArray("trainMedals"), trains.size());
            List<JsonObject> courseMedals = earned(medals.getAsJsonArray("courseMedals"), courses.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("trainMedalNum", trainMedals.size());
            data.put("courseMedalNum", courseMedals.size());
            data.put("trainMedals", trainMedals);
            data.put("courseMedals", courseMedals);
            return data;
        });
        backend.post("my/addbaby", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = backend.addBaby(user, Backend.string(body, "name"),
                    body.get("birthday").getAsLong(), Backend.string(body, "sex"));
            baby.headImg = Backend.string(body, "img");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", baby.id);
            return data;
        });
        backend.post("ActivationRegiter", body -> {
            String phone = Backend.string(body, "loginName");
            if (backend.userByPhone(phone) != null) {
                throw new Backend.Failure("该手机号已注册");
            }
            backend.useCode(phone, ACTIVATION, Backend.string(body, "checkCode"));
            backend.addUser(phone, Backend.string(body, "password"), Backend.string(body, "userShip"));
            return null;
        });
    }

    /** The boutique courses of the data file (the course screens' part of it). */
    private static JsonArray boutiqueCourses(Backend backend) {
        return backend.data.getAsJsonArray("boutique");
    }

    /** The user's history by local day, oldest day first; each day's records oldest first. */
    private static TreeMap<LocalDate, List<JsonObject>> byDay(Backend.User user) {
        TreeMap<LocalDate, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject record : user.history) {
            LocalDate day = Instant.ofEpochMilli(record.get("time").getAsLong())
                    .atZone(ZoneId.systemDefault()).toLocalDate();
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(record);
        }
        return days;
    }

    /** The medals whose "need" the count reaches. */
    private static List<JsonObject> earned(JsonArray medals, int count) {
        List<JsonObject> earned = new ArrayList<>();
        for (JsonElement e : medals) {
            if (Backend.integer(e.getAsJsonObject(), "need") <= count) {
                earned.add(e.getAsJsonObject());
            }
        }
        return earned;
    }
}
