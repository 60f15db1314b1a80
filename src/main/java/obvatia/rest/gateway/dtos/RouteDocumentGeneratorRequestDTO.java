package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Names a route control: the plant, the route number and the driving date (yyyyMMdd); and the web
 * service log ID that the rows it writes carry.
 */
public class RouteDocumentGeneratorRequestDTO implements Serializable {

	private String plantCode;
	private int routeNumber;
	private long drivingDate;
	private long webServiceLogID;

	public String getPlantCode() {
		return plantCode;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public long getDrivingDate() {
		return drivingDate;
	}

	public long getWebServiceLogID() {
		return webServiceLogID;
	}

}
