package com.rensatix.newperson.utils;

import android.content.Context;

public class DataCleanManager {

    /**
     * 删除应用数据库目录下名为dbName的数据库
     */
    public static void cleanDatabaseByName(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }
}
