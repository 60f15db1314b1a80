/*
 * Carries one entry of a product list. ConsumptionPointLogisticsRestService passes its key to
 * validateAndLoadPLPDP and hands the whole object to setPLPDPValuesFromRequest. The norm stock
 * list is then applied afterwards, under a separate condition.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of a distribution point's product list, as it is added, modified and read. On modify a
 * null value keeps the stored one.
 */
public class ProductListPerDistributionPointTypeDTO implements Serializable {

	/**
	 * The key that ConsumptionPointLogisticsRestService validates and loads the stored entry by,
	 * before any other field of this object is applied.
	 */
	private UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint;
	private Integer countSequence;
	/**
	 * After the request's values are set, the entry's ordering method decides whether the norm
	 * stock list is processed, which happens only when it equals 1.
	 */
	private Integer orderingMethod;
	private Integer holydayUsageFactor;
	/**
	 * Processed only when non-null and the resulting ordering method is 1. In every other case the
	 * list is ignored.
	 */
	private List<NormStockAmountDTO> normStockAmount;

	public UniqueProductListPerDistributionPointTypeDTO getUniqueProductListPerDistributionPoint() {
		return uniqueProductListPerDistributionPoint;
	}

	public void setUniqueProductListPerDistributionPoint(UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint) {
		this.uniqueProductListPerDistributionPoint = uniqueProductListPerDistributionPoint;
	}

	public Integer getCountSequence() {
		return countSequence;
	}

	public void setCountSequence(Integer countSequence) {
		this.countSequence = countSequence;
	}

	public Integer getOrderingMethod() {
		return orderingMethod;
	}

	public void setOrderingMethod(Integer orderingMethod) {
		this.orderingMethod = orderingMethod;
	}

	public Integer getHolydayUsageFactor() {
		return holydayUsageFactor;
	}

	public void setHolydayUsageFactor(Integer holydayUsageFactor) {
		this.holydayUsageFactor = holydayUsageFactor;
	}

	public List<NormStockAmountDTO> getNormStockAmount() {
		return normStockAmount;
	}

	public void setNormStockAmount(List<NormStockAmountDTO> normStockAmount) {
		this.normStockAmount = normStockAmount;
	}

}
