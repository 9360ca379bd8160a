package com.galvera.libbase.base;

import android.support.v4.content.FileProvider;

/**
 * 提供file的FileProvider
 */
public class BuglyFileProvider extends FileProvider {

}
