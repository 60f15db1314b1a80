-- Sample rows for trying the gateway. IDs are given out in the order of the inserts, from 1 up.
insert into LANGUAGE (CODE) values ('NL');  -- 1
insert into LANGUAGE (CODE) values ('EN');  -- 2
insert into COUNTRY (CODE) values ('BE');   -- 1
insert into PLANT (CODE, COUNTRY_ID) values ('P1', 1);
insert into BUSINESSUNIT (CODE, PLANT_ID) values ('BU1', 1);
-- The sys user that the sign-in stand-in signs in; it reads English.
insert into SYSUSER (CODE, LANGUAGE_ID) values ('GATEWAY', 2);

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
