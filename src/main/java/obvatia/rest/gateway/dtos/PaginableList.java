package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * One page of resources. The client sends the cursor and timestamp back to read the next page; a
 * cursor of 0 means there is none.
 */
public class PaginableList<T> implements Serializable {

	private List<T> resourceList;
	private long cursor;
	private String timestamp;

	public PaginableList(List<T> resourceList, long cursor, String timestamp) {
		this.resourceList = resourceList;
		this.cursor = cursor;
		this.timestamp = timestamp;
	}

	public List<T> getResourceList() {
		return resourceList;
	}

}
