/*
 * Hook that Configurator.configure invokes once per configure call, after configuration is marked
 * ready.
 */
package cn.norrerix.ott.lib.config;

/**
 * 应用程序配置回调
 */

public interface ConfigCallBack {

    void configEnd();
}
