/*
 * Shows the main layout and offers a method that builds a toolkit configuration and hands it to
 * the toolkit singleton. The configuration has a platform base directory under the app's private
 * files and a synchronous logger that writes under external storage.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.config.ToolkitConfig;
import com.galvera.module_gzbinstant.R;

public class TestMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void initToolkit() {
        // SDK 初始化
        ToolkitConfig config = new ToolkitConfig();

        ToolkitConfig.Platform platform = new ToolkitConfig.Platform();
        platform.setBaseDir(this.getFilesDir().getAbsolutePath());
        config.setPlatform(platform);

        ToolkitConfig.Logger logger = new ToolkitConfig.Logger();
        logger.setAsync(false);
        logger.setPath(Environment.getExternalStorageDirectory().getPath() + "/JMtoolk itDemo/log");
        config.setLogger(logger);

        // Initialize is called last, so the config it receives already carries both the platform
        // and the logger settings.
        JMToolkit.instance().initialize(config);
    }
}
