/*
 * Serves turnover groups under /gateway/turnoverGroups. It offers a paged list, a lookup by the
 * code in the path, and add and update on the collection path itself. Each handler forwards to
 * TurnoverGroupRestService and returns its result. The list paging comes from the shared advice,
 * and add and update report their outcome as a GatewayResponseDTO.
 */
package obvatia.rest.gateway.controller;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.TurnoverGroupDTO;
import obvatia.rest.gateway.service.TurnoverGroupRestService;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gateway/turnoverGroups")
public class TurnoverGroupController {

	private final TurnoverGroupRestService turnoverGroupRestService;

	public TurnoverGroupController(TurnoverGroupRestService turnoverGroupRestService) {
		this.turnoverGroupRestService = turnoverGroupRestService;
	}

	/**
	 * Only the paging values shape this list. There is no code filter here, unlike the finishing
	 * method listing.
	 */
	@GetMapping
	public PaginableList<TurnoverGroupDTO> getTurnoverGroups(@ModelAttribute PaginationRequestParamDTO paginationRequestParam)
			throws ServerArchipelException {
		return turnoverGroupRestService.getTurnoverGroups(paginationRequestParam);
	}

	/**
	 * An unknown code answers an empty body.
	 */
	@GetMapping("/{code}")
	public TurnoverGroupDTO getTurnoverGroupByCode(@PathVariable String code) throws ServerArchipelException {
		return turnoverGroupRestService.getTurnoverGroupByCode(code);
	}

	/**
	 * POST and PUT share the path and the body type, so the HTTP method alone decides between
	 * adding and updating.
	 */
	@PostMapping
	public GatewayResponseDTO addTurnoverGroup(@RequestBody TurnoverGroupDTO request)
			throws ServerArchipelException, RestWebServicesException {
		return turnoverGroupRestService.addTurnoverGroup(request);
	}

	@PutMapping
	public GatewayResponseDTO updateTurnoverGroup(@RequestBody TurnoverGroupDTO request)
			throws ServerArchipelException, RestWebServicesException {
		return turnoverGroupRestService.updateTurnoverGroup(request);
	}

}
