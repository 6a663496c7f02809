// Backend replacement: endpoints of the chat part (phone contacts, interactions, group destroy, message view),
// with state kept in memory per user (see backend/Backend.java).
package backend.routes;

import backend.Accounts;
import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoutes implements Backend.Routes {

    /** Interaction kinds: an @ of the user, a comment to the user, a like of the user's post. */
    public static final String AT = "at", COMMENT = "comment", LIKE = "like";
    /** What was commented, liked or mentioned in: a post, a repost or a comment. */
    public static final String FEED = "feed", REPOST = "repost", ON_COMMENT = "comment";

    /** The codes of cms/message/view that the interaction lists read: 6 comments, 7 likes, 9 mentions. */
    static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put(COMMENT, 6);
        CODES.put(LIKE, 7);
        CODES.put(AT, 9);
    }

    @Override
    public void register(Backend b) {
        // 上传通讯录：替换该用户保存的联系人
        b.put("mycontactslist", req -> {
            Accounts.User u = req.user();
            List<Map<String, String>> list = new ArrayList<>();
            JsonElement contacts = req.json().get("contactList");
            if (contacts != null && contacts.isJsonArray()) {
                for (JsonElement e : contacts.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    Map<String, String> contact = new LinkedHashMap<>();
                    contact.put("linkman", text(c, "linkman"));
                    contact.put("cellphone", text(c, "cellphone").replaceAll("[^0-9]", ""));
                    list.add(contact);
                }
            }
            contacts(b).put(u.userId, list);
            return Backend.ok("ok");
        });
        // 通讯录好友：已注册的号码带上该用户的资料
        b.post("mycontactslist", req -> {
            Accounts.User u = req.user();
            List<Map<String, Object>> items = new ArrayList<>();
            int registered = 0;
            for (Map<String, String> c : contacts(b).getOrDefault(u.userId, Collections.emptyList())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("linkman", c.get("linkman"));
                item.put("cellphone", c.get("cellphone"));
                Accounts.User found = byPhone(b, c.get("cellphone"));
                item.put("register", found != null);
                if (found != null) {
                    registered++;
                    item.put("userId", found.userId);
                    item.put("nickName", found.nickName);
                    item.put("pictureUrl", found.pictureUrl);
                }
                items.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("totalItems", items.size());
            answer.put("totalregister", registered);
            answer.put("items", items);
            return answer;
        });
        // 解散群：交给 IM 服务端
        b.post("group/destroy_group", req -> {
            req.user();
            String groupId = req.value("groupId");
            if (groupId == null || !destroyImGroup(groupId)) {
                throw new Backend.Fail("610", "群不存在");
            }
            return Backend.ok("ok");
        });
        // 互动未读数
        b.get("user/notify/num", req -> {
            int userId = req.user().userId;
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("interactNum", unread(b, userId, AT));
            num.put("commentNum", unread(b, userId, COMMENT));
            num.put("likeNum", unread(b, userId, LIKE));
            return Backend.ok(num);
        });
        b.get("mention/all", req -> page(req, topics(b, req.user().userId, AT, null)));
        b.get("mention/feed", req -> page(req, topics(b, req.user().userId, AT, FEED)));
        b.get("mention/repost", req -> page(req, topics(b, req.user().userId, AT, REPOST)));
        b.get("mention/comment", req -> page(req, interacts(b, req.user().userId, AT, ON_COMMENT)));
        b.get("comment/to_me", req -> page(req, interacts(b, req.user().userId, COMMENT, null)));
        b.get("like/all_user", req -> page(req, interacts(b, req.user().userId, LIKE, null)));
        b.get("like/to_feed", req -> page(req, interacts(b, req.user().userId, LIKE, FEED)));
        b.get("like/to_repost", req -> page(req, interacts(b, req.user().userId, LIKE, REPOST)));
        b.get("like/to_comment", req -> page(req, interacts(b, req.user().userId, LIKE, ON_COMMENT)));
        // 最新一条互动消息；读过即清零该类未读
        b.get("cms/message/view", req -> {
            int userId = req.user().userId;
            int code = req.queryInt("code", 0);
            if (!CODES.containsValue(code)) {
                return MvpRoutes.messageView(b, userId, code);
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, Integer> e : CODES.entrySet()) {
                if (e.getValue() != code) {
                    continue;
                }
                List<Map<String, Object>> events = events(b, userId, e.getKey(), null);
                if (!events.isEmpty()) {
                    Map<String, Object> last = events.get(0);
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", String.valueOf(last.get("id")));
                    bean.put("date", String.valueOf(last.get("time")));
                    bean.put("title", last.get("fromName"));
                    bean.put("content", last.get("text"));
                    bean.put("show", true);
                    data.add(bean);
                }
                readTimes(b, userId).put(e.getKey(), Backend.now());
            }
            return Backend.ok(data);
        });
    }

    /**
     * Records an interaction for a user; the forum's routes call this when a comment, like or @ is made.
     *
     * @param topic the post as the app reads it (id, text, user, createTime, ...)
     */
    public static synchronized void interact(Backend b, int toUserId, String kind, String on, Accounts.User from,
                                             Map<String, Object> topic, String text) {
        if (from != null && from.userId == toUserId) {
            return;
        }
        List<Map<String, Object>> list = b.state("chat.interactions", HashMap<Integer, List<Map<String, Object>>>::new)
                .computeIfAbsent(toUserId, k -> new ArrayList<>());
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", list.size() + 1);
        event.put("kind", kind);
        event.put("on", on);
        event.put("time", Backend.now());
        event.put("from", from == null ? null : userMap(from));
        event.put("fromName", from == null ? "" : from.nickName);
        event.put("topic", topic);
        event.put("text", text);
        list.add(0, event);
    }

    static Map<Integer, List<Map<String, String>>> contacts(Backend b) {
        return b.state("chat.contacts", HashMap::new);
    }

    static Map<String, Long> readTimes(Backend b, int userId) {
        Map<Integer, Map<String, Long>> all = b.state("chat.readTimes", HashMap::new);
        return all.computeIfAbsent(userId, k -> new HashMap<>());
    }

    static synchronized List<Map<String, Object>> events(Backend b, int userId, String kind, String on) {
        Map<Integer, List<Map<String, Object>>> all = b.state("chat.interactions", HashMap::new);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : all.getOrDefault(userId, Collections.emptyList())) {
            if (kind.equals(e.get("kind")) && (on == null || on.equals(e.get("on")))) {
                out.add(e);
            }
        }
        return out;
    }

    static int unread(Backend b, int userId, String kind) {
        long read = readTimes(b, userId).getOrDefault(kind, 0L);
        int n = 0;
        for (Map<String, Object> e : events(b, userId, kind, null)) {
            if ((Long) e.get("time") > read) {
                n++;
            }
        }
        return n;
    }

    /** Mentions in posts and reposts are listed as the posts themselves. */
    static List<Object> topics(Backend b, int userId, String kind, String on) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : events(b, userId, kind, on)) {
            if (!ON_COMMENT.equals(e.get("on"))) {
                list.add(e.get("topic"));
            }
        }
        return list;
    }

    /** Comments, likes and mentions in comments: who, on which post, what and when. */
    static List<Object> interacts(Backend b, int userId, String kind, String on) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : events(b, userId, kind, on)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user", e.get("from"));
            item.put("tweetDTO", e.get("topic"));
            item.put("sysCreateDate", e.get("time"));
            item.put("content", e.get("text"));
            list.add(item);
        }
        return list;
    }

    static Map<String, Object> page(Backend.Req req, List<Object> all) {
        int pageNumber = Math.max(1, req.queryInt("pageNumber", 1));
        int pageSize = Math.max(1, req.queryInt("pageSize", 15));
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("listDTO", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        data.put("totalNumber", all.size());
        return Backend.ok(data);
    }

    static Accounts.User byPhone(Backend b, String cellphone) {
        if (cellphone == null || cellphone.isEmpty()) {
            return null;
        }
        for (Accounts.User u : b.accounts.all()) {
            if (cellphone.equals(u.cellphone)) {
                return u;
            }
        }
        return null;
    }

    static Map<String, Object> userMap(Accounts.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("pictureUrl", u.pictureUrl);
        m.put("privilege", u.privilege);
        return m;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The IM replacement's server runs in the app's process; it is reached by name so that the backend needs no
     * IM classes to compile. Without it no group exists.
     */
    static boolean destroyImGroup(String groupId) {
        try {
            Class<?> server = Class.forName("com.tencent.imsdk.ImServer");
            Object instance = server.getMethod("get").invoke(null);
            return (Boolean) server.getMethod("destroyGroup", String.class).invoke(instance, groupId);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
