/*
 * Application entry point that, on creation, fills the shared statics inherited from
 * BaseApplication with a UTF-8 HTTP client and a local database. It also stores itself and a
 * preferences helper in statics, sets up file storage, a local bitmap loader and the image loader,
 * and initializes the Baidu map SDK. Three shared DisplayImageOptions presets are built for image
 * display. exit asks AppManager to finish all activities, then ends the process.
 */
package com.sellero.rjwhparent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.tsz.afinal.FinalDb;

import com.app.AppManager;
import com.app.BaseApplication;
import com.app.util.AppUtils;
import com.common.core.util.LogConfig;
import com.common.core.util.PrefsUtil;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.FinalHttpLog;

import java.io.File;

public class MyApplication extends BaseApplication{

        /**
         * Assigned in onCreate and stays null until the platform creates the application.
         */
        public static MyApplication app;
        public static PrefsUtil spUtil;
        public static final String IMAGE_TAP = "com.sellero.rjwhparent.image_tap";
        /**
         * Shows a placeholder while loading, caches in memory and on disk, and decodes as RGB_565
         * at two bytes per pixel instead of four.
         */
        public static DisplayImageOptions bgOps = new DisplayImageOptions.Builder()
                        .showImageOnLoading( com.belnerel.dingdong.client.R.drawable.defaultimage)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

        /**
         * Same settings as bgOps.
         */
        public static DisplayImageOptions avOps = new DisplayImageOptions.Builder()
                        .showImageOnLoading( com.belnerel.dingdong.client.R.drawable.defaultimage)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

        /**
         * Unlike the other two presets, decodes as ARGB_8888, keeping alpha and full color at four
         * bytes per pixel.
         */
        public static DisplayImageOptions bigOps = new DisplayImageOptions.Builder()
                        .showImageOnLoading( com.belnerel.dingdong.client.R.drawable.defaultimage)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();

    @Override
    public void onCreate(){
        super.onCreate();
        // Stored first so the code that runs later in onCreate, including SDK setup, which is
        // passed app, sees a non-null instance.
        app = this;
        http = new FinalHttpLog();
        http.configCharset("utf-8");

        db = FinalDb.create(this,"wjwh_teacher4", false);
        spUtil = PrefsUtil.getInstant();

        //初始化ImageLoader类
        initImaegLoad();

        //初始化百度的SDK
        SDKInitializer.initialize(app);

        // Debug logging is switched on regardless of BuildConfig.DEBUG.
        LogConfig.setDebug(true);
    }

        @Override
        public void onTerminate() {
                super.onTerminate();
                // Routes termination through exit, which also kills the process.
                exit();
        }

        public void exit() {
                AppManager.getAppManager().finishAllActivity();
                // System.exit stops the whole VM after the activities are asked to finish, so no
                // code after this call runs.
                System.exit(0);
        }

        public String getVersion() {
                return AppUtils.GetVersionName(app);
        }

        public void initImaegLoad(){
            // File storage is set up first because the image cache directory below is taken from
            // FileUtils.
            FileUtils.initFileManage(this);
            //解码本地加载
            BitmaoLocalLoadTask.getInstance().init(this, BitmapFactory.decodeResource(this.getResources(), com.belnerel.dingdong.client.R.drawable.defaultimage));
            File cacheDir = new File(FileUtils.getStorageImageDirectory());
            // Decoded images kept in memory are capped at 480 by 800 with one size per image; two
            // worker threads run below normal priority; the disk cache is unlimited with MD5 file
            // names; LIFO order loads the most recently requested images first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .memoryCacheExtraOptions(480, 800)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(2)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            // Runs in onCreate so the loader is configured before any screen asks it to display an
            // image.
            ImageLoader.getInstance().init(config);
    }
}
