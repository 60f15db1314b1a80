package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class FinishingMethod extends BusinessObject {

}
