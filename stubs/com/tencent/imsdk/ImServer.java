// Replacement for the Tencent IM SDK: the IM server, in this process. It keeps, for every user, the profile,
// friends and friend requests, conversations, messages and drafts, and the groups with their members and join
// applications, so that what one user does is seen by another once he logs in. The SDK's classes are its client;
// the app's backend uses userSig, createGroup and destroyGroup, as it would use the server's REST interface.
package com.tencent.imsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ImServer {
    private static final ImServer INSTANCE = new ImServer();
    private static Handler mainHandler;

    static final class Account {
        final String id;
        String nick = "";
        String faceUrl = "";
        TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;
        final Map<String, byte[]> custom = new HashMap<>();
        final LinkedHashMap<String, Friend> friends = new LinkedHashMap<>();
        final List<Future> futures = new ArrayList<>();
        final java.util.Set<String> blacklist = new java.util.LinkedHashSet<>();
        long futureReadTime;
        long groupPendencyReadTime;
        final LinkedHashMap<String, Conv> convs = new LinkedHashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    static final class Friend {
        String remark = "";
        final List<String> groups = new ArrayList<>();
    }

    static final class Future {
        final String peer;
        TIMFutureFriendType type;
        final String wording;
        final long addTime;

        Future(String peer, TIMFutureFriendType type, String wording) {
            this.peer = peer;
            this.type = type;
            this.wording = wording == null ? "" : wording;
            this.addTime = now();
        }
    }

    static final class Conv {
        final List<TIMMessage> messages = new ArrayList<>();
        long readSeq;
        TIMMessageDraft draft;
    }

    static final class Group {
        final String id;
        final String type;
        String name;
        String introduction = "";
        String faceUrl = "";
        final String owner;
        final long createTime = now();
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final Map<String, byte[]> custom = new HashMap<>();

        Group(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name == null ? "" : name;
            this.owner = owner;
        }
    }

    static final class Member {
        final TIMGroupMemberRoleType role;
        final long joinTime = now();
        TIMGroupReceiveMessageOpt opt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        Member(TIMGroupMemberRoleType role) {
            this.role = role;
        }
    }

    /** An application to join a public group, answered by its owner or an admin. */
    public static final class GroupApply {
        final String groupId;
        final String from;
        final String message;
        final long addTime = now();
        String handledBy;

        GroupApply(String groupId, String from, String message) {
            this.groupId = groupId;
            this.from = from;
            this.message = message == null ? "" : message;
        }
    }

    /**
     * Everything this server holds lives only in these in-memory maps and is lost when the process
     * ends, whereas the IM service keeps accounts, friends, groups and messages on its servers.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<GroupApply> groupApplies = new ArrayList<>();
    private long nextSeq;
    private long nextGroup;

    public static ImServer get() {
        return INSTANCE;
    }

    // ---- the server's interface for the app's backend

    /** The signature the backend hands out to the user with this identifier; login accepts no other. */
    public static String userSig(String identifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = System.getProperty("imsdk.secret", "imsdk-local-secret");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signature is computed from the identifier alone, so it carries no expiry time
            // and no app id, unlike a UserSig from the IM service, which holds both and stops
            // being accepted once it expires.
            byte[] sig = mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates a group with the given id (a stock's chat room); false when it exists already. */
    public synchronized boolean createGroup(String groupId, String type, String name, String owner) {
        if (groups.containsKey(groupId)) {
            return false;
        }
        ensureAccount(owner);
        Group group = new Group(groupId, type, name, owner);
        group.members.put(owner, new Member(TIMGroupMemberRoleType.Owner));
        groups.put(groupId, group);
        groupAdded(owner, group);
        return true;
    }

    /** Dismisses a group; false when there is none with this id. */
    public synchronized boolean destroyGroup(String groupId) {
        Group group = groups.remove(groupId);
        if (group == null) {
            return false;
        }
        for (String member : group.members.keySet()) {
            groupDeleted(member, groupId);
        }
        return true;
    }

    // ---- callbacks run on the main thread, after the call returns, as with the SDK

    public static void post(Runnable r) {
        synchronized (ImServer.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    public static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    public static void fail(TIMValueCallBack<?> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    public static void succeed(TIMCallBack cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    public static <T> void succeed(TIMValueCallBack<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String self() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * Only the user logged in within this process counts as online, so listener callbacks reach
     * that user alone; the IM service instead pushes events to every user with a connected client.
     */
    private static boolean online(String user) {
        return user != null && user.equals(self());
    }

    synchronized Account ensureAccount(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id);
            accounts.put(id, account);
        }
        return account;
    }

    private static String key(TIMConversationType type, String peer) {
        return type.name() + "/" + peer;
    }

    private Conv conv(String owner, TIMConversationType type, String peer, boolean create) {
        Account account = create ? ensureAccount(owner) : accounts.get(owner);
        if (account == null) {
            return null;
        }
        Conv conv = account.convs.get(key(type, peer));
        if (conv == null && create) {
            conv = new Conv();
            account.convs.put(key(type, peer), conv);
        }
        return conv;
    }

    // ---- profiles

    private TIMUserProfile profile(String viewer, String id) {
        Account account = ensureAccount(id);
        Account viewerAccount = viewer == null ? null : accounts.get(viewer);
        Friend friend = viewerAccount == null ? null : viewerAccount.friends.get(id);
        return new TIMUserProfile(id, account.nick, account.faceUrl, friend == null ? "" : friend.remark,
                account.allowType, account.custom, friend == null ? Collections.<String>emptyList() : friend.groups);
    }

    synchronized List<TIMUserProfile> profiles(String viewer, List<String> ids) {
        List<TIMUserProfile> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                result.add(profile(viewer, id));
            }
        }
        return result;
    }

    synchronized void updateSelf(TIMCallBack cb, Consumer<Account> change) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        change.accept(ensureAccount(self));
        succeed(cb);
    }

    // ---- messages and conversations

    synchronized void send(TIMConversation conversation, TIMMessage msg, boolean store, TIMValueCallBack<TIMMessage> cb) {
        String from = self();
        if (from == null || !from.equals(conversation.owner)) {
            sendFailed(msg, cb, 6014, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            sendFailed(msg, cb, 6001, "message has no element");
            return;
        }
        List<String> receivers = new ArrayList<>();
        Group group = null;
        if (conversation.type == TIMConversationType.C2C) {
            if (ensureAccount(conversation.peer).blacklist.contains(from)) {
                sendFailed(msg, cb, 20007, "the receiver has blacklisted the sender");
                return;
            }
            receivers.add(conversation.peer);
        } else if (conversation.type == TIMConversationType.Group) {
            group = groups.get(conversation.peer);
            if (group == null) {
                sendFailed(msg, cb, 10015, "group not found");
                return;
            }
            if (!group.members.containsKey(from)) {
                sendFailed(msg, cb, 10007, "not a member of the group");
                return;
            }
            for (String member : group.members.keySet()) {
                if (!member.equals(from)) {
                    receivers.add(member);
                }
            }
        } else {
            sendFailed(msg, cb, 6004, "cannot send to this conversation");
            return;
        }
        if (store) {
            for (TIMElem elem : msg.elems) {
                if (elem instanceof TIMFileBackedElem && ((TIMFileBackedElem) elem).getUrl() == null
                        && !storeFile((TIMFileBackedElem) elem)) {
                    sendFailed(msg, cb, 6022, "file not found");
                    return;
                }
            }
        }
        msg.sender = from;
        msg.timestamp = now();
        msg.conversation = conversation;
        if (store) {
            msg.seq = ++nextSeq;
            Conv own = conv(from, conversation.type, conversation.peer, true);
            own.messages.add(msg);
        }
        for (String receiver : receivers) {
            String peer = group == null ? from : group.id;
            TIMMessage copy = msg.copyFor(new TIMConversation(receiver, conversation.type, peer));
            if (group != null) {
                copy.recvFlag = group.members.get(receiver).opt;
                if (copy.recvFlag == TIMGroupReceiveMessageOpt.NotReceive) {
                    continue;
                }
            }
            if (store) {
                copy.seq = ++nextSeq;
                conv(receiver, conversation.type, peer, true).messages.add(copy);
            }
            if (online(receiver)) {
                List<TIMMessage> list = new ArrayList<>();
                list.add(copy);
                post(() -> {
                    for (TIMMessageListener listener : TIMManager.getInstance().messageListeners) {
                        if (listener.onNewMessages(list)) {
                            break;
                        }
                    }
                });
            }
        }
        post(() -> {
            msg.status = TIMMessageStatus.SendSucc;
            if (cb != null) {
                cb.onSuccess(msg);
            }
        });
    }

    /** The message keeps its state Sending until the sender is told. */
    private static void sendFailed(TIMMessage msg, TIMValueCallBack<TIMMessage> cb, int code, String desc) {
        post(() -> {
            msg.status = TIMMessageStatus.SendFail;
            if (cb != null) {
                cb.onError(code, desc);
            }
        });
    }

    /** Keeps a copy of the file in the server's store and gives the element the copy's address. */
    private boolean storeFile(TIMFileBackedElem elem) {
        File source = new File(elem.localPath());
        if (!source.isFile() || TIMManager.getInstance().context == null) {
            return false;
        }
        File dir = new File(TIMManager.getInstance().context.getFilesDir(), "imsdk-files");
        String uuid = UUID.randomUUID().toString();
        File target = new File(dir, uuid + "_" + source.getName());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return false;
        }
        // The element gets a file URI that points into this app's own files, not a download URL
        // from the IM service's file storage.
        elem.stored(uuid, Uri.fromFile(target).toString());
        return true;
    }

    /** The owner's conversations that hold a message or a draft. */
    public synchronized List<TIMConversation> conversations(String owner) {
        List<TIMConversation> result = new ArrayList<>();
        Account account = owner == null ? null : accounts.get(owner);
        if (account != null) {
            for (Map.Entry<String, Conv> entry : account.convs.entrySet()) {
                String[] parts = entry.getKey().split("/", 2);
                result.add(new TIMConversation(owner, TIMConversationType.valueOf(parts[0]), parts[1]));
            }
        }
        return result;
    }

    /** Up to count messages older than last (all when last is null), newest first; deleted ones are left out. */
    public synchronized List<TIMMessage> messages(TIMConversation conversation, long count, TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, false);
        if (conv == null) {
            return result;
        }
        for (int i = conv.messages.size() - 1; i >= 0 && result.size() < count; i--) {
            TIMMessage msg = conv.messages.get(i);
            if (msg.status == TIMMessageStatus.HasDeleted || (last != null && msg.seq >= last.seq)) {
                continue;
            }
            result.add(msg);
        }
        return result;
    }

    public synchronized long unread(TIMConversation conversation) {
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, false);
        long unread = 0;
        if (conv != null) {
            for (TIMMessage msg : conv.messages) {
                if (!msg.self && msg.seq > conv.readSeq && msg.status != TIMMessageStatus.HasDeleted) {
                    unread++;
                }
            }
        }
        return unread;
    }

    synchronized boolean isRead(TIMConversation conversation, long seq) {
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, false);
        return conv == null || seq <= conv.readSeq;
    }

    /** Marks the messages up to the given one read, or all of them when it is null. */
    public synchronized void setRead(TIMConversation conversation, TIMMessage upTo) {
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, false);
        if (conv != null) {
            conv.readSeq = Math.max(conv.readSeq, upTo == null ? nextSeq : upTo.seq);
        }
    }

    public synchronized void setDraft(TIMConversation conversation, TIMMessageDraft draft) {
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, draft != null);
        if (conv != null) {
            conv.draft = draft;
        }
    }

    public synchronized TIMMessageDraft draft(TIMConversation conversation) {
        Conv conv = conv(conversation.owner, conversation.type, conversation.peer, false);
        return conv == null ? null : conv.draft;
    }

    public synchronized boolean deleteConversation(String owner, TIMConversationType type, String peer) {
        Account account = owner == null ? null : accounts.get(owner);
        return account != null && account.convs.remove(key(type, peer)) != null;
    }

    // ---- friends

    public synchronized List<TIMUserProfile> friends(String self) {
        List<TIMUserProfile> result = new ArrayList<>();
        Account account = self == null ? null : accounts.get(self);
        if (account != null) {
            for (String id : account.friends.keySet()) {
                result.add(profile(self, id));
            }
        }
        return result;
    }

    /** The friends by friend group, for the given group names or all of them. */
    public synchronized List<TIMFriendGroup> friendGroups(String self, List<String> names) {
        Map<String, List<TIMUserProfile>> byGroup = new LinkedHashMap<>();
        Account account = self == null ? null : accounts.get(self);
        if (account != null) {
            for (Map.Entry<String, Friend> entry : account.friends.entrySet()) {
                for (String name : entry.getValue().groups) {
                    if (names == null || names.contains(name)) {
                        if (!byGroup.containsKey(name)) {
                            byGroup.put(name, new ArrayList<TIMUserProfile>());
                        }
                        byGroup.get(name).add(profile(self, entry.getKey()));
                    }
                }
            }
        }
        List<TIMFriendGroup> result = new ArrayList<>();
        for (Map.Entry<String, List<TIMUserProfile>> entry : byGroup.entrySet()) {
            result.add(new TIMFriendGroup(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    private static Future future(Account account, String peer) {
        for (Future future : account.futures) {
            if (future.peer.equals(peer)) {
                return future;
            }
        }
        return null;
    }

    private void befriend(Account a, Account b, String remarkOfB, String groupOfB) {
        Friend friendB = new Friend();
        friendB.remark = remarkOfB == null ? "" : remarkOfB;
        if (groupOfB != null && !groupOfB.isEmpty()) {
            friendB.groups.add(groupOfB);
        }
        a.friends.put(b.id, friendB);
        b.friends.put(a.id, new Friend());
        friendsAdded(a.id, b.id);
        friendsAdded(b.id, a.id);
    }

    /**
     * A user who allows anyone becomes a friend at once; one who needs to confirm gets a request (PENDENCY_IN)
     * while the sender keeps his (PENDENCY_OUT); one who allows nobody refuses.
     */
    public synchronized void addFriend(String id, String remark, String group, String wording, TIMValueCallBack<TIMFriendResult> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        Account other = ensureAccount(id);
        TIMFriendStatus status;
        if (id.equals(self)) {
            status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
        } else if (me.friends.containsKey(id)) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
        } else if (me.blacklist.contains(id)) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST;
        } else if (other.blacklist.contains(self)) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST;
        } else if (other.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD;
        } else if (other.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
            me.futures.remove(future(me, id));
            other.futures.remove(future(other, self));
            befriend(me, other, remark, group);
            status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
        } else {
            me.futures.remove(future(me, id));
            other.futures.remove(future(other, self));
            me.futures.add(new Future(id, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE, wording));
            Future request = new Future(self, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, wording);
            other.futures.add(request);
            if (online(id)) {
                friendRequestAdded(other, request);
            }
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
        }
        succeed(cb, new TIMFriendResult(id, status));
    }

    /** Accepts the request the user sent; both become friends and both requests are marked decided. */
    public synchronized void acceptFriend(String id, TIMValueCallBack<TIMFriendResult> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        Future request = future(me, id);
        if (request == null || request.type != TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
            return;
        }
        Account other = ensureAccount(id);
        request.type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
        Future sent = future(other, self);
        if (sent != null) {
            sent.type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
        }
        befriend(me, other, "", "");
        succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Refuses the request the user sent; it is gone from both sides. */
    public synchronized void refuseFriend(String id, TIMValueCallBack<TIMFriendResult> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        Future request = future(me, id);
        if (request == null || request.type != TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
            return;
        }
        me.futures.remove(request);
        Account other = ensureAccount(id);
        other.futures.remove(future(other, self));
        succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Ends the friendship on both sides. */
    public synchronized void delFriend(String id, TIMValueCallBack<TIMFriendResult> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        if (me.friends.remove(id) == null) {
            succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
            return;
        }
        ensureAccount(id).friends.remove(self);
        friendDeleted(self, id);
        friendDeleted(id, self);
        succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Blacklisted users can neither add the user as a friend nor message him; a friendship with them ends. */
    public synchronized void addBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : ids) {
            if (id.equals(self)) {
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
                continue;
            }
            me.blacklist.add(id);
            if (me.friends.remove(id) != null) {
                ensureAccount(id).friends.remove(self);
                friendDeleted(self, id);
                friendDeleted(id, self);
            }
            results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
        }
        succeed(cb, results);
    }

    public synchronized void delBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Account me = ensureAccount(self);
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : ids) {
            results.add(new TIMFriendResult(id, me.blacklist.remove(id)
                    ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
        }
        succeed(cb, results);
    }

    /** The logged-in user's friend requests, received and sent, newest first. */
    public synchronized List<TIMFriendFutureItem> futureFriends(long count) {
        List<TIMFriendFutureItem> result = new ArrayList<>();
        Account me = self() == null ? null : accounts.get(self());
        if (me != null) {
            for (int i = me.futures.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(futureItem(me, me.futures.get(i)));
            }
        }
        return result;
    }

    private TIMFriendFutureItem futureItem(Account owner, Future future) {
        return new TIMFriendFutureItem(future.type, future.peer, profile(owner.id, future.peer), future.wording,
                future.addTime, future.addTime > owner.futureReadTime);
    }

    /** The time last given to reportFriendPendency, 0 at first. */
    public synchronized long friendPendencyReadTime() {
        Account me = self() == null ? null : accounts.get(self());
        return me == null ? 0 : me.futureReadTime;
    }

    /** Marks the friend requests up to this time (seconds) read. */
    public synchronized boolean reportFriendPendency(long timestamp) {
        Account me = self() == null ? null : accounts.get(self());
        if (me == null) {
            return false;
        }
        me.futureReadTime = Math.max(me.futureReadTime, timestamp);
        return true;
    }

    // ---- groups

    private Group memberGroup(String groupId, String user, TIMCallBack cb, TIMValueCallBack<?> vcb) {
        Group group = groups.get(groupId);
        if (user == null) {
            fail(cb, 6014, "not logged in");
            fail(vcb, 6014, "not logged in");
            return null;
        }
        if (group == null) {
            fail(cb, 10015, "group not found");
            fail(vcb, 10015, "group not found");
            return null;
        }
        if (!group.members.containsKey(user)) {
            fail(cb, 10007, "not a member of the group");
            fail(vcb, 10007, "not a member of the group");
            return null;
        }
        return group;
    }

    private static boolean isManager(Group group, String user) {
        TIMGroupMemberRoleType role = group.members.get(user).role;
        return role == TIMGroupMemberRoleType.Owner || role == TIMGroupMemberRoleType.Admin;
    }

    synchronized void createGroupAsSelf(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        String id;
        do {
            id = "@TGS#" + (++nextGroup);
        } while (groups.containsKey(id));
        Group group = new Group(id, type, name, self);
        group.members.put(self, new Member(TIMGroupMemberRoleType.Owner));
        groups.put(id, group);
        if (members != null) {
            for (String member : members) {
                if (!group.members.containsKey(member)) {
                    ensureAccount(member);
                    group.members.put(member, new Member(TIMGroupMemberRoleType.Normal));
                    groupAdded(member, group);
                }
            }
        }
        groupAdded(self, group);
        succeed(cb, id);
    }

    /** Any member may invite to a private group; elsewhere the owner and admins. Result 1: joined, 2: was a member. */
    synchronized void inviteMembers(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        String self = self();
        Group group = memberGroup(groupId, self, null, cb);
        if (group == null) {
            return;
        }
        if (!"Private".equals(group.type) && !isManager(group, self)) {
            fail(cb, 10007, "no permission");
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String user : users) {
            if (group.members.containsKey(user)) {
                results.add(new TIMGroupMemberResult(user, 2));
            } else {
                ensureAccount(user);
                group.members.put(user, new Member(TIMGroupMemberRoleType.Normal));
                groupAdded(user, group);
                results.add(new TIMGroupMemberResult(user, 1));
            }
        }
        groupUpdated(group);
        succeed(cb, results);
    }

    /** The owner and admins remove members; nobody removes the owner. Result 1: removed, 0: not removed. */
    synchronized void removeMembers(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        String self = self();
        Group group = memberGroup(groupId, self, null, cb);
        if (group == null) {
            return;
        }
        if (!isManager(group, self)) {
            fail(cb, 10007, "no permission");
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String user : users) {
            if (!user.equals(group.owner) && group.members.remove(user) != null) {
                groupDeleted(user, groupId);
                results.add(new TIMGroupMemberResult(user, 1));
            } else {
                results.add(new TIMGroupMemberResult(user, 0));
            }
        }
        groupUpdated(group);
        succeed(cb, results);
    }

    synchronized void dismissGroup(String groupId, TIMCallBack cb) {
        String self = self();
        Group group = memberGroup(groupId, self, cb, null);
        if (group == null) {
            return;
        }
        if (!group.owner.equals(self)) {
            fail(cb, 10007, "only the owner may dismiss the group");
            return;
        }
        destroyGroup(groupId);
        succeed(cb);
    }

    synchronized void applyJoin(String groupId, String reason, TIMCallBack cb) {
        String self = self();
        if (self == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        Group group = groups.get(groupId);
        if (group == null) {
            fail(cb, 10015, "group not found");
            return;
        }
        if (group.members.containsKey(self)) {
            fail(cb, 10013, "already a member");
            return;
        }
        if ("Private".equals(group.type)) {
            fail(cb, 10014, "a private group is joined by invitation");
            return;
        }
        if ("Public".equals(group.type)) {
            for (GroupApply apply : groupApplies) {
                if (apply.groupId.equals(groupId) && apply.from.equals(self) && apply.handledBy == null) {
                    succeed(cb);
                    return;
                }
            }
            groupApplies.add(new GroupApply(groupId, self, reason));
        } else {
            group.members.put(self, new Member(TIMGroupMemberRoleType.Normal));
            groupAdded(self, group);
        }
        succeed(cb);
    }

    synchronized void quit(String groupId, TIMCallBack cb) {
        String self = self();
        Group group = memberGroup(groupId, self, cb, null);
        if (group == null) {
            return;
        }
        if (group.owner.equals(self) && !"Private".equals(group.type)) {
            fail(cb, 10009, "the owner cannot leave the group");
            return;
        }
        group.members.remove(self);
        groupDeleted(self, groupId);
        succeed(cb);
    }

    /** The logged-in user's groups. */
    public synchronized List<TIMGroupCacheInfo> groupsOf(String user, List<String> ids) {
        List<TIMGroupCacheInfo> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (user != null && group.members.containsKey(user) && (ids == null || ids.contains(group.id))) {
                result.add(cacheInfo(group, user));
            }
        }
        return result;
    }

    private TIMGroupDetailInfo detail(Group group) {
        return new TIMGroupDetailInfo(group.id, group.type, group.owner, group.name, group.faceUrl, group.createTime,
                group.introduction, group.members.size(), group.custom);
    }

    private TIMGroupCacheInfo cacheInfo(Group group, String user) {
        Member member = group.members.get(user);
        return new TIMGroupCacheInfo(detail(group), new TIMGroupSelfInfo(
                member == null ? TIMGroupMemberRoleType.NotMember : member.role,
                member == null ? TIMGroupReceiveMessageOpt.NotReceive : member.opt));
    }

    /** The details of the groups that exist, in the order asked. */
    public synchronized void groupDetails(List<String> ids, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (self() == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (String id : ids) {
            Group group = groups.get(id);
            if (group != null) {
                result.add(detail(group));
            }
        }
        succeed(cb, result);
    }

    public synchronized void groupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Group group = memberGroup(groupId, self(), null, cb);
        if (group == null) {
            return;
        }
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        for (Map.Entry<String, Member> entry : group.members.entrySet()) {
            result.add(new TIMGroupMemberInfo(entry.getKey(), entry.getValue().role, entry.getValue().joinTime));
        }
        succeed(cb, result);
    }

    /** Any member changes a private group; elsewhere the owner and admins. Null values are left as they are. */
    public synchronized void modifyGroup(String groupId, String name, String introduction, String faceUrl, TIMCallBack cb) {
        String self = self();
        Group group = memberGroup(groupId, self, cb, null);
        if (group == null) {
            return;
        }
        if (!"Private".equals(group.type) && !isManager(group, self)) {
            fail(cb, 10007, "no permission");
            return;
        }
        if (name != null) {
            group.name = name;
        }
        if (introduction != null) {
            group.introduction = introduction;
        }
        if (faceUrl != null) {
            group.faceUrl = faceUrl;
        }
        groupUpdated(group);
        succeed(cb);
    }

    /** A member sets how he receives the group's messages. */
    public synchronized void modifyReceiveOpt(String groupId, String user, TIMGroupReceiveMessageOpt opt, TIMCallBack cb) {
        String self = self();
        Group group = memberGroup(groupId, self, cb, null);
        if (group == null) {
            return;
        }
        Member member = group.members.get(user);
        if (member == null || !(user.equals(self) || isManager(group, self))) {
            fail(cb, 10007, "no permission");
            return;
        }
        member.opt = opt;
        if (online(user)) {
            groupUpdated(group);
        }
        succeed(cb);
    }

    /**
     * The join applications the logged-in user made, and those to the groups he owns or administers, newest first.
     */
    public synchronized List<TIMGroupPendencyItem> groupPendencies(long count) {
        String self = self();
        List<TIMGroupPendencyItem> result = new ArrayList<>();
        if (self == null) {
            return result;
        }
        for (int i = groupApplies.size() - 1; i >= 0 && result.size() < count; i--) {
            GroupApply apply = groupApplies.get(i);
            Group group = groups.get(apply.groupId);
            boolean mine = apply.from.equals(self);
            boolean toMe = group != null && group.members.containsKey(self) && isManager(group, self);
            if (mine || toMe) {
                TIMGroupPendencyHandledStatus status = apply.handledBy == null ? TIMGroupPendencyHandledStatus.NOT_HANDLED
                        : apply.handledBy.equals(self) ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF
                        : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
                result.add(new TIMGroupPendencyItem(apply, apply.groupId, apply.from,
                        group == null ? "" : group.owner, apply.message, apply.addTime,
                        TIMGroupPendencyGetType.APPLY_BY_SELF, status));
            }
        }
        return result;
    }

    public synchronized boolean reportGroupPendency(long timestamp) {
        Account me = self() == null ? null : accounts.get(self());
        if (me == null) {
            return false;
        }
        me.groupPendencyReadTime = Math.max(me.groupPendencyReadTime, timestamp);
        return true;
    }

    /** The owner or an admin lets the applicant in, or turns him away. */
    public synchronized void answerGroupApply(GroupApply apply, boolean accept, TIMCallBack cb) {
        String self = self();
        Group group = memberGroup(apply.groupId, self, cb, null);
        if (group == null) {
            return;
        }
        if (!isManager(group, self)) {
            fail(cb, 10007, "no permission");
            return;
        }
        if (apply.handledBy != null) {
            fail(cb, 10008, "the application was answered already");
            return;
        }
        apply.handledBy = self;
        if (accept && !group.members.containsKey(apply.from)) {
            group.members.put(apply.from, new Member(TIMGroupMemberRoleType.Normal));
            groupAdded(apply.from, group);
            groupUpdated(group);
        }
        succeed(cb);
    }

    // ---- what the logged-in user's listeners are told

    private static TIMUserConfig config() {
        return TIMManager.getInstance().userConfig();
    }

    private void friendsAdded(String user, String friend) {
        TIMFriendshipProxyListener listener = config().friendshipProxyListener();
        if (online(user) && listener != null) {
            List<TIMUserProfile> added = new ArrayList<>();
            added.add(profile(user, friend));
            post(() -> listener.onAddFriends(added));
        }
    }

    private void friendDeleted(String user, String friend) {
        TIMFriendshipProxyListener listener = config().friendshipProxyListener();
        if (online(user) && listener != null) {
            List<String> deleted = new ArrayList<>();
            deleted.add(friend);
            post(() -> listener.onDelFriends(deleted));
        }
    }

    private void friendRequestAdded(Account user, Future request) {
        TIMFriendshipProxyListener listener = config().friendshipProxyListener();
        if (listener != null) {
            List<TIMFriendFutureItem> items = new ArrayList<>();
            items.add(futureItem(user, request));
            post(() -> listener.onAddFriendReqs(items));
        }
    }

    private void groupAdded(String user, Group group) {
        TIMGroupAssistantListener listener = config().groupAssistantListener();
        if (online(user) && listener != null) {
            TIMGroupCacheInfo info = cacheInfo(group, user);
            post(() -> listener.onGroupAdd(info));
        }
    }

    private void groupDeleted(String user, String groupId) {
        TIMGroupAssistantListener listener = config().groupAssistantListener();
        if (online(user) && listener != null) {
            post(() -> listener.onGroupDelete(groupId));
        }
    }

    private void groupUpdated(Group group) {
        TIMGroupAssistantListener listener = config().groupAssistantListener();
        String self = self();
        if (self != null && group.members.containsKey(self) && listener != null) {
            TIMGroupCacheInfo info = cacheInfo(group, self);
            post(() -> listener.onGroupUpdate(info));
        }
    }
}
