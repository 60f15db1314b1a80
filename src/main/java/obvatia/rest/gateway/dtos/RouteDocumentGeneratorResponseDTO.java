package obvatia.rest.gateway.dtos;

/**
 * "OK" once a generation is checked and started.
 */
public class RouteDocumentGeneratorResponseDTO extends GatewayResponseDTO {

}
