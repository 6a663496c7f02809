/*
 * Walks one private group through its life against the test backend, with alice as the creator.
 * Two helpers read the IM SDK's group list and a group's members through callbacks, idling 100 ms
 * for the answer. The test calls them after screen actions to check what the SDK now holds. The
 * steps run in order: befriend bob, create the group with bob chosen, add carol from the member
 * grid, rename it, set its introduction, and dismiss it. Later steps rely on the group id and
 * member counts from earlier ones.
 */
package com.norralix.app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.testing.AppHost;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Accounts;

/** A private group is created with a friend, a member is added from the group's grid, its name and introduction are edited, and the owner dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        ChatTestSupport.startApp(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns the current IM user's groups. onError leaves the list empty, so an error reads the
     * same as having no groups. A callback arriving after the 100 ms idle also leaves the returned
     * list empty.
     */
    private List<TIMGroupCacheInfo> myGroups() {
        final List<TIMGroupCacheInfo> groups = new ArrayList<>();
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupCacheInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupCacheInfo> list) {
                groups.addAll(list);
            }
        });
        AppHost.idle(Duration.ofMillis(100));
        return groups;
    }

    /**
     * Same pattern for one group's members. The sizes asserted below count the creator plus the
     * chosen members.
     */
    private List<TIMGroupMemberInfo> members(String groupId) {
        final List<TIMGroupMemberInfo> members = new ArrayList<>();
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                members.addAll(list);
            }
        });
        AppHost.idle(Duration.ofMillis(100));
        return members;
    }

    @Test
    public void aGroupIsCreatedGrownAndDismissed() {
        Accounts.User bob = ChatTestSupport.account(host, "13800000022", "bob");
        Accounts.User carol = ChatTestSupport.account(host, "13800000023", "carol");
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000021", "alice");
        // bob asks and alice accepts, so bob is alice's friend and can be chosen when she creates
        // the group.
        ChatTestSupport.imAs(bob);
        TIMFriendshipManagerExt.getInstance().addFriend(String.valueOf(alice.userId), "", "", "", null);
        ChatTestSupport.imAs(alice);
        TIMFriendshipManagerExt.getInstance().acceptFriend(String.valueOf(bob.userId), null);
        // Before anything is created, the group list shows its empty-state text.
        assertTrue(AppHost.visibleTexts(host.open(GroupListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class))).contains("还没有群组"));

        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class);
        create.putExtra("type", "Private");
        Activity createScreen = host.open(CreateGroupActivity.class, create);
        // 群头像 stands beside the group picture, which offers 拍摄 and 从相册选择
        View picture = createScreen.findViewById(R.id.imageView2);
        assertEquals("群头像", AppHost.childText(picture, 1));
        AppHost.tap(picture);
        AppHost.word(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((EditText) createScreen.findViewById(R.id.et_group_name)).setText("股友群");
        // The add-member control starts ChooseFriendActivity. The test answers it directly with
        // receiveResult and a "select" list holding bob's id.
        createScreen.findViewById(R.id.tv_add_group_number).performClick();
        Intent choose = shadowOf(createScreen).getNextStartedActivity();
        assertEquals(ChooseFriendActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<String> selected = new ArrayList<>();
        selected.add(String.valueOf(bob.userId));
        shadowOf(createScreen).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select", selected));
        AppHost.idle(Duration.ofMillis(200));
        // The create screen finishes once the group exists. myGroups then finds exactly one group,
        // under the entered name.
        assertTrue(createScreen.isFinishing());
        List<TIMGroupCacheInfo> groups = myGroups();
        assertEquals(1, groups.size());
        assertEquals("股友群", groups.get(0).getGroupInfo().getGroupName());

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class);
        profile.putExtra("identify", groups.get(0).getGroupInfo().getGroupId());
        GroupProfileActivity profileScreen = host.open(GroupProfileActivity.class, profile);
        String groupId = groups.get(0).getGroupInfo().getGroupId();
        // Two members at this point: alice as creator and bob as the chosen friend.
        assertEquals(2, members(groupId).size());
        // labels beside values; the introduction's row holds its value and takes the tap; add and remove say so
        List<String> texts = AppHost.visibleTexts(profileScreen);
        assertEquals("股友群", texts.get(texts.indexOf("群名称") + 1));
        ViewGroup introduce = profileScreen.findViewById(R.id.rl_introduce);
        assertTrue(introduce.getHeight() > 0 && introduce.findViewById(R.id.tv_introduce) != null);
        assertTrue(texts.contains("添加") && texts.contains("删除") && ChatTestSupport.readsOnWhite(profileScreen, "alice"));
        Intent groupChat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        groupChat.putExtra("identify", groupId);
        groupChat.putExtra("type", TIMConversationType.Group);
        assertTrue(ChatTestSupport.showsWord(host.open(ChatActivity.class, groupChat).findViewById(R.id.iv_right), "设置"));
        RecyclerView grid = (RecyclerView) profileScreen.findViewById(R.id.rv_group_member);
        // The grid's second-to-last tile opens ChooseAddFriendActivity for a result, and carol's
        // id is sent back the same way bob's was.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 2).itemView
                .findViewById(R.id.iv_person_portrait).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profileScreen).getNextStartedActivityForResult();
        assertEquals(ChooseAddFriendActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> added = new ArrayList<>();
        added.add(String.valueOf(carol.userId));
        shadowOf(profileScreen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select", added));
        AppHost.idle(Duration.ofMillis(200));
        // Adding carol takes the member count from 2 to 3.
        assertEquals(3, members(groupId).size());
        // the name and the introduction are saved from editors left for the home screen, come back to and turned
        AppHost.tap(AppHost.word(profileScreen.getWindow().getDecorView(), "股友群"));
        // Tapping the group name starts EditActivity for a result. The editor is built from that
        // intent with buildActivity so the test can drive its lifecycle.
        ActivityController<EditActivity> nameEditor = Robolectric.buildActivity(EditActivity.class,
                shadowOf(profileScreen).getNextStartedActivityForResult().intent).setup();
        // recreate replaces the activity instance. The edit is therefore made through
        // nameEditor.get(), which returns the new instance.
        nameEditor.pause().stop().restart().start().resume().recreate();
        ((EditText) nameEditor.get().findViewById(R.id.editContent)).setText("价值股友群");
        nameEditor.get().findViewById(R.id.txt_more).performClick();
        AppHost.idle(Duration.ofMillis(200));
        assertTrue(nameEditor.get().isFinishing());
        // myGroups asks the SDK, so this checks the saved name rather than what the screen shows.
        assertEquals("价值股友群", myGroups().get(0).getGroupInfo().getGroupName());
        profileScreen.findViewById(R.id.rl_introduce).performClick();
        ActivityController<EditSpecialActivity> introEditor = Robolectric.buildActivity(EditSpecialActivity.class,
                shadowOf(profileScreen).getNextStartedActivityForResult().intent).setup();
        // This editor goes through stop and resume but, unlike the name editor, is not recreated.
        introEditor.pause().stop().restart().start().resume();
        ((EditText) introEditor.get().findViewById(R.id.et_special)).setText("长线持有");
        introEditor.get().findViewById(R.id.txt_more).performClick();
        AppHost.idle(Duration.ofMillis(200));
        assertTrue(introEditor.get().isFinishing());
        assertEquals("长线持有", myGroups().get(0).getGroupInfo().getGroupIntroduction());

        // The dismiss dialog's positive click is called directly on its listener, with a null
        // dialog and 0. After 300 ms the profile screen has finished and the group list is empty.
        new DialogPositiveListener(profileScreen).onClick(null, 0);
        AppHost.idle(Duration.ofMillis(300));
        assertTrue(profileScreen.isFinishing());
        assertEquals(0, myGroups().size());
    }
}
