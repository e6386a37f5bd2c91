package com.rensatix.newperson;

import android.support.v4.content.FileProvider;

/**
 * Fileprovider 进行文件的url和real path的映射
 */

public class MyFileProvider extends FileProvider {
}
