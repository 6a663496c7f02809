package com.norralix.app.event;

/**
 * @ClassName EventType
 */
public enum EventType {
    /**
     * Ordinals follow declaration order, so new kinds belong at the end.
     */
    UPDATEICONANDNAME,//修改头像或昵称
    LOGIN,//登录状态
    LOGIN_AFTER,//登录成功后
    LOGIN_IM,//im登录状态
    LOGINOUT, // 退出登录
    NewPush,      //新消息推送
    AVSET,
    MESSAGEREAD,
    REFRESHTIME,      //刷新时间
    TASKCOMPLETE,      // 任务完成
    TASKCOMPLETEME,      // 我的任务
    REFRESHNEWSNOTIFY      // 资讯通知

}
