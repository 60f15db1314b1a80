-- Sample rows for trying the gateway. IDs are given out in the order of the inserts, from 1 up.
insert into LANGUAGE (CODE) values ('NL');  -- 1
insert into LANGUAGE (CODE) values ('EN');  -- 2
insert into COUNTRY (CODE) values ('BE');   -- 1
insert into PLANT (CODE, COUNTRY_ID) values ('P1', 1);
insert into BUSINESSUNIT (CODE, PLANT_ID) values ('BU1', 1);
insert into BUSINESSUNIT (CODE, PLANT_ID) values ('BU2', 1);
-- The sys user that the sign-in stand-in signs in; it reads English. Its group may not invoice
-- routes whose bulk packing is incomplete.
insert into USERGROUP (CODE, INVOICEINCOMPLETEBULKROUTES) values ('OFFICE', 'N');
insert into SYSUSER (CODE, LANGUAGE_ID, USERGROUP_ID) values ('GATEWAY', 2, 1);

insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('FOLD', 'Y', 1, timestamp '2026-01-01 10:00:00');
insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('HANG', 'Y', 1.25, timestamp '2026-01-02 10:00:00');
insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('ROLL', 'N', 0.8, timestamp '2026-01-02 10:00:00');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (1, 1, 'Gevouwen');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (1, 2, 'Folded');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (2, 1, 'Op hanger');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (2, 2, 'On hanger');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (3, 1, 'Gerold');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (3, 2, 'Rolled');

-- Turnover groups need a sales journal group, and a tax group of the plant's country where the
-- plant's TAXDEFINITION is EU.
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('TAXDEFINITION', 1, 'EU');
insert into SALESJOURNALGROUP (CODE, ACTIVE) values ('SALES', 'Y');    -- 1
insert into SALESJOURNALGROUP (CODE, ACTIVE) values ('OLDSALES', 'N'); -- 2
insert into TAXGROUP (CODE, ACTIVE, COUNTRY_ID) values ('VAT21', 'Y', 1); -- 1
insert into TAXGROUP (CODE, ACTIVE, COUNTRY_ID) values ('VAT6', 'Y', 1);  -- 2
insert into TAXGROUP (CODE, ACTIVE, COUNTRY_ID) values ('VAT0', 'N', 1);  -- 3
insert into TURNOVERGROUP (CODE, ACTIVE, LEGACYCODE, TAXGROUP_ID, SALESJOURNALGROUP_ID, TIMESTAMP)
  values ('RENT', 'Y', 'R1', 1, 1, timestamp '2026-01-01 10:00:00');
insert into TURNOVERGROUP (CODE, ACTIVE, LEGACYCODE, TAXGROUP_ID, SALESJOURNALGROUP_ID, TIMESTAMP)
  values ('WASH', 'Y', 'W1', 2, 1, timestamp '2026-01-02 10:00:00');
insert into TURNOVERGROUP_DESC (TURNOVERGROUP_ID, LANGUAGE_ID, DESCRIPTION) values (1, 1, 'Huur');
insert into TURNOVERGROUP_DESC (TURNOVERGROUP_ID, LANGUAGE_ID, DESCRIPTION) values (1, 2, 'Rental');
insert into TURNOVERGROUP_DESC (TURNOVERGROUP_ID, LANGUAGE_ID, DESCRIPTION) values (2, 2, 'Washing');

-- Customers: 1001 active; 1002 inactive; 1003 a master account that passes its price list on;
-- 1004 uses 1003 as master account in mode 2.
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE, DATEINACTIVE) values (1001, date '2020-01-01', date '9999-12-31');
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE, DATEINACTIVE) values (1002, date '2020-01-01', date '2021-01-01');
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE, INHERITMAPRICELIST) values (1003, date '2020-01-01', 'Y');
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE, USEMASTERACCOUNT, MASTERACCOUNT_ID) values (1004, date '2020-01-01', 2, 3);
insert into GENERALPRICELIST (CODE, PRICETYPE, ACTIVE) values ('STD', 1, 'Y');
insert into GENERALPRICELIST (CODE, PRICETYPE, ACTIVE) values ('PROMO', 1, 'Y');
insert into GENERALPRICELIST (CODE, PRICETYPE, ACTIVE) values ('OLD', 1, 'N');
insert into GENERALPRICELIST (CODE, PRICETYPE, ACTIVE) values ('STD', 2, 'Y');
-- Priority 1 of the wash prices (type 1) is kept for the customer's own prices.
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('ALLOWCUSTSPECIFICPRICE', 1, '1');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('COPYWASHPRICE', 1, '1');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('COPYRENTPRICE', 1, '0');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('COPYREPLPRICE', 1, '0');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('COPYSALESPRICE', 1, '0');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('COPYREPAIRPRICE', 1, '0');

