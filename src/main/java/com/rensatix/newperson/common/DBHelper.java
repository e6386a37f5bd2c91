/*
 * Copies the bundled dbjyet.sqlite asset to Resource.DATABASE_FILENAME on the device, creating the
 * target directory if needed and passing any existing file to DataCleanManager first. The copy
 * streams through a fixed buffer, and the boolean result is true only when the whole asset was
 * written without an IOException.
 */
package com.rensatix.newperson.common;

import android.content.Context;
import android.util.Log;

import com.rensatix.newperson.utils.DataCleanManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBHelper {

    /**
     * 用于保存sqlite数据库资源文件
     */
    public static synchronized boolean writeDBToSystem(Context context) {
        // Static synchronized, so two threads calling this at once copy one after the other
        // instead of interleaving writes to the same file.
        boolean writeSuccess = false;
        File filePath = new File(Resource.DATABASE_PATH);

        filePath.deleteOnExit();
        // Directory creation is only logged; the method carries on even if it failed.
        if (!filePath.exists()) {
            Log.i("系统消息", "数据库所在目录不存在,准备新建目录");
            filePath.mkdirs();
        }
        if (filePath.exists()) {
            Log.i("系统消息", "创建成功");
        } else {
            Log.i("系统消息", "创建失败");
        }
        File dbFile = new File(Resource.DATABASE_FILENAME);
        if (dbFile.exists()) {
            DataCleanManager.cleanDatabaseByName(context,
                    Resource.DATABASE_NAME);
        }
        InputStream is = null;
        FileOutputStream os = null;
        // 用流拷贝的方式将db 拷贝到手机上
        // 1、简历输入输出流
        try {
            is = context.getResources().getAssets().open("dbjyet.sqlite");
            // If the directory is missing this throws FileNotFoundException, an IOException, so
            // the catch below returns false.
            os = new FileOutputStream(Resource.DATABASE_FILENAME);

            // 2、拷贝
            byte[] tmps = new byte[8192];
            int len;
            // Copies up to 8192 bytes per pass until read returns -1; a 20000-byte asset goes over
            // as 8192, 8192 and 3616 bytes.
            while ((len = is.read(tmps)) > 0) {
                os.write(tmps, 0, len);
            }

            // Set only after the loop ends, so a failure part way through leaves it false.
            writeSuccess = true;
        }
        catch (IOException e) {
            writeSuccess = false;
            e.printStackTrace();
        } finally { // 3、关闭输入输出流
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return writeSuccess;
    }
}
