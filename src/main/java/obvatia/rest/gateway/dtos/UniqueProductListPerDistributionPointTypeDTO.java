/*
 * Holds the six key parts of a product list entry. These DTOs nest it as their key: the product
 * list entry, the standard delivery line info, and the inventory and rental adjustments.
 * ConsumptionPointLogisticsRestService passes it to validateAndLoadPLPDP.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * The key of a product list entry: customer, department, distribution point, product, size and
 * finishing method.
 */
public class UniqueProductListPerDistributionPointTypeDTO implements Serializable {

	/**
	 * A Long, unlike the primitive customer number in ProductGroupPerCustomerTypeDTO, so it can be
	 * absent.
	 */
	private Long customerNumber;
	/**
	 * Every numeric key part is boxed and starts as null.
	 */
	private Long departmentNumber;
	private Long distributionPointNumber;
	/**
	 * The product, size definition and finishing method are given as codes rather than IDs.
	 */
	private String productCode;
	private String sizeDefinitionCode;
	private String finishingMethodCode;

	public Long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(Long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(Long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public Long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(Long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public void setSizeDefinitionCode(String sizeDefinitionCode) {
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

}