-- Route documents of route 10 of plant P1. Put-up documents are finalized at once; invoices need
-- settlement on, full use of delivery notes off, and put-up documents (packing status above 1).
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('AUTOMATICPUTUPDOCFINALISE', null, '1');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('SETTLEMENTACTIVE', null, '1');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('FULLUSEDELIVERYNOTE', null, '0');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('PACKINGNOTEOBLIGATED', null, '1');
insert into ABSMODULE (CODE) values ('BULKPACKINGASSISTANT');
insert into ABSMODULE (CODE) values ('FACILITYSERVICE');
insert into WORKSTATION (CODE, PLANT_ID) values ('WS1', 1);
insert into ROUTE (ROUTENUMBER, PLANT_ID) values (10, 1);
-- 1: notes of BU1 for customers 1001 and 1003, to put up and then invoice.
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE) values (1, date '2026-12-14', date '2026-12-14');
-- 2: invoice generation started. 3: settled. 4: no notes, nothing put up.
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE, INVOICEGENSTATUS) values (1, date '2026-12-15', date '2026-12-15', 2);
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE, PACKINGSTATUS, SETTLEMENTSTATUS)
  values (1, date '2026-12-16', date '2026-12-16', 3, 3);
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE) values (1, date '2026-12-17', date '2026-12-17');
-- 5: notes of two business units.
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE) values (1, date '2026-12-18', date '2026-12-18');
-- 6: put up, without notes to invoice, its bulk packing incomplete (status 2), while 7, a week
-- before, was bulk packed.
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE, PACKINGSTATUS, TAXSTATUS, POCKETPCSTATUS)
  values (1, date '2026-12-11', date '2026-12-11', 3, 1, 2);
insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE, PACKINGSTATUS, INVOICEGENSTATUS, INVOICESGENERATED)
  values (1, date '2026-12-04', date '2026-12-04', 3, 2, 3);
insert into ROUTECONTROLEXTRAINFO (ROUTECONTROL_ID, BULKPACKINGSTATUS) values (6, 2);
insert into ROUTECONTROLEXTRAINFO (ROUTECONTROL_ID, BULKPACKINGSTATUS) values (7, 4);
insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID) values (1, 1, 1);
insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID) values (1, 1, 1);
insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID) values (1, 1, 3);
insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID) values (5, 1, 1);
insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID) values (5, 2, 3);

-- Customers: their activities, product groups and billing comments. Every customer is served by
-- BU1 and invoiced monthly; frequency IDs equal their numbers. 1005 splits its invoices per
-- activity and belongs to a cluster whose financial year starts in April; 1006 has wearers.
insert into INVOICEFREQUENCY (INVOICEFREQUENCYNUMBER) values (1);
insert into INVOICEFREQUENCY (INVOICEFREQUENCYNUMBER) values (2);
insert into INVOICEFREQUENCY (INVOICEFREQUENCYNUMBER) values (3);
insert into PLANTINVOICEFREQUENCY (PLANT_ID, INVOICEFREQUENCY_ID, DOCUMENTTYPE) values (1, 1, 1);
insert into PLANTINVOICEFREQUENCY (PLANT_ID, INVOICEFREQUENCY_ID, DOCUMENTTYPE) values (1, 3, 1);
insert into CUSTOMERCLUSTER (CODE, FINANCIALYEARSTART) values ('NORTH', 4);
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE, SPLITINVOICES, SPLITINVOICESPERACTIVITY, CUSTOMERCLUSTER_ID)
  values (1005, date '2020-01-01', 1, 'Y', 1);
