package com.norralix.app.util;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void settingsComeBackTypedAndABrokenEntryIsDropped() {
        // the indicator settings are a JSON list of ItemState
        List<ItemState> states = new ArrayList<>();
        ItemState state = new ItemState();
        states.add(state);
        SPUtil.putObject(SPUtil.KEY_STORE_DAYK_AVG_SET, states);
        List<ItemState> read = new Gson().fromJson(SPUtil.getString(SPUtil.KEY_STORE_DAYK_AVG_SET),
                new TypeToken<List<ItemState>>() {
                }.getType());
        assertEquals(1, read.size());

        // forum read times keep their long values
        Map<String, Long> times = new HashMap<>();
        times.put("600000", 1700000000123L);
        SPUtil.putObject(SPUtil.KEY_STORE_STOCK_TIME, times);
        assertEquals(Long.valueOf(1700000000123L), SPUtil.getMapL(SPUtil.KEY_STORE_STOCK_TIME).get("600000"));

        // an unreadable object is removed instead of failing every later read
        SPUtil.putString(SPUtil.KEY_STORE_LOGIN_INFO, "{not json");
        assertNull(SPUtil.getObject(SPUtil.KEY_STORE_LOGIN_INFO, com.norralix.app.network.mode.response.LoginResult.class));
        assertNull(SPUtil.getString(SPUtil.KEY_STORE_LOGIN_INFO));

        // unset numbers read as -1, unset switches as false
        assertEquals(-1, SPUtil.getInt("ThemeMode"));
        assertEquals(false, SPUtil.getBoolean("17-9-28 个股新闻"));
    }
}
