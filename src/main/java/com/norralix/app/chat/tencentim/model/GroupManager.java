/*
 * Keeps the signed-in user's joined groups in memory, bucketed by group type (public, private,
 * chat room), and answers lookups by group id from those buckets. Buckets are filled from the IM
 * SDK's local group cache on creation and on refresh events, and patched one group at a time when
 * ChatManager reports an addition, update or removal. Lookups are linear scans; a miss in
 * getGroupName also starts an asynchronous group-list fetch through GroupListCallback. release
 * detaches both observers, clears the buckets and the static profile cache and drops the
 * singleton.
 */
package com.norralix.app.chat.tencentim.model;

import android.text.TextUtils;

import com.norralix.app.chat.tencentim.event.ChatManager;
import com.norralix.app.chat.tencentim.event.ImConfigHelper;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 群信息管理类
 */

public class GroupManager implements Observer {
    /**
     * Keys are exactly the three TYPE_ constants put in by the constructor; groups of any other
     * type are never stored.
     */
    Map<String, List<GroupEntry>> groupsByType;
    public final static String TYPE_PUBLIC = "Public";
    public final static String TYPE_PRIVATE = "Private";
    public final static String TYPE_CHAT_ROOM = "ChatRoom";

    public final static String ACTION_ADD_USER = "addUser";
    public final static String ACTION_DELETE_USER = "deleteUser";


    private static GroupManager instance;

    /**
     * Static, so it outlives any single instance until release clears it.
     */
    public static Map<String, FriendProfile> profileCache = new HashMap<>();

    private GroupManager() {
        groupsByType = new HashMap<>();
        // The three buckets must exist before refreshGroups runs, since it only clears and fills
        // existing lists.
        groupsByType.put(TYPE_PUBLIC, new ArrayList<GroupEntry>());
        groupsByType.put(TYPE_PRIVATE, new ArrayList<GroupEntry>());
        groupsByType.put(TYPE_CHAT_ROOM, new ArrayList<GroupEntry>());

        ChatManager.getInstance().addObserver(this);
        ImConfigHelper.getInstance().addObserver(this);

        refreshGroups();
    }

    public static synchronized GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    public void loadGroups() {
        // Asynchronous; the result is handled by GroupListCallback, which is given this manager.
        TIMGroupManagerExt.getInstance().getGroupList(new GroupListCallback(this));
    }

