/*
 * Maps one note of an order log to TT_TS_AGENT_ORDER_LOG_NOTES, keyed by the pair ID and LOG_SEG
 * rather than by a generated value. Each note records who logged or last changed it, an operation
 * type, up to 2000 characters of text, and creation and change times.
 */
package com.tt.satguruportal.flight.model.agentorder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_AGENT_ORDER_LOG_NOTES")
public class AgentOrderLogNotes implements Serializable {

	/**
	 * There is no generator, so the caller must set both key parts before saving; a note with the
	 * same ID and LOG_SEG as an existing row is the same entity.
	 */
	@Id
	@Column(name = "ID")
	private Integer id;

	/**
	 * This is the second key column. Together with ID it forms the composite identifier, which is
	 * why both appear in equals and hashCode.
	 */
	@Id
	@Column(name = "LOG_SEG")
	private int logSeg;

	@Column(name = "LAST_MOD_BY")
	private int lastModBy;

	@Column(name = "OPERATION_TYPE")
	private int operationType;

	@Column(name = "LOGGED_BY")
	private int loggedBy;

	@Column(name = "LOGGED_USR_TYPE")
	private int loggedUsrType;

	@Column(name = "NOTE_TEXT", length = 2000)
	private String noteText;

	/**
	 * The GMT time is held as text, apart from the two Date columns.
	 */
	@Column(name = "TIME_GMT")
	private String timeGMT;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getLogSeg() {
		return logSeg;
	}

	public void setLogSeg(int logSeg) {
		this.logSeg = logSeg;
	}

	public void setLastModBy(int lastModBy) {
		this.lastModBy = lastModBy;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setLoggedBy(int loggedBy) {
		this.loggedBy = loggedBy;
	}

	public void setLoggedUsrType(int loggedUsrType) {
		this.loggedUsrType = loggedUsrType;
	}

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public void setTimeGMT(String timeGMT) {
		this.timeGMT = timeGMT;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	@Override
	public int hashCode() {
		// Combines both key parts: ID 5 and LOG_SEG 2 give 31 * 5 + 2 = 157, and a null ID counts
		// as 0.
		return 31 * (id == null ? 0 : id.hashCode()) + logSeg;
	}

	@Override
	public boolean equals(Object obj) {
		// Returns false for null and for other types. Notes are equal when LOG_SEG matches and the
		// IDs are equal or both null.
		if (!(obj instanceof AgentOrderLogNotes)) {
			return false;
		}
		AgentOrderLogNotes other = (AgentOrderLogNotes) obj;
		return logSeg == other.logSeg && (id == null ? other.id == null : id.equals(other.id));
	}
}
