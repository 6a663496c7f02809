/*
 * Shows a settings screen where the user picks a refresh interval for gpr and for wifi, one row
 * per interval, and marks the chosen row with a visible icon. onCreate wires six rows and a back
 * button, fills two ordered icon lists, then calls loadRefreshTimes. That method reads a JSON list
 * of per-user entries stored through SPUtil under "key_stock_refreshtime" and turns the current
 * user's values into the gprIndex and wifiIndex fields. A row click changes one index and calls
 * saveRefreshTimes, which maps both indexes back to values, updates or appends the current user's
 * entry, writes the whole list back and posts EventType.REFRESHTIME on the default EventBus. The
 * two index fields are the state these steps share.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.EventType;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.RefreshTimeEntity;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles every row and the back button, telling them apart by view id.
 */
public class RefreshTimeSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Tappable rows for the four gpr choices; onCreate registers this activity as the listener of
     * each.
     */
    private RelativeLayout gprNoLayout;
    private RelativeLayout gprFiveLayout;
    private RelativeLayout gprThirtyLayout;
    private RelativeLayout gprSixtyLayout;

    /**
     * Tappable rows for the two wifi choices, registered the same way as the gpr rows.
     */
    private RelativeLayout wifiFiveLayout;
    private RelativeLayout wifiTenLayout;

    /**
     * A list position is the index used by gprIndex and wifiIndex, so the add order in onCreate
     * must follow the mapping in saveRefreshTimes.
     */
    List<ImageView> gprIconViews = new ArrayList<>();
    List<ImageView> wifiIconViews = new ArrayList<>();

    /**
     * Selected position in gprIconViews, from 0 to 3; loadRefreshTimes sets it during onCreate and
     * each gpr row click overwrites it.
     */
    private int gprIndex = 0;
    /**
     * Selected position in wifiIconViews, 0 or 1, set the same way as gprIndex.
     */
    private int wifiIndex = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ControlUtil.setTheme( this );
        setContentView( R.layout.activity_refreshtime_setting );
        gprNoLayout = (RelativeLayout) findViewById( R.id.rllgpr_no );
        gprNoLayout.setOnClickListener( this );
        gprFiveLayout = (RelativeLayout) findViewById( R.id.rllgpr_five );
        gprFiveLayout.setOnClickListener( this );
        gprThirtyLayout = (RelativeLayout) findViewById( R.id.rllgpr_thrity );
        gprThirtyLayout.setOnClickListener( this );
        gprSixtyLayout = (RelativeLayout) findViewById( R.id.rllgpr_sixty );
        gprSixtyLayout.setOnClickListener( this );
        wifiFiveLayout = (RelativeLayout) findViewById( R.id.rllwifi_five );
        wifiFiveLayout.setOnClickListener( this );
        wifiTenLayout = (RelativeLayout) findViewById( R.id.rllwifi_ten );
        wifiTenLayout.setOnClickListener( this );
        // The back button shares this listener; its case in onClick only finishes the activity.
        findViewById( R.id.iv_message_setting_back ).setOnClickListener( this );
        // For example, ivgpr_thrity is added third, so it sits at index 2, which saveRefreshTimes
        // turns into 30.
        gprIconViews.add( (ImageView) findViewById( R.id.ivgpr_no ) );
        gprIconViews.add( (ImageView) findViewById( R.id.ivgpr_five ) );
        gprIconViews.add( (ImageView) findViewById( R.id.ivgpr_thrity ) );
        gprIconViews.add( (ImageView) findViewById( R.id.ivgpr_sixty ) );
        wifiIconViews.add( (ImageView) findViewById( R.id.ivwifi_five ) );
        wifiIconViews.add( (ImageView) findViewById( R.id.ivwifi_ten ) );

        // Runs only after both icon lists are filled, because it marks icons through them; on
        // empty lists showSelectedIcon would mark nothing.
        loadRefreshTimes();
    }

    /**
     * Only calls through to the superclass and adds no behavior.
     */
    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged( hasFocus );
    }

    /**
     * Makes only the icon at position visible and sets every other icon INVISIBLE, which keeps its
     * layout space, unlike GONE. A position outside 0 to size-1 hides every icon in the list.
     */
    private void showSelectedIcon( int position, List<ImageView> iconViews ) {
        for ( int i = 0; i < iconViews.size(); i++ ) {
            if ( i == position ) {
                iconViews.get( i ).setVisibility( View.VISIBLE );
            } else {
                iconViews.get( i ).setVisibility( View.INVISIBLE );
            }
        }
    }

    /**
     * Turns the two indexes into stored values, then reads the saved list, changes or adds the
     * entry for the current user and writes the whole list back. Example: gprIndex 3 and wifiIndex
     * 1 give an entry with GPRTime 60 and WifiTime 10.
     */
    private void saveRefreshTimes() {
        int gprTime = 0;        //gpr下刷新时间
        int wifiTime = 0;       //wifi下刷新时间
        // Index to value: gpr 0→-1 (the rllgpr_no row), 1→5, 2→30, 3→60; wifi 0→5, 1→10. Any other
        // index leaves the value at 0. loadRefreshTimes and the icon lists rely on this same order.
        switch ( gprIndex ) {
            case 0:
                gprTime = -1;
                break;
            case 1:
                gprTime = 5;
                break;
            case 2:
                gprTime = 30;
                break;
            case 3:
                gprTime = 60;
                break;
        }
        switch ( wifiIndex ) {
            case 0:
                wifiTime = 5;
                break;
            case 1:
                wifiTime = 10;
                break;
        }
        // The entry key depends on login: "nologin" when getLoginInfo returns null, otherwise the
        // login id turned into a string.
        LoginResult loginResult = AccountUtil.getLoginInfo( );
        Gson gson = new Gson();
        List<RefreshTimeEntity> refreshTimeEntities = null;
        if ( loginResult == null ) {
            String refreshTime = SPUtil.getString( "key_stock_refreshtime" );
            // TextUtils.isEmpty is true for both null and "", so in either case a new list holding
            // just this user's entry is written.
            if ( TextUtils.isEmpty( refreshTime ) ) {
                refreshTimeEntities = new ArrayList<RefreshTimeEntity>();
                RefreshTimeEntity refreshTimeEntity = new RefreshTimeEntity();
                refreshTimeEntity.setUserId( "nologin" );
                refreshTimeEntity.setWifiTime( wifiTime );
                refreshTimeEntity.setGPRTime( gprTime );
                refreshTimeEntities.add( refreshTimeEntity );
                String wifiStr = gson.toJson( refreshTimeEntities );
                SPUtil.putString( "key_stock_refreshtime", wifiStr );
            } else {
                // The anonymous TypeToken subclass keeps the generic List<RefreshTimeEntity> type,
                // so Gson builds RefreshTimeEntity objects for the list elements.
                Type type = new TypeToken<List<RefreshTimeEntity>>() {
                }.getType();
                refreshTimeEntities = gson.fromJson( refreshTime, type );
                boolean flag = false;
                // The loop has no break, so every entry whose id matches is updated; flag records
                // whether at least one matched.
                for ( RefreshTimeEntity refreshTimeEntity : refreshTimeEntities ) {
                    if ( refreshTimeEntity.getUserId( ).equals( "nologin" ) ) {
                        refreshTimeEntity.setWifiTime( wifiTime );
                        refreshTimeEntity.setGPRTime( gprTime );
                        flag = true;
                    }
                }
                // No entry for this key yet, so one is appended and the other users' entries stay
                // as they were.
                if ( !flag ) {
                    RefreshTimeEntity refreshTimeEntity = new RefreshTimeEntity();
                    refreshTimeEntity.setUserId( "nologin" );
                    refreshTimeEntity.setWifiTime( wifiTime );
                    refreshTimeEntity.setGPRTime( gprTime );
                    refreshTimeEntities.add( refreshTimeEntity );
                }
                // The full list is serialized again and replaces the stored string, keeping every
                // user's entry in one value.
                String wifiStr = gson.toJson( refreshTimeEntities );
                SPUtil.putString( "key_stock_refreshtime", wifiStr );
            }
        } else {
            String refreshTime = SPUtil.getString( "key_stock_refreshtime" );
            if ( TextUtils.isEmpty( refreshTime ) ) {
                refreshTimeEntities = new ArrayList<RefreshTimeEntity>();
                RefreshTimeEntity refreshTimeEntity = new RefreshTimeEntity();
                // The id becomes a string through + "", the same form loadRefreshTimes compares
                // against, so the two must stay in step.
                refreshTimeEntity.setUserId( loginResult.getId( ) + "" );
                refreshTimeEntity.setWifiTime( wifiTime );
                refreshTimeEntity.setGPRTime( gprTime );
                refreshTimeEntities.add( refreshTimeEntity );
                String wifiStr = gson.toJson( refreshTimeEntities );
                SPUtil.putString( "key_stock_refreshtime", wifiStr );
            } else {
                Type type = new TypeToken<List<RefreshTimeEntity>>() {
                }.getType();
                refreshTimeEntities = gson.fromJson( refreshTime, type );
                boolean flag = false;
                for ( RefreshTimeEntity refreshTimeEntity : refreshTimeEntities ) {
                    // Same string form of the id as above; a different conversion would never
                    // match and would append a duplicate user.
                    if ( refreshTimeEntity.getUserId( ).equals( loginResult.getId( ) + "" ) ) {
                        refreshTimeEntity.setWifiTime( wifiTime );
                        refreshTimeEntity.setGPRTime( gprTime );
                        flag = true;
                    }
                }
                if ( !flag ) {
                    RefreshTimeEntity refreshTimeEntity = new RefreshTimeEntity();
                    refreshTimeEntity.setUserId( loginResult.getId( ) + "" );
                    refreshTimeEntity.setWifiTime( wifiTime );
                    refreshTimeEntity.setGPRTime( gprTime );
                    refreshTimeEntities.add( refreshTimeEntity );
                }
                String wifiStr = gson.toJson( refreshTimeEntities );
                SPUtil.putString( "key_stock_refreshtime", wifiStr );
            }
        }
        // Posted on every save, after the list has been written, whichever of the four branches
        // ran.
        EventBus.getDefault().post( EventType.REFRESHTIME );
    }

    /**
     * 初始化刷新时间标记
     */
    private void loadRefreshTimes() {
        // Finds the current user's entry and maps its stored values back to indexes and visible
        // icons, mirroring saveRefreshTimes. Example: an entry with GPRTime 60 and WifiTime 10
        // gives gprIndex 3 and wifiIndex 1.
        LoginResult loginResult = AccountUtil.getLoginInfo( );
        Gson gson = new Gson();
        int gprTime = 0;        //gpr下刷新时间
        int wifiTime = 0;       //wifi下刷新时间
        if ( loginResult != null ) {
            String refreshTime = SPUtil.getString( "key_stock_refreshtime" );
            List<RefreshTimeEntity> refreshTimeEntities = null;
            boolean refreshSuccess = false;
            // In the logged-in branch both null and "" count as nothing stored and lead to the
            // defaults.
            if ( !TextUtils.isEmpty( refreshTime ) ) {
                Type type = new TypeToken<List<RefreshTimeEntity>>() {
                }.getType();
                refreshTimeEntities = gson.fromJson( refreshTime, type );
                for ( RefreshTimeEntity refreshTimeEntity : refreshTimeEntities ) {
                    if ( refreshTimeEntity.getUserId( ).equals( loginResult.getId( ) + "" ) ) {
                        wifiTime = refreshTimeEntity.getWifiTime( );
                        // Any stored wifi value other than 5 or 10 falls back to index 0, which is
                        // 5.
                        switch ( wifiTime ) {
                            case 5:
                                showSelectedIcon( 0, wifiIconViews );
                                wifiIndex = 0;
                                break;
                            case 10:
                                showSelectedIcon( 1, wifiIconViews );
                                wifiIndex = 1;
                                break;
                            default:
                                showSelectedIcon( 0, wifiIconViews );
                                wifiIndex = 0;
                                break;
                        }
                        gprTime = refreshTimeEntity.getGPRTime();
                        // A stored gpr value outside -1/5/30/60 falls back to index 2, which is 30
                        // minutes, the same default that selectDefaultTimes shows.
                        switch ( gprTime ) {
                            case -1:
                                showSelectedIcon( 0, gprIconViews );
                                gprIndex = 0;
                                break;
                            case 5:
                                showSelectedIcon( 1, gprIconViews );
                                gprIndex = 1;
                                break;
                            case 30:
                                showSelectedIcon( 2, gprIconViews );
                                gprIndex = 2;
                                break;
                            case 60:
                                showSelectedIcon( 3, gprIconViews );
                                gprIndex = 3;
                                break;
                            default:
                                showSelectedIcon( 2, gprIconViews );
                                gprIndex = 2;
                                break;
                        }
                        // Stops at the first entry with this id, so any later duplicates are
                        // ignored.
                        refreshSuccess = true;
                        break;
                    }
                }
                // A stored list without an entry for this id also leads to the defaults.
                if ( !refreshSuccess ) {
                    selectDefaultTimes();
                }
            } else {
                selectDefaultTimes();
            }
        } else {
            String refreshTime = SPUtil.getString( "key_stock_refreshtime" );
            List<RefreshTimeEntity> refreshTimeEntities = null;
            boolean refreshSuccess = false;
            if ( refreshTime != null ) {
                Type type = new TypeToken<List<RefreshTimeEntity>>() {
                }.getType();
                refreshTimeEntities = gson.fromJson( refreshTime, type );
                for ( RefreshTimeEntity refreshTimeEntity : refreshTimeEntities ) {
                    // Looks for the "nologin" entry that saveRefreshTimes writes when no one is
                    // logged in.
                    if ( refreshTimeEntity.getUserId( ).equals( "nologin" ) ) {
                        wifiTime = refreshTimeEntity.getWifiTime( );
                        switch ( wifiTime ) {
                            case 5:
                                showSelectedIcon( 0, wifiIconViews );
                                wifiIndex = 0;
                                break;
                            case 10:
                                showSelectedIcon( 1, wifiIconViews );
                                wifiIndex = 1;
                                break;
                            default:
                                showSelectedIcon( 0, wifiIconViews );
                                wifiIndex = 0;
                                break;
                        }
                        gprTime = refreshTimeEntity.getGPRTime();
                        // Every case here, default included, sets refreshSuccess, so once a
                        // "nologin" entry is found the defaults are never applied.
                        switch ( gprTime ) {
                            case -1:
                                showSelectedIcon( 0, gprIconViews );
                                gprIndex = 0;
                                refreshSuccess = true;
                                break;
                            case 5:
                                showSelectedIcon( 1, gprIconViews );
                                gprIndex = 1;
                                refreshSuccess = true;
                                break;
                            case 30:
                                showSelectedIcon( 2, gprIconViews );
                                gprIndex = 2;
                                refreshSuccess = true;
                                break;
                            case 60:
                                showSelectedIcon( 3, gprIconViews );
                                gprIndex = 3;
                                refreshSuccess = true;
                                break;
                            default:
                                showSelectedIcon( 2, gprIconViews );
                                gprIndex = 2;
                                refreshSuccess = true;
                                break;
                        }
                        // Leaves the loop at the first "nologin" entry.
                        break;
                    }
                }
                // Reached with refreshSuccess false only when the list holds no "nologin" entry.
                if ( !refreshSuccess ) {
                    selectDefaultTimes();
                }
            } else {
                selectDefaultTimes();
            }
        }
    }

    //无保存设置时默认 gpr30min wifi5min
    private void selectDefaultTimes() {
        // Index 2 in gprIconViews is the 30 row and index 0 in wifiIconViews is the 5 row. Only
        // the screen and the fields change; nothing is written, so defaults reach storage only
        // after a row is clicked.
        showSelectedIcon( 2, gprIconViews );
        gprIndex = 2;
        showSelectedIcon( 0, wifiIconViews );
        wifiIndex = 0;
    }

    @Override
    public void onClick( View v ) {
        // Each row updates its icon and index first, then saves, because saveRefreshTimes reads the
        // fields rather than the view. Back only closes the screen, since every choice has already
        // been written.
        switch ( v.getId( ) ) {
            // Example: tapping rllgpr_thrity sets gprIndex to 2, and saveRefreshTimes stores 30
            // for gpr together with the current wifi choice.
            case R.id.rllgpr_no:
                showSelectedIcon( 0, gprIconViews );
                gprIndex = 0;
                saveRefreshTimes();
                break;
            case R.id.rllgpr_five:
                showSelectedIcon( 1, gprIconViews );
                gprIndex = 1;
                saveRefreshTimes();
                break;
            case R.id.rllgpr_thrity:
                showSelectedIcon( 2, gprIconViews );
                gprIndex = 2;
                saveRefreshTimes();
                break;
            case R.id.rllgpr_sixty:
                showSelectedIcon( 3, gprIconViews );
                gprIndex = 3;
                saveRefreshTimes();
                break;
            case R.id.rllwifi_five:
                showSelectedIcon( 0, wifiIconViews );
                wifiIndex = 0;
                saveRefreshTimes();
                break;
            case R.id.rllwifi_ten:
                showSelectedIcon( 1, wifiIconViews );
                wifiIndex = 1;
                saveRefreshTimes();
                break;
            case R.id.iv_message_setting_back:
                finish();
                break;
        }
    }
}
