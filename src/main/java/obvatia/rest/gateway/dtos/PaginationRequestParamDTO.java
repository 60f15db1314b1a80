package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Where a page starts: after the row with the cursor ID and the last timestamp; and its size.
 */
public class PaginationRequestParamDTO implements Serializable {

	private Long cursor;
	private Timestamp lastTimestamp;
	private int nrRecords;

	public PaginationRequestParamDTO(Long cursor, Timestamp lastTimestamp, int nrRecords) {
		this.cursor = cursor;
		this.lastTimestamp = lastTimestamp;
		this.nrRecords = nrRecords;
	}

	public Long getCursor() {
		return cursor;
	}

	public Timestamp getLastTimestamp() {
		return lastTimestamp;
	}

	public int getNrRecords() {
		return nrRecords;
	}

}
