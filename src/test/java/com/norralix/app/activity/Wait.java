package com.norralix.app.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test support of the activity part: runs the main looper until a condition holds (the backend answers on its own
 * threads), logs in through the login screen, and stores the stock list the detail screens page through.
 */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier condition) {
        BoardTesting.until(condition);
    }

    /** Scrolls the view into the window, as a user would, and tells whether it shows there. */
    static boolean onScreen(android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in with phone and SMS code through QuickloginActivity, as the program does. */
    static void login(AppHost host, String phone) {
        QuickloginActivity login = host.open(QuickloginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickloginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        until(() -> host.backend.accounts.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_input_code)).setText(host.backend.accounts.lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        until(() -> login.isFinishing() && AccountUtil.isLogin());
    }

    /** Saves the list the stock screens page through: code, name, code, name ... */
    static void stocks(String... codesAndNames) {
        ArrayList<FavorStock> list = new ArrayList<>();
        for (int i = 0; i < codesAndNames.length; i += 2) {
            FavorStock stock = new FavorStock();
            stock.setCode(codesAndNames[i]);
            stock.setName(codesAndNames[i + 1]);
            stock.setFavorStockId(-1);
            stock.setFavorStockType(-1);
            list.add(stock);
        }
        WatchList watchList = new WatchList();
        watchList.setToDetailList(list);
        StockStore.saveStockDetail(watchList);
    }
}
