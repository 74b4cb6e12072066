/*
 * Carries device and app details in public mutable fields, and toString writes a subset of them as
 * a flat JSON object string.
 */
package com.quavador.dui.dds.auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 *
 */
public class DeviceInfo {

    /**
     * mac, imei and androidId are held here but are not written by toString, so they never appear
     * in its JSON.
     */
    public String mac;
    public String imei;
    public String platform;
    public String deviceId;
    public String sdkName;
    public String sdkVersion;
    public String androidId;
    public String applicationLabel;
    public String applicationVersion;
    public String displayMatrix;
    public String packageName;
    public String buildModel;
    public String buildManufacture;
    public String buildDevice;
    public String buildVariant;
    public String buildSdkInt;

    @Override
    public String toString() {
        // Null fields drop out of the JSON, because org.json removes a key when put is given null.
        // The output is a single-line object string built in the order of the put calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("displayMatrix", displayMatrix);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("platform", platform);
            jsonObject.put("buildVariant", buildVariant);
            jsonObject.put("packageName", packageName);
            jsonObject.put("buildModel", buildModel);
            jsonObject.put("buildManufacture", buildManufacture);
            jsonObject.put("buildDevice", buildDevice);
            jsonObject.put("applicationLabel", applicationLabel);
            jsonObject.put("applicationVersion", applicationVersion);
            jsonObject.put("buildSdkInt", buildSdkInt);
            jsonObject.put("sdkName", sdkName);
            jsonObject.put("sdkVersion", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
