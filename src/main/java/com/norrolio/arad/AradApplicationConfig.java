/*
 * Holds default storage settings: the SharedPreferences name, a FinalDb DaoConfig with the
 * database file name, and the image cache folder name.
 */
package com.norrolio.arad;

import net.tsz.afinal.FinalDb;

public class AradApplicationConfig {
    /**
     * 存储SharedPreferences的名称
     */
    public String preferencesName;

    public FinalDb.DaoConfig daoConfig;

    /**
     * 图片缓存目录
     */
    public String imageCacheFolder;

    public AradApplicationConfig() {
        preferencesName = "arad_preference";
        daoConfig = new FinalDb.DaoConfig();
        daoConfig.setDbName("arad.db");
        imageCacheFolder = "aradCache";
    }
}
