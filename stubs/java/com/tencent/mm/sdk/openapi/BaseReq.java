/*
 * Stand-in for the WeChat share SDK's request base, which no registry serves under these names.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
