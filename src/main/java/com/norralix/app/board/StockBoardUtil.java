/*
 * Static helpers for the stock board tables. Several formatters map a header column index to the
 * string of one StockBoardValue or StockBoardOptionalValue field, and each has its own index shift
 * and its own rules for showing "--". The two comparators sort by these strings, and
 * sortBoardValues and sortOptionalValues apply them in the direction stored on the clicked
 * BoardItem, which updateColumnSelection flips. The open methods store a watch list through
 * StockStore before starting a detail screen, and the remaining helpers color and scale numbers
 * for display. The cached optional-value list is the only shared state.
 */
package com.norralix.app.board;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockBoardUtil {

    // 缓存自选项数据
    private static List<StockBoardOptionalValue> optionalValues = new ArrayList<>();

    /**
     * Returns the cached list itself, without copying and without the lock that setOptionalValues
     * takes.
     */
    public static List<StockBoardOptionalValue> getOptionalValues() {
        return optionalValues;
    }

    /**
     * Replaces the cache with a fresh ArrayList copy, so later changes to the caller's list do not
     * reach it; a null argument throws in the ArrayList constructor.
     */
    public static synchronized void setOptionalValues(List<StockBoardOptionalValue> optionalValues) {
        StockBoardUtil.optionalValues = new ArrayList<>(optionalValues);
    }

    /**
     * 根据传递过来的类型和列索引确定展示的列值
     */
    public static String formatValueByType(String type, StockBoardValue boardValue, int columnIndex) {
        String valueStr = "";
        // Any type other than "human" skips case 4 (update time). Display index 4 then reads case
        // 5, the net inflow, and display index 6 reads the pe at case 7.
        if (!type.equals("human") && columnIndex >= 4) {
            columnIndex++;
        }
        // A wd code of 5 or a zero close blanks every column before the switch is reached.
        if (boardValue.getWd_code() == 5 || boardValue.getData_close() == 0) {
            valueStr = "--";
            return valueStr;
        }
        // The pe check uses the shifted index, so for a non-human type it applies to display
        // column 6.
        if (columnIndex == 7 && boardValue.getData_pe() == 0) {
            valueStr = "--";
            return valueStr;
        }
        // An index past 10 matches no case and returns the empty string.
        switch (columnIndex) {
            case 0:
                valueStr = boardValue.getPrice() + "";
                break;
            case 1:
                valueStr = boardValue.getData_close() + "";
                break;
            case 2:
                valueStr = boardValue.getData_percent_profit() + "";
                break;
            case 3:
                valueStr = boardValue.getData_price_change_profit() + "";
                break;
            case 4:
                valueStr = boardValue.getUpdate_time() + "";
                break;
            case 5:
                valueStr = boardValue.getZl_net_in_flow() + "";
                break;
            case 6:
                valueStr = boardValue.getData_toratio() + "";
                break;
            case 7:
                valueStr = boardValue.getData_pe() + "";
                break;
            case 8:
                valueStr = boardValue.getData_amplitude() + "";
                break;
            case 9:
                valueStr = boardValue.getData_outstdmkt() + "";
                break;
            case 10:
                valueStr = boardValue.getData_totalmkt() + "";
                break;
        }
        return valueStr;
    }

    /**
     * 格式化榜单的值
     *
     * @param boardValue  榜中每一项的对应值
     * @param columnIndex 属性列
     * @return 对应列中字符串值
     */
    public static String formatStopValue(StockBoardValue boardValue, int columnIndex) {
        String valueStr = "";
        // Column 2 shows "--" when the stop update time is the string "0", and column 4 shows it
        // when the stop close is zero. No other column has a blank check, and indexes past 5 give
        // the empty string.
        if (columnIndex == 2 && boardValue.getStop_update_time().equals("0")) {
            valueStr = "--";
        } else if (columnIndex == 4 && boardValue.getStop_data_close() == 0) {
            valueStr = "--";
        } else {
            switch (columnIndex) {
                case 0:
                    valueStr = boardValue.getData_percent_profit() + "";
                    break;
                case 1:
                    valueStr = boardValue.getUpdate_time();
                    break;
                case 2:
                    valueStr = boardValue.getStop_update_time();
                    break;
                case 3:
                    valueStr = boardValue.getPrice() + "";
                    break;
                case 4:
                    valueStr = boardValue.getStop_data_close() + "";
                    break;
                case 5:
                    valueStr = boardValue.getData_close() + "";
                    break;
            }
        }
        return valueStr;
    }



    /**
     * Maps wd codes 1 to 5 onto "3", "2", "5", "4", "1" in that order, so wd code 3 gives "5"; any
     * other wd code gives the empty string.
     */
    public static String getMarketTypeCode(StockBoardOptionalValue optionalValue) {
        String marketCode = "";
        switch (optionalValue.getWd_code()) {
            case 1:
                marketCode = "3";
                break;
            case 2:
                marketCode = "2";
                break;
            case 3:
                marketCode = "5";
                break;
            case 4:
                marketCode = "4";
                break;
            case 5:
                marketCode = "1";
                break;
        }
        return marketCode;
    }

    /**
     * 格式化榜单的值
     *
     * @param boardValue  榜中每一项的对应值
     * @param columnIndex 属性列
     * @return 对应列中字符串值
     */
    public static String formatStopColumn(String type, StockBoardValue boardValue, int columnIndex) {
        String valueStr = "";
        if (columnIndex == 2 && boardValue.getStop_update_time().equals("0")) {
            valueStr = "--";
        } else if (columnIndex == 1 && boardValue.getUpdate_time().equals("0")) {
            valueStr = "--";
        } else if (columnIndex == 4 && boardValue.getStop_data_close() == 0) {
            valueStr = "--";
        } else {
            switch (columnIndex) {
                case 0:
                    valueStr = boardValue.getData_percent_profit() + "";
                    break;
                case 1:
                    valueStr = boardValue.getUpdate_time();
                    break;
                case 2:
                    valueStr = boardValue.getStop_update_time();
                    break;
                case 3:
                    valueStr = boardValue.getPrice() + "";
                    break;
                case 4:
                    valueStr = boardValue.getStop_data_close() + "";
                    break;
                case 5:
                    valueStr = boardValue.getData_close() + "";
                    break;
            }
        }

        return valueStr;
    }

    /**
     * 根据表头列取对应的值
     *
     * @param day          为1时从第2列起跳过一列
     * @param sidePosition 0为流入，其他为流出
     * @param boardValue   榜中每一项的对应值
     * @param columnIndex  属性列
     * @return 对应列中字符串值
     */
    public static String formatBoardValue(int day, int sidePosition, StockBoardValue boardValue,
                                          int columnIndex) {
        String valueStr = "";
        // Day 1 (today) has no period-gain column, so display index 4 and up read one case
        // further: display index 4 reads case 5 and display index 8 reads pe, which is why the pe
        // check below uses the shifted index.
        if (day == 1 && columnIndex >= 4) {
            columnIndex++;
        }
        if (boardValue.getWd_code() == 5 || boardValue.getData_close() == 0) {
            valueStr = "--";
            return valueStr;
        }
        if (columnIndex == 9 && boardValue.getData_pe() == 0) {
            valueStr = "--";
            return valueStr;
        }
        // sidePosition 0 reads the inflow fields and any other value reads the outflow fields.
        // Columns 2 and 3 read the same two totals in swapped order, so for side 1, column 2 gives
        // zloutsum and column 3 gives zlinsum.
        switch (columnIndex) {
            case 0: // 流入 流出占比
                if (sidePosition == 0) {
                    valueStr = "" + boardValue.getInproportion();
                } else {
                    valueStr = "" + boardValue.getOutproportion();
                }
                break;
            case 1: // 净流入 净流出
                if (sidePosition == 0) {
                    valueStr = boardValue.getZl_net_in_flow() + "";
                } else {
                    valueStr = boardValue.getZl_net_out_flow() + "";
                }
                break;
            case 2: // 流入 流出 总额
                if (sidePosition == 0) {
                    valueStr = "" + boardValue.getZlinsum();
                } else {
                    valueStr = "" + boardValue.getZloutsum();
                }
                break;
            case 3: // 流出 流入 总额
                if (sidePosition == 0) {
                    valueStr = "" + boardValue.getZloutsum();
                } else {
                    valueStr = "" + boardValue.getZlinsum();
                }
                break;
            case 4:
                valueStr = boardValue.getPercent() + "";
                break;
            case 5:
                valueStr = boardValue.getData_close() + "";
                break;
            case 6:
                valueStr = boardValue.getData_percent() + "";
                break;
            case 7:
                valueStr = boardValue.getData_price_change() + "";
                break;
            case 8:
                valueStr = boardValue.getData_toratio() + "";
                break;
            case 9:
                valueStr = boardValue.getData_pe() + "";
                break;
            case 10:
                valueStr = boardValue.getData_amplitude() + "";
                break;
            case 11:
                valueStr = boardValue.getData_outstdmkt() + "";
                break;
            case 12:
                valueStr = boardValue.getData_totalmkt() + "";
                break;
        }
        if (valueStr == null) {
            valueStr = "";
        }
        return valueStr;
    }

    /**
     * This is the formatter behind StockBoardValueComparator. Index 0 has no case and yields ""
     * unless the row is blanked, and pe is column 6 here, with no shift.
     */
    public static String formatValue(StockBoardValue boardValue, int columnIndex) {
        String value = "";
        if (boardValue.getWd_code() == 5 || boardValue.getData_close() == 0) {
            value = "--";
            return value;
        }
        if (columnIndex == 6 && boardValue.getData_pe() == 0) {
            value = "--";
            return value;
        }
        switch (columnIndex) {
            case 1:
                value = boardValue.getData_close() + "";
                break;
            case 2:
                value = boardValue.getData_percent() + "";
                break;
            case 3:
                value = boardValue.getZl_net_in_flow() + "";
                break;
            case 4:
                value = boardValue.getData_price_change() + "";
                break;
            case 5:
                value = boardValue.getData_toratio() + "";
                break;
            case 6:
                value = boardValue.getData_pe() + "";
                break;
            case 7:
                value = boardValue.getData_amplitude() + "";
                break;
            case 8:
                value = boardValue.getData_outstdmkt() + "";
                break;
            case 9:
                value = boardValue.getData_totalmkt() + "";
                break;
        }
        return value;
    }

    /**
     * 根据列索引确定展示的列值(自选模块特定)
     */
    public static String formatOptionalValue(StockBoardOptionalValue boardValue,
                                             int columnIndex, boolean show) {
        String valueStr = "";
        // With show false every index moves up by one, so display 0 reads the close price instead
        // of the favor flag and display 8 reads case 9.
        if (!show) {
            columnIndex++;
        }
        // Checks run in a fixed order: a wd code of 5 or a zero close, then a zero pe at column 6,
        // then the stock_type rule. A blanked row never reaches the switch.
        if (boardValue.getWd_code() == 5 || boardValue.getData_close() == 0) {
            valueStr = "--";
            return valueStr;
        }
        if (columnIndex == 6 && boardValue.getData_pe() == 0) {
            valueStr = "--";
            return valueStr;
        }
        // stock_type为1时，这些列不显示值
        if (1 == boardValue.getStock_type() && (3 == columnIndex || 5 == columnIndex || 6 == columnIndex
                || 8 == columnIndex || 9 == columnIndex)) {
            valueStr = "--";
        } else {
            switch (columnIndex) {
                case 0:
                    // Favor is returned as "1" or "0" so the comparator can parse it, which puts
                    // favored rows first in a descending sort.
                    valueStr = boardValue.isFavor() ? "1" : "0";
                    break;
                case 1:
                    valueStr = boardValue.getData_close() + "";
                    break;
                case 2:
                    valueStr = boardValue.getData_percent() + "";
                    break;
                case 3:
                    valueStr = boardValue.getZl_net_in_flow() + "";
                    break;
                case 4:
                    valueStr = boardValue.getData_price_change() + "";
                    break;
                case 5:
                    valueStr = boardValue.getData_toratio() + "";
                    break;
                case 6:
                    valueStr = boardValue.getData_pe() + "";
                    break;
                case 7:
                    valueStr = boardValue.getData_amplitude() + "";
                    break;
                case 8:
                    valueStr = boardValue.getData_outstdmkt() + "";
                    break;
                case 9:
                    valueStr = boardValue.getData_totalmkt() + "";
                    break;
            }
        }
        return valueStr;
    }

    /**
     * 根据相应的列表相应索引值进行降序或升序的排序操作
     *
     * @param stockBoardValues 股市 价格 数据列表
     * @param columns          表格的头部数据
     * @param columnIndex      排序所需的索引值  （当这个值为-1时，不需进行任何操作)
     */
    public static void sortBoardValues(List<StockBoardValue> stockBoardValues, List<BoardItem> columns, int columnIndex) {
        // -1 is the no-column state, matching SimpleBroadActivity's initial selectedColumn.
        if ((columnIndex == -1)) {
            return;
        }
        //	根据传递过来的columnIndex排序,Collections.sort是从小到大即升序排列
        boolean isPositive = columns.get(columnIndex).isSelectable();
        // 根据columnIndex进行降序或升序排序
        Collections.sort(stockBoardValues, new StockBoardValueComparator(columnIndex, isPositive));
    }

    /**
     * 根据相应的列表相应索引值进行降序或升序的排序操作(自选特有)
     *
     * @param stockBoardValues 股市 价格 自选数据值
     * @param columns          表格的头部数据
     * @param columnIndex      排序所需的索引值  （当这个值为-1时，不需进行任何操作)
     */
    public static void sortOptionalValues(List<StockBoardOptionalValue> stockBoardValues, List<BoardItem> columns, int columnIndex, boolean show) {
        if ((columnIndex == -1)) {
            return;
        }
        //	根据传递过来的columnIndex排序,Collections.sort是从小到大即升序排列
        boolean isPositive = columns.get(columnIndex).isSelectable();
        // 根据columnIndex进行降序或升序排序
        Collections.sort(stockBoardValues, new StockBoardOptionalValueComparator(columnIndex, show, isPositive));
    }

    /**
     * 更改每一项列表排序状态
     *
     * @param type    指定类型
     * @param columns 每一列的数据列表
     */
    public static void updateColumnSelection(int type, List<BoardItem> columns,
                                             BoardTitleAdapter rightTitleAdapter) {
        boolean last;
        // 更改列
        for (BoardItem item : columns) {
            // Worked case: a column starting at true is set to false on the first click, so the
            // sort runs descending, and a second click sets it back to true for ascending. Every
            // other column is reset to true, so moving to a new column always starts descending.
            if (item.getType() == type) {
                item.setExpanded(true);
                last = item.isSelectable();
                item.setSelectable(!last);
            } else {
                item.setExpanded(false);
                item.setSelectable(true);
            }
        }
        // The header adapter is rebound so its items reflect the new expanded and selectable
        // values.
        rightTitleAdapter.notifyDataSetChanged();
    }

    /**
     * 重置表头排序
     *
     * @param columns 表头每一项数据
     */
    public static void resetColumnSelection(List<BoardItem> columns, BoardTitleAdapter rightTitleAdapter) {
        // Gives every column the state that updateColumnSelection gives unclicked columns, so the
        // next click on any column sorts descending.
        for (BoardItem item : columns) {
            item.setExpanded(false);
            item.setSelectable(true);
        }
        rightTitleAdapter.notifyDataSetChanged();
    }

    /**
     * 打开股指详情页面
     */
    public static void openStockActivity(Context context, List<StockBoardValue> dataSource, int index, String source) {
        // Builds one FavorStock per row in list order, so index still points at the clicked row.
        // Each entry gets id -1 and a favor type of 1 or -1 from the row's favor flag.
        ArrayList<FavorStock> dataList = new ArrayList<>();
        if (dataSource != null && dataSource.size() > 0) {
            for (int i = 0; i < dataSource.size(); i++) {
                FavorStock fs = new FavorStock();
                StockBoardValue bv = dataSource.get(i);
                fs.setName(bv.getStock_name()); // 股票名称
                fs.setCode(bv.getStock_code()); // 股票代码
                fs.setFavorStockId(-1);
                fs.setFavorStockType(bv.isFavor() ? 1 : -1); // 设置是否收藏了
                dataList.add(fs);
            }
        }
        WatchList list = new WatchList();
        list.setToDetailList(dataList);
        // The list is saved before the login check, so it is stored even when no screen is
        // started.
        StockStore.saveStockDetail(list);
        if (AccountUtil.checkLoginState()) {
            // index must address an entry of the saved list because the tracking call reads it;
            // with an empty dataSource this get throws.
            StorageManager.getInstance().trackClickParts("stock", "来源", source, "stockcode_name", list.getToDetailList().get(index).getCode() + "_" + list.getToDetailList().get(index).getName());
            Intent intent = new Intent(context, StockActivity.class);
            intent.putExtra("stockIndex", index);
            intent.putExtra("flag", "");
            context.startActivity(intent);
        }
    }

    /**
     * 打开自选详情
     */
    public static void openPortfolioDetail(Context context, ArrayList<FavorStock> dataList, int index, String source) {
        // Same flow as openStockActivity but for a list the caller has already built, and it opens
        // PortfolioDetailActivity instead.
        WatchList list = new WatchList();
        list.setToDetailList(dataList);
        StockStore.saveStockDetail(list);
        if (AccountUtil.checkLoginState()) {
            StorageManager.getInstance().trackClickParts("stock", "来源", source, "stockcode_name", list.getToDetailList().get(index).getCode() + "_" + list.getToDetailList().get(index).getName());
            Intent intent = new Intent(context, PortfolioDetailActivity.class);
            intent.putExtra("stockIndex", index);
            intent.putExtra("flag", "");
            context.startActivity(intent);
        }
    }

    /**
     * 设置涨幅的颜色
     *
     * @param view                   TextView View
     * @param result                 change
     * @param typedValue             theme
     * @param isPublickFragmentClass 为true时以百分比显示
     */
    public static void setChangeTextColor(TextView view, String result, TypedValue typedValue, boolean isPublickFragmentClass) {
        // Only the exact text "0.00" takes the theme color from typedValue.resourceId; otherwise a
        // minus sign anywhere picks green and anything else red. In percent mode, "1.25" becomes
        // "+1.25%" in red and "-0.50" becomes "-0.50%" in green. "0" or "0.0" count as nonzero and
        // show as "+0%" or "+0.0%" in red.
        if (isPublickFragmentClass) {
            if (result.equals("0.00")) {
                view.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
                view.setText(result + "%");
            } else if (result.contains("-")) {
                view.setTextColor(ColorConstants.PUBLIC_GREEN);
                view.setText(result + "%");
            } else {
                view.setText("+" + result + "%");
                view.setTextColor(ColorConstants.PUBLIC_RED);
            }
        } else {
            if (result.equals("0.00")) {
                view.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
            } else if (result.contains("-")) {
                view.setTextColor(ColorConstants.PUBLIC_GREEN);
            } else {
                view.setTextColor(ColorConstants.PUBLIC_RED);
            }
            view.setText(result);
        }
    }

    /**
     * 处理一些公共的值 价格等
     *
     * @param view                   TextView View
     * @param result                 change
     * @param typedValue             theme
     * @param isPublickFragmentClass 为true时非零值显示红色，否则显示绿色
     */
    public static void setColorByValue(TextView view, String result, TypedValue typedValue, boolean isPublickFragmentClass) {
        // The sign is never checked: nonzero text is red when the flag is true and green when it
        // is false, so "-3.10" with true shows in red.
        if (isPublickFragmentClass) {
            if (result.equals("0.00")) {
                view.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
            } else {
                view.setTextColor(ColorConstants.PUBLIC_RED);
            }
        } else {
            if (result.equals("0.00")) {
                view.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
            } else {
                view.setTextColor(ColorConstants.PUBLIC_GREEN);
            }
        }
        view.setText(result);
    }

    /**
     * 在排行榜单 没有值得时候 显示处理
     */
    public static void setEmptyText(TextView view, int color) {
        view.setText("- -");
        view.setTextColor(color);
    }

    /**
     * 根据value设置不同的text color属性
     */
    public static int getChangeColor(float value, TypedValue typedValue) {
        // Numeric form of the sign rule in setChangeTextColor: exactly 0 takes the theme color,
        // negatives are green and positives red.
        int color;
        if (value == 0) {
            color = AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId);
        } else if (value < 0) {
            color = ColorConstants.PUBLIC_GREEN;
        } else {
            color = ColorConstants.PUBLIC_RED;
        }
        return color;
    }

    /**
     * 数量格式化
     *
     * @param number 初始数据
     * @return 处理后的值
     */
    public static String formatAmount(double number) {
        String amount = "";
        // Divides by 10000 at most twice, appending the matching unit and two decimals via
        // TextUtil.get2decimal. For example, 12345 becomes 1.2345 with 亿, and 3e8 becomes 3 with
        // 万亿. At 1e12 and above no branch sets a value, and the empty string is returned.
        if (number < 10000) {
            amount = TextUtil.get2decimal(number + "") + "万";
        } else {
            double value1 = number / 10000;
            if (value1 < 10000) {
                amount = TextUtil.get2decimal(value1 + "") + "亿";
            } else {
                value1 = value1 / 10000;
                if (value1 < 10000) {
                    amount = TextUtil.get2decimal(value1 + "") + "万亿";
                }
            }
        }
        return amount;

    }
}
