/*
 * Identifies a distribution point by three numbers. The customer number is a primitive long, so a
 * body that omits it reads as 0, while the department and point numbers may be null.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Names the distribution point whose product list is read.
 */
public class ConsumptionPointDeliveryTypeDTO implements Serializable {

	private long customerNumber;
	private Long departmentNumber;
	private Long distributionPointNumber;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Long getDepartmentNumber() {
		return departmentNumber;
	}

	public Long getDistributionPointNumber() {
		return distributionPointNumber;
	}

}
