// Stands in for the Hyphenate chat client: how a new group lets members in.
package com.hyphenate.chat;

public class EMGroupOptions {
    public EMGroupManager.EMGroupStyle style;
}