    public void refreshGroups() {
        // Rebuilds from the local group cache; a null result leaves every bucket empty.
        for (String type : groupsByType.keySet()) {
            groupsByType.get(type).clear();
        }
        List<TIMGroupCacheInfo> groups = TIMGroupAssistant.getInstance().getGroups(null);
        if (groups != null) {
            for (TIMGroupCacheInfo group : groups) {
                // A group whose type string matches none of the three keys is skipped.
                List<GroupEntry> infos = groupsByType.get(group.getGroupInfo().getGroupType());
                if (infos != null) {
                    infos.add(new GroupEntry(group));
                }
            }
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        // From ChatManager only GroupChangeEvent payloads are handled; any ImConfigHelper
        // notification triggers a full rebuild.
        if (observable instanceof ChatManager) {
            if (o instanceof ChatManager.GroupChangeEvent) {
                ChatManager.GroupChangeEvent event = (ChatManager.GroupChangeEvent) o;
                switch (event.type) {
                    case REFRESH:
                        refreshGroups();
                        break;
                    case ADD:
                    case UPDATE:
                        // event.data must be a TIMGroupCacheInfo for ADD and UPDATE and a group id
                        // String for DEL.
                        upsertGroup((TIMGroupCacheInfo) event.data);
                        break;
                    case DEL:
                        removeGroup((String) event.data);
                        break;
                    default:
                        break;
                }
            }
        } else if (observable instanceof ImConfigHelper) {
            refreshGroups();
        }
    }

    private void upsertGroup(TIMGroupCacheInfo info) {
        if (groupsByType == null) {
            return;
        }
        // Unknown group types are ignored. An existing entry with the same id gets its profile
        // replaced in place, otherwise a new entry is appended; an update for private group "g1"
        // already held leaves the bucket size unchanged.
        if (groupsByType.get(info.getGroupInfo().getGroupType()) == null) {
            return;
        }
        List<GroupEntry> groups = groupsByType.get(info.getGroupInfo().getGroupType());
        boolean hit = false;
        for (GroupEntry group : groups) {
            if (group.getIdentifier().equals(info.getGroupInfo().getGroupId())) {
                hit = true;
                group.setProfile(info);
                break;
            }
        }
        if (!hit) {
            groupsByType.get(info.getGroupInfo().getGroupType()).add(new GroupEntry(info));
        }
    }

    private void removeGroup(String id) {
        for (String type : groupsByType.keySet()) {
            Iterator<GroupEntry> iterator = groupsByType.get(type).iterator();

            while (iterator.hasNext()) {
                if (iterator.next().getIdentifier().equals(id)) {
                    iterator.remove();
                    // Stops at the first match, so only one entry with that id is removed even if
                    // several buckets hold it.
                    return;
                }
            }
        }
    }


    /**
     * 判断是否加入群组
     *
     * @param groupId 群id
     */
    public boolean hasGroup(String groupId) {
        for (String type : groupsByType.keySet()) {
            for (GroupEntry entry : groupsByType.get(type)) {
                if (entry.getIdentifier().equals(groupId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取自身在群的角色
     */
    public TIMGroupMemberRoleType getMemberRole(String groupId) {
        for (String type : groupsByType.keySet()) {
            for (GroupEntry entry : groupsByType.get(type)) {
                if (entry.getIdentifier().equals(groupId)) {
                    return entry.getRole();
                }
            }
        }
        // A group not held here reports NotMember.
        return TIMGroupMemberRoleType.NotMember;
    }

    /**
     * 获取自身在群的消息过滤类型
     */
    public TIMGroupReceiveMessageOpt getReceiveMessageOpt(String groupId) {
        for (String type : groupsByType.keySet()) {
            for (GroupEntry entry : groupsByType.get(type)) {
                if (entry.getIdentifier().equals(groupId)) {
                    return entry.getReceiveMessageOpt();
                }
            }
        }
        // A group not held here reports NotReceive.
        return TIMGroupReceiveMessageOpt.NotReceive;
    }


    public String getGroupExtra(String groupId, String key) {
        // Searches private groups only; a missing group yields "".
        GroupEntry group = findGroupByType(TYPE_PRIVATE, groupId);
        if (group == null) {
            return "";
        }
        return group.getCustomInfo(key);
    }


    /***
     * 获取群扩展信息键值对
     */
    public Map<String, String> getGroupExtraMap(String groupId, String key) {
        Map<String, String> extraMap = new HashMap<>();
        GroupEntry group = findGroupByType(TYPE_PRIVATE, groupId);

        if (group != null) {
            String extra = group.getCustomInfo(key);
            if (!TextUtils.isEmpty(extra)) {
                // The value is read as "&"-separated pairs with "#" between key and value: "a#1&b"
                // gives {a=1, b=""}. A later duplicate key overwrites an earlier one.
                String[] extraItem = extra.split("&");
                for (int i = 0; i < extraItem.length; i++) {
                    String[] values = extraItem[i].split("#");
                    extraMap.put(values[0], values.length > 1 ? values[1] : "");
                }
            }
        }

        return extraMap;
    }


    public List<ProfileSummary> getProfileSummaries(String type) {
        List<ProfileSummary> result = new ArrayList<>();
        // An unknown type returns null, not an empty list; otherwise a new list copied from the
        // bucket is returned, so callers can change it without touching the bucket.
        if (groupsByType == null || groupsByType.get(type) == null) {
            return null;
        }
        result.addAll(groupsByType.get(type));
        return result;
    }

    public String getGroupName(String id) {
        for (String type : groupsByType.keySet()) {
            for (GroupEntry entry : groupsByType.get(type)) {
                if (entry.getIdentifier().equals(id)) {
                    return entry.getDisplayName();
                }
            }
        }
        // On a miss a fresh group-list load is started and "" returned; this call never returns
        // the name.
        loadGroups();
        return "";
    }

    public GroupEntry findGroupByType(String type, String id) {
        // type must be one of the three TYPE_ constants; any other key gives a null list and this
        // loop throws.
        for (GroupEntry group : groupsByType.get(type)) {
            if (group.getIdentifier().equals(id)) {
                return group;
            }
        }
        return null;
    }


    public GroupEntry findGroup(String id) {
        for (String type : groupsByType.keySet()) {
            for (GroupEntry entry : groupsByType.get(type)) {
                if (entry.getIdentifier().equals(id)) {
                    return entry;
                }
            }
        }
        return null;
    }


    public void release() {
        // Calls after the first do nothing; the next getInstance builds a new manager that reloads
        // from the local cache.
        if (instance != null) {
            ChatManager.getInstance().deleteObserver(this);
            ImConfigHelper.getInstance().deleteObserver(this);
            groupsByType.clear();
            profileCache.clear();
            instance = null;
        }
    }
}
