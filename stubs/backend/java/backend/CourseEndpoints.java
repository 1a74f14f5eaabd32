/*
 * Registers the course, payment and favourite routes on the Backend and adds four kiidwap pages to
 * CommonEndpoints.PAGES, all reading the parsed data through backend.data. Routes resolve the
 * caller from the body token via backend.user, and a course, special, train or article id that
 * names nothing ends in a Backend.Failure, which the server answers as FAILED. Per-user state
 * lives in User.bought and User.history and in the static FAVOURITES and ORDERS, which every
 * Backend in the JVM shares and nothing here clears. The pages get no body: audioPage finds the
 * user by the token query parameter, and the pages answer with an HTML message instead of a
 * Failure when an id names nothing (parse turns a missing or non-numeric id into -1).
 * index/speciallist pages from one, so pageIndex 2 with pageSize 10 returns items 10 to 19, and
 * alipay/pay prints a price of 1250 as 12.50.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): courses, web pages, audio, video and paying. The
 * boutique courses (data.json's "boutique") with their lessons, the themes of tab 1 (paged), the
 * training video of each of home's trains, favourite articles, the study history of a finished
 * video, what the card and a course cost, and orders. An order is only made: nothing here pays it,
 * so no course gets bought and no user turns VIP (only a test's own call does that). The kiidwap
 * pages themes, audio, everyday and content are served from the same data; a course's lessons after
 * the first are locked until the course is bought.
 */
public final class CourseEndpoints {
    /** Article ids each user keeps as favourites (discovery/add/favorite, my/delcollect). */
    public static final Map<Backend.User, Set<Integer>> FAVOURITES = new HashMap<>();
    /** The orders made (alipay/pay), oldest first. */
    public static final List<Order> ORDERS = new ArrayList<>();

    /** One order: for the card (type "vip") or a course (type "course", its id); never paid here. */
    public static final class Order {
        public String no;
        public Backend.User user;
        public String type;
        public int id;
        public int price;
    }

    private CourseEndpoints() {
    }

