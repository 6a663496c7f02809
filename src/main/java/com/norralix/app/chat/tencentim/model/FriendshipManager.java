/*
 * Keeps the signed-in user's friend list in memory and republishes it to java.util observers. It
 * listens to ContactConfigHelper and ImConfigHelper: friendship events and any ImConfigHelper
 * notification rebuild the sorted friend list from the IM SDK's local cache, and a friend deletion
 * also clears that friend's conversation or hands the id to the UI over EventBus. Other classes
 * read the list, look friends up by id and search the conversation summaries a caller supplies
 * through setSummaries. release detaches every listener and drops the singleton, so the next
 * getInstance builds and loads a fresh one.
 */
package com.norralix.app.chat.tencentim.model;

import com.norralix.app.chat.tencentim.event.ContactConfigHelper;
import com.norralix.app.chat.tencentim.event.ImConfigHelper;
import com.norralix.app.event.EventLabels;
import com.norralix.app.event.EventType;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关系链管理者
 */

public class FriendshipManager extends Observable implements Observer {

    /**
     * Key of the custom profile field that FriendProfile.getIdentityTag reads as an int.
     */
    public static final String CUSTOM_IDENTITY_TAG = "Tag_Profile_Custom_Identity";
    //当前用户自己的关系链数据
    private User currentUser;
    //分组名称
    private List<String> groupNames;
    //按照分组存储的好友列表信息
    private Map<String, List<FriendProfile>> groupedFriends;
    //好友列表信息
    private List<FriendProfile> friends;
    //单例
    private static FriendshipManager instance;
    //摘要信息
    private List<ConversationItem> summaries;
    private final String storeName = "FriendshipInfo";

    /**
     * 这里的构造函数设为私有
     */
    private FriendshipManager() {
        // The collections must exist before loadFriends runs, because it clears and refills
        // friends.
        groupNames = new ArrayList<>();
        groupedFriends = new HashMap<>();
        friends = new ArrayList<>();

        ContactConfigHelper.getInstance().addObserver(this);
        ImConfigHelper.getInstance().addObserver(this);

        loadFriends();
        // Registered last, so reloadCurrentUser cannot run before the friend list is first loaded.
        EventBus.getDefault().register(this);
    }


    /**
     * 获取单例
     */
    public static synchronized FriendshipManager getInstance() {
        // Lazily built under the class lock; the constructor's loading and registrations run again
        // whenever release has nulled the instance.
        if (instance == null) {
            instance = new FriendshipManager();
        }
        return instance;
    }


    public void setSummaries(List<ConversationItem> conversationSummaries) {
        // Kept as the caller's list; getConversation and the deletion branch of update both
        // iterate it, and the deletion branch needs it non-null.
        summaries = conversationSummaries;
    }

    @Subscribe
    public void reloadCurrentUser(EventType type) {
        // Only UPDATEICONANDNAME re-reads the stored user through SPUtil; other event types are
        // ignored.
        if (type == EventType.UPDATEICONANDNAME) {
            currentUser = SPUtil.getObject("key_store_user_info", User.class);
        }
    }

