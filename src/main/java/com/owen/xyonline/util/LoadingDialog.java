package com.owen.xyonline.util;

/**
 * Loading dialog holder kept by BaseActivity; nothing shows it.
 */
public class LoadingDialog {
}