    static void install(final Backend backend) {
        final JsonObject courses = backend.data.getAsJsonObject("courses");
        final JsonObject articles = courses.getAsJsonObject("articles");
        backend.post("index/excellentcourse", body -> {
            Backend.User user = backend.user(body);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : backend.data.getAsJsonArray("boutique")) {
                JsonObject course = e.getAsJsonObject();
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", course.get("id"));
                bean.put("title", course.get("title"));
                bean.put("intro", course.get("intro"));
                bean.put("img", course.get("img"));
                bean.put("price", course.get("price"));
                bean.put("totalNum", course.getAsJsonArray("courseList").size());
                bean.put("buyStatus", user.bought.contains(Backend.integer(course, "id")));
                list.add(bean);
            }
            return list;
        });
        backend.post("index/excellent/info", body -> {
            Backend.User user = backend.user(body);
            JsonObject course = course(backend, Backend.integer(body, "id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("img", course.get("img"));
            info.put("shareImg", course.get("shareImg"));
            info.put("price", course.get("price"));
            info.put("purchase", user.bought.contains(Backend.integer(course, "id")));
            info.put("courseList", course.get("courseList"));
            return info;
        });
        backend.post("index/speciallist", body -> {
            backend.user(body);
            JsonObject special = find(courses.getAsJsonArray("specials"), Backend.integer(body, "specialId"));
            if (special == null) {
                throw new Backend.Failure("专题不存在");
            }
            JsonArray items = special.getAsJsonArray("list");
            int size = Backend.integer(body, "pageSize");
            int page = Backend.integer(body, "pageIndex");
            if (size <= 0 || page <= 0) {
                throw new Backend.Failure("分页参数错误");
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
                list.add(items.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("headImg", special.get("headImg"));
            data.put("shareImg", special.get("shareImg"));
            data.put("total", items.size());
            data.put("list", list);
            return data;
        });
        backend.post("course/video", body -> {
            backend.user(body);
            int trainId = Backend.integer(body, "trainId");
            JsonObject train = train(backend, trainId);
            JsonObject video = courses.getAsJsonObject("videos").getAsJsonObject(String.valueOf(trainId));
            if (train == null || video == null) {
                throw new Backend.Failure("视频不存在");
            }
            JsonObject res = video.deepCopy();
            res.add("trainName", train.get("trainName"));
            res.add("videoTime", train.get("trainTime"));
            return res;
        });
        backend.post("user/learn/add", body -> {
            Backend.User user = backend.user(body);
            if (train(backend, Backend.integer(body, "trainId")) == null) {
                throw new Backend.Failure("训练不存在");
            }
            JsonObject record = body.deepCopy();
            record.remove("token");
            record.addProperty("time", System.currentTimeMillis());
            user.history.add(record);
            return null;
        });
        backend.post("discovery/add/favorite", body -> {
            Backend.User user = backend.user(body);
            int articleId = Backend.integer(body, "articleId");
            if (!articles.has(String.valueOf(articleId))) {
                throw new Backend.Failure("文章不存在");
            }
            if (!FAVOURITES.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(articleId)) {
                throw new Backend.Failure("已经收藏过了");
            }
            return null;
        });
        backend.post("my/delcollect", body -> {
            Backend.User user = backend.user(body);
            Set<Integer> favourites = FAVOURITES.get(user);
            if (favourites == null || !favourites.remove(Backend.integer(body, "articleId"))) {
                throw new Backend.Failure("还没有收藏这篇文章");
            }
            return null;
        });
        backend.post("index/vip/info", body -> {
            backend.user(body);
            return courses.get("vipCard");
        });
        backend.post("index/specialcourse/info", body -> {
            backend.user(body);
            JsonObject course = course(backend, Backend.integer(body, "id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", course.get("title"));
            info.put("price", course.get("price"));
            return info;
        });
        backend.post("alipay/pay", body -> {
            Order order = new Order();
            order.user = backend.user(body);
            order.type = Backend.string(body, "type");
            String name;
            if ("vip".equals(order.type)) {
                name = Backend.string(courses.getAsJsonObject("vipCard"), "name");
                order.price = Backend.integer(courses.getAsJsonObject("vipCard"), "price");
            } else if ("course".equals(order.type)) {
                JsonObject course = course(backend, Backend.integer(body, "id"));
                if (order.user.bought.contains(Backend.integer(course, "id"))) {
                    throw new Backend.Failure("您已购买该课程");
                }
                order.id = Backend.integer(course, "id");
                name = Backend.string(course, "title");
                order.price = Backend.integer(course, "price");
            } else {
                throw new Backend.Failure("订单类型错误");
            }
            order.no = "KIID" + backend.newId();
            ORDERS.add(order);
            return "out_trade_no=" + order.no + "&subject=" + name
                    + "&total_amount=" + String.format("%.2f", order.price / 100.0);
        });

        CommonEndpoints.PAGES.put("themes", query -> {
            JsonObject article = articles.getAsJsonObject(query.get("id"));
            if (article == null) {
                return "<p>文章不存在</p>";
            }
            return "<h2>" + Backend.string(article, "title") + "</h2>" + Backend.string(article, "content");
        });
        CommonEndpoints.PAGES.put("content", query -> {
            JsonObject course = find(backend.data.getAsJsonArray("boutique"), parse(query.get("id")));
            if (course == null) {
                return "<p>课程不存在</p>";
            }
            return "<h2>" + Backend.string(course, "title") + "</h2>" + Backend.string(course, "content");
        });
        CommonEndpoints.PAGES.put("everyday", query -> {
            JsonObject recommend = find(backend.data.getAsJsonObject("home").getAsJsonArray("recommends"),
                    parse(query.get("recommendId")));
            if (recommend == null) {
                return "<p>内容不存在</p>";
            }
            return "<script>audio.getShareId('" + Backend.string(recommend, "coverurl") + "');</script><h2>"
                    + Backend.string(recommend, "title") + "</h2><p>" + Backend.string(recommend, "content") + "</p>";
        });
        CommonEndpoints.PAGES.put("audio", query -> audioPage(backend, courses, query));
    }

    /**
     * audio.html?id&currentId&type&token: type 1 a lesson of boutique course id, 2 a growing story,
     * 3 an item of theme id. A course's lessons after the first need the course bought; a locked
     * lesson offers the purchase through the page's bridge (audio.getSeriesId).
     */
    private static String audioPage(Backend backend, JsonObject courses, Map<String, String> query) {
        int id = parse(query.get("id"));
        int currentId = parse(query.get("currentId"));
        String type = query.get("type");
        Backend.User user = null;
        for (Backend.User u : backend.users) {
            if (u.token != null && u.token.equals(query.get("token"))) {
                user = u;
            }
        }
        if (user == null) {
            return "<p>请先登录</p>";
        }
        JsonObject item;
        String shareImg;
        boolean locked = false;
        if ("1".equals(type)) {
            JsonObject course = find(backend.data.getAsJsonArray("boutique"), id);
            JsonArray lessons = course == null ? new JsonArray() : course.getAsJsonArray("courseList");
            item = find(lessons, currentId);
            shareImg = course == null ? "" : Backend.string(course, "shareImg");
            locked = item != null && !lessons.get(0).equals(item) && !user.bought.contains(id);
        } else if ("2".equals(type)) {
            item = find(backend.data.getAsJsonObject("home").getAsJsonArray("growingstory"), currentId);
            shareImg = item == null ? "" : Backend.string(item, "img");
        } else {
            JsonObject special = find(courses.getAsJsonArray("specials"), id);
            item = special == null ? null : find(special.getAsJsonArray("list"), currentId);
            shareImg = special == null ? "" : Backend.string(special, "shareImg");
        }
        if (item == null) {
            return "<p>内容不存在</p>";
        }
        String html = "<script>audio.getShareId('" + shareImg + "');</script><h2>" + Backend.string(item, "name") + "</h2>";
        if (locked) {
            return html + "<p>购买课程后即可收听</p><button onclick=\"audio.getSeriesId('" + id + "')\">购买课程</button>";
        }
        return html + "<audio controls src=\"" + backend.baseUrl() + "files/lesson.mp3\"></audio>";
    }

    private static JsonObject course(Backend backend, int id) {
        JsonObject course = find(backend.data.getAsJsonArray("boutique"), id);
        if (course == null) {
            throw new Backend.Failure("课程不存在");
        }
        return course;
    }

    /** One of home's trains (data.json "home"), whose training video this area serves. */
    private static JsonObject train(Backend backend, int trainId) {
        return find(backend.data.getAsJsonObject("home").getAsJsonArray("trains"), trainId);
    }

    private static JsonObject find(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (Backend.integer(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
