/*
 * Receives the outcome of a web page opened through YookassaWebView.
 */
package ru.welrotro.moon.billing.yookassa.webview;

public interface IYookassaWebViewListener {
    void Complete();
    void Cancelled();
}
