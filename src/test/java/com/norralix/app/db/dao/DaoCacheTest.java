package com.norralix.app.db.dao;

import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.network.mode.response.db.StockDayKDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoCacheTest {

    @Test
    public void klineCacheKeepsOneRowPerStock() {
        StockDayKdbDao dao = new StockDayKdbDao(RuntimeEnvironment.getApplication());
        // a code no seed stock has (the helper is a process-wide singleton, see below)
        assertNull(dao.getKdb("600000"));
        StockDayKDB first = new StockDayKDB();
        first.setStockCode("600000");
        first.setValue("[1]");
        dao.saveKdb(first);
        StockDayKDB second = new StockDayKDB();
        second.setStockCode("600000");
        second.setValue("[1,2]");
        dao.saveKdb(second);
        assertEquals("[1,2]", dao.getKdb("600000").getValue());
    }

    @Test
    public void messageCacheIsKeyedByType() {
        MessageDao dao = new MessageDao(RuntimeEnvironment.getApplication());
        // the database helper is a process-wide singleton, so rows of earlier tests may be there:
        // use types no screen uses and start from none
        dao.deleteMessage(95);
        dao.deleteMessage(96);
        MessageDB message = new MessageDB();
        message.setMessageType("95");
        message.setUserId(42);
        message.setValue("{\"data\":[]}");
        assertTrue(dao.saveMessage("95", message));
        message.setValue("{\"data\":[1]}");
        assertTrue(dao.saveMessage("95", message));
        assertEquals("{\"data\":[1]}", dao.getMessage(95).getValue());
        assertNull(dao.getMessage(96));
        dao.deleteMessage(95);
        assertNull(dao.getMessage(95));
    }
}
