/*
 * Converts between a user's growth value and a level from 0 to 6, using the ascending thresholds
 * v1 to v6. getLevel maps a value to its level, and getLevelMaxGrowth gives the growth value at
 * which a level begins.
 */
package com.norralix.app.util;

/**
 * Describe:用户成长值获取工具类
 */
public class GrowthValuesUtil {

    /**
     * Level n begins at vn. The thresholds must stay ascending because getLevel compares them from
     * the top down.
     */
    public static final int v1 = 10000;
    public static final int v2 = 25000;
    public static final int v3 = 45000;
    public static final int v4 = 70000;
    public static final int v5 = 100000;
    public static final int v6 = 135000;
    /**
     * Equal to the highest level getLevel can return.
     */
    public static final int totalLevel = 6;
    /**
     * 获取各级的成长值起始点
     * @param level 当前级目
     * */
    public static int getLevelMaxGrowth(int level){
        // Level 0 maps to 0. Any level above 5, and any negative level, falls to the default and
        // maps to v6; for example, 3 gives 45000.
        int maxGrowth;
        switch (level){
            case 0:
                maxGrowth = 0;
                break;
            case 1:
                maxGrowth = v1;
                break;
            case 2:
                maxGrowth = v2;
                break;
            case 3:
                maxGrowth = v3;
                break;
            case 4:
                maxGrowth = v4;
                break;
            case 5:
                maxGrowth = v5;
                break;
            default:
                maxGrowth = v6;
                break;
        }
        return maxGrowth;
    }

    /**
     * 由成长值获取用户等级
     * */
    public static int getLevel(int growthValue){
        // The first threshold met, checked from v6 down, decides the level. For example, 50000 is
        // at least v3 but below v4, so it gives 3; values below v1, including negative ones, give
        // 0.
        int curUserLevel = 0;
        if (growthValue >= v6){
            curUserLevel = 6;
        }else if (growthValue >= v5){
            curUserLevel = 5;
        }else if (growthValue >= v4){
            curUserLevel = 4;
        }else if (growthValue >= v3){
            curUserLevel = 3;
        }else if (growthValue >= v2){
            curUserLevel = 2;
        }else if (growthValue >= v1){
            curUserLevel = 1;
        }
        return curUserLevel;
    }
}
