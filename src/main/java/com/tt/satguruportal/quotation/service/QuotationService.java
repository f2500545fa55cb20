/*
 * Sends a mail by passing the MessageBean unchanged to EmailSenderService and returning its
 * result: true once the message is sent, false on any failure.
 */
package com.tt.satguruportal.quotation.service;

import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.MessageBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuotationService {

	@Autowired
	private EmailSenderService emailSenderService;

	public boolean sendMailFromBranch(MessageBean messageBean) {
		return emailSenderService.sendMail(messageBean);
	}
}
