/*
 * Sends one HTML mail over SMTP. The host and port come from the smtp.host and smtp.port
 * properties, and the sender, recipients, subject and body come from a MessageBean. Any failure is
 * logged under code 120 and returned as false.
 */
package com.tt.ts.email;

import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.jms.model.MessageBean;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EmailSenderService {

	@Value("${smtp.host}")
	private String smtpHost;

	@Value("${smtp.port}")
	private String smtpPort;

	public boolean sendMail(MessageBean messageBean) {
		try {
			Properties props = new Properties();
			props.put("mail.smtp.host", smtpHost);
			props.put("mail.smtp.port", smtpPort);
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(messageBean.getFromAddr()));
			// Each address becomes its own TO recipient; a null list or an unparsable address
			// throws inside the try, so the method returns false.
			for (String to : messageBean.getToAddr()) {
				message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
			}
			message.setSubject(messageBean.getSubject());
			// The content type is fixed to UTF-8 HTML, so every body is sent as HTML.
			message.setContent(messageBean.getMsgText(), "text/html; charset=utf-8");
			Transport.send(message);
			return true;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(120, e);
			return false;
		}
	}
}
