package obvatia.bl.applicationaccess;

import obvatia.bl.BusinessObject;

public class Workstation extends BusinessObject {

}
