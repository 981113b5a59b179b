package com.ixvatro.voice.bean.news;

/**
 * One news item of the voice assistant's answer; nothing reads its fields.
 */
public class AIUINewsData {
}
