/*
 * Intent extra keys shared by the launcher and the web-view activity.
 */
package ru.welrotro.moon.billing.yookassa.webview;

public class YookassaWebViewParams {
    public static final String URL = "url";
    public static final String RETURN_URL = "return_url";
}
