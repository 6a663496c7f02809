// Backend replacement: endpoints of the forum part (posts and reposts, the timelines of all, of a stock and of
// a user, comments, likes, favourites, follows, blocks, user look-ups and search, reports, the upload signature
// and the unread count of a stock's posts), kept in memory (see backend/Backend.java).
package backend.routes;

import backend.Accounts;
import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumRoutes implements Backend.Routes {

    /** A stock tag in a post: $贵州茅台(600519)$ */
    static final Pattern STOCK_TAG = Pattern.compile("\\$[^$(]*\\((\\w+)\\)\\$");

    /** The forum's data; one lock for all of it. */
    public static final class Forum {
        public final List<Map<String, Object>> topics = new ArrayList<>();
        public final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();
        public final Map<Integer, Set<Integer>> topicLikes = new HashMap<>();
        public final Map<Integer, Set<Integer>> reposts = new HashMap<>();
        public final Map<Integer, Set<Integer>> commentLikes = new HashMap<>();
        public final Map<Integer, List<Integer>> favorites = new HashMap<>();
        public final Map<Integer, Set<Integer>> follows = new HashMap<>();
        public final Map<Integer, Set<Integer>> blacks = new HashMap<>();
        public final Map<Integer, Long> feedSeen = new HashMap<>();
        public final List<Map<String, Object>> reports = new ArrayList<>();
        /** saved news per user (HomeInformation rows: _id, title, pdate, url, image); saved from the news page */
        public final Map<Integer, List<Map<String, Object>>> newsFavorites = new HashMap<>();
        int nextId = 5001;
    }

    /** The app's code form: "600519.SH" / "000858.SZ" by exchange; an index under the app's own code (999999.SH). */
    static String listCode(backend.Market.Symbol s) {
        String code = s.alias != null ? s.alias : s.code;
        return code + (s.wdCode.startsWith("sh") ? ".SH" : ".SZ");
    }

    static Forum forum(Backend b) {
        return b.state("forum", Forum::new);
    }

    /** Pinyin initials of the seed's names (what the search box matches typed letters against). */
    static final Map<String, String> PINYIN = new HashMap<>();

    static {
        PINYIN.put("上证指数", "szzs");
        PINYIN.put("深证成指", "szcz");
        PINYIN.put("创业板指", "cybz");
        PINYIN.put("贵州茅台", "gzmt");
        PINYIN.put("招商银行", "zsyh");
        PINYIN.put("五粮液", "wly");
        PINYIN.put("宁德时代", "ndsd");
        PINYIN.put("沪深300", "hs300");
        PINYIN.put("上证50", "sz50");
        PINYIN.put("中小板指", "zxbz");
    }

    @Override
    public void register(Backend b) {
        // ---- the whole stock list for the local stock search (SearchActivity, SearchFragment, CommentSearchStockActivity)
        // and the photo import's name lookup (StockStore.getAllStockMap):
        // ResponseAllStock.data.stocklist = [{type 0 stock / 1 index, stock_name, stock_code ("600519.SH"), stock_pinyin}]
        b.post("wodestock/stock/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (backend.Market.Symbol s : b.market.symbols()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", s.isIndex() ? 1 : 0);
                row.put("stock_name", s.name);
                row.put("stock_code", listCode(s));
                row.put("stock_pinyin", PINYIN.getOrDefault(s.name, ""));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stocklist", list);
            return Backend.ok(data);
        });

        // ---- saved news (CollectActivity's news tab): CollectNewsResult.data, removed by id ----
        b.get("news/my", req -> {
            synchronized (forum(b)) {
                return Backend.ok(new ArrayList<>(forum(b).newsFavorites.getOrDefault(req.user().userId, new ArrayList<>())));
            }
        });
        b.get("cms/unfavoriteNews", req -> {
            synchronized (forum(b)) {
                String id = req.query("newsId");
                List<Map<String, Object>> saved = forum(b).newsFavorites.getOrDefault(req.user().userId, new ArrayList<>());
                boolean removed = saved.removeIf(n -> String.valueOf(n.get("_id")).equals(id));
                if (!removed) {
                    throw new Backend.Fail(200, "404", "not saved: " + id);
                }
                return Backend.ok(null);
            }
        });

        // ---- timelines ----
        b.get("topic/showAll", req -> {
            Accounts.User me = req.userOrNull();
            synchronized (forum(b)) {
                return page(req, view(b, me, forum(b).topics));
            }
        });
        b.get("stock/query/stock_timeline", req -> {
            String code = req.query("stockCode");
            synchronized (forum(b)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : forum(b).topics) {
                    if (stocks(t).contains(code)) {
                        list.add(t);
                    }
                }
                Map<String, Object> answer = page(req, view(b, req.userOrNull(), list));
                return answer;
            }
        });
        b.get("user/query/user_timeline", req -> userTimeline(b, req, req.user().userId));
        b.get("user/query/other/user_timeline", req -> userTimeline(b, req, req.queryInt("userId", -1)));
        b.get("topic/showTop", req -> {
            synchronized (forum(b)) {
                List<Map<String, Object>> list = new ArrayList<>(forum(b).topics);
                list.sort((x, y) -> Integer.compare((Integer) y.get("likeNum"), (Integer) x.get("likeNum")));
                return page(req, view(b, req.userOrNull(), list.subList(0, Math.min(3, list.size()))));
            }
        });
        // 新动态数：上次打开牛人动态之后别人发的；牛人动态每次打开只问一次（与第一页同时），问时记下这次打开
        b.get("user/tweet_num", req -> {
            Accounts.User me = req.user();
            synchronized (forum(b)) {
                long seen = forum(b).feedSeen.getOrDefault(me.userId, 0L);
                forum(b).feedSeen.put(me.userId, Backend.now());
                int n = 0;
                for (Map<String, Object> t : forum(b).topics) {
                    if ((Long) t.get("createTime") > seen && authorId(t) != me.userId) {
                        n++;
                    }
                }
                return Backend.ok(n);
            }
        });
        // 某只股票在某时刻之后的帖子数（股票页的未读角标）
        b.get("count/show", req -> {
            String code = req.query("tagName");
            long since = Long.parseLong(req.query("timestamp") == null ? "0" : req.query("timestamp"));
            synchronized (forum(b)) {
                int n = 0;
                for (Map<String, Object> t : forum(b).topics) {
                    if (stocks(t).contains(code) && (Long) t.get("createTime") > since) {
                        n++;
                    }
                }
                return Backend.ok(n);
            }
        });
        // ---- posts ----
        b.post("topic/tweet", req -> {
            Accounts.User me = req.user();
            JsonObject body = req.json();
            String text = str(body, "topicContent");
            JsonObject attach = body.has("topicAttach") && body.get("topicAttach").isJsonObject()
                    ? body.getAsJsonObject("topicAttach") : new JsonObject();
            synchronized (forum(b)) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", forum(b).nextId++);
                t.put("type", "repost".equals(str(body, "type")) ? 1 : 0);
                t.put("text", text);
                t.put("data", attach.toString());
                t.put("createTime", Backend.now());
                // a stored post: Topic.isClick() true (the app marks its own unsent copies false)
                t.put("click", true);
                t.put("terminal", 0);
                t.put("deviceName", str(body, "deviceName"));
                t.put("likeNum", 0);
                t.put("commentNum", 0);
                t.put("viewNum", 0);
                t.put("users", ChatRoutes.userMap(me));
                t.put("user", ChatRoutes.userMap(me));
                // sourceId = the original post (reTweetDTO), repostId = the repost it was forwarded from (-1 if none)
                int sourceId = attach.has("sourceId") ? attach.get("sourceId").getAsInt() : 0;
                int repostId = attach.has("repostId") ? attach.get("repostId").getAsInt() : 0;
                Map<String, Object> source = find(b, sourceId > 0 ? sourceId : repostId);
                if (source != null) {
                    Map<String, Object> re = new LinkedHashMap<>();
                    re.put("id", source.get("id"));
                    re.put("text", source.get("text"));
                    re.put("data", source.get("data"));
                    re.put("users", source.get("users"));
                    t.put("reTweetDTO", re);
                    ChatRoutes.interact(b, authorId(source), ChatRoutes.AT, ChatRoutes.REPOST, me, t, text);
                }
                forum(b).topics.add(0, t);
                if (attach.has("mentionUsers") && attach.get("mentionUsers").isJsonArray()) {
                    for (JsonElement u : attach.getAsJsonArray("mentionUsers")) {
                        ChatRoutes.interact(b, u.getAsJsonObject().get("userId").getAsInt(), ChatRoutes.AT,
                                ChatRoutes.FEED, me, t, text);
                    }
                }
                return Backend.ok(t.get("id"));
            }
        });
        b.get("topic/show", req -> {
            synchronized (forum(b)) {
                Map<String, Object> t = topic(b, req.queryInt("topicId", -1));
                t.put("viewNum", (Integer) t.get("viewNum") + 1);
                Map<String, Object> shown = view(b, req.userOrNull(), List.of(t)).get(0);
                // the author with the viewer's relation (TopicDetailsActivity's follow button)
                shown.put("user", profile(b, b.accounts.byId(authorId(t)), req.userOrNull()));
                return Backend.ok(shown);
            }
        });
        b.get("topic/delete", req -> {
            Accounts.User me = req.user();
            synchronized (forum(b)) {
                Map<String, Object> t = topic(b, req.queryInt("id", -1));
                if (authorId(t) != me.userId) {
                    throw new Backend.Fail(403, "403", "not your post");
                }
                forum(b).topics.remove(t);
                return Backend.ok(true);
            }
        });
        // ---- comments ----
        b.get("comment/show", req -> {
            synchronized (forum(b)) {
                List<Map<String, Object>> list = new ArrayList<>();
                Accounts.User me = req.userOrNull();
                for (Map<String, Object> c : forum(b).comments.getOrDefault(req.queryInt("topicId", -1), new ArrayList<>())) {
                    Map<String, Object> copy = new LinkedHashMap<>(c);
                    copy.put("liked", me != null && likes(forum(b).commentLikes, (Integer) c.get("id")).contains(me.userId));
                    list.add(copy);
                }
                return page(req, list);
            }
        });
        b.post("comment/create", req -> {
            Accounts.User me = req.user();
            JsonObject body = req.json();
            synchronized (forum(b)) {
                Map<String, Object> t = topic(b, body.get("topicId").getAsInt());
                Map<String, Object> c = new LinkedHashMap<>();
                int id = forum(b).nextId++;
                c.put("id", id);
                c.put("commentId", id);
                c.put("content", str(body, "content"));
                c.put("user", ChatRoutes.userMap(me));
                c.put("sysCreateDate", Backend.now());
                c.put("terminal", 0);
                c.put("deviceName", str(body, "deviceName"));
                c.put("likeNum", 0);
                forum(b).comments.computeIfAbsent((Integer) t.get("id"), k -> new ArrayList<>()).add(0, c);
                t.put("commentNum", (Integer) t.get("commentNum") + 1);
                ChatRoutes.interact(b, authorId(t), ChatRoutes.COMMENT, ChatRoutes.FEED, me, t, str(body, "content"));
                return Backend.ok(id);
            }
        });
        b.get("comment/delete", req -> {
            Accounts.User me = req.user();
            int id = req.queryInt("id", -1);
            synchronized (forum(b)) {
                for (Map.Entry<Integer, List<Map<String, Object>>> e : forum(b).comments.entrySet()) {
                    for (Map<String, Object> c : e.getValue()) {
                        if ((Integer) c.get("id") == id) {
                            if (((Number) ((Map<?, ?>) c.get("user")).get("userId")).intValue() != me.userId) {
                                throw new Backend.Fail(403, "403", "not your comment");
                            }
                            e.getValue().remove(c);
                            Map<String, Object> t = find(b, e.getKey());
                            if (t != null) {
                                t.put("commentNum", (Integer) t.get("commentNum") - 1);
                            }
                            return Backend.ok(true);
                        }
                    }
                }
                throw new Backend.Fail(404, "404", "no such comment");
            }
        });
        // ---- likes and reposts ----
        b.get("like/feed/{topicId}", req -> like(b, req, forum(b).topicLikes, true, true));
        b.get("like/cancel/feed/{topicId}", req -> like(b, req, forum(b).topicLikes, false, true));
        b.get("like/repost/{topicId}", req -> like(b, req, forum(b).reposts, true, false));
        b.get("like/cancel/repost/{topicId}", req -> like(b, req, forum(b).reposts, false, false));
        b.get("like/comment/{topicId}", req -> likeComment(b, req, true));
        b.get("like/cancel/comment/{topicId}", req -> likeComment(b, req, false));
        // ---- favourites ----
        b.post("favorite/create", req -> {
            Accounts.User me = req.user();
            int id = req.json().get("topicId").getAsInt();
            synchronized (forum(b)) {
                topic(b, id);
                List<Integer> mine = forum(b).favorites.computeIfAbsent(me.userId, k -> new ArrayList<>());
                if (!mine.contains(id)) {
                    mine.add(0, id);
                }
                return Backend.ok(true);
            }
        });
        b.get("favorite/destroy", req -> {
            Accounts.User me = req.user();
            synchronized (forum(b)) {
                forum(b).favorites.computeIfAbsent(me.userId, k -> new ArrayList<>()).remove(Integer.valueOf(req.queryInt("topicId", -1)));
                return Backend.ok(true);
            }
        });
        b.get("favorite/show", req -> {
            Accounts.User me = req.user();
            synchronized (forum(b)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Integer id : forum(b).favorites.getOrDefault(me.userId, new ArrayList<>())) {
                    Map<String, Object> t = find(b, id);
                    if (t != null) {
                        list.add(t);
                    }
                }
                return page(req, view(b, me, list));
            }
        });
        // ---- follows and blocks ----
        b.get("friendship/create", req -> relate(b, req.user().userId, req.queryInt("targetId", -1), forum(b).follows, true));
        b.get("friendship/destroy", req -> relate(b, req.user().userId, req.queryInt("targetId", -1), forum(b).follows, false));
        b.get("black/create", req -> relate(b, req.user().userId, req.queryInt("targetId", -1), forum(b).blacks, true));
        b.get("black/destroy", req -> relate(b, req.user().userId, req.queryInt("targetId", -1), forum(b).blacks, false));
        b.get("friendship/followings", req -> people(b, req, followings(b, req.user().userId)));
        b.get("friendship/followers", req -> people(b, req, followers(b, req.user().userId)));
        b.get("friendship/other/followings", req -> people(b, req, followings(b, req.queryInt("userId", -1))));
        b.get("friendship/other/followers", req -> people(b, req, followers(b, req.queryInt("userId", -1))));
        // ---- users ----
        b.get("user/show/other", req -> {
            Accounts.User u = b.accounts.byId(req.queryInt("userId", -1));
            if (u == null) {
                throw new Backend.Fail(404, "404", "no such user");
            }
            return Backend.ok(profile(b, u, req.userOrNull()));
        });
        b.get("user/queryByNickName", req -> Backend.ok(byNick(b, req.query("nickName")) != null));
        b.get("user/queryUserByNickName", req -> {
            Accounts.User u = byNick(b, req.query("nickName"));
            return Backend.ok(u == null ? null : profile(b, u, req.userOrNull()));
        });
        b.get("user/q", req -> {
            String keyword = req.query("keyword") == null ? "" : req.query("keyword");
            List<Object> found = new ArrayList<>();
            for (Accounts.User u : b.accounts.all()) {
                if (u.nickName != null && u.nickName.contains(keyword)) {
                    found.add(profile(b, u, req.userOrNull()));
                }
            }
            int rows = Math.max(1, req.queryInt("rows", 15));
            int from = Math.min(found.size(), Math.max(0, req.queryInt("page", 1) - 1) * rows);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalElements", found.size());
            data.put("content", new ArrayList<>(found.subList(from, Math.min(found.size(), from + rows))));
            return Backend.ok(data);
        });
        // ---- reports and the upload signature ----
        b.post("report/create", req -> {
            Accounts.User me = req.user();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("from", me.userId);
            r.put("report", req.json().toString());
            synchronized (forum(b)) {
                forum(b).reports.add(r);
            }
            return Backend.ok(true);
        });
        b.get("picture/getSign", req -> Backend.ok("sign-" + req.user().userId + "-" + Backend.now()));
    }

    // ---- helpers ----

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int authorId(Map<String, Object> t) {
        return ((Number) ((Map<?, ?>) t.get("users")).get("userId")).intValue();
    }

    static Set<String> stocks(Map<String, Object> t) {
        Set<String> codes = new HashSet<>();
        Matcher m = STOCK_TAG.matcher(String.valueOf(t.get("text")));
        while (m.find()) {
            codes.add(m.group(1));
        }
        return codes;
    }

    static Map<String, Object> find(Backend b, int id) {
        for (Map<String, Object> t : forum(b).topics) {
            if ((Integer) t.get("id") == id) {
                return t;
            }
        }
        return null;
    }

    static Map<String, Object> topic(Backend b, int id) {
        Map<String, Object> t = find(b, id);
        if (t == null) {
            throw new Backend.Fail(404, "404", "no such post");
        }
        return t;
    }

    static Set<Integer> likes(Map<Integer, Set<Integer>> all, int id) {
        return all.computeIfAbsent(id, k -> new HashSet<>());
    }

    /** The posts as this viewer sees them: liked and favourited marked, reposts counted, blocked authors left out. */
    static List<Map<String, Object>> view(Backend b, Accounts.User me, List<Map<String, Object>> topics) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Integer> blocked = me == null ? new HashSet<>() : forum(b).blacks.getOrDefault(me.userId, new HashSet<>());
        for (Map<String, Object> t : topics) {
            if (blocked.contains(authorId(t))) {
                continue;
            }
            Map<String, Object> copy = new LinkedHashMap<>(t);
            int id = (Integer) t.get("id");
            copy.put("liked", me != null && likes(forum(b).topicLikes, id).contains(me.userId));
            copy.put("favorited", me != null && forum(b).favorites.getOrDefault(me.userId, new ArrayList<>()).contains(id));
            int reposts = 0;
            for (Map<String, Object> other : forum(b).topics) {
                Object re = other.get("reTweetDTO");
                reposts += re != null && ((Map<?, ?>) re).get("id").equals(id) ? 1 : 0;
            }
            copy.put("reportNum", reposts);
            list.add(copy);
        }
        return list;
    }

    static Map<String, Object> page(Backend.Req req, List<?> all) {
        int pageNumber = Math.max(1, req.queryInt("pageNumber", 1));
        int pageSize = Math.max(1, req.queryInt("pageSize", 15));
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("listDTO", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        data.put("totalNumber", all.size());
        return Backend.ok(data);
    }

    static Object userTimeline(Backend b, Backend.Req req, int userId) {
        synchronized (forum(b)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : forum(b).topics) {
                if (authorId(t) == userId) {
                    list.add(t);
                }
            }
            return page(req, view(b, req.userOrNull(), list));
        }
    }

    static Object like(Backend b, Backend.Req req, Map<Integer, Set<Integer>> all, boolean on, boolean count) {
        Accounts.User me = req.user();
        synchronized (forum(b)) {
            Map<String, Object> t = topic(b, Integer.parseInt(req.param("topicId")));
            Set<Integer> who = likes(all, (Integer) t.get("id"));
            boolean changed = on ? who.add(me.userId) : who.remove(me.userId);
            if (changed && count) {
                t.put("likeNum", (Integer) t.get("likeNum") + (on ? 1 : -1));
            }
            if (changed && on) {
                ChatRoutes.interact(b, authorId(t), ChatRoutes.LIKE, count ? ChatRoutes.FEED : ChatRoutes.REPOST, me, t,
                        (String) t.get("text"));
            }
            return Backend.ok(true);
        }
    }

    static Object likeComment(Backend b, Backend.Req req, boolean on) {
        Accounts.User me = req.user();
        int id = Integer.parseInt(req.param("topicId"));
        synchronized (forum(b)) {
            for (Map.Entry<Integer, List<Map<String, Object>>> e : forum(b).comments.entrySet()) {
                for (Map<String, Object> c : e.getValue()) {
                    if ((Integer) c.get("id") == id) {
                        Set<Integer> who = likes(forum(b).commentLikes, id);
                        if (on ? who.add(me.userId) : who.remove(me.userId)) {
                            c.put("likeNum", (Integer) c.get("likeNum") + (on ? 1 : -1));
                        }
                        return Backend.ok(true);
                    }
                }
            }
            throw new Backend.Fail(404, "404", "no such comment");
        }
    }

    static Object relate(Backend b, int me, int target, Map<Integer, Set<Integer>> all, boolean on) {
        if (b.accounts.byId(target) == null) {
            throw new Backend.Fail(404, "404", "no such user");
        }
        synchronized (forum(b)) {
            Set<Integer> mine = all.computeIfAbsent(me, k -> new HashSet<>());
            if (on) {
                mine.add(target);
                if (all == forum(b).blacks) {
                    // 拉黑即取消双方的关注
                    forum(b).follows.computeIfAbsent(me, k -> new HashSet<>()).remove(target);
                    forum(b).follows.computeIfAbsent(target, k -> new HashSet<>()).remove(me);
                }
            } else {
                mine.remove(target);
            }
            return Backend.ok(true);
        }
    }

    static List<Integer> followings(Backend b, int userId) {
        synchronized (forum(b)) {
            return new ArrayList<>(forum(b).follows.getOrDefault(userId, new HashSet<>()));
        }
    }

    static List<Integer> followers(Backend b, int userId) {
        List<Integer> list = new ArrayList<>();
        synchronized (forum(b)) {
            for (Map.Entry<Integer, Set<Integer>> e : forum(b).follows.entrySet()) {
                if (e.getValue().contains(userId)) {
                    list.add(e.getKey());
                }
            }
        }
        return list;
    }

    static Object people(Backend b, Backend.Req req, List<Integer> ids) {
        List<Object> users = new ArrayList<>();
        for (Integer id : ids) {
            Accounts.User u = b.accounts.byId(id);
            if (u != null) {
                users.add(profile(b, u, req.userOrNull()));
            }
        }
        return page(req, users);
    }

    /** relation: 0 none, 1 I follow, 2 follows me, 3 both; 4 I blocked. */
    static Map<String, Object> profile(Backend b, Accounts.User u, Accounts.User me) {
        Map<String, Object> m = ChatRoutes.userMap(u);
        m.put("gender", u.gender);
        m.put("cellphone", u.cellphone);
        m.put("following", String.valueOf(followings(b, u.userId).size()));
        m.put("follower", String.valueOf(followers(b, u.userId).size()));
        int relation = 0;
        if (me != null && me.userId != u.userId) {
            synchronized (forum(b)) {
                boolean iFollow = forum(b).follows.getOrDefault(me.userId, new HashSet<>()).contains(u.userId);
                boolean followsMe = forum(b).follows.getOrDefault(u.userId, new HashSet<>()).contains(me.userId);
                relation = iFollow && followsMe ? 3 : iFollow ? 1 : followsMe ? 2 : 0;
                if (forum(b).blacks.getOrDefault(me.userId, new HashSet<>()).contains(u.userId)) {
                    relation = 4;
                }
            }
        }
        m.put("relation", relation);
        return m;
    }

    static Accounts.User byNick(Backend b, String nickName) {
        for (Accounts.User u : b.accounts.all()) {
            if (u.nickName != null && u.nickName.equals(nickName)) {
                return u;
            }
        }
        return null;
    }
}