    @Override
    public void update(Observable observable, Object o) {

        TIMManager.getInstance().getEnv();
        if (observable instanceof ContactConfigHelper) {
            if (o instanceof ContactConfigHelper.FriendshipChangeEvent) {
                ContactConfigHelper.FriendshipChangeEvent event = (ContactConfigHelper.FriendshipChangeEvent) o;
                // Each listed friendship change rebuilds the whole friend list rather than
                // patching single entries.
                switch (event.type) {
                    case REFRESH://好友信息刷新 refresh是指刷新好友关系
                    case ADD:
                    case PROFILE_UPDATE://用户资料更新
                        loadFriends();
                        break;
                    case GROUP_UPDATE:
                        loadFriends();
                        break;
                    case ADD_REQ:
                        loadFriends();
                        break;
                    case DEL:
                        loadFriends();
                        //删除好友后需要清空聊天记录
                        List<String> delIds = (List<String>) event.data;
                        String id = delIds.get(0);
                        // With MainActivity destroyed, matching summaries are cleared and their
                        // local conversation and messages deleted here; otherwise the id is posted
                        // as EventLabels for the UI to handle. MainActivity.instance must be
                        // non-null at this point.
                        if (MainActivity.instance.isDestroyed()) {
                            for (ConversationItem item : summaries) {
                                if (item.getIdentifier().equals(id)) {
                                    item.clearUnread();
                                    //清楚聊天记录
                                    TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, id);
                                }
                            }
                        } else {
                            EventLabels eventLabels = new EventLabels();
                            eventLabels.setFirstValue(id);
                            EventBus.getDefault().post(eventLabels);
                        }

                        break;
                    default:
                        break;
                }
            }
        } else {
            loadFriends();
        }
    }


    /**
     * 加载好友的分组信息
     */
    private void loadFriendGroups() {
        // Both collections are emptied first, so a null group list from the SDK leaves them empty
        // and notifies no observer.
        groupNames.clear();
        groupedFriends.clear();

        List<TIMFriendGroup> groups = TIMFriendshipProxy.getInstance().getFriendsByGroups(null);
        if (groups != null) {
            for (TIMFriendGroup group : groups) {
                groupNames.add(group.getGroupName());
                List<FriendProfile> profiles = new ArrayList<>();
                for (TIMUserProfile profile : group.getProfiles()) {
                    profiles.add(new FriendProfile(profile));
                }
                // A repeated group name overwrites the earlier map entry, while groupNames keeps
                // both copies.
                groupedFriends.put(group.getGroupName(), profiles);
            }
            setChanged();
            notifyObservers();
        }
    }

    /**
     * 加载好友信息，对数据排序
     */
    public void loadFriends() {
        // Emptied first; when the SDK returns null the list stays empty and observers are not
        // told.
        friends.clear();
        List<TIMUserProfile> allFriends = TIMFriendshipProxy.getInstance().getFriends();
        if (allFriends != null) {
            for (TIMUserProfile profile : allFriends) {
                friends.add(new FriendProfile(profile));
            }
            // After sorting, "#" entries come first; setChanged must precede notifyObservers, or
            // Observable skips the notification.
            Collections.sort(friends, new ProfileNameComparator(this));
            setChanged();
            notifyObservers();
        }
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public String[] getGroupNamesArray() {
        // Returns a snapshot array, unlike the list and map getters, which return the live
        // collections that the next load clears and refills.
        return groupNames.toArray(new String[groupNames.size()]);
    }

    public Map<String, List<FriendProfile>> getGroupedFriends() {
        return groupedFriends;
    }

    public List<FriendProfile> getFriends() {
        return friends;
    }


    public List<ConversationItem> getSummaries() {
        return summaries;
    }

    /**
     * 删除会话及本地消息
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        // Returns the SDK's success flag for deleting the conversation and its local messages.
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, peer);
    }

    /**
     * 会话列表里与 peer 的会话，没有时为 null
     */
    public ConversationItem getConversation(String peer) {
        // Linear search giving null when summaries was never set or holds no match; peer must be
        // non-null.
        if (summaries != null) {
            for (ConversationItem item : summaries) {
                if (peer.equals(item.getIdentifier())) {
                    return item;
                }
            }
        }
        return null;
    }


    public boolean isFriend(String userId) {
        // Linear scan of the loaded friend list; userId must be non-null, since equals is called
        // on it.
        for (FriendProfile profile : friends) {
            if (userId.equals(profile.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    public FriendProfile getFriend(String userId) {
        for (FriendProfile profile : friends) {
            if (userId.equals(profile.getIdentifier())) {
                return profile;
            }
        }
        return null;
    }


    /**
     * 获取自定义信息
     */
    public void fetchProfiles(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, callBack);
    }

    public User getCurrentUser() {
        // Read lazily from SPUtil on first use and kept until reloadCurrentUser replaces it or
        // release clears it.
        if (currentUser == null) {
            currentUser = SPUtil.getObject("key_store_user_info", User.class);
        }
        return currentUser;
    }


    /**
     * 解除观察者
     */
    public void release() {
        // Only the first call after creation does anything; afterwards this object receives no
        // more contact, config or EventBus updates.
        if (instance != null) {
            groupNames.clear();
            groupedFriends.clear();
            friends.clear();
            EventBus.getDefault().unregister(this);
            ContactConfigHelper.getInstance().deleteObserver(this);
            ImConfigHelper.getInstance().deleteObserver(this);
            currentUser = null;
            instance = null;
        }
    }
}
