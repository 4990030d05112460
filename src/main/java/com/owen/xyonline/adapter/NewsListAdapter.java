package com.owen.xyonline.adapter;

/**
 * Type of HomeActivity's news list adapter field, which nothing assigns.
 */
public class NewsListAdapter {
}
