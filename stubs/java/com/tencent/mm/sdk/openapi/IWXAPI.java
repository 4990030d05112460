/*
 * Stand-in for the WeChat share SDK (com.tencent.mm.sdk.openapi), which no registry serves under
 * these names. There is no WeChat on this machine.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
