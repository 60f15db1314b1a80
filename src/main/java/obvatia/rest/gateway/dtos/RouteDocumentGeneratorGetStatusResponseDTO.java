package obvatia.rest.gateway.dtos;

/**
 * The statuses of a route control's put-up documents, invoices and PDA.
 */
public class RouteDocumentGeneratorGetStatusResponseDTO extends GatewayResponseDTO {

	private int putUpDocStatus;
	private int invoiceGenerationStatus;
	private int pdaStatus;

	public void setPutUpDocStatus(int putUpDocStatus) {
		this.putUpDocStatus = putUpDocStatus;
	}

	public void setInvoiceGenerationStatus(int invoiceGenerationStatus) {
		this.invoiceGenerationStatus = invoiceGenerationStatus;
	}

	public void setPdaStatus(int pdaStatus) {
		this.pdaStatus = pdaStatus;
	}

}
