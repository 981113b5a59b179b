/*
 * Maps one named array of a JSON object to TopChannel objects with Gson. getObjectList and
 * getParser read "data", and getParserByItem reads "items". The tag is only stored for callers.
 */
package com.cysabex.manager.parser.json;

import com.cysabex.entry.TopChannel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Description 栏目解析类: the channels in "data" of a channel list, for the channel bar that the
 * tag names (channel_ and the parent id).
 */
public class TopChannelJsonParser extends BaseJsonParser {
	private final String channelTag;

	public TopChannelJsonParser(String channelTag) {
		this.channelTag = channelTag;
	}

	/**
	 * Null on malformed JSON or a missing "data" array.
	 */
	@Override
	public List<TopChannel> getObjectList(String json) {
		return getParser(json);
	}

	/** The channels in "data" (the server's lists and the left menu's asset). */
	public List<TopChannel> getParser(String json) {
		return parse(json, "data");
	}

	/** The channels in "items" (the bundled top channel asset, shared with the main app). */
	public List<TopChannel> getParserByItem(String json) {
		return parse(json, "items");
	}

	private List<TopChannel> parse(String json, String name) {
		try {
			// optString gives "" for a missing key and the array's JSON text otherwise. Gson turns
			// "" into null, so a missing key returns null without an exception.
			String data = new JSONObject(json).optString(name);
			// A value that is not an array, such as a string, makes Gson throw, and the result is
			// null.
			return new Gson().fromJson(data, new TypeToken<List<TopChannel>>() {
			}.getType());
		} catch (Exception e) {
			return null;
		}
	}

	public String getChannelTag() {
		return channelTag;
	}
}
