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
		try {
			String data = new JSONObject(json).optString("data");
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
