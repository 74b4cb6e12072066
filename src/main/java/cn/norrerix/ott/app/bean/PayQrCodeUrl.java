package cn.norrerix.ott.app.bean;

/**
 * Answer of user/recharge, which no screen calls; nothing is read from it.
 */
public class PayQrCodeUrl {
}
