/*
 * Wraps one IOChannel read from a JSON object's "channel" key.
 */
package com.briravel.m2m.web;

import com.google.gson.annotations.SerializedName;

public class RestChannel {
	@SerializedName("channel")
	public IOChannel channel;
}
