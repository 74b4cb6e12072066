/*
 * Keys for Configurator's map; KEY_REDAY holds the flag that gates every getConfiguration call.
 */
package cn.norrerix.ott.lib.config;

/**
 * 配置key集合
 */

public enum ConfigKeys {
    KEY_REDAY,
    KEY_DEBUG,
    KEY_APPLICATION,
    KEY_HANDLER,
    KEY_CHANNEL
}