insert into CUSTOMER (CUSTOMERNUMBER, DATEACTIVE) values (1006, date '2020-01-01');
update CUSTOMER set DEFAULTBU_ID = 1, INVOICEFREQUENCY_ID = 1;
insert into WEARER (CUSTOMER_ID) values (6);
insert into WEARER (CUSTOMER_ID) values (6);
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('INVNOCHARPERLINE', 1, '40');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('INVNOOFLINESPERCOMMENT', 1, '3');
insert into SYSTEMSETTING (NAME, PLANT_ID, VALUE) values ('SPLITSOILTICKETS', null, '1');
insert into ABSMODULE (CODE) values ('INVOICEPERACTIVITY');
insert into ABSMODULE (CODE) values ('REST_CUSTOMER');
-- RENTAL and WASH are processed by both business units; BU1 invoices WASH for BU2. REPAIR is
-- processed by none, OLD is inactive.
insert into ACTIVITY (CODE, ACTIVE) values ('RENTAL', 'Y'); -- 1
insert into ACTIVITY (CODE, ACTIVE) values ('WASH', 'Y');   -- 2
insert into ACTIVITY (CODE, ACTIVE) values ('REPAIR', 'Y'); -- 3
insert into ACTIVITY (CODE, ACTIVE) values ('OLD', 'N');    -- 4
insert into BUSINESSUNITACTIVITIES (BUSINESSUNIT_ID, ACTIVITY_ID, INVOICEDBYBUSINESSUNIT_ID) values (1, 1, 1);
insert into BUSINESSUNITACTIVITIES (BUSINESSUNIT_ID, ACTIVITY_ID, INVOICEDBYBUSINESSUNIT_ID) values (1, 2, 1);
insert into BUSINESSUNITACTIVITIES (BUSINESSUNIT_ID, ACTIVITY_ID, INVOICEDBYBUSINESSUNIT_ID) values (2, 1, 2);
insert into BUSINESSUNITACTIVITIES (BUSINESSUNIT_ID, ACTIVITY_ID, INVOICEDBYBUSINESSUNIT_ID) values (2, 2, 1);
insert into CUSTOMERACTIVITIES (CUSTOMER_ID, ACTIVITY_ID, PROCESSBUSINESSUNIT_ID, INVOICEBUSINESSUNIT_ID, INVOICEFREQUENCY_ID, CUTOFFDATE, TIMESTAMP)
  values (1, 1, 1, 1, 1, date '2026-11-30', timestamp '2026-01-01 10:00:00');
insert into PRODUCTGROUP (CODE, ACTIVE, ACTIVITY_ID) values ('SHIRTS', 'Y', 1);
insert into PRODUCTGROUP (CODE, ACTIVE, ACTIVITY_ID) values ('TOWELS', 'Y', 2);
insert into PRODUCTGROUP (CODE, ACTIVE, ACTIVITY_ID) values ('MATS', 'Y', 3);
insert into PRODUCTGROUP (CODE, ACTIVE, ACTIVITY_ID) values ('CAPS', 'N', 1);
insert into STOCKROOM (CODE) values ('SR1');
insert into PRODUCTGROUPPERCUSTOMER (CUSTOMER_ID, PRODUCTGROUP_ID, CUSTOMCODE, TIMESTAMP) values (1, 1, 'S1', timestamp '2026-01-01 10:00:00');
-- 1001 has its statements sent, 1003 not.
insert into CUSTOMERBILLINGINFO (CUSTOMER_ID, SENDSTATEMENTBY) values (1, 1);
insert into CUSTOMERBILLINGINFO (CUSTOMER_ID, SENDSTATEMENTBY) values (3, 0);
insert into CUSTOMERBILLINGCOMMENT (CUSTOMER_ID, TYPE, STARTDATE, ENDDATE, DESCRIPTION, TIMESTAMP)
  values (1, 1, date '2026-01-01', date '9999-12-31', 'Order number on every invoice', timestamp '2026-01-01 10:00:00');
insert into GAINLOSTREASON (CODE, GAIN) values ('PRICE', 'N');
insert into GAINLOSTREASON (CODE, GAIN) values ('REFERRAL', 'Y');
insert into COMPETITOR (CODE) values ('CLEANCO');
