package com.ixvatro.ask.bean;

/**
 * Payload of AskRepeatResult; no caller reads a member of it.
 */
public class AskRepeatItem {
}
