/*
 * Carries one entry of a distribution point's product list as plain state: references to the
 * point, product, size and finishing method, plus its count order, ordering method, a holiday
 * usage factor and its per-day amounts. Every method is a direct getter or setter, so nothing is
 * checked or derived, and unset fields keep Java's defaults of null, 0 or false.
 */
package obvatia.bl.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.BusinessObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.util.List;

/**
 * An entry of a distribution point's product list: a product in a size and finishing method,
 * with its place in the count, its ordering method and its norm stock per delivery day.
 */
public class ProductListPerDistributionPoint extends BusinessObject {

	private DistributionPoint distributionPoint;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private short countSequence;
	/**
	 * A raw byte code with no validation here; it stays 0 until set.
	 */
	private byte orderingMethod;
	private int holydayUsageFactor;
	/**
	 * Null until setAllAmounts is called; the getter returns this same list, so a caller that
	 * changes it changes this entry.
	 */
	private List<AmountPerDay> allAmounts;

	public ProductListPerDistributionPoint(long ID) {
		super(ID);
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public short getCountSequence() {
		return countSequence;
	}

	public void setCountSequence(short countSequence) {
		this.countSequence = countSequence;
	}

	public byte getOrderingMethod() {
		return orderingMethod;
	}

	public void setOrderingMethod(byte orderingMethod) {
		this.orderingMethod = orderingMethod;
	}

	public int getHolydayUsageFactor() {
		return holydayUsageFactor;
	}

	public void setHolydayUsageFactor(int holydayUsageFactor) {
		this.holydayUsageFactor = holydayUsageFactor;
	}

	public List<AmountPerDay> getAllAmounts() {
		return allAmounts;
	}

	public void setAllAmounts(List<AmountPerDay> allAmounts) {
		this.allAmounts = allAmounts;
	}

}
