package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the three home tabs. The study dashboard, greeting,
 * recommendation and lists of tab 1, the week course calendar of tab 2 with its family days, and
 * the personal centre of tab 3. Content is data.json's "home"; the calendar is laid out from the
 * default baby's birthday: the plan starts with the week the baby was born in (a week runs Monday
 * to Sunday and is numbered from 1970-01-05, week 1), so an earlier week has no days at all; each
 * Sunday is a family day and the other days take the courses in turn.
 */
public final class HomeEndpoints {
    /** Family days finished (index/family/finish), by user: "babyId/date" (date as yyyy-MM-dd). */
    public static final Map<Backend.User, Set<String>> FAMILY_FINISHED = new HashMap<>();
    /** The days on which each user tapped "start learning" (user/count/study). */
    public static final Map<Backend.User, Set<LocalDate>> STUDY_CLICKS = new HashMap<>();
    /** What "today" and "now" are; a test may set a fixed clock. */
    public static Clock clock = Clock.systemDefaultZone();

    private HomeEndpoints() {
    }

    static void install(final Backend backend) {
        final JsonObject home = backend.data.getAsJsonObject("home");
        backend.post("index/hello", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = baby(user);
            int hour = LocalTime.now(clock).getHour();
            String hello = "";
            for (JsonElement e : home.getAsJsonArray("hello")) {
                if (hour >= e.getAsJsonObject().get("from").getAsInt()) {
                    hello = e.getAsJsonObject().get("text").getAsString();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dateNum", ChronoUnit.DAYS.between(date(baby.birthday), LocalDate.now(clock)) + 1);
            data.put("nickname", baby.nickname);
            data.put("hello", hello);
            return data;
        });
        backend.post("index/study", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = baby(user);
            LocalDate today = LocalDate.now(clock);
            JsonObject day = day(home, baby, today);
            Map<String, Object> data = new LinkedHashMap<>();
            boolean familyDay = day != null && day.has("familydayName");
            data.put("familyDay", familyDay);
            data.put("todayLearnTotal", day == null ? 0 : familyDay ? 1 : day.getAsJsonArray("trains").size());
            data.put("todayLearned", day == null ? 0 : learned(user, baby, day, today));
            int continued = 0;
            LocalDate d = learnedOn(user, baby, today) ? today : today.minusDays(1);
            while (learnedOn(user, baby, d)) {
                continued++;
                d = d.minusDays(1);
            }
            data.put("continueLearnDayNum", continued);
            List<String> heads = new ArrayList<>();
            for (Backend.User other : backend.users) {
                Set<LocalDate> clicks = STUDY_CLICKS.get(other);
                if ((clicks != null && clicks.contains(today)) || learnedOn(other, null, today)) {
                    Backend.Baby head = other.baby(other.defaultBabyId);
                    heads.add(head == null ? "" : head.headImg);
                }
            }
            data.put("todayTakeInNum", heads.size());
            data.put("userImg", heads);
            return data;
        });
        backend.post("user/count/study", body -> {
            STUDY_CLICKS.computeIfAbsent(backend.user(body), u -> new LinkedHashSet<>()).add(LocalDate.now(clock));
            return null;
        });
        backend.post("index/recommend", body -> {
            backend.user(body);
            JsonArray recommends = home.getAsJsonArray("recommends");
            return recommends.get(LocalDate.now(clock).getDayOfYear() % recommends.size());
        });
        backend.post("index/special", body -> {
            backend.user(body);
            return home.get("special");
        });
        backend.post("index/mindandbody", body -> {
            backend.user(body);
            return home.get("mindandbody");
        });
        backend.post("index/growingstory", body -> {
            backend.user(body);
            return home.get("growingstory");
        });
        backend.post("course/index", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = baby(user);
            long week = week(LocalDate.now(clock));
            if ("lastWeek".equals(Backend.string(body, "lastWeek"))) {
                week = Backend.integer(body, "sysWeekNo") - 1;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate date = LocalDate.ofEpochDay(week * 7 - 3 + i);
                JsonObject day = day(home, baby, date);
                if (day != null) {
                    list.add(listBean(home, user, baby, day, date));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sysWeekNo", week);
            data.put("vipprice", home.get("vipprice").getAsInt());
            data.put("userImg", baby.headImg);
            data.put("vip", user.vip);
            data.put("vipTest", user.finishVipTest);
            data.put("list", list);
            return data;
        });
        backend.post("index/family/finish", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = user.baby(Backend.integer(body, "babyId"));
            if (baby == null) {
                throw new Backend.Failure("宝宝不存在");
            }
            if (!user.vip) {
                throw new Backend.Failure("尚未购买年费会员");
            }
            // The request names the weekday only: the latest such day up to today is meant.
            LocalDate date = LocalDate.now(clock);
            for (int i = 0; i < 6 && !weekday(date).equals(Backend.string(body, "weekday")); i++) {
                date = date.minusDays(1);
            }
            JsonObject day = weekday(date).equals(Backend.string(body, "weekday")) ? day(home, baby, date) : null;
            if (day == null || !day.has("familydayName")
                    || day.get("contentId").getAsInt() != Backend.integer(body, "contentId")) {
                throw new Backend.Failure("未到学习日");
            }
            FAMILY_FINISHED.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(baby.id + "/" + date);
            return null;
        });
        backend.post("index/mycenter", body -> {
            Backend.User user = backend.user(body);
            Backend.Baby baby = baby(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vip", user.vip);
            data.put("validityDate", String.valueOf(user.vipExpire));
            data.put("babyImg", baby.headImg);
            data.put("babyName", baby.nickname);
            data.put("babyBirthday", date(baby.birthday).format(DateTimeFormatter.ISO_LOCAL_DATE));
            data.put("userNickname", user.nickname);
            return data;
        });
    }

    private static Backend.Baby baby(Backend.User user) {
        Backend.Baby baby = user.baby(user.defaultBabyId);
        if (baby == null) {
            throw new Backend.Failure("请先添加宝宝");
        }
        return baby;
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long week(LocalDate date) {
        return Math.floorDiv(date.toEpochDay() + 3, 7);
    }

    /** "day1" (Monday) to "day7" (Sunday). */
    private static String weekday(LocalDate date) {
        return "day" + date.getDayOfWeek().getValue();
    }

    /** The day's content: a family day or a course, or null before the baby's birth week. */
    private static JsonObject day(JsonObject home, Backend.Baby baby, LocalDate date) {
        long weeks = week(date) - week(date(baby.birthday));
        if (weeks < 0) {
            return null;
        }
        int weekday = date.getDayOfWeek().getValue();
        if (weekday == 7) {
            JsonArray familyDays = home.getAsJsonArray("familyDays");
            return familyDays.get((int) (weeks % familyDays.size())).getAsJsonObject();
        }
        JsonArray courses = home.getAsJsonArray("courses");
        return courses.get((int) ((weeks * 6 + weekday - 1) % courses.size())).getAsJsonObject();
    }

    /** How many of the day's trainings the user watched to the end on that date (family day: finished). */
    private static int learned(Backend.User user, Backend.Baby baby, JsonObject day, LocalDate date) {
        if (day.has("familydayName")) {
            Set<String> finished = FAMILY_FINISHED.get(user);
            return finished != null && finished.contains(baby.id + "/" + date) ? 1 : 0;
        }
        int learned = 0;
        for (JsonElement train : day.getAsJsonArray("trains")) {
            if (watched(user, train.getAsInt(), date)) {
                learned++;
            }
        }
        return learned;
    }

    private static boolean watched(Backend.User user, int trainId, LocalDate date) {
        for (JsonObject h : user.history) {
            if (Backend.integer(h, "trainId") == trainId && date(h.get("time").getAsLong()).equals(date)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user learned anything on the date (baby null: any of the user's babies). */
    private static boolean learnedOn(Backend.User user, Backend.Baby baby, LocalDate date) {
        for (JsonObject h : user.history) {
            if (date(h.get("time").getAsLong()).equals(date)) {
                return true;
            }
        }
        Set<String> finished = FAMILY_FINISHED.get(user);
        if (finished != null) {
            for (String f : finished) {
                if (f.endsWith("/" + date) && (baby == null || f.equals(baby.id + "/" + date))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One CourseMainRes.ListBean. */
    private static Map<String, Object> listBean(JsonObject home, Backend.User user, Backend.Baby baby,
                                                JsonObject day, LocalDate date) {
        LocalDate today = LocalDate.now(clock);
        boolean familyDay = day.has("familydayName");
        int learned = learned(user, baby, day, date);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("dateTime", String.valueOf(date.getDayOfMonth()));
        bean.put("weekday", weekday(date));
        bean.put("today", date.equals(today));
        int total = familyDay ? 1 : day.getAsJsonArray("trains").size();
        bean.put("learnStatus", date.isAfter(today) ? "待学习"
                : date.isBefore(today) || learned == total ? "已学习" : "学习中");
        bean.put("contentId", day.get("contentId").getAsInt());
        bean.put("familyday", familyDay);
        if (familyDay) {
            bean.put("familydayName", day.get("familydayName").getAsString());
            bean.put("familydayContent", day.get("familydayContent").getAsString());
            bean.put("familydayUrl", day.get("familydayUrl").getAsString());
            bean.put("trains", new ArrayList<>());
            return bean;
        }
        bean.put("courseName", day.get("courseName").getAsString());
        bean.put("courseCoverImg", day.get("courseCoverImg").getAsString());
        bean.put("tips", day.get("tips").getAsString());
        bean.put("articleId", day.get("articleId").getAsInt());
        bean.put("articleName", day.get("articleName").getAsString());
        bean.put("todayTrainsLearnNum", String.valueOf(learned));
        bean.put("todayTrainsNum", String.valueOf(total));
        List<Map<String, Object>> trains = new ArrayList<>();
        for (JsonElement id : day.getAsJsonArray("trains")) {
            for (JsonElement t : home.getAsJsonArray("trains")) {
                JsonObject train = t.getAsJsonObject();
                if (train.get("id").getAsInt() == id.getAsInt()) {
                    Map<String, Object> trainBean = new LinkedHashMap<>();
                    trainBean.put("id", train.get("id").getAsInt());
                    trainBean.put("learned", watched(user, id.getAsInt(), date));
                    trainBean.put("img", train.get("img").getAsString());
                    trainBean.put("trainName", train.get("trainName").getAsString());
                    trainBean.put("trainTime", train.get("trainTime").getAsInt());
                    trains.add(trainBean);
                }
            }
        }
        bean.put("trains", trains);
        return bean;
    }
}
