/*
 * Stand-in for the Umeng push SDK's message entity, which no registry serves.
 */
package com.umeng.message.entity;

public class UMessage {
	/** The custom payload of the push: here, a link to route. */
	public String custom;
}
