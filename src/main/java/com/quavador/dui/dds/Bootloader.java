/*
 * Boots the DDS runtime. It extracts the bundled data package into app storage and unpacks the
 * duicore and custom archives when their md5 records show they are not current. It fills the
 * shared DDSConfig with the resulting paths and cache limits, then passes that config to an
 * embedded Lua interpreter through a generated script. After that it starts the Java-side nodes.
 * The constructor builds the node list. run() prepares files, then runs the script, then starts
 * nodes, and stops at the first non-zero code. shutdown() stops the nodes and asks the bus to exit
 * from a helper thread.
 */
package com.quavador.dui.dds;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.auth.AccessTokenManager;
import com.quavador.dui.dds.nodes.RecorderExNode;
import com.quavador.dui.dds.nodes.LocalRecorderNode;
import com.quavador.dui.dds.nodes.LocalPlayerNode;
import com.quavador.dui.dds.nodes.TtsExNode;
import com.quavador.dui.dds.utils.AssetsUtil;
import com.quavador.dui.dds.utils.DeviceUtil;
import com.quavador.dui.dds.utils.FileUtils;
import com.quavador.dui.dds.utils.PrefUtil;
import com.quavador.dui.oauth.OAuthSdk;
import com.quavador.lasa;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Bootloader {

    /* 默认情况下，允许最大的磁盘占用为50M. */
    private long maxCacheSize = 50 * 1024 * 1024;
    /* 要求最小的空闲空间为200M */
    private long minimumStorage = 200 * 1024 * 1024;

    /**
     * Shared, mutable configuration: the preparation steps write paths and flags into it, and
     * startLuaScript serialises it into the Lua script as playerconf.
     */
    private DDSConfig config;

    private Context context;

    /**
     * Filled once by the constructor; startNodes and stopNodes walk it in insertion order, so the
     * player node always comes first.
     */
    private ArrayList<BaseNode> nodes = new ArrayList<BaseNode>();

    /**
     * MINIMUM_STORAGE is parsed with Long.valueOf, so a non-numeric value throws from the
     * constructor. Nodes are created here but started only by run().
     */
    public Bootloader(Context context, DDSConfig config) {
        this.context = context;
        this.config = config;
        // Only a non-empty value replaces the 200 MB default; minimumStorage is checked only
        // before unpacking duicore, where too little space makes preparation return 4.
        String minimumStorage = config.getConfig("MINIMUM_STORAGE");
        if (!TextUtils.isEmpty(minimumStorage))
            this.minimumStorage = Long.valueOf(minimumStorage);

        // Nodes exist from construction on, so shutdown() can call stop on nodes whose start was
        // never reached because run() returned early.
        createNodes(context, config);
    }

    /**
     * Returns 0 on success, 1 when dds.bin cannot be extracted, 4 when free space is below
     * minimumStorage before unpacking duicore, and 2 when the Lua script returns non-zero.
     */
    public int run() {
        int res;

        // With no preset DUICORE_HOME, prepareDataHome runs; it also honours an external DDS_BIN.
        // Otherwise prepareBuiltinDataHome always uses the bundled dds.bin and unpacks into the
        // preset directories.
        if (TextUtils.isEmpty(config.getConfig("DUICORE_HOME"))) {
            res = prepareDataHome();
        } else {
            res = prepareBuiltinDataHome();
        }
        if (res != 0) {
            return res;
        }

        // Must follow preparation: the script reads DATA_HOME and the other paths that preparation
        // has just written into config.
        res = startLuaScript();
        if (res != 0) {
            return res;
        }

        // The result of startNodes is not checked; res is still 0 here.
        startNodes();

        return res;
    }

    /* 触发内部各个模块执行退出动作。为防止出现不响应的情况，
     * 在子线程中发送退出信号，最多等待10秒后中断该线程。 */
    public void shutdown() {
        // Nodes are stopped synchronously before the bus exit call, on the calling thread.
        stopNodes();

        class CallExit extends Thread {

            CallExit() {
                super("/bus/exit");
            }

            @Override
            public void run() {
                BusClient client = null;
                try {
                    // The client is created and called inside the helper thread, so a connect or
                    // call that hangs can only delay shutdown up to the join timeout below.
                    client = new BusClient("dds_exit", DDS.BUS_SERVER_ADDR, 64 * 1024);
                    client.call("/bus/exit");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (client != null) {
                        // Releases the client whether or not the call threw.
                        client.delete();
                    }
                }

            }

        }

        CallExit exiter = new CallExit();
        try {
            exiter.start();
            // Waits at most 10000 ms. The interrupt is then sent whether or not the thread has
            // finished, and any exception from these calls is dropped.
            exiter.join(10000);
            exiter.interrupt();
        } catch (Exception e) {

        }
    }

    /**
     * On the first start of a new version, deletes files/dds (the split on '.' turns "dds.bin"
     * into "dds") so that stale extracted data is not reused.
     */
    private void cleanOnVersionUpgrade() {
        AILog.d("AIBootloader","prepare isVersionFirst:"+PrefUtil.isVersionFirstStart(context));
        if (PrefUtil.isVersionFirstStart(context)) {
            AILog.i("AIBootloader", "cleaning data files due to DDS SDK upgrade.");
            File dataPath = new File(context.getFilesDir(), "dds.bin".split("\\.")[0]);
            FileUtils.deleteFile(dataPath);
        }
        // Cleared on every call, so the cleanup happens at most once per version.
        PrefUtil.setVersionFirstStarted(context,false);
    }

    /**
     * DDS SDK是直接将资源内建在SDK包中，比如：包含dds.bin、duicore.zip等，
     * 再由SDK解压成具体的文件目录，本SDK在解压时会带MD5功能检验是否解压成功。
     *
     * @return 如果成功返回0，其它情况返回错误代码。
     */
    private int prepareDataHome() {
        // 确认当前运行环境是否为首次启动，如果是，则触发清理操作。
        cleanOnVersionUpgrade();

        /*
		 * 解压dds.bin，并返回DataHome的路径。
		 */
        String dataHome = null;
        // Only a null DDS_BIN selects the bundled asset. Any non-null value, even an empty one, is
        // treated as an external archive and extracted with md5 checking into files/dds/.
        String ddsBinPath = config.getConfig("DDS_BIN");
        if (ddsBinPath != null) {
            dataHome = AssetsUtil.extractZipWithMd5File(context, ddsBinPath,
                    context.getFilesDir().getAbsolutePath() + "/dds/",
                    0, context.getFilesDir().getAbsolutePath() + "/dds/");
            AILog.d("AIBootloader", ddsBinPath + ", external dds.bin , " + dataHome);
        } else {
            dataHome = AssetsUtil.extractResourceOnce(context, "dds.bin", 0, 0);
            AILog.d("AIBootloader", "internal dds.bin , " + dataHome);
        }
        // Without a data home, nothing else can be located, so preparation stops with code 1.
        if (dataHome == null) {
            AILog.e("AIBootloader", "Error! Extract dds.bin failed!");
            return 1;
        }

        AILog.i("AIBootloader", "DataHome: " + dataHome);

        // 读取keys.json文件内容
        String duicoreZipName = config.getConfig("DUICORE_ZIP");
        // keys.json is read once here, and that same text is used by both the duicore and custom
        // blocks below.
        String keysJsonPath = dataHome + "/keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);
        if (!TextUtils.isEmpty(duicoreZipName)) {
            String effective = "false";
            JSONObject keysObj = null;
            // 根据keysJsonContent 为空 还是非空： 非空就从中取值， 否则计算md5
            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    keysObj = new JSONObject(keysJsonContent);
                    effective = keysObj.optString("duicore_builtin_res_effective", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no keys.json, the stored and bundled .md5sum texts decide; the result is
                // the string "true" or "false", the same form optString returns above.
                effective = isDuicoreMd5Match(dataHome, duicoreZipName);
            }
            // Removes the md5 record kept in dataHome before needUnzip compares the archive
            // against that directory.
            if (effective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + duicoreZipName + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + duicoreZipName + ".md5sum");
            }

            String duicoreHome = null;
            // Starts as true. If needUnzip or the extraction throws IOException, duicoreHome stays
            // null, and the block at the next if is skipped.
            boolean needUnZip = true;
            try {
                needUnZip = AssetsUtil.needUnzip(context, duicoreZipName, dataHome + "/duicore/", dataHome);
                if (needUnZip) {
                    AILog.d("AIBootloader", "need unzip duicore");
                    // Checked only when unpacking is needed, and before anything is written. With
                    // the default 200 MB, 150 MB free returns 4.
                    if (getAvailableStorage() < minimumStorage) {
                        return 4;
                    }
                    duicoreHome = AssetsUtil.extractZipWithMd5File(context, duicoreZipName,
                            dataHome + "/duicore/", 50 * 1024 * 1024, dataHome);
                } else {
                    AILog.d("AIBootloader", "needn't unzip duicore");
                    duicoreHome = dataHome + "/duicore/";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs only after a fresh extraction. When the archive is already unpacked,
            // duicoreHome is computed but DUICORE_HOME is not written to config.
            if (!TextUtils.isEmpty(duicoreHome) && needUnZip) {
                // The flag is rewritten only if keys.json parsed and already holds the key.
                // keysObj stays null when the file was empty, missing or unparsable.
                if (keysObj != null && keysObj.has("duicore_builtin_res_effective")) {
                    try {
                        keysObj.put("duicore_builtin_res_effective", "false");
                        // 更新keys.json文件内容
                        String newKeysJsonContent = keysObj.toString();
                        FileWriter keysJson = null;
                        try {
                            File newKeyFile = new File(keysJsonPath);
                            // false opens the file in overwrite mode, so the whole keys.json is
                            // replaced by the re-serialised object.
                            keysJson = new FileWriter(newKeyFile, false);
                            keysJson.write(newKeysJsonContent);
                            AILog.i("AIBootloader", "write new content: " + newKeysJsonContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (keysJson != null) {
                                    keysJson.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                config.addConfig("DUICORE_HOME", duicoreHome);
                // DUICORE_ZIP is replaced by the absolute path under dataHome;
                // UPDATE_DUICORE_CONFIG marks that the resources were just unpacked.
                config.addConfig("DUICORE_ZIP", dataHome + "/" + duicoreZipName);
                config.addConfig("UPDATE_DUICORE_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res duicore");
            }
            AILog.d("AIBootloader", "duicoreHome : " + duicoreHome);
        }

        // Mirrors the duicore block, but without the free-space check.
        String customZipName = config.getConfig("CUSTOM_ZIP");
        if (!TextUtils.isEmpty(customZipName)) {
            String effective = "false";
            JSONObject keysObj = null;
            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    keysObj = new JSONObject(keysJsonContent);
                    effective = keysObj.optString("custom_builtin_res_effective", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                effective = isCustomMd5Match(dataHome, customZipName);
            }
            if (effective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + customZipName + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + customZipName + ".md5sum");
            }

            String customHome = null;
            boolean needUnZip = true;
            try {
                needUnZip = AssetsUtil.needUnzip(context, customZipName, dataHome + "/custom/", dataHome);
                if (needUnZip) {
                    AILog.d("AIBootloader", "need unzip custom");
                    customHome = AssetsUtil.extractZipWithMd5File(context, customZipName,
                            dataHome + "/custom/", 50 * 1024 * 1024, dataHome);
                } else {
                    AILog.d("AIBootloader", "needn't unzip custom");
                    customHome = dataHome + "/custom/";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(customHome) && needUnZip) {
                try {
                    if (keysObj != null && keysObj.has("custom_builtin_res_effective")) {
                        // keys.json is re-read from disk instead of reusing keysObj. keysObj was
                        // parsed from the text read before the duicore block, so writing it back
                        // could undo a duicore flag that was just written.
                        keysObj = new JSONObject(FileUtils.readFileContent(keysJsonPath));
                        keysObj.put("custom_builtin_res_effective", "false");
                        // 更新keys.json文件内容
                        String newKeysJsonContent = keysObj.toString();
                        FileWriter keysJson = null;
                        try {
                            File newKeyFile = new File(keysJsonPath);
                            keysJson = new FileWriter(newKeyFile, false);
                            keysJson.write(newKeysJsonContent);
                            AILog.i("AIBootloader", "write new content: " + newKeysJsonContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (keysJson != null) {
                                    keysJson.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                config.addConfig("CUSTOM_HOME", customHome);
                config.addConfig("CUSTOM_ZIP", dataHome + "/" + customZipName);
                config.addConfig("UPDATE_CUSTOM_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res custom");
            }
            AILog.d("AIBootloader", "customHome : " + customHome);
        }

        // Set only after both resource blocks; startLuaScript reads it back to build its paths.
        config.addConfig("DATA_HOME", dataHome);

		/* 接下来开始设置CACHE_PATH & CACHE_SIZE */
        if (TextUtils.isEmpty(config.getConfig("CACHE_PATH"))) {
            String storage = DeviceUtil.getExternalCacheBlocking(context, 3);
            if (TextUtils.isEmpty(storage)) {
                AILog.e("AIBootloader", "dds get external cache dir returns empty!");
            }
            // An empty result is logged but still stored, so CACHE_PATH can end up empty.
            config.addConfig("CACHE_PATH", storage);
            config.addConfig("CACHE_SIZE", String.valueOf(getCacheSize()));
        }

        if (TextUtils.isEmpty(config.getConfig("LOCATION_CACHE_LIMIT"))) {
            // Default of 1048576 bytes (1 MiB), used only when the caller set no value.
            config.addConfig("LOCATION_CACHE_LIMIT", "1048576");
        }

        return 0;
    }

    /**
     * Returns "true" only when both .md5sum texts exist and are equal; a missing file on either
     * side gives "false".
     */
    private String isDuicoreMd5Match(String dataHome, String duicoreZipName) {
        String md5Data = AssetsUtil.loadExternelTextAsString(context, dataHome + "/" + duicoreZipName + ".md5sum");
        String md5Assets = AssetsUtil.loadAssetTextAsString(context, duicoreZipName + ".md5sum");
        AILog.i("AIBootloader", "assets duicore md5 : " + md5Assets + "\tdata duicore md5 : " + md5Data);
        if (md5Data != null && md5Assets != null && md5Data.equals(md5Assets)) {
            return "true";
        }

        return "false";
    }

    /**
     * Same comparison as isDuicoreMd5Match, for the custom archive's .md5sum files.
     */
    private String isCustomMd5Match(String dataHome, String customZipName) {
        String md5Data = AssetsUtil.loadExternelTextAsString(context, dataHome + "/" + customZipName + ".md5sum");
        String md5Assets = AssetsUtil.loadAssetTextAsString(context, customZipName + ".md5sum");
        AILog.i("AIBootloader", "assets custom md5 : " + md5Assets + "\tdata custom md5 : " + md5Data);
        if (md5Data != null && md5Assets != null && md5Data.equals(md5Assets)) {
            return "true";
        }

        return "false";
    }


    private long getAvailableStorage() {
        long availableStorage = AssetsUtil.getAvailableInternalMemorySize();
        AILog.i("AIBootloader", "available space->" + String.valueOf(availableStorage));
        return availableStorage;
    }

    /* 可用空间小于上限时取可用空间的一半，否则取上限 */
    private long getCacheSize() {
        long cacheSize;
        // Half the free space below the 50 MB cap, else the cap. For example, 30 MB free gives 15
        // MB and 80 MB free gives 50 MB.
        long availableSize = getAvailableStorage();
        if (availableSize < maxCacheSize)
            cacheSize = availableSize / 2;
        else
            cacheSize = maxCacheSize;

        return cacheSize;
    }

    private int startLuaScript() {
        String luaScript;
        String luaclibArch;
        int result;

        String cpuAbi;

        // API 23 is Android 6.0. From there on, the first ABI in the list that matches this
        // process's bitness is used; older releases report Build.CPU_ABI.
        if (Build.VERSION.SDK_INT >= 23) { // android6.0 新技能
            if (Process.is64Bit())
                cpuAbi = Build.SUPPORTED_64_BIT_ABIS[0];
            else
                cpuAbi = Build.SUPPORTED_32_BIT_ABIS[0];
            AILog.i("AIBootloader", "android version is >= 6.0");
        } else { // android 以前的版本
            cpuAbi = Build.CPU_ABI;
            AILog.i("AIBootloader", "android version is < 6.0");
        }
        AILog.i("AIBootloader", "cpuAbi:" + cpuAbi);

        // Any ABI other than arm64-v8a, x86 included, selects the android-armeabi library
        // directory.
        if (cpuAbi.equals("arm64-v8a")) {
            luaclibArch = "android-arm64";
        } else {
            luaclibArch = "android-armeabi";
        }


        String dataHome = config.getConfig("DATA_HOME");

        String authType = null;
        // keys.json is read again here, after preparation, so it reflects any flag rewrites made
        // above.
        String keysJsonContent = FileUtils.readFileContent(dataHome + "/keys.json");
        if (!TextUtils.isEmpty(keysJsonContent)) {
            try {
                // 判断一下,Json文件是否存在,auth_type是否存在,避免出现空指针异常
                JSONObject keysJsonDate = new JSONObject(keysJsonContent);
                // isNull is true both for a missing key and for a JSON null, so getString is
                // reached only with a real value.
                if (!keysJsonDate.isNull("auth_type")) {
                    authType = keysJsonDate.getString("auth_type");
                    AILog.d("AIBootloader", "auth_type from keys.json =>> " + authType);
                } else {
                    AILog.w("AIBootloader", "null for key.json get auth_type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 初始化OAuth sdk
        if (TextUtils.equals(authType, "quavador_id")){
            // The client id comes from preferences and defaults to an empty string; AUTH_TYPE is
            // added to config only on this branch.
            OAuthSdk.initialize(context, PrefUtil.getString(context, "auth_type_cliendId", ""), "dds");
            AccessTokenManager.getInstance().refreshForInit();
            config.addConfig("AUTH_TYPE", "quavador_id");
        }

        // Runs after all preparation and AUTH_TYPE writes, and before config is serialised.
        config.checkConfigs();

        String configText = this.config.toString();

        // The format below points package.path at dataHome/lualib, its init.lua subfolders and
        // lualib/external. It points package.cpath at dataHome/luaclib/arch,
        // dataHome/duicore/luaclib/arch and lib?.so in the app's native library directory.
        // configText is inserted unquoted as the value of playerconf.
        AILog.d("AIBootloader", configText);
        // 需要注意lua的字符串连接方法使用..,多行连接时两行之间不能用逗号隔开
        luaScript = String.format("package.path='%s/lualib/?.lua;%s/lualib/?/init.lua;%s/lualib/external/?.lua;'\n" +
                        "package.cpath='%s/luaclib/%s/?.so;%s/duicore/luaclib/%s/?.so;%s/lib?.so;'\n" +
                        "playerconf=%s;\n",
                dataHome, dataHome, dataHome,
                dataHome, luaclibArch, dataHome, luaclibArch,
                context.getApplicationInfo().nativeLibraryDir,
                configText);
        // The appended part loads core.lub from playerconf.DATA_HOME and runs the daemon, so
        // config's text must be a Lua expression that has a DATA_HOME field.
        luaScript += "require('luabin')\n" +
                "    luabin.path = playerconf.DATA_HOME .. '/core.lub'\n" +
                "    \n" +
                "    local daemon = require 'player.node.daemon'\n" +
                "    daemon:run()";

        AILog.v("AIBootloader", "luaScript:" + luaScript);

        // Any non-zero result from the interpreter is reported to run() as 2.
        result = lasa.execute(luaScript, "bootloader");
        if (result != 0) {
            return 2;
        }

        return 0;
    }

    /**
     * The player node is always added. The recorder is either external or local, and a TTS node is
     * added only in external TTS mode.
     */
    private void createNodes(Context context, DDSConfig config) {

        nodes.add(new LocalPlayerNode(context, config));
        // Only the exact value "external" matches; null or any other value selects
        // LocalRecorderNode.
        if ("external".equals(config.getConfig("RECORDER_MODE")))
            nodes.add(new RecorderExNode(context, config));
        else
            nodes.add(new LocalRecorderNode(context, config));

        if ("external".equals(config.getConfig("TTS_MODE")))
            nodes.add(new TtsExNode());

    }

    private int startNodes() {

        // Starts nodes in list order with no error handling; an exception from one node stops the
        // rest from starting.
        Iterator<BaseNode> iter = nodes.iterator();
        while (iter.hasNext()) {
            BaseNode node = iter.next();
            node.start();
        }

        return 0;
    }

    private int stopNodes() {

        // Stops in the same order as start, not in reverse.
        Iterator<BaseNode> iter = nodes.iterator();
        while (iter.hasNext()) {
            BaseNode node = iter.next();
            node.stop();
        }

        return 0;

    }

    /**
     * Used by the built-in path. It unpacks duicore into the preset DUICORE_HOME instead of
     * dataHome/duicore and returns 4 only when free space is short.
     */
    private int prepareDuicore(String dataHome) {

        AILog.i("AIBootloader", "DataHome: " + dataHome);

        String duicoreZip = config.getConfig("DUICORE_ZIP");
        String duicoreHomeCfg = config.getConfig("DUICORE_HOME");
        String keysJsonPath = dataHome + "/keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);
        // run() reaches this method only when DUICORE_HOME is set, so this fallback is not taken on
        // that path.
        if (TextUtils.isEmpty(duicoreHomeCfg)) {
            duicoreHomeCfg = dataHome + "duicore";
        }
        if (!TextUtils.isEmpty(duicoreZip)) {
            String effective = "false";
            JSONObject keysObj = null;
            // 根据keysJsonContent 为空 还是非空： 非空就从中取值， 否则计算md5
            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    keysObj = new JSONObject(keysJsonContent);
                    effective = keysObj.optString("duicore_builtin_res_effective", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                effective = isDuicoreMd5Match(dataHome, duicoreZip);
            }
            if (effective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + duicoreZip + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + duicoreZip + ".md5sum");
            }

            String duicoreHome = null;
            boolean needUnZip = true;
            try {
                // The target directory is duicoreHomeCfg, so the md5 check and the extraction both
                // refer to the preset location.
                needUnZip = AssetsUtil.needUnzip(context, duicoreZip, duicoreHomeCfg, dataHome);
                if (needUnZip) {
                    AILog.d("AIBootloader", "need unzip duicore");
                    if (getAvailableStorage() < minimumStorage) {
                        return 4;
                    }
                    duicoreHome = AssetsUtil.extractZipWithMd5File(context, duicoreZip, duicoreHomeCfg, 50 * 1024 * 1024, dataHome);
                    // 将duicore目录下的luaclib拷贝到dataHome的luaclib目录下
                    AILog.w("AIBootloader", "cp dataHome" + ":" + dataHome + ";duiCoreHomeCfg" + ":" + duicoreHomeCfg);
                    // Copies the unpacked luaclib into dataHome/luaclib, the first cpath entry in
                    // startLuaScript, because duicore may now live outside dataHome.
                    FileUtils.copyFolder(duicoreHomeCfg + "/luaclib", dataHome + "/luaclib");
                } else {
                    AILog.d("AIBootloader", "needn't unzip duicore");
                    duicoreHome = duicoreHomeCfg;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // As in prepareDataHome, config is updated and keys.json rewritten only after a fresh
            // extraction.
            if (!TextUtils.isEmpty(duicoreHome) && needUnZip) {
                if (keysObj != null && keysObj.has("duicore_builtin_res_effective")) {
                    try {
                        keysObj.put("duicore_builtin_res_effective", "false");
                        // 更新keys.json文件内容
                        String newKeysJsonContent = keysObj.toString();
                        FileWriter keysJson = null;
                        try {
                            File newKeyFile = new File(keysJsonPath);
                            keysJson = new FileWriter(newKeyFile, false);
                            keysJson.write(newKeysJsonContent);
                            AILog.i("AIBootloader", "write new content: " + newKeysJsonContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (keysJson != null) {
                                    keysJson.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                config.addConfig("DUICORE_HOME", duicoreHome);
                config.addConfig("DUICORE_ZIP", dataHome + "/" + duicoreZip);
                config.addConfig("UPDATE_DUICORE_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res duicore");

            }
            AILog.d("AIBootloader", "duicoreHome : " + duicoreHome);
        }

        return 0;
    }

    /**
     * Custom counterpart of prepareDuicore, built from the helper methods below; it always returns
     * 0, and its caller ignores the result.
     */
    private int prepareCustom(String dataHome) {
        String customHomeCfg = config.getConfig("CUSTOM_HOME");
        String customZip = config.getConfig("CUSTOM_ZIP");
        if (TextUtils.isEmpty(customHomeCfg)) {
            customHomeCfg = dataHome + "/custom";
        }
        if (!TextUtils.isEmpty(customZip)) {
            // Reads keys.json from disk on its own, so it sees whatever prepareDuicore has just
            // written.
            cleanCustomMd5(dataHome, customZip);
            String customHome = null;
            boolean needUnZip = true;
            try {
                needUnZip = AssetsUtil.needUnzip(context, customZip, customHomeCfg, dataHome);
                if (needUnZip) {
                    AILog.d("AIBootloader", "need unzip custom");
                    customHome = AssetsUtil.extractZipWithMd5File(context, customZip, customHomeCfg, 50 * 1024 * 1024, dataHome);
                } else {
                    AILog.d("AIBootloader", "needn't unzip custom");
                    customHome = customHomeCfg;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Without a fresh extraction, CUSTOM_HOME and CUSTOM_ZIP keep their earlier config
            // values.
            if (!TextUtils.isEmpty(customHome) && needUnZip) {
                // 解压成功后将keys.json中的custom_builtin_res_effective置为false
                resetCustomFlag(dataHome + "/keys.json");
                config.addConfig("CUSTOM_HOME", customHome);
                config.addConfig("CUSTOM_ZIP", dataHome + "/" + customZip);
                config.addConfig("UPDATE_CUSTOM_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res custom");
            }
            AILog.d("AIBootloader", "customHome : " + customHome);
        }
        return 0;
    }

    /**
     * Decides whether the stored custom .md5sum record stays. A missing or unparsable flag counts
     * as "false", and the md5 comparison is used only when keys.json is empty.
     */
    private void cleanCustomMd5(String dataHome, String customZip) {
        // 读取keys.json文件内容
        String keysJsonPath = dataHome + "/keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);
        String effective = "false";
        if (!TextUtils.isEmpty(keysJsonContent)) {
            try {
                JSONObject keysObj = new JSONObject(keysJsonContent);
                effective = keysObj.optString("custom_builtin_res_effective", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            effective = isCustomMd5Match(dataHome, customZip);
        }
        if (effective.equals("false")) {
            AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + customZip + ".md5sum");
            FileUtils.deletefile(dataHome + "/" + customZip + ".md5sum");
        }
    }

    /**
     * Re-reads the file, so changes written earlier in the same run are kept. It does nothing when
     * the file is empty or lacks the key.
     */
    private void resetCustomFlag(String keysJsonPath) {
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);
        if (TextUtils.isEmpty(keysJsonContent)) {
            return;
        }
        try {
            JSONObject keysObj = new JSONObject(keysJsonContent);
            if (keysObj.has("custom_builtin_res_effective")) {
                keysObj.put("custom_builtin_res_effective", "false");
                // 更新keys.json文件内容
                String newKeysJsonContent = keysObj.toString();
                FileWriter keysJson = null;
                try {
                    File newKeyFile = new File(keysJsonPath);
                    keysJson = new FileWriter(newKeyFile, false);
                    keysJson.write(newKeysJsonContent);
                    AILog.i("AIBootloader", "write new content: " + newKeysJsonContent);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (keysJson != null) {
                            keysJson.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always extracts the bundled dds.bin and ignores DDS_BIN; the resource directories come from
     * DUICORE_HOME and CUSTOM_HOME in config.
     */
    private int prepareBuiltinDataHome() {
        // 确认当前运行环境是否为首次启动，如果是，则触发清理操作。
        cleanOnVersionUpgrade();

        /*
		 * 解压dds.bin，并返回DataHome的路径。
		 */
        String dataHome = AssetsUtil.extractResourceOnce(context, "dds.bin", 0, 0);
        if (dataHome == null) {
            AILog.e("AIBootloader", "Error! Extract dds.bin failed!");
            return 1;
        }
        AILog.i("AIBootloader", "DataHome: " + dataHome);
        // Only the free-space failure (4) comes back from prepareDuicore; extraction errors there
        // only leave duicoreHome null.
        int res = prepareDuicore(dataHome);
        if (res != 0) {
            return res;
        }

        prepareCustom(dataHome);

        // Set after both resource steps, so startLuaScript finds it, just as on the other
        // preparation path.
        config.addConfig("DATA_HOME", dataHome);

		/* 接下来开始设置CACHE_PATH & CACHE_SIZE */
        if (TextUtils.isEmpty(config.getConfig("CACHE_PATH"))) {
            // Same cache defaults as prepareDataHome: an empty result is stored, and CACHE_SIZE
            // comes from getCacheSize.
            String storage = DeviceUtil.getExternalCacheBlocking(context, 3);
            if (TextUtils.isEmpty(storage)) {
                AILog.e("AIBootloader", "dds get external cache dir returns empty!");
            }
            config.addConfig("CACHE_PATH", storage);
            config.addConfig("CACHE_SIZE", String.valueOf(getCacheSize()));
        }

        if (TextUtils.isEmpty(config.getConfig("LOCATION_CACHE_LIMIT"))) {
            config.addConfig("LOCATION_CACHE_LIMIT", "1048576");
        }

        return 0;
    }

}
