// Stands in for the Hyphenate chat client: the content of a message (text or picture).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
