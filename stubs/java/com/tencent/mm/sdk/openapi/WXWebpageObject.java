/*
 * Stand-in for the WeChat share SDK's web page object, which no registry serves under these names.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements IMediaObject {
	public String webpageUrl;
}
