/*
 * Carries one outgoing mail: subject, body text, recipient list, sender address and a message
 * type.
 */
package com.tt.ts.jms.model;

import java.util.List;

public class MessageBean {

	private String subject;

	private String msgText;

	/**
	 * EmailSenderService loops over this list, so it must be non-null, and each entry must parse
	 * as an internet address.
	 */
	private List<String> toAddr;

	private String fromAddr;

	/**
	 * This field can only be set; EmailSenderService never reads it.
	 */
	private String messagetype;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public List<String> getToAddr() {
		return toAddr;
	}

	public void setToAddr(List<String> toAddr) {
		this.toAddr = toAddr;
	}

	public String getFromAddr() {
		return fromAddr;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}
}
