/*
 * Stand-in for the WeChat share SDK's media object type, which no registry serves under these names.
 */
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
}
