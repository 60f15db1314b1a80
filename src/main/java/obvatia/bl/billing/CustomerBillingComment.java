package obvatia.bl.billing;

import obvatia.bl.BusinessObject;

import java.sql.Date;

/**
 * A comment printed on a customer's invoices (type 1) or statements (type 2); its ID is the
 * customer's, as a customer has one comment of each type.
 */
public class CustomerBillingComment extends BusinessObject {

	private int type;
	private Date startDate;
	private Date endDate;
	private String description;
	/**
	 * 'I' or 'U' when the start date was given on an add or a modify.
	 */
	private char dbFlag = ' ';

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

}
