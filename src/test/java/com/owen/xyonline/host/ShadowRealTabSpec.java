package com.owen.xyonline.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host set-up: replaces Robolectric's TabSpec shadow, so the real TabSpec keeps its content intent. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
