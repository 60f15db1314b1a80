package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Named by a reader interface that has no implementation yet; it holds no members.
 */
public class SizePerTypeMinimalDTO implements Serializable {

}
